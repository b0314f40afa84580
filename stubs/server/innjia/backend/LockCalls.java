// Stand-in for the backend we cannot have (see Backend.java): smart lock and electricity (area C):
// the locks bound to an openId (2014), opening them (2013), door codes and visitor grants (2045),
// the electricity meter (2008), top-up goods (2033); the top-up order, which OrderCalls' N015/N028
// hand on here.
package innjia.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static innjia.backend.State.row;

final class LockCalls {
    private LockCalls() {
    }

    /** A door lock: its door type ("1" outdoor), owner, door code, visitors and opening count. */
    static final class Lock {
        String devid, doorType, openId, password;
        int opened;
        final List<Map<String, String>> visitors = new ArrayList<>();
    }

    /** A tenant's flat as the lock service knows it: apartment, butler phone, locks, meter. */
    static final class Home {
        String apartment, phone;
        final List<Lock> locks = new ArrayList<>();
        /** Meter readings in kWh and the kWh one yuan buys. */
        double available, today, yesterday, month, perYuan;
    }

    static final class Data {
        /** Homes by openId: a user without one has no lock. */
        final Map<String, Home> homes = new HashMap<>();
        final Map<String, Lock> locks = new HashMap<>();
        /** Top-up orders by id. */
        final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    }

    static void register(Backend b) {
        seed(b.state);
        b.on("2014", LockCalls::lockInfo);
        b.on("2013", LockCalls::open);
        b.on("2045", LockCalls::code);
        b.on("2008", LockCalls::electricity);
        b.on("2033", LockCalls::payGoods);
    }

    /**
     * Binds a flat to an openId (what the flat's butler does in the lock service): its apartment
     * and phone, meter readings {available, today, yesterday, month, perYuan} and locks given as
     * devid, doorType pairs.
     */
    static Home bind(State s, String openId, String apartment, String phone, double[] meter, String... devidAndType) {
        Home h = new Home();
        h.apartment = apartment;
        h.phone = phone;
        if (meter != null) {
            h.available = meter[0];
            h.today = meter[1];
            h.yesterday = meter[2];
            h.month = meter[3];
            h.perYuan = meter[4];
        }
        for (int i = 0; i + 1 < devidAndType.length; i += 2) {
            Lock l = new Lock();
            l.devid = devidAndType[i];
            l.doorType = devidAndType[i + 1];
            l.openId = openId;
            h.locks.add(l);
            s.area(Data.class).locks.put(l.devid, l);
        }
        s.area(Data.class).homes.put(openId, h);
        return h;
    }

    static Lock lock(State s, String devid) {
        return s.area(Data.class).locks.get(devid);
    }

    /** 2014 {openId}: LockDeviceResponse.Data {apartment, phone, list[]{devid, doorType}}. */
    private static Object lockInfo(Call c) {
        Home h = c.state.area(Data.class).homes.get(c.p("openId"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (h != null) {
            for (Lock l : h.locks) list.add(row("devid", l.devid, "doorType", l.doorType));
        }
        return Reply.ok(row("apartment", h == null ? "" : h.apartment, "phone", h == null ? "" : h.phone, "list", list));
    }

    /** The lock devid when it is bound to openId, else null. */
    private static Lock owned(Call c, String devid) {
        Lock l = lock(c.state, devid);
        return l != null && l.openId.equals(c.p("openId")) ? l : null;
    }

    /** 2013 {devid, openId, action "open"}: code "0" when the lock is the user's. */
    private static Object open(Call c) {
        Lock l = owned(c, c.p("devid"));
        if (l == null) return Reply.fail("1", "无权开锁");
        if (!"open".equals(c.p("action"))) return Reply.fail("2", "未知操作");
        l.opened++;
        return Reply.ok(null);
    }

    /**
     * 2045 {devId, openId, DoorType, type}: type "1" sets the door code {Password, 6 digits};
     * type "2" grants a visitor {cellphone, name}.
     */
    private static Object code(Call c) {
        Lock l = owned(c, c.p("devId"));
        if (l == null) return Reply.fail("1", "门锁未绑定");
        if ("1".equals(c.p("type"))) {
            String pw = c.p("Password");
            if (pw == null || !pw.matches("\\d{6}")) return Reply.fail("3", "密码须为6位数字");
            l.password = pw;
            return Reply.ok(null);
        }
        if ("2".equals(c.p("type"))) {
            String phone = c.p("cellphone"), name = c.p("name");
            if (phone == null || !phone.matches("1\\d{10}") || name == null || name.trim().isEmpty()) {
                return Reply.fail("3", "访客信息有误");
            }
            Map<String, String> v = new LinkedHashMap<>();
            v.put("cellphone", phone);
            v.put("name", name);
            l.visitors.add(v);
            return Reply.ok(null);
        }
        return Reply.fail("2", "未知类型");
    }

    private static String kwh(double d) {
        return String.format("%.2f", d);
    }

    /** 2008 {openId}: the meter of the user's flat (QuantityBean.Data, strings). */
    private static Object electricity(Call c) {
        Home h = c.state.area(Data.class).homes.get(c.p("openId"));
        if (h == null) return Reply.fail("1", "未绑定电表");
        return Reply.ok(row("availableElectricity", kwh(h.available), "todayElectricity", kwh(h.today),
                "yesterdayElectricity", kwh(h.yesterday), "monthElectricity", kwh(h.month), "amountPerYuan", kwh(h.perYuan)));
    }

    /** 2033 {categoryId}: LockPayGoodsBean.DataBean of the top-up goods ("" = all). */
    private static Object payGoods(Call c) {
        String cat = c.p("categoryId");
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : c.state.rows("lockPayGoods")) {
            if (cat == null || cat.isEmpty() || cat.equals(g.get("categoryId"))) goods.add(g);
        }
        return Reply.ok(row("comments", "最后确认数据", "tips", "订单支付倒计时30分钟", "goods", goods));
    }

    private static Map<String, Object> payGood(State s, String id) {
        for (Map<String, Object> g : s.rows("lockPayGoods")) {
            if (g.get("id").equals(id)) return g;
        }
        return null;
    }

    /**
     * N015 (Authorization) {ItemDetails "goodsId;count", CompanyId, ServiceCategoryId, AddressId,
     * cellPhone, AdminCommnets | CouponId}: a new unpaid order of top-up goods less the coupon, data {id}.
     */
    static Object createOrder(Call c) {
        State.User u = c.user();
        String[] item = String.valueOf(c.p("ItemDetails")).split(";");
        Map<String, Object> g = payGood(c.state, item[0]);
        if (g == null || item.length < 2 || !item[1].matches("[1-9]\\d*")) return Reply.nFail(400, "商品不存在");
        int count = Integer.parseInt(item[1]);
        double total = Double.parseDouble((String) g.get("unitPrice")) * count, minus = 0;
        if (c.p("CouponId") != null) {
            Map<String, Object> record = null;
            for (Map<String, Object> r : OrderCalls.couponsOf(c.state, u.userId)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> coupon = (Map<String, Object>) r.get("coupon");
                if (c.p("CouponId").equals(coupon.get("couponId")) && OrderCalls.fits(r, (String) g.get("categoryId"), total)) record = r;
            }
            if (record == null) return Reply.nFail(400, "优惠券不可用");
            record.put("status", "1");
            record.put("usedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            @SuppressWarnings("unchecked")
            Map<String, Object> coupon = (Map<String, Object>) record.get("coupon");
            minus = Math.min(total, Double.parseDouble(String.valueOf(coupon.get("saleAmount"))));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        String id = c.state.newId();
        o.put("orderId", id);
        o.put("code", "LP" + id);
        o.put("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("status", "0");
        o.put("cellPhone", c.p("cellPhone"));
        o.put("serviceCategory", row("name", g.get("name"), "parentName", "生活缴费", "iconUrl", ""));
        o.put("totalAmount", String.format("%.2f", total - minus));
        o.put("servicePrice", "0.00");
        o.put("minusAmount", String.format("%.2f", minus));
        o.put("goodsCount", String.valueOf(count));
        o.put("company", row("companyId", c.p("CompanyId"), "name", "盈家生活", "code", "", "shortName", "盈家"));
        o.put("user", row("userId", u.userId, "nickName", u.nickName, "realName", u.realName, "amount", u.amount));
        o.put("comments", c.p("AdminCommnets"));
        o.put("paySign", "PS" + id);
        o.put("goods", Arrays.asList(row("id", id + "-1", "goodsId", g.get("id"), "name", g.get("name"),
                "price", g.get("unitPrice"), "amount", String.valueOf(count), "iconUrl", "")));
        o.put("userId", u.userId);
        c.state.area(Data.class).orders.put(id, o);
        return Reply.n(row("id", id));
    }

    /** N028 (Authorization) {Id}: the user's order as OrderBean.Data. */
    static Object order(Call c) {
        State.User u = c.user();
        Map<String, Object> o = c.state.area(Data.class).orders.get(c.p("Id"));
        if (o == null || !u.userId.equals(o.get("userId"))) return Reply.nFail(404, "订单不存在");
        return Reply.n(Arrays.asList(o));
    }

    /** Top-up goods: electricity by the yuan amounts offered. */
    private static void seed(State s) {
        String category = "ab3b4205-08d9-42c3-bb96-397ef32a3a95", company = "52cc8103-8201-4bf1-b2dc-9d531b00c66b";
        for (String yuan : new String[]{"10", "20", "50", "100", "200", "500"}) {
            s.rows("lockPayGoods").add(row("id", "elec" + yuan, "code", "", "name", "电费" + yuan + "元",
                    "description", "电费充值", "categoryId", category, "unitPrice", yuan, "servicePrice", "0",
                    "companyId", company, "bigCategory", "", "secondCategory", ""));
        }
    }
}
