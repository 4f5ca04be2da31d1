/*
 * Turns an HTTP response body into whatever type a subclass binds T to, using the injected
 * JsonGenericsSerializator.
 */
package com.calbevik.common.net;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 按子类的泛型参数解析返回内容 解析不了的内容走 onError
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final JsonGenericsSerializator mGenericsSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String body = response.body().string();
        // T is read from the direct superclass of the runtime class, so subclasses must bind T
        // concretely, as in an anonymous new GenericsCallback<PublicData>(s){...}. A raw subclass
        // fails this cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = mGenericsSerializator.transform(body, type);
        // An empty body makes Gson return null, and throwing IOException sends the request down
        // the callback's error path.
        if (result == null) {
            throw new IOException("返回内容为空");
        }
        return result;
    }
}
