/*
 * Replacement server, accounts area: the stand-in for the app's backend user calls (login by device,
 * WeChat code or phone + SMS code, binding, user info, SKUs, feedback, reports, account removal),
 * written for this app. Accounts live in memory; no membership exists unless test code grants one
 * (directly, or by marking an order paid: Orders).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    static final class Account {
        final int uid;
        final String token;
        final long createtime = System.currentTimeMillis() / 1000;
        String uuid = "";
        String phone = "";
        String wxunionid = "";
        int visitor;
        String nickname;
        String headurl = "";
        int skuId;
        long memberStart;
        long memberEnd;

        Account(int uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** WeChat codes, shared by every server in this JVM: code -> openId, one use each. */
    private static final Map<String, String> WX_CODES = new ConcurrentHashMap<>();
    private static final int MAX_FEEDBACKS = 50;

    private final Map<Integer, Account> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Deque<Map<String, Object>> feedbacks = new ArrayDeque<>();
    private final Deque<Map<String, Object>> reports = new ArrayDeque<>();
    private int nextUid = 10001;
    /** The in-app editor service URL GetUInfo hands out. */
    private String editorUrl = "";

    void addRoutes(StubServer s) {
        s.route("/user/UUIDLogin", false, this::uuidLogin);
        s.route("/user/WXLogin", false, this::wxLogin);
        s.route("/user/PhoneLogin", false, this::phoneLogin);
        s.route("/user/WXBindLogin", true, this::wxBindLogin);
        s.route("/user/PhoneBindLogin", true, this::phoneBindLogin);
        s.route("/user/GetSMSCode", false, this::getSmsCode);
        s.route("/user/BindPhone", true, this::bindPhone);
        editorUrl = s.baseUrl() + Editor.SERVICE;
        s.route("/user/GetUInfo", true, c -> {
            s.orders.confirmPaid(c.user.uid);
            return userInfo(c.user);
        });
        s.route("/user/CancelAccount", true, this::cancelAccount);
        s.route("/user/Feedback", false, this::feedback);
        s.route("/user/Report", false, this::report);
        s.route("/user/ListSku2", false, this::listSku);
    }

    static String issueWxCode(String openId) {
        String code = "wx" + randomHex(12);
        WX_CODES.put(code, openId);
        return code;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return StubServer.hex(b);
    }

    synchronized Account byUid(String uid) {
        try {
            return users.get(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Account create(String nicknamePrefix, int visitor) {
        Account a = new Account(nextUid++, randomHex(16));
        a.visitor = visitor;
        a.nickname = nicknamePrefix + a.uid;
        users.put(a.uid, a);
        return a;
    }

    private Account find(java.util.function.Predicate<Account> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    private static Map<String, Object> login(Account a, boolean existed) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("token", a.token);
        m.put("islogin", existed);
        return m;
    }

    /** Bind answer: an empty token when bound; the other account's token when it is taken. */
    private static Map<String, Object> bindAnswer(Account current, Account other) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", other != null ? other.uid : current.uid);
        m.put("token", other != null ? other.token : "");
        m.put("islogin", true);
        return m;
    }

    private synchronized Object uuidLogin(StubServer.Call c) {
        String uuid = c.need("uuid");
        Account a = find(x -> x.visitor != 0 && x.uuid.equals(uuid));
        boolean existed = a != null;
        if (a == null) {
            a = create("游客", 1);
            a.uuid = uuid;
        }
        return login(a, existed);
    }

    private static String takeWxCode(StubServer.Call c) {
        String openId = WX_CODES.remove(c.need("code"));
        if (openId == null) {
            throw new StubServer.ApiError(404, "微信授权已失效，请重新授权");
        }
        return openId;
    }

    private synchronized Object wxLogin(StubServer.Call c) {
        String openId = takeWxCode(c);
        Account a = find(x -> x.wxunionid.equals(openId));
        boolean existed = a != null;
        if (a == null) {
            a = create("微信用户", 0);
            a.wxunionid = openId;
        }
        return login(a, existed);
    }

    private synchronized Object wxBindLogin(StubServer.Call c) {
        String openId = takeWxCode(c);
        Account other = find(x -> x != c.user && x.wxunionid.equals(openId));
        if (other == null) {
            c.user.wxunionid = openId;
            c.user.visitor = 0;
        }
        return bindAnswer(c.user, other);
    }

    private void checkSmsCode(String phone, String vcode) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(vcode)) {
            throw new StubServer.ApiError(503, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static String needPhone(StubServer.Call c) {
        String phone = c.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw new StubServer.ApiError(404, "请输入正确的手机号");
        }
        return phone;
    }

    private synchronized Object getSmsCode(StubServer.Call c) {
        String phone = needPhone(c);
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return new HashMap<>();
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private synchronized Object phoneLogin(StubServer.Call c) {
        String phone = needPhone(c);
        checkSmsCode(phone, c.opt("vcode"));
        Account a = find(x -> x.phone.equals(phone));
        boolean existed = a != null;
        if (a == null) {
            a = create("用户", 0);
            a.phone = phone;
        }
        return login(a, existed);
    }

    private synchronized Object phoneBindLogin(StubServer.Call c) {
        String phone = needPhone(c);
        checkSmsCode(phone, c.opt("vcode"));
        Account other = find(x -> x != c.user && x.phone.equals(phone));
        if (other == null) {
            c.user.phone = phone;
            c.user.visitor = 0;
        }
        return bindAnswer(c.user, other);
    }

    private synchronized Object bindPhone(StubServer.Call c) {
        String phone = needPhone(c);
        checkSmsCode(phone, c.opt("vcode"));
        if (find(x -> x != c.user && x.phone.equals(phone)) != null) {
            throw new StubServer.ApiError(506, "该手机号已绑定其他账号");
        }
        c.user.phone = phone;
        c.user.visitor = 0;
        return new HashMap<>();
    }

    private synchronized Object userInfo(Account a) {
        long now = System.currentTimeMillis() / 1000;
        boolean member = a.skuId != 0 && a.memberEnd > now;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.uid);
        m.put("nickname", a.nickname);
        m.put("headurl", a.headurl);
        m.put("phone", a.phone);
        m.put("wxunionid", a.wxunionid);
        m.put("visitor", a.visitor);
        m.put("olduser", 0);
        m.put("isrich", 0);
        m.put("rateus", 0);
        m.put("vipexpiretime", member ? (int) Math.min(a.memberEnd, Integer.MAX_VALUE) : 0);
        m.put("createtime", a.createtime);
        m.put("region", 0);
        m.put("editor", editorUrl);
        if (member) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("starttime", a.memberStart);
            info.put("endtime", (int) Math.min(a.memberEnd, Integer.MAX_VALUE));
            info.put("skuinfo", sku(a.skuId));
            m.put("memberinfo", info);
        }
        return m;
    }

    private synchronized Object cancelAccount(StubServer.Call c) {
        users.remove(c.user.uid);
        return new HashMap<>();
    }

    private synchronized Object feedback(StubServer.Call c) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", c.user == null ? 0 : c.user.uid);
        f.put("content", c.need("content"));
        f.put("contact", c.opt("contact"));
        f.put("time", System.currentTimeMillis() / 1000);
        feedbacks.addLast(f);
        if (feedbacks.size() > MAX_FEEDBACKS) {
            feedbacks.removeFirst();
        }
        return new HashMap<>();
    }

    synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private synchronized Object report(StubServer.Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("uid", c.user == null ? 0 : c.user.uid);
        r.put("type", c.opt("type"));
        r.put("content", c.need("content"));
        r.put("contact", c.opt("contact"));
        r.put("time", System.currentTimeMillis() / 1000);
        reports.addLast(r);
        if (reports.size() > MAX_FEEDBACKS) {
            reports.removeFirst();
        }
        return new HashMap<>();
    }

    synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void grantMembership(int uid, int skuId, int days) {
        Account a = users.get(uid);
        if (a == null || sku(skuId) == null) {
            throw new IllegalArgumentException("no user " + uid + " or no SKU " + skuId);
        }
        a.skuId = skuId;
        a.memberStart = System.currentTimeMillis() / 1000;
        a.memberEnd = a.memberStart + days * 86400L;
    }

    /** The SKUs on sale: 327 lifetime, 328 one year, 329 one month (prices in yuan). */
    static Map<String, Object> sku(int id) {
        Object[] row = switch (id) {
            case 327 -> new Object[]{"永久会员", 398, 198, 36500};
            case 328 -> new Object[]{"年度会员", 198, 98, 365};
            case 329 -> new Object[]{"月度会员", 38, 25, 30};
            default -> null;
        };
        if (row == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", row[0]);
        m.put("price", row[1]);
        m.put("realprice", row[2]);
        m.put("ownday", row[3]);
        return m;
    }

    private Object listSku(StubServer.Call c) {
        String ids = c.params.getOrDefault("skuids", "327,328,329");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> sku = id.trim().matches("\\d+") ? sku(Integer.parseInt(id.trim())) : null;
            if (sku != null) {
                list.add(sku);
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("list", list);
        return m;
    }
}
