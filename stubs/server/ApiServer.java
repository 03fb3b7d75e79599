/*
 * Stand-in for the app's server (UrlManager's api and wap hosts), which can't be had here: a small working
 * replacement on the JDK's HTTP server. Its state is held in memory, seeded from seed.json beside this file.
 * The handlers of the endpoints are in the *Api classes of this package, one handler per endpoint.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.ApiServer -Dexec.args=8080
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;

public class ApiServer {

    /** The key the app appends to the sorted parameters before hashing them (OkAPI.KEY). */
    static final String KEY = "YOUR_SIGN_KEY";
    /** The fields the app sends RSA-encrypted (OkAPI.fields). */
    static final String[] SECRET_FIELDS = {"mobile", "password", "realName", "identifyCard", "userName", "payPassword", "cardNo", "newPayPassword"};
    static final String DIR = "stubs/server/";

    public interface Api {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not the JSON envelope: a page, an image, or a redirect. */
    public static class Raw {
        final String type;
        final byte[] body;
        String location;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An answer with an error code: {"code": code, "errmsg": message}. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Route keys: the path after the api prefix ("getBannerList", "bbs/reply"), or the page path; "x/" matches "x/..." */
    static final Map<String, Api> ROUTES = new HashMap<>();
    static final Map<String, List<JSONObject>> TABLES = new HashMap<>();
    static final Map<String, JSONObject> TOKENS = new HashMap<>();
    static final Map<String, Object[]> ORDERS = new HashMap<>();
    /** What the SMS provider would have sent, one line a message: "SMS <mobile> <code>". */
    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    /** Requests being answered now. */
    public static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();
    /** The address the server answers on, e.g. http://127.0.0.1:8080/ */
    static String base;
    static JSONObject seed;
    private static int lastId = 1000;

    static {
        load();
    }

    /** (Re)reads seed.json: all state goes back to the seed. */
    public static synchronized void load() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        TABLES.clear();
        TOKENS.clear();
        LOG.clear();
        for (String name : seed.keySet()) {
            if (seed.get(name) instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object row : seed.getJSONArray(name)) {
                    rows.add((JSONObject) JSON.toJSON(row));
                }
                TABLES.put(name, rows);
            }
        }
        ROUTES.clear();
        ORDERS.clear();
        paid = false;
        ROUTES.put("gateway/", ApiServer::gatewayPage);
        AccountApi.routes();
        HomeApi.routes();
        MoneyApi.routes();
        WelfareApi.routes();
        BbsApi.routes();
        WebApi.routes();
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", ApiServer::serve);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server on " + base);
    }

    // ---- state ----

    public static synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = TABLES.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field equals the value (compared as strings), or null. */
    public static synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value, in table order. */
    public static synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static synchronized int nextId() {
        return ++lastId;
    }

    /** A new login token for the user. */
    public static synchronized String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, user);
        return token;
    }

    /** The SMS provider's stand-in: the message goes to the log. */
    static void sms(String mobile, String code) {
        LOG.add("SMS " + mobile + " " + code);
        System.out.println("SMS " + mobile + " " + code);
    }

    /** One page of rows as the app's lists read them: {"list": [...], "isHasNext": 1|0}, paged by pageNo. */
    static JSONObject page(List<JSONObject> rows, Req r) {
        int size = r.i("pageSize", 10);
        int from = Math.max(0, (r.i("pageNo", 1) - 1) * size);
        JSONObject page = new JSONObject();
        page.put("list", new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        page.put("isHasNext", from + size < rows.size() ? 1 : 0);
        page.put("total", rows.size());
        return page;
    }

    // ---- the payment and escrow gateway ----

    /**
     * The gateway's stand-in is a billing service: it answers unpaid, that is declined. Only a test may set it to
     * paid; paid, the gateway applies the order and leads to the callback URL with the order's type, which
     * UmpActivity waits for.
     */
    public static boolean paid;

    /** A gateway order: the page the app opens for it. The effect runs when the order is paid. */
    static synchronized String gateway(String type, Runnable effect) {
        String id = String.valueOf(nextId());
        ORDERS.put(id, new Object[]{type, effect});
        return base + "gateway/" + id;
    }

    static Object gatewayPage(Req r) {
        if (r.key.equals("gateway/return")) {
            return html("操作完成", "<p>" + r.s("type") + "</p>");
        }
        Object[] order = ORDERS.get(r.rest());
        if (order == null) {
            return html("订单不存在", "");
        }
        if (!paid) {
            return html("支付未完成", "<p>支付网关拒绝了这笔交易。</p>");
        }
        ORDERS.remove(r.rest());
        ((Runnable) order[1]).run();
        Raw redirect = html("操作完成", "");
        redirect.location = base + "gateway/return?type=" + order[0];
        return redirect;
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- requests ----

    /** One request: its parameters (encrypted fields decrypted) and the user its token names. */
    public static class Req {
        final String key;
        final Map<String, String> p;
        /** A token issued while handling the request, sent back as the envelope's accessToken. */
        String token = "";

        Req(String key, Map<String, String> p) {
            this.key = key;
            this.p = p;
        }

        String s(String name) {
            String value = p.get(name);
            return value == null ? "" : value;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(s(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user whose token the request carries, or null. */
        JSONObject userOrNull() {
            synchronized (ApiServer.class) {
                return TOKENS.get(s("accessToken"));
            }
        }

        /** The user whose token the request carries; -100 for a missing or unknown token. */
        JSONObject user() {
            JSONObject user = userOrNull();
            if (user == null) {
                throw new Fail("-100", "请先登录");
            }
            return user;
        }

        /** The part of the route key after its prefix ("projectContent/12" gives "12"). */
        String rest() {
            return key.substring(key.lastIndexOf('/') + 1);
        }
    }

    static Map<String, String> parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return into;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return into;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The sign the app computes: the non-empty parameters but sign, sorted, joined as k=v&..., then the key. */
    static String sign(Map<String, String> p) throws Exception {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("sign") || e.getKey().equals("sign_type") || e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(content + KEY);
    }

    private static PrivateKey privateKey;

    static String decrypt(String base64) throws Exception {
        if (privateKey == null) {
            byte[] key = Base64.getDecoder().decode(new String(Files.readAllBytes(Paths.get(DIR + "rsa_private_key.txt")), StandardCharsets.UTF_8).trim());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String routeKey(String path) {
        for (String prefix : new String[]{"/AppApi/v1.2.0/", "/AppApi/bbs/v1.1.0/"}) {
            if (path.startsWith(prefix)) {
                return (prefix.contains("bbs") ? "bbs/" : "") + path.substring(prefix.length()).replaceAll("^/+", "").trim();
            }
        }
        return path.substring(1);
    }

    static Api route(String key) {
        Api api = ROUTES.get(key);
        for (String prefix : ROUTES.keySet()) {
            if (api == null && prefix.endsWith("/") && key.startsWith(prefix)) {
                api = ROUTES.get(prefix);
            }
        }
        return api;
    }

    static void serve(HttpExchange exchange) {
        BUSY.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            BUSY.decrementAndGet();
        }
    }

    static void answer(HttpExchange exchange) {
        try {
            Map<String, String> p = parse(exchange.getRequestURI().getRawQuery(), new HashMap<String, String>());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body.toString("UTF-8"), p);
            }
            Req r = new Req(routeKey(exchange.getRequestURI().getPath()), p);
            r.p.put("_body", body.size() > 0 && !p.containsKey("sign") ? Base64.getEncoder().encodeToString(body.toByteArray()) : "");
            r.p.put("_contentType", type == null ? "" : type);
            Api api = route(r.key);
            Object result;
            JSONObject envelope = new JSONObject();
            try {
                if (api == null) {
                    throw new Fail("404", "没有这个接口: " + r.key);
                }
                if (p.containsKey("sign")) {
                    Map<String, String> signed = new HashMap<>(p);
                    signed.remove("_body");
                    signed.remove("_contentType");
                    if (!sign(signed).equals(p.get("sign"))) {
                        throw new Fail("-1", "签名错误");
                    }
                }
                String token = r.s("accessToken");
                if (!token.isEmpty() && !token.equals("0") && r.userOrNull() == null) {
                    throw new Fail("-100", "请先登录");
                }
                for (String field : SECRET_FIELDS) {
                    if (!r.s(field).isEmpty()) {
                        try {
                            p.put(field, decrypt(r.s(field)));
                        } catch (Exception e) {
                            throw new Fail("-1", "参数错误");
                        }
                    }
                }
                synchronized (ApiServer.class) {
                    result = api.handle(r);
                }
                envelope.put("code", "0");
                envelope.put("errmsg", "");
            } catch (Fail f) {
                result = new JSONObject();
                envelope.put("code", f.code);
                envelope.put("errmsg", f.getMessage());
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                exchange.getResponseHeaders().set("Content-Type", raw.type);
                if (raw.location != null) {
                    exchange.getResponseHeaders().set("Location", raw.location);
                }
                send(exchange, raw.location != null ? 302 : 200, raw.body);
                return;
            }
            envelope.put("accessToken", r.token);
            envelope.put("result", result);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, api == null ? 404 : 200, JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws Exception {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
