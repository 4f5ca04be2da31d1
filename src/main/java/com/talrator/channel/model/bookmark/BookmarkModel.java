/*
 * PublicData envelope for the bookmark list; data holds BookmarkData entries.
 */
package com.talrator.channel.model.bookmark;

import com.calbevik.common.model.PublicData;

import java.util.List;

/**
 * 书签列表接口返回 data为列表(由ConvertUtil取出)
 */
public class BookmarkModel extends PublicData {
    private List<BookmarkData> data;
}
