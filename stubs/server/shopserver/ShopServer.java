/*
 * Stand-in for the shop's HTTP API: the server the app reaches at data_base_url (res/raw/config).
 * Every call is a POST with form parameters; the answer is {"code":0,"msg":"ok","data":...} or
 * {"code":<non-zero>,"msg":"<message>"}. Data lives in memory, loaded from seed.json beside this
 * file each time an instance is made, so instances share nothing.
 *
 * Seed accounts (login name / password, role):
 *   admin   / admin123   roleType 3 (店员 who also sees the sent orders)
 *   manager / manager123 roleType 1 (商家: sets targets, sees all staff and members)
 *   clerk   / clerk123   roleType 2 (店员)
 * roleId is the user's staff post (postId).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class ShopServer {

    /** Times in the seed are read in the shop's zone. */
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    private final int port;
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths that answer only with a token issued by shopApp/login. */
    private final Set<String> authPaths = new HashSet<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private HttpServer server;

    interface Handler {
        JsonElement handle(Map<String, String> p) throws Fail;
    }

    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public ShopServer(int port) {
        this.port = port;
        db = loadSeed();
        open("/shopApp/login", this::login);
        open("/shopApp/version", this::version);
        auth("/shopApp/groupList", this::groupList);
        open("/shopApp/get_security_code", this::securityCode);
        open("/shopApp/setPassword", this::setPassword);
        open("/shopApp/updPassword", this::updatePassword);
        open("/shopApp/dateCnter", this::dashboard);
        auth("/shopApp/shopGeneral", p -> operation(month(p)));
        auth("/shopApp/shop/popularize/income/list", this::incomeList);
        open("/shopApp/shop/popularize/income/detail", this::incomeDetail);
        auth("/promote/articleList", p -> object("myUser", myUsers(month(p))));
        open("/promote/article/detail", p -> articleDetail(p, true));
        open("/article/detail", p -> articleDetail(p, false));
        open("/promote/callbackConfirm", this::callbackConfirm);
        auth("/promote/setCommission/self", this::setCommissionSelf);
        auth("/promote/setCommission/rate", this::setCommissionRate);
        auth("/cancel/commission", this::cancelCommission);
        auth("/shopApp/home", this::home);
        auth("/shopApp/task/statistics", p -> tasks(me(p), monthParam(req(p, "date"))));
        auth("/shopApp/post/target/list", p -> db.getAsJsonArray("posts"));
        auth("/shopApp/post/target/save", this::saveTargets);
        open("/article/list", this::articleList);
        open("/promote/article/replies", this::replies);
        auth("/shopApp/moveGroup", this::moveGroup);
        auth("/shopApp/updateRemarkName", this::remarkName);
        auth("/shopApp/userInfo", p -> member(memberOf(p).get("userId").getAsLong()));
        auth("/shopApp/order/list", this::orderList);
        auth("/shopApp/order/pickup", this::pickup);
        auth("/shopApp/product/list", this::productList);
        auth("/shopApp/product/page", p -> page(products(p), p));
    }

    private void open(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void auth(String path, Handler handler) {
        routes.put(path, handler);
        authPaths.add(path);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** seed.json from the class path (the tests' resources). */
    private JsonObject loadSeed() {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            LocalDate now = LocalDate.now();
            shift(seed, now.getYear() * 12L + now.getMonthValue() - (2026 * 12 + 12));
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    /**
     * The seed's data is of 2026-11 and 2026-12: its months and times move by whole months so that
     * 2026-12 is the current month ("yyyy-MM" keys and "month" values, *Time and "time" stamps).
     */
    private static void shift(JsonElement e, long months) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> shift(c, months));
        } else if (e.isJsonObject() && months != 0) {
            Map<String, JsonElement> old = new LinkedHashMap<>(e.getAsJsonObject().asMap());
            e.getAsJsonObject().asMap().clear();
            for (Map.Entry<String, JsonElement> en : old.entrySet()) {
                String k = en.getKey();
                JsonElement v = en.getValue();
                if (k.equals("month")) {
                    v = new JsonPrimitive(shiftMonth(v.getAsString(), months));
                } else if ((k.endsWith("Time") || k.equals("time")) && v.getAsLong() > 0) {
                    long t = v.getAsLong();
                    long unit = t < 100000000000L ? 1000 : 1;
                    v = new JsonPrimitive(Instant.ofEpochMilli(t * unit).atZone(ZONE).plusMonths(months)
                            .toInstant().toEpochMilli() / unit);
                } else {
                    shift(v, months);
                }
                e.getAsJsonObject().add(k.matches("\\d{4}-\\d{2}") ? shiftMonth(k, months) : k, v);
            }
        }
    }

    private static String shiftMonth(String month, long months) {
        LocalDate d = LocalDate.parse(month + "-01").plusMonths(months);
        return String.format("%d-%02d", d.getYear(), d.getMonthValue());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/download/app.apk")) {
            download(ex);
            return;
        }
        JsonObject out = new JsonObject();
        try {
            Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            p.putAll(form(ex.getRequestURI().getRawQuery()));
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Fail(404, "接口不存在");
            }
            if (authPaths.contains(path) && !tokens.containsKey(p.getOrDefault("token", ""))) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            JsonElement data = handler.handle(p);
            out.addProperty("code", 0);
            out.addProperty("msg", "ok");
            out.add("data", data);
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", 500);
            out.addProperty("msg", "服务器错误");
        }
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, body);
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Streams the seed's apkSize bytes of a package, with its Content-Length. */
    private void download(HttpExchange ex) throws IOException {
        byte[] body = new byte[db.getAsJsonObject("version").get("apkSize").getAsInt()];
        new Random(body.length).nextBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        send(ex, body);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- helpers ----

    private static String req(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(400, "缺少参数" + key);
        }
        return v.trim();
    }

    private static long num(Map<String, String> p, String key) throws Fail {
        try {
            return Long.parseLong(req(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误" + key);
        }
    }

    private static String month(Map<String, String> p) throws Fail {
        return String.format("%d-%02d", num(p, "year"), num(p, "month"));
    }

    /** "2026-3" or "2026-03" as "2026-03". */
    private static String monthParam(String date) throws Fail {
        String[] parts = date.split("-");
        try {
            return String.format("%d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            throw new Fail(400, "参数错误date");
        }
    }

    /** The page asked for (page from 1, pageSize rows, 10 when not given). */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> p) throws Fail {
        int size = p.containsKey("pageSize") ? (int) num(p, "pageSize") : 10;
        int from = (int) Math.max(0, (num(p, "page") - 1) * size);
        JsonArray out = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(out::add);
        return out;
    }

    /** The shop user whose token came with the call. */
    private JsonObject me(Map<String, String> p) {
        return tokens.get(p.get("token"));
    }

    private static String monthOf(long millis) {
        LocalDate d = Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
        return String.format("%d-%02d", d.getYear(), d.getMonthValue());
    }

    /** The current month as the app sees it, in the machine's zone. */
    private static String thisMonth() {
        LocalDate d = LocalDate.now();
        return String.format("%d-%02d", d.getYear(), d.getMonthValue());
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from == null ? new JsonPrimitive(0) : from.get(k));
        }
        return o;
    }

    private static float round(double v) {
        return Math.round(v * 100) / 100f;
    }

    private List<JsonObject> list(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        List<JsonObject> found = list(name, o -> o.has(key) && o.get(key).getAsString().equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A shop user by login name, or by the display name that the session keeps as userName. */
    private JsonObject user(String name) throws Fail {
        JsonObject u = find("users", "loginUserName", name);
        u = u != null ? u : find("users", "userName", name);
        if (u == null) {
            throw new Fail(2, "用户不存在");
        }
        return u;
    }

    private static int count(List<JsonObject> rows, Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonObject o : rows) {
            n += filter.test(o) ? 1 : 0;
        }
        return n;
    }

    // ---- account ----

    private JsonElement login(Map<String, String> p) throws Fail {
        JsonObject u = find("users", "loginUserName", req(p, "userName"));
        if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
            throw new Fail(1, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject user = u.deepCopy();
        user.remove("password");
        JsonObject data = object("user", user);
        data.addProperty("token", token);
        return data;
    }

    private JsonElement version(Map<String, String> p) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        v.remove("apkSize");
        v.addProperty("url", "http://127.0.0.1:" + port + "/download/app.apk");
        return v;
    }

    /** Sends an SMS code to a user whose login name and mobile match; the code is kept for setPassword. */
    private JsonElement securityCode(Map<String, String> p) throws Fail {
        JsonObject u = user(req(p, "userName"));
        if (!u.get("mobile").getAsString().equals(req(p, "mobile"))) {
            throw new Fail(3, "手机号与用户名不匹配");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(u.get("loginUserName").getAsString(), code);
        // stand-in for the SMS gateway: the text goes to standard output
        System.out.println("SMS to " + req(p, "mobile") + ": 验证码 " + code);
        JsonObject data = new JsonObject();
        data.addProperty("authCode", code);
        return data;
    }

    private JsonElement setPassword(Map<String, String> p) throws Fail {
        JsonObject u = user(req(p, "userName"));
        String name = u.get("loginUserName").getAsString();
        if (!req(p, "code").equals(smsCodes.get(name))) {
            throw new Fail(4, "验证码错误");
        }
        smsCodes.remove(name);
        u.addProperty("password", req(p, "paw"));
        return JsonNull.INSTANCE;
    }

    private JsonElement updatePassword(Map<String, String> p) throws Fail {
        JsonObject u = user(req(p, "userName"));
        if (!u.get("password").getAsString().equals(p.get("originalPassword"))) {
            throw new Fail(5, "原密码错误");
        }
        u.addProperty("password", req(p, "password"));
        return JsonNull.INSTANCE;
    }

    // ---- chat contacts ----

    /** Each group with its members as JSON text, as the chat store keeps it; blacklisted ones only in "黑名单". */
    private JsonElement groupList(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement g : db.getAsJsonArray("groups")) {
            JsonElement id = g.getAsJsonObject().get("groupId");
            boolean black = "黑名单".equals(g.getAsJsonObject().get("groupName").getAsString());
            JsonArray users = new JsonArray();
            list("members", m -> m.get("blacklisted").getAsBoolean() ? black : m.get("groupId").equals(id)).forEach(users::add);
            JsonObject item = new JsonObject();
            item.add("group_id", id);
            item.add("group_name", g.getAsJsonObject().get("groupName"));
            item.addProperty("group_content", users.toString());
            out.add(item);
        }
        return out;
    }

    private JsonObject memberOf(Map<String, String> p) throws Fail {
        JsonObject m = find("members", "userId", String.valueOf(num(p, "userId")));
        if (m == null) {
            throw new Fail(12, "会员不存在");
        }
        return m;
    }

    /** type 1 puts a member on the blacklist, 2 takes him off it, 3 moves him into groupId. */
    private JsonElement moveGroup(Map<String, String> p) throws Fail {
        JsonObject m = memberOf(p);
        int type = (int) num(p, "type");
        if (m.get("type").getAsInt() != 2) {
            throw new Fail(13, "该成员不可移动");
        }
        if (type == 3) {
            JsonObject g = find("groups", "groupId", String.valueOf(num(p, "groupId")));
            if (g == null || g.get("groupId").equals(m.get("groupId")) || m.get("blacklisted").getAsBoolean()
                    || g.get("groupName").getAsString().matches("黑名单|未注册会员")) {
                throw new Fail(14, "分组不存在或未改变");
            }
            m.add("groupId", g.get("groupId"));
        } else if (type == 1 || type == 2) {
            m.addProperty("blacklisted", type == 1);
        } else {
            throw new Fail(400, "参数错误type");
        }
        return object("groupName", type == 1 ? new JsonPrimitive("黑名单")
                : member(m.get("userId").getAsLong()).get("groupName"));
    }

    private JsonElement remarkName(Map<String, String> p) throws Fail {
        String name = p.getOrDefault("remarkName", "").trim();
        if (name.isEmpty()) {
            throw new Fail(15, "备注名不能为空");
        }
        if (name.length() > 16) {
            throw new Fail(15, "备注名不能超过16个字");
        }
        memberOf(p).addProperty("remarkName", name);
        return JsonNull.INSTANCE;
    }

    // ---- orders and products ----

    /**
     * type 0: my orders by status (0 all, 1 to pay, 2 to send, 3 sent); type 1: orders to send,
     * type 2: orders sent. Newest first, paged, with the counts to pay and to send.
     */
    private JsonElement orderList(Map<String, String> p) throws Fail {
        long type = num(p, "type");
        long status = type == 0 ? num(p, "status") : type + 1;
        List<JsonObject> rows = list("orders", o -> status == 0 || o.get("status").getAsLong() == status);
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        List<JsonObject> all = list("orders", o -> true);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("toPayCount", count(all, o -> o.get("status").getAsInt() == 1));
        statistics.addProperty("toSendCount", count(all, o -> o.get("status").getAsInt() == 2));
        JsonObject data = object("orders", page(rows, p));
        data.add("statistics", statistics);
        return data;
    }

    /** Checks a pickup order's code; a right code marks the order sent. */
    private JsonElement pickup(Map<String, String> p) throws Fail {
        JsonObject o = find("orders", "orderNo", req(p, "orderNo"));
        if (o == null || o.get("status").getAsInt() != 2) {
            throw new Fail(16, "订单不存在或无需提货");
        }
        if (!o.get("pickupCode").getAsString().equals(req(p, "code"))) {
            throw new Fail(17, "提货码错误");
        }
        o.addProperty("status", 3);
        return JsonNull.INSTANCE;
    }

    /** Products by status (0 on shelf, 1 off) and commission (1 with, 0 without), -1 for either. */
    private List<JsonObject> products(Map<String, String> p) throws Fail {
        long status = num(p, "status");
        long commission = num(p, "commission");
        return list("products", o -> (status < 0 || o.get("status").getAsLong() == status)
                && (commission < 0 || (o.get("comission").getAsFloat() > 0) == (commission == 1)));
    }

    /** The first page with the brands and types found among the products, and the sort orders. */
    private JsonElement productList(Map<String, String> p) throws Fail {
        List<JsonObject> rows = products(p);
        JsonObject data = object("products", page(rows, p));
        data.add("brands", summary("brands", "brandId", rows));
        data.add("types", summary("types", "typeId", rows));
        data.add("sorts", db.get("sorts"));
        return data;
    }

    private JsonArray summary(String name, String key, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        list(name, s -> count(rows, o -> o.get(key).equals(s.get("id"))) > 0).forEach(out::add);
        return out;
    }

    // ---- statistics ----

    private JsonObject remind() {
        List<JsonObject> orders = list("orders", o -> true);
        List<JsonObject> products = list("products", o -> true);
        List<JsonObject> messages = list("messages", m -> !m.get("read").getAsBoolean());
        JsonObject r = new JsonObject();
        r.addProperty("pendingReserve", count(orders, o -> o.get("status").getAsInt() <= 2));
        r.addProperty("pendingOrder", count(orders, o -> o.get("status").getAsInt() == 1));
        r.addProperty("pendingDelivery", count(orders, o -> o.get("status").getAsInt() == 2));
        r.addProperty("alreadyDelivery", count(orders, o -> o.get("status").getAsInt() == 3));
        r.addProperty("shelves", count(products, o -> o.get("status").getAsInt() == 0));
        r.addProperty("notShelves", count(products, o -> o.get("status").getAsInt() == 1));
        r.addProperty("brokerage", count(products, o -> o.get("comission").getAsFloat() > 0));
        r.addProperty("notBrokerage", count(products, o -> o.get("comission").getAsFloat() <= 0));
        r.addProperty("news", list("articles", a -> a.get("kind").getAsInt() == 2).size());
        r.addProperty("recommend", list("articles", a -> a.get("kind").getAsInt() == 1).size());
        r.addProperty("memberMessage", count(messages, m -> m.get("kind").getAsString().equals("member")));
        r.addProperty("feedback", count(messages, m -> m.get("kind").getAsString().equals("feedback")));
        return r;
    }

    /** One month's figures: deals from the orders, installs and sign-ups from the users, the rest from traffic. */
    private JsonObject operation(String month) {
        JsonObject op = db.getAsJsonObject("traffic").has(month)
                ? db.getAsJsonObject("traffic").getAsJsonObject(month).deepCopy() : new JsonObject();
        int deals = 0;
        int sales = 0;
        double amount = 0;
        for (JsonObject o : list("orders", o -> monthOf(o.get("createTime").getAsLong()).equals(month))) {
            if (o.get("status").getAsInt() >= 2) {
                deals++;
                amount += o.get("prices").getAsDouble();
                for (JsonElement item : o.getAsJsonArray("buyItems")) {
                    sales += item.getAsJsonObject().get("pcs").getAsInt();
                }
            }
        }
        op.addProperty("dealNumber", deals);
        op.addProperty("sales", sales);
        op.addProperty("salesAmount", (int) Math.round(amount));
        op.addProperty("turnover", (int) Math.round(amount));
        op.addProperty("install", myUsers(month).size());
        op.addProperty("register", list("members", m -> m.get("regTime").getAsLong() > 0
                && monthOf(m.get("regTime").getAsLong()).equals(month)).size());
        return op;
    }

    private JsonArray myUsers(String month) {
        JsonArray out = new JsonArray();
        for (JsonObject u : list("myUsers", u -> monthOf(u.get("time").getAsLong() * 1000).equals(month))) {
            out.add(u);
        }
        return out;
    }

    private JsonObject spread(long userId, String month) {
        List<JsonObject> s = list("spreads", o -> o.get("userId").getAsLong() == userId
                && o.get("month").getAsString().equals(month));
        return s.isEmpty() ? null : s.get(0);
    }

    /** A UserSpread row: who the person is and the month's income (commission). */
    private JsonObject userSpread(JsonObject person, boolean staff, String month) {
        long id = person.get("userId").getAsLong();
        JsonObject s = spread(id, month);
        JsonObject row = new JsonObject();
        row.addProperty("userId", id);
        row.add("name", person.get(staff ? "userName" : "name"));
        row.add("nickname", row.get("name"));
        row.add("userName", person.get(staff ? "loginUserName" : "mobilePhone"));
        if (staff) {
            row.add("jobId", person.get("postId"));
            row.add("job", find("posts", "postId", person.get("postId").getAsString()).get("postName"));
        }
        row.addProperty("income", s == null ? 0 : round(s.get("commission").getAsDouble()));
        return row;
    }

    private JsonArray ranked(List<JsonObject> people, boolean staff, String month) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : people) {
            JsonObject row = userSpread(o, staff, month);
            if (row.get("income").getAsFloat() > 0) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Float.compare(b.get("income").getAsFloat(), a.get("income").getAsFloat()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /**
     * Incomes as a role sees them: the shop owner (1) sees all members, staff (2, 3) the members
     * they brought in; every role sees the staff list and its own income.
     */
    private JsonObject incomes(long userId, int userType, String month) throws Fail {
        JsonObject me = find("users", "userId", String.valueOf(userId));
        if (me == null) {
            throw new Fail(2, "用户不存在");
        }
        boolean manager = userType == 1;
        JsonObject out = new JsonObject();
        out.add("memberIncomes", ranked(list("members", m -> manager || m.get("ownerId").getAsLong() == userId),
                false, month));
        out.add("myIncome", userSpread(me, true, month));
        out.add("clerkIncomes", ranked(list("users", u -> u.get("roleType").getAsInt() != 1), true, month));
        return out;
    }

    private JsonElement dashboard(Map<String, String> p) throws Fail {
        String month = thisMonth();
        JsonObject data = new JsonObject();
        data.add("shopRemindr", remind());
        data.add("shopOperations", operation(month));
        data.add("incomes", incomes(num(p, "userId"), (int) num(p, "userType"), month));
        data.add("myUser", myUsers(month));
        return data;
    }

    private JsonElement incomeList(Map<String, String> p) throws Fail {
        return incomes(num(p, "userId"), (int) num(p, "userType"), month(p));
    }

    /** One person's month: commission, share clicks, sign-ups, and the targets of the post asked for. */
    private JsonElement incomeDetail(Map<String, String> p) throws Fail {
        JsonObject s = spread(num(p, "userId"), month(p));
        JsonObject data = new JsonObject();
        data.add("commissions", pick(s, "commissionCount", "commission", "payments"));
        data.add("clicks", pick(s, "articleClick", "productClick", "shopClick"));
        data.add("regCounts", pick(s, "articleReg", "productReg"));
        JsonObject post = p.containsKey("postId") ? find("posts", "postId", req(p, "postId")) : null;
        data.add("targets", post == null ? new JsonArray() : post.getAsJsonArray("tasks"));
        return data;
    }

    // ---- articles ----

    /** An article with its replies; each view counts as a read. Promoted articles are kind 1. */
    private JsonElement articleDetail(Map<String, String> p, boolean promoted) throws Fail {
        JsonObject a = find("articles", "id", String.valueOf(num(p, "id")));
        if (a == null || (a.get("kind").getAsInt() == 1) != promoted) {
            throw new Fail(6, "文章不存在");
        }
        a.addProperty("read_amount", a.get("read_amount").getAsInt() + 1);
        JsonObject out = a.deepCopy();
        out.addProperty("replyAmount", a.getAsJsonArray("replys").size());
        if (promoted) {
            out.add("replys", replies(Map.of("id", p.get("id"), "page", "1")));
        }
        return out;
    }

    /** A member as the chat's user info: id, names, phone, group and head picture. */
    private JsonObject member(long id) {
        JsonObject m = find("members", "userId", String.valueOf(id));
        JsonObject vo = new JsonObject();
        if (m != null) {
            vo.addProperty("id", id);
            for (String k : new String[]{"type", "name", "userName", "mobilePhone", "remarkName", "thumHeadUrl",
                    "groupId", "gender", "birthday", "address"}) {
                vo.add(k, m.get(k));
            }
            vo.add("nickname", m.get("name"));
            vo.add("loginTime", m.get("lastLoginTime"));
            vo.add("groupName", find("groups", "groupId", m.get("groupId").getAsString()).get("groupName"));
        }
        return vo;
    }

    /** A share by a shop user: counts as a product (type 1) or article (type 2) click of this month. */
    private JsonElement callbackConfirm(Map<String, String> p) throws Fail {
        long userId = num(p, "userId");
        long type = num(p, "type");
        String target = String.valueOf(num(p, "targetId"));
        if (find("users", "userId", String.valueOf(userId)) == null) {
            throw new Fail(2, "用户不存在");
        }
        if (find(type == 1 ? "products" : "articles", "id", target) == null) {
            throw new Fail(6, type == 1 ? "商品不存在" : "文章不存在");
        }
        String month = thisMonth();
        JsonObject s = spread(userId, month);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("userId", userId);
            s.addProperty("month", month);
            for (String k : new String[]{"commission", "payments", "commissionCount", "shopClick", "productClick",
                    "articleClick", "articleReg", "productReg"}) {
                s.addProperty(k, 0);
            }
            db.getAsJsonArray("spreads").add(s);
        }
        String key = type == 1 ? "productClick" : "articleClick";
        s.addProperty(key, s.get(key).getAsInt() + 1);
        return JsonNull.INSTANCE;
    }

    /** An article as a list row: its fields and reply count, without the replies. */
    private static JsonObject articleRow(JsonObject a) {
        JsonObject row = a.deepCopy();
        row.addProperty("replyAmount", a.getAsJsonArray("replys").size());
        row.remove("replys");
        return row;
    }

    private List<JsonObject> articles(int type) {
        List<JsonObject> rows = list("articles", a -> a.get("kind").getAsInt() == Math.max(1, type - 1));
        String key = type == 1 ? "read_amount" : "createTime";
        rows.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        rows.replaceAll(ShopServer::articleRow);
        return rows;
    }

    /** type 1 hottest and 2 newest promoted articles, 3 news, 4 training; newest first, paged. */
    private JsonElement articleList(Map<String, String> p) throws Fail {
        int type = (int) num(p, "type");
        if (type < 1 || type > 4) {
            throw new Fail(400, "参数错误type");
        }
        return page(articles(type), p);
    }

    /** A promoted article's replies, newest first, paged, each with its writer. */
    private JsonElement replies(Map<String, String> p) throws Fail {
        JsonObject a = find("articles", "id", String.valueOf(num(p, "id")));
        if (a == null || a.get("kind").getAsInt() != 1) {
            throw new Fail(6, "文章不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement r : a.getAsJsonArray("replys")) {
            JsonObject reply = r.getAsJsonObject().deepCopy();
            reply.add("replyer", member(reply.get("replyerId").getAsLong()));
            rows.add(reply);
        }
        rows.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        return page(rows, p);
    }

    // ---- home and targets ----

    /**
     * A user's month: each target of his post with its progress from his promotion figures; none
     * before the shop's first month of figures or after the current month.
     */
    private JsonArray tasks(JsonObject user, String month) {
        JsonObject s = spread(user.get("userId").getAsLong(), month);
        JsonArray out = new JsonArray();
        if (month.compareTo(thisMonth()) > 0
                || list("spreads", o -> o.get("month").getAsString().compareTo(month) <= 0).isEmpty()) {
            return out;
        }
        String[] fields = {"shopClick", "productClick", "commissionCount", "articleClick"};
        String[] units = {"次", "次", "件", "篇"};
        for (JsonElement e : find("posts", "postId", user.get("postId").getAsString()).getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int type = t.get("type").getAsInt();
            JsonObject task = new JsonObject();
            task.add("name", t.get("name"));
            task.add("target", t.get("value"));
            task.addProperty("curProgress", s == null ? 0 : s.get(fields[type - 1]).getAsInt());
            task.addProperty("unitName", units[type - 1]);
            out.add(task);
        }
        return out;
    }

    private static void module(JsonArray modules, String code, JsonElement data) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.add("data", data);
        modules.add(m);
    }

    private static JsonObject statistic(String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("count", count);
        return o;
    }

    /**
     * The home tab's cards: shop counters, the shop's link, promoted articles and products, news,
     * the target-setting header and shop users (managers only), and the month's tasks.
     */
    private JsonElement home(Map<String, String> p) {
        JsonObject me = me(p);
        boolean manager = me.get("roleType").getAsInt() == 1;
        String month = thisMonth();
        JsonArray counters = new JsonArray();
        counters.add(statistic("会员", list("members", m -> m.get("type").getAsInt() == 2).size()));
        counters.add(statistic("上架商品", list("products", o -> o.get("status").getAsInt() == 0).size()));
        counters.add(statistic("本月订单",
                list("orders", o -> monthOf(o.get("createTime").getAsLong()).equals(month)).size()));
        counters.add(statistic("本月装机", myUsers(month).size()));
        JsonArray hot = new JsonArray();
        articles(1).stream().limit(3).forEach(hot::add);
        JsonArray products = new JsonArray();
        list("products", o -> o.get("status").getAsInt() == 0 && o.get("comission").getAsFloat() > 0)
                .forEach(products::add);
        JsonArray news = new JsonArray();
        String[] titles = {"行业资讯", "培训"};
        for (int i = 0; i < 2; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("title", titles[i]);
            JsonArray content = new JsonArray();
            articles(i + 3).stream().limit(3).forEach(content::add);
            tab.add("content", content);
            news.add(tab);
        }
        JsonArray modules = new JsonArray();
        module(modules, "001", counters);
        module(modules, "002", db.get("shareUrl"));
        module(modules, "100", hot);
        module(modules, "110", products);
        module(modules, "004", news);
        module(modules, "006", manager ? db.get("shopName") : JsonNull.INSTANCE);
        module(modules, "007", object("data", tasks(me, month)));
        module(modules, "013", manager ? myUsers(month) : JsonNull.INSTANCE);
        JsonObject data = object("modules", modules);
        data.add("shopName", db.get("shopName"));
        return data;
    }

    /** A manager saves a post's targets (isSave true) or opens them for editing again (false). */
    private JsonElement saveTargets(Map<String, String> p) throws Fail {
        if (me(p).get("roleType").getAsInt() != 1) {
            throw new Fail(403, "没有设置指标的权限");
        }
        JsonObject post = find("posts", "postId", req(p, "postId"));
        if (post == null) {
            throw new Fail(10, "岗位不存在");
        }
        JsonArray tasks = array(p, "tasks");
        for (JsonElement t : tasks) {
            int type = t.getAsJsonObject().get("type").getAsInt();
            if (type < 1 || type > 4 || t.getAsJsonObject().get("value").getAsInt() < 0) {
                throw new Fail(11, "指标设置有误");
            }
        }
        post.add("tasks", tasks);
        post.addProperty("isSave", Boolean.parseBoolean(req(p, "isSave")));
        return JsonNull.INSTANCE;
    }

    // ---- commission ----

    private JsonObject product(long id) throws Fail {
        JsonObject o = find("products", "id", String.valueOf(id));
        if (o == null) {
            throw new Fail(7, "商品不存在");
        }
        return o;
    }

    private static void commission(JsonObject product, double comission, double rate) throws Fail {
        if (comission < 0 || comission > product.get("price").getAsDouble()) {
            throw new Fail(8, "佣金不能高于商品售价");
        }
        product.addProperty("comission", round(comission));
        product.addProperty("rate", round(rate));
    }

    private static JsonArray array(Map<String, String> p, String key) throws Fail {
        try {
            return JsonParser.parseString(req(p, key)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(400, "参数错误" + key);
        }
    }

    /** Each product's own commission (yuan, above 0, at most its list price); the rate follows from it. */
    private JsonElement setCommissionSelf(Map<String, String> p) throws Fail {
        List<Runnable> changes = new ArrayList<>();
        for (JsonElement e : array(p, "products")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject probe = product(in.get("id").getAsLong()).deepCopy();
            double amount = in.has("comission") ? in.get("comission").getAsDouble() : 0;
            if (amount <= 0) {
                throw new Fail(8, "佣金须大于0");
            }
            commission(probe, amount, Math.round(amount * 1000 / probe.get("price").getAsDouble()) / 10.0);
            JsonObject target = product(in.get("id").getAsLong());
            changes.add(() -> {
                target.add("comission", probe.get("comission"));
                target.add("rate", probe.get("rate"));
            });
        }
        changes.forEach(Runnable::run);
        return JsonNull.INSTANCE;
    }

    /** One rate (percent of the list price) for all the products given; 0 removes the commission. */
    private JsonElement setCommissionRate(Map<String, String> p) throws Fail {
        double rate;
        try {
            rate = Double.parseDouble(req(p, "rate"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误rate");
        }
        if (rate < 0 || rate > 100) {
            throw new Fail(9, "佣金比例须在0到100之间");
        }
        JsonArray ids = array(p, "products");
        for (JsonElement id : ids) {
            product(id.getAsLong());
        }
        for (JsonElement id : ids) {
            JsonObject o = product(id.getAsLong());
            commission(o, o.get("price").getAsDouble() * rate / 100, rate);
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement cancelCommission(Map<String, String> p) throws Fail {
        JsonArray ids = array(p, "productId");
        for (JsonElement id : ids) {
            product(id.getAsLong());
        }
        for (JsonElement id : ids) {
            commission(product(id.getAsLong()), 0, 0);
        }
        return JsonNull.INSTANCE;
    }
}
