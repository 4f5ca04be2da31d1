/*
 * PublicData envelope whose data field carries the list of BookmarkDirectoryData entries.
 */
package com.talrator.channel.model.bookmarkDirectory;

import com.calbevik.common.model.PublicData;

import java.util.List;

/**
 * 书签目录列表接口返回 data为列表(由ConvertUtil取出)
 */
public class BookmarkDirectoryModel extends PublicData {
    private List<BookmarkDirectoryData> data;
}
