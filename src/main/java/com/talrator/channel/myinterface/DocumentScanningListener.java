/*
 * One-method callback; checkListener receives the chosen document's index.
 */
package com.talrator.channel.myinterface;

/**
 * 证件扫描选择：type 是选中证件的序号
 */
public interface DocumentScanningListener {
    void checkListener(int type);
}
