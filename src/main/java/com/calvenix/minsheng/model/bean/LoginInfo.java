/*
 * Read-only holder of token, username and realName strings, each null unless set.
 */
package com.calvenix.minsheng.model.bean;

public class LoginInfo {
    private String token;
    private String username;
    private String realName;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }
}
