/*
 * Fetches data over the network: execute turns the request's params into HTTP headers, sends the
 * request with a client obtained once at construction, and wraps the reply together with the
 * original request. Any failure is reported and gives null instead of a response.
 */
package com.lorradex.jd;

import android.text.TextUtils;

import com.lorradex.ha.HttpClient;
import com.lorradex.ha.HttpRequest;
import com.lorradex.ha.HttpResponse;
import com.lorradex.og.Logger;
import com.lorradex.qcd.ClassInfo;
import com.lorradex.qh.HttpClientFactory;
import com.lorradex.ru.ErrorReporter;

import java.io.IOException;
import java.util.Map;

/*
    网络拉取数据
 */
@ClassInfo(value = {0, 1, 840, 62})
public class NetworkSourceImpl implements DataSource {

    public HttpClient httpClient = null;

    public NetworkSourceImpl() {
        // Every execute call on this instance reuses this client.
        httpClient = HttpClientFactory.getClient();
    }

    @Override
    public Response execute(Request request) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        try {
            if (request.params != null) {
                for (Map.Entry<String, String> entry : request.params.entrySet()) {
                    String key = entry.getKey();
                    // Entries with a null or empty key are skipped, and a null value is sent as an
                    // empty header.
                    if (!TextUtils.isEmpty(key)) {
                        String value = entry.getValue();
                        builder.header(key, value != null ? value : "");
                    }
                }
            }
            HttpRequest httpRequest = builder.url(request.url).build().header();
            // 获取返回码
            HttpResponse httpResponse = httpClient.execute(httpRequest).body();
            Logger.log("NetworkSoureVolleyImpl", "response code = ", httpResponse.statusCode());
            return (new ResponseWrapper(httpResponse, request));
        } catch (Throwable e) {
            // Any Throwable from building, sending or wrapping ends here, so callers must handle a
            // null result.
            ErrorReporter.report(e);
        }
        return null;
    }

}
