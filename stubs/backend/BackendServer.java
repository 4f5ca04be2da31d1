// Stand-in for the app's backend (http://api.example/yg-api/..., which can't be had here): a small
// in-memory HTTP server on the JDK's com.sun.net.httpserver. The app reaches it as its HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests arrive with absolute URIs and are
// matched on the path. Every answer is {code, message, data}; code 200 = ok. Users are told apart by
// the "token" header (a new token starts a guest account); a body's userId must be that user's id.
// Run: java -cp target/classes:GSON_JAR backend.BackendServer PORT (see README).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class BackendServer {
    private static final String FILES = "/yg-api/files/";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();   // by token
    private final Map<String, User> phones = new HashMap<>();  // bound phone numbers
    private final Map<String, String> codes = new HashMap<>(); // last SMS code per phone
    private final List<byte[]> files = new ArrayList<>();
    private final List<String> searchWords = new ArrayList<>();
    private long nextUserId = 10001;
    private int nextDirId = 1;
    private long nextBookmarkId = 1;
    private String message;

    private static class User {
        long userId;
        String userNumber, phone, nickName, avatar, vipEnd;
        final List<Map<String, Object>> dirs = new ArrayList<>();
        final List<Map<String, Object>> bookmarks = new ArrayList<>();
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server on 127.0.0.1 at the port (0 = a free one). */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(Integer.parseInt(args[0]));
        System.out.println("backend on 127.0.0.1:" + s.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- test-only calls ----

    /** The user id of a token; a new token starts a guest, as a first request would. */
    public synchronized long userId(String token) {
        return user(token).userId;
    }

    /** Records a VIP purchase for the token's user, valid until endTime ("yyyy-MM-dd HH:mm:ss"). */
    public synchronized void markVip(String token, String endTime) {
        user(token).vipEnd = endTime;
    }

    /** The last SMS code sent to the phone (as logged), or null. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** The search words reported so far. */
    public synchronized List<String> searchWords() {
        return new ArrayList<>(searchWords);
    }

    // ---- requests ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith(FILES)) {
                serveFile(ex, path.substring(FILES.length()));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                message = "成功";
                Object data = route(ex, path.replaceFirst("^/yg-api", ""), in);
                answer.put("code", 200);
                answer.put("message", message);
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("message", f.getMessage());
            } catch (RuntimeException e) {
                answer.put("code", 400);
                answer.put("message", "参数错误");
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String path, byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        JsonObject b = text.isEmpty() || path.equals("/common/file/upload")
                ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        switch (path) {
            case "/common/adShow/insertBookmark": {
                User u = owner(token, b);
                long dir = b.get("directory").getAsLong();
                if (find(u.dirs, dir) == null) {
                    throw new Fail(404, "目录不存在");
                }
                u.bookmarks.add(map("id", nextBookmarkId++, "title", str(b, "title"), "url", str(b, "url"), "directory", dir));
                return null;
            }
            case "/common/adShow/getBookmarkList": {
                User u = owner(token, b);
                long dir = b.get("directory").getAsLong();
                String title = b.has("title") ? b.get("title").getAsString() : "";
                return u.bookmarks.stream().filter(m -> ((Number) m.get("directory")).longValue() == dir
                        && m.get("title").toString().contains(title)).collect(Collectors.toList());
            }
            case "/common/adShow/deleteBookmark":
                remove(user(token).bookmarks, ids(b, "bookmarkIds"), "书签不存在");
                return null;
            case "/common/adShow/insertDirectory": {
                User u = owner(token, b);
                str(b, "packageName");
                u.dirs.add(map("id", nextDirId++, "name", str(b, "name")));
                return null;
            }
            case "/common/adShow/deleteDirectory": {
                User u = user(token);
                Set<Long> ids = ids(b, "directoryIds");
                remove(u.dirs, ids, "目录不存在");
                u.bookmarks.removeIf(m -> ids.contains(((Number) m.get("directory")).longValue()));
                return null;
            }
            case "/common/adShow/getDirectoryList": {
                User u = owner(token, b);
                String name = b.has("name") ? b.get("name").getAsString() : "";
                return u.dirs.stream().filter(m -> m.get("name").toString().contains(name)).collect(Collectors.toList());
            }
            case "/wechatApp/deleteDownloadUser": {
                User u = user(token);
                users.remove(token);
                phones.remove(u.phone);
                return null;
            }
            case "/wechatApp/userLogout":
                user(token);
                users.remove(token);
                return null;
            case "/wechatApp/updateUserInfo": {
                User u = owner(token, b);
                u.nickName = str(b, "nickName");
                if (b.has("avator") && !b.get("avator").isJsonNull()) {
                    u.avatar = b.get("avator").getAsString();
                }
                return null;
            }
            case "/common/file/upload":
                return map("url", "http://api.example" + FILES + store(ex, in));
            case "/wechatApp/sendPhoneCode": {
                String phone = str(b, "phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail(400, "手机号格式不正确");
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("[sms] to " + phone + ": 您的验证码是" + code);
                return null;
            }
            case "/wechatApp/login/visitor": {
                String guest = UUID.randomUUID().toString();
                User u = user(guest);
                return map("token", guest, "userId", u.userId, "userNumber", u.userNumber, "nickName", u.nickName);
            }
            case "/wechatApp/login/withSmsCode": {
                User u = owner(token, b);
                String mobile = str(b, "mobile");
                if (!str(b, "smsCode").equals(codes.get(mobile))) {
                    throw new Fail(400, "验证码错误");
                }
                codes.remove(mobile);
                User bound = phones.get(mobile);
                if (bound != null && bound != u) {
                    throw new Fail(400, "该手机号已绑定其他账号");
                }
                u.phone = mobile;
                phones.put(mobile, u);
                return null;
            }
            case "/app/appAdvert/reportSearchRecord":
                searchWords.add(b.has("searchWord") ? b.get("searchWord").getAsString() : "");
                return null;
            case "/pay/getUserVipStatus": {
                User u = user(token);
                boolean vip = u.vipEnd != null && !LocalDate.parse(u.vipEnd.substring(0, 10)).isBefore(LocalDate.now());
                return map("status", vip ? 1 : 0, "endTime", vip ? u.vipEnd : "");
            }
            case "/wechatApp/generateVerificationCode": {
                user(token);
                message = "1069000" + (1000 + random.nextInt(9000)); // the number to send the code to
                return String.format("%04d", random.nextInt(10000));
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private User user(String token) {
        if (token == null || token.isEmpty()) {
            throw new Fail(401, "未登录");
        }
        return users.computeIfAbsent(token, t -> {
            User u = new User();
            u.userId = nextUserId++;
            u.userNumber = String.valueOf(u.userId + 9000000L);
            u.nickName = "游客" + u.userNumber;
            return u;
        });
    }

    private User owner(String token, JsonObject b) {
        User u = user(token);
        if (!b.has("userId") || b.get("userId").getAsLong() != u.userId) {
            throw new Fail(403, "用户信息不匹配");
        }
        return u;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty()) {
            throw new Fail(400, key + "不能为空");
        }
        return e.getAsString();
    }

    private static Set<Long> ids(JsonObject b, String key) {
        Set<Long> ids = new HashSet<>();
        if (b.has(key)) {
            b.getAsJsonArray(key).forEach(e -> ids.add(e.getAsLong()));
        }
        if (ids.isEmpty()) {
            throw new Fail(400, "请选择要删除的内容");
        }
        return ids;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, long id) {
        return list.stream().filter(m -> ((Number) m.get("id")).longValue() == id).findFirst().orElse(null);
    }

    private static void remove(List<Map<String, Object>> list, Set<Long> ids, String missing) {
        for (long id : ids) {
            if (find(list, id) == null) {
                throw new Fail(404, missing);
            }
        }
        list.removeIf(m -> ids.contains(((Number) m.get("id")).longValue()));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // Multipart: keeps the part named "file" and returns "<index>/<filename>".
    private String store(HttpExchange ex, byte[] in) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String headers = part.substring(0, head);
                int f = headers.indexOf("filename=\"");
                String name = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                files.add(part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return (files.size() - 1) + "/" + name;
            }
        }
        throw new Fail(400, "file不能为空");
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        int index = rest.indexOf('/') > 0 ? Integer.parseInt(rest.substring(0, rest.indexOf('/'))) : -1;
        if (index < 0 || index >= files.size()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(rest);
        send(ex, 200, type == null ? "application/octet-stream" : type, files.get(index));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
    }
}
