/*
 * Upload result payload; only the returned url is readable, via getUrl.
 */
package com.talrator.channel.model;

/**
 * 上传文件后返回的文件地址
 */
public class UploadData {
    private String url;

    public String getUrl() {
        return url;
    }
}
