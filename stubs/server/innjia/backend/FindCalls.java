// Stand-in for the backend we cannot have (see Backend.java): articles, invitation, sign-in and messages (areas E, A2, C).
// Articles (N039/N040 in HomeCalls) gain votes, comments and shares; the invitation and sign-in share banners;
// sign-in days, draws from the prize wheel and their scratching; the chat's scenario questions (N023).
package innjia.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static innjia.backend.State.row;

public final class FindCalls {
    private FindCalls() {
    }

    /** For tests, as the invite page does outside the app: the friend with this phone registered through the user's invitation. */
    public static void invite(Backend b, String userId, String friendPhone) {
        synchronized (b.state) {
            FindData d = b.state.area(FindData.class);
            if (!d.invited.containsKey(userId)) d.invited.put(userId, new ArrayList<Map<String, Object>>());
            d.invited.get(userId).add(0, row("cellPhone", friendPhone, "createdTime", now()));
        }
    }

    /** For tests: the chat questions the user asked (N023), as "scenariosId/scenariosDetailsId". */
    public static List<String> asked(Backend b, String userId) {
        synchronized (b.state) {
            List<String> out = new ArrayList<>();
            for (Map<String, String> a : b.state.area(FindData.class).asked) {
                if (a.get("userId").equals(userId)) out.add(a.get("scenariosId") + "/" + a.get("scenariosDetailsId"));
            }
            return out;
        }
    }

    /** What this area keeps: shares, invitations, draws per user, questions asked in the chat. */
    static final class FindData {
        /** N014 shares: {userId, articleId, type}. */
        final List<Map<String, String>> shares = new ArrayList<>();
        /** Invited users ({cellPhone, createdTime}) per inviting userId. */
        final Map<String, List<Map<String, Object>>> invited = new HashMap<>();
        /** Draws per userId, newest first. */
        final Map<String, List<Map<String, Object>>> draws = new HashMap<>();
        final Map<Integer, Map<String, Object>> drawsById = new HashMap<>();
        /** N023 questions asked: {userId, scenariosId, scenariosDetailsId}. */
        final List<Map<String, String>> asked = new ArrayList<>();
        int nextIssue = 1;

        List<Map<String, Object>> drawsOf(String userId) {
            List<Map<String, Object>> l = draws.get(userId);
            if (l == null) {
                l = new ArrayList<>();
                draws.put(userId, l);
            }
            return l;
        }
    }

    /** Draws a user may make a day: the first after signing in, one more after sharing. */
    private static final int DRAWS_A_DAY = 2;
    private static final int RECORDS_PAGE = 10;
    /** Reward per invited friend, in yuan. */
    private static final int INVITE_REWARD = 10;

    static void register(Backend b) {
        seed(b.state);
        b.on("N041", FindCalls::comments);
        b.on("N042", FindCalls::vote);
        b.on("N043", FindCalls::comment);
        b.on("N014", FindCalls::share);
        b.on("N025", FindCalls::shareBanner);
        b.on("2001", FindCalls::signState);
        b.on("2002", FindCalls::signIn);
        b.on("2005", FindCalls::drawsToday);
        b.on("1003", FindCalls::draw);
        b.on("1007", FindCalls::scratch);
        b.on("2003", FindCalls::records);
        b.on("N023", FindCalls::ask);
    }

    private static FindData data(Call c) {
        return c.state.area(FindData.class);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static State.Article article(Call c, String id) {
        for (State.Article a : c.state.articles) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    /** N041 {articleId, pageSize, pageIndex}: a page of the comments, newest first, with the article's counts. */
    private static Object comments(Call c) {
        State.Article a = article(c, c.p("articleId"));
        if (a == null) return Reply.nFail(404, "文章不存在");
        State.User u = c.userOrNull();
        Map<String, Object> reply = Reply.page(a.comments, c.intP("pageIndex", 1), c.intP("pageSize", 10));
        reply.put("data", row("upVoteCount", a.voters.size(), "commentsCount", a.comments.size(),
                "isVote", u != null && a.voters.contains(u.userId) ? "1" : "0", "commentsLists", reply.get("data")));
        return reply;
    }

    /** N042 {articleId} (signed in): one like per user; a second is refused. */
    private static Object vote(Call c) {
        State.User u = c.user();
        State.Article a = article(c, c.p("articleId"));
        if (a == null) return Reply.nFail(404, "文章不存在");
        if (!a.voters.add(u.userId)) return Reply.nFail(400, "已经点过赞了");
        return Reply.n(null);
    }

    /** N043 {ArticleId, Commnets} (signed in): a new comment. */
    private static Object comment(Call c) {
        State.User u = c.user();
        State.Article a = article(c, c.p("ArticleId", "articleId"));
        if (a == null) return Reply.nFail(404, "文章不存在");
        String text = c.p("Commnets");
        if (text == null || text.trim().isEmpty()) return Reply.nFail(400, "评论内容不能为空");
        if (text.length() >= 200) return Reply.nFail(400, "评论最多200个字符");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", c.state.newId());
        m.put("userAvartUrl", u.avartUrl);
        m.put("nickName", u.nickName);
        m.put("createdTime", now());
        m.put("commnets", text);
        a.comments.add(0, m);
        return Reply.n(m);
    }

    /** N014 {articleId, type 1 moments, 2 WeChat, 3 Sina, 4 QQ}: a share of the article. */
    private static Object share(Call c) {
        if (article(c, c.p("articleId")) == null) return Reply.nFail(404, "文章不存在");
        State.User u = c.userOrNull();
        Map<String, String> s = new LinkedHashMap<>();
        s.put("userId", u == null ? null : u.userId);
        s.put("articleId", c.p("articleId"));
        s.put("type", c.p("type"));
        data(c).shares.add(s);
        return Reply.n(null);
    }

    /** N025 {category 1 invitation | 3 sign-in share, pageIndex, pageSize}: the banner and the signed-in user's invited friends. */
    @SuppressWarnings("unchecked")
    private static Object shareBanner(Call c) {
        Map<String, Object> banner = null;
        for (Map<String, Object> r : c.state.rows("shareBanners")) {
            if (r.get("category").equals(c.p("category"))) banner = new LinkedHashMap<>(r);
        }
        if (banner == null) return Reply.nFail(404, "活动不存在");
        State.User u = c.userOrNull();
        List<Map<String, Object>> invited = u == null || !data(c).invited.containsKey(u.userId)
                ? new ArrayList<Map<String, Object>>() : data(c).invited.get(u.userId);
        banner.remove("category");
        banner.put("invitedCount", String.valueOf(invited.size()));
        banner.put("invitedPrice", String.valueOf(invited.size() * INVITE_REWARD));
        Map<String, Object> reply = Reply.page(invited, c.intP("pageIndex", 1), c.intP("pageSize", 20));
        reply.put("data", row("invitedUsers", reply.get("data"), "bannerDetails", banner));
        return reply;
    }

    /** {"code":0,...}: the sign-in records replies carry the code as a number. */
    private static Map<String, Object> okInt(Object data) {
        Map<String, Object> m = Reply.ok(data);
        m.put("code", 0);
        return m;
    }

    /** 2001 {userId}: signed today, and the days signed. */
    private static Object signState(Call c) {
        State.User u = c.state.usersById.get(c.p("userId"));
        if (u == null) return Reply.fail("1", "用户不存在");
        return Reply.ok(row("isSigned", u.signDates.contains(today()), "signCount", u.signDates.size()));
    }

    /** 2002 {userId}: signs today in; once a day. */
    private static Object signIn(Call c) {
        State.User u = c.state.usersById.get(c.p("userId"));
        if (u == null) return Reply.fail("1", "用户不存在");
        if (!u.signDates.add(today())) return Reply.fail("1", "今天已经签过到了");
        return Reply.ok(new LinkedHashMap<String, Object>());
    }

    private static List<Map<String, Object>> today(FindData d, String userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : d.drawsOf(userId)) {
            if (String.valueOf(r.get("createDate")).startsWith(today())) l.add(0, r);
        }
        return l;
    }

    /** 2005 {userId}: today's draws (oldest first) and the days signed. */
    private static Object drawsToday(Call c) {
        State.User u = c.state.usersById.get(c.p("userId"));
        if (u == null) return Reply.fail("1", "用户不存在");
        return okInt(row("signCount", u.signDates.size(), "list", today(data(c), u.userId)));
    }

    /** 1003 {userId, userName, userPhone}: a draw for a user signed in today, at most DRAWS_A_DAY a day; the prize is the next on the user's wheel. */
    private static Object draw(Call c) {
        State.User u = c.state.usersById.get(c.p("userId"));
        if (u == null) return Reply.fail("1", "用户不存在");
        if (!u.signDates.contains(today())) return Reply.fail("1", "请先签到");
        FindData d = data(c);
        if (today(d, u.userId).size() >= DRAWS_A_DAY) return Reply.fail("1", "今天的抽奖机会已用完");
        List<Map<String, Object>> wheel = c.state.rows("prizes");
        Map<String, Object> prize = wheel.get(d.drawsOf(u.userId).size() % wheel.size());
        int issuseId = d.nextIssue++;
        long phone;
        try {
            phone = Long.parseLong(c.p("userPhone"));
        } catch (RuntimeException e) {
            phone = 0;
        }
        Date end = new Date(System.currentTimeMillis() + 30L * 86400000L);
        Map<String, Object> r = row("userId", u.userId, "issueCode", "S" + issuseId, "userName", c.p("userName"),
                "userPhone", phone, "createDate", now(), "issueDate", null, "issuseAdmin", null, "remark", null,
                "prizeId", prize.get("prizeId"), "issueState", 0, "prizeType", prize.get("prizeType"), "issuseId", issuseId,
                "startTime", today(), "endTime", new SimpleDateFormat("yyyy-MM-dd").format(end),
                "prizeName", prize.get("prizeName"), "categoryName", prize.get("categoryName"));
        d.drawsOf(u.userId).add(0, r);
        d.drawsById.put(issuseId, r);
        return Reply.ok(r);
    }

    /** 1007 {issuseId}: the card is scratched; a cash prize goes to the wallet balance. */
    private static Object scratch(Call c) {
        Map<String, Object> r = data(c).drawsById.get(c.intP("issuseId", -1));
        if (r == null) return Reply.fail("1", "没有这次抽奖");
        if (Integer.valueOf(0).equals(r.get("issueState"))) {
            r.put("issueState", 1);
            State.User u = c.state.usersById.get(r.get("userId"));
            if (Integer.valueOf(2).equals(r.get("prizeType")) && u != null) {
                u.amount = new BigDecimal(u.amount).add(new BigDecimal((String) r.get("prizeName"))).setScale(2).toPlainString();
            }
        }
        return Reply.ok(r);
    }

    /** 2003 {userId [, lastRecordId]}: the user's draws, newest first, RECORDS_PAGE at a time after lastRecordId. */
    private static Object records(Call c) {
        List<Map<String, Object>> all = data(c).drawsOf(c.p("userId"));
        int from = 0;
        if (c.p("lastRecordId") != null) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (String.valueOf(all.get(i).get("issuseId")).equals(c.p("lastRecordId"))) from = i + 1;
            }
        }
        return okInt(row("list", new ArrayList<>(all.subList(from, Math.min(from + RECORDS_PAGE, all.size())))));
    }

    /** N023 {scenariosId, scenariosDetailsId} (signed in): a question picked in the chat, for customer service to answer. */
    private static Object ask(Call c) {
        State.User u = c.user();
        for (Map<String, Object> q : c.state.rows("scenarios")) {
            if (q.get("Id").equals(c.p("scenariosDetailsId")) && q.get("ScenariosId").equals(c.p("scenariosId"))) {
                Map<String, String> a = new LinkedHashMap<>();
                a.put("userId", u.userId);
                a.put("scenariosId", c.p("scenariosId"));
                a.put("scenariosDetailsId", c.p("scenariosDetailsId"));
                data(c).asked.add(a);
                return Reply.n(q);
            }
        }
        return Reply.nFail(404, "问题不存在");
    }

    /** Catalogue: the two share banners, the prize wheel, the chat's scenario questions. */
    private static void seed(State s) {
        s.rows("shareBanners").add(row("category", "1", "id", s.newId(), "summaryTips", "+10",
                "shareImgUrl", s.colourImage(120, 120, 0xFF9800), "bannerUrl", s.colourImage(750, 300, 0xFF9800),
                "description", "邀请好友注册盈家生活，每邀请一位得" + INVITE_REWARD + "元", "shareTitle", "送你盈家生活新人礼包",
                "shareContent", "注册即得优惠券，租房生活更省心",
                "details", "1. 好友通过您的链接注册成功即算邀请成功\r\n2. 每邀请一位好友奖励" + INVITE_REWARD + "元\r\n3. 奖励发放到钱包余额",
                "activeLink", s.addPage("invite", "盈家生活新人礼包", "注册即得优惠券")));
        s.rows("shareBanners").add(row("category", "3", "id", s.newId(), "summaryTips", "+1",
                "shareImgUrl", s.colourImage(120, 120, 0x4CAF50), "bannerUrl", s.colourImage(750, 300, 0x4CAF50),
                "description", "每天签到刮一刮，分享再得一次机会", "shareTitle", "盈家签到刮刮乐",
                "shareContent", "每天签到刮一刮", "details", "",
                "activeLink", s.addPage("signshare", "盈家签到刮刮乐", "每天签到刮一刮，分享再得一次机会")));
        Object[][] wheel = {{7, 2, "1", "现金"}, {15, 1, "10元优惠券", "优惠券"}, {19, 0, "保洁一次(2小时)", "实物"},
                {2, 2, "0.5", "现金"}, {14, 1, "5元优惠券", "优惠券"}, {18, 0, "免费星巴克一杯(随机)", "实物"}};
        for (Object[] p : wheel) {
            s.rows("prizes").add(row("prizeId", p[0], "prizeType", p[1], "prizeName", p[2], "categoryName", p[3]));
        }
        String[][] questions = {{"S1-1", "0", "如何预约保洁？"}, {"S1-2", "2", "订单什么时候上门？"}, {"S1-3", "6", "其他问题咨询"}};
        for (String[] q : questions) {
            s.rows("scenarios").add(row("ScenariosId", "S1", "Id", q[0], "Category", q[1], "Title", q[2]));
        }
    }
}
