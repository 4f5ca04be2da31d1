/*
 * A logged-in user's token, numeric id, user number and nickname, as returned by the login
 * response and read through getters only.
 */
package com.talrator.channel.model;

/**
 * 登录用户 token 放在之后每个请求的请求头里
 */
public class LoginData {
    private String token;
    private long userId;
    private String userNumber;
    private String nickName;

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getNickName() {
        return nickName;
    }
}
