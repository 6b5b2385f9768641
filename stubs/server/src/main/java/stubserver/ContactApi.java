// Stand-in for the office backend: the directory (all, search, department tree, department members), a colleague's card and the collected contacts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The directory is the users of seed.json whose department lies under the same top department as
 * the asker's; seed-contacts.json adds what the directory and the personal info show beyond the
 * user record (pinyin, ID card, political status, office, ...) and who collected whom. The user
 * records are changed under the store's lock, so every handler here works under it.
 */
final class ContactApi {

    static final class Seed {
        Codes codes = new Codes();
        List<Profile> profiles = new ArrayList<>();
        /** empno → the empnos that user collected, in the order collected. */
        Map<String, List<String>> favourites = new HashMap<>();
    }

    static final class Codes {
        Map<String, String> gender = new LinkedHashMap<>();
        Map<String, String> zzmm = new LinkedHashMap<>();
    }

    static final class Profile {
        String empno;
        String empnamepy;
        String idcardno;
        String zzmmcode;
        String rygw;
        String gzsx;
        String bgdd;
        String mph;
        String nxdh;
        String picurl;
    }

    private ContactApi() {
    }

    static void register(StubServer server) {
        final Store store = server.store();
        final Seed seed = Store.read("seed-contacts.json", Seed.class);
        AccountApi.register(server, seed);

        // Form (AllContactRequest / GetAllContactRequest): page (from 1), num, orderint, dwbh. The one page is
        // answered as data (ContactResponse) and as memberList (GetAllContactResponse), the two readers of this path.
        server.secure("/moas/secure/getPageEmp", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    long page = number(call.param("page"), 1);
                    long num = number(call.param("num"), 20);
                    if (page < 1 || num < 1) throw new Reply.Failure("分页参数不正确");
                    List<Store.User> all = directory(store, seed, call);
                    JsonArray rows = new JsonArray();
                    for (long i = (page - 1) * num; i < all.size() && i < page * num; i++) {
                        rows.add(member(store, seed, all.get((int) i), call.user()));
                    }
                    JsonObject answer = Reply.envelope(Reply.OK, "");
                    answer.add("data", rows);
                    answer.add("memberList", rows);
                    return Reply.json(answer);
                }
            }
        });

        // Form (SearchContactRequest): condition, orderint, dwbh. Matches name, pinyin, login name, phones and department.
        server.secure("/moas/secure/queryEmp", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    String condition = call.require("condition").trim().toLowerCase(Locale.ROOT);
                    JsonArray rows = new JsonArray();
                    for (Store.User u : directory(store, seed, call)) {
                        Store.Department d = store.department(u.dwbh);
                        String[] fields = {u.empname, profile(seed, u).empnamepy, u.loginname, u.mphone, u.officetel,
                                d == null ? null : d.orgname};
                        for (String f : fields) {
                            if (f != null && f.toLowerCase(Locale.ROOT).contains(condition)) {
                                rows.add(member(store, seed, u, call.user()));
                                break;
                            }
                        }
                    }
                    return Reply.ok(rows);
                }
            }
        });

        // Form (DepartmentContactRequest): orgno, orgbegin. orgbegin "1" (the first level) answers the department
        // itself, otherwise its sub-departments. zxj "1": a lowest department, whose members the app lists.
        server.secure("/moas/secure/getChildOrg", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    Store.Department d = store.department(call.require("orgno"));
                    if (d == null) throw new Reply.Failure("部门不存在");
                    List<Store.Department> list = new ArrayList<>();
                    if ("1".equals(call.param("orgbegin"))) {
                        list.add(d);
                    } else {
                        list.addAll(children(store, d.orgno));
                    }
                    JsonArray rows = new JsonArray();
                    for (Store.Department c : list) {
                        JsonObject o = new JsonObject();
                        o.addProperty("orgname", c.orgname);
                        o.addProperty("orgno", c.orgno);
                        o.addProperty("zxj", children(store, c.orgno).isEmpty() ? "1" : "0");
                        o.addProperty("iswld", "0");
                        rows.add(o);
                    }
                    JsonObject answer = Reply.envelope(Reply.OK, "");
                    answer.add("departmentList", rows);
                    return Reply.json(answer);
                }
            }
        });

        // Form (DepartmentContactListRequest / DepartmentAllContactRequest): orgno, iswld. The members of the
        // department; iswld "1" takes in its sub-departments too.
        server.secure("/moas/secure/getOrgEmp", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    String orgno = call.require("orgno");
                    if (store.department(orgno) == null) throw new Reply.Failure("部门不存在");
                    boolean withSub = "1".equals(call.param("iswld"));
                    JsonArray rows = new JsonArray();
                    for (Store.User u : sorted(store, seed, store.users(), "0")) {
                        if (u.dwbh.equals(orgno) || withSub && under(store, u.dwbh, orgno)) {
                            rows.add(member(store, seed, u, call.user()));
                        }
                    }
                    return Reply.ok(rows);
                }
            }
        });

        // Form (ContactDetailRequest): empno. issc "1" when the asker has collected that person.
        server.secure("/moas/secure/getEmpInfor", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    return Reply.ok(member(store, seed, colleague(store, call), call.user()));
                }
            }
        });

        server.secure("/moas/secure/scLxr", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    Store.User u = colleague(store, call);
                    List<String> mine = favourites(seed, call.user());
                    if (!mine.contains(u.empno)) mine.add(u.empno);
                    return Reply.ok();
                }
            }
        });

        server.secure("/moas/secure/qxscLxr", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    favourites(seed, call.user()).remove(colleague(store, call).empno);
                    return Reply.ok();
                }
            }
        });

        // data: [MemberCollect{empno, empname, orgname, mphone}] in the order collected.
        server.secure("/moas/secure/queryscLxr", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (store) {
                    JsonArray rows = new JsonArray();
                    for (String empno : favourites(seed, call.user())) {
                        Store.User u = store.user(empno);
                        if (u != null) rows.add(member(store, seed, u, call.user()));
                    }
                    return Reply.ok(rows);
                }
            }
        });
    }

    /** The directory the asker sees: the users under the top department of dwbh (the asker's own by default). */
    private static List<Store.User> directory(Store store, Seed seed, Call call) {
        String dwbh = call.param("dwbh");
        String root = store.orgnRoot(dwbh == null || dwbh.isEmpty() ? call.user().dwbh : dwbh);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users()) {
            if (store.orgnRoot(u.dwbh).equals(root)) list.add(u);
        }
        return sorted(store, seed, list, call.param("orderint"));
    }

    /** orderint "1": by pinyin (the app heads the list by its first letter); otherwise by department, then empno. */
    private static List<Store.User> sorted(final Store store, final Seed seed, List<Store.User> list, String orderint) {
        final boolean byPinyin = "1".equals(orderint);
        Collections.sort(list, new Comparator<Store.User>() {
            @Override
            public int compare(Store.User a, Store.User b) {
                if (byPinyin) {
                    int c = profile(seed, a).empnamepy.compareTo(profile(seed, b).empnamepy);
                    if (c != 0) return c;
                } else {
                    int c = sxh(store, a) - sxh(store, b);
                    if (c != 0) return c;
                }
                return a.empno.compareTo(b.empno);
            }
        });
        return list;
    }

    private static int sxh(Store store, Store.User u) {
        Store.Department d = store.department(u.dwbh);
        return d == null ? Integer.MAX_VALUE : d.sxh;
    }

    private static List<Store.Department> children(Store store, String orgno) {
        List<Store.Department> list = new ArrayList<>();
        for (Store.Department d : store.departments()) {
            if (orgno.equals(d.parent)) list.add(d);
        }
        Collections.sort(list, new Comparator<Store.Department>() {
            @Override
            public int compare(Store.Department a, Store.Department b) {
                return a.sxh - b.sxh;
            }
        });
        return list;
    }

    /** Whether orgno lies in the tree below top. */
    private static boolean under(Store store, String orgno, String top) {
        Store.Department d = store.department(orgno);
        while (d != null && d.parent != null && !d.parent.isEmpty()) {
            if (d.parent.equals(top)) return true;
            d = store.department(d.parent);
        }
        return false;
    }

    /** The person named by the empno field. */
    private static Store.User colleague(Store store, Call call) {
        Store.User u = store.user(call.require("empno"));
        if (u == null) throw new Reply.Failure("人员不存在");
        return u;
    }

    private static List<String> favourites(Seed seed, Store.User owner) {
        List<String> list = seed.favourites.get(owner.empno);
        if (list == null) {
            list = new ArrayList<>();
            seed.favourites.put(owner.empno, list);
        }
        return list;
    }

    /** The user's profile, made empty on first use for a user the seed file does not name. */
    static Profile profile(Seed seed, Store.User u) {
        for (Profile p : seed.profiles) {
            if (p.empno.equals(u.empno)) return p;
        }
        Profile p = new Profile();
        p.empno = u.empno;
        p.empnamepy = u.loginname;
        seed.profiles.add(p);
        return p;
    }

    /** A person as Member / ContactResponse.DataBean / MemberCollect read it. */
    static JsonObject member(Store store, Seed seed, Store.User u, Store.User asker) {
        Profile p = profile(seed, u);
        Store.Department d = store.department(u.dwbh);
        Store.Department unit = store.department(store.orgnRoot(u.dwbh));
        JsonObject o = new JsonObject();
        o.addProperty("empno", u.empno);
        o.addProperty("empname", u.empname);
        o.addProperty("empnamepy", text(p.empnamepy));
        o.addProperty("loginname", u.loginname);
        o.addProperty("mphone", text(u.mphone));
        o.addProperty("officetel", text(u.officetel));
        o.addProperty("email", text(u.email));
        o.addProperty("post", text(u.zw));
        o.addProperty("orgno", u.dwbh);
        o.addProperty("orgname", d == null ? "" : d.orgname);
        o.addProperty("nsjgmc", d == null ? "" : d.orgname);
        o.addProperty("dwmc", unit == null ? "" : unit.orgname);
        o.addProperty("zzmm", text(seed.codes.zzmm.get(text(p.zzmmcode))));
        o.addProperty("nxdh", text(p.nxdh));
        o.addProperty("bgdd", text(p.bgdd));
        o.addProperty("picurl", text(p.picurl));
        o.addProperty("issc", favourites(seed, asker).contains(u.empno) ? "1" : "0");
        return o;
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    private static long number(String s, long fallback) {
        if (s == null || s.trim().isEmpty()) return fallback;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure("分页参数不正确");
        }
    }
}
