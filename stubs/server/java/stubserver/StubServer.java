/*
 * Stand-in for the app's server, which can't be had. Written from the app's requests (the paths,
 * parameters and reply fields its callers use), it keeps its state in memory, starts from
 * stubs/server/seed.json and routes on the path alone. Every reply is HTTP 200 with a JSON body
 * whose "code" is a string; the images and attachment files its replies link to are served from
 * its own address (/img/<name>.png, all one placeholder image beside the seed; /files/<name>).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final int PAGE_SIZE = 10;
    private static final List<String> LOGIN_KEYS = Arrays.asList("lawyerId", "mobile", "name", "isAuth",
            "hasTraderPassword", "bankId", "bankName", "bankType", "bankCardNum", "bankicon", "bankBg", "content");
    private static final List<String> PROFILE_KEYS = Arrays.asList("lawyerId", "mobile", "sexDic", "age", "headUrl",
            "provinceDic", "cityDic", "districtDic", "practiseOrg", "content", "fields", "workAge", "isAuth");
    private static final List<String> BANK_KEYS = Arrays.asList("bankName", "bankType", "bankicon", "bankBg");
    private static final List<String> MEMO_KEYS = Arrays.asList("mid", "custName", "address", "startTime", "scheContent");
    private static final List<String> INCOME_KINDS = Arrays.asList("appoIncome", "videoIncome", "fastVideoIncome",
            "commodityDocIncome", "commoditySpeIncome");
    private static final Map<String, String> COMMODITY_STATES = new HashMap<>();
    static {
        COMMODITY_STATES.put("1", "审核中");
        COMMODITY_STATES.put("2", "已上架");
        COMMODITY_STATES.put("-1", "已下架");
        COMMODITY_STATES.put("3", "已删除");
        COMMODITY_STATES.put("4", "审核未通过");
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    /** Latest code issued by reCaptcha, by mobile: code, sendTime, sendCodePC. */
    private final Map<String, JsonObject> captchas = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject db;
    /** The placeholder that every image URL of the replies serves: placeholder.png beside the seed. */
    private final byte[] image;
    private int serial = 1;

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String seed = System.getProperty("elvfu.seed", "stubs/server/seed.json");
        db = loadSeed(seed);
        image = Files.readAllBytes(Paths.get(seed).resolveSibling("placeholder.png"));
        addRoutes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code reCaptcha last sent to this mobile (what the SMS would carry), or null. */
    public synchronized String lastCode(String mobile) {
        JsonObject c = captchas.get(mobile);
        return c == null ? null : s(c, "sendCode");
    }

    // ---------------------------------------------------------------- seed

    /**
     * Reads the seed, replacing {base} by this server's address, {month} / {month-N} by a month
     * (yyyy-MM) relative to now, and {day+N} / {day-N} by a day (yyyy年MM月dd日); then fills each
     * row of a list with the list's entry in "defaults".
     */
    private JsonObject loadSeed(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).replace("{base}", base);
        Matcher m = Pattern.compile("\\{(month|day)([+-]\\d+)?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar cal = Calendar.getInstance();
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
            boolean month = m.group(1).equals("month");
            if (month) cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.add(month ? Calendar.MONTH : Calendar.DAY_OF_MONTH, n);
            m.appendReplacement(sb, new SimpleDateFormat(month ? "yyyy-MM" : "yyyy年MM月dd日").format(cal.getTime()));
        }
        m.appendTail(sb);
        JsonObject seed = gson.fromJson(sb.toString(), JsonObject.class);
        for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("defaults").entrySet()) {
            for (JsonElement row : seed.getAsJsonArray(d.getKey())) {
                fill(row.getAsJsonObject(), d.getValue().getAsJsonObject());
            }
        }
        for (JsonElement c : seed.getAsJsonArray("commodities")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("attachs")) {
                JsonObject at = a.getAsJsonObject();
                at.addProperty("enclosureSize", (fileBytes(fileName(at)).length + 1023) / 1024 + "KB");
            }
        }
        for (JsonElement r : seed.getAsJsonArray("incomes")) {
            r.getAsJsonObject().addProperty("time", s(r.getAsJsonObject(), "payTime").substring(5, 16));
        }
        return seed;
    }

    private static void fill(JsonObject row, JsonObject defaults) {
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
            if (!row.has(e.getKey())) row.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            // The raw target, since URI would read a leading "//x" as a host; host and "//" are ignored.
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = target[0].replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image);
            } else if (path.startsWith("files/")) {
                byte[] file = attachmentExists(path) ? fileBytes(path.substring(6)) : null;
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else {
                Map<String, String> p = new HashMap<>();
                params(target.length > 1 ? target[1] : null, p);
                params(new String(readAll(ex), StandardCharsets.UTF_8), p);
                byte[] body;
                synchronized (this) {
                    Function<Map<String, String>, JsonObject> route = routes.get(path);
                    JsonObject reply;
                    try {
                        reply = route == null ? fail("unknown path " + path) : route.apply(p);
                    } catch (RuntimeException e) {
                        reply = fail(e.toString());
                    }
                    body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
                send(ex, 200, "application/json;charset=utf-8", body);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void params(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---------------------------------------------------------------- helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String p(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = code("0");
        o.addProperty("message", message);
        return o;
    }

    private List<JsonObject> rows(String list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        if (value.isEmpty()) return null;
        List<JsonObject> found = rows(list, r -> s(r, key).equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject lawyer(Map<String, String> p) {
        for (String key : new String[]{"lawyerId", "lawyer", "id"}) {
            if (p.containsKey(key)) return find("lawyers", "lawyerId", p(p, key));
        }
        return null;
    }

    /** Adds a row to a list, filled with the list's defaults. */
    private JsonObject add(String list, JsonObject row) {
        JsonObject defaults = db.getAsJsonObject("defaults").getAsJsonObject(list);
        if (defaults != null) fill(row, defaults);
        db.getAsJsonArray(list).add(row);
        return row;
    }

    private String nextId(String prefix) {
        return prefix + "n" + serial++;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, dateKey)).reversed());
        return rows;
    }

    /** One page of 10: code "1" with its rows, or "2" and an empty array past the end. */
    private static JsonObject page(String key, List<JsonObject> rows, String pageNum) {
        int page = pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        int from = (page - 1) * PAGE_SIZE;
        boolean inside = page >= 1 && from < rows.size();
        JsonObject o = code(inside ? "1" : "2");
        o.addProperty("message", "");
        o.addProperty("stuts", "");
        JsonArray arr = new JsonArray();
        if (inside) for (JsonObject r : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) arr.add(r);
        o.add(key, arr);
        return o;
    }

    private static JsonObject pick(JsonObject from, List<String> keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k).deepCopy() : new JsonPrimitive(""));
        return o;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        // --- account: sign-in, registration, codes, passwords
        routes.put("weblawyer/lawyerLogin.htmls", p -> {
            JsonObject l = find("lawyers", "mobile", p(p, "mobile"));
            if (l == null || !s(l, "password").equals(p(p, "password"))) return fail("手机号或密码错误");
            JsonObject o = code("1");
            o.add("lawyer", pick(l, LOGIN_KEYS));
            return o;
        });
        routes.put("weblawyer/reCaptcha.htmls", p -> {
            if (p(p, "mobile").isEmpty()) return fail("手机号为空");
            JsonObject c = code("1");
            c.addProperty("sendCode", String.format("%06d", random.nextInt(1000000)));
            c.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
            c.addProperty("sendCodePC", UUID.randomUUID().toString());
            captchas.put(p(p, "mobile"), c);
            return c;
        });
        routes.put("weblawyer/checkReCaptcha.htmls", p -> code(takeCaptcha(p) ? "1" : "0"));
        routes.put("weblawyer/lawyerRegister.htmls", p -> {
            if (find("lawyers", "mobile", p(p, "mobile")) != null) return code("2");
            if (p(p, "password").isEmpty() || !takeCaptcha(p)) return code("0");
            int max = 1000;
            for (JsonObject l : rows("lawyers", r -> true)) max = Math.max(max, Integer.parseInt(s(l, "lawyerId")));
            JsonObject l = new JsonObject();
            l.addProperty("lawyerId", String.valueOf(max + 1));
            l.addProperty("mobile", p(p, "mobile"));
            l.addProperty("password", p(p, "password"));
            for (String k : Arrays.asList("isAuth", "hasTraderPassword", "bankId")) l.addProperty(k, "0");
            add("lawyers", l);
            return code("1");
        });
        routes.put("weblawyer/updatePassword.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null || !s(l, "password").equals(p(p, "oldPassword")) || p(p, "newPassword").isEmpty()) return fail("原密码错误");
            l.addProperty("password", p(p, "newPassword"));
            return code("1");
        });
        routes.put("weblawyer/amendTradePwd.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null || p(p, "tradePwd").isEmpty()) return fail("设置失败");
            l.addProperty("tradePwd", p(p, "tradePwd"));
            l.addProperty("hasTraderPassword", "1");
            JsonObject o = code("1");
            o.addProperty("hasTraderPassword", "1");
            return o;
        });
        routes.put("weblawyer/checkTradePwd.htmls", p -> {
            JsonObject l = lawyer(p);
            boolean ok = l != null && !s(l, "tradePwd").isEmpty() && s(l, "tradePwd").equals(p(p, "tradePwd"));
            return code(ok ? "1" : "0");
        });

        // --- profile and fields
        routes.put("weblawyer/loadLoginLawyerCode.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null) return fail("律师不存在");
            JsonObject o = pick(l, PROFILE_KEYS);
            o.addProperty("realName", s(l, "name"));
            o.addProperty("code", "1");
            return o;
        });
        routes.put("weblawyer/backLawyerPassword.htmls", p -> {
            JsonObject l = find("lawyers", "mobile", p(p, "mobile"));
            if (l == null) return fail("律师不存在");
            l.addProperty("content", p(p, "content"));
            return code("1");
        });
        routes.put("lawyer/getSonField.htmls", p -> {
            JsonObject o = code("1");
            int size = 0;
            for (JsonElement g : db.getAsJsonArray("fieldGroups")) size += g.getAsJsonObject().getAsJsonArray("sonfields").size();
            o.addProperty("size", size);
            o.add("fields", db.getAsJsonArray("fieldGroups"));
            return o;
        });
        routes.put("app/addAdvice.htmls", p -> {
            JsonObject a = new JsonObject();
            a.addProperty("mobile", p(p, "mobile"));
            a.addProperty("advice", p(p, "advice"));
            a.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
            add("advices", a);
            return code("1");
        });

        // --- free consultations (message board)
        routes.put("newCustApp/msgBoardList.htmls", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject post : newestFirst(rows("posts", r -> true), "leaveTime")) out.add(withReplayNums(post));
            return page("leaves", out, p(p, "pageNum"));
        });
        routes.put("newCustApp/msgBoardReplay.htmls", p -> {
            JsonObject post = find("posts", "lid", p(p, "lid"));
            if (post == null) return fail("留言不存在");
            List<JsonObject> replies = newestFirst(rows("replies", r -> s(r, "parent_id").equals(s(post, "lid"))), "replayTime");
            // The screens only ever ask for page 1, so it carries every reply.
            boolean first = p(p, "pageNum").isEmpty() || p(p, "pageNum").equals("1");
            JsonObject o = withReplayNums(post);
            o.addProperty("code", first && !replies.isEmpty() ? "1" : "2");
            o.addProperty("message", "");
            o.addProperty("stuts", "");
            JsonArray arr = new JsonArray();
            if (first) for (JsonObject r : replies) arr.add(r);
            o.add("replays", arr);
            return o;
        });
        routes.put("newCustApp/amendMsgBoardBV.htmls", p -> {
            JsonObject post = find("posts", "lid", p(p, "lid"));
            if (post == null) return fail("留言不存在");
            post.addProperty("browseVolume", String.valueOf(Integer.parseInt(s(post, "browseVolume")) + 1));
            return code("1");
        });
        routes.put("aioc/lawyerReplay.htmls", p -> {
            JsonObject l = lawyer(p);
            JsonObject post = find("posts", "lid", p(p, "parent_id"));
            if (l == null || post == null || p(p, "message").trim().isEmpty()) return fail("评论失败");
            JsonObject r = new JsonObject();
            r.addProperty("rid", nextId("r"));
            r.addProperty("parent_id", s(post, "lid"));
            r.addProperty("lawyerId", s(l, "lawyerId"));
            r.addProperty("message", p(p, "message"));
            r.addProperty("replayTime", now("yyyy-MM-dd HH:mm:ss"));
            r.addProperty("lawyerName", s(l, "name"));
            r.addProperty("lawyerUrl", s(l, "headUrl"));
            r.addProperty("provinceDic", s(l, "provinceDic"));
            r.addProperty("cityDic", s(l, "cityDic"));
            r.addProperty("districtDic", s(l, "districtDic"));
            r.addProperty("lawyerMobile", s(l, "mobile"));
            add("replies", r);
            return code("1");
        });

        // --- appointments: selector "5" is the active list, "4" the finished one
        routes.put("aioAppoint/findAppoints.htmls", p -> {
            JsonObject l = lawyer(p);
            List<String> states = p(p, "appostate").equals("5") ? Arrays.asList("0", "1", "4", "5", "7")
                    : p(p, "appostate").equals("4") ? Arrays.asList("2", "3", "6", "8") : null;
            if (l == null || states == null) return fail("参数错误");
            return page("appoint", newestFirst(rows("appoints", r -> s(r, "lawyerId").equals(s(l, "lawyerId"))
                    && states.contains(s(r, "appostate"))), "createDate"), p(p, "pageNum"));
        });
        routes.put("aioAppoint/findAppointsById.htmls", p -> {
            JsonObject a = find("appoints", "appoId", p(p, "appoId"));
            if (a == null) return fail("预约不存在");
            JsonObject o = a.deepCopy();
            o.addProperty("code", "1");
            o.addProperty("stuts", s(a, "appostate"));
            o.addProperty("message", "");
            return o;
        });
        routes.put("aioAppoint/amendAppoints.htmls", p -> {
            JsonObject a = find("appoints", "appoId", p(p, "appoId"));
            if (a == null || !s(a, "lawyerId").equals(p(p, "lawyerId"))) return fail("预约不存在");
            String state = s(a, "appostate");
            String target = p(p, "appostate");
            if (target.equals("1") && (state.equals("0") || state.equals("1"))) {
                a.addProperty("appostate", "1");
            } else if (target.equals("2") && state.equals("0")) {
                a.addProperty("appostate", "2");
                a.addProperty("refuseReason", p(p, "refuseReason"));
            } else if (target.equals("3") && state.equals("1")) {
                // An appointment of equipment type "1" waits for the customer to confirm.
                a.addProperty("appostate", s(a, "epuipTypeId").equals("1") ? "7" : "3");
            } else {
                return fail("状态不允许");
            }
            return code("1");
        });

        // --- video consultations
        routes.put("meetRecord/appFindMeetRecord.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null) return fail("律师不存在");
            return page("meetingMinutes", newestFirst(rows("meetRecords",
                    r -> s(r, "lawyerId").equals(s(l, "lawyerId"))), "createDate"), p(p, "pageNum"));
        });
        routes.put("app/appealMeetingMinutes.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null) return fail("律师不存在");
            return page("minutes", newestFirst(rows("minutes",
                    r -> s(r, "lawyerId").equals(s(l, "lawyerId"))), "insertDate"), p(p, "num"));
        });
        routes.put("app/lawyerOperation.htmls", p -> {
            JsonObject call = find("calls", "id", p(p, "id"));
            String status = s(call, "status");
            boolean accept = p(p, "isAccept").equals("1");
            boolean mine = s(call, "lawyerId").equals(p(p, "lawyerId"));
            if (call == null || !(status.equals("pending") || mine && status.equals(accept ? "accepted" : "refused"))) {
                return fail("用户已经取消视频咨询请求");
            }
            call.addProperty("status", accept ? "accepted" : "refused");
            call.addProperty("lawyerId", p(p, "lawyerId"));
            if (!accept) call.addProperty("meetingStuts", p(p, "meetingStuts"));
            return code("1");
        });
        routes.put("app/grabOrder.htmls", p -> {
            JsonObject order = find("grabOrders", "id", p(p, "id"));
            if (order == null || lawyer(p) == null || !s(order, "takenBy").isEmpty()) return fail("订单已被抢");
            order.addProperty("takenBy", p(p, "lawyerId"));
            return code("1");
        });

        // --- schedule memos
        routes.put("app/addSchedule.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null) return fail("律师不存在");
            JsonObject m = new JsonObject();
            m.addProperty("mid", nextId("s"));
            m.addProperty("lawyerId", s(l, "lawyerId"));
            for (String k : Arrays.asList("custName", "startTime", "address", "scheContent")) m.addProperty(k, p(p, k));
            add("memos", m);
            return code("1");
        });
        routes.put("app/selMemo.htmls", p -> {
            JsonObject l = lawyer(p);
            String now = now("yyyy年MM月dd日 HH:mm");
            boolean past = p(p, "type").equals("1");
            List<JsonObject> memos = rows("memos", r -> l != null && s(r, "lawyerId").equals(s(l, "lawyerId"))
                    && (s(r, "startTime").compareTo(now) < 0) == past);
            memos.sort(Comparator.comparing(r -> s(r, "startTime")));
            if (past) Collections.reverse(memos);
            JsonObject o = code("1");
            o.addProperty("stuts", "success");
            JsonArray arr = new JsonArray();
            for (JsonObject m : memos) arr.add(pick(m, MEMO_KEYS));
            o.add("memo", arr);
            return o;
        });
        routes.put("app/delMemo.htmls", p -> {
            JsonObject m = find("memos", "mid", p(p, "mid"));
            if (m == null) return fail("备忘录不存在");
            db.getAsJsonArray("memos").remove(m);
            return code("1");
        });

        // --- goods
        routes.put("lawyercommod/findCommodityByLawyer.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null) return fail("律师不存在");
            String state = p(p, "state");
            String type = p(p, "type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(rows("commodities", r -> s(r, "lawyerId").equals(s(l, "lawyerId"))
                    && !s(r, "delFlag").equals("1")
                    && (s(r, "state").equals(state) || state.equals("-1") && s(r, "state").equals("1"))
                    && (type.isEmpty() || type.equals("0") || s(r, "type").equals(type))), "createDate")) {
                JsonObject row = c.deepCopy();
                row.remove("attachs");
                out.add(row);
            }
            return page("commodity", out, p(p, "pageNum"));
        });
        routes.put("lawyercommod/amendCommodityState.htmls", p -> {
            JsonObject c = find("commodities", "commodId", p(p, "commodId"));
            if (c == null || !p(p, "state").isEmpty() && !COMMODITY_STATES.containsKey(p(p, "state"))) return fail("商品不存在");
            if (p(p, "delFlag").equals("1")) c.addProperty("delFlag", "1");
            if (!p(p, "state").isEmpty()) {
                c.addProperty("state", p(p, "state"));
                c.addProperty("stateDic", COMMODITY_STATES.get(p(p, "state")));
            }
            return code("1");
        });
        routes.put("lawyercommod/findCommodityAttachByid.htmls", p -> {
            JsonObject c = find("commodities", "commodId", p(p, "commodId"));
            if (c == null || s(c, "delFlag").equals("1")) return fail("商品不存在");
            JsonObject o = code("1");
            o.addProperty("qualityLevel", s(c, "qualityLevel"));
            o.add("attachs", c.getAsJsonArray("attachs"));
            return o;
        });

        // --- wallet and bank card
        routes.put("balancePays/findTotalsLawyer.htmls", p -> {
            JsonObject l = lawyer(p);
            return l == null ? fail("律师不存在") : totals(l);
        });
        routes.put("balancePays/findBalancePays.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null) return fail("律师不存在");
            return page("orders", newestFirst(rows("incomes", r -> s(r, "lawyerId").equals(s(l, "lawyerId"))
                    && s(r, "payTime").startsWith(p(p, "times"))), "payTime"), p(p, "pageNum"));
        });
        routes.put("balancePays/withdrawCash.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null || s(l, "bankId").equals("0")) return fail("未绑定银行卡");
            BigDecimal amount = new BigDecimal(p(p, "amount"));
            JsonObject t = totals(l);
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(s(t, "balanceValue"))) > 0
                    || s(t, "isPostalCash").equals("1")) {
                return fail("提现失败");
            }
            JsonObject r = new JsonObject();
            r.addProperty("lawyerId", s(l, "lawyerId"));
            r.addProperty("orderType", "提现");
            r.addProperty("amount", "-" + money(amount));
            r.addProperty("payMode", s(l, "bankName"));
            r.addProperty("payTime", now("yyyy-MM-dd HH:mm:ss"));
            r.addProperty("time", now("MM-dd HH:mm"));
            r.addProperty("orderNo", nextId("TX"));
            r.addProperty("payMobile", s(l, "mobile"));
            r.addProperty("holdCarName", s(l, "holdCarName"));
            r.addProperty("bankCardNum", s(l, "bankCardNum"));
            add("incomes", r);
            return code("1");
        });
        routes.put("lawyerBank/editeLawyerBank.htmls", p -> {
            JsonObject l = lawyer(p);
            String card = p(p, "enBankCardNum").replace(" ", "");
            if (l == null || card.length() < 4 || !rows("lawyers",
                    r -> !s(r, "bankId").equals("0") && s(r, "enBankCardNum").equals(card)).isEmpty()) {
                return fail("绑定失败");
            }
            JsonObject bank = null;
            for (JsonObject b : rows("banks", b -> card.startsWith(s(b, "prefix")))) {
                if (bank == null) bank = b;
            }
            l.addProperty("bankId", nextId("b"));
            for (String k : BANK_KEYS) l.addProperty(k, s(bank, k));
            l.addProperty("bankCardNum", "**** **** **** " + card.substring(card.length() - 4));
            l.addProperty("enBankCardNum", card);
            l.addProperty("holdCarName", p(p, "enHoldCarName"));
            l.addProperty("holdCardNum", p(p, "enHoldCardNum"));
            l.addProperty("bankPhone", p(p, "enBankPhoneNum"));
            JsonObject o = pick(l, Arrays.asList("hasTraderPassword", "bankId", "bankName", "bankType",
                    "bankCardNum", "bankicon", "bankBg"));
            o.addProperty("code", "1");
            return o;
        });
        routes.put("lawyerBank/unbindLawyerBank.htmls", p -> {
            JsonObject l = lawyer(p);
            if (l == null || s(l, "bankId").equals("0")) return fail("未绑定银行卡");
            l.addProperty("bankId", "0");
            for (String k : Arrays.asList("bankName", "bankType", "bankCardNum", "bankicon", "bankBg",
                    "enBankCardNum", "holdCarName", "holdCardNum", "bankPhone")) {
                l.addProperty(k, "");
            }
            return code("1");
        });
    }

    private JsonObject withReplayNums(JsonObject post) {
        JsonObject o = post.deepCopy();
        o.addProperty("replayNums", String.valueOf(rows("replies", r -> s(r, "parent_id").equals(s(post, "lid"))).size()));
        return o;
    }

    /** A captcha is good once: for its mobile, code, time and token. */
    private boolean takeCaptcha(Map<String, String> p) {
        JsonObject c = captchas.get(p(p, "mobile"));
        boolean ok = c != null && s(c, "sendCode").equals(p(p, "reCaptcha")) && s(c, "sendTime").equals(p(p, "sendTime"))
                && s(c, "sendCodePC").equals(p(p, "sendCode"));
        if (ok) captchas.remove(p(p, "mobile"));
        return ok;
    }

    /** Wallet totals, all from the lawyer's income records (withdrawals are negative records). */
    private JsonObject totals(JsonObject l) {
        String month = now("yyyy-MM");
        BigDecimal balance = BigDecimal.ZERO, total = BigDecimal.ZERO, monthly = BigDecimal.ZERO;
        Map<String, BigDecimal> kinds = new HashMap<>();
        for (String k : INCOME_KINDS) kinds.put(k, BigDecimal.ZERO);
        boolean withdrawn = false;
        List<JsonObject> records = rows("incomes", r -> s(r, "lawyerId").equals(s(l, "lawyerId")));
        for (JsonObject r : records) {
            BigDecimal amount = new BigDecimal(s(r, "amount"));
            balance = balance.add(amount);
            if (s(r, "orderType").equals("提现")) {
                withdrawn |= s(r, "payTime").startsWith(month);
                continue;
            }
            total = total.add(amount);
            if (s(r, "payTime").startsWith(month)) monthly = monthly.add(amount);
            kinds.merge(s(r, "kind"), amount, BigDecimal::add);
        }
        JsonObject o = code(records.isEmpty() ? "-1" : "1");
        o.addProperty("stuts", "");
        o.addProperty("message", "");
        o.addProperty("isPostalCash", withdrawn ? "1" : "0");
        o.addProperty("balanceValue", money(balance));
        o.addProperty("totalIncome", money(total));
        o.addProperty("monthIncome", money(monthly));
        for (String k : INCOME_KINDS) o.addProperty(k, money(kinds.get(k)));
        return o;
    }

    // ---------------------------------------------------------------- files and images

    private static String fileName(JsonObject attach) {
        String path = s(attach, "enclosurePath");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private synchronized boolean attachmentExists(String path) {
        String name = path.substring(path.indexOf('/') + 1);
        for (JsonElement c : db.getAsJsonArray("commodities")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("attachs")) {
                if (fileName(a.getAsJsonObject()).equals(name)) return true;
            }
        }
        return false;
    }

    /** An attachment's content: a short text naming it, generated from its name. */
    private static byte[] fileBytes(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 40; i++) sb.append("附件 ").append(name).append(" 第").append(i).append("行\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
