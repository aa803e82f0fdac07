package com.calvenix.minsheng.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionNaireItem implements Serializable {
    private String type;
    private String title;
    private String isRequired;
    private String fileString;
    private List<OptionsBean> options;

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

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements Serializable {
        private String opId;
        private String title;
        private String isRight;
        private boolean select;

        public String getOpId() {
            return opId;
        }

        public String getTitle() {
            return title;
        }

        public String isIsRight() {
            return isRight;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
