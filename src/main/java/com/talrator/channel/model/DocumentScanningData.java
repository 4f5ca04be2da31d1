/*
 * One selectable document type, with a display name, an icon resource id and a check flag; only
 * the check flag can change after construction.
 */
package com.talrator.channel.model;

/**
 * 证件扫描的一种证件：名称、小图、是否选中
 */
public class DocumentScanningData {

    private String name;
    private int mipmapRes;
    private boolean check;

    /**
     * The starting check state is passed in, so the caller decides which type begins selected.
     */
    public DocumentScanningData(String name, int mipmapRes, boolean check) {
        this.name = name;
        this.mipmapRes = mipmapRes;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public int getMipmapRes() {
        return mipmapRes;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
