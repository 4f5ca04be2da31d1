package com.talrator.channel.model.bookmark;

import java.util.List;

/**
 * 书签列表接口返回
 */
public class BookmarkModel {
    private int code;
    private String message;
    private List<BookmarkData> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BookmarkData> getData() {
        return data;
    }
}
