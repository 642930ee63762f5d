// Stand-in for the app's backend server: the UserApi/DownloadApi endpoints over HTTP (JDK HttpServer + Gson), answering HttpBean envelopes from an in-memory store seeded from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>，。！]+");
    static final String WP_FULL = "oss-cn-zhangjiakou/wallpaper/", WP_MIN = "wallpaper/min/";
    /** Tracks of a "post" link: format, file, title, kind (v = video with audio, vo = video only, a = audio, s = subtitle). */
    static final String[][] TRACKS = {{"720p", "sample.mp4", "720P 有音频 mp4", "v"}, {"720p-v", "video.mp4", "720P 仅视频 mp4", "vo"},
            {"m4a", "audio.m4a", "音频 m4a", "a"}, {"zh", "subtitle.srt", "中文字幕 srt", "s"}};
    static final String[] PICTURE = {"png", "picture.png", "图片 png", "p"};

    static final class Account {
        long id;
        String areaCode, phone, password, nickname, avatarUrl, openId, unionid, status, memberExpiredDate;
        double flow;
        int availableDownCount, adWatched;
        boolean guideSeen;
    }

    record Req(String arg, JsonObject body, Headers headers, String host) {
        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(int def, String... keys) {
            for (String k : keys) try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException ignored) { }
            return def;
        }
    }

    private record Code(String value, long expires) { }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final JsonObject data;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> records = new HashMap<>();
    /** Heartbeats received per download session (links post/session). */
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId, nextRecordId = 1;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start: " + e, e);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8866));
        System.out.println("[backend] listening on http://127.0.0.1:" + s.port() + " (port " + s.port() + ")");
        new CountDownLatch(1).await();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: makes the account a member (paying its open orders) or takes membership away. */
    public synchronized void setMemberPaid(String phone, boolean paid) {
        Account a = accounts.stream().filter(x -> phone.equals(x.phone) || phone.equals(x.areaCode + "-" + x.phone)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no account " + phone));
        if (!paid) {
            a.status = "0";
            a.memberExpiredDate = null;
            return;
        }
        LocalDate from = isMember(a) ? LocalDate.parse(a.memberExpiredDate) : LocalDate.now();
        int days = 0;
        for (JsonObject o : orders)
            if (o.get("accountId").getAsLong() == a.id && "0".equals(o.get("status").getAsString())) {
                o.addProperty("status", "1");
                JsonObject p = product(o.get("settingId").getAsInt());
                days += p.get("days").getAsInt();
                a.availableDownCount += p.get("downCount").getAsInt();
                a.flow += p.get("flow").getAsDouble();
            }
        a.status = "1";
        a.memberExpiredDate = from.plusDays(days > 0 ? days : 30).toString();
        log("account " + a.areaCode + "-" + a.phone + " set paid, member until " + a.memberExpiredDate);
    }

    /** The heartbeats the app sent for the sessions of its post/session downloads. */
    public int heartbeats() {
        return heartbeats.values().stream().mapToInt(Integer::intValue).sum();
    }

    /** Test hook: the last SMS code sent to a phone ("13800000000" or "86-13800000000"), or null. */
    public String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    private BackendServer(int port) throws IOException {
        Media.dir();
        data = loadData();
        for (JsonElement e : data.getAsJsonArray("accounts")) accounts.add(GSON.fromJson(e, Account.class));
        nextId = accounts.stream().mapToLong(a -> a.id).max().orElse(10000) + 1;
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        log("started on port " + port() + ", media in " + Media.dir());
    }

    private static JsonObject loadData() throws IOException {
        String prop = System.getProperty("backend.data");
        Path file = prop != null ? Path.of(prop) : null;
        for (Path p = Path.of("").toAbsolutePath(); file == null && p != null; p = p.getParent())
            if (Files.isRegularFile(p.resolve("stubs/backend/data.json"))) file = p.resolve("stubs/backend/data.json");
        if (file != null) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new FileNotFoundException("stubs/backend/data.json");
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }

    private static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring(7));
                return;
            }
            JsonObject body;
            try {
                body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Function<Req, JsonObject> h = routes.get(path);
            String arg = null;
            for (String k : routes.keySet())
                if (h == null && k.endsWith("/") && path.startsWith(k) && path.length() > k.length()) {
                    h = routes.get(k);
                    arg = path.substring(k.length());
                }
            JsonObject reply;
            if (h == null) reply = fail("404", "接口不存在：" + path);
            else synchronized (this) {
                reply = h.apply(new Req(arg, body, ex.getRequestHeaders(), host == null ? "127.0.0.1:" + port() : host));
            }
            reply = abs(reply, "http://" + (host == null ? "127.0.0.1:" + port() : host)).getAsJsonObject();
            if (reply.has("data") && !reply.get("data").isJsonNull()) reply.addProperty("dataJson", GSON.toJson(reply.get("data")));
            log(ex.getRequestMethod() + " " + path + " " + body + " -> code " + reply.get("code").getAsString()
                    + (reply.has("downloadCode") ? " downloadCode " + reply.get("downloadCode").getAsString() : "") + " " + reply.get("message").getAsString());
            send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail("1005", "服务异常")).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) ex.getResponseBody().write(bytes);
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        byte[] bytes = mediaBytes(name);
        log(ex.getRequestMethod() + " /media/" + name + " -> " + (bytes == null ? "404" : bytes.length + " bytes"));
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        else if (range.matches() && Long.parseLong(range.group(1)) < bytes.length) {
            // A byte range (the app's ranged downloads): 206 with the part and Content-Range.
            int from = Integer.parseInt(range.group(1)), to = range.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(bytes.length - 1, Long.parseLong(range.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            ex.getResponseHeaders().set("Content-Type", Media.type(name));
            ex.sendResponseHeaders(206, to - from + 1);
            ex.getResponseBody().write(bytes, from, to - from + 1);
        } else send(ex, 200, name.startsWith("post/") ? "text/html; charset=utf-8" : Media.type(name), bytes);
    }

    /** Bytes of a file the server serves under /media/, or null. */
    private byte[] mediaBytes(String name) throws IOException {
        if (Media.FILES.contains(name)) return Files.readAllBytes(Media.dir().resolve(name));
        if (name.matches("image/[\\w-]+\\.png")) {
            String n = name.substring(6);
            int[] wh = n.startsWith("banner") ? new int[]{720, 280} : n.startsWith("popup") ? new int[]{540, 720} : n.startsWith("avatar") ? new int[]{128, 128} : new int[]{256, 256};
            return Media.png(n, wh[0], wh[1]);
        }
        JsonObject w = wallpaper(name);
        if (w != null) return name.startsWith(WP_MIN) ? Media.png("wallpaper-" + w.get("id"), 120, 213) : Media.png("wallpaper-" + w.get("id"), 360, 640);
        if (name.startsWith("post/") && post(name.substring(5)) != null) {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>示例作品 " + name.substring(5) + "</title></head><body>");
            for (String[] t : post(name.substring(5))) b.append("<p><a href=\"/media/").append(t[1]).append("\">").append(t[2]).append("</a></p>");
            return b.append("</body></html>").toString().getBytes(UTF_8);
        }
        return null;
    }

    // ---- envelope ----

    static JsonObject ok(String message, Object payload) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("message", message);
        if (payload != null) r.add("data", payload instanceof JsonElement e ? e : GSON.toJsonTree(payload));
        return r;
    }

    static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    /** A copy of the tree where every string starting with /media/ gets the server's base URL in front. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonPrimitive()) {
            String s = e.getAsJsonPrimitive().isString() ? e.getAsString() : "";
            return s.startsWith("/media/") ? new JsonPrimitive(base + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, base));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), abs(x.getValue(), base));
        return o;
    }

    // ---- endpoints ----

    private void routes() {
        routes.put("/us/sms/code/message/login", q -> sendCode(q, "login", true));
        routes.put("/us/sms/code/register", q -> sendCode(q, "register", false));
        routes.put("/us/sms/code/forgot/password", q -> sendCode(q, "forgot", true));
        routes.put("/us/sms/code/change/password", q -> sendCode(q, "change", true));
        routes.put("/us/sms/code/we_chat/unbundle", q -> sendCode(q, "unbind", true));
        routes.put("/us/sms/code/log/out/user", q -> sendCode(q, "logout", true));
        routes.put("/us/sms/code/bind/mobile", q -> sendCode(q, "bind", null));
        routes.put("/us/password/login", q -> {
            Account a = find(q);
            if (a == null) return fail("1101", "该手机号未注册");
            if (a.password == null || !a.password.equals(q.s("password"))) return fail("1102", "账号或密码错误");
            return login(a, "登录成功");
        });
        routes.put("/us/phone/login", q -> {
            Account a = find(q);
            if (a == null) return fail("1101", "该手机号未注册");
            return checkCode(q, "login") ? login(a, "登录成功") : badCode();
        });
        routes.put("/us/new/register/phone", q -> {
            if (!q.s("mobilePhone").matches("\\d{5,15}")) return fail("1001", "请输入正确的手机号");
            if (find(q) != null) return fail("1103", "该手机号已注册");
            if (!validPassword(q)) return fail("1104", "密码长度需为6-20位");
            return checkCode(q, "register") ? login(create(q, q.s("password")), "注册成功") : badCode();
        });
        routes.put("/us/forgot/password", q -> {
            Account a = find(q);
            if (a == null) return fail("1101", "该手机号未注册");
            if (!validPassword(q)) return fail("1104", "密码长度需为6-20位");
            if (!checkCode(q, "forgot")) return badCode();
            a.password = q.s("password");
            return ok("密码重置成功，请使用新密码登录", null);
        });
        routes.put("/us/member/new/change/password", q -> member(q, a -> {
            if (find(q) != a) return fail("1105", "手机号与当前账号不一致");
            if (!validPassword(q)) return fail("1104", "密码长度需为6-20位");
            if (!checkCode(q, "change")) return badCode();
            a.password = q.s("password");
            return ok("密码修改成功", null);
        }));
        routes.put("/us/we_chat/unbundle", q -> member(q, a -> {
            if (find(q) != a) return fail("1105", "手机号与当前账号不一致");
            if (a.openId == null) return fail("1106", "当前账号未绑定微信");
            if (!checkCode(q, "unbind")) return badCode();
            a.openId = a.unionid = null;
            return ok("解绑成功", user(a));
        }));
        routes.put("/us/log/out/user", q -> member(q, a -> {
            if (find(q) != a) return fail("1105", "手机号与当前账号不一致");
            if (!checkCode(q, "logout")) return badCode();
            accounts.remove(a);
            tokens.values().removeIf(id -> id == a.id);
            records.remove(a.id);
            return ok("账号已注销", null);
        }));
        routes.put("/us/new/we/chat/login/", q -> {
            // The stand-in cannot ask WeChat to verify an authorization code: it treats the code as the openId.
            Account a = accounts.stream().filter(x -> q.arg().equals(x.openId)).findFirst().orElse(null);
            if (a != null) {
                JsonObject r = login(a, "登录成功");
                r.getAsJsonObject("data").addProperty("openId", a.openId);
                r.getAsJsonObject("data").addProperty("unionid", a.unionid);
                return r;
            }
            for (JsonElement e : data.getAsJsonArray("wechatUsers"))
                if (q.arg().equals(e.getAsJsonObject().get("openId").getAsString())) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", 0);
                    d.add("openId", e.getAsJsonObject().get("openId"));
                    d.add("unionid", e.getAsJsonObject().get("unionid"));
                    return ok("请绑定手机号", d);
                }
            return fail("1201", "微信登录失败：无法向微信验证授权码");
        });
        routes.put("/us/bind/mobile", q -> {
            String openId = q.s("openId"), unionid = q.s("unionid");
            if (openId.isEmpty()) return fail("1202", "缺少微信授权信息");
            if (accounts.stream().anyMatch(x -> openId.equals(x.openId))) return fail("1203", "该微信已绑定其他账号");
            if (!q.s("mobilePhone").matches("\\d{5,15}")) return fail("1001", "请输入正确的手机号");
            Account a = find(q);
            if (a != null && a.openId != null) return fail("1204", "该手机号已绑定其他微信");
            if (!checkCode(q, "bind")) return badCode();
            if (a == null) a = create(q, null);
            a.openId = openId;
            a.unionid = unionid.isEmpty() ? null : unionid;
            return login(a, "绑定成功");
        });
        routes.put("/us/member/info", q -> member(q, a -> ok("成功", user(a))));
        routes.put("/us/member/account", q -> member(q, a -> ok("成功", account(a))));
        routes.put("/us/member/new/info/change", q -> member(q, a -> {
            String n = q.s("nickname");
            if (n.isEmpty() || n.length() > 20) return fail("1301", "昵称长度需为1-20个字符");
            a.nickname = n;
            return ok("修改成功", user(a));
        }));
        routes.put("/us/new/guide/the/figure", q -> {
            Account a = auth(q);
            if (a != null) a.guideSeen = true;
            return ok("成功", null);
        });
        routes.put("/us/member/download/record/page", q -> member(q, a -> {
            List<JsonObject> list = new ArrayList<>(records.getOrDefault(a.id, List.of()));
            java.util.Collections.reverse(list);
            return ok("成功", page(list, q));
        }));
        routes.put("/us/member/download/record/delete", q -> member(q, a -> {
            Set<Integer> ids = new HashSet<>();
            JsonElement e = q.body().has("ids") ? q.body().get("ids") : q.body().get("id");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsInt());
            else if (e != null && !e.isJsonNull()) for (String s : e.getAsString().split(",")) if (s.trim().matches("\\d+")) ids.add(Integer.parseInt(s.trim()));
            if (ids.isEmpty()) return fail("1401", "请选择要删除的记录");
            List<JsonObject> mine = records.getOrDefault(a.id, new ArrayList<>());
            int before = mine.size();
            mine.removeIf(r -> ids.contains(r.get("id").getAsInt()));
            return ok("已删除" + (before - mine.size()) + "条记录", null);
        }));
        routes.put("/us/notice/page", q -> ok("成功", data.get("bulletins")));
        routes.put("/us/home/page/popup/window/page", q -> {
            JsonObject p = data.getAsJsonObject("popup");
            return ok("成功", p != null && p.get("enabled").getAsBoolean() ? p : null);
        });
        routes.put("/us/slideshow/page/", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("banners")) if (q.arg().equals(e.getAsJsonObject().get("type").getAsString())) out.add(e);
            return ok("成功", out);
        });
        routes.put("/us/role/info/", q -> {
            for (JsonElement e : data.getAsJsonArray("roles")) if (q.arg().equals(e.getAsJsonObject().get("id").getAsString())) return ok("成功", e);
            return fail("1501", "角色不存在");
        });
        routes.put("/us/new/android/version/control", q -> ok("成功", data.get("controls")));
        routes.put("/newanalysisDowload/uploadHome/query", q -> {
            int oneId = q.i(1, "oneId"), rowSize = data.get("homeRowSize").getAsInt();
            JsonArray rows = new JsonArray();
            for (JsonElement t : data.getAsJsonArray("themes")) {
                if (t.getAsJsonObject().get("oneId").getAsInt() != oneId) continue;
                List<JsonObject> list = wallpapers(oneId, t.getAsJsonObject().get("twoId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("name", t.getAsJsonObject().get("name"));
                row.add("list", GSON.toJsonTree(list.subList(0, Math.min(rowSize, list.size()))));
                if (!list.isEmpty()) rows.add(row);
            }
            return ok("成功", rows);
        });
        routes.put("/newanalysisDowload/uploadHome/queryByTwoIdInfo", q -> ok("成功", page(wallpapers(q.i(0, "oneId", "ondId"), q.i(-1, "twoId")), q)));
        routes.put("/us/new/recharge/setting/query", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("products"))
                if (q.s("type").isEmpty() || q.s("type").equals(e.getAsJsonObject().get("type").getAsString())) out.add(e);
            return ok("成功", out);
        });
        routes.put("/us/pay/new/order", q -> member(q, a -> order(a, q)));
        routes.put("/us/pay/whether/watch/advertising", q -> member(q, a -> {
            int limit = data.get("adWatchLimit").getAsInt();
            if (a.adWatched >= limit) return fail("1601", "今日观看广告次数已用完");
            JsonObject d = new JsonObject();
            d.addProperty("watched", a.adWatched);
            d.addProperty("limit", limit);
            return ok("可以观看广告获取下载次数", d);
        }));
        routes.put("/nico/session", q -> {
            String session = q.s("session");
            if (!heartbeats.containsKey(session)) return fail("2005", "会话不存在");
            heartbeats.merge(session, 1, Integer::sum);
            return ok("成功", null);
        });
        routes.put("/newanalysisDowload/mobileAppFile/downloadFileOne", q -> member(q, a -> parse(q, a, "")));
        routes.put("/newanalysisDowload/mobileAppFile/downloadFileTwo", q -> member(q, a -> parse(q, a, q.s("resolution"))));
        routes.put("/newanalysisDowload/mobileAppFile/downloadWallpaper", q -> member(q, a -> {
            if (wallpaper(selfMedia(q)) == null) return fail("2002", "暂不支持解析该链接");
            JsonObject r = parse(q, a, "");
            if (r.has("downloadCode") && "500".equals(r.get("downloadCode").getAsString())) r.addProperty("code", "500");
            return r;
        }));
    }

    // ---- accounts ----

    private static String area(Req q) {
        String a = q.s("areaCode").replaceAll("\\D", "");
        return a.isEmpty() ? "86" : a;
    }

    private Account find(Req q) {
        String area = area(q), phone = q.s("mobilePhone");
        return accounts.stream().filter(a -> a.areaCode.equals(area) && a.phone.equals(phone)).findFirst().orElse(null);
    }

    private static boolean validPassword(Req q) {
        return q.s("password").length() >= 6 && q.s("password").length() <= 20;
    }

    private Account create(Req q, String password) {
        Account a = new Account();
        a.id = nextId++;
        a.areaCode = area(q);
        a.phone = q.s("mobilePhone");
        a.password = password;
        a.nickname = "用户" + a.phone.substring(Math.max(0, a.phone.length() - 4));
        a.avatarUrl = "/media/image/avatar-" + a.id + ".png";
        a.status = "0";
        JsonObject role = data.getAsJsonArray("roles").get(0).getAsJsonObject();
        a.availableDownCount = role.get("availableDownCount").getAsInt();
        a.flow = role.get("flow").getAsDouble();
        accounts.add(a);
        log("account created: " + a.id + " " + a.areaCode + "-" + a.phone);
        return a;
    }

    private JsonObject login(Account a, String message) {
        String token = hex(16);
        tokens.put(token, a.id);
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        d.addProperty("token", token);
        d.addProperty("nickname", a.nickname);
        d.addProperty("mobilePhone", a.phone);
        return ok(message, d);
    }

    private Account auth(Req q) {
        Long id = tokens.get(String.valueOf(q.headers().getFirst("Access-Token")));
        return id == null ? null : accounts.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    private JsonObject member(Req q, Function<Account, JsonObject> f) {
        Account a = auth(q);
        return a == null ? fail("4000", "登录已过期，请重新登录") : f.apply(a);
    }

    private static boolean isMember(Account a) {
        if ("0".equals(a.status) || a.status == null) return false;
        if (a.memberExpiredDate != null && LocalDate.parse(a.memberExpiredDate).isBefore(LocalDate.now())) {
            a.status = "0";
            return false;
        }
        return true;
    }

    private static JsonObject account(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("status", isMember(a) ? a.status : "0");
        o.addProperty("memberExpiredDate", a.memberExpiredDate);
        o.addProperty("flow", a.flow);
        o.addProperty("availableDownCount", a.availableDownCount);
        return o;
    }

    private static JsonObject user(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("nickname", a.nickname);
        o.addProperty("areaCode", a.areaCode);
        o.addProperty("mobilePhone", a.phone);
        o.addProperty("avatarUrl", a.avatarUrl);
        o.addProperty("openId", a.openId);
        o.addProperty("unionid", a.unionid);
        o.addProperty("weChatBound", a.openId != null);
        account(a).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private JsonObject sendCode(Req q, String purpose, Boolean registered) {
        String key = area(q) + "-" + q.s("mobilePhone");
        if (!q.s("mobilePhone").matches("\\d{5,15}")) return fail("1001", "请输入正确的手机号");
        if (Boolean.TRUE.equals(registered) && find(q) == null) return fail("1101", "该手机号未注册");
        if (Boolean.FALSE.equals(registered) && find(q) != null) return fail("1103", "该手机号已注册");
        // The code is only stored and printed to the log; no SMS is sent, so tests read it back
        // through lastSmsCode instead of a phone.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + "|" + key, new Code(code, System.currentTimeMillis() + 5 * 60_000));
        lastCodes.put(key, code);
        lastCodes.put(q.s("mobilePhone"), code);
        log("SMS code for " + key + ": " + code + " (" + purpose + ")");
        return ok("验证码已发送", null);
    }

    private boolean checkCode(Req q, String purpose) {
        String key = purpose + "|" + area(q) + "-" + q.s("mobilePhone");
        Code c = codes.get(key);
        if (c == null || !c.value().equals(q.s("verifyCode")) || c.expires() < System.currentTimeMillis()) return false;
        codes.remove(key);
        return true;
    }

    private static JsonObject badCode() {
        return fail("1107", "验证码错误或已过期");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static JsonArray page(List<JsonObject> all, Req q) {
        int page = Math.max(1, q.i(1, "page", "pageNum", "current")), size = Math.max(1, q.i(15, "size", "pageSize", "limit"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    // ---- wallpapers, products, orders ----

    private List<JsonObject> wallpapers(int oneId, int twoId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("wallpapers")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("twoId").getAsInt() != twoId || (oneId > 0 && w.get("oneId").getAsInt() != oneId)) continue;
            JsonObject o = w.deepCopy();
            o.addProperty("url", "/media/" + WP_FULL + w.get("id") + ".png");
            o.addProperty("urlMin", "/media/" + WP_MIN + w.get("id") + ".png");
            out.add(o);
        }
        return out;
    }

    private JsonObject wallpaper(String name) {
        if (name == null || !name.endsWith(".png")) return null;
        String id = name.startsWith(WP_FULL) ? name.substring(WP_FULL.length()) : name.startsWith(WP_MIN) ? name.substring(WP_MIN.length()) : "";
        for (JsonElement e : data.getAsJsonArray("wallpapers"))
            if ((e.getAsJsonObject().get("id").getAsString() + ".png").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject product(int id) {
        for (JsonElement e : data.getAsJsonArray("products")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject order(Account a, Req q) {
        JsonObject p = product(q.i(-1, "settingId"));
        int payType = q.i(0, "payType");
        if (p == null) return fail("1701", "商品不存在");
        if (payType < 0 || payType > 2) return fail("1702", "不支持的支付方式"); // 1 WeChat, 0 (the app's value) or 2 Alipay
        String no = "TS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orders.size() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("accountId", a.id);
        o.addProperty("orderNo", no);
        o.add("settingId", p.get("id"));
        o.add("title", p.get("title"));
        o.add("amount", p.get("sellPrice"));
        o.addProperty("payType", payType);
        o.addProperty("status", "0");
        o.addProperty("createTime", LocalDateTime.now().format(TIME));
        orders.add(o);
        log("order " + no + " created for " + a.id + ": " + p.get("title").getAsString() + ", never paid");
        JsonObject d = o.deepCopy();
        d.remove("accountId");
        if (payType == 1) {
            // The WeChat Pay fields are fixed placeholders, and noncestr and sign are random hex;
            // the sign is not computed from the other fields, so the WeChat Pay SDK cannot check
            // it the way it checks a real prepay response.
            d.addProperty("appid", "wx_stand_in");
            d.addProperty("partnerid", "stand_in");
            d.addProperty("prepayid", "wx" + no);
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", hex(16));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", hex(16));
        } else {
            // The Alipay order string has no sign or sign_type parameters, which Alipay's app
            // payment SDK expects in a real order string, so it only carries the order number,
            // amount and title.
            d.addProperty("orderInfo", "app_id=stand_in&out_trade_no=" + no + "&total_amount=" + p.get("sellPrice").getAsString() + "&subject=" + p.get("title").getAsString());
        }
        return ok("下单成功", d);
    }

    // ---- link parsing ----

    /** Path under /media/ of the first link in the "url" key when it points at this server, "" for other links, null for no link. */
    private static String selfMedia(Req q) {
        Matcher m = LINK.matcher(q.s("url"));
        if (!m.find()) return null;
        try {
            URI u = URI.create(m.group());
            String host = u.getHost(), self = URI.create("http://" + q.host()).getHost();
            boolean mine = host != null && (host.equals("127.0.0.1") || host.equals("localhost") || host.equals(self));
            return mine && u.getPath() != null && u.getPath().startsWith("/media/") ? u.getPath().substring(7) : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Tracks of a post link by its name, or null for an unknown post. */
    private static List<String[]> post(String name) {
        return switch (name) {
            case "all", "server" -> List.of(TRACKS);
            case "muxed" -> List.of(TRACKS[0], TRACKS[2]);
            case "album" -> List.of(PICTURE, TRACKS[0]);
            default -> null;
        };
    }

    private long size(String file) {
        try {
            byte[] b = mediaBytes(file);
            return b == null ? 0 : b.length;
        } catch (IOException e) {
            return 0;
        }
    }

    private JsonObject oss(String file, String subtitle) {
        JsonObject o = new JsonObject();
        o.addProperty("downloadAddress", "/media/" + file);
        o.addProperty("downloadExt", file.substring(file.lastIndexOf('.') + 1));
        o.addProperty("contentLength", size(file));
        if (subtitle != null) {
            o.addProperty("subtitleAddress", "/media/" + subtitle);
            o.addProperty("subtitleExt", subtitle.substring(subtitle.lastIndexOf('.') + 1));
        }
        return o;
    }

    private static JsonObject real(String[] t, boolean withUrl) {
        JsonObject o = new JsonObject();
        if (withUrl) o.addProperty("url", "/media/" + t[1]);
        o.addProperty("ext", t[1].substring(t[1].lastIndexOf('.') + 1));
        o.addProperty("itemTitle", t[2]);
        o.addProperty("format", t[0]);
        o.addProperty("videoOnly", "vo".equals(t[3]));
        return o;
    }

    /** downloadFileOne (resolution "") and downloadFileTwo: resolves a link to this server's media per the app's downloadCode cases. */
    private JsonObject parse(Req q, Account a, String resolution) {
        String name = selfMedia(q), link = q.s("url"), code, msg = "解析成功", thumb = "/media/thumb.png";
        if (name == null) return fail("2001", "请输入正确的链接");
        Matcher m = LINK.matcher(link);
        link = m.find() ? m.group() : link;
        JsonElement out;
        JsonObject wp = wallpaper(name);
        List<String[]> tracks = name.startsWith("post/") ? post(name.substring(5)) : null;
        if (wp != null || (Media.FILES.contains(name) && !name.equals("video.mp4"))) {
            if (wp != null && "1".equals(wp.get("downloadType").getAsString()) && !isMember(a)) return fail("2004", "该壁纸为会员专享，请先开通会员");
            code = "0";
            out = new JsonArray();
            out.getAsJsonArray().add(oss(name, null));
            if (name.endsWith(".png")) thumb = "/media/" + name;
        } else if (name.equals("video.mp4")) {
            code = "1";
            JsonObject r = real(TRACKS[1], true);
            r.addProperty("audio", "/media/audio.m4a");
            out = new JsonArray();
            out.getAsJsonArray().add(r);
        } else if (name.equals("post/fragments") || name.equals("post/session")) {
            // Code 1: a video in fragments (concatenated by the app), or a video whose download
            // needs its session kept alive (api_url/api_data: the app posts heartbeats while it downloads).
            code = "1";
            JsonObject r = real(TRACKS[0], !name.equals("post/fragments"));
            if (name.equals("post/fragments")) {
                JsonArray parts = new JsonArray();
                for (String f : Media.FRAGMENTS) parts.add("/media/" + f);
                r.add("fragments", parts);
            } else {
                String session = "s" + nextRecordId;
                heartbeats.put(session, 0);
                r.addProperty("api_url", "http://" + q.host() + "/nico/session");
                r.addProperty("api_data", "{\"session\":\"" + session + "\"}");
            }
            out = new JsonArray();
            out.getAsJsonArray().add(r);
        } else if (tracks == null) {
            return fail("2002", "暂不支持解析该链接");
        } else if (name.equals("post/album")) {
            code = "5";
            out = new JsonArray();
            for (String[] t : tracks) out.getAsJsonArray().add(real(t, true));
        } else if (resolution.isEmpty()) {
            boolean server = name.equals("post/server");
            JsonObject all = new JsonObject();
            double mb = 0;
            for (String k : new String[]{"video", "audio", "sub_list"}) all.add(k, new JsonArray());
            for (String[] t : tracks) {
                all.getAsJsonArray(t[3].startsWith("v") ? "video" : t[3].equals("a") ? "audio" : "sub_list").add(real(t, !server));
                if (t[3].startsWith("v")) mb += size(t[1]) / 1048576.0;
            }
            code = server ? "3" : name.equals("post/muxed") ? "2" : a.flow < mb ? "4" : "6";
            msg = switch (code) {
                case "3" -> "请选择格式，服务器将为您合成";
                case "4" -> "剩余流量不足，高清格式需购买流量";
                default -> "请选择要下载的格式";
            };
            out = all;
        } else {
            String[] v = null, au = null, sub = null;
            for (String[] t : tracks) {
                for (String f : resolution.split("\\+")) if (t[0].equals(f) && !t[3].equals("s")) { if (t[3].equals("a")) au = t; else v = t; }
                if (t[3].equals("s") && t[0].equals(q.s("subtitleType"))) sub = t;
            }
            if (v == null && au == null) return fail("2003", "未找到所选格式：" + resolution);
            out = new JsonArray();
            if (v != null && v[3].equals("vo") && au != null) {
                code = "1";
                JsonObject r = real(v, true);
                r.addProperty("audio", "/media/" + au[1]);
                if (sub != null) r.addProperty("subtitleUrl", "/media/" + sub[1]);
                out.getAsJsonArray().add(r);
            } else {
                code = "0";
                out.getAsJsonArray().add(oss((v != null ? v : au)[1], sub == null ? null : sub[1]));
            }
        }
        if (a.availableDownCount <= 0) {
            JsonObject r = ok("今日下载次数已用完，开通会员或观看广告可获得更多次数", null);
            r.addProperty("downloadCode", "500");
            r.addProperty("downCountStatus", "0");
            return r;
        }
        boolean counts = !code.equals("3");
        if (counts) {
            a.availableDownCount--;
            JsonObject r = new JsonObject();
            r.addProperty("id", nextRecordId++);
            r.addProperty("downloadSource", link);
            r.addProperty("downloadTime", LocalDateTime.now().format(TIME));
            r.addProperty("downloadPicView", thumb);
            records.computeIfAbsent(a.id, k -> new ArrayList<>()).add(r);
        }
        JsonObject r = ok(msg, out);
        r.addProperty("downloadCode", code);
        r.addProperty("downCountStatus", counts ? "1" : "0");
        return r;
    }
}
