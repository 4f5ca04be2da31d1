// Replacement for okhttputils' multipart POST builder (com.zhy.http.okhttp, not served here).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        body.addFormDataPart(name, filename,
                RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
        return this;
    }

    /**
     * With no addFile call, MultipartBody throws IllegalStateException here, while okhttputils
     * sends a form-encoded body instead.
     */
    @Override
    public RequestCall build() {
        return new RequestCall(request.url(url).post(body.build()).build());
    }
}
