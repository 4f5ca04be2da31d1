/*
 * Static factories for OkHttpUtils request builders, each of which adds a token header read from
 * SPUtils at the moment the builder is made.
 */
package com.calbevik.common.net;

import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 网络请求构建 每个请求都带上本地保存的 token 请求头
 */
public class HttpBuiler {

    //JSON 请求体的 POST
    public static PostStringBuilder postStringBuilder(String url) {
        // When no token is saved, the header is sent with an empty value.
        return OkHttpUtils.postString()
                .url(url)
                .addHeader("token", SPUtils.getParam("token", "").toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"));
    }

    //GET 参数拼在地址后
    public static GetBuilder getBuilder(String url, Map<String, String> params) {
        // Unlike the POST builder, this sets no media type; the params map is handed to the
        // library's GET builder.
        return OkHttpUtils.get()
                .url(url)
                .addHeader("token", SPUtils.getParam("token", "").toString())
                .params(params);
    }
}
