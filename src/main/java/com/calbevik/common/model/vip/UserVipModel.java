package com.calbevik.common.model.vip;

/**
 * 会员状态接口返回 ConvertUtil 取出 data
 */
public class UserVipModel {
    private int code;
    private String message;
    private UserVipData data;
}
