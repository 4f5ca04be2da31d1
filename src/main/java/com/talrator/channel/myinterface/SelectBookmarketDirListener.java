/*
 * One-method callback handing the chosen BookmarkDirectoryData object back to its caller.
 */
package com.talrator.channel.myinterface;

import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;

/**
 * 选择书签目录 回调所选目录
 */
public interface SelectBookmarketDirListener {
    void selectDirListener(BookmarkDirectoryData bookmarkDirectoryData);
}
