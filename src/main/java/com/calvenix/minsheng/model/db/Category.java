/*
 * Plain data holder for a category with a nullable Long id, a label and a detail text; the
 * no-argument constructor leaves every field null, while the three-argument one sets all three at
 * once.
 */
package com.calvenix.minsheng.model.db;

public class Category {
    private Long id;
    private String label;
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Category(Long id, String label, String detail) {
        this.id = id;
        this.label = label;
        this.detail = detail;
    }

    public Category() {
    }
}
