// Stand-in for the office backend: clocking in and out (考勤打卡) and its summaries, assistance records (帮扶), the model-worker vote (标兵评选), youth-study records (青年大学习) and questionnaires (我的问卷).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Data from seed-attendance.json. Seed days are days from today (-1 = yesterday). A clock-in or
 * clock-out counts only within the configured area's radius (metres); a clock-in after workStart is
 * late, a clock-out before workEnd leaves early. The Weex pages (attendance.js, asisstFamily.js,
 * selection.js) ask their data through the app's WXNetUtil.post; the youth-study and questionnaire
 * pages are plain HTML on SmartGA_oa.
 */
final class AttendanceApi {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    static final class Area {
        double latitude, longitude, radius;
        String place;
    }

    static final class Clock {
        String empno, date, in, out, inPlace, outPlace;
        int day;
    }

    static final class Family {
        String jtbh, hzxm, address, knlx;
        List<String> helpers = new ArrayList<>();
    }

    static final class Assist {
        String jtbh, bfsj, ryid, bfms, time;
        int day;
        List<String> photos = new ArrayList<>();
    }

    static final class Candidate {
        String id, empno, deed;
        List<String> voters = new ArrayList<>();
    }

    static final class Period {
        String qh, title;
    }

    static final class Study {
        String empno, qh, date;
    }

    static final class Questionnaire {
        String wjfflsh, title;
        List<String> empnos = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        Map<String, List<String>> answers = new HashMap<>();
    }

    static final class Question {
        String q;
        List<String> options = new ArrayList<>();
    }

    static final class Leave {
        String laid, empno, qjlx, qjsy;
        int start, days;
        /** Ended by an approved 销假. */
        boolean ended;
    }

    static final class Travel {
        String lsh, empno, bt, zt;
        int start, days;
    }

    static final class Dinner {
        String empno, je, bz;
        int day;
    }

    static final class Wage {
        String wgid, empno, yf;
        List<WageItem> rds = new ArrayList<>(), vds = new ArrayList<>(), qtds = new ArrayList<>();
    }

    static final class WageItem {
        String btmc, je;
    }

    static final class Data {
        List<Leave> leaves = new ArrayList<>();
        List<Travel> travels = new ArrayList<>();
        List<Dinner> dinners = new ArrayList<>();
        List<Wage> wages = new ArrayList<>();
        List<Map<String, String>> cars = new ArrayList<>(), drivers = new ArrayList<>();
        Area area;
        String workStart, workEnd;
        List<Clock> clocks = new ArrayList<>();
        List<Family> families = new ArrayList<>();
        List<Assist> assists = new ArrayList<>();
        List<Candidate> candidates = new ArrayList<>();
        int maxVotes;
        List<String> qndxxManagers = new ArrayList<>();
        List<Period> qndxxPeriods = new ArrayList<>();
        List<Study> qndxxDone = new ArrayList<>();
        List<Questionnaire> questionnaires = new ArrayList<>();
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();
    private final Store store;
    private final Data data;

    private AttendanceApi(Store store, Data data) {
        this.store = store;
        this.data = data;
        LocalDate today = LocalDate.now();
        for (Clock c : data.clocks) c.date = today.plusDays(c.day).format(ISO_DAY);
        for (Assist a : data.assists) a.bfsj = today.plusDays(a.day).format(ISO_DAY) + " " + a.time;
    }

    static AttendanceApi register(StubServer server) {
        final AttendanceApi api = new AttendanceApi(server.store(), Store.read("seed-attendance.json", Data.class));
        for (final String page : new String[]{"attendance.js", "asisstFamily.js", "asisstHISTORY.js", "selection.js",
                "ui/salary/SalaryDetailMonthly.js"}) {
            server.route("/weex/dist/" + page, new StubServer.Handler() {
                @Override
                public Reply handle(Call call) {
                    return Reply.bytes("application/javascript;charset=UTF-8", bundle(page).getBytes(UTF8));
                }
            });
        }
        api.registerClocking(server);
        api.registerAssist(server);
        api.registerVote(server);
        api.registerPages(server);
        api.registerLeaves(server);
        api.registerPay(server);
        return api;
    }

    // ---- clocking 考勤打卡 ----

    private void registerClocking(StubServer server) {
        // The area a clock-in must lie in (the Weex page hands it to locationModule.signLimitWithLatitude).
        server.secure("/moas/secure/clockConfig", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonObject o = new JsonObject();
                o.addProperty("latitude", data.area.latitude);
                o.addProperty("longitude", data.area.longitude);
                o.addProperty("radius", data.area.radius);
                o.addProperty("place", data.area.place);
                return Reply.ok(o);
            }
        });
        server.secure("/moas/secure/clockin", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return clock(call, true);
            }
        });
        server.secure("/moas/secure/clockout", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return clock(call, false);
            }
        });
        // One person's clock records (empno, default the user), newest day first (date = yyyy-MM-dd limits them to one day).
        server.secure("/moas/secure/statistics/attendance/single", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String date = call.param("date");
                String empno = call.param("empno");
                if (empno == null || empno.isEmpty()) empno = call.user().empno;
                JsonArray list = new JsonArray();
                synchronized (AttendanceApi.this) {
                    List<Clock> days = new ArrayList<>(data.clocks);
                    days.sort((a, b) -> b.date.compareTo(a.date));
                    for (Clock c : days) {
                        if (!c.empno.equals(empno) || (date != null && !date.isEmpty() && !date.equals(c.date))) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("rq", c.date);
                        o.addProperty("sbsj", c.in == null ? "" : c.in);
                        o.addProperty("xbsj", c.out == null ? "" : c.out);
                        o.addProperty("sbzt", c.in == null ? "未签到" : late(c) ? "迟到" : "正常");
                        o.addProperty("xbzt", c.out == null ? "未签退" : early(c) ? "早退" : "正常");
                        o.addProperty("dd", c.inPlace == null ? "" : c.inPlace);
                        list.add(o);
                    }
                }
                return Reply.ok(list);
            }
        });
        // This month's summary of every user, or of the signed-in user only.
        server.secure("/moas/secure/clocking/queryKqhz", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return summary(store.users());
            }
        });
        // The 统计 tab of 考勤打卡 (page kq_kqtj): the user's month.
        server.page("kq_kqtj", new StubServer.PageWriter() {
            @Override
            public String write(Store.User user) {
                int[] m = month(user.empno);
                return "本月出勤 " + m[0] + " 天，迟到 " + m[1] + " 次，早退 " + m[2] + " 次，请假 " + m[3] + " 天。";
            }
        });
        server.secure("/moas/secure/clocking/queryPerKqhz", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<Store.User> me = new ArrayList<>();
                me.add(call.user());
                return summary(me);
            }
        });
    }

    private synchronized Reply clock(Call call, boolean in) {
        double lat = number(call.require("latitude"));
        double lng = number(call.require("longitude"));
        if (distance(data.area.latitude, data.area.longitude, lat, lng) > data.area.radius) {
            throw new Reply.Failure("不在考勤范围内（" + data.area.place + "）");
        }
        String today = LocalDate.now().format(ISO_DAY);
        Clock c = null;
        for (Clock x : data.clocks) {
            if (x.empno.equals(call.user().empno) && x.date.equals(today)) c = x;
        }
        if (c == null) {
            if (!in) throw new Reply.Failure("今天还没有签到");
            c = new Clock();
            c.empno = call.user().empno;
            c.date = today;
            data.clocks.add(c);
        } else if (in && c.in != null) {
            throw new Reply.Failure("今天已签到（" + c.in + "）");
        }
        String now = LocalTime.now().format(HM);
        String place = call.param("position");
        if (in) {
            c.in = now;
            c.inPlace = place == null || place.isEmpty() ? data.area.place : place;
        } else {
            c.out = now;
            c.outPlace = place == null || place.isEmpty() ? data.area.place : place;
        }
        return Reply.ok((in ? "签到成功 " : "签退成功 ") + now);
    }

    private Reply summary(List<Store.User> users) {
        JsonArray ds = new JsonArray();
        for (Store.User u : users) {
            int[] m = month(u.empno);
            JsonObject o = new JsonObject();
            o.addProperty("empno", u.empno);
            o.addProperty("xm", u.empname);
            o.addProperty("cqts", String.valueOf(m[0]));
            o.addProperty("cdcs", String.valueOf(m[1]));
            o.addProperty("ztcs", String.valueOf(m[2]));
            o.addProperty("qjts", String.valueOf(m[3]));
            ds.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("ds", ds);
        return Reply.ok(d);
    }

    /** This month's days clocked, late arrivals, early leaves and days on leave of empno. */
    private synchronized int[] month(String empno) {
        LocalDate first = LocalDate.now().withDayOfMonth(1), last = first.plusMonths(1).minusDays(1);
        String month = first.format(ISO_DAY).substring(0, 7);
        int[] m = new int[4];
        for (Clock c : data.clocks) {
            if (!c.empno.equals(empno) || !c.date.startsWith(month)) continue;
            m[0]++;
            if (late(c)) m[1]++;
            if (early(c)) m[2]++;
        }
        for (Leave l : data.leaves) {
            if (!l.empno.equals(empno)) continue;
            LocalDate from = start(l).isBefore(first) ? first : start(l);
            LocalDate to = start(l).plusDays(l.days - 1).isAfter(last) ? last : start(l).plusDays(l.days - 1);
            if (!to.isBefore(from)) m[3] += (int) java.time.temporal.ChronoUnit.DAYS.between(from, to) + 1;
        }
        return m;
    }

    private boolean late(Clock c) {
        return c.in != null && c.in.compareTo(data.workStart) > 0;
    }

    private boolean early(Clock c) {
        return c.out != null && c.out.compareTo(data.workEnd) < 0;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Reply.Failure("位置无效：" + s);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    // ---- leave (changxing): summaries by department and person, leaves to extend (续假) or end (销假) ----

    private void registerLeaves(StubServer server) {
        server.secure("/moas/secure/qj/getDepList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray ds = new JsonArray();
                for (Store.Department d : store.departments()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("orgno", d.orgno);
                    o.addProperty("orgname", d.orgname);
                    ds.add(o);
                }
                return list(ds);
            }
        });
        server.secure("/moas/secure/qj/getEmpListByOrgno", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray ds = new JsonArray();
                for (Store.User u : members(call.param("orgno"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("empno", u.empno);
                    o.addProperty("empname", u.empname);
                    ds.add(o);
                }
                return list(ds);
            }
        });
        // nd (year, default this year), orgno and empno (both optional): leave count and days per person.
        server.secure("/moas/secure/qj/getHzList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                int year = year(call.param("nd"));
                String empno = call.param("empno");
                JsonArray ds = new JsonArray();
                synchronized (AttendanceApi.this) {
                    for (Store.User u : members(call.param("orgno"))) {
                        if (empno != null && !empno.isEmpty() && !empno.equals(u.empno)) continue;
                        int count = 0, days = 0;
                        for (Leave l : data.leaves) {
                            if (l.empno.equals(u.empno) && start(l).getYear() == year) {
                                count++;
                                days += l.days;
                            }
                        }
                        JsonObject o = new JsonObject();
                        o.addProperty("empno", u.empno);
                        o.addProperty("xm", u.empname);
                        o.addProperty("qjcs", String.valueOf(count));
                        o.addProperty("qjzc", String.valueOf(days));
                        ds.add(o);
                    }
                }
                return list(ds);
            }
        });
        // One person's leaves of the year (empno, default the user).
        server.secure("/moas/secure/qj/getMxList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String empno = call.param("empno");
                return leaveDetails(empno == null || empno.isEmpty() ? call.user().empno : empno, year(call.param("nd")));
            }
        });
        server.secure("/moas/secure/qj/queryQjxqByEmpno", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return leaveDetails(call.user().empno, year(call.param("nd")));
            }
        });
        // 续假: the user's leaves not yet over; 销假: the user's leaves already begun.
        server.secure("/moas/secure/businessProcess/getXujList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return vacations(call.user().empno, true);
            }
        });
        server.secure("/moas/secure/businessProcess/getXjList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return vacations(call.user().empno, false);
            }
        });
    }

    private List<Store.User> members(String orgno) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users()) {
            if (orgno == null || orgno.isEmpty() || orgno.equals(u.dwbh)) out.add(u);
        }
        return out;
    }

    private static int year(String nd) {
        if (nd == null || nd.isEmpty() || "0".equals(nd)) return LocalDate.now().getYear();
        if (!nd.matches("\\d{4}")) throw new Reply.Failure("年度格式错误：" + nd);
        return Integer.parseInt(nd);
    }

    private static LocalDate start(Leave l) {
        return LocalDate.now().plusDays(l.start);
    }

    private synchronized Reply leaveDetails(String empno, int year) {
        Store.User u = store.user(empno);
        JsonArray ds = new JsonArray();
        for (Leave l : data.leaves) {
            if (!l.empno.equals(empno) || start(l).getYear() != year) continue;
            JsonObject o = new JsonObject();
            o.addProperty("empno", empno);
            o.addProperty("xm", u == null ? "" : u.empname);
            o.addProperty("qjlx", l.qjlx);
            o.addProperty("kssj", start(l).format(ISO_DAY));
            o.addProperty("jssj", start(l).plusDays(l.days - 1).format(ISO_DAY));
            o.addProperty("qjts", String.valueOf(l.days));
            o.addProperty("qjsy", l.qjsy);
            ds.add(o);
        }
        return list(ds);
    }

    private synchronized Reply vacations(String empno, boolean prolong) {
        LocalDate today = LocalDate.now();
        JsonArray ds = new JsonArray();
        for (Leave l : data.leaves) {
            LocalDate end = start(l).plusDays(l.days - 1);
            boolean fits = prolong ? !end.isBefore(today) : !start(l).isAfter(today);
            if (!l.empno.equals(empno) || !fits || l.ended) continue;
            JsonObject o = new JsonObject();
            o.addProperty("laid", l.laid);
            o.addProperty("qjlx_content", l.qjlx);
            o.addProperty("qsrq", start(l).format(ISO_DAY));
            o.addProperty("zzrq", end.format(ISO_DAY));
            o.addProperty("qjts", String.valueOf(l.days));
            ds.add(o);
        }
        return list(ds);
    }

    /** An approved 续假 or 销假 (ended) of leave laid: the leave now ends on end (yyyy-MM-dd) when one is given; a 销假 ends it. */
    synchronized void approved(String laid, String end, boolean ended) {
        for (Leave l : data.leaves) {
            if (!l.laid.equals(laid)) continue;
            if (end != null && !end.isEmpty()) {
                l.days = (int) java.time.temporal.ChronoUnit.DAYS.between(start(l), LocalDate.parse(end)) + 1;
            }
            l.ended |= ended;
        }
    }

    private static Reply list(JsonArray ds) {
        JsonObject d = new JsonObject();
        d.add("ds", ds);
        return Reply.ok(d);
    }

    // ---- pay and benefits (changxing): salary, night-meal allowance, travel reimbursements, cars and drivers ----

    private void registerPay(StubServer server) {
        server.secure("/moas/secure/businessQuery/queryWageList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String year = String.valueOf(year(call.param("year")));
                JsonArray ds = new JsonArray();
                synchronized (AttendanceApi.this) {
                    for (Wage w : data.wages) {
                        if (!w.empno.equals(call.user().empno) || !w.yf.startsWith(year)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("wgid", w.wgid);
                        o.addProperty("yf", w.yf);
                        o.addProperty("sfhj", net(w));
                        ds.add(o);
                    }
                }
                return list(ds);
            }
        });
        server.secure("/moas/secure/businessQuery/queryWageDetail", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String wgid = call.require("wgid");
                synchronized (AttendanceApi.this) {
                    for (Wage w : data.wages) {
                        if (!w.wgid.equals(wgid) || !w.empno.equals(call.user().empno)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("sfhj", String.format(Locale.ROOT, "%.2f", net(w)));
                        o.add("rds", GSON.toJsonTree(w.rds));
                        o.add("vds", GSON.toJsonTree(w.vds));
                        o.add("qtds", GSON.toJsonTree(w.qtds));
                        return Reply.ok(o);
                    }
                }
                throw new Reply.Failure("没有这条工资记录：" + wgid);
            }
        });
        server.secure("/moas/secure/businessProcess/queryYcbtGsList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray ds = new JsonArray();
                synchronized (AttendanceApi.this) {
                    for (Dinner d : data.dinners) {
                        if (!d.empno.equals(call.user().empno)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("empno", d.empno);
                        o.addProperty("xm", call.user().empname);
                        o.addProperty("rq", LocalDate.now().plusDays(d.day).format(ISO_DAY));
                        o.addProperty("je", d.je);
                        o.addProperty("bz", d.bz);
                        ds.add(o);
                    }
                }
                return list(ds);
            }
        });
        // The user's travel reimbursements as apply records (TravelResponse: data = [ApplyRecord]).
        server.secure("/moas/secure/businessProcess/getClbxList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray list = new JsonArray();
                synchronized (AttendanceApi.this) {
                    for (Travel t : data.travels) {
                        if (!t.empno.equals(call.user().empno)) continue;
                        LocalDate start = LocalDate.now().plusDays(t.start);
                        JsonObject o = new JsonObject();
                        o.addProperty("lsh", t.lsh);
                        o.addProperty("bt", t.bt);
                        o.addProperty("qsrq", start.format(ISO_DAY));
                        o.addProperty("zzrq", start.plusDays(t.days - 1).format(ISO_DAY));
                        o.addProperty("sqsj", start.plusDays(t.days).format(ISO_DAY));
                        o.addProperty("zt_content", t.zt);
                        list.add(o);
                    }
                }
                return Reply.ok(list);
            }
        });
        server.secure("/moas/secure/businessQuery/queryCarList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return list(GSON.toJsonTree(data.cars).getAsJsonArray());
            }
        });
        server.secure("/moas/secure/businessQuery/queryDriverList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return list(GSON.toJsonTree(data.drivers).getAsJsonArray());
            }
        });
    }

    /** Net pay: what is paid (vds, qtds) less what is deducted (rds), as SalaryDetailDialog shows them. */
    private static double net(Wage w) {
        double sum = 0;
        for (WageItem i : w.vds) sum += Double.parseDouble(i.je);
        for (WageItem i : w.qtds) sum += Double.parseDouble(i.je);
        for (WageItem i : w.rds) sum -= Double.parseDouble(i.je);
        return sum;
    }

    // ---- assistance records 帮扶 ----

    private void registerAssist(StubServer server) {
        // The families the user helps, each with its records, newest first.
        server.secure("/moas/secure/qBfjtList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray list = new JsonArray();
                synchronized (AttendanceApi.this) {
                    for (Family f : data.families) {
                        if (!f.helpers.contains(call.user().empno)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("jtbh", f.jtbh);
                        o.addProperty("hzxm", f.hzxm);
                        o.addProperty("address", f.address);
                        o.addProperty("knlx", f.knlx);
                        JsonArray records = new JsonArray();
                        for (int i = data.assists.size() - 1; i >= 0; i--) {
                            Assist a = data.assists.get(i);
                            if (!a.jtbh.equals(f.jtbh)) continue;
                            JsonObject r = new JsonObject();
                            r.addProperty("bfsj", a.bfsj);
                            r.addProperty("bfms", a.bfms);
                            r.addProperty("bfr", names(a.ryid));
                            r.addProperty("zps", a.photos.size());
                            records.add(r);
                        }
                        o.add("bfjl", records);
                        list.add(o);
                    }
                }
                return Reply.ok(list);
            }
        });
        // AddAssistHisActivity's multipart form: bfms, jtbh, bfsj (yyyyMMdd HH:mm), ryid (empnos, comma separated), photos.
        server.secure("/moas/secure/saveBfjl", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Multipart form = Multipart.parse(call);
                String jtbh = form.fields.get("jtbh"), bfms = form.fields.get("bfms"), bfsj = form.fields.get("bfsj"), ryid = form.fields.get("ryid");
                if (bfms == null || bfms.trim().isEmpty()) throw new Reply.Failure("请输入帮扶内容");
                if (bfsj == null || !bfsj.matches("\\d{8} \\d{2}:\\d{2}")) throw new Reply.Failure("帮扶时间格式错误：" + bfsj);
                synchronized (AttendanceApi.this) {
                    Family family = null;
                    for (Family f : data.families) if (f.jtbh.equals(jtbh)) family = f;
                    if (family == null) throw new Reply.Failure("没有这个帮扶家庭：" + jtbh);
                    Assist a = new Assist();
                    a.jtbh = jtbh;
                    a.bfms = bfms.trim();
                    a.bfsj = bfsj.substring(0, 4) + "-" + bfsj.substring(4, 6) + "-" + bfsj.substring(6);
                    a.ryid = ryid == null || ryid.isEmpty() ? call.user().empno : ryid;
                    a.photos.addAll(form.files);
                    data.assists.add(a);
                }
                return Reply.ok("保存成功");
            }
        });
    }

    private String names(String empnos) {
        StringBuilder sb = new StringBuilder();
        for (String e : empnos.split(",")) {
            Store.User u = store.user(e.trim());
            if (sb.length() > 0) sb.append('、');
            sb.append(u == null ? e.trim() : u.empname);
        }
        return sb.toString();
    }

    // ---- model-worker vote 标兵评选 ----

    private void registerVote(StubServer server) {
        server.secure("/moas/secure/qBbpxList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return candidates(call.user());
            }
        });
        // id: the candidate; each user has maxVotes votes, one per candidate.
        server.secure("/moas/secure/saveBbpxVote", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String id = call.require("id");
                String me = call.user().empno;
                synchronized (AttendanceApi.this) {
                    Candidate chosen = null;
                    int used = 0;
                    for (Candidate c : data.candidates) {
                        if (c.id.equals(id)) chosen = c;
                        if (c.voters.contains(me)) used++;
                    }
                    if (chosen == null) throw new Reply.Failure("没有这个候选人：" + id);
                    if (chosen.voters.contains(me)) throw new Reply.Failure("已投过该候选人");
                    if (used >= data.maxVotes) throw new Reply.Failure("最多投" + data.maxVotes + "票");
                    chosen.voters.add(me);
                }
                return candidates(call.user());
            }
        });
    }

    private synchronized Reply candidates(Store.User me) {
        JsonArray list = new JsonArray();
        int used = 0;
        for (Candidate c : data.candidates) {
            Store.User u = store.user(c.empno);
            Store.Department d = u == null ? null : store.department(u.dwbh);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("empname", u == null ? c.empno : u.empname);
            o.addProperty("dwmc", d == null ? "" : d.orgname);
            o.addProperty("sj", c.deed);
            o.addProperty("ps", c.voters.size());
            o.addProperty("ytp", c.voters.contains(me.empno) ? "1" : "0");
            if (c.voters.contains(me.empno)) used++;
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("maxVotes", data.maxVotes);
        d.addProperty("leftVotes", data.maxVotes - used);
        return Reply.ok(d);
    }

    // ---- youth study 青年大学习 and questionnaires 我的问卷 ----

    private void registerPages(StubServer server) {
        // flag "1": the user sees every department's completion (团委 managers); "0": only their own records.
        server.secure("/moas/secure/getQndxxPageByEmpno", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String empno = call.param("empno");
                if (empno == null || empno.isEmpty()) empno = call.user().empno;
                JsonObject o = new JsonObject();
                o.addProperty("flag", data.qndxxManagers.contains(empno) ? "1" : "0");
                return Reply.ok(o);
            }
        });
        server.route("/SmartGA_oa/Qndxx.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String method = call.require("method");
                if ("fwdQscyqktj_m".equals(method)) return html("青年大学习", youthStats());
                if ("fwdFqscyqktj_m".equals(method)) return html("青年大学习", youthRecords(call.require("empno")));
                throw new Reply.Failure("没有这个方法：" + method);
            }
        });
        server.route("/SmartGA_oa/Dcwj.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String method = call.require("method");
                String empno = call.require("empno");
                if ("showMyDcwj_m".equals(method)) return html("我的问卷", myQuestionnaires(empno));
                Questionnaire q = questionnaire(call.require("wjfflsh"), empno);
                if ("getDcwjInfo_m".equals(method)) return html(q.title, questionnairePage(q, empno));
                if ("saveDcwj_m".equals(method)) {
                    List<String> answers = new ArrayList<>();
                    for (int i = 0; i < q.questions.size(); i++) {
                        String a = call.param("a" + i);
                        if (a == null || !q.questions.get(i).options.contains(a)) throw new Reply.Failure("请回答第" + (i + 1) + "题");
                        answers.add(a);
                    }
                    synchronized (AttendanceApi.this) {
                        q.answers.put(empno, answers);
                    }
                    return html("我的问卷", myQuestionnaires(empno));
                }
                throw new Reply.Failure("没有这个方法：" + method);
            }
        });
    }

    private synchronized String youthStats() {
        StringBuilder sb = new StringBuilder("<table><tr><th>部门</th><th>期次</th><th>已学习</th><th>应学习</th></tr>");
        for (Store.Department d : store.departments()) {
            int members = 0;
            for (Store.User u : store.users()) if (d.orgno.equals(u.dwbh)) members++;
            if (members == 0) continue;
            for (Period p : data.qndxxPeriods) {
                int done = 0;
                for (Study s : data.qndxxDone) {
                    Store.User u = store.user(s.empno);
                    if (s.qh.equals(p.qh) && u != null && d.orgno.equals(u.dwbh)) done++;
                }
                sb.append("<tr><td>").append(esc(d.orgname)).append("</td><td>").append(esc(p.qh)).append("</td><td>")
                        .append(done).append("</td><td>").append(members).append("</td></tr>");
            }
        }
        return sb.append("</table>").toString();
    }

    private synchronized String youthRecords(String empno) {
        Store.User u = store.user(empno);
        if (u == null) throw new Reply.Failure("没有这个人员：" + empno);
        StringBuilder sb = new StringBuilder("<h3>").append(esc(u.empname)).append("</h3><table><tr><th>期次</th><th>主题</th><th>学习日期</th></tr>");
        for (Period p : data.qndxxPeriods) {
            String date = "未学习";
            for (Study s : data.qndxxDone) if (s.empno.equals(empno) && s.qh.equals(p.qh)) date = s.date;
            sb.append("<tr><td>").append(esc(p.qh)).append("</td><td>").append(esc(p.title)).append("</td><td>").append(esc(date)).append("</td></tr>");
        }
        return sb.append("</table>").toString();
    }

    private synchronized String myQuestionnaires(String empno) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (Questionnaire q : data.questionnaires) {
            if (!q.empnos.contains(empno)) continue;
            sb.append("<li><a href=\"Dcwj.do?method=getDcwjInfo_m&empno=").append(esc(empno)).append("&wjfflsh=").append(esc(q.wjfflsh))
                    .append("&goback=0\">").append(esc(q.title)).append("</a> ").append(q.answers.containsKey(empno) ? "已填写" : "未填写").append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    private synchronized Questionnaire questionnaire(String wjfflsh, String empno) {
        for (Questionnaire q : data.questionnaires) {
            if (q.wjfflsh.equals(wjfflsh) && q.empnos.contains(empno)) return q;
        }
        throw new Reply.Failure("没有这份问卷：" + wjfflsh);
    }

    private synchronized String questionnairePage(Questionnaire q, String empno) {
        List<String> mine = q.answers.get(empno);
        StringBuilder sb = new StringBuilder("<form method=\"post\" action=\"Dcwj.do?method=saveDcwj_m&empno=").append(esc(empno))
                .append("&wjfflsh=").append(esc(q.wjfflsh)).append("\">");
        for (int i = 0; i < q.questions.size(); i++) {
            Question question = q.questions.get(i);
            sb.append("<p>").append(i + 1).append(". ").append(esc(question.q)).append("</p>");
            for (String option : question.options) {
                boolean checked = mine != null && option.equals(mine.get(i));
                sb.append("<label><input type=\"radio\" name=\"a").append(i).append("\" value=\"").append(esc(option)).append('"')
                        .append(checked ? " checked" : "").append(">").append(esc(option)).append("</label>");
            }
        }
        return sb.append("<button type=\"submit\">提交</button></form>").toString();
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return Reply.bytes("text/html;charset=UTF-8", page.getBytes(UTF8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- the Weex pages ----

    private static String bundle(String page) {
        StringBuilder js = new StringBuilder("// Weex page " + page + "\n"
                + "var net = weex.requireModule('WXNetUtil');\n"
                + "function render(key, value) { weex.config[key] = value; }\n");
        if (page.equals("attendance.js")) {
            js.append("var loc = weex.requireModule('locationModule');\n")
                    .append("net.post('secure/statistics/attendance/single', {}, function (list) { render('records', list); }, function (msg) { render('error', msg); });\n")
                    .append("net.post('secure/clockConfig', {}, function (area) {\n")
                    .append("  loc.signLimitWithLatitude(String(area.latitude), String(area.longitude), String(area.radius), function (r) { render('limit', r); });\n")
                    .append("}, function (msg) { render('error', msg); });\n")
                    .append("function clock(out) { var r = weex.config.limit; if (!r || r.limit != 'sign') return;\n")
                    .append("  net.post(out ? 'secure/clockout' : 'secure/clockin', {latitude: r.latitude, longitude: r.longitude, position: r.position},\n")
                    .append("    function (msg) { render('message', msg); }, function (msg) { render('error', msg); }); }\n");
        } else if (page.equals("asisstFamily.js")) {
            js.append("net.post('secure/qBfjtList', {}, function (list) { render('families', list); }, function (msg) { render('error', msg); });\n")
                    .append("function addRecord(f) { weex.requireModule('navigator').push({url: 'DWAddAssistVC', jtbh: f.jtbh, hzxm: f.hzxm}, function () {}); }\n");
        } else if (page.equals("asisstHISTORY.js")) {
            js.append("net.post('secure/qBfjtList', {}, function (list) { render('families', list); }, function (msg) { render('error', msg); });\n");
        } else if (page.equals("ui/salary/SalaryDetailMonthly.js")) {
            js.append("net.post('secure/businessQuery/queryWageList', {}, function (list) { render('months', list); }, function (msg) { render('error', msg); });\n");
        } else {
            js.append("function load(d) { render('candidates', d.list); render('leftVotes', d.leftVotes); }\n")
                    .append("net.post('secure/qBbpxList', {}, load, function (msg) { render('error', msg); });\n")
                    .append("function vote(id) { net.post('secure/saveBbpxVote', {id: id}, load, function (msg) { render('error', msg); }); }\n");
        }
        return js.toString();
    }
}
