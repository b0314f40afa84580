// Stand-in for the backend we cannot have (see Backend.java): the rent instalment service (area D), under innjia/service/*.json.
// Members (by mobile), their orders and repayment plans are kept in RentData; the lender's review
// desk moves an order on through auditOrder (a back-office call the app itself never makes).
package innjia.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static innjia.backend.State.row;

final class RentCalls {
    /** Instalment counts the service lends for and their interest rates (queryCompanyInterestRateList order). */
    static final List<String> PERIODS = Arrays.asList("2", "5", "11");
    static final List<String> RATES = Arrays.asList("0.02", "0.03", "0.05");
    static final String CHANNEL_ID = "402880923bca990e013bca99afa30003";
    /** Statuses under which an order is still open (a member may hold one open order). */
    static final List<String> OPEN = Arrays.asList("OrderWaitReview", "OrderWaitReceive", "OrderEffective", "OrderSupplement", "OrderRepaying");

    private RentCalls() {
    }

    static final class Member {
        String memberId, mobile, idCard, contactId, photoId;
        final Map<String, String> fields = new LinkedHashMap<>();
        /** Newest first. */
        final List<Order> orders = new ArrayList<>();
    }

    static final class Order {
        String orderId, memberId, status, beginDate, endDate, rate, total;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Map<String, Object>> plans = new ArrayList<>();
    }

    static final class RentData {
        final Map<String, Member> byMobile = new HashMap<>();
        final Map<String, Member> byId = new HashMap<>();
        final Map<String, Order> orders = new HashMap<>();
    }

    static void register(Backend b) {
        b.on("rent:queryMemberByMobile", RentCalls::queryMember);
        b.on("rent:validatorMemberIdCard", RentCalls::validateIdCard);
        b.on("rent:uploadFileSave", RentCalls::uploadFile);
        b.on("rent:creditProcess2", RentCalls::credit);
        b.on("rent:updateMember", RentCalls::updateMember);
        b.on("rent:saveOrderInfo", RentCalls::saveOrder);
        b.on("rent:queryOrderInfoDetail", RentCalls::orderDetail);
        b.on("rent:updateMemberRepaymentPlan", RentCalls::repay);
        b.on("rent:queryCompanyInterestRateList", RentCalls::rates);
        b.on("rent:auditOrder", RentCalls::audit);
    }

    private static RentData data(Call c) {
        return c.state.area(RentData.class);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Member byIdCard(RentData d, String idCard) {
        for (Member m : d.byId.values()) {
            if (m.idCard.equalsIgnoreCase(idCard)) return m;
        }
        return null;
    }

    /** queryMemberByMobile {mobile}: "1" without a member; "0" with the member and its orders, newest first. */
    private static Object queryMember(Call c) {
        Member m = data(c).byMobile.get(c.p("mobile"));
        if (m == null) return Reply.fail("1", "未申请");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("memberId", m.memberId);
        out.put("name", m.fields.get("name"));
        out.put("mobile", m.mobile);
        out.put("phone", m.mobile);
        out.put("idCard", m.idCard);
        for (String k : new String[]{"education", "marriage", "address", "qq", "inviteCode", "openIdWeixin", "mobileCode", "mobileNumber"}) {
            out.put(k, m.fields.get(k));
        }
        List<Object> orders = new ArrayList<>();
        for (Order o : m.orders) orders.add(orderInfo(o));
        out.put("orderInfos", orders);
        out.put("memberContactInfo", row("id", m.contactId, "contactName1", m.fields.get("memberContactInfo.contactName1"),
                "contactMobile1", m.fields.get("memberContactInfo.contactMobile1"),
                "contactRelationship1", m.fields.get("memberContactInfo.contactRelationship1")));
        out.put("memberPhotoInfo", row("id", m.photoId, "backIdCard", m.fields.get("memberPhotoInfo.backIdCard")));
        return Reply.ok(out);
    }

    private static Map<String, Object> orderInfo(Order o) {
        Map<String, Object> r = row("orderId", o.orderId, "orderNo", "RO" + o.orderId, "orderAmount", o.fields.get("orderAmount"),
                "orderAmountTotal", o.total, "interestRateZkt", o.rate, "installment", o.fields.get("installment"),
                "beginDate", o.beginDate, "endDate", o.endDate, "repaymentDate", o.fields.get("deliveryDate"),
                "orderProcessStatus", o.status);
        r.put("channel", row("channelId", CHANNEL_ID, "channelName", "寓见租金分期"));
        return r;
    }

    /** validatorMemberIdCard {idCard}: "1" with a message when the number is malformed or already a member's. */
    private static Object validateIdCard(Call c) {
        String idCard = c.p("idCard");
        if (idCard == null || !idCard.matches("\\d{17}[\\dX]")) return Reply.fail("1", "身份证号码有误");
        if (byIdCard(data(c), idCard) != null) return Reply.fail("1", "该身份证已被注册");
        return Reply.ok(null);
    }

    /** uploadFileSave {uploadFile, idCard, fileName}: stores the picture, data.fileAccessPath is where it is served. */
    private static Object uploadFile(Call c) {
        byte[] bytes = c.files.get("uploadFile");
        if (bytes == null || bytes.length == 0) return Reply.fail("1", "没有图片");
        return Reply.ok(row("fileAccessPath", c.state.addImage(bytes)));
    }

    /** creditProcess2: a new member from the application fields; data.memberId. */
    private static Object credit(Call c) {
        RentData d = data(c);
        String idCard = c.p("idCard"), mobile = c.p("mobile");
        if (empty(idCard) || empty(c.p("name")) || empty(mobile)) return Reply.fail("1", "姓名、身份证和手机号不能为空");
        if (empty(c.p("memberPhotoInfo.positiveIdCard")) || empty(c.p("memberPhotoInfo.backIdCard"))) return Reply.fail("1", "请上传身份证正反面");
        if (byIdCard(d, idCard) != null || d.byMobile.containsKey(mobile)) return Reply.fail("1", "该用户已申请");
        Member m = new Member();
        m.memberId = c.state.newId();
        m.contactId = c.state.newId();
        m.photoId = c.state.newId();
        m.mobile = mobile;
        m.idCard = idCard;
        m.fields.putAll(c.p);
        d.byMobile.put(mobile, m);
        d.byId.put(m.memberId, m);
        return Reply.ok(row("memberId", m.memberId));
    }

    /** updateMember {id, ...}: the member's fields replaced by those sent. */
    private static Object updateMember(Call c) {
        Member m = data(c).byId.get(c.p("id"));
        if (m == null) return Reply.fail("1", "会员不存在");
        m.fields.putAll(c.p);
        return Reply.ok(row("memberId", m.memberId));
    }

    /** saveOrderInfo: a new order under review for the member (one open order at a time). */
    private static Object saveOrder(Call c) {
        RentData d = data(c);
        Member m = d.byId.get(c.p("memberId"));
        if (m == null) return Reply.fail("1", "会员不存在");
        if (!CHANNEL_ID.equals(c.p("channelId"))) return Reply.fail("1", "渠道不存在");
        if (!PERIODS.contains(c.p("periodNum")) || c.intP("orderAmount", 0) <= 0) return Reply.fail("1", "租金或期数有误");
        for (Order o : m.orders) {
            if (OPEN.contains(o.status)) return Reply.fail("1", "已有进行中的订单");
        }
        Order o = new Order();
        o.orderId = c.state.newId();
        o.memberId = m.memberId;
        o.status = "OrderWaitReview";
        o.fields.putAll(c.p);
        m.orders.add(0, o);
        d.orders.put(o.orderId, o);
        return Reply.ok(row("orderId", o.orderId, "memberId", m.memberId));
    }

    /**
     * auditOrder {orderId, orderProcessStatus} (the lender's review desk): sets the status; an
     * approved order (OrderRepaying) gets its repayment plan: orderAmount plus the rate of its
     * period count, in equal monthly periods due on the delivery day from next month on.
     */
    private static Object audit(Call c) {
        Order o = data(c).orders.get(c.p("orderId"));
        if (o == null) return Reply.fail("1", "订单不存在");
        o.status = c.p("orderProcessStatus");
        if ("OrderRepaying".equals(o.status) && o.plans.isEmpty()) {
            int n = Integer.parseInt(o.fields.get("periodNum"));
            o.rate = RATES.get(PERIODS.indexOf(o.fields.get("periodNum")));
            BigDecimal total = new BigDecimal(o.fields.get("orderAmount")).multiply(BigDecimal.ONE.add(new BigDecimal(o.rate)))
                    .setScale(2, RoundingMode.HALF_UP);
            o.total = total.toPlainString();
            BigDecimal each = total.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            int day = o.fields.get("deliveryDate") == null ? 1 : Integer.parseInt(o.fields.get("deliveryDate"));
            Calendar cal = Calendar.getInstance();
            o.beginDate = f.format(cal.getTime());
            for (int k = 1; k <= n; k++) {
                Calendar due = Calendar.getInstance();
                due.add(Calendar.MONTH, k);
                due.set(Calendar.DAY_OF_MONTH, Math.min(day, due.getActualMaximum(Calendar.DAY_OF_MONTH)));
                BigDecimal amount = k < n ? each : total.subtract(each.multiply(BigDecimal.valueOf(n - 1)));
                o.plans.add(row("id", c.state.newId(), "orderId", o.orderId, "periodNum", String.valueOf(k),
                        "planRepaymentAmount", amount.toPlainString(), "planRepaymentDate", f.format(due.getTime()),
                        "realRepaymentAmount", null, "repaymentDate", null, "out_trade_no", "RP" + o.orderId + "-" + k,
                        "planStatus", "0", "repaymentVoucher", null));
                o.endDate = f.format(due.getTime());
            }
        }
        return Reply.ok(orderInfo(o));
    }

    /** queryOrderInfoDetail {memberId, orderId}: the order with its member, channel and repayment plan. */
    private static Object orderDetail(Call c) {
        RentData d = data(c);
        Order o = d.orders.get(c.p("orderId"));
        if (o == null || !o.memberId.equals(c.p("memberId"))) return Reply.fail("1", "订单不存在");
        Member m = d.byId.get(o.memberId);
        Map<String, Object> out = orderInfo(o);
        out.put("id", o.orderId);
        out.put("member", row("id", m.memberId, "name", m.fields.get("name"), "mobile", m.mobile, "idCard", m.idCard));
        out.put("channel", row("id", CHANNEL_ID, "channelName", "寓见租金分期"));
        out.put("memberRepaymentPlans", o.plans);
        return Reply.ok(out);
    }

    /** updateMemberRepaymentPlan {id, orderId, memberId, realRepaymentAmount, repaymentDate, repaymentVoucher}: the period is repaid. */
    private static Object repay(Call c) {
        Order o = data(c).orders.get(c.p("orderId"));
        if (o == null || !o.memberId.equals(c.p("memberId"))) return Reply.fail("1", "订单不存在");
        for (Map<String, Object> p : o.plans) {
            if (!p.get("id").equals(c.p("id"))) continue;
            if (!"0".equals(p.get("planStatus"))) return Reply.fail("1", "该期已还款");
            if (empty(c.p("repaymentVoucher")) || empty(c.p("repaymentDate"))) return Reply.fail("1", "请上传还款凭证和日期");
            p.put("planStatus", "1");
            p.put("realRepaymentAmount", c.p("realRepaymentAmount"));
            p.put("repaymentDate", c.p("repaymentDate").trim().split("\\s+")[0]);
            p.put("repaymentVoucher", c.p("repaymentVoucher"));
            return Reply.ok(p);
        }
        return Reply.fail("1", "还款计划不存在");
    }

    /** queryCompanyInterestRateList: the rates of the 2, 5 and 11 period loans. */
    private static Object rates(Call c) {
        List<Object> out = new ArrayList<>();
        for (String r : RATES) out.add(row("paramValue", r));
        return Reply.ok(out);
    }
}
