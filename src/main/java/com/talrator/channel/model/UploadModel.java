/*
 * PublicData response envelope whose data field carries an UploadData url.
 */
package com.talrator.channel.model;

import com.calbevik.common.model.PublicData;

/**
 * 上传文件的返回 data 为文件地址
 */
public class UploadModel extends PublicData {
    private UploadData data;
}
