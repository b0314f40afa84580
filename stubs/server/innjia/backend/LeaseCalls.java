// Stand-in for the backend we cannot have (see Backend.java): lease and attestation (area D).
// J007 stores the tenant's lease form (one per phone) and J004 gives it back with its leaseStatus;
// J006/J008 keep uploaded contract photos. The stored lease is also the tenant's contract
// (1045, 4019, 5021): it waits for the tenant (419) until the tenant confirms it (a 4028 carrying the
// three ID photos at once; photos sent as content are stored as images), then it is in effect (0); its monthly rent plan (1026, 6009) runs from the contract dates and pay day.
package innjia.backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LeaseCalls {
    private static final String[] ID_PHOTOS = {"positiveIdCard", "backIdCard", "takeIdCard"};
    private static final String[] TENANT_FIELDS = {"bankAccount", "tenantBankMobile", "contactName",
            "contactMobile", "contactRelationship", "positiveIdCard", "backIdCard", "takeIdCard"};
    private static final Map<String, String> STATUS_DESC = new HashMap<>();

    static {
        STATUS_DESC.put("CheckPending", "待审核");
        STATUS_DESC.put("Failed", "认证失败");
        STATUS_DESC.put("CheckReturn", "审核不通过");
        STATUS_DESC.put("Authenticated", "认证成功");
        STATUS_DESC.put("TakeEffect", "生效中");
        STATUS_DESC.put("Invalid", "已失效");
    }

    private LeaseCalls() {
    }

    static void register(Backend b) {
        b.on("J004", LeaseCalls::newestLease);
        b.on("J006", LeaseCalls::uploadPhotos);
        b.on("J008", LeaseCalls::uploadPhoto);
        b.on("J007", LeaseCalls::saveLease);
        b.on("1045", LeaseCalls::contractStatus);
        b.on("4019", LeaseCalls::contract);
        b.on("5021", LeaseCalls::contract);
        b.on("4028", LeaseCalls::tenantInfo);
        b.on("4031", LeaseCalls::contractHistory);
        b.on("J016", LeaseCalls::oldRent);
        b.on("1026", LeaseCalls::payPlan);
        b.on("6009", LeaseCalls::paidPeriods);
    }

    static final class Lease {
        String id, phone, status, cause;
        /** The J007 form as sent. */
        final Map<String, String> form = new HashMap<>();
        /** What 4028 stored: bank, contact and ID photo fields. */
        final Map<String, String> tenant = new HashMap<>();
        /** Set by the tenant's confirmation: a 4028 with all three ID photos. */
        boolean confirmed;

        String f(String key) {
            return form.get(key);
        }

        boolean inEffect() {
            return confirmed;
        }
    }

    static final class Data {
        final Map<String, Lease> byPhone = new HashMap<>();
        final Map<String, Lease> byId = new HashMap<>();
        /** Region code to name, from the app's pcdn.json. */
        Map<String, String> regions;
    }

    private static Data data(Call c) {
        Data d = c.state.area(Data.class);
        if (d.regions == null) {
            d.regions = new HashMap<>();
            try {
                String json = new String(Files.readAllBytes(Paths.get(System.getProperty("innjia.regions", "src/main/assets/pcdn.json"))), StandardCharsets.UTF_8);
                List<Map<String, Object>> rows = Backend.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
                for (Map<String, Object> r : rows) d.regions.put(String.valueOf(r.get("id")), String.valueOf(r.get("name")));
            } catch (IOException e) {
                System.out.println("LEASE no region names: " + e);
            }
        }
        return d;
    }

    /** For tests, as the reviewer's decision: sets the status (and its cause) of the phone's user and lease, if any. */
    public static void review(Backend b, String phone, String status, String cause) {
        synchronized (b.state) {
            Lease l = b.state.area(Data.class).byPhone.get(phone);
            if (l != null) {
                l.status = status;
                l.cause = cause;
            }
            State.User u = b.state.usersByPhone.get(phone);
            if (u != null) u.certifyStatus = status;
        }
    }

    private static Map<String, Object> withCode(String code, Object data) {
        Map<String, Object> m = Reply.fail(code, "");
        @SuppressWarnings("unchecked") Map<String, Object> res = (Map<String, Object>) m.get("res");
        res.put("data", data);
        return m;
    }

    private static String date(String s) {
        return s == null || s.length() < 10 ? s : s.substring(0, 10);
    }

    /** J004 {mobile | cellPhone}: NewestLeaseInfo of the stored lease, code "1" when there is none. */
    private static Object newestLease(Call c) {
        Data d = data(c);
        Lease l = d.byPhone.get(c.p("mobile", "cellPhone"));
        if (l == null) return Reply.fail("1", "暂无认证信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberName", l.f("memberName"));
        m.put("memberIdCard", l.f("memberIdCard"));
        m.put("memberMobile", l.phone);
        m.put("rentType", "PERSONTENANT");
        m.put("leaseStatus", l.status);
        m.put("leaseStatusDesc", STATUS_DESC.get(l.status));
        m.put("retreatCause", "Failed".equals(l.status) || "CheckReturn".equals(l.status) ? l.cause : null);
        m.put("invalidCause", "Invalid".equals(l.status) ? l.cause : null);
        for (String level : new String[]{"Province", "City", "Area"}) {
            String code = l.f("apartment" + level + "Code");
            m.put("apartment" + level + "Code", code);
            m.put("apartment" + level + "Name", d.regions.get(code));
        }
        m.put("apartmentAddress", l.f("apartmentAddress"));
        m.put("monthRent", Double.parseDouble(l.f("monthRent")));
        m.put("contractStartDate", date(l.f("contractStartDate")));
        m.put("contractEndDate", date(l.f("contractEndDate")));
        m.put("deliveryDate", l.f("deliveryDate"));
        m.put("landlordName", l.f("landlordName"));
        m.put("landlordMobile", l.f("landlordMobile"));
        m.put("contractPhoto", l.f("contractPhoto") == null ? "" : l.f("contractPhoto"));
        m.put("leaseNo", l.id);
        return Reply.ok(m);
    }

    /** The stored image's path under the server root, e.g. "/img/1001.jpg". */
    private static String keep(Call c, byte[] bytes) {
        return c.state.addImage(bytes).substring(c.state.base.length() - 1);
    }

    /** J006, multipart parts "uploadFile" (repeated): data.fileAccessPath lists the kept paths in order. */
    private static Object uploadPhotos(Call c) {
        List<String> paths = new ArrayList<>();
        String key = "uploadFile";
        for (int n = 1; c.files.get(key) != null; n++) {
            paths.add(keep(c, c.files.get(key)));
            key = "uploadFile[" + n + "]";
        }
        if (paths.isEmpty()) return Reply.fail("1", "没有图片");
        return Reply.ok("上传成功", State.row("fileAccessPath", paths));
    }

    /** J008, multipart part "uploadFile": data.fileAccessPath is the kept path. */
    private static Object uploadPhoto(Call c) {
        byte[] bytes = c.files.get("uploadFile");
        if (bytes == null || bytes.length == 0) return Reply.fail("1", "没有图片");
        return Reply.ok("上传成功", State.row("fileAccessPath", keep(c, bytes)));
    }

    /** J007 {SaveLeaseParam}: stores the phone's lease (anew under review); data.authenticationStatus. */
    private static Object saveLease(Call c) {
        String phone = c.p("memberMobile");
        State.User u = c.state.usersByPhone.get(phone);
        if (u == null) return Reply.fail("1", "用户不存在");
        for (String k : new String[]{"memberName", "memberIdCard", "landlordName", "landlordMobile", "apartmentProvinceCode",
                "apartmentAddress", "contractStartDate", "contractEndDate", "deliveryDate", "contractPhoto"}) {
            if (c.p(k) == null || c.p(k).isEmpty()) return Reply.fail("1", "缺少" + k);
        }
        try {
            Double.parseDouble(c.p("monthRent"));
        } catch (RuntimeException e) {
            return Reply.fail("1", "月租金有误");
        }
        Data d = data(c);
        Lease l = d.byPhone.get(phone);
        if (l == null) {
            l = new Lease();
            l.id = c.state.newId();
            l.phone = phone;
            d.byPhone.put(phone, l);
            d.byId.put(l.id, l);
        }
        l.form.clear();
        l.form.putAll(c.p);
        l.status = "CheckPending";
        l.cause = null;
        u.certifyStatus = l.status;
        return Reply.ok("提交成功", State.row("authenticationStatus", l.status, "authenticationStatusDesc", STATUS_DESC.get(l.status)));
    }

    private static Lease leaseOfOpenId(Call c, String openId) {
        for (State.User u : c.state.usersById.values()) {
            if (u.openId.equals(openId)) return data(c).byPhone.get(u.phone);
        }
        return null;
    }

    /** 1045 {openId}: "0" contract in effect, "419" waiting for the tenant, "418" none; data.contractId. */
    private static Object contractStatus(Call c) {
        Lease l = leaseOfOpenId(c, c.p("openId"));
        if (l == null) return withCode("418", State.row());
        return withCode(l.inEffect() ? "0" : "419", State.row("contractId", l.id));
    }

    private static String plusMonths(String day, int months) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(day));
            cal.add(Calendar.MONTH, months);
            return f.format(cal.getTime());
        } catch (Exception e) {
            return day;
        }
    }

    /** 4019 / 5021 {id}: TenantContract.DataResult of the contract. */
    private static Object contract(Call c) {
        Data d = data(c);
        Lease l = d.byId.get(c.p("id"));
        if (l == null) return Reply.fail("1", "合同不存在");
        String start = date(l.f("contractStartDate")), end = date(l.f("contractEndDate"));
        String fixedEnd = plusMonths(start, 12);
        if (fixedEnd.compareTo(end) > 0) fixedEnd = end;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contractNo", "HT" + l.id);
        m.put("leaseStartTime", start + " 00:00:00");
        m.put("leaseEndTime", end + " 00:00:00");
        m.put("fixationStartTime", start + " 00:00:00");
        m.put("fixationEndTime", fixedEnd + " 00:00:00");
        m.put("noFixationStartTime", fixedEnd + " 00:00:00");
        m.put("noFixationEndTime", end + " 00:00:00");
        m.put("rent", l.f("monthRent"));
        m.put("rentPayTypeStr", "月付");
        m.put("payDay", l.f("deliveryDate"));
        m.put("deposit", l.f("monthRent"));
        m.put("supplement", null);
        String province = d.regions.get(l.f("apartmentProvinceCode"));
        String city = d.regions.get(l.f("apartmentCityCode"));
        String county = d.regions.get(l.f("apartmentAreaCode"));
        m.put("landlordHouse", State.row("roomProvince", province, "roomCity", city, "roomCounty", county,
                "roomAddress", l.f("apartmentAddress"), "areaName", county, "roomCode", "", "houseSize", ""));
        // The form names no address of the landlord's own: the company's address is the flat's.
        m.put("landlordDetail", State.row("company", l.f("landlordName"), "companyAddress", province + city + county + l.f("apartmentAddress")));
        Map<String, Object> t = State.row("name", l.f("memberName"), "idCard", l.f("memberIdCard"), "mobile", l.phone);
        for (String k : TENANT_FIELDS) if (!k.endsWith("IdCard")) t.put(k, l.tenant.get(k));
        m.put("tenantsInfo", t);
        return Reply.ok(m);
    }

    /** 4028 {openId, contractId, bank / contact fields or one ID photo}: stores what was sent. */
    private static Object tenantInfo(Call c) {
        Lease l = leaseOfOpenId(c, c.p("openId"));
        if (l == null || !l.id.equals(c.p("contractId"))) return Reply.fail("1", "合同不存在");
        boolean all = true;
        for (String k : ID_PHOTOS) all &= c.p(k) != null && !c.p(k).isEmpty();
        for (String k : TENANT_FIELDS) {
            String v = c.p(k);
            if (v == null) continue;
            boolean content = k.endsWith("IdCard") && !v.contains("://") && !v.startsWith("/img/");
            l.tenant.put(k, content ? c.state.addImage(java.util.Base64.getMimeDecoder().decode(v)) : v);
        }
        if (all) l.confirmed = true;
        return Reply.ok(null);
    }

    /** 4031 {openId}: data.rows, the user's contracts. */
    private static Object contractHistory(Call c) {
        Lease l = leaseOfOpenId(c, c.p("openId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (l != null) {
            Map<String, String> r = data(c).regions;
            rows.add(State.row("contractId", l.id, "leaseDate", date(l.f("contractStartDate")) + "至" + date(l.f("contractEndDate")),
                    "roomProvince", r.get(l.f("apartmentProvinceCode")), "roomCity", r.get(l.f("apartmentCityCode")),
                    "roomCounty", r.get(l.f("apartmentAreaCode")), "roomAddress", l.f("apartmentAddress")));
        }
        return Reply.ok(State.row("rows", rows));
    }

    /** J016 {mobile}: data.isExist 1 for a tenant of the old rent service; this server keeps none. */
    private static Object oldRent(Call c) {
        return Reply.ok(State.row("isExist", 0));
    }

    /** 1026 {originalId = openId}: the plan of the contract in effect; 419 none, 418 waiting for the tenant. */
    private static Object payPlan(Call c) {
        Lease l = leaseOfOpenId(c, c.p("originalId"));
        if (l == null) return Reply.fail("419", "无合同");
        if (!l.inEffect()) return Reply.fail("418", "合同待完善");
        // Nothing can be paid here (pay stand-ins answer unpaid), so the first period is the one due.
        String start = date(l.f("contractStartDate"));
        String day = String.format("%02d", Integer.parseInt(l.f("deliveryDate")));
        String first = start.substring(0, 8) + day;
        if (first.compareTo(start) < 0) first = plusMonths(first, 1);
        double rent = Double.parseDouble(l.f("monthRent"));
        Map<String, Object> last = State.row("periodNum", 1, "planRepaymentDate", first, "planRepaymentAmount", rent,
                "realRepaymentAmount", 0, "planStatus", 0);
        Map<String, Object> plan = State.row("contractNo", "HT" + l.id, "isOpenAgreement", 0, "isCanPay", 1,
                "lastNeedPay", last, "payHistory", new ArrayList<>());
        boolean due = first.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) <= 0;
        return withCode(due ? "0" : "421", plan);
    }

    /** 6009 {originalId}: the paid periods (none can be paid here). */
    private static Object paidPeriods(Call c) {
        if (leaseOfOpenId(c, c.p("originalId")) == null) return Reply.fail("1", "无合同");
        return Reply.ok(new ArrayList<>());
    }
}
