// Stands in for the app's backend, which can't be had: a small in-memory HTTP server for the endpoints of ApiService.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Every reply is {"success":bool,"msg":String,"result":...}; list replies carry "list" (and "total") at the top level.
 * The user is known by the HTTP header "token". State lives in the public fields below; tests may change it
 * directly (for example set an order's "orderStatus" to "2" to mark it paid — no endpoint does that).
 * Handling is synchronized on this server, so tests that change state while the app runs can synchronize on it too.
 */
public final class StubServer {
    /** Seed: {appConfig:{ifPay..}, url, recAccountList:[{id,payerType}], versions:[{versionName,url,vRemark,vType}]}. */
    public final JSONObject app;
    /** Course nodes, flattened: {id, name, level (1 course, 2 chapter), parentId, coverImgUrl, viewTimes, free, file, content, description}. */
    public final List<JSONObject> courses = new CopyOnWriteArrayList<>();
    /** {id, category MEMB|COURSE|LEVEL, title, subTitle, detail, price, originalPrice, productCode, imgUrl, refId, levelCode, listed}. */
    public final List<JSONObject> goods = new CopyOnWriteArrayList<>();
    /** {id, code "9"|"4"|"2", name, price, originalPrice, goodId, days, category}. */
    public final List<JSONObject> memberLevels = new CopyOnWriteArrayList<>();
    /** {id, name, type, contentType, coverImgUrl, viewTimes, content, leafNodeCount, time, tags}. */
    public final List<JSONObject> resources = new CopyOnWriteArrayList<>();
    public final List<JSONObject> mottos = new CopyOnWriteArrayList<>();
    public final List<JSONObject> tags = new CopyOnWriteArrayList<>();
    /** {id, type "0"|"2"|"3"|"4", account, password, unionInfo, nickName, createTime, secret, locked, stars:[ids]}. */
    public final List<JSONObject> users = new CopyOnWriteArrayList<>();
    /** token -> user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** {orderId, userId, goodsList:[goods..], amount, orderStatus "1" unpaid / "2" paid, payerType, recAccount, createTime, payTime}. */
    public final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    /** {id, courseId (seed notes) or userId (own notes), name, content, updateTime}. */
    public final List<JSONObject> notes = new CopyOnWriteArrayList<>();
    /** {id, userId, content, date yyyyMMdd, isSecret, feeling, weather, createTime, updateTime}. */
    public final List<JSONObject> diaries = new CopyOnWriteArrayList<>();
    /** Course viewing history, newest first: {id, userId, courseId, name, coverImgUrl, level, parentId, viewTime, costTime}. */
    public final List<JSONObject> histories = new CopyOnWriteArrayList<>();
    /** Resource viewing history, newest first: {id, userId, resId, viewTime}. */
    public final List<JSONObject> resHistories = new CopyOnWriteArrayList<>();
    public final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
    public final List<JSONObject> shares = new CopyOnWriteArrayList<>();
    /** Extra files served under files/NAME (name -> text); chapter files come from the chapters' "file"/"content". */
    public final Map<String, String> files = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(2000);
    private HttpServer http;

    private StubServer(JSONObject seed) {
        app = seed.getJSONObject("app");
        for (JSONObject c : objs(seed.getJSONArray("courses"))) {
            JSONArray chapters = (JSONArray) c.remove("chapters");
            c.put("level", 1);
            c.put("parentId", "0");
            courses.add(c);
            for (JSONObject ch : objs(chapters)) {
                ch.put("level", 2);
                ch.put("parentId", c.getString("id"));
                if (!ch.containsKey("coverImgUrl")) ch.put("coverImgUrl", c.getString("coverImgUrl"));
                if (!ch.containsKey("viewTimes")) ch.put("viewTimes", 0);
                courses.add(ch);
            }
        }
        goods.addAll(objs(seed.getJSONArray("goods")));
        memberLevels.addAll(objs(seed.getJSONArray("memberLevels")));
        resources.addAll(objs(seed.getJSONArray("resources")));
        mottos.addAll(objs(seed.getJSONArray("mottos")));
        tags.addAll(objs(seed.getJSONArray("tags")));
        notes.addAll(objs(seed.getJSONArray("notes")));
        for (JSONObject u : objs(seed.getJSONArray("users"))) {
            if (!u.containsKey("stars")) u.put("stars", new JSONArray());
            users.add(u);
        }
        JSONObject f = seed.getJSONObject("files");
        if (f != null) for (String k : f.keySet()) files.put(k, f.getString(k));
    }

    // ---------------------------------------------------------------- API for tests

    /** Loads the seed (system property stubserver.seed, else stubs/server/seed.json) and serves on 127.0.0.1:port (0 = free port). */
    public static StubServer start(int port) {
        try {
            String p = System.getProperty("stubserver.seed", "stubs/server/seed.json");
            File seedFile = new File(p);
            if (!seedFile.isFile()) throw new IllegalStateException("seed not found: " + seedFile.getAbsolutePath());
            String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
            // The seed is read and parsed again on every start, so users, tokens, orders, notes,
            // diaries and histories added while serving exist only in this instance; a new server
            // started from the same seed has none of them.
            StubServer s = new StubServer(JSON.parseObject(text, Feature.OrderedField, Feature.AllowComment));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) seg.add(s);
            if ("GET".equals(method) && seg.size() == 2 && "files".equals(seg.get(0))) {
                serveFile(ex, seg.get(1));
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JSONObject body;
            try {
                body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            } catch (RuntimeException e) {
                send(ex, 400, fail("请求格式错误"));
                return;
            }
            JSONObject reply;
            synchronized (this) {
                try {
                    reply = route(method, seg, body == null ? new JSONObject() : body, userOf(ex.getRequestHeaders().getFirst("token")));
                } catch (NotLoggedIn e) {
                    reply = fail("未登录");
                }
            }
            if (reply == null) send(ex, 404, fail("接口不存在: " + method + " " + String.join("/", seg)));
            else send(ex, 200, reply);
        } catch (RuntimeException e) {
            send(ex, 500, fail("服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private JSONObject route(String m, List<String> s, JSONObject body, JSONObject u) {
        JSONObject q = body.getJSONObject("param") != null ? body.getJSONObject("param") : body;
        int pageNum = body.getIntValue("pageNum"), pageSize = body.getIntValue("pageSize");
        if (is(m, s, "POST app-v/check")) return appCheck(q);
        if (is(m, s, "POST user/register")) return register(q);
        if (is(m, s, "POST user/login")) return login(q);
        if (is(m, s, "GET course/self-tree/*")) return selfTree(s.get(2));
        if (is(m, s, "POST course/list")) return courseList(q, pageNum, pageSize);
        if (is(m, s, "GET course-ext/*")) return courseExt(s.get(1), u);
        if (is(m, s, "GET course-view/*")) return courseView(s.get(1), u);
        if (is(m, s, "POST goods/list")) return goodsList(q);
        if (is(m, s, "GET member-level/list")) return page(memberLevels, 0, 0);
        if (is(m, s, "GET member-level/*")) return memberLevel(s.get(1));
        if (is(m, s, "POST res-ext/list")) return resList(q, pageNum, pageSize, u, false);
        if (is(m, s, "POST res-ext/top-list")) return resList(q, pageNum, pageSize, u, true);
        if (is(m, s, "GET res-ext/*")) return resView(s.get(1), u);
        if (is(m, s, "GET note-list/*")) return courseNotes(s.get(1));
        if (is(m, s, "GET note/*")) return noteGet(s.get(1), u);
        if (is(m, s, "GET motto/daily")) return motto();
        if (is(m, s, "POST tag-res/list")) return tagRes(q, u);
        if (is(m, s, "POST share")) return share(q, u);
        if (is(m, s, "POST feedback")) return feedback(q, u);
        if (is(m, s, "GET user/me")) return ok(account(need(u)));
        if (is(m, s, "GET user/logout")) return logout(need(u));
        if (is(m, s, "POST goods/me/list")) return goodsMe(q, need(u));
        if (is(m, s, "POST order")) return orderAdd(q, need(u));
        if (is(m, s, "GET order/*")) return orderGet(s.get(1), need(u));
        if (is(m, s, "POST history/me/list")) return page(mine(histories, need(u)), pageNum, pageSize);
        if (is(m, s, "POST history")) return learningTime(q, need(u));
        if (is(m, s, "POST res-ext/star-list")) return starList(q, pageNum, pageSize, need(u));
        if (is(m, s, "POST res-ext/history-list")) return resHistory(pageNum, pageSize, need(u));
        if (is(m, s, "POST res/*/*")) return star(need(u), s.get(1), s.get(2));
        if (is(m, s, "POST star")) return star(need(u), q.getString("courseId"), q.getString("starType"));
        if (is(m, s, "POST note")) return noteAdd(q, need(u));
        if (is(m, s, "POST note/me/list")) return page(mine(notes, need(u)), pageNum, pageSize);
        if (is(m, s, "POST thinkmap")) return diaryAdd(q, need(u));
        if (is(m, s, "PUT thinkmap/*")) return diaryUpdate(s.get(1), q, need(u));
        if (is(m, s, "POST thinkmap-ext/my-list")) return diaryList(q, pageNum, pageSize, need(u));
        if (is(m, s, "GET thinkmap-secret")) return secretGet(need(u));
        if (is(m, s, "POST thinkmap-secret")) return secretSet(q, need(u));
        if (is(m, s, "POST thinkmap-secret/verify")) return secretVerify(q, need(u));
        return null;
    }

    private static final class NotLoggedIn extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    /** The user of a user endpoint; without one the reply is {"success":false,"msg":"未登录"}. */
    private static JSONObject need(JSONObject u) {
        if (u == null) throw new NotLoggedIn();
        return u;
    }

    /** pattern "METHOD a/b/*": '*' matches one path segment; trailing slashes are ignored. */
    private static boolean is(String m, List<String> s, String pattern) {
        String[] mp = pattern.split(" ");
        if (!mp[0].equals(m)) return false;
        String[] p = mp[1].split("/");
        if (p.length != s.size()) return false;
        for (int i = 0; i < p.length; i++) if (!"*".equals(p[i]) && !p[i].equals(s.get(i))) return false;
        return true;
    }

    // ---------------------------------------------------------------- app config, users

    private JSONObject appCheck(JSONObject q) {
        JSONObject r = new JSONObject(true);
        r.put("appConfig", JSON.toJSONString(app.getJSONObject("appConfig")));
        r.put("url", abs(app.getString("url")));
        JSONArray accounts = new JSONArray();
        for (JSONObject a : objs(app.getJSONArray("recAccountList"))) accounts.add(a);
        r.put("recAccountList", accounts);
        JSONObject newest = null;
        for (JSONObject v : objs(app.getJSONArray("versions")))
            if (newest == null || compareVersions(v.getString("versionName"), newest.getString("versionName")) > 0) newest = v;
        String mine = q.getString("versionName");
        JSONObject update = null;
        if (newest != null && mine != null && compareVersions(mine, newest.getString("versionName")) < 0) {
            update = newest.clone();
            update.put("url", abs(newest.getString("url")));
            r.put("vRemark", update.getString("vRemark"));
            r.put("vType", update.getString("vType"));
        }
        r.put("updateV", update);
        return ok(r);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private JSONObject register(JSONObject q) {
        String account = q.getString("account");
        String password = q.getString("password");
        if (empty(account) || empty(password)) return fail("请输入手机号和密码");
        if (find(users, "account", account) != null) return fail("该手机号已注册");
        JSONObject u = newUser("0", null);
        u.put("account", account);
        u.put("password", password);
        u.put("nickName", account.length() >= 11 ? account.substring(0, 3) + "****" + account.substring(account.length() - 4) : account);
        return ok(issueToken(u));
    }

    private JSONObject login(JSONObject q) {
        String type = q.getString("type");
        if ("0".equals(type)) {
            JSONObject u = find(users, "account", q.getString("account"));
            if (u == null || empty(q.getString("password")) || !q.getString("password").equals(u.getString("password")))
                return fail("账号或密码错误");
            return ok(issueToken(u));
        }
        if ("2".equals(type) || "3".equals(type) || "4".equals(type)) {
            String union = q.getString("unionInfo");
            if (empty(union)) return fail("缺少登录标识");
            for (JSONObject u : users)
                if (type.equals(u.getString("type")) && union.equals(u.getString("unionInfo"))) return ok(issueToken(u));
            JSONObject u = newUser(type, union);
            u.put("nickName", ("2".equals(type) ? "游客" : "3".equals(type) ? "微信用户" : "QQ用户") + u.getString("id").substring(1));
            return ok(issueToken(u));
        }
        return fail("不支持的登录方式");
    }

    private JSONObject newUser(String type, String union) {
        JSONObject u = new JSONObject(true);
        u.put("id", "u" + seq.incrementAndGet());
        u.put("type", type);
        u.put("unionInfo", union);
        u.put("createTime", now());
        u.put("locked", 0);
        u.put("stars", new JSONArray());
        users.add(u);
        return u;
    }

    private String issueToken(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.getString("id"));
        return t;
    }

    private JSONObject userOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find(users, "id", id);
    }

    private JSONObject logout(JSONObject u) {
        tokens.values().removeIf(id -> id.equals(u.getString("id")));
        return ok(null);
    }

    private JSONObject account(JSONObject u) {
        String[] lv = membership(u);
        JSONObject r = new JSONObject(true);
        r.put("id", u.getString("id"));
        r.put("account", u.getString("account"));
        r.put("nickName", u.getString("nickName"));
        r.put("type", u.getString("type"));
        r.put("level", lv[0]);
        r.put("dueTime", lv[1]);
        r.put("createTime", u.getString("createTime"));
        return r;
    }

    /** {level, dueTime} from the user's PAID orders: "9" permanent (no due time); "4"/"2" add their days from the pay time. */
    private String[] membership(JSONObject u) {
        boolean permanent = false;
        String level = "";
        long due = 0;
        for (JSONObject o : paidOrders(u)) {
            for (JSONObject g : objs(o.getJSONArray("goodsList"))) {
                JSONObject good = find(goods, "id", g.getString("id"));
                String code = good == null ? null : good.getString("levelCode");
                if (code == null) continue;
                if ("9".equals(code)) { permanent = true; continue; }
                JSONObject ml = find(memberLevels, "code", code);
                int days = ml == null ? 0 : ml.getIntValue("days");
                due = Math.max(due, parse(o.getString("payTime"))) + days * 86400000L;
                level = code;
            }
        }
        if (permanent) return new String[]{"9", ""};
        return due > 0 ? new String[]{level, format(due)} : new String[]{"", ""};
    }

    private boolean isMember(JSONObject u) {
        if (u == null) return false;
        String[] lv = membership(u);
        return "9".equals(lv[0]) || (!lv[1].isEmpty() && parse(lv[1]) > System.currentTimeMillis());
    }

    /** Orders of the user with status "2" or "3", oldest payment first; a missing payTime is filled the first time it is seen paid. */
    private List<JSONObject> paidOrders(JSONObject u) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : orders) {
            if (!u.getString("id").equals(o.getString("userId"))) continue;
            if (!"2".equals(o.getString("orderStatus")) && !"3".equals(o.getString("orderStatus"))) continue;
            if (empty(o.getString("payTime"))) o.put("payTime", now());
            r.add(o);
        }
        r.sort((a, b) -> a.getString("payTime").compareTo(b.getString("payTime")));
        return r;
    }

    private boolean owns(JSONObject u, String goodsId) {
        if (u == null) return false;
        for (JSONObject o : paidOrders(u))
            for (JSONObject g : objs(o.getJSONArray("goodsList"))) if (goodsId.equals(g.getString("id"))) return true;
        return false;
    }

    // ---------------------------------------------------------------- courses

    private JSONObject courseList(JSONObject q, int pageNum, int pageSize) {
        int level = q.getIntValue("level");
        String parentId = q.getString("parentId");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : courses)
            if ((level <= 0 || c.getIntValue("level") == level) && (empty(parentId) || parentId.equals(c.getString("parentId"))))
                r.add(nodeOut(c));
        return page(r, pageNum, pageSize);
    }

    private JSONObject selfTree(String cid) {
        JSONObject node = find(courses, "id", cid);
        if (node == null) return fail("课程不存在");
        String root = node.getIntValue("level") == 1 ? cid : node.getString("parentId");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : courses) if (root.equals(c.getString("parentId"))) r.add(nodeOut(c));
        return page(r, 0, 0);
    }

    private JSONObject courseExt(String id, JSONObject u) {
        JSONObject node = find(courses, "id", id);
        if (node == null) return fail("课程不存在");
        JSONObject out = nodeOut(node);
        out.put("star", u != null && u.getJSONArray("stars").contains(id) ? 1 : 0);
        JSONObject reply = ok(out);
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject c : courses) if (id.equals(c.getString("parentId"))) children.add(nodeOut(c));
        reply.put("list", children);
        return reply;
    }

    /** Chapter detail; records the viewing in the user's history and counts the view. */
    private JSONObject courseView(String id, JSONObject u) {
        JSONObject node = find(courses, "id", id);
        if (node == null) return fail("课程不存在");
        node.put("viewTimes", node.getIntValue("viewTimes") + 1);
        JSONObject parent = find(courses, "id", node.getString("parentId"));
        if (parent != null) parent.put("viewTimes", parent.getIntValue("viewTimes") + 1);
        if (u != null) {
            JSONObject h = history(u, id);
            h.put("name", node.getString("name"));
            h.put("coverImgUrl", abs(node.getString("coverImgUrl")));
            h.put("level", node.getIntValue("level"));
            h.put("parentId", node.getString("parentId"));
        }
        JSONObject r = nodeOut(node);
        r.put("paid", paid(node, u) ? 1 : 0);
        r.put("courseName", parent == null ? node.getString("name") : parent.getString("name"));
        return ok(r);
    }

    private boolean paid(JSONObject node, JSONObject u) {
        if (node.getBooleanValue("free") || isMember(u)) return true;
        String courseId = node.getIntValue("level") == 1 ? node.getString("id") : node.getString("parentId");
        for (JSONObject g : goods)
            if ("COURSE".equalsIgnoreCase(g.getString("category")) && courseId.equals(g.getString("refId")) && owns(u, g.getString("id")))
                return true;
        return false;
    }

    /** History entry of (user, courseId), moved to the front (newest first). */
    private JSONObject history(JSONObject u, String courseId) {
        JSONObject h = null;
        for (JSONObject x : histories)
            if (u.getString("id").equals(x.getString("userId")) && courseId.equals(x.getString("courseId"))) h = x;
        if (h == null) {
            h = new JSONObject(true);
            h.put("id", "h" + seq.incrementAndGet());
            h.put("userId", u.getString("id"));
            h.put("courseId", courseId);
            h.put("costTime", 0);
        } else {
            histories.remove(h);
        }
        h.put("viewTime", now());
        histories.add(0, h);
        return h;
    }

    private JSONObject learningTime(JSONObject q, JSONObject u) {
        String courseId = q.getString("courseId");
        JSONObject node = courseId == null ? null : find(courses, "id", courseId);
        if (node == null) return fail("课程不存在");
        JSONObject h = history(u, courseId);
        h.put("name", node.getString("name"));
        h.put("coverImgUrl", abs(node.getString("coverImgUrl")));
        h.put("level", node.getIntValue("level"));
        h.put("parentId", node.getString("parentId"));
        h.put("costTime", h.getIntValue("costTime") + Math.max(0, q.getIntValue("costTime")));
        return ok(h);
    }

    /** A course node as the app reads it: resContent is the chapter's file URL (a course's own description for level 1). */
    private JSONObject nodeOut(JSONObject c) {
        JSONObject r = c.clone();
        r.put("coverImgUrl", abs(c.getString("coverImgUrl")));
        String file = c.getString("file");
        if (!empty(file)) r.put("fileUrl", baseUrl() + "files/" + file);
        r.put("resContent", empty(file) ? c.getString("description") : baseUrl() + "files/" + file);
        return r;
    }

    // ---------------------------------------------------------------- goods, member levels, orders

    private JSONObject goodsList(JSONObject q) {
        String category = q.getString("category"), title = q.getString("title");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject g : goods) {
            boolean listed = !Boolean.FALSE.equals(g.getBoolean("listed"));
            if (empty(category) ? !listed : !category.equalsIgnoreCase(g.getString("category"))) continue;
            if (!empty(title) && !g.getString("title").contains(title)) continue;
            r.add(goodsOut(g));
        }
        return page(r, 0, 0);
    }

    private JSONObject goodsMe(JSONObject q, JSONObject u) {
        String category = first(q, "category");
        if (category == null) for (Object v : q.values()) if (v instanceof String) category = (String) v;
        List<JSONObject> r = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject o : paidOrders(u))
            for (JSONObject item : objs(o.getJSONArray("goodsList"))) {
                JSONObject g = find(goods, "id", item.getString("id"));
                if (g == null || seen.contains(g.getString("id"))) continue;
                if (!empty(category) && !category.equalsIgnoreCase(g.getString("category"))) continue;
                seen.add(g.getString("id"));
                r.add(goodsOut(g));
            }
        return page(r, 0, 0);
    }

    private JSONObject goodsOut(JSONObject g) {
        JSONObject r = g.clone();
        r.remove("listed");
        r.put("imgUrl", abs(g.getString("imgUrl")));
        return r;
    }

    private JSONObject memberLevel(String key) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject ml : memberLevels)
            if (key.equals(ml.getString("id")) || key.equals(ml.getString("code")) || key.equalsIgnoreCase(ml.getString("category")))
                r.add(ml);
        return page(r, 0, 0);
    }

    /** Creates an UNPAID order (orderStatus "1") for the goods sent; the amount is the sum of the seed prices. */
    private JSONObject orderAdd(JSONObject q, JSONObject u) {
        JSONArray items = q.getJSONArray("goodsList");
        if (items == null || items.isEmpty()) return fail("请选择需要购买的商品");
        JSONArray list = new JSONArray();
        int amount = 0;
        StringBuilder titles = new StringBuilder();
        for (JSONObject it : objs(items)) {
            JSONObject g = it.getString("id") == null ? null : find(goods, "id", it.getString("id"));
            if (g == null && it.getString("productCode") != null) g = find(goods, "productCode", it.getString("productCode"));
            if (g == null) return fail("商品不存在");
            JSONObject line = new JSONObject(true);
            for (String k : new String[]{"id", "productCode", "category", "title", "price", "refId"}) line.put(k, g.get(k));
            list.add(line);
            amount += g.getIntValue("price");
            titles.append(titles.length() == 0 ? "" : ",").append(g.getString("title"));
        }
        String recAccount = q.getString("recAccount");
        String payerType = "ALI";
        for (JSONObject a : objs(app.getJSONArray("recAccountList")))
            if (a.getString("id").equals(recAccount)) payerType = a.getString("payerType");
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq.incrementAndGet();
        JSONObject o = new JSONObject(true);
        o.put("orderId", orderId);
        o.put("userId", u.getString("id"));
        o.put("goodsList", list);
        o.put("amount", amount);
        o.put("currencyType", empty(q.getString("currencyType")) ? "CNY" : q.getString("currencyType"));
        o.put("subject", empty(q.getString("subject")) ? titles.toString() : q.getString("subject"));
        o.put("body", q.getString("body"));
        o.put("channel", q.getString("channel"));
        o.put("recAccount", recAccount);
        o.put("payerType", payerType);
        o.put("orderStatus", "1");
        o.put("createTime", now());
        orders.add(o);
        String sign;
        if ("WX".equalsIgnoreCase(payerType)) {
            JSONObject wx = new JSONObject(true);
            wx.put("return_code", "SUCCESS");
            wx.put("return_msg", "OK");
            wx.put("prepay_id", "wx" + orderId);
            sign = wx.toJSONString();
        } else {
            sign = "app_id=" + recAccount + "&out_trade_no=" + orderId + "&total_amount=" + String.format("%.2f", amount / 100.0)
                    + "&subject=" + o.getString("subject");
        }
        o.put("signOrder", sign);
        JSONObject r = new JSONObject(true);
        r.put("orderId", orderId);
        r.put("payerType", payerType);
        r.put("signOrder", sign);
        r.put("amount", amount);
        return ok(r);
    }

    private JSONObject orderGet(String id, JSONObject u) {
        JSONObject o = find(orders, "orderId", id);
        if (o == null || !u.getString("id").equals(o.getString("userId"))) return fail("订单不存在");
        paidOrders(u);
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"orderId", "orderStatus", "amount", "payerType", "subject", "createTime", "payTime", "goodsList"})
            r.put(k, o.get(k));
        return ok(r);
    }

    // ---------------------------------------------------------------- resources, stars, notes, misc

    private JSONObject resList(JSONObject q, int pageNum, int pageSize, JSONObject u, boolean top) {
        String type = first(q, "type", "resType"), contentType = q.getString("contentType");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject res : resources)
            if ((empty(type) || type.equals(res.getString("type"))) && (empty(contentType) || contentType.equals(res.getString("contentType"))))
                r.add(resOut(res, u));
        if (top) r.sort((a, b) -> Integer.compare(b.getIntValue("viewTimes"), a.getIntValue("viewTimes")));
        return page(r, pageNum, pageSize);
    }

    private JSONObject resView(String id, JSONObject u) {
        JSONObject res = find(resources, "id", id);
        if (res == null) return fail("资源不存在");
        res.put("viewTimes", res.getIntValue("viewTimes") + 1);
        if (u != null) {
            for (JSONObject h : resHistories)
                if (u.getString("id").equals(h.getString("userId")) && id.equals(h.getString("resId"))) resHistories.remove(h);
            JSONObject h = new JSONObject(true);
            h.put("id", "rh" + seq.incrementAndGet());
            h.put("userId", u.getString("id"));
            h.put("resId", id);
            h.put("viewTime", now());
            resHistories.add(0, h);
        }
        return ok(resOut(res, u));
    }

    private JSONObject resHistory(int pageNum, int pageSize, JSONObject u) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject h : mine(resHistories, u)) {
            JSONObject res = find(resources, "id", h.getString("resId"));
            if (res == null) continue;
            JSONObject o = resOut(res, u);
            o.put("viewTime", h.getString("viewTime"));
            r.add(o);
        }
        return page(r, pageNum, pageSize);
    }

    private JSONObject starList(JSONObject q, int pageNum, int pageSize, JSONObject u) {
        String type = first(q, "resType", "type");
        List<JSONObject> r = new ArrayList<>();
        for (Object id : u.getJSONArray("stars")) {
            JSONObject res = find(resources, "id", String.valueOf(id));
            if (res != null && (empty(type) || type.equals(res.getString("type")))) r.add(resOut(res, u));
        }
        return page(r, pageNum, pageSize);
    }

    /** starType "1" collects, "2" un-collects a resource or a course. */
    private JSONObject star(JSONObject u, String id, String starType) {
        if (id == null || (find(resources, "id", id) == null && find(courses, "id", id) == null)) return fail("资源不存在");
        JSONArray stars = u.getJSONArray("stars");
        if ("1".equals(starType)) { if (!stars.contains(id)) stars.add(id); }
        else if ("2".equals(starType)) stars.remove(id);
        else return fail("收藏类型错误");
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("star", stars.contains(id) ? 1 : 0);
        return ok(r);
    }

    private JSONObject resOut(JSONObject res, JSONObject u) {
        JSONObject r = res.clone();
        r.put("coverImgUrl", abs(res.getString("coverImgUrl")));
        r.put("resType", res.getString("type"));
        r.put("star", u != null && u.getJSONArray("stars").contains(res.getString("id")) ? 1 : 0);
        return r;
    }

    private JSONObject courseNotes(String courseId) {
        JSONObject node = find(courses, "id", courseId);
        String parent = node == null ? null : node.getString("parentId");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject n : notes)
            if (n.getString("courseId") != null && (n.getString("courseId").equals(courseId) || n.getString("courseId").equals(parent)))
                r.add(noteOut(n));
        return page(r, 0, 0);
    }

    private JSONObject noteGet(String id, JSONObject u) {
        JSONObject n = find(notes, "id", id);
        if (n == null || (n.getString("userId") != null && (u == null || !u.getString("id").equals(n.getString("userId")))))
            return fail("笔记不存在");
        return ok(noteOut(n));
    }

    private JSONObject noteAdd(JSONObject q, JSONObject u) {
        if (empty(q.getString("name"))) return fail("文件名不能为空");
        if (empty(q.getString("content"))) return fail("内容不能为空");
        JSONObject n = new JSONObject(true);
        n.put("id", "n" + seq.incrementAndGet());
        n.put("userId", u.getString("id"));
        n.put("name", q.getString("name"));
        n.put("content", q.getString("content"));
        n.put("createTime", now());
        n.put("updateTime", now());
        notes.add(0, n);
        return ok(noteOut(n));
    }

    private static JSONObject noteOut(JSONObject n) {
        JSONObject r = n.clone();
        r.remove("userId");
        return r;
    }

    private JSONObject motto() {
        if (mottos.isEmpty()) return fail("暂无每日一句");
        int day = Integer.parseInt(new SimpleDateFormat("D").format(new Date()));
        JSONObject r = mottos.get(day % mottos.size()).clone();
        r.put("date", today());
        return ok(r);
    }

    private JSONObject tagRes(JSONObject q, JSONObject u) {
        String type = q.getString("type");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject t : tags) {
            if (!empty(type) && !type.equals(t.getString("type"))) continue;
            JSONObject o = t.clone();
            JSONArray resList = new JSONArray();
            for (Object id : t.getJSONArray("resIds")) {
                JSONObject res = find(resources, "id", String.valueOf(id));
                if (res != null) resList.add(resOut(res, u));
            }
            o.put("resList", resList);
            r.add(o);
        }
        return page(r, 0, 0);
    }

    private JSONObject share(JSONObject q, JSONObject u) {
        JSONObject sh = new JSONObject(true);
        sh.put("id", "s" + seq.incrementAndGet());
        sh.put("userId", u == null ? null : u.getString("id"));
        sh.put("param", q);
        sh.put("createTime", now());
        shares.add(sh);
        JSONObject r = new JSONObject(true);
        r.put("id", sh.getString("id"));
        r.put("url", abs(app.getString("url")));
        return ok(r);
    }

    private JSONObject feedback(JSONObject q, JSONObject u) {
        if (empty(q.getString("content"))) return fail("反馈内容不能为空");
        JSONObject f = q.clone();
        f.put("id", "f" + seq.incrementAndGet());
        f.put("userId", u == null ? null : u.getString("id"));
        f.put("createTime", now());
        feedbacks.add(f);
        return ok(null);
    }

    // ---------------------------------------------------------------- diaries (thinkmap) and their password

    private JSONObject diaryAdd(JSONObject q, JSONObject u) {
        if (empty(q.getString("content"))) return fail("内容不能为空");
        JSONObject d = new JSONObject(true);
        d.put("id", "d" + seq.incrementAndGet());
        d.put("userId", u.getString("id"));
        d.put("createTime", now());
        d.put("date", today());
        d.put("isSecret", 0);
        d.put("feeling", 0);
        d.put("weather", 0);
        applyDiary(d, q);
        diaries.add(d);
        return ok(diaryOut(d));
    }

    private JSONObject diaryUpdate(String id, JSONObject q, JSONObject u) {
        JSONObject d = find(diaries, "id", id);
        if (d == null || !u.getString("id").equals(d.getString("userId"))) return fail("日记不存在");
        if (q.containsKey("content") && empty(q.getString("content"))) return fail("内容不能为空");
        applyDiary(d, q);
        return ok(diaryOut(d));
    }

    private void applyDiary(JSONObject d, JSONObject q) {
        if (q.containsKey("content")) d.put("content", q.getString("content"));
        for (String k : new String[]{"date", "isSecret", "feeling", "weather"})
            if (q.get(k) != null && !(k.equals("date") && q.getIntValue(k) <= 0)) d.put(k, q.getIntValue(k));
        d.put("updateTime", now());
    }

    /** The user's entries with date in [dateStart, dateEnd] (0 or absent = open), optionally one feeling; newest first. */
    private JSONObject diaryList(JSONObject q, int pageNum, int pageSize, JSONObject u) {
        int start = q.getIntValue("dateStart"), end = q.getIntValue("dateEnd");
        Integer feeling = q.getInteger("feeling");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject d : mine(diaries, u)) {
            int date = d.getIntValue("date");
            if ((start <= 0 || date >= start) && (end <= 0 || date <= end) && (feeling == null || feeling == d.getIntValue("feeling")))
                r.add(diaryOut(d));
        }
        r.sort((a, b) -> a.getIntValue("date") != b.getIntValue("date") ? Integer.compare(b.getIntValue("date"), a.getIntValue("date"))
                : b.getString("createTime").compareTo(a.getString("createTime")));
        return page(r, pageNum, pageSize);
    }

    private static JSONObject diaryOut(JSONObject d) {
        JSONObject r = d.clone();
        r.remove("userId");
        return r;
    }

    /** result null when no password is set; else {hasSecret:1, locked}. */
    private JSONObject secretGet(JSONObject u) {
        if (empty(u.getString("secret"))) return ok(null);
        JSONObject r = new JSONObject(true);
        r.put("hasSecret", 1);
        r.put("locked", u.getIntValue("locked"));
        return ok(r);
    }

    /** {secret, locked?, newSecret?}: without a password the secret becomes it; with one, the secret must match. */
    private JSONObject secretSet(JSONObject q, JSONObject u) {
        String secret = q.getString("secret"), current = u.getString("secret");
        if (empty(current)) {
            if (empty(secret)) return fail("请输入密码");
            u.put("secret", secret);
        } else if (!current.equals(secret)) {
            return fail("密码错误");
        }
        if (!empty(q.getString("newSecret"))) u.put("secret", q.getString("newSecret"));
        if (q.get("locked") != null) u.put("locked", q.getIntValue("locked"));
        return secretGet(u);
    }

    private JSONObject secretVerify(JSONObject q, JSONObject u) {
        if (empty(u.getString("secret"))) return fail("尚未设置密码");
        if (!u.getString("secret").equals(q.getString("secret"))) return fail("密码错误");
        return ok(null);
    }

    // ---------------------------------------------------------------- files

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        JSONObject chapter = find(courses, "file", name);
        String text = chapter != null ? "<html><head><meta charset=\"utf-8\"><title>" + chapter.getString("name") + "</title></head><body><h2>"
                + chapter.getString("name") + "</h2>" + chapter.getString("content") + "</body></html>" : files.get(name);
        if (text != null) data = text.getBytes(StandardCharsets.UTF_8);
        else if ("png".equals(ext)) data = png(name);
        if ("html".equals(ext)) type = "text/html; charset=utf-8";
        else if ("txt".equals(ext)) type = "text/plain; charset=utf-8";
        else if ("png".equals(ext)) type = "image/png";
        else if ("apk".equals(ext)) type = "application/vnd.android.package-archive";
        if (data == null) {
            send(ex, 404, fail("文件不存在"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** A cover image: a 160x100 PNG in a colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 160; x++) img.setRGB(x, y, (y < 70 ? c : c.darker()).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(Object result) {
        JSONObject r = new JSONObject(true);
        r.put("success", true);
        r.put("msg", "Success");
        r.put("result", result);
        return r;
    }

    private static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("success", false);
        r.put("msg", msg);
        r.put("result", null);
        return r;
    }

    /** A list reply: "list" (page pageNum of pageSize, 1-based; 0 = everything) and "total" at the top level. */
    private static JSONObject page(List<JSONObject> all, int pageNum, int pageSize) {
        JSONObject r = ok(null);
        int from = pageSize <= 0 ? 0 : Math.min(all.size(), (Math.max(pageNum, 1) - 1) * pageSize);
        int to = pageSize <= 0 ? all.size() : Math.min(all.size(), from + pageSize);
        r.put("list", new ArrayList<>(all.subList(from, to)));
        r.put("total", all.size());
        return r;
    }

    private static List<JSONObject> mine(List<JSONObject> list, JSONObject u) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject x : list) if (u.getString("id").equals(x.getString("userId"))) r.add(x);
        return r;
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        if (value == null) return null;
        for (JSONObject x : list) if (value.equals(x.getString(key))) return x;
        return null;
    }

    private static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> r = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) r.add(a.getJSONObject(i));
        return a == null ? Collections.<JSONObject>emptyList() : r;
    }

    private static String first(JSONObject q, String... keys) {
        for (String k : keys) if (!empty(q.getString(k))) return q.getString(k);
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String abs(String url) {
        return empty(url) || url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl() + url;
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static long parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, JSONObject reply) throws IOException {
        byte[] data = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
