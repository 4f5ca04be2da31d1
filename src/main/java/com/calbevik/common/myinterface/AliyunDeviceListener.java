/*
 * Single-method callback that delivers an integer result code for device initialization.
 */
package com.calbevik.common.myinterface;

/**
 * 阿里云设备初始化结果
 */
public interface AliyunDeviceListener {
    void initDevice(int code);
}
