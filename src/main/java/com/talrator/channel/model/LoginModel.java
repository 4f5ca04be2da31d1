/*
 * Response envelope extending PublicData whose payload is a LoginData object.
 */
package com.talrator.channel.model;

import com.calbevik.common.model.PublicData;

/**
 * 游客登录的返回 data 为登录用户
 */
public class LoginModel extends PublicData {
    private LoginData data;
}
