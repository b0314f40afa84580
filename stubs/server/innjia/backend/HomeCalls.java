// Stand-in for the backend we cannot have (see Backend.java): start and home calls (areas A1/A2):
// user info, version, banners, slogan, articles, hot goods, rent reminder, recommended houses,
// cities, messages, FAQ and customer-service config; the life tab's service list, rent, repayment
// and electricity reminders, the new-user coupon and the mine tab's counts. Seeds the catalogue
// these read.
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

public final class HomeCalls {
    private HomeCalls() {
    }

    /** What this area keeps per user: the new-user coupon granted (by userId), meter readings (by openId). */
    static final class HomeData {
        final Map<String, Map<String, Object>> registerCoupons = new HashMap<>();
    }

    static void register(Backend b) {
        seed(b.state);
        b.on("N004", HomeCalls::userInfo);
        b.on("N046", HomeCalls::lastVersion);
        b.on("N045", HomeCalls::banners);
        b.on("N044", c -> Reply.n(c.state.rows("slogans")));
        b.on("N039", HomeCalls::articles);
        b.on("N040", HomeCalls::article);
        b.on("1008", HomeCalls::hotGoods);
        b.on("6010", HomeCalls::rentRemind);
        b.on("6005", HomeCalls::recommendedHouses);
        b.on("6003", HomeCalls::cities);
        b.on("6001", HomeCalls::messageSummary);
        b.on("6002", HomeCalls::messages);
        b.on("N020", c -> Reply.n(c.state.rows("faq")));
        b.on("N001", c -> Reply.n(c.state.rows("customer")));
        b.on("2028", HomeCalls::registerCoupon);
        b.on("1010", HomeCalls::myCount);
        b.on("J009", HomeCalls::overdueRent);
    }

    /** For tests, standing in for the lease side: the rent reminder 6010 gives the user (openId). */
    public static void setRentRemind(Backend b, String openId, int messageType, int overdueDays, String contractId, String content) {
        synchronized (b.state) {
            b.state.rentRemind.put(openId, row("messageType", messageType, "overdueDays", overdueDays,
                    "contractId", contractId, "messageContent", content));
        }
    }

    /** Catalogue: a release of the app becomes the latest version N046 reports. */
    public static void publishVersion(Backend b, String version, String isRequired, String description) {
        synchronized (b.state) {
            b.state.rows("versions").add(row("versionId", b.state.newId(), "version", version, "isRequired", isRequired,
                    "category", "0", "description", description, "downloadUri", b.state.base + "page/app" + version));
        }
    }

    /** For tests, standing in for the meter: the electricity left on the user's (openId) meter. */
    public static void setElectricity(Backend b, String openId, String kwh) {
        synchronized (b.state) {
            LockCalls.bind(b.state, openId, "", "", new double[]{Double.parseDouble(kwh), 0, 0, 0, 1});
        }
    }

    /** For tests, standing in for the order and notice side: a new notice (0 system, 1 order) for the user. */
    public static void addNotice(Backend b, String openId, int categoryid, String title, String contents) {
        synchronized (b.state) {
            b.state.addMessage(openId, categoryid, title, contents, null);
        }
    }

    /** 2028 {userId}: the new-user coupon, granted on the first call, kept, and held among the user's coupons (N032). */
    private static Object registerCoupon(Call c) {
        State.User u = c.state.usersById.get(c.p("userId"));
        if (u == null) return Reply.fail("1", "用户不存在");
        Map<String, Map<String, Object>> granted = c.state.area(HomeData.class).registerCoupons;
        if (!granted.containsKey(u.userId)) {
            Map<String, Object> coupon = new LinkedHashMap<>(c.state.rows("registerCoupon").get(0));
            coupon.put("id", c.state.newId());
            coupon.put("startTime", today());
            coupon.put("endTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L)));
            granted.put(u.userId, coupon);
            Map<String, Object> held = row("couponId", coupon.get("id"), "name", coupon.get("name"),
                    "saleAmount", String.valueOf(coupon.get("saleAmount")), "startAmount", String.valueOf(coupon.get("startAmount")),
                    "condition", coupon.get("condition"), "vaildTime", coupon.get("endTime"), "serviceCategory", null);
            WalletCalls.hold(c.state, u.userId, held, "新人专享");
        }
        return Reply.ok(row("coupon", granted.get(u.userId)));
    }

    /** 1010 {userId}: wallet balance and number of unused coupons held (those N032 lists). */
    private static Object myCount(Call c) {
        State.User u = c.state.usersById.get(c.p("userId"));
        if (u == null) return Reply.fail("1", "用户不存在");
        int coupons = 0;
        for (Map<String, Object> r : OrderCalls.couponsOf(c.state, u.userId)) {
            if (OrderCalls.usable(r)) coupons++;
        }
        return Reply.ok(row("cash", Double.parseDouble(u.amount), "coupon", coupons));
    }

    /** J009 {mobile}: isExistOverdue "1" when the user's rent reminder is an overdue rent. */
    private static Object overdueRent(Call c) {
        State.User u = c.state.usersByPhone.get(c.p("mobile"));
        Map<String, Object> r = u == null ? null : c.state.rentRemind.get(u.openId);
        boolean overdue = r != null && Integer.valueOf(1).equals(r.get("messageType")) && ((Integer) r.get("overdueDays")) > 0;
        return Reply.ok(row("isExistOverdue", overdue ? "1" : "0"));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** N004 (Authorization): UserInfo.data[0] of the signed-in user. */
    private static Object userInfo(Call c) {
        State.User u = c.user();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.userId);
        d.put("cellPhone", u.phone);
        d.put("nickName", u.nickName);
        d.put("gender", u.gender);
        d.put("avartUrl", u.avartUrl);
        d.put("amount", u.amount);
        d.put("realName", u.realName);
        d.put("hasTradePwd", u.hasTradePwd);
        d.put("certifyStatus", u.certifyStatus);
        d.put("isSigned", u.signDates.contains(today()) ? "1" : "0");
        d.put("hasCharged", u.hasCharged);
        return Reply.n(Arrays.asList(d));
    }

    /** N046 {category, version}: the latest version entry of the category. */
    private static Object lastVersion(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : c.state.rows("versions")) {
            if (v.get("category").equals(c.p("category"))) {
                out.clear();
                out.add(v);
            }
        }
        return Reply.n(out);
    }

    /** N045 {category}: 09 carousel, 06 navigation, 07 adverts, 08 life banners. */
    private static Object banners(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.state.rows("banners")) {
            if (r.get("category").equals(c.p("category"))) out.add(r);
        }
        return Reply.n(out);
    }

    private static Map<String, Object> articleRow(State.Article a, State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", a.id);
        d.put("title", a.title);
        d.put("description", a.description);
        d.put("linkUrl", a.linkUrl);
        d.put("linkShareUrl", a.linkShareUrl);
        d.put("imageUrl", a.imageUrl);
        d.put("smallImageUrl", a.smallImageUrl);
        d.put("keywords", a.keywords);
        d.put("upVoteCount", a.voters.size());
        d.put("commentsCount", a.comments.size());
        d.put("isVote", u != null && a.voters.contains(u.userId) ? "1" : "0");
        d.put("readCount", String.valueOf(a.readCount));
        d.put("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.releaseTime)));
        return d;
    }

    /** N039 {pageIndex, pageSize} or {articleId}: newest articles first. */
    private static Object articles(Call c) {
        State.User u = c.userOrNull();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Article a : c.state.articles) {
            if (c.p("articleId") == null || a.id.equals(c.p("articleId"))) rows.add(articleRow(a, u));
        }
        return Reply.page(rows, c.intP("pageIndex", 1), c.intP("pageSize", Math.max(rows.size(), 1)));
    }

    /** N040 {id}: one article with its comments; counts a read. */
    private static Object article(Call c) {
        for (State.Article a : c.state.articles) {
            if (a.id.equals(c.p("id"))) {
                a.readCount++;
                Map<String, Object> d = articleRow(a, c.userOrNull());
                d.put("commentList", a.comments);
                return Reply.n(Arrays.asList(d));
            }
        }
        return Reply.nFail(404, "文章不存在");
    }

    /** 1008 {count}: the first count hot goods. */
    private static Object hotGoods(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : c.state.rows("goods")) {
            if (Boolean.TRUE.equals(g.get("hot")) && list.size() < c.intP("count", Integer.MAX_VALUE)) {
                list.add(row("id", g.get("id"), "goodsName", g.get("goodsName"), "goodsPrice", g.get("goodsPrice"), "imgUrl", g.get("imgUrl")));
            }
        }
        return Reply.ok(row("list", list, "count", list.size()));
    }

    /** 6010 {originalId = openId}: the user's rent reminder, data null when there is none. */
    private static Object rentRemind(Call c) {
        return Reply.ok(c.state.rentRemind.get(c.p("originalId")));
    }

    /** 6005 {cityName, longitude?, latitude?}: houses of the city. */
    private static Object recommendedHouses(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> h : c.state.rows("houses")) {
            if (h.get("cityName").equals(c.p("cityName"))) list.add(h);
        }
        return Reply.ok(row("recommendList", list));
    }

    /** 6003 {openid}: the cities served. */
    private static Object cities(Call c) {
        return Reply.ok(row("list", c.state.rows("cities")));
    }

    private static Map<String, Object> msgRow(State.Msg m) {
        return row("isRead", m.isRead, "id", m.id, "title", m.title, "contents", m.contents,
                "orderId", m.orderId, "date", String.valueOf(m.date));
    }

    private static Map<String, Object> notice(List<State.Msg> all, int categoryid) {
        int unread = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Msg m : all) {
            if (m.categoryid != categoryid) continue;
            if (!m.isRead) unread++;
            if (list.isEmpty()) list.add(msgRow(m));
        }
        return row("categoryid", categoryid, "unreadNum", unread, "list", list);
    }

    /** 6001 {openid, categoryid}: newest system and order notice with unread counts. */
    private static Object messageSummary(Call c) {
        List<State.Msg> all = c.state.messagesOf(c.p("openid", "openId"));
        return Reply.ok(row("sys_notice", notice(all, 0), "order_notice", notice(all, 1)));
    }

    /** 6002 {openid, categoryid, pageIndex, pageSize}: a page of one category, newest first; the page is then read. */
    private static Object messages(Call c) {
        int category = c.intP("categoryid", 0), pageIndex = c.intP("pageIndex", 1), pageSize = c.intP("pageSize", 20);
        List<State.Msg> of = new ArrayList<>();
        for (State.Msg m : c.state.messagesOf(c.p("openid", "openId"))) {
            if (m.categoryid == category) of.add(m);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        int from = Math.min(Math.max(0, (pageIndex - 1) * pageSize), of.size());
        for (State.Msg m : of.subList(from, Math.min(from + pageSize, of.size()))) {
            list.add(msgRow(m));
            m.isRead = true;
        }
        return Reply.ok(row("count", of.size(), "pageIndex", pageIndex, "pageSize", pageSize, "categoryid", category, "list", list));
    }

    /** Catalogue content: versions, banners, slogan, articles, goods, houses, cities, FAQ, service config. */
    private static void seed(State s) {
        s.rows("versions").add(row("versionId", "25", "version", "4.3.0", "isRequired", "0", "category", "0",
                "description", "当前版本"));

        int[] colours = {0x4CAF50, 0x2196F3, 0xFF9800, 0x9C27B0};
        String[] carousel = {"新春租房季", "保洁服务八折", "智能门锁上线"};
        for (int i = 0; i < carousel.length; i++) {
            s.rows("banners").add(banner(s, "09", carousel[i], s.colourImage(750, 300, colours[i]), "03",
                    null, s.addPage("banner" + i, carousel[i], carousel[i] + "活动详情")));
        }
        String[] nav = {"找房", "交租", "保洁", "维修"};
        for (int i = 0; i < nav.length; i++) {
            s.rows("banners").add(banner(s, "06", nav[i], s.colourImage(96, 96, colours[i]), "03",
                    null, s.addPage("nav" + i, nav[i], nav[i] + "服务")));
        }

        String[][] goods = {{"日常保洁", "99.00", "1"}, {"深度保洁", "199.00", "1"}, {"家电清洗", "129.00", "2"}, {"搬家服务", "299.00", "3"}};
        for (int i = 0; i < goods.length; i++) {
            s.rows("goods").add(row("id", s.newId(), "goodsName", goods[i][0], "goodsPrice", goods[i][1],
                    "categoryId", goods[i][2], "imgUrl", s.colourImage(300, 300, colours[i]), "hot", i < 3));
        }
        s.rows("banners").add(banner(s, "07", "保洁服务", s.colourImage(750, 200, colours[2]), "01", "1", null));
        s.rows("banners").add(banner(s, "07", goods[0][0], s.colourImage(750, 200, colours[3]), "02",
                String.valueOf(s.rows("goods").get(0).get("id")), null));
        s.rows("banners").add(banner(s, "08", "生活服务", s.colourImage(750, 300, colours[1]), "01", "1", null));
        s.rows("banners").add(banner(s, "08", "租后维修", s.colourImage(750, 300, colours[0]), "01", "3", null));

        String[][] groups = {{"1", "日常保洁", "2", "家电清洗", "3", "搬家服务"}, {"1", "品质保洁", "2", "家电焕新"}};
        for (String[] g : groups) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (int i = 0; i < g.length; i += 2) {
                children.add(row("id", g[i], "categoryName", g[i + 1], "pushUrl", null, "remark", g[i + 1],
                        "menuUrl", s.colourImage(200, 200, colours[i / 2]), "tag", i == 0 ? "1" : "0"));
            }
            s.rows("serviceGroups").add(row("children", children));
        }
        s.rows("registerCoupon").add(row("name", "新人专享券", "saleAmount", 20, "startAmount", 100,
                "categoryName", "通用", "condition", "满100元可用", "limitCondition", "满100元可用"));

        s.rows("slogans").add(row("id", s.newId(), "content", "盈家生活，让租住更简单"));

        String[] titles = {"租房合同要看哪些条款", "新家入住清洁指南", "如何挑选合适的小区", "智能门锁使用小贴士", "夏季空调清洗须知", "搬家打包的十个技巧"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < titles.length; i++) {
            State.Article a = new State.Article();
            a.id = s.newId();
            a.title = titles[i];
            a.description = titles[i] + "：生活小知识";
            a.keywords = "租房";
            a.linkUrl = s.addPage("article" + a.id, titles[i], a.description);
            a.linkShareUrl = a.linkUrl;
            a.imageUrl = s.colourImage(600, 300, colours[i % colours.length]);
            a.smallImageUrl = s.colourImage(160, 120, colours[i % colours.length]);
            a.releaseTime = now - i * 86400000L;
            s.articles.add(a);
        }

        String[] cities = {"上海", "北京", "杭州", "南京"};
        for (int i = 0; i < cities.length; i++) {
            s.rows("cities").add(row("cityName", cities[i], "cityId", i + 1));
        }
        String[][] houses = {{"上海", "静安公寓"}, {"上海", "浦东青年社区"}, {"北京", "朝阳公寓"}, {"杭州", "西湖寓所"}};
        for (String[] h : houses) {
            s.rows("houses").add(row("id", s.newId(), "houseName", h[1], "slogan", h[1] + "，拎包入住",
                    "logo", s.colourImage(96, 96, colours[0]), "imageUrl", s.colourImage(600, 300, colours[1]), "hasVideo", "0",
                    "tags", Arrays.asList(row("tagName", "近地铁", "tagColorType", 2), row("tagName", "精装", "tagColorType", 3)),
                    "cityName", h[0]));
        }

        String[][] faq = {{"如何预约保洁服务？", "在首页选择保洁服务，填写地址和时间后下单即可。"},
                {"如何修改交易密码？", "在我的钱包中选择密码管理，按提示验证手机号后修改。"},
                {"优惠券如何使用？", "下单时在确认订单页选择可用的优惠券。"}};
        for (String[] f : faq) {
            String id = s.newId();
            s.rows("faq").add(row("id", id, "name", f[0], "comments", f[1], "iconUrl", s.colourImage(64, 64, colours[1]),
                    "url", s.addPage("faq" + id, f[0], f[1])));
        }

        s.rows("customer").add(row("phoneNumber", "400-000-0000", "email", "service@innjia.example",
                "weibo", "盈家生活", "wechat", "sample_wx_a", "siteAddress", s.base));
    }

    private static Map<String, Object> banner(State s, String category, String description, String url,
                                              String categoryType, String categoryId, String href) {
        return row("bannerId", s.newId(), "category", category, "description", description, "content", description,
                "url", url, "href", href, "categoryType", categoryType, "categoryId", categoryId,
                "categoryName", categoryId == null ? null : description);
    }
}
