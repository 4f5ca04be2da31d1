/*
 * Holds the ad configuration: a master switch, the newest version number with its download
 * address, and one string per ad slot or key. It has no setters or constructor, so values can only
 * arrive by field-level population such as Gson deserialization. Any field missing from the input
 * keeps 0 or null.
 */
package com.calbevik.common.ad.model.newdata;

/**
 * 广告ID配置数据
 */
public class NewAdData {
    /**
     * This stays 0 when the field is missing from the input, which is the value the existing
     * comment marks as off.
     */
    private int status;//广告总开关 0关闭
    private int nowVersion;//最新版本号
    private String downloadUrl;//新版本下载地址
    private String ymkey;
    private String tkAppId;
    private String cjId;
    private String ys;
    private String cp2;
    private String banner;
    private String jlsp;
    private String jlsp2;
    private String lqdkp1;
    private String lqdkp2;
    private String rqdkp1;
    private String rqdkp2;
    private String shortDrama;

    public int getStatus() {
        return status;
    }

    public int getNowVersion() {
        return nowVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getYmkey() {
        return ymkey;
    }

    public String getTkAppId() {
        return tkAppId;
    }

    public String getCjId() {
        return cjId;
    }

    public String getYs() {
        return ys;
    }

    public String getCp2() {
        return cp2;
    }

    public String getBanner() {
        return banner;
    }

    public String getJlsp() {
        return jlsp;
    }

    public String getJlsp2() {
        return jlsp2;
    }

    public String getLqdkp1() {
        return lqdkp1;
    }

    public String getLqdkp2() {
        return lqdkp2;
    }

    public String getRqdkp1() {
        return rqdkp1;
    }

    public String getRqdkp2() {
        return rqdkp2;
    }

    public String getShortDrama() {
        return shortDrama;
    }
}
