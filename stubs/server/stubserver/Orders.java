/*
 * Replacement server, orders area: the stand-in for the app's payment orders (/user/PrePay for Alipay
 * and WeChat, /user/WXPrePayV3), written for this app. Orders are kept per user and SKU, unpaid;
 * nothing here ever pays one. Test code may mark an order paid (markPaid); the next GetUInfo of its
 * user then grants the SKU's membership.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Orders {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String PAY_KEY = "STUB_PAY_KEY";

    private static final class Order {
        final String id;
        final int uid;
        final int skuId;
        boolean paid;
        boolean granted;

        Order(String id, int uid, int skuId) {
            this.id = id;
            this.uid = uid;
            this.skuId = skuId;
        }
    }

    private final Accounts accounts;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int seq = 1;

    Orders(Accounts accounts) {
        this.accounts = accounts;
    }

    void addRoutes(StubServer s) {
        s.route("/user/PrePay", true, c -> prePay(c, false));
        s.route("/user/WXPrePayV3", true, c -> prePay(c, true));
    }

    private synchronized Object prePay(StubServer.Call c, boolean v3) {
        String type = c.need("type");
        if (!type.equals("wxapp") && (v3 || !type.equals("alipayapp"))) {
            throw new StubServer.ApiError(404, "不支持的支付方式");
        }
        Map<String, Object> sku = c.need("skuid").matches("\\d+") ? Accounts.sku(Integer.parseInt(c.need("skuid"))) : null;
        if (sku == null) {
            throw new StubServer.ApiError(404, "商品不存在");
        }
        String id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", seq++);
        orders.put(id, new Order(id, c.user.uid, (Integer) sku.get("id")));
        String amount = sku.get("realprice") + ".00";
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (type.equals("alipayapp")) {
            String order = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + id
                    + "&total_amount=" + amount + "&subject=" + URLEncoder.encode((String) sku.get("title"), StandardCharsets.UTF_8)
                    + "&timestamp=" + timestamp;
            return order + "&sign=" + StubServer.md5(order + "&key=" + PAY_KEY);
        }
        byte[] nonce = new byte[8];
        RANDOM.nextBytes(nonce);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "wxstub");
        m.put("partnerid", "1900000001");
        m.put("prepayid", "wx" + id);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", StubServer.hex(nonce));
        m.put("timestamp", timestamp);
        StringBuilder signed = new StringBuilder();
        m.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        m.put("sign", StubServer.md5(signed + "key=" + PAY_KEY).toUpperCase(Locale.ROOT));
        m.put("signType", v3 ? "RSA" : "MD5");
        return m;
    }

    /** The id (out_trade_no) of a user's newest order, or null. */
    synchronized String lastOrder(int uid) {
        String last = null;
        for (Order o : orders.values()) {
            if (o.uid == uid) {
                last = o.id;
            }
        }
        return last;
    }

    synchronized void markPaid(String id) {
        Order o = orders.get(id);
        if (o == null) {
            throw new IllegalArgumentException("no order " + id);
        }
        o.paid = true;
    }

    /** Grants the membership of each paid order of the user not granted yet. */
    synchronized void confirmPaid(int uid) {
        for (Order o : orders.values()) {
            if (o.uid == uid && o.paid && !o.granted) {
                accounts.grantMembership(uid, o.skuId, (Integer) Accounts.sku(o.skuId).get("ownday"));
                o.granted = true;
            }
        }
    }
}
