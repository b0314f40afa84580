// Stand-in for our backend, which cannot be had: a small HTTP server on loopback that answers the
// calls the app makes (form posts to api/InnjiaUip/ signed as ParamsKnife signs them, and the photo
// server's innjia-service/api/upload/saveImage.json) from data it keeps in memory (State).
package innjia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)}; point the app's hosts (system properties innjia.api and
 * innjia.photo) at {@link #url()}. Areas add their calls in their own classes through
 * {@link #on(String, Handler)}.
 */
public final class Backend {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final State state = new State();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> answersOnce = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        state.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AccountCalls.register(this);
        HomeCalls.register(this);
        WalletCalls.register(this);
        OrderCalls.register(this);
        LockCalls.register(this);
        FindCalls.register(this);
        LeaseCalls.register(this);
        RentCalls.register(this);
    }

    /** Starts a server on the port (0 = any free port). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Backend shared;

    /** One server for the whole JVM (the tests' sandboxes share it). */
    public static synchronized Backend shared() {
        if (shared == null) shared = start(0);
        return shared;
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Backend on " + b.url());
    }

    /** "http://127.0.0.1:PORT/": the API root and the photo server root. */
    public String url() {
        return state.base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    /** For tests: a known user with a fresh session, as {userId, token, openId}. */
    public String[] addUser(String phone) {
        synchronized (state) {
            State.User u = state.usersByPhone.containsKey(phone) ? state.usersByPhone.get(phone) : state.newUser(phone);
            u.token = State.token();
            return new String[]{u.userId, u.token, u.openId};
        }
    }

    /** For tests, standing in for a faulty server: the next call of methodId is answered with this body as it is. */
    public synchronized void answerOnce(String methodId, String body) {
        answersOnce.put(methodId, body);
    }

    /** Whether the answer given to answerOnce still waits for its call. */
    public synchronized boolean awaitsCall(String methodId) {
        return answersOnce.containsKey(methodId);
    }

    /** Registers the handler of a methodId. */
    void on(String methodId, Handler h) {
        handlers.put(methodId, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("api/InnjiaUip/") || path.endsWith("api/InnjiaUip")) {
                uip(ex);
            } else if (path.contains("innjia/service/")) {
                rent(ex, path.substring(path.lastIndexOf('/') + 1).replace(".json", ""));
            } else if (path.endsWith("innjia-service/api/upload/saveImage.json")) {
                saveImage(ex);
            } else if (path.startsWith("/img/") || path.startsWith("/page/")) {
                byte[] bytes;
                synchronized (state) {
                    String page = path.startsWith("/page/") ? state.pages.get(path.substring(6)) : null;
                    bytes = page != null ? page.getBytes(StandardCharsets.UTF_8) : state.images.get(path.substring(5));
                }
                if (bytes == null) send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.startsWith("/page/") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            } else {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rent service: form fields in, the handler registered as "rent:" + name answers. */
    private void rent(HttpExchange ex, String name) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readBody(ex, fields, files);
        Handler h = handlers.get("rent:" + name);
        System.out.println("RENT " + name + " " + fields + (h == null ? " (no handler)" : ""));
        Object reply;
        synchronized (state) {
            reply = h == null ? Reply.fail("1", "未知方法 " + name) : h.handle(new Call(name, fields, null, files, state));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void uip(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readBody(ex, fields, files);
        String methodId = fields.get("methodId");
        boolean nStyle = methodId != null && methodId.startsWith("N");
        Object reply;
        if (methodId == null || !sign(fields).equals(fields.get("signature"))) {
            System.out.println("UIP " + methodId + " bad signature");
            reply = nStyle ? Reply.nFail(400, "签名错误") : Reply.fail("1", "签名错误");
        } else {
            String once;
            synchronized (this) {
                once = answersOnce.remove(methodId);
            }
            if (once != null) {
                send(ex, 200, "application/json; charset=utf-8", once.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = handlers.get(methodId);
            Map<String, String> param = fields.get("methodParam") == null ? null
                    : GSON.<Map<String, String>>fromJson(fields.get("methodParam"), new TypeToken<Map<String, String>>() { }.getType());
            System.out.println("UIP " + methodId + " " + (param == null ? "" : param) + (h == null ? " (no handler)" : ""));
            if (h == null) {
                reply = nStyle ? Reply.nFail(404, "未知方法 " + methodId) : Reply.fail("1", "未知方法 " + methodId);
            } else {
                try {
                    synchronized (state) {
                        reply = h.handle(new Call(methodId, param, ex.getRequestHeaders().getFirst("Authorization"), files, state));
                    }
                } catch (Call.Forbidden f) {
                    send(ex, 403, "application/json; charset=utf-8",
                            "{\"Message\":\"Forbidden: 已拒绝为此请求授权。\",\"forbiddenReason\":\"Authorization\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Photo server: a form field img = "data:image/...;base64,..." or multipart file parts. */
    private void saveImage(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readBody(ex, fields, files);
        byte[] bytes = files.isEmpty() ? null : files.values().iterator().next();
        String img = fields.get("img");
        if (bytes == null && img != null && img.contains(",")) {
            bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
        }
        Object reply;
        if (bytes == null || bytes.length == 0) {
            reply = Reply.fail("1", "没有图片");
        } else {
            String url;
            synchronized (state) {
                url = state.addImage(bytes);
            }
            reply = Reply.ok(url, url);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The signature ParamsKnife makes: MD5 (upper hex) of the sorted "k=v" pairs joined by "&", plus "&key=...". */
    static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!e.getKey().equals("signature")) sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((sb.substring(1) + "&key=" + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(body, type, fields, files);
            return;
        }
        String s = new String(body, StandardCharsets.UTF_8);
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            fields.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
