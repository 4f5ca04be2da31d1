/*
 * One bookmark row: id, title and url come from the parsed server response and have getters only,
 * while check and show are list state toggled through setters when the list switches into delete
 * mode.
 */
package com.talrator.channel.model.bookmark;

/**
 * 书签 check是否选中 show是否显示选择框(删除模式)
 */
public class BookmarkData {
    private long id;
    private String title;
    private String url;
    private boolean check;
    private boolean show;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
