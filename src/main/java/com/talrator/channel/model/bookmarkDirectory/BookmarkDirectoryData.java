/*
 * One bookmark directory: its int id and name come from the parsed response and have getters only,
 * while check and show carry selection state for the delete-mode list.
 */
package com.talrator.channel.model.bookmarkDirectory;

/**
 * 书签目录 check是否选中 show是否显示选择框(删除模式)
 */
public class BookmarkDirectoryData {
    private int id;
    private String name;
    private boolean check;
    private boolean show;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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
