// Stand-in for the office backend: login, auto-login and the short-token refresh.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Tokens: login (on a device, the imei the app sends) issues a short token (the app's "TOKEN" cookie on every later call) and a long
 * token. A short token runs out after settings.shortTokenSeconds; then secure calls answer
 * "8888" and the app posts common/refreshToken longtoken=..., which answers the new short token
 * in the header "Set-Cookie: SHORT_TOKEN=<token>" (TokenInterceptor keeps value.substring(12),
 * and "SHORT_TOKEN=" is exactly 12 characters).
 */
final class AuthApi {

    static final String SET_COOKIE_PREFIX = "SHORT_TOKEN=";

    private AuthApi() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // Form (LoginRequest): username (login name or employee number), password = md5(md5(plain)) in hex.
        server.route("/moas/common/login", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String name = call.param("username");
                String password = call.param("password");
                if (name == null || name.trim().isEmpty()) throw new Reply.Failure("请输入用户名");
                if (password == null || password.isEmpty()) throw new Reply.Failure("请输入密码");
                Store.User u = store.findLogin(name.trim());
                if (u == null || !store.checkLoginPassword(u, password)) {
                    throw new Reply.Failure("用户名或密码错误");
                }
                Store.Session s = store.openSession(u, call.param("imei"));
                JsonObject data = userData(store, u);
                data.addProperty("shortToken", s.shortToken);
                data.addProperty("longToken", s.longToken);
                return Reply.ok(data).header("Set-Cookie", SET_COOKIE_PREFIX + s.shortToken);
            }
        });

        // Auto-login at start: no body, only the TOKEN cookie (checked by the secure route).
        server.secure("/moas/secure/login", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonObject data = userData(store, call.user());
                data.addProperty("shortToken", call.cookie("TOKEN"));
                return Reply.ok(data);
            }
        });

        // Password change: both fields are md5(empno + md5(md5(plain))), the hash the store keeps; the app
        // reads "1" as success here.
        server.secure("/moas/secure/savepassword", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String oldPassword = call.require("oldpassword");
                String newPassword = call.require("newpassword");
                if (!store.changePassword(call.user(), oldPassword, newPassword)) {
                    return Reply.json(Reply.envelope("0", "原密码错误"));
                }
                return Reply.json(Reply.envelope("1", "密码修改成功"));
            }
        });

        // Forgotten password: look the account up, send it a code, then set the new password.
        server.route("/moas/common/qAccountInfo", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = store.findLogin(call.require("loginname").trim());
                if (u == null) throw new Reply.Failure("账号不存在");
                JsonObject data = new JsonObject();
                data.addProperty("loginname", u.loginname);
                data.addProperty("empno", u.empno);
                data.addProperty("email", u.email);
                data.addProperty("mphone", u.mphone);
                return Reply.ok(data);
            }
        });

        // type "cellphone" or "email"; the code goes to that contact (here: into the answer, as the app checks it).
        server.route("/moas/common/sendICode", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = store.findLogin(call.require("account").trim());
                if (u == null) throw new Reply.Failure("账号不存在");
                String type = call.require("type");
                String contact = "email".equals(type) ? u.email : u.mphone;
                if (contact == null || contact.isEmpty()) throw new Reply.Failure("该账号未登记此联系方式");
                return Reply.ok(store.issueCode(u));
            }
        });

        // password = md5(md5(new)); ymm, when sent, must be the stored hash; without it a code must have been sent.
        server.route("/moas/common/mPassword", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = store.user(call.require("userid"));
                if (u == null) throw new Reply.Failure("账号不存在");
                String password = call.require("password");
                String ymm = call.param("ymm");
                boolean allowed = ymm == null || ymm.isEmpty() ? store.consumeCode(u) : ymm.equalsIgnoreCase(u.pwdHash());
                if (!allowed) throw new Reply.Failure(ymm == null || ymm.isEmpty() ? "请先获取验证码" : "原密码错误");
                store.setPassword(u, password);
                return Reply.ok();
            }
        });

        // Form (LogoutRequest): appVersion, phoneBuild, imei; no cookie. Ends the sessions signed in on that device.
        server.route("/moas/common/logout", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                store.endSessions(call.param("imei"));
                return Reply.ok();
            }
        });

        server.route("/moas/common/refreshToken", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String longToken = call.require("longtoken");
                String shortToken = store.refresh(longToken);
                if (shortToken == null) {
                    // No Set-Cookie: the app then posts TokenInvalidEvent and shows the login screen.
                    return Reply.error(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录");
                }
                return Reply.ok(shortToken).header("Set-Cookie", SET_COOKIE_PREFIX + shortToken);
            }
        });
    }

    /** What the app keeps of its user (User: userId, userName, empno, password, dwbh, orgnRoot, avatar, ...). */
    static JsonObject userData(Store store, Store.User u) {
        Store.Department d = store.department(u.dwbh);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.empno);
        o.addProperty("empno", u.empno);
        o.addProperty("loginname", u.loginname);
        o.addProperty("userName", u.empname);
        o.addProperty("empname", u.empname);
        o.addProperty("password", u.pwdHash());
        o.addProperty("dwbh", u.dwbh);
        o.addProperty("dwmc", d == null ? "" : d.orgname);
        o.addProperty("orgnRoot", store.orgnRoot(u.dwbh));
        o.addProperty("gender", u.gender);
        o.addProperty("zw", u.zw);
        o.addProperty("mphone", u.mphone);
        o.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        o.addProperty("newsCofirm", u.newsCofirm == null ? "1" : u.newsCofirm);
        o.addProperty("needxgxx", u.needxgxx == null ? "0" : u.needxgxx);
        return o;
    }
}
