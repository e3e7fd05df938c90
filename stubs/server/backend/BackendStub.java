// Stand-in for the app's backend server (the SDK's service and the app's own API), for tests and
// the start run. Data: backend.json beside this file; state (devices, SMS codes, accounts, VIP,
// codes, orders) in memory. It refuses every activation code (a licence server) and leaves every
// order unpaid; only the test-only calls below grant membership or codes.
//
// Paths (POST, form params or a JSON object; answers are JSON). Every call may send "device" (the
// install id, SpUtils.getInstance().getDeviceId()) and "userid" (Utils.getUserId()); VIP and codes
// belong to the logged-in phone, else to the device.
//   /app/register        device                 -> {issucc, msg}
//   /app/update          device, userid         -> UpdateBean (backend.json "update" + vip {time, isout})
//   /app/news            vercode                -> GetNewBean {hasnew, vername, log, downurl}
//   /sms/code            tel, tpl, sign         -> ResultBean {issucc, msg, code = key}
//   /user/codelogin      tel, code, key         -> LoginInfoBean {issucc, msg, data {userid, tel}}
//   /user/logout         tel, code, key         -> ResultBean (deletes the account: SMS code check)
//   /client/user/login.do  username, password   -> ResultBean {code "0" = logged in, else msg}
//   /cdkey/goods                                -> {issucc, msg, data [CdkeyGoods {id, na, at, rk, pw}]}
//   /cdkey/act           code                   -> {issucc false, msg "推荐码无效", code "1"} always
//   /cdkey/list          type (1 unused, 2 used) -> {issucc, msg, data [{cd}]}
//   /cdkey/usecd                                -> {issucc, msg, code "0" when codes are on sale}
//   /order/create        gid, pway (1 WeChat, 2 Alipay) -> {issucc, msg "订单未支付", code = order no,
//                                                  data {order_no, gid, paid false}}
//   /feedback/add        device, content        -> ResultBean (refused when content is empty)
//   /feedback/list       device                 -> {issucc, msg, data [{content, time}]} of that device
// Switch S0371028's val2 is "<WeChat id>,<QR image url>".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendStub {
    public static final String PROPERTY = "wsjtds.backend";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static String baseUrl;

    private static JsonObject data;
    private static final Set<String> devices = new LinkedHashSet<>();
    private static final Map<String, String[]> smsSent = new HashMap<>();   // tel -> {code, key}
    private static final Map<String, String> accounts = new HashMap<>();    // userid -> tel
    private static final Map<String, String> vips = new HashMap<>();        // phone or device -> time
    private static final Map<String, List<String>[]> codes = new HashMap<>(); // who -> {unused, used}
    private static final List<JsonObject> orders = new ArrayList<>();
    private static final Map<String, JsonArray> feedbacks = new HashMap<>(); // device -> [{content, time}]
    private static String lastDevice;
    private static int nextId = 1;

    /** Starts the server once per JVM on a free 127.0.0.1 port, sets the property, returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                reset();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", BackendStub::handle);
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    // ---- test-only calls ----

    /** Reloads backend.json and forgets all state. */
    public static synchronized void reset() {
        try (InputStream in = BackendStub.class.getResourceAsStream("backend.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        devices.clear();
        smsSent.clear();
        accounts.clear();
        vips.clear();
        codes.clear();
        orders.clear();
        feedbacks.clear();
        lastDevice = null;
    }

    /** The SMS code last sent to this phone, null when none. */
    public static synchronized String lastSmsCode(String tel) {
        String[] sent = smsSent.get(tel);
        return sent == null ? null : sent[0];
    }

    /** The device id of the last register call. */
    public static synchronized String lastDevice() {
        return lastDevice;
    }

    public static synchronized boolean hasAccount(String tel) {
        return accounts.containsValue(tel);
    }

    /** Makes a phone number (logged in) or a device id a member until time ("yyyy-MM-dd HH:mm:ss"). */
    public static synchronized void grantVip(String who, String time) {
        vips.put(who, time);
    }

    /** Gives a phone number or device id activation codes, used or unused. */
    public static synchronized void grantCodes(String who, boolean used, String... cds) {
        codesOf(who)[used ? 1 : 0].addAll(java.util.Arrays.asList(cds));
    }

    /** Sets (adds or replaces) a switch of the update data. */
    public static synchronized void setSwitch(String code, int val1, String val2) {
        JsonArray swt = data.getAsJsonObject("update").getAsJsonArray("swt");
        for (JsonElement e : swt) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                e.getAsJsonObject().addProperty("val1", val1);
                e.getAsJsonObject().addProperty("val2", val2);
                return;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("val1", val1);
        s.addProperty("val2", val2);
        swt.add(s);
    }

    /** Publishes a version: installs below vercode are told of it. */
    public static synchronized void setNews(int vercode, String vername, String log, String downurl) {
        JsonObject n = data.getAsJsonObject("news");
        n.addProperty("vercode", vercode);
        n.addProperty("vername", vername);
        n.addProperty("log", log);
        n.addProperty("downurl", downurl);
    }

    /** The orders made so far (none is ever paid). */
    public static synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    // ---- serving ----

    private static void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            Map<String, String> p = params(ex);
            synchronized (BackendStub.class) {
                answer = answer(ex.getRequestURI().getPath(), p);
            }
            if (answer == null) {
                status = 404;
                answer = result(false, "not found", null);
            }
        } catch (Exception e) {
            status = 500;
            answer = result(false, String.valueOf(e), null);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject answer(String path, Map<String, String> p) {
        String who = who(p);
        switch (path.replaceAll("/+$", "")) {
            case "/app/register": {
                String device = p.get("device");
                if (device == null || device.isEmpty()) {
                    return result(false, "设备号为空", null);
                }
                devices.add(device);
                lastDevice = device;
                return result(true, "注册成功", null);
            }
            case "/app/update": {
                JsonObject u = data.getAsJsonObject("update").deepCopy();
                u.addProperty("issucc", true);
                JsonObject vip = new JsonObject();
                String time = vips.get(who);
                if (time == null && p.get("device") != null) {
                    time = vips.get(p.get("device"));
                }
                vip.addProperty("time", time == null ? "" : time);
                vip.addProperty("isout", time == null);
                u.add("vip", vip);
                return u;
            }
            case "/app/news": {
                JsonObject n = data.getAsJsonObject("news").deepCopy();
                int current = toInt(p.get("vercode"));
                n.addProperty("hasnew", n.get("vercode").getAsInt() > current);
                n.addProperty("issucc", true);
                return n;
            }
            case "/sms/code": {
                String tel = p.get("tel");
                if (tel == null || !tel.matches("^1[0-9]{10}$")) {
                    return result(false, "手机号格式不正确", null);
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                String key = Long.toHexString(RANDOM.nextLong());
                smsSent.put(tel, new String[]{code, key});
                System.out.println("[backend] SMS code to " + tel + ": " + code);
                return result(true, "发送成功", key);
            }
            case "/user/codelogin": {
                String tel = p.get("tel");
                if (!codeMatches(p)) {
                    return result(false, "验证码错误", null);
                }
                smsSent.remove(tel);
                String userid = null;
                for (Map.Entry<String, String> e : accounts.entrySet()) {
                    if (e.getValue().equals(tel)) {
                        userid = e.getKey();
                    }
                }
                if (userid == null) {
                    userid = "u" + nextId++;
                    accounts.put(userid, tel);
                }
                JsonObject r = result(true, "登录成功", null);
                JsonObject user = new JsonObject();
                user.addProperty("userid", userid);
                user.addProperty("tel", tel);
                r.add("data", user);
                return r;
            }
            case "/user/logout": {
                String tel = p.get("tel");
                if (!codeMatches(p)) {
                    return result(false, "验证码错误", null);
                }
                smsSent.remove(tel);
                if (!accounts.containsValue(tel)) {
                    return result(false, "账号不存在", null);
                }
                accounts.values().remove(tel);
                vips.remove(tel);
                codes.remove(tel);
                return result(true, "注销成功", null);
            }
            case "/client/user/login.do": {
                for (JsonElement e : data.getAsJsonArray("accounts")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("username").getAsString().equals(p.get("username"))
                            && a.get("password").getAsString().equals(p.get("password"))) {
                        return result(true, "登录成功", "0");
                    }
                }
                return result(false, "账号或密码错误", "1");
            }
            case "/cdkey/goods": {
                JsonObject r = result(true, "", null);
                r.add("data", data.getAsJsonArray("cdkeyGoods").deepCopy());
                return r;
            }
            case "/cdkey/act":
                return result(false, data.get("cdkeyRefusal").getAsString(), "1");
            case "/cdkey/list": {
                JsonArray list = new JsonArray();
                List<String>[] own = codes.get(who);
                if (own != null) {
                    for (String cd : own[toInt(p.get("type")) == 2 ? 1 : 0]) {
                        JsonObject c = new JsonObject();
                        c.addProperty("cd", cd);
                        list.add(c);
                    }
                }
                JsonObject r = result(true, "", null);
                r.add("data", list);
                return r;
            }
            case "/cdkey/usecd": {
                boolean onSale = data.getAsJsonArray("cdkeyGoods").size() > 0;
                return result(onSale, onSale ? "" : "暂无激活码", onSale ? "0" : "1");
            }
            case "/order/create": {
                int gid = toInt(p.get("gid"));
                if (!goodExists(gid)) {
                    return result(false, "商品不存在", null);
                }
                String no = "NO" + System.currentTimeMillis() + (nextId++);
                JsonObject order = new JsonObject();
                order.addProperty("order_no", no);
                order.addProperty("gid", gid);
                order.addProperty("pway", p.get("pway"));
                order.addProperty("who", who);
                order.addProperty("paid", false);
                orders.add(order);
                JsonObject r = result(true, "订单未支付", no);
                r.add("data", order.deepCopy());
                return r;
            }
            case "/feedback/add": {
                String content = p.get("content");
                if (content == null || content.trim().isEmpty() || p.get("device") == null) {
                    return result(false, "反馈内容不能为空", null);
                }
                JsonObject f = new JsonObject();
                f.addProperty("content", content.trim());
                f.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                feedbacks.computeIfAbsent(p.get("device"), k -> new JsonArray()).add(f);
                return result(true, "反馈成功", null);
            }
            case "/feedback/list": {
                JsonObject r = result(true, "", null);
                JsonArray own = feedbacks.get(p.get("device"));
                r.add("data", own == null ? new JsonArray() : own.deepCopy());
                return r;
            }
            default:
                return null;
        }
    }

    /** The logged-in phone when the userid is known, else the device id. */
    private static String who(Map<String, String> p) {
        String tel = accounts.get(p.get("userid"));
        return tel != null ? tel : p.get("device");
    }

    private static boolean codeMatches(Map<String, String> p) {
        String[] sent = smsSent.get(p.get("tel"));
        return sent != null && sent[0].equals(p.get("code")) && sent[1].equals(p.get("key"));
    }

    private static boolean goodExists(int gid) {
        for (JsonElement e : data.getAsJsonObject("update").getAsJsonArray("gds")) {
            if (e.getAsJsonObject().get("gid").getAsInt() == gid) {
                return true;
            }
        }
        for (JsonElement e : data.getAsJsonArray("cdkeyGoods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == gid) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<String>[] codesOf(String who) {
        return codes.computeIfAbsent(who, k -> new List[]{new ArrayList<>(), new ArrayList<>()});
    }

    private static JsonObject result(boolean ok, String msg, String code) {
        JsonObject r = new JsonObject();
        r.addProperty("issucc", ok);
        r.addProperty("msg", msg);
        if (code != null) {
            r.addProperty("code", code);
        }
        return r;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Form params of the body (or a JSON object body) and of the query string. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else {
            form(body, p);
        }
        form(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
