// Stand-in for the backend we cannot have (see Backend.java): services, goods, orders and pay (area E):
// categories (N026, 1009, 1019), goods (N017), delivery range and fee (6008, N016), coupon counts
// (3002, 6007), orders per user (N015, N028, N029, N030), zero pay (J001), balance pay (N012, N013)
// and the pay gateway's token and parameters (J002, J003). Seeds the service catalogue.
package innjia.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static innjia.backend.State.row;

final class OrderCalls {
    /** The root category 1019 is asked for (the "selected services" page). */
    static final String SUPERIOR_ROOT = "639299b8-3e20-439c-aacb-e63c3b64b606";
    private static final int GOODS_PAGE = 10;

    private OrderCalls() {
    }

    static final class Category {
        String id, name, iconUrl, banner, remark, parentId;
    }

    static final class Company {
        String id, name, shortName, code;
        List<String> cities;
    }

    static final class Goods {
        String id, name, categoryId, companyId, iconUrl, unitPrice, discountPrice, isDiscount, servicePrice,
                startAmount, timeCategory, des, details, isOn = "1";
        boolean isCanMore = true;
        List<String> times, images;
    }

    static final class Order {
        String orderId, code, paySign, userId, status = "0", createdTime, serviceDate, serviceTimeValues,
                serviceTimeCategory, comments, couponId;
        Map<String, String> address;
        Goods goods;
        int quantity;
        double goodsAmount, servicePrice, minusAmount, total;
    }

    /** The area's state: catalogue, orders, coupons and trade passwords per user, pay tokens. */
    static final class Shop {
        final Map<String, Category> categories = new LinkedHashMap<>();
        final Map<String, Company> companies = new LinkedHashMap<>();
        final Map<String, Goods> goods = new LinkedHashMap<>();
        /** All orders, oldest first. */
        final List<Order> orders = new ArrayList<>();
    }

    static void register(Backend b) {
        seed(b.state);
        b.on("N026", OrderCalls::categories);
        b.on("1009", OrderCalls::lifeServices);
        b.on("1019", OrderCalls::superior);
        b.on("N017", OrderCalls::goods);
        b.on("6008", OrderCalls::addressRange);
        b.on("N016", OrderCalls::deliverFee);
        b.on("3002", OrderCalls::unusedCoupons);
        b.on("6007", OrderCalls::usableCoupons);
        b.on("N015", OrderCalls::createOrder);
        b.on("N028", OrderCalls::orders);
        b.on("N029", OrderCalls::cancelOrder);
        b.on("N030", OrderCalls::completeOrder);
        b.on("J001", OrderCalls::zeroPay);
        b.on("N012", OrderCalls::checkTradePwd);
        b.on("N013", OrderCalls::balancePay);
    }

    private static Shop shop(Call c) {
        return c.state.area(Shop.class);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---------------------------------------------------------------- catalogue

    private static Map<String, Object> categoryRow(Shop s, Category k) {
        Category parent = k.parentId == null ? null : s.categories.get(k.parentId);
        return row("id", k.id, "name", k.name, "iconUrl", k.iconUrl, "parentId", k.parentId,
                "parentName", parent == null ? "" : parent.name, "level", parent == null ? "2" : "3", "tips", k.remark);
    }

    /** N026: the second-level categories, each with its third-level ones. */
    private static Object categories(Call c) {
        Shop s = shop(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category top : s.categories.values()) {
            if (top.parentId != null) continue;
            List<Map<String, Object>> third = new ArrayList<>();
            for (Category k : s.categories.values()) {
                if (top.id.equals(k.parentId)) third.add(categoryRow(s, k));
            }
            Map<String, Object> r = categoryRow(s, top);
            r.put("thirdCategories", third);
            out.add(r);
        }
        return Reply.n(out);
    }

    private static List<Category> serviceCategories(Shop s) {
        List<Category> out = new ArrayList<>();
        for (Category k : s.categories.values()) {
            if (k.parentId != null) out.add(k);
        }
        return out;
    }

    /** 1009: the life services, res.data.list[0].children. */
    private static Object lifeServices(Call c) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Category k : serviceCategories(shop(c))) {
            children.add(row("id", k.id, "categoryName", k.name, "pushUrl", k.banner, "remark", k.remark,
                    "menuUrl", k.iconUrl, "tag", "0"));
        }
        List<Map<String, Object>> groups = new ArrayList<>(c.state.rows("serviceGroups"));
        if (groups.isEmpty()) groups.add(null);
        groups.set(0, row("children", children));
        return Reply.ok(row("list", groups));
    }

    /** 1019 {categoryId}: under the root, every service category with its goods on sale. */
    private static Object superior(Call c) {
        Shop s = shop(c);
        if (!SUPERIOR_ROOT.equals(c.p("categoryId"))) return Reply.fail("1", "类目不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category k : serviceCategories(s)) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Goods g : s.goods.values()) {
                if (g.categoryId.equals(k.id) && "1".equals(g.isOn)) {
                    goods.add(row("categoryId", k.id, "goodsId", g.id, "goodsName", g.name, "iconUrl", g.iconUrl,
                            "unitPrice", g.unitPrice, "discountPrice", g.discountPrice, "isDiscount", g.isDiscount,
                            "startAmount", g.startAmount));
                }
            }
            if (!goods.isEmpty()) {
                out.add(row("menuImg", k.banner, "categoryId", k.id, "categoryName", k.name, "remark", k.remark,
                        "categoryGoods", goods));
            }
        }
        return Reply.ok(out);
    }

    private static Map<String, Object> goodsRow(Shop s, Goods g) {
        Company co = s.companies.get(g.companyId);
        Category k = s.categories.get(g.categoryId);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : g.images) images.add(row("id", String.valueOf(images.size() + 1), "url", url));
        List<String> dates = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(f.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Object> category = categoryRow(s, k);
        return row("id", g.id, "code", "G" + g.id, "name", g.name, "iconUrl", g.iconUrl, "images", images,
                "unitPrice", g.unitPrice, "discountPrice", g.discountPrice, "isDiscount", g.isDiscount,
                "servicePrice", g.servicePrice, "startAmount", g.startAmount, "unit", "次",
                "serviceTimeCategory", g.timeCategory, "serviceDate", dates, "serviceTimeValues", g.times,
                "des", g.des, "details", g.details, "comments", g.des, "isOn", g.isOn, "isCanMore", g.isCanMore,
                "company", row("id", co.id, "name", co.name, "shortName", co.shortName, "city", co.cities.get(0)),
                "category", category, "bigCategory", category.get("parentName"));
    }

    /** N017 {goodsId} or {categoryId[, pageIndex]}: one goods, or a page of a category's goods on sale. */
    private static Object goods(Call c) {
        Shop s = shop(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (c.p("goodsId") != null) {
            Goods g = s.goods.get(c.p("goodsId"));
            if (g != null) rows.add(goodsRow(s, g));
            return Reply.n(rows);
        }
        for (Goods g : s.goods.values()) {
            if (g.categoryId.equals(c.p("categoryId")) && "1".equals(g.isOn)) rows.add(goodsRow(s, g));
        }
        return Reply.page(rows, c.intP("pageIndex", 1), GOODS_PAGE);
    }

    // ---------------------------------------------------------------- addresses, fees, coupons

    private static Map<String, String> addressOf(State.User u, String addressId) {
        if (u == null || addressId == null) return null;
        for (Map<String, String> a : u.addresses) {
            if (addressId.equals(a.get("id"))) return a;
        }
        return null;
    }

    private static State.User ownerOfAddress(Call c, String addressId) {
        for (State.User u : c.state.usersById.values()) {
            if (addressOf(u, addressId) != null) return u;
        }
        return null;
    }

    /** Whether the company of the goods serves the address's city. */
    private static boolean inRange(Shop s, Goods g, Map<String, String> a) {
        if (g == null || a == null) return false;
        String city = String.valueOf(a.get("City")) + a.get("Province");
        for (String served : s.companies.get(g.companyId).cities) {
            if (city.contains(served)) return true;
        }
        return false;
    }

    /** 6008 {goodsId, addressId}: allowSend 1 when the goods' company serves the address's city. */
    private static Object addressRange(Call c) {
        Shop s = shop(c);
        State.User u = ownerOfAddress(c, c.p("addressId"));
        boolean ok = inRange(s, s.goods.get(c.p("goodsId")), addressOf(u, c.p("addressId")));
        return Reply.ok(row("allowSend", ok ? 1 : 0));
    }

    /** N016 {AddressId, GoodsId, DeliverTime} (Authorization): the goods' delivery fee to an address in range. */
    private static Object deliverFee(Call c) {
        Shop s = shop(c);
        Goods g = s.goods.get(c.p("GoodsId"));
        Map<String, String> a = addressOf(c.user(), c.p("AddressId"));
        if (g == null || a == null) return Reply.nFail(400, "地址或商品不存在");
        if (!inRange(s, g, a)) return Reply.nFail(400, "地址超出配送范围");
        Company co = s.companies.get(g.companyId);
        return Reply.n(row("merchantId", Long.parseLong(co.code), "merchantName", co.name, "merchantAddress", co.cities.get(0),
                "deliverFee", num(g.servicePrice), "deliverDistance", 0.0, "accountMoney", 0.0, "rate", 0.0));
    }

    /** The user's coupon records, which the wallet keeps (N032, N033). */
    static List<Map<String, Object>> couponsOf(State st, String userId) {
        WalletCalls.Data w = st.area(WalletCalls.Data.class);
        return w.of(w.coupons, userId);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> couponOf(Map<String, Object> record) {
        return (Map<String, Object>) record.get("coupon");
    }

    static boolean usable(Map<String, Object> record) {
        return "0".equals(record.get("status")) && today().compareTo(String.valueOf(couponOf(record).get("vaildTime"))) <= 0;
    }

    /** Whether an unused, unexpired coupon applies to the category and a goods amount. */
    static boolean fits(Map<String, Object> record, String categoryId, double amount) {
        Map<String, Object> coupon = couponOf(record);
        Object category = coupon.get("serviceCategory");
        return usable(record) && amount >= num(String.valueOf(coupon.get("startAmount")))
                && (category == null || "".equals(category) || category.equals(categoryId));
    }

    /** 3002 {userId}: the number of the user's unused coupons. */
    private static Object unusedCoupons(Call c) {
        int n = 0;
        for (Map<String, Object> r : couponsOf(c.state, String.valueOf(c.p("userId")))) {
            if (usable(r)) n++;
        }
        return Reply.ok(row("num", n));
    }

    /** 6007 {orderPrice, userId, categoryId}: how many of the user's coupons apply to the order. */
    private static Object usableCoupons(Call c) {
        double price = num(c.p("orderPrice"));
        int n = 0;
        for (Map<String, Object> r : couponsOf(c.state, String.valueOf(c.p("userId")))) {
            if (fits(r, c.p("categoryId"), price)) n++;
        }
        return Reply.ok(row("couponsCount", n));
    }

    // ---------------------------------------------------------------- orders

    private static Map<String, Object> orderRow(Shop s, Order o, State.User u) {
        Goods g = o.goods;
        Category k = s.categories.get(g.categoryId);
        Category parent = s.categories.get(k.parentId);
        Company co = s.companies.get(g.companyId);
        Map<String, String> a = o.address;
        return row("orderId", o.orderId, "code", o.code, "status", o.status, "createdTime", o.createdTime,
                "payTime", null, "name", g.name, "cellPhone", u.phone,
                "userAddress", a.get("Province") + a.get("City") + a.get("District") + a.get("Details"),
                "serviceDate", o.serviceDate, "serviceTimeValues", o.serviceTimeValues, "serviceTimeCategory", o.serviceTimeCategory,
                "totalAmount", money(o.total), "servicePrice", money(o.servicePrice), "minusAmount", money(o.minusAmount),
                "goodsCount", String.valueOf(o.quantity), "comments", o.comments, "paySign", o.paySign, "payCode", null,
                "payCategory", null, "isCanMore", g.isCanMore, "leftTimeSpan", 0,
                "serviceCategory", row("name", k.name, "parentName", parent == null ? k.name : parent.name, "iconUrl", k.iconUrl),
                "company", row("companyId", co.id, "name", co.name, "code", co.code, "shortName", co.shortName),
                "user", row("userId", u.userId, "nickName", u.nickName, "realName", u.realName, "amount", u.amount),
                "address", row("addressId", a.get("id"), "province", a.get("Province"), "city", a.get("City"),
                        "district", a.get("District"), "name", a.get("name"), "cellPhone", a.get("cellPhone"),
                        "details", a.get("Details"), "isDefault", a.get("IsDefault")),
                "goods", Arrays.asList(row("id", o.orderId + "-1", "goodsId", g.id, "name", g.name,
                        "price", g.discountPrice, "amount", String.valueOf(o.quantity), "iconUrl", g.iconUrl)));
    }

    private static Order orderOf(Shop s, State.User u, String orderId) {
        for (Order o : s.orders) {
            if (o.orderId.equals(orderId) && o.userId.equals(u.userId)) return o;
        }
        return null;
    }

    /**
     * N015 {ItemDetails "goodsId;quantity", AddressId, CompanyId, ServiceCategoryId, Comments,
     * ServiceDate, ServiceTimeValues, CouponId, ServiceTimeCategory} (Authorization): a new unpaid
     * order; total = price x quantity + delivery fee - coupon, never below 0.
     */
    private static Object createOrder(Call c) {
        State.User u = c.user();
        Shop s = shop(c);
        String[] item = String.valueOf(c.p("ItemDetails")).split(";");
        Goods g = s.goods.get(item[0]);
        if (g == null && item[0].startsWith("elec")) return LockCalls.createOrder(c);
        if (g == null || !"1".equals(g.isOn)) return Reply.nFail(400, "该商品已下架");
        int quantity;
        try {
            quantity = Integer.parseInt(item.length > 1 ? item[1].trim() : "");
        } catch (NumberFormatException e) {
            return Reply.nFail(400, "商品数量有误");
        }
        if (quantity < Math.max(1, (int) num(g.startAmount))) return Reply.nFail(400, "该商品" + g.startAmount + "件起售，请修改数量");
        Map<String, String> a = addressOf(u, c.p("AddressId"));
        if (a == null) return Reply.nFail(400, "请填写服务地址");
        if (!inRange(s, g, a)) return Reply.nFail(400, "地址超出配送范围");
        if (c.p("ServiceDate") == null) return Reply.nFail(400, "请选择服务时间");
        Order o = new Order();
        o.goods = g;
        o.quantity = quantity;
        o.goodsAmount = num(g.discountPrice) * quantity;
        o.servicePrice = num(g.servicePrice);
        if (c.p("CouponId") != null) {
            Map<String, Object> record = null;
            for (Map<String, Object> r : couponsOf(c.state, u.userId)) {
                if (c.p("CouponId").equals(couponOf(r).get("couponId")) && fits(r, g.categoryId, o.goodsAmount)) record = r;
            }
            if (record == null) return Reply.nFail(400, "优惠券不可用");
            record.put("status", "1");
            record.put("usedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.couponId = c.p("CouponId");
            o.minusAmount = num(String.valueOf(couponOf(record).get("saleAmount")));
        }
        o.total = Math.max(0, o.goodsAmount + o.servicePrice - o.minusAmount);
        o.orderId = c.state.newId();
        o.code = new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.orderId;
        o.paySign = "IJ" + o.code;
        o.userId = u.userId;
        o.address = a;
        o.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.serviceDate = c.p("ServiceDate");
        o.serviceTimeValues = c.p("ServiceTimeValues");
        o.serviceTimeCategory = c.p("ServiceTimeCategory");
        o.comments = c.p("Comments");
        s.orders.add(o);
        c.state.addMessage(u.openId, 1, "下单成功", "您的订单" + o.code + "已提交，请尽快支付", o.orderId);
        return Reply.n(row("id", o.orderId));
    }

    /**
     * N028 (Authorization) {Id}: that order; or {pageIndex, pageSize, status?}: the user's orders,
     * newest first, status "0" unpaid, "1" in service ("1" and "10"), none for all.
     */
    private static Object orders(Call c) {
        State.User u = c.user();
        Shop s = shop(c);
        if (c.p("Id") != null) {
            Order o = orderOf(s, u, c.p("Id"));
            return o == null ? LockCalls.order(c) : Reply.n(Arrays.asList(orderRow(s, o, u)));
        }
        String status = c.p("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            if (!o.userId.equals(u.userId)) continue;
            if (status == null || status.equals(o.status) || ("1".equals(status) && "10".equals(o.status))) {
                rows.add(orderRow(s, o, u));
            }
        }
        return Reply.page(rows, c.intP("pageIndex", 1), c.intP("pageSize", 10));
    }

    /** N029 {Id} (Authorization): cancels an unpaid order ("8") and gives its coupon back. */
    private static Object cancelOrder(Call c) {
        State.User u = c.user();
        Shop s = shop(c);
        Order o = orderOf(s, u, c.p("Id"));
        if (o == null) return Reply.nFail(404, "订单不存在");
        if (!"0".equals(o.status)) return Reply.nFail(400, "订单已支付或已取消");
        o.status = "8";
        for (Map<String, Object> r : couponsOf(c.state, u.userId)) {
            if (o.couponId != null && o.couponId.equals(couponOf(r).get("couponId")) && "1".equals(r.get("status"))) {
                r.put("status", "0");
                r.put("usedTime", null);
                break;
            }
        }
        return Reply.n(row("id", o.orderId, "status", o.status));
    }

    /** N030 {Id} (Authorization): completes an order in service ("7"). */
    private static Object completeOrder(Call c) {
        Order o = orderOf(shop(c), c.user(), c.p("Id"));
        if (o == null) return Reply.nFail(404, "订单不存在");
        if (!"1".equals(o.status) && !"10".equals(o.status)) return Reply.nFail(400, "订单不在服务中");
        o.status = "7";
        return Reply.n(row("id", o.orderId, "status", o.status));
    }

    private static Order orderByPaySign(Shop s, String paySign) {
        for (Order o : s.orders) {
            if (o.paySign.equals(paySign)) return o;
        }
        return null;
    }

    /** J001 {total_fee, out_trade_no = paySign, subject, body, quantity}: pays an unpaid order whose total is 0. */
    private static Object zeroPay(Call c) {
        Order o = orderByPaySign(shop(c), c.p("out_trade_no"));
        String result = o == null || !"0".equals(o.status) || o.total > 0 || num(c.p("total_fee")) != 0 ? "FAIL" : "SUCCESS";
        if ("SUCCESS".equals(result)) o.status = "1";
        return row("resultStatus", result, "out_trade_no", c.p("out_trade_no"));
    }

    /** N012 {TradersPwd} (Authorization): 200 when it is the user's trade password. */
    private static Object checkTradePwd(Call c) {
        State.User u = c.user();
        String pwd = c.state.area(WalletCalls.Data.class).tradePwd.get(u.userId);
        if (pwd == null || !pwd.equals(c.p("TradersPwd"))) return Reply.nFail(400, "交易密码错误");
        return Reply.n(row("results", "1"));
    }

    /** N013 {id} (Authorization): pays an unpaid order from the balance. */
    private static Object balancePay(Call c) {
        State.User u = c.user();
        Order o = orderOf(shop(c), u, c.p("id"));
        if (o == null) return Reply.nFail(404, "订单不存在");
        if (!"0".equals(o.status)) return Reply.nFail(400, "订单已支付或已取消");
        double balance = num(u.amount);
        if (balance < o.total) return Reply.nFail(400, "余额不足");
        u.amount = money(balance - o.total);
        o.status = "1";
        return Reply.n(row("id", o.orderId, "amount", u.amount));
    }

    // ---------------------------------------------------------------- catalogue content

    private static void seed(State st) {
        Shop s = st.area(Shop.class);
        int[] colours = {0x4CAF50, 0x2196F3, 0xFF9800, 0x9C27B0, 0x009688};
        String[][] cats = {
                {"10", "家政服务", null, "上门家政"},
                {"20", "搬家维修", null, "搬家与维修"},
                {"1", "保洁服务", "10", "专业保洁，焕然一新"},
                {"2", "家电清洗", "10", "深度清洗，健康生活"},
                {"3", "搬家维修", "20", "省心搬家，快速维修"}};
        for (int i = 0; i < cats.length; i++) {
            Category k = new Category();
            k.id = cats[i][0];
            k.name = cats[i][1];
            k.parentId = cats[i][2];
            k.remark = cats[i][3];
            k.iconUrl = st.colourImage(96, 96, colours[i]);
            k.banner = st.colourImage(750, 300, colours[i]);
            s.categories.put(k.id, k);
        }
        String[][] companies = {{"c1", "盈家家政服务有限公司", "盈家家政", "上海,北京"}, {"c2", "安心搬家服务有限公司", "安心搬家", "上海"}};
        for (String[] r : companies) {
            Company co = new Company();
            co.id = r[0];
            co.name = r[1];
            co.shortName = r[2];
            co.code = String.valueOf(8000 + s.companies.size());
            co.cities = Arrays.asList(r[3].split(","));
            s.companies.put(co.id, co);
        }
        // name, category, company, unitPrice, discountPrice, isDiscount, servicePrice, startAmount, time category, times
        String[][] goods = {
                {"日常保洁", "1", "c1", "99.00", "99.00", "0", "10.00", "1", "1", "09:00-12:00,14:00-18:00"},
                {"深度保洁", "1", "c1", "259.00", "199.00", "1", "10.00", "1", "1", "09:00-12:00,14:00-18:00"},
                {"家电清洗", "2", "c1", "129.00", "129.00", "0", "0.00", "2", "0", "09:00,13:00,17:00"},
                {"搬家服务", "3", "c2", "299.00", "299.00", "0", "50.00", "1", "2", ""},
                {"上门检测", "3", "c2", "0.00", "0.00", "0", "0.00", "1", "0", "09:00,13:00,17:00"}};
        List<Map<String, Object>> home = st.rows("goods");
        for (int i = 0; i < goods.length; i++) {
            String[] r = goods[i];
            Goods g = new Goods();
            g.id = st.newId();
            for (Map<String, Object> h : home) {
                if (r[0].equals(h.get("goodsName"))) g.id = String.valueOf(h.get("id"));
            }
            g.name = r[0];
            g.categoryId = r[1];
            g.companyId = r[2];
            g.unitPrice = r[3];
            g.discountPrice = r[4];
            g.isDiscount = r[5];
            g.servicePrice = r[6];
            g.startAmount = r[7];
            g.timeCategory = r[8];
            g.times = r[9].isEmpty() ? new ArrayList<String>() : Arrays.asList(r[9].split(","));
            g.iconUrl = st.colourImage(300, 300, colours[i]);
            g.images = Arrays.asList(g.iconUrl, st.colourImage(750, 500, colours[(i + 1) % colours.length]));
            g.des = g.name + "，" + s.categories.get(g.categoryId).remark;
            g.details = "<p>" + g.name + "：服务标准、流程与售后说明。</p>";
            s.goods.put(g.id, g);
        }
    }
}
