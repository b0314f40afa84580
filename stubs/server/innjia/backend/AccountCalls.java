// Stand-in for the backend we cannot have (see Backend.java): account calls (area B): phone check,
// SMS code, login, register, third-party login and phone binding, profile edits, avatar, logout,
// feedback.
package innjia.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountCalls {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountCalls() {
    }

    /** What the area keeps besides the users: the feedback sent. */
    static final class Data {
        final List<Map<String, String>> feedback = new ArrayList<>();
    }

    static void register(Backend b) {
        b.on("N002", AccountCalls::isPhoneKnown);
        b.on("N003", AccountCalls::sendCode);
        b.on("N009", AccountCalls::checkCode);
        b.on("1004", AccountCalls::login);
        b.on("1005", AccountCalls::register);
        b.on("1034", AccountCalls::thirdPartyLogin);
        b.on("1035", AccountCalls::bindPhone);
        b.on("N005", AccountCalls::editUser);
        b.on("N007", AccountCalls::avatar);
        b.on("N006", AccountCalls::logout);
        b.on("N019", AccountCalls::feedback);
    }

    private static Map<String, Object> results(String results) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("results", results);
        return d;
    }

    /** N002 {cellPhone}: data.results "1" when the phone has an account. */
    private static Object isPhoneKnown(Call c) {
        return Reply.user("200", null, results(c.state.usersByPhone.containsKey(c.p("cellPhone", "cellphone")) ? "1" : "0"));
    }

    /** N003 {cellphone | cellPhone}: a new 6-digit code for the phone, "sent" to the log. */
    private static Object sendCode(Call c) {
        String phone = c.p("cellphone", "cellPhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.user("400", "手机号格式有误", results("0"));
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.state.codes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return Reply.user("200", null, results("1"));
    }

    private static boolean codeOk(Call c, String phone, String code) {
        return phone != null && code != null && code.equals(c.state.codes.get(phone));
    }

    /** N009 {cellphone | cellPhone, code}: status "200" and results "1" when the code is the one sent. */
    private static Object checkCode(Call c) {
        if (codeOk(c, c.p("cellphone", "cellPhone"), c.p("code"))) {
            return Reply.user("200", null, results("1"));
        }
        return Reply.user("400", "验证码错误", results("0"));
    }

    /** 1004 {phone, verifyCode, platform}: "0" with the session, "415" wrong code. */
    private static Object login(Call c) {
        String phone = c.p("phone");
        State.User u = c.state.usersByPhone.get(phone);
        if (!codeOk(c, phone, c.p("verifyCode"))) return Reply.fail("415", "验证码错误");
        if (u == null) return Reply.fail("1", "该手机号尚未注册");
        c.state.codes.remove(phone);
        return Reply.ok(session(u));
    }

    /** 1005 {phone, verifyCode, checkCode, platform, gender, nickName}: a new account and its session. */
    private static Object register(Call c) {
        String phone = c.p("phone");
        if (!codeOk(c, phone, c.p("verifyCode"))) return Reply.fail("415", "验证码错误");
        if (c.state.usersByPhone.containsKey(phone)) return Reply.fail("1", "该手机号已注册");
        c.state.codes.remove(phone);
        State.User u = c.state.newUser(phone);
        if (c.p("nickName") != null) u.nickName = c.p("nickName");
        if (c.p("gender") != null) u.gender = c.p("gender");
        c.state.addMessage(u.openId, 0, "注册成功", "欢迎您注册成为盈家用户", null);
        return Reply.ok(session(u));
    }

    /** 1034 {ThirdPartyOpenId, ThirdPartyInnJiaAccountType, Platform}: "0" if bound, else "410". */
    private static Object thirdPartyLogin(Call c) {
        String userId = c.state.thirdParty.get(c.p("ThirdPartyInnJiaAccountType") + ":" + c.p("ThirdPartyOpenId"));
        if (userId == null) return Reply.fail("410", "请绑定手机号");
        return Reply.ok(session(c.state.usersById.get(userId)));
    }

    /** 1035 {ThirdPartyOpenId, ThirdPartyInnJiaAccountType, AccessToken, Phone, VerifyCode...}: binds (or opens) the phone's account. */
    private static Object bindPhone(Call c) {
        String phone = c.p("Phone");
        if (!codeOk(c, phone, c.p("VerifyCode"))) return Reply.fail("415", "验证码错误");
        c.state.codes.remove(phone);
        State.User u = c.state.usersByPhone.get(phone);
        if (u == null) {
            u = c.state.newUser(phone);
            c.state.addMessage(u.openId, 0, "注册成功", "欢迎您注册成为盈家用户", null);
        }
        c.state.thirdParty.put(c.p("ThirdPartyInnJiaAccountType") + ":" + c.p("ThirdPartyOpenId"), u.userId);
        return Reply.ok(session(u));
    }

    /** Starts a session (new token) and gives CommonPlatformBean.DataBean. */
    private static Map<String, Object> session(State.User u) {
        u.token = State.token();
        u.loginStatus = State.token();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.userId);
        d.put("innJiaToken", u.token);
        d.put("loginStatus", u.loginStatus);
        d.put("openId", u.openId);
        d.put("cellPhone", u.phone);
        d.put("nickName", u.nickName);
        d.put("gender", u.gender);
        d.put("avartUrl", u.avartUrl);
        d.put("hasTradersPassword", u.hasTradePwd);
        d.put("certifyStatus", u.certifyStatus);
        Map<String, String> a = u.defaultAddress();
        if (a != null) {
            d.put("addressId", a.get("id"));
            d.put("name", a.get("name"));
            d.put("province", a.get("Province"));
            d.put("city", a.get("City"));
            d.put("district", a.get("District"));
            d.put("details", a.get("Details"));
        }
        return d;
    }

    /** UserBean.Data of a user. */
    private static Map<String, Object> userData(State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.userId);
        d.put("userId", u.userId);
        d.put("nickName", u.nickName);
        d.put("gender", u.gender);
        d.put("cellPhone", u.phone);
        d.put("avartUrl", u.avartUrl);
        d.put("amount", u.amount);
        d.put("hasTradersPassword", u.hasTradePwd);
        return d;
    }

    /** N005 {nickName | gender} (Authorization). */
    private static Object editUser(Call c) {
        State.User u = c.user();
        if (c.p("nickName") != null) u.nickName = c.p("nickName");
        if (c.p("gender") != null) u.gender = c.p("gender");
        return Reply.user("200", null, userData(u));
    }

    /** N007, multipart part "mFile" (Authorization): the new avatar's URL in data.avartUrl. */
    private static Object avatar(Call c) {
        State.User u = c.user();
        byte[] bytes = c.files.get("mFile");
        if (bytes == null || bytes.length == 0) return Reply.user("400", "没有图片", null);
        u.avartUrl = c.state.addImage(bytes);
        return Reply.user("200", null, userData(u));
    }

    /** N006 (Authorization): ends the session. */
    private static Object logout(Call c) {
        State.User u = c.user();
        u.token = null;
        u.loginStatus = null;
        return Reply.user("200", null, results("1"));
    }

    /** N019 {content, cellPhone}: stores the feedback (BaseBeanModel_02, int status code). */
    private static Object feedback(Call c) {
        String content = c.p("content");
        if (content == null || content.trim().isEmpty()) return Reply.nFail(400, "请填写您的意见或建议");
        c.state.area(Data.class).feedback.add(new LinkedHashMap<>(c.p));
        return Reply.n(results("1"));
    }
}
