/*
 * One row of the settings or user page list, holding an icon resource id and a name that are fixed
 * at construction.
 */
package com.talrator.channel.data;

/**
 * 设置/我的页面列表的一行：图标和名称
 */
public class SetData {
    private int mipmapRes;
    private String name;

    public SetData(int mipmapRes, String name) {
        this.mipmapRes = mipmapRes;
        this.name = name;
    }

    public int getMipmapRes() {
        return mipmapRes;
    }

    public String getName() {
        return name;
    }
}
