/*
 * Two callbacks: download receives the new version's address, close takes nothing.
 */
package com.talrator.channel.myinterface;

/**
 * 更新弹窗的回调
 */
public interface AppInsterAdListener {
    //下载新版本，url为下载地址
    void download(String url);

    void close();
}
