/*
 * Each instance is one row of saved search history; setContent fills the term before saving, and
 * setCheck flips the per-row delete-button flag when the list enters clear mode.
 */
package com.talrator.channel.model;

import org.litepal.crud.LitePalSupport;

/**
 * 搜索历史（LitePal 表）
 */
public class SearchHistroy extends LitePalSupport {

    private String content;//搜索词

    private boolean check;//清除模式下显示删除按钮

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
