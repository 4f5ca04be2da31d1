/*
 * Exercises HttpBuiler, GenericsCallback with JsonGenericsSerializator, and ConvertUtil against
 * the local BackendServer that BackendRule wires in as the HTTP proxy. One test chains two JSON
 * POSTs, creating a directory and then listing it, and checks that the answer arrives on the main
 * thread and converts to its data list. Another checks ConvertUtil on a non-200 reply, and a third
 * checks that a refused connection reaches onError. Each waits with rule.await, which idles the
 * main looper until the callback has stored its result.
 */
package com.calbevik.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpBuilerTest {
    private static final String API = "http://api.example/yg-api/common/adShow/";

    @Rule
    public BackendRule rule = new BackendRule();

    /** A model with a payload, as the app's list models are. */
    static class DirectoryModel extends PublicData {
        List<Map<String, Object>> data;
    }



    @Test
    public void jsonPostReachesServerAndAnswersOnMainThread() {
        // rule.server().userId gives the id the server holds for token t1, so the body's userId
        // matches the stored token.
        SPUtils.setParam("token", "t1");
        long userId = rule.server().userId("t1");
        AtomicReference<DirectoryModel> answer = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        HttpBuiler.postStringBuilder(API + "insertDirectory")
                .content("{\"name\":\"工作\",\"packageName\":\"com.example.bookmark\",\"userId\":" + userId + "}")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport error fails the test at once.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(PublicData response, int id) {
                assertEquals(200, response.getCode());
                HttpBuiler.postStringBuilder(API + "getDirectoryList").content("{\"userId\":" + userId + ",\"name\":\"\"}")
                        .build().execute(new GenericsCallback<DirectoryModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(DirectoryModel response, int id) {
                        // Records which thread delivered the response, compared below with the
                        // main looper's thread.
                        thread.set(Thread.currentThread());
                        answer.set(response);
                    }
                });
            }
        });
        // Returns once the second callback has stored its response.
        rule.await(() -> answer.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // For a 200 reply convert yields the data list; its first entry's name must be the one
        // just inserted.
        List<Map<String, Object>> dirs = new ConvertUtil<List<Map<String, Object>>>(RuntimeEnvironment.getApplication()).convert(answer.get());
        assertEquals("工作", dirs.get(0).get("name"));
    }

    @Test
    public void convertShowsMessageAndGivesNullOnNon200() {
        SPUtils.setParam("token", "t1");
        AtomicReference<DirectoryModel> answer = new AtomicReference<>();
        // userId 0 does not belong to token t1, so the server replies with a non-200 code and a
        // message.
        HttpBuiler.postStringBuilder(API + "getDirectoryList").content("{\"userId\":0,\"name\":\"\"}")
                .build().execute(new GenericsCallback<DirectoryModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(DirectoryModel response, int id) {
                answer.set(response);
            }
        });
        rule.await(() -> answer.get() != null);
        // For that reply convert returns null and shows the server's message as a toast.
        assertNull(new ConvertUtil<List<Map<String, Object>>>(RuntimeEnvironment.getApplication()).convert(answer.get()));
        assertEquals("用户信息不匹配", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerEndsInOnError() throws Exception {
        // Binding and then closing a socket leaves a free port that refuses connections; pointing
        // the proxy there makes the request fail, and BackendRule restores the property
        // afterwards.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        AtomicReference<Exception> error = new AtomicReference<>();
        HttpBuiler.getBuilder("http://api.example/yg-api/wechatApp/generateVerificationCode", null)
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                error.set(e);
            }

            @Override
            public void onResponse(PublicData response, int id) {
            }
        });
        // Passes as soon as onError has stored any exception.
        rule.await(() -> error.get() != null);
    }
}
