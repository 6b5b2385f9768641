// Stand-in for the office backend: my personal info (view, edit, confirm before first use, changxing maintenance).
package stubserver;

import com.google.gson.JsonObject;

/**
 * The user record of seed.json holds name, gender, phones, e-mail and post; the rest (ID card,
 * political status, office, ...) is the user's profile in ContactApi's seed. Gender and political
 * status travel as codes (gender, zzmmcode) and come back as codes and texts (gender_content, zzmm).
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer server, final ContactApi.Seed seed) {
        final Store store = server.store();

        // data: BaseInfoResponse.BaseInfo / InfoBean.DataBean. Every text is sent, "" when unset: the app
        // tells an unset field by "".
        server.secure("/moas/secure/qEmpInfo", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    return Reply.ok(baseInfo(store, seed, call.user()));
                }
            }
        });

        // Form (SaveBaseInfoRequest): empname, idcardno, gender, officetel, mphone, email, zw, rygw, gzsx, zzmmcode;
        // a field left out (null in the app) keeps its value.
        server.secure("/moas/secure/mEmpInfo", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    save(seed, call);
                    return Reply.ok("保存成功");
                }
            }
        });

        // The gaoxin start gate: the same fields plus mph, nxdh, bgdd; afterwards auto-login says newsCofirm "1".
        server.secure("/moas/secure/confirmPerInfo", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    if (call.param("idcardno") == null || call.param("idcardno").trim().isEmpty()) {
                        throw new Reply.Failure("身份证号码不能为空");
                    }
                    save(seed, call);
                    call.user().newsCofirm = "1";
                    return Reply.ok();
                }
            }
        });

        // changxing 基本信息维护: only one's own record (empno) can be read and submitted.
        server.secure("/moas/secure/getMyEmpInfor", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    Store.User u = own(call);
                    JsonObject data = baseInfo(store, seed, u);
                    data.addProperty("needxgxx", u.needxgxx == null ? "0" : u.needxgxx);
                    return Reply.ok(data);
                }
            }
        });

        // Form (MaintainInfoRequest): empno and the edited mphone, officetel, email; afterwards login says needxgxx "0".
        server.secure("/moas/secure/setODSEmpInforByEmpno", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    Store.User u = own(call);
                    save(seed, call);
                    u.needxgxx = "0";
                    return Reply.ok();
                }
            }
        });
    }

    private static Store.User own(Call call) {
        if (!call.user().empno.equals(call.require("empno"))) throw new Reply.Failure("只能维护本人的信息");
        return call.user();
    }

    static JsonObject baseInfo(Store store, ContactApi.Seed seed, Store.User u) {
        ContactApi.Profile p = ContactApi.profile(seed, u);
        Store.Department d = store.department(u.dwbh);
        JsonObject o = new JsonObject();
        o.addProperty("empno", u.empno);
        o.addProperty("empname", u.empname);
        o.addProperty("empnamepy", ContactApi.text(p.empnamepy));
        o.addProperty("loginname", u.loginname);
        o.addProperty("dwbh", u.dwbh);
        o.addProperty("orgname", d == null ? "" : d.orgname);
        o.addProperty("nsjgmc", d == null ? "" : d.orgname);
        o.addProperty("idcardno", ContactApi.text(p.idcardno));
        o.addProperty("gender", ContactApi.text(u.gender));
        o.addProperty("gender_content", ContactApi.text(seed.codes.gender.get(ContactApi.text(u.gender))));
        o.addProperty("zzmmcode", ContactApi.text(p.zzmmcode));
        o.addProperty("zzmm", ContactApi.text(seed.codes.zzmm.get(ContactApi.text(p.zzmmcode))));
        o.addProperty("officetel", ContactApi.text(u.officetel));
        o.addProperty("mphone", ContactApi.text(u.mphone));
        o.addProperty("email", ContactApi.text(u.email));
        o.addProperty("zw", ContactApi.text(u.zw));
        o.addProperty("rygw", ContactApi.text(p.rygw));
        o.addProperty("gzsx", ContactApi.text(p.gzsx));
        o.addProperty("mph", ContactApi.text(p.mph));
        o.addProperty("nxdh", ContactApi.text(p.nxdh));
        o.addProperty("bgdd", ContactApi.text(p.bgdd));
        return o;
    }

    /** Checks the codes first, so a refused save changes nothing. */
    private static void save(ContactApi.Seed seed, Call call) {
        Store.User u = call.user();
        ContactApi.Profile p = ContactApi.profile(seed, u);
        String empname = call.param("empname");
        String gender = call.param("gender");
        String zzmmcode = call.param("zzmmcode");
        if (empname != null && empname.trim().isEmpty()) throw new Reply.Failure("姓名不能为空");
        if (gender != null && !seed.codes.gender.containsKey(gender)) throw new Reply.Failure("性别不正确");
        if (zzmmcode != null && !seed.codes.zzmm.containsKey(zzmmcode)) throw new Reply.Failure("政治面貌不正确");
        if (empname != null) u.empname = empname.trim();
        if (gender != null) u.gender = gender;
        if (zzmmcode != null) p.zzmmcode = zzmmcode;
        u.officetel = value(call, "officetel", u.officetel);
        u.mphone = value(call, "mphone", u.mphone);
        u.email = value(call, "email", u.email);
        u.zw = value(call, "zw", u.zw);
        p.idcardno = value(call, "idcardno", p.idcardno);
        p.rygw = value(call, "rygw", p.rygw);
        p.gzsx = value(call, "gzsx", p.gzsx);
        p.mph = value(call, "mph", p.mph);
        p.nxdh = value(call, "nxdh", p.nxdh);
        p.bgdd = value(call, "bgdd", p.bgdd);
    }

    private static String value(Call call, String name, String old) {
        String v = call.param(name);
        return v == null ? old : v.trim();
    }
}
