package com.calvenix.minsheng.model.bean;

import java.util.List;

public class HomeTwoInfo {
    private List<Object> banner;
    private List<Object> classes;
    private List<Object> area;

    public List<Object> getBanner() {
        return banner;
    }

    public List<Object> getClasses() {
        return classes;
    }

    public List<Object> getArea() {
        return area;
    }
}
