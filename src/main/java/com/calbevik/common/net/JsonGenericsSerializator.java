/*
 * Wraps one Gson instance and deserializes a JSON string into the given reflective Type, so
 * generic types such as lists keep their element type.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 用 Gson 把返回的 JSON 转成实体
 */
public class JsonGenericsSerializator {
    private final Gson mGson = new Gson();

    public <T> T transform(String response, Type type) {
        return mGson.fromJson(response, type);
    }
}
