// Stand-in for the backend we cannot have (see Backend.java): wallet, coupons and addresses (area B):
// trade password, bill, recharge cards and orders, the pay gateway (J002/J003), coupons, addresses.
package innjia.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static innjia.backend.State.row;

public final class WalletCalls {
    private WalletCalls() {
    }

    /** What this area keeps: recharge orders, pay requests, bills, coupons and redeem codes. */
    static final class Data {
        /** Recharge orders (N011) by id: {userId, cardId, totalAmount, presentAmount}. */
        final Map<String, Map<String, String>> rechargeOrders = new HashMap<>();
        /** Pay requests (J002) by accessToken: {bill_no, identification, total_fee, title}. */
        final Map<String, Map<String, String>> payRequests = new HashMap<>();
        /** Bill numbers the pay provider reported paid. */
        final Set<String> paidBills = new HashSet<>();
        /** The last bill number each user had pay parameters issued for (J003). */
        final Map<String, String> lastPayOf = new HashMap<>();
        /** Bill rows per userId, newest first: {id, amount, comments, createdTime}. */
        final Map<String, List<Map<String, Object>>> bills = new HashMap<>();
        /** Coupon records per userId, YouhuiBean.Data rows. */
        final Map<String, List<Map<String, Object>>> coupons = new HashMap<>();
        /** Redeem codes already used, as "userId:code". */
        final Set<String> redeemed = new HashSet<>();
        /** Trade passwords per userId. */
        final Map<String, String> tradePwd = new HashMap<>();

        <T> List<T> of(Map<String, List<T>> m, String userId) {
            List<T> l = m.get(userId);
            if (l == null) {
                l = new ArrayList<>();
                m.put(userId, l);
            }
            return l;
        }
    }

    static void register(Backend b) {
        seed(b.state);
        b.on("N008", WalletCalls::setTradePwd);
        b.on("N027", WalletCalls::bills);
        b.on("N010", c -> Reply.n(c.state.rows("rechargeCards")));
        b.on("N011", WalletCalls::rechargeOrder);
        b.on("J002", WalletCalls::payToken);
        b.on("J003", WalletCalls::payParams);
        b.on("N032", WalletCalls::coupons);
        b.on("N033", WalletCalls::redeem);
        b.on("N034", WalletCalls::addresses);
        b.on("N035", WalletCalls::addAddress);
        b.on("N036", WalletCalls::editAddress);
        b.on("N038", WalletCalls::deleteAddress);
    }

    private static Data data(Call c) {
        return c.state.area(Data.class);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Adds a bill row (amount signed, e.g. "100.00" or "-20.00") to the user's bill, newest first. */
    static void bill(State s, State.User u, String amount, String comments) {
        s.area(Data.class).of(s.area(Data.class).bills, u.userId)
                .add(0, row("id", s.newId(), "amount", amount, "comments", comments, "createdTime", now()));
    }

    /** N008 {cellPhone, verifyCode, TradersPwd} (Authorization): sets the trade password; data.id. */
    private static Object setTradePwd(Call c) {
        State.User u = c.user();
        String phone = c.p("cellPhone", "cellphone"), code = c.p("verifyCode"), pwd = c.p("TradersPwd");
        if (!u.phone.equals(phone)) return Reply.nFail(400, "手机号与账号不符");
        if (code == null || !code.equals(c.state.codes.get(phone))) return Reply.nFail(400, "验证码错误");
        if (pwd == null || !pwd.matches("\\d{6}")) return Reply.nFail(400, "密码必须为6位数字");
        c.state.codes.remove(phone);
        data(c).tradePwd.put(u.userId, pwd);
        u.hasTradePwd = "1";
        return Reply.n(row("id", u.userId));
    }

    /** N027 {pageIndex, pageSize} (Authorization): the user's bill, newest first. */
    private static Object bills(Call c) {
        State.User u = c.user();
        return Reply.page(data(c).of(data(c).bills, u.userId), c.intP("pageIndex", 1), c.intP("pageSize", 10));
    }

    /** N011 {id = card id} (Authorization): a recharge order for the card; data.id is its number. */
    private static Object rechargeOrder(Call c) {
        State.User u = c.user();
        for (Map<String, Object> card : c.state.rows("rechargeCards")) {
            if (card.get("id").equals(c.p("id"))) {
                String id = "CZ" + c.state.newId();
                Map<String, String> o = new HashMap<>();
                o.put("userId", u.userId);
                o.put("cardId", (String) card.get("id"));
                o.put("totalAmount", (String) card.get("totalAmount"));
                o.put("presentAmount", (String) card.get("presentAmount"));
                data(c).rechargeOrders.put(id, o);
                return Reply.n(row("id", id));
            }
        }
        return Reply.nFail(404, "充值卡不存在");
    }

    private static Map<String, Object> gateway(String code, Object... kv) {
        Map<String, Object> m = row(kv);
        m.put("code", code);
        return m;
    }

    private static boolean known(String identification) {
        return "alipay".equals(identification) || "alipaywap".equals(identification) || "ZJDBD".equals(identification)
                || "INNJIAWXpay".equals(identification) || "wxpayTest".equals(identification);
    }

    /** J002 {identification, title, total_fee, bill_no, quantity, version, appId, appName}: an accessToken for the bill. */
    private static Object payToken(Call c) {
        String bill = c.p("bill_no");
        if (!known(c.p("identification"))) return gateway("0004");
        if (bill == null || bill.isEmpty()) return gateway("0006");
        if (data(c).paidBills.contains(bill)) return gateway("0005");
        Map<String, String> o = data(c).rechargeOrders.get(bill);
        if (o != null && !amount(o.get("totalAmount")).equals(amount(c.p("total_fee")))) return gateway("0006");
        String token = State.token();
        Map<String, String> req = new HashMap<>(c.p);
        data(c).payRequests.put(token, req);
        return gateway("0000", "accessToken", token);
    }

    /** J003 {identification, accessToken}: the SDK's pay parameters for the channel. */
    private static Object payParams(Call c) {
        Map<String, String> req = data(c).payRequests.get(c.p("accessToken"));
        if (req == null) return gateway("0003");
        if (!req.get("identification").equals(c.p("identification"))) return gateway("0004");
        String bill = req.get("bill_no");
        Map<String, String> o = data(c).rechargeOrders.get(bill);
        if (o != null) data(c).lastPayOf.put(o.get("userId"), bill);
        String id = req.get("identification");
        if (id.startsWith("alipay") || id.equals("ZJDBD")) {
            String orderData = "out_trade_no=\"" + bill + "\"&subject=\"" + req.get("title") + "\"&total_fee=\""
                    + req.get("total_fee") + "\"&notify_url=\"" + c.state.base + "pay/notify\"";
            return gateway("0000", "orderData", orderData);
        }
        String nonce = State.token().substring(0, 16);
        return gateway("0000", "partnerid", "1900000109", "prepayid", "wx" + State.token().substring(0, 20),
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", State.token().toUpperCase());
    }

    /**
     * Stands in for the pay provider's notice to the backend (the real provider calls the notify_url):
     * the user's last payment handed to a pay SDK was paid. A recharge is credited to the balance and
     * the bill. Returns the bill number, or null when the user has none waiting.
     */
    public static String providerPaid(Backend b, String phone) {
        synchronized (b.state) {
            State.User u = b.state.usersByPhone.get(phone);
            Data d = b.state.area(Data.class);
            String bill = u == null ? null : d.lastPayOf.remove(u.userId);
            if (bill == null || !d.paidBills.add(bill)) return null;
            Map<String, String> o = d.rechargeOrders.get(bill);
            double credit = Double.parseDouble(o.get("totalAmount")) + Double.parseDouble(o.get("presentAmount"));
            u.amount = amount(String.valueOf(Double.parseDouble(u.amount) + credit));
            u.hasCharged = "1";
            bill(b.state, u, amount(String.valueOf(credit)), "充值" + amount(o.get("totalAmount")) + "元");
            return bill;
        }
    }

    private static String amount(String s) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(s));
        } catch (RuntimeException e) {
            return String.valueOf(s);
        }
    }

    /** N032 {categoryId?, status} (Authorization): the user's coupons (of the category, or for any category). */
    private static Object coupons(Call c) {
        State.User u = c.user();
        String category = c.p("categoryId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : data(c).of(data(c).coupons, u.userId)) {
            @SuppressWarnings("unchecked")
            Object of = ((Map<String, Object>) r.get("coupon")).get("serviceCategory");
            if (category == null || of == null || category.equals(of)) out.add(r);
        }
        return Reply.n(out);
    }

    /** Puts the coupon among the user's unused coupons (those N032 lists), newest first; returns its record. */
    static Map<String, Object> hold(State s, String userId, Map<String, Object> coupon, String comments) {
        Map<String, Object> rec = row("couponRecordsId", s.newId(), "status", "0", "usedTime", null, "comments", comments, "coupon", coupon);
        OrderCalls.couponsOf(s, userId).add(0, rec);
        return rec;
    }

    /** N033 {code} (Authorization): redeems a code into an unused coupon of the user. */
    private static Object redeem(Call c) {
        State.User u = c.user();
        String code = c.p("code");
        for (Map<String, Object> t : c.state.rows("couponCodes")) {
            if (!t.get("code").equals(code)) continue;
            if (!data(c).redeemed.add(u.userId + ":" + code)) return Reply.nFail(400, "该兑换码已使用");
            Calendar until = Calendar.getInstance();
            until.add(Calendar.DAY_OF_MONTH, 30);
            Map<String, Object> coupon = row("couponId", t.get("couponId"), "name", t.get("name"),
                    "saleAmount", t.get("saleAmount"), "startAmount", t.get("startAmount"), "condition", t.get("condition"),
                    "vaildTime", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()),
                    "serviceCategory", t.get("serviceCategory"));
            return Reply.n(row("id", hold(c.state, u.userId, coupon, "兑换码兑换").get("couponRecordsId")));
        }
        return Reply.nFail(400, "兑换码无效");
    }

    /** N034 (Authorization): the user's addresses as GetAddressBean.Data. */
    private static Object addresses(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> a : c.user().addresses) {
            out.add(row("id", a.get("id"), "name", a.get("name"), "cellPhone", a.get("cellPhone"), "pcdId", a.get("pcdId"),
                    "province", a.get("Province"), "city", a.get("City"), "district", a.get("District"),
                    "details", a.get("Details"), "lable", a.get("Lable"), "isDefault", a.get("IsDefault")));
        }
        return Reply.n(out);
    }

    private static final String[] FIELDS = {"name", "cellPhone", "Province", "City", "District", "Details", "Lable", "IsDefault", "pcdId"};

    /** Copies the sent fields into the row; a new default clears the user's other default. */
    private static void store(State.User u, Map<String, String> a, Call c) {
        for (String f : FIELDS) {
            if (c.p(f) != null) a.put(f, c.p(f));
        }
        if ("1".equals(a.get("IsDefault"))) {
            for (Map<String, String> other : u.addresses) {
                if (other != a) other.put("IsDefault", "0");
            }
        }
    }

    /** N035 {name, cellPhone, Province, City, District, Details, Lable, IsDefault, pcdId} (Authorization): data.id. */
    private static Object addAddress(Call c) {
        State.User u = c.user();
        Map<String, String> a = new LinkedHashMap<>();
        a.put("id", c.state.newId());
        a.put("IsDefault", "0");
        u.addresses.add(a);
        store(u, a, c);
        return Reply.user("200", null, row("id", a.get("id")));
    }

    private static Map<String, String> address(State.User u, String id) {
        for (Map<String, String> a : u.addresses) {
            if (a.get("id").equals(id)) return a;
        }
        return null;
    }

    /** N036 {id, fields...} (Authorization): edits the address (or only makes it the default); data.id. */
    private static Object editAddress(Call c) {
        State.User u = c.user();
        Map<String, String> a = address(u, c.p("id"));
        if (a == null) return Reply.user("404", "地址不存在", null);
        store(u, a, c);
        return Reply.user("200", null, row("id", a.get("id")));
    }

    /** N038 {id} (Authorization): deletes the address; data.results "1". */
    private static Object deleteAddress(Call c) {
        State.User u = c.user();
        Map<String, String> a = address(u, c.p("id"));
        if (a == null) return Reply.user("404", "地址不存在", null);
        u.addresses.remove(a);
        return Reply.user("200", null, row("results", "1"));
    }

    /** Catalogue: recharge cards and coupon redeem codes. */
    private static void seed(State s) {
        String[][] cards = {{"100", "0", "充值100元"}, {"300", "20", "充值300送20"}, {"500", "50", "充值500送50"}, {"1000", "120", "充值1000送120"}};
        for (String[] k : cards) {
            s.rows("rechargeCards").add(row("id", s.newId(), "totalAmount", k[0], "presentAmount", k[1], "condition", k[2],
                    "iconUrl", null));
        }
        String[][] codes = {{"INNJIA10", "保洁抵用券", "10", "50", "满50可用", "1"}, {"INNJIA20", "通用抵用券", "20", "100", "满100可用", null}};
        for (String[] k : codes) {
            s.rows("couponCodes").add(row("code", k[0], "couponId", s.newId(), "name", k[1], "saleAmount", k[2],
                    "startAmount", k[3], "condition", k[4], "serviceCategory", k[5]));
        }
    }
}
