/*
 * Holds one promotion entry, an identifier and a status integer, exposed only through getters.
 */
package com.calbevik.common.model.promote;

/**
 * 推广项 status为1是打开
 */
public class PromoteActionList {
    private String promoteNo;
    private int status;

    public String getPromoteNo() {
        return promoteNo;
    }

    public int getStatus() {
        return status;
    }
}
