package ecarserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend: every ApiService call on 127.0.0.1 from the root path, the
 * {"httpCode","msg","data"} envelope, the eSales-JSESSIONID session, the captcha image, OSS-style
 * object upload, generated pictures and tiny web pages. State is in memory, seeded from seed.json.
 */
public class EcarServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String COOKIE = "eSales-JSESSIONID";
    static final long MIN = 60_000L;
    /** MockWebServer logs every request at INFO; held here, as the logging keeps loggers weakly. */
    static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    interface Api { Object call(Req r) throws Exception; }

    /** A business error (500) or a missing session (401), sent in the envelope. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(500, msg); }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String> cookies = new ArrayList<>();
        String token;
        JsonObject me;

        String s(String k) { return p.get(k); }
        String need(String k, String msg) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) throw fail(msg);
            return v.trim();
        }
        int i(String k, int def) { String v = p.get(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); }
        Long l(String k) { String v = p.get(k); return v == null || v.trim().isEmpty() ? null : Long.valueOf(v.trim()); }
        Double d(String k) { String v = p.get(k); return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim()); }
        JsonObject member() { if (me == null) throw new Fail(401, "请先登录"); return me; }
    }

    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Api> routes = new HashMap<>();
    private final JsonObject cfg;
    private final List<JsonObject> brands, cars, groups, shops, banners, news, members, trades, scores;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Long> captchas = new LinkedHashMap<>();
    private final List<Sms> sms = new ArrayList<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<Long, Long> permits = new HashMap<>();
    private final Map<Long, LinkedHashMap<Long, String>> collects = new HashMap<>();
    private final Map<Long, LinkedList<Long>> history = new HashMap<>();
    private final Map<String, List<JsonObject>> submitted = new HashMap<>();
    private final Map<String, List<String>> asked = new HashMap<>();
    private final Map<String, Long> mallTokens = new HashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private String lastCaptcha;
    private boolean mallDomainDown;
    private boolean scorePagesWithoutList;
    private long nextId = 1000;
    private MockWebServer http;

    static class Sms {
        final String ticket, phone, code, purpose;
        final long expiry;
        Sms(String ticket, String phone, String code, String purpose) {
            this.ticket = ticket; this.phone = phone; this.code = code; this.purpose = purpose;
            expiry = System.currentTimeMillis() + 10 * MIN;
        }
    }

    EcarServer(JsonObject seed) {
        cfg = seed.getAsJsonObject("config");
        brands = list(seed, "brands"); cars = list(seed, "cars"); groups = list(seed, "conditionGroups");
        shops = list(seed, "shops"); banners = list(seed, "banners"); news = list(seed, "news");
        members = list(seed, "members"); trades = list(seed, "trades"); scores = list(seed, "scoreRecords");
        for (JsonObject m : members) m.addProperty("password", hash(str(m, "password")));
        routes();
    }

    // ---- public API for tests and the start ----

    public static EcarServer start(int port) {
        try {
            InputStream in = EcarServer.class.getResourceAsStream("/seed.json");
            if (in == null) in = new FileInputStream(new File("stubs/server/seed.json"));
            JsonObject seed;
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(r).getAsJsonObject();
            }
            EcarServer s = new EcarServer(seed);
            QUIET.setLevel(Level.WARNING);
            s.http = new MockWebServer();
            s.http.setDispatcher(new Dispatcher() {
                @Override public MockResponse dispatch(RecordedRequest rq) { return s.handle(rq); }
            });
            s.http.start(InetAddress.getByName("127.0.0.1"), port);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getPort(); }

    public synchronized String smsCode(String phone) { return lastSms.get(phone); }

    public synchronized String captchaCode() { return lastCaptcha; }

    /** What the members submitted: "dirve" (test drives), "wish", "sugges" (feedback). */
    public synchronized List<JsonObject> submitted(String kind) {
        return new ArrayList<>(submitted.getOrDefault(kind, Collections.emptyList()));
    }

    /** Test hook: the query strings of the calls to this API path ("newslist/anon/list"), oldest first. */
    public synchronized List<String> asked(String api) {
        return new ArrayList<>(asked.getOrDefault(api, Collections.emptyList()));
    }

    /** The bytes stored by an OSS upload, by path ("/bucket/key"), or null. */
    public byte[] object(String path) { return objects.get(path); }

    /** Test hook: the app version the server announces (seed: "1.0.0", not forced). */
    public synchronized void version(String version, int forceDownload) {
        cfg.addProperty("version", version);
        cfg.addProperty("forceDownload", forceDownload);
    }

    /** Test hook: the mall domain lookup fails while down. */
    public synchronized void mallDomainDown(boolean down) { mallDomainDown = down; }

    /** Test hook: a score page past the last record comes without its list (null). */
    public synchronized void scorePagesWithoutList(boolean on) { scorePagesWithoutList = on; }

    public void stop() {
        try { http.shutdown(); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public static void main(String[] args) {
        EcarServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ecar stand-in server: " + s.url());
    }

    // ---- HTTP plumbing ----

    private MockResponse handle(RecordedRequest rq) {
        MockResponse res = new MockResponse();
        try {
            String target = rq.getPath(), method = rq.getMethod();
            int q = target.indexOf('?');
            String query = q < 0 ? null : target.substring(q + 1);
            // the OSS SDK with an IP endpoint sends "//<key>"
            String path = URI.create(target.substring(0, q < 0 ? target.length() : q).replaceFirst("^/+", "/")).getPath();
            // Any PUT is stored whatever its Authorization header holds, so no signature is ever
            // checked here; real OSS refuses an unsigned or wrongly signed upload to a private
            // bucket with 403.
            if ("PUT".equals(method)) { putObject(rq, res, path); return res; }
            // Every method other than PUT reads the stored object, so a DELETE gets the bytes back
            // with 200 and the object stays; real OSS removes the object on DELETE and answers
            // 204.
            byte[] obj = findObject(rq, path);
            // The Content-Type comes only from the path suffix, so anything not ending in .png is
            // served as image/jpeg; real OSS answers with the Content-Type that was sent with the
            // upload.
            if (obj != null) { send(res, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", obj); return res; }
            if (path.startsWith("/img/") || path.startsWith("/common/avatar/default/") || path.equals("/common/logo_192.png")) { send(res, 200, "image/png", Images.picture(path)); return res; }
            if (path.equals("/front/member/anon/verificationCode")) { send(res, 200, "image/png", newCaptcha()); return res; }
            byte[] apk = apk(path);
            if (apk != null) { send(res, 200, "application/vnd.android.package-archive", apk); return res; }
            if (path.equals("/html/index.html")) { mallPage(res, query); return res; }
            Api api = routes.get(path.replaceFirst("^/+", ""));
            if (api != null) {
                synchronized (this) { asked.computeIfAbsent(path.replaceFirst("^/+", ""), k -> new ArrayList<>()).add(query); }
                answer(rq, res, query, api);
                return res;
            }
            if (path.equals("/") || path.endsWith(".html") || path.startsWith("/html/")) {
                html(res, 200, path.length() > 1 ? path.substring(path.lastIndexOf('/') + 1) : "ecar", target);
                return res;
            }
            send(res, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(res, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        return res;
    }

    static void html(MockResponse res, int status, String title, String text) {
        send(res, status, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The score mall page of the member whose mall token is given; 401 for an unknown or missing token. */
    private synchronized void mallPage(MockResponse res, String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(query, q);
        Long id = mallTokens.get(q.get("token"));
        JsonObject m = id == null ? null : find(members, "id", id);
        if (m == null) html(res, 401, "积分商城", "登录已失效，请重新进入积分商城");
        else html(res, 200, "积分商城", str(m, "nickName") + " 积分 " + scoreTotal(id));
    }

    /** The package of the version announced, a zip naming that version; null for any other path. */
    private synchronized byte[] apk(String path) throws IOException {
        if (!path.equals("/common/apk/app_" + str(cfg, "version") + ".apk")) return null;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(str(cfg, "version").getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    private void answer(RecordedRequest rq, MockResponse res, String query, Api api) throws IOException {
        Req r = new Req();
        parse(query, r.p);
        String ct = rq.getHeader("Content-Type");
        byte[] body = rq.getBody().readByteArray();
        if (ct != null && ct.contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), r.p);
        for (String h : rq.getHeaders().values("Cookie"))
            for (String c : h.split(";"))
                if (c.trim().startsWith(COOKIE + "=")) r.token = c.trim().substring(COOKIE.length() + 1);
        Map<String, Object> env = new LinkedHashMap<>();
        synchronized (this) {
            r.me = r.token == null ? null : sessions.get(r.token);
            try {
                Object data = api.call(r);
                env.put("httpCode", 200); env.put("msg", "操作成功"); env.put("data", data);
            } catch (Fail f) {
                env.put("httpCode", f.code); env.put("msg", f.getMessage()); env.put("data", null);
            } catch (Exception e) {
                e.printStackTrace();
                env.put("httpCode", 500); env.put("msg", "请求参数有误"); env.put("data", null);
            }
        }
        for (String c : r.cookies) res.addHeader("Set-Cookie", c);
        send(res, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i == 0 || kv.isEmpty()) continue;
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void send(MockResponse res, int status, String type, byte[] body) {
        res.setResponseCode(status).setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }

    // ---- OSS objects: path style /<bucket>/<key>, or virtual-host style (Host = <bucket>.<endpoint host>) ----

    private static String hostBucket(RecordedRequest rq) {
        String host = rq.getHeader("Host");
        if (host == null) return null;
        host = host.replaceFirst(":\\d+$", "");
        return host.matches("[\\d.]+|localhost|\\[.*]") || host.indexOf('.') < 0 ? null : host.substring(0, host.indexOf('.'));
    }

    private void putObject(RecordedRequest rq, MockResponse res, String path) {
        byte[] data = rq.getBody().readByteArray();
        String bucket = hostBucket(rq);
        objects.put(bucket == null ? path : "/" + bucket + path, data);
        String md5 = hex(digest("MD5", data)).toUpperCase();
        res.setHeader("ETag", "\"" + md5 + "\"");
        res.setHeader("x-oss-request-id", Long.toHexString(rnd.nextLong()).toUpperCase());
        res.setHeader("x-oss-hash-crc64ecma", Long.toUnsignedString(Images.crc64(data)));
        System.out.println("[ecar-server] stored object " + path + " (" + data.length + " bytes)");
        send(res, 200, "application/xml", new byte[0]);
    }

    private byte[] findObject(RecordedRequest rq, String path) {
        byte[] b = objects.get(path);
        String bucket = hostBucket(rq);
        return b != null || bucket == null ? b : objects.get("/" + bucket + path);
    }

    // ---- helpers ----

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static long lng(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }
    static double dbl(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) if (o.has(k)) m.put(k, o.get(k));
        return m;
    }

    /** A seed path ("/img/..", "/html/..") becomes an absolute URL on this server. */
    String u(String p) { return p != null && p.startsWith("/") ? url() + p : p; }

    static <T> List<T> page(Req r, List<T> all) {
        int page = Math.max(1, r.i("page", 1)), rows = r.i("rows", 10);
        if (rows < 1) rows = 10;
        long from = (long) (page - 1) * rows;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static byte[] digest(String alg, byte[] data) {
        try { return MessageDigest.getInstance(alg).digest(data); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

    static String hash(String pwd) { return hex(digest("SHA-256", ("ecar:" + pwd).getBytes(StandardCharsets.UTF_8))); }

    /** A member's score: the sum of their records, redemptions (type 11) taken off. */
    private long scoreTotal(long id) {
        return scores.stream().filter(s -> lng(s, "memberId") == id).mapToLong(s -> lng(s, "type") == 11 ? -lng(s, "changeScore") : lng(s, "changeScore")).sum();
    }

    private String token() { return Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE); }

    private void on(String path, Api api) { routes.put(path, api); }

    static JsonObject find(List<JsonObject> l, String k, Object v) {
        if (v == null) return null;
        for (JsonObject o : l) if (str(o, k).equals(String.valueOf(v))) return o;
        return null;
    }

    // ---- captcha and SMS codes ----

    private synchronized byte[] newCaptcha() throws IOException {
        long t = System.currentTimeMillis();
        captchas.values().removeIf(e -> e < t);
        String code = String.format("%04d", rnd.nextInt(10000));
        captchas.put(code, t + 5 * MIN);
        lastCaptcha = code;
        System.out.println("[ecar-server] captcha " + code);
        return Images.captcha(code);
    }

    private void useCaptcha(String code) {
        if (code == null || code.trim().isEmpty()) throw fail("请输入图形验证码");
        long t = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Long>> it = captchas.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> e = it.next();
            if (e.getValue() >= t && e.getKey().equalsIgnoreCase(code.trim())) { it.remove(); return; }
        }
        throw fail("图形验证码错误");
    }

    private String sendSms(Req r, String purpose) {
        String phone = phone(r.s("phone"));
        JsonObject owner = find(members, "phone", phone);
        if ("password".equals(purpose) && owner == null) throw fail("该手机号未注册");
        if ("phone".equals(purpose) && owner != null) throw fail("该手机号已被使用");
        useCaptcha(r.s("imgCode"));
        String code = String.format("%06d", rnd.nextInt(1000000)), ticket = token();
        sms.add(new Sms(ticket, phone, code, purpose));
        lastSms.put(phone, code);
        System.out.println("[ecar-server] SMS to " + phone + ": 您的验证码是" + code + " (" + purpose + ")");
        return ticket;
    }

    private void checkSms(String phone, String code, String ticket, String purpose) {
        long t = System.currentTimeMillis();
        sms.removeIf(s -> s.expiry < t);
        for (Iterator<Sms> it = sms.iterator(); it.hasNext(); ) {
            Sms s = it.next();
            if (s.ticket.equals(ticket) && s.phone.equals(phone) && s.code.equals(code) && s.purpose.equals(purpose)) { it.remove(); return; }
        }
        throw fail("短信验证码错误或已过期");
    }

    static String phone(String p) {
        if (p == null || !p.trim().matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        return p.trim();
    }

    static String password(String pwd, String confirm) {
        if (pwd == null || !pwd.matches("[A-Za-z0-9]{6,16}")) throw fail("密码须为6-16位字母或数字");
        if (!pwd.equals(confirm)) throw fail("两次输入的密码不一致");
        return hash(pwd);
    }

    // ---- members ----

    Object out(JsonObject m) { JsonObject c = m.deepCopy(); c.remove("password"); c.addProperty("avatar", u(str(m, "avatar"))); return c; }

    private Object session(Req r, JsonObject m) {
        String t = token();
        sessions.put(t, m);
        r.cookies.add(COOKIE + "=" + t + "; Path=/; HttpOnly");
        m.addProperty("lastLoginTime", now());
        return out(m);
    }

    private JsonObject newMember(String phone, String inviteCode) {
        JsonObject m = new JsonObject();
        long id = ++nextId;
        m.addProperty("id", id); m.addProperty("phone", phone); m.addProperty("password", "");
        m.addProperty("nickName", "车友" + phone.substring(7)); m.addProperty("avatar", ""); m.addProperty("sex", 0);
        m.addProperty("realName", ""); m.addProperty("idCardNo", ""); m.addProperty("identification", 0);
        m.addProperty("inviteCode", "EC" + id); m.addProperty("inviteNum", 0);
        m.addProperty("registerTime", now()); m.addProperty("lastLoginTime", "");
        m.addProperty("bindCard", 0); m.addProperty("cardId", ""); m.addProperty("cardNo", "");
        m.addProperty("amount", 0); m.addProperty("activeStatus", 0); m.addProperty("unionId", "");
        members.add(m);
        score(m, 1);
        JsonObject inviter = inviteCode == null || inviteCode.trim().isEmpty() ? null : find(members, "inviteCode", inviteCode.trim());
        if (inviter != null && inviter != m) {
            inviter.addProperty("inviteNum", lng(inviter, "inviteNum") + 1);
            score(inviter, 9);
        }
        return m;
    }

    private JsonObject checkLogin(String phone, String pwd) {
        JsonObject m = find(members, "phone", phone);
        if (m == null || pwd == null || !hash(pwd).equals(str(m, "password"))) throw fail("账号或密码错误");
        return m;
    }

    private JsonObject bindWx(Req r, JsonObject m) {
        String unionId = r.need("unionId", "微信授权失败");
        JsonObject other = find(members, "unionId", unionId);
        if (other != null && other != m) throw fail("该微信已绑定其他账号");
        m.addProperty("unionId", unionId);
        if (str(m, "nickName").isEmpty() && r.s("nickName") != null) m.addProperty("nickName", r.s("nickName"));
        if (str(m, "avatar").isEmpty() && r.s("avatar") != null) m.addProperty("avatar", r.s("avatar"));
        if (lng(m, "sex") == 0) m.addProperty("sex", r.i("sex", 0));
        return m;
    }

    private void score(JsonObject m, int type) {
        JsonElement pts = cfg.getAsJsonObject("scores").get(String.valueOf(type));
        if (pts == null || pts.getAsInt() <= 0) return;
        JsonObject s = new JsonObject();
        s.addProperty("memberId", lng(m, "id")); s.addProperty("type", type);
        s.addProperty("changeScore", pts.getAsInt()); s.addProperty("createTime", now());
        scores.add(s);
    }

    private Map<String, Object> store(Req r, String kind, Object... kv) {
        long id = ++nextId;
        JsonObject o = GSON.toJsonTree(m(kv)).getAsJsonObject();
        o.addProperty("id", id); o.addProperty("memberId", lng(r.member(), "id")); o.addProperty("createTime", now());
        submitted.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
        return m("id", id);
    }

    private List<JsonObject> cardTrades(Req r, String cardId) {
        String mine = str(r.member(), "cardId");
        return mine.isEmpty() || !mine.equals(cardId) ? new ArrayList<>() : trades.stream()
                .filter(t -> str(t, "cardId").equals(cardId)).sorted(Comparator.comparing((JsonObject t) -> str(t, "payTime")).reversed())
                .collect(Collectors.toList());
    }

    // ---- catalogue ----

    JsonObject car(Object id) { JsonObject c = find(cars, "id", id); if (c == null) throw fail("车辆不存在"); return c; }

    static long price(JsonObject c) { return lng(c, "salePrice") != 0 ? lng(c, "salePrice") : lng(c, "guidePrice"); }

    /** Service charge in fen, from the tier of the guide price (tiers are in yuan). */
    long charge(JsonObject c) {
        long fee = 0;
        for (JsonObject t : list(cfg, "tiers")) if (lng(c, "guidePrice") >= lng(t, "from")) fee = Long.parseLong(str(t, "serviceCharge")) * 100;
        return fee;
    }

    String pics(JsonObject o, String k) { return strs(o, k).stream().map(this::u).collect(Collectors.joining(",")); }

    Map<String, Object> base(JsonObject c) {
        Map<String, Object> o = pick(c, "id", "name", "guidePrice", "salePrice", "discountsPrice", "showParamConfigs");
        o.put("listImgPath", u(str(c, "listImgPath")));
        return o;
    }

    Map<String, Object> hot(JsonObject c) {
        Map<String, Object> o = base(c);
        o.putAll(pick(c, "headCharacter", "intruction", "isSystemHot"));
        o.put("imgPath", pics(c, "imgPaths")); o.put("serviceCharge", charge(c));
        return o;
    }

    Map<String, Object> detail(JsonObject c, Req r) {
        Map<String, Object> o = hot(c);
        o.put("level", str(c, "level"));
        o.put("collect", r.me != null && collects.getOrDefault(lng(r.me, "id"), new LinkedHashMap<>()).containsKey(lng(c, "id")));
        o.put("supportRatios", new ArrayList<>(list(c, "financePlanes").stream().map(p -> str(p, "downPayment")).collect(Collectors.toCollection(TreeSet::new))));
        o.put("financePlanes", c.get("financePlanes"));
        o.put("carParamInfos", c.get("paramInfos"));
        o.put("shops", shopList(shops.stream().filter(s -> sells(s, c)).collect(Collectors.toList()), r));
        return o;
    }

    static boolean sells(JsonObject shop, JsonObject c) { return strs(shop, "carIds").contains(str(c, "id")); }

    /** The city a list is narrowed to, or null when the city is empty, 全国 or has no shop. */
    String city(String name) {
        return name == null || name.isEmpty() || "全国".equals(name) || find(shops, "city", name) == null ? null : name;
    }

    boolean inCity(JsonObject c, String city) {
        return city == null || shops.stream().anyMatch(s -> str(s, "city").equals(city) && sells(s, c));
    }

    List<Object> carPage(Req r, java.util.function.Predicate<JsonObject> f) {
        return page(r, cars.stream().filter(f).map(this::base).collect(Collectors.toList()));
    }

    // jsonParam: {"priceFrom":[".."],"priceTo":[..],"outputVolumeFrom":[..],"outputVolumeTo":[..],"<groupId>":["<childId>",..]}
    static JsonObject conditions(String s) {
        try {
            for (int i = 0; i < 4 && s != null && !s.trim().startsWith("{") && s.contains("%"); i++) s = URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { throw fail("筛选条件格式错误"); }
        if (s == null || s.trim().isEmpty()) return new JsonObject();
        try { return JsonParser.parseString(s).getAsJsonObject(); } catch (Exception e) { throw fail("筛选条件格式错误"); }
    }

    static String first(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? null : e.getAsJsonArray().get(0).getAsString();
        return e.getAsString();
    }

    static boolean matches(JsonObject c, JsonObject f) {
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            String k = e.getKey(), v = first(e.getValue());
            if (v == null || v.isEmpty()) continue;
            switch (k) {
                case "priceFrom": if (price(c) < Long.parseLong(v)) return false; break;
                case "priceTo": if (price(c) > Long.parseLong(v)) return false; break;
                case "outputVolumeFrom": if (dbl(c, "outputVolume") < Double.parseDouble(v)) return false; break;
                case "outputVolumeTo": if (dbl(c, "outputVolume") > Double.parseDouble(v)) return false; break;
                default:
                    List<String> want = new ArrayList<>();
                    if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) want.add(x.getAsString());
                    else want.add(e.getValue().getAsString());
                    if (!want.isEmpty() && Collections.disjoint(want, strs(c, "conditionIds"))) return false;
            }
        }
        return true;
    }

    /** A car matches the finance filter when one of its plans meets every given bound. */
    static boolean finance(JsonObject c, Req r) {
        Long dp = r.l("downPayment"), af = r.l("downPaymentAmountFrom"), at = r.l("downPaymentAmountTo"),
                st = r.l("stageCount"), mf = r.l("monthDevoteFrom"), mt = r.l("monthDevoteTo");
        if (dp == null && af == null && at == null && st == null && mf == null && mt == null) return true;
        for (JsonObject p : list(c, "financePlanes")) {
            long a = lng(p, "downPaymentAmount"), mo = lng(p, "monthDevote");
            if ((dp == null || dp == lng(p, "downPayment")) && (st == null || st == lng(p, "stageCount"))
                    && (af == null || a >= af) && (at == null || a <= at) && (mf == null || mo >= mf) && (mt == null || mo <= mt)) return true;
        }
        return false;
    }

    boolean search(JsonObject c, String q) {
        if (q == null || q.trim().isEmpty()) return true;
        String k = q.trim().toLowerCase();
        JsonObject b = find(brands, "id", str(c, "brandId"));
        return str(c, "name").toLowerCase().contains(k) || str(c, "level").toLowerCase().contains(k) || (b != null && str(b, "name").toLowerCase().contains(k));
    }

    // ---- shops ----

    static double distance(JsonObject s, Req r) {
        Double lon = r.d("longitude"), lat = r.d("latitude");
        if (lon == null || lat == null) return -1;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(dbl(s, "latitude")), dp = p2 - p1, dl = Math.toRadians(dbl(s, "longitude") - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    List<Object> shopList(List<JsonObject> l, Req r) {
        List<JsonObject> s = new ArrayList<>(l);
        s.sort(Comparator.comparingDouble((JsonObject x) -> distance(x, r)).thenComparingLong(x -> lng(x, "id")));
        return s.stream().map(x -> {
            Map<String, Object> o = pick(x, "id", "name", "province", "city", "area", "addressDetail", "shopPhone", "longitude", "latitude");
            o.put("showImgPath", u(str(x, "showImgPath")));
            o.put("distance", distance(x, r));
            return o;
        }).collect(Collectors.toList());
    }

    // ---- routes: every ApiService call ----

    private void routes() {
        // account
        on("front/member/anon/login", r -> session(r, checkLogin(r.need("phone", "请输入手机号码"), r.need("password", "请输入密码"))));
        on("front/member/anon/signCode", r -> sendSms(r, "sign"));
        on("front/member/anon/passwordCode", r -> sendSms(r, "password"));
        on("front/member/anon/phoneCode", r -> sendSms(r, "phone"));
        on("front/member/anon/sign", r -> {
            String phone = phone(r.s("phone"));
            if (find(members, "phone", phone) != null) throw fail("该手机号已注册");
            checkSms(phone, r.s("code"), r.s("ticket"), "sign");
            JsonObject m = newMember(phone, r.s("inviteCode"));
            permits.put(lng(m, "id"), System.currentTimeMillis() + 30 * MIN);
            return out(m);
        });
        on("front/member/anon/forgetPassword", r -> {
            String phone = phone(r.s("phone"));
            JsonObject m = find(members, "phone", phone);
            if (m == null) throw fail("该手机号未注册");
            checkSms(phone, r.s("code"), r.s("ticket"), "password");
            permits.put(lng(m, "id"), System.currentTimeMillis() + 30 * MIN);
            return out(m);
        });
        on("front/member/anon/password", r -> {
            JsonObject m = find(members, "id", r.s("id"));
            Long until = m == null ? null : permits.get(lng(m, "id"));
            if (until == null || until < System.currentTimeMillis()) throw fail("请先完成手机验证");
            m.addProperty("password", password(r.s("password"), r.s("confirmPassword")));
            permits.remove(lng(m, "id"));
            return out(m);
        });
        on("front/member/memberInfo", r -> out(r.member()));
        on("front/member/logout", r -> {
            if (r.token != null) sessions.remove(r.token);
            r.cookies.add(COOKIE + "=; Path=/; Max-Age=0");
            return m();
        });
        on("front/member/modifyPassword", r -> {
            JsonObject m = r.member();
            if (r.s("oldPassword") == null || !hash(r.s("oldPassword")).equals(str(m, "password"))) throw fail("原密码错误");
            m.addProperty("password", password(r.s("newPassword"), r.s("confirmPassword")));
            return m();
        });
        on("front/member/modifyPhone", r -> {
            JsonObject m = r.member();
            String phone = phone(r.s("newPhone"));
            JsonObject other = find(members, "phone", phone);
            if (other != null && other != m) throw fail("该手机号已被使用");
            checkSms(phone, r.s("code"), r.s("ticket"), "phone");
            m.addProperty("phone", phone);
            return m("phone", phone);
        });
        on("front/member/avatar", r -> {
            JsonObject m = r.member();
            m.addProperty("avatar", r.need("avatar", "头像地址不能为空"));
            return m("avatar", str(m, "avatar"));
        });
        on("front/member/authentication", r -> {
            JsonObject m = r.member();
            String name = r.need("name", "请输入真实姓名"), id = r.s("idCardNo") == null ? "" : r.s("idCardNo").trim().toUpperCase();
            if (!id.matches("\\d{17}[\\dX]")) throw fail("身份证号码格式不正确");
            int sum = 0; // GB 11643 check digit: a number that fails it is refused with false
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return false;
            m.addProperty("realName", name); m.addProperty("idCardNo", id); m.addProperty("identification", 1);
            return true;
        });
        // WeChat (unionId)
        on("front/member/anon/wxloginUnionId", r -> {
            JsonObject m = find(members, "unionId", r.need("unionId", "微信授权失败"));
            return m == null ? m("isBind", false, "member", null) : m("isBind", true, "member", session(r, m));
        });
        on("front/member/anon/wxloginBindUnionId", r -> {
            String phone = phone(r.s("phone"));
            r.need("unionId", "微信授权失败");
            checkSms(phone, r.s("smsCode"), r.s("ticket"), "sign");
            JsonObject m = find(members, "phone", phone);
            if (m == null) {
                m = newMember(phone, null);
                if (r.s("nickName") != null) m.addProperty("nickName", r.s("nickName"));
            }
            return session(r, bindWx(r, m));
        });
        on("front/member/anon/wxloginBindUnLogin", r -> session(r, bindWx(r, checkLogin(r.s("phone"), r.s("password")))));
        on("front/member/wxloginBindLogined", r -> out(bindWx(r, r.member())));
        on("front/member/wxloginUnbind", r -> { r.member().addProperty("unionId", ""); return out(r.me); });
        // member actions
        on("front/member/dirve", r -> {
            r.member();
            if (find(shops, "id", r.s("shopId")) == null) throw fail("请选择预约门店");
            String time = r.need("driveTime", "请选择预约时间");
            try { new SimpleDateFormat("yyyy-M-d H:m").parse(time); } catch (Exception e) { throw fail("预约时间格式不正确"); }
            Object id = store(r, "dirve", "name", r.need("name", "请输入姓名"), "sex", r.s("sex"), "shopId", r.s("shopId"),
                    "driveTime", time, "phone", phone(r.s("phone")), "remark", r.s("remark"), "status", "待确认");
            score(r.me, 3);
            return id;
        });
        on("front/member/wish", r -> {
            r.member();
            Object id = store(r, "wish", "name", r.s("name"), "sex", r.i("sex", 0), "city", r.s("city"), "carInfo",
                    r.need("carInfo", "请填写心愿车型"), "phone", r.s("phone"), "remark", r.s("remark"));
            score(r.me, 4);
            return id;
        });
        on("front/member/sugges", r -> {
            r.member();
            Object id = store(r, "sugges", "sugges", r.need("sugges", "请输入反馈内容"), "imgs", r.s("imgs") == null ? "" : r.s("imgs"));
            score(r.me, 5);
            return id;
        });
        on("front/member/shareCar", r -> { score(r.member(), 6); return m(); });
        on("front/member/shareFriend", r -> { score(r.member(), 8); return m(); });
        on("front/memberRecord/collectAdd", r -> {
            JsonObject c = car(r.need("carId", "车辆不存在"));
            LinkedHashMap<Long, String> mine = collects.computeIfAbsent(lng(r.member(), "id"), k -> new LinkedHashMap<>());
            if (!mine.containsKey(lng(c, "id"))) { mine.put(lng(c, "id"), now()); score(r.me, 7); }
            return m();
        });
        on("front/memberRecord/collectDel", r -> {
            LinkedHashMap<Long, String> mine = collects.computeIfAbsent(lng(r.member(), "id"), k -> new LinkedHashMap<>());
            for (String id : r.need("carId", "请选择要取消的收藏").split(",")) if (!id.trim().isEmpty()) mine.remove(Long.valueOf(id.trim()));
            return true;
        });
        on("front/memberRecord/collectList", r -> {
            List<Long> ids = new ArrayList<>(collects.getOrDefault(lng(r.member(), "id"), new LinkedHashMap<>()).keySet());
            Collections.reverse(ids);
            return page(r, ids.stream().map(id -> {
                JsonObject c = car(id);
                Map<String, Object> info = pick(c, "name", "guidePrice", "salePrice", "discountsPrice", "level");
                info.put("img", u(str(c, "listImgPath")));
                return m("carId", id, "carInfo", info);
            }).collect(Collectors.toList()));
        });
        on("front/member/shops", r -> { r.member(); return shops.stream().map(s -> m("id", str(s, "id"), "name", str(s, "name"))).collect(Collectors.toList()); });
        on("front/member/cities", r -> new ArrayList<>(shops.stream().map(s -> str(s, "city")).collect(Collectors.toCollection(TreeSet::new))));
        on("front/memberRecord/scoreRecord", r -> {
            long id = lng(r.member(), "id");
            List<JsonObject> mine = scores.stream().filter(s -> lng(s, "memberId") == id).collect(Collectors.toList());
            Collections.reverse(mine);
            List<Map<String, Object>> rows = page(r, mine.stream().map(s -> pick(s, "type", "changeScore", "createTime")).collect(Collectors.toList()));
            return m("total", scoreTotal(id), "list", scorePagesWithoutList && rows.isEmpty() ? null : rows);
        });
        on("front/memberRecord/rechargeOpen", r -> page(r, cardTrades(r, r.s("cardId")).stream().filter(t -> lng(t, "type") == 1 || lng(t, "type") == 4)
                .map(t -> pick(t, "id", "type", "money", "payTime")).collect(Collectors.toList())));
        on("front/memberRecord/tradeRecord", r -> page(r, cardTrades(r, r.s("cardId")).stream()
                .map(t -> pick(t, "id", "type", "money", "payTime")).collect(Collectors.toList())));
        on("front/memberRecord/tradeDetail", r -> {
            JsonObject t = find(cardTrades(r, str(r.member(), "cardId")), "id", r.s("tradeId"));
            if (t == null) throw fail("交易记录不存在");
            return pick(t, "innerNo", "money", "accountPayMoney", "payType", "amount", "payTime", "details");
        });
        on("front/member/scoreMallToken", r -> {
            String t = token();
            mallTokens.put(t, lng(r.member(), "id"));
            return t;
        });
        on("ali/key/code", r -> {
            r.member();
            String dir = r.s("dir") == null ? "" : r.s("dir").replaceAll("^/+|/+$", "");
            return m("accessid", "STUB-ACCESS-ID", "accesskey", "stub-access-key", "host", url() + (dir.isEmpty() ? "" : "/" + dir), "signature", token());
        });
        on("front/common/anon/version", r -> pick(cfg, "version", "forceDownload", "versionDesc"));
        on("front/common/anon/scoreMallDomain", r -> {
            if (mallDomainDown) throw fail("积分商城暂不可用");
            return m("value", url() + "/html/index.html");
        });
        // catalogue
        on("fbroadcast/anon/list", r -> {
            String city = city(r.s("city"));
            return banners.stream().filter(b -> city == null || str(b, "city").isEmpty() || str(b, "city").equals(city))
                    .sorted(Comparator.comparingLong(b -> lng(b, "sort"))).map(b -> {
                        Map<String, Object> o = pick(b, "title", "skipType", "protogenMethod", "protogenParams");
                        o.put("imgPath", u(str(b, "imgPath"))); o.put("linkUrl", u(str(b, "linkUrl")));
                        return o;
                    }).collect(Collectors.toList());
        });
        on("fcar/anon/getFirstPageHotCars", r -> {
            String city = city(r.s("cityName"));
            return page(r, cars.stream().filter(c -> lng(c, "isSystemHot") == 1 && inCity(c, city)).map(this::hot).collect(Collectors.toList()));
        });
        on("fcar/anon/detail", r -> {
            JsonObject c = car(r.need("id", "车辆不存在"));
            if (r.me != null) {
                LinkedList<Long> h = history.computeIfAbsent(lng(r.me, "id"), k -> new LinkedList<>());
                h.remove(lng(c, "id"));
                h.addFirst(lng(c, "id"));
            }
            return detail(c, r);
        });
        on("fcar/anon/getBrowseHistory", r -> r.me == null ? new ArrayList<>() : page(r, history.getOrDefault(lng(r.me, "id"), new LinkedList<>()).stream().map(id -> {
            JsonObject c = car(id);
            Map<String, Object> o = pick(c, "id", "name", "guidePrice", "financePlanes");
            o.put("listImgPath", u(str(c, "listImgPath")));
            return o;
        }).collect(Collectors.toList())));
        on("fcar/anon/getCarListByRecommendTag", r -> {
            long tag = r.i("recommendTag", 0);
            return page(r, cars.stream().filter(c -> strs(c, "recommendTags").contains(String.valueOf(tag)) || (tag == 4 && lng(c, "discountsPrice") > 0))
                    .map(c -> detail(c, r)).collect(Collectors.toList()));
        });
        on("fcar/anon/getAllConfigure", r -> car(r.need("id", "车辆不存在")).get("configure"));
        on("fcar/anon/getSuperDiscountsTags", r -> cars.stream().map(c -> lng(c, "discountsPrice")).filter(d -> d > 0).distinct()
                .sorted(Comparator.reverseOrder()).limit(8)
                .map(d -> BigDecimal.valueOf(d).divide(BigDecimal.valueOf(1_000_000)).stripTrailingZeros().toPlainString()).collect(Collectors.toList()));
        on("fcar/anon/getBrandConfig", r -> brands.stream().sorted(Comparator.comparing((JsonObject b) -> str(b, "headChar")).thenComparing(b -> str(b, "name")))
                .map(b -> m("id", lng(b, "id"), "value", str(b, "name"), "imgPath", u(str(b, "logo")))).collect(Collectors.toList()));
        on("fcar/anon/getCarsSortByHeadChar", r -> brands.stream().sorted(Comparator.comparing((JsonObject b) -> str(b, "headChar")).thenComparing(b -> str(b, "name")))
                .map(b -> m("brandHeadChar", str(b, "headChar"), "brandId", lng(b, "id"), "brandName", str(b, "name"),
                        "carInfos", cars.stream().filter(c -> lng(c, "brandId") == lng(b, "id")).map(this::base).collect(Collectors.toList())))
                .filter(g -> !((List<?>) g.get("carInfos")).isEmpty()).collect(Collectors.toList()));
        on("fcar/anon/getCarInfosByBrand", r -> { String b = r.need("brandId", "品牌不存在"); return carPage(r, c -> str(c, "brandId").equals(b)); });
        on("fcar/anon/getCarsFromSearchPage", r -> carPage(r, c -> search(c, r.s("param"))));
        on("fcar/anon/getCarsByParams", r -> { JsonObject f = conditions(r.s("jsonParam")); return carPage(r, c -> matches(c, f)); });
        on("fcar/anon/sizeByParams", r -> { JsonObject f = conditions(r.s("jsonParam")); return cars.stream().filter(c -> matches(c, f)).count(); });
        on("fcar/anon/getCarsByFinancePlane", r -> carPage(r, c -> finance(c, r)));
        on("fcar/anon/sizeCarsByFinancePlane", r -> cars.stream().filter(c -> finance(c, r)).count());
        on("fselectpage/anon/getSelectParams", r -> groups.stream().map(g -> {
            JsonObject o = g.deepCopy();
            for (JsonElement e : o.getAsJsonArray("configss")) {
                JsonObject ch = e.getAsJsonObject();
                ch.addProperty("imgPath", u(str(ch, "imgPath"))); ch.addProperty("redImgPath", u(str(ch, "redImgPath")));
            }
            return o;
        }).collect(Collectors.toList()));
        on("fSysConfig/anon/getServiceCharge", r -> list(cfg, "tiers").stream().map(t -> pick(t, "priceRange", "serviceCharge")).collect(Collectors.toList()));
        on("newslist/anon/list", r -> page(r, news.stream().map(n -> m("title", str(n, "title"), "imgPath", u(str(n, "imgPath")),
                "list", list(n, "list").stream().map(a -> {
                    Map<String, Object> o = pick(a, "title", "publicTime", "publicCompany");
                    o.put("urlPath", u(str(a, "urlPath"))); o.put("imgPath", u(str(a, "imgPath")));
                    return o;
                }).collect(Collectors.toList()))).collect(Collectors.toList())));
        // shops
        on("fshop/anon/list", r -> {
            Long carId = r.l("carId");
            String city = city(r.s("cityName"));
            JsonObject c = carId == null ? null : car(carId);
            return page(r, shopList(shops.stream().filter(s -> c != null ? sells(s, c) : city == null || str(s, "city").equals(city)).collect(Collectors.toList()), r));
        });
        on("fshop/anon/detail", r -> {
            JsonObject s = find(shops, "id", r.s("id"));
            if (s == null) throw fail("门店不存在");
            Map<String, Object> o = pick(s, "id", "name", "province", "city", "area", "addressDetail", "shopPhone", "longitude", "latitude", "shopIntroduction");
            o.put("imgPath", pics(s, "imgPaths"));
            o.put("distance", distance(s, r));
            return o;
        });
        on("fshop/anon/getShopCars", r -> {
            JsonObject s = find(shops, "id", r.s("id"));
            if (s == null) throw fail("门店不存在");
            return carPage(r, c -> sells(s, c));
        });
    }
}
