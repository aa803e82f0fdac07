/*
 * Holds two lists of the same MyCourseFenLeiBean type under ts and zt, each null unless set.
 */
package com.calvenix.minsheng.model.bean;

import java.util.List;

public class MyCourseListParentBean {
    private List<MyCourseFenLeiBean> ts;
    private List<MyCourseFenLeiBean> zt;

    public List<MyCourseFenLeiBean> getTs() {
        return ts;
    }

    public List<MyCourseFenLeiBean> getZt() {
        return zt;
    }
}
