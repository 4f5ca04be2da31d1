package com.talrator.channel.model.bookmarkDirectory;

import java.util.List;

/**
 * 书签目录列表接口返回
 */
public class BookmarkDirectoryModel {
    private int code;
    private String message;
    private List<BookmarkDirectoryData> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BookmarkDirectoryData> getData() {
        return data;
    }
}
