package com.calbevik.common.model.vip;

/**
 * 会员状态 status 1 为会员 endTime 到期时间 yyyy-MM-dd HH:mm:ss
 */
public class UserVipData {
    private int status;
    private String endTime;

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }
}
