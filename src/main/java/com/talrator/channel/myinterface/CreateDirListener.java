/*
 * One-method callback; implementers receive the typed name when saving.
 */
package com.talrator.channel.myinterface;

/**
 * 新建目录 保存时回调目录名称
 */
public interface CreateDirListener {
    void saveListener(String name);
}
