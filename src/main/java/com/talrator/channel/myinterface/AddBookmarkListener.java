package com.talrator.channel.myinterface;

/**
 * 添加书签 确定时回调 标题 网址 目录id
 */
public interface AddBookmarkListener {
    void addBookmarkListener(String title, String url, long directory);
}
