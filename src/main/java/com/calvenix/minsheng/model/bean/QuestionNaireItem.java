/*
 * Holds one questionnaire question as strings (type, title, a required flag) plus its list of
 * options; fileString is the only field with a setter, and because the class is Serializable,
 * serializing it also needs every OptionsBean in the list to be serializable.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionNaireItem implements Serializable {
    private String type;
    private String title;
    private String isRequired;
    private String fileString;
    private List<QuestInfoBean.OptionsBean> options;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getFileString() {
        return fileString;
    }

    public void setFileString(String fileString) {
        this.fileString = fileString;
    }

    public List<QuestInfoBean.OptionsBean> getOptions() {
        return options;
    }
}
