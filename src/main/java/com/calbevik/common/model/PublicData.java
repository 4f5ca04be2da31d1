/*
 * Generic response envelope with a numeric code and a message, filled from outside because it has
 * only getters. ConvertUtil reads these same field names by reflection.
 */
package com.calbevik.common.model;

/**
 * 接口的通用返回 code 200 为成功
 */
public class PublicData {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
