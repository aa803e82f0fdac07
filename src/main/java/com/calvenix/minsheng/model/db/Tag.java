/*
 * Plain holder for a tag with a nullable Long id, a name and a code; the empty constructor leaves
 * all three null.
 */
package com.calvenix.minsheng.model.db;

/**
 * 标签
 */
public class Tag {
    /**
     * A boxed Long, so the id can be null, as it is after the no-argument constructor.
     */
    private Long id;

    private String name;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Tag(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public Tag() {
    }

}
