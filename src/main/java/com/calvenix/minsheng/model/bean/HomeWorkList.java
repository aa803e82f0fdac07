/*
 * Serializable homework record with int status and tType, text fields and a list of CategoryBean.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeWorkList implements Serializable {
    /**
     * Ints default to 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int status;
    private int tType;
    private String demand;
    private String title;
    private String content;
    private String remark;
    private List<CategoryBean> category;

    public int getStatus() {
        return status;
    }

    public int getTType() {
        return tType;
    }

    public String getDemand() {
        return demand;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * Must stay Serializable too, because serializing a HomeWorkList writes every category element
     * and fails on one that is not.
     */
    public static class CategoryBean implements Serializable {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
