/*
 * Serializable pair of email and mobile strings, so it can be put whole into a Bundle or Intent.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private String email;
    private String mobile;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
