/*
 * A LitePal table row for a visited web page's address and title.
 */
package com.talrator.channel.data;

import org.litepal.crud.LitePalSupport;

/**
 * 网页浏览历史（LitePal 表）
 */
public class WebHistroyData extends LitePalSupport {

    private String url;//网页地址

    private String title;//网页标题
}
