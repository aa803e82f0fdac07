/*
 * T fixes the type of data per call, so one envelope class serves every reply while status and
 * info stay strings.
 */
package com.calvenix.minsheng.model.bean;

/**
 * The server's reply: status ("200" on success), info (a message) and data.
 */
public class TopResponse<T> {
    private String status;
    private String info;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
