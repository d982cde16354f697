// Stand-in for the app's backend (not here): a small HTTP server that reads the app's signed,
// encrypted requests (keys from httplibrary.properties, shared with the HttpParamsFactory stand-in),
// computes each answer from the request and BackendStore, and answers {"code","msg","data"}, gzipped
// when the client accepts it. Each path has its handler: see install(); unknown paths get 404.
// Run alone: java -cp <app classes and deps> backend.BackendServer [port]  (default 8088).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zzxy.httplibrary.HttpParamsFactory;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.RequestParams;

/**
 * Each POST request is handled in four steps: its path, less leading slashes, selects the handler
 * registered in install; decode checks the form and returns its fields; the handler runs while
 * holding the store's lock, so calls never overlap; and the result is wrapped with code 200. A
 * non-POST request or an unknown path gets a bare 404 with no body. In decode, the token's last 32
 * characters must equal md5(random + signKey), where random is everything before them. Types 1, 2
 * and 3 are tried in that order, and the first match is used. A token of 32 characters or fewer
 * fails at once. A Fail sets the answer's code and message, and any other exception gives code
 * 500. Both are still sent with HTTP status 200.
 */
public final class BackendServer {

    /** Computes the data of an answer; throws {@link Fail} for an answer with another code. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer other than success: its code and message, no data. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One decoded request: its path, its signed fields, and the store. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final BackendStore store;

        Call(String path, Map<String, String> params, BackendStore store) {
            this.path = path;
            this.params = params;
            this.store = store;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The caller by its uid, else by its device uuid; a device seen first gets a new user. */
        public BackendStore.User user() {
            return store.user(param("uid"), param("uuid"));
        }
    }

    public final BackendStore store = new BackendStore();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    private BackendServer() {
        install();
    }

    /** The handlers, one line a path family. */
    private void install() {
        on("app/config", AppConfigApi::config);
        on("user/destroyAccount", AccountApi::destroy);
        on("tab/config", TabConfigApi::tabs);
        on("user/wxLogin", LoginApi::wxLogin).on("user/alipayAuthInfo", LoginApi::alipayAuthInfo).on("user/alipayLogin", LoginApi::alipayLogin);
        on("withdraw/rtaTarget", LoginApi::rtaTarget).on("withdraw/rtaWithdraw", LoginApi::rtaWithdraw);
        on("withdraw/extraVideoInfo", WithdrawApi::extraVideoInfo).on("withdraw/extraVideoProgress", WithdrawApi::extraVideoProgress);
        on("withdraw/apply", WithdrawApi::apply).on("withdraw/captcha", WithdrawApi::captcha).on("withdraw/captchaError", WithdrawApi::captchaError);
        on("withdraw/phone", WithdrawApi::phone).on("user/alipayBind", WithdrawApi::alipayBind).on("user/wxBind", WithdrawApi::wxBind);
        on("withdraw/coin", WithdrawApi::coin).on("newcomer/redPacketShown", WithdrawApi::redPacketShown);
        on("ad/report", AdApi::report);
        on("reward/gold", AdApi::rewardGold);
        on("dp/reward", AdApi::dpState);
        on("dp/gold", AdApi::dpGold);
        on("dp/task/status", AdApi::dpTaskStatus);
        on("task/report", AdApi::dpState);
        on("home/data", HomeApi::home).on("home/me", HomeApi::me).on("home/me/page", HomeApi::mePage);
        on("home/reward", HomeApi::reward).on("task/video", HomeApi::taskVideo);
        on("sign/info", SignInApi::info).on("sign/signIn", SignInApi::signIn);
    }

    public BackendServer on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** Starts on 127.0.0.1 at {@code port} (0: a free one). */
    public static BackendServer start(int port) throws Exception {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::exchange);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("backend at " + server.url());
    }

    private void exchange(HttpExchange ex) {
        try (HttpExchange e = ex) {
            Handler handler = handlers.get(ex.getRequestURI().getPath().replaceFirst("^/+", ""));
            if (handler == null || !"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Map<String, String> params = decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Object data;
                synchronized (store) {
                    data = handler.handle(new Call(ex.getRequestURI().getPath().substring(1), params, store));
                }
                answer.put("code", 200);
                answer.put("msg", "ok");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            } catch (Exception err) {
                answer.put("code", 500);
                answer.put("msg", String.valueOf(err));
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
            if (accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                    gz.write(body);
                }
                body = bos.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * The form's data, decrypted with the keys of the request type whose sign key its token proves
     * (token = random + md5(random + signKey)), its sign checked with that type's secret.
     */
    private Map<String, String> decode(String form) throws Exception {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String token = fields.getOrDefault("token", "");
        for (String type : new String[]{"1", "2", "3"}) {
            RequestParams rp = HttpParamsFactory.getInstance().createParams(type);
            if (token.length() <= 32) {
                break;
            }
            String rand = token.substring(0, token.length() - 32);
            if (!md5(rand + rp.getSignKey()).equals(token.substring(rand.length()))) {
                continue;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest(rp.getKey() + rand), "AES"), new IvParameterSpec(digest(rp.getIv())));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(base64(fields.getOrDefault("data", "")))), StandardCharsets.UTF_8);
            TreeMap<String, String> params = gson.fromJson(json, new TypeToken<TreeMap<String, String>>() {}.getType());
            String sign = params.remove("sign");
            StringBuilder sb = new StringBuilder();
            params.forEach((k, v) -> {
                if (v != null && !v.isEmpty()) {
                    sb.append(k).append('=').append(v).append('&');
                }
            });
            if (!md5(sb + "key=" + rp.getSecret()).equalsIgnoreCase(sign)) {
                throw new Fail(401, "bad sign");
            }
            return params;
        }
        throw new Fail(401, "bad token");
    }

    /** Standard Base64 from the url-safe, unpadded form too. */
    private static String base64(String s) {
        s = s.replace('-', '+').replace('_', '/').replaceAll("\\s", "");
        return s + "===".substring(0, (4 - s.length() % 4) % 4);
    }

    private static byte[] digest(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest(s)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
