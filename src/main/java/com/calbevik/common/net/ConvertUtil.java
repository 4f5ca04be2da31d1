/*
 * Unwraps a response envelope by reflection. convert reads the fields named code, message and data
 * from any object, searching up its class hierarchy. A code of 200 returns data cast to the
 * caller's expected type. Anything else shows message as a short toast and returns null, so
 * callers treat null as failure.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.calbevik.common.util.ToastUtil;

import java.lang.reflect.Field;

/**
 * 取出返回实体里的数据(data) code 不是 200 时提示 message 并返回 null
 */
public class ConvertUtil<T> {
    private final Context mContext;

    public ConvertUtil(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <R> R convert(Object model) {
        if (model == null) {
            return null;
        }
        Object code = field(model, "code");
        // A missing or non-numeric code also counts as failure; for example, a model without a
        // code field yields null after the toast.
        if (!(code instanceof Number) || ((Number) code).intValue() != 200) {
            Object message = field(model, "message");
            ToastUtil.showShortToast(message == null ? null : message.toString());
            return null;
        }
        // The cast is unchecked, so a data type that doesn't match the caller's variable throws
        // ClassCastException at the caller, not here.
        return (R) field(model, "data");
    }

    //按名字在实体及其父类里找字段
    private static Object field(Object model, String name) {
        for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Needed because the model classes declare their fields private.
                field.setAccessible(true);
                return field.get(model);
            } catch (NoSuchFieldException e) {
                // 到父类里找
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
