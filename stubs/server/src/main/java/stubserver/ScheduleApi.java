// Stand-in for the office backend: daily work logs (日志) and their submission, weekly plans, diary notes, leaders' schedules and the duty roster.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data from seed-schedules.json. Seed dates are days from today ("day": -1 = yesterday), so the
 * calendar has something to show whenever the server starts. Days are sent as yyyyMMdd, times as
 * "yyyy-MM-dd HH:mm". A day's log, once submitted to the approver (approvers: empno -> empno), can
 * no longer be changed.
 */
final class ScheduleApi {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    static final class Code {
        String code;
        String content;
    }

    static final class Schedule {
        String rcbh, empno, rcmc, qssj, zzsj, txsj, rcxq, wcqk, jjcd, rcfl, ywfj, zdsc;
        int day;
        String start, end;
        List<String> files = new ArrayList<>();
    }

    /** One user's log of one day: submitted, and the approver's result ("good"/"bad") with ratings. */
    static final class Day {
        String empno, date, result, quality, effective, review;
        int day;
        boolean submitted;
    }

    static final class Absence {
        String empno, type;
        int day;
    }

    static final class AutoItem {
        String empno, start, end, rcmc, rcfl;
    }

    static final class Plan {
        String wpid, empno, szzj, bzjh, cjrq;
        int weeksAgo, year, week;
    }

    static final class Note {
        String rjid, empno, title, nr, cjrq;
        int day;
    }

    static final class LeaderItem {
        String empno, time, place, content;
        int day;
    }

    static final class Duty {
        String empno, type;
        int day;
    }

    static final class ScanCode {
        String rwbh, type, title;
        List<String> scannedBy = new ArrayList<>();
    }

    static final class Data {
        List<Code> rcfl = new ArrayList<>();
        List<Code> jjcd = new ArrayList<>();
        Map<String, String> approvers = new HashMap<>();
        List<Schedule> schedules = new ArrayList<>();
        List<Day> days = new ArrayList<>();
        List<Absence> absences = new ArrayList<>();
        List<AutoItem> autoItems = new ArrayList<>();
        List<Plan> weeklyPlans = new ArrayList<>();
        List<Note> notes = new ArrayList<>();
        List<LeaderItem> leaderSchedules = new ArrayList<>();
        List<Duty> duties = new ArrayList<>();
        List<ScanCode> scanCodes = new ArrayList<>();
    }

    private final Store store;
    private final Data data;
    private int next = 1;

    private ScheduleApi(Store store, Data data) {
        this.store = store;
        this.data = data;
        LocalDate today = LocalDate.now();
        for (Schedule s : data.schedules) {
            String day = today.plusDays(s.day).format(ISO_DAY);
            s.rcbh = "RC" + next++;
            s.qssj = day + " " + s.start;
            s.zzsj = day + " " + s.end;
            s.ywfj = "0";
            s.zdsc = "0";
        }
        for (Day d : data.days) d.date = today.plusDays(d.day).format(DAY);
        for (Plan p : data.weeklyPlans) {
            LocalDate monday = today.minusWeeks(p.weeksAgo).with(DayOfWeek.MONDAY);
            int[] yw = yearWeek(monday);
            p.wpid = "WP" + next++;
            p.year = yw[0];
            p.week = yw[1];
            p.cjrq = monday.format(ISO_DAY);
        }
        for (Note n : data.notes) {
            n.rjid = "RJ" + next++;
            n.cjrq = today.plusDays(n.day).format(ISO_DAY);
        }
    }

    static void register(StubServer server) {
        final ScheduleApi api = new ScheduleApi(server.store(), Store.read("seed-schedules.json", Data.class));
        api.registerLogs(server);
        api.registerPlansAndNotes(server);
        api.registerLeadersAndDuty(server);
        HomeApi.register(server, api);
    }

    // ---- daily work log 日志 ----

    private void registerLogs(StubServer server) {
        // Code lists of the log form (no session): dmbh RCFL = log types, GA_RWJJCD = urgency.
        server.route("/moas/common/qCode", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String dmbh = call.require("dmbh");
                List<Code> codes = "RCFL".equals(dmbh) ? data.rcfl : "GA_RWJJCD".equals(dmbh) ? data.jjcd : null;
                if (codes == null) throw new Reply.Failure("没有该代码：" + dmbh);
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("codeList", Json.GSON.toJsonTree(codes));
                return Reply.json(answer);
            }
        });

        // start..end (yyyyMMdd, end excluded) is the calendar's visible range: the schedules that touch it, and
        // every day's status flags ("1"/"0") and approval result.
        server.secure("/moas/secure/qScheduleAndStatusOverview", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                LocalDate start = day(call.require("start"));
                LocalDate end = day(call.require("end"));
                String empno = call.user().empno;
                JsonObject out = new JsonObject();
                JsonArray schedules = new JsonArray();
                JsonArray statuses = new JsonArray();
                JsonArray approves = new JsonArray();
                synchronized (ScheduleApi.this) {
                    for (Schedule s : data.schedules) {
                        if (s.empno.equals(empno) && !firstDay(s).isAfter(end.minusDays(1)) && !lastDay(s).isBefore(start)) {
                            schedules.add(Json.GSON.toJsonTree(s));
                        }
                    }
                    for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
                        statuses.add(status(empno, d));
                        Day rec = dayRecord(empno, d.format(DAY), false);
                        if (rec != null && rec.result != null) {
                            JsonObject a = new JsonObject();
                            a.addProperty("date", rec.date);
                            a.addProperty("quality", rec.quality);
                            a.addProperty("effective", rec.effective);
                            a.addProperty("review", rec.review);
                            approves.add(a);
                        }
                    }
                }
                out.add("schedules", schedules);
                out.add("statuses", statuses);
                out.add("approves", approves);
                return Reply.ok(out);
            }
        });

        server.secure("/moas/secure/qScheduleStatus", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String date = day(call.require("rq")).format(DAY);
                synchronized (ScheduleApi.this) {
                    Day rec = dayRecord(call.user().empno, date, false);
                    if (rec != null && rec.result != null) return Reply.ok("已批注");
                    if (rec != null && rec.submitted) return Reply.ok("待批注");
                    return Reply.ok(mine(call.user().empno, date).isEmpty() ? "无日志" : "未提交");
                }
            }
        });

        // Adds the user's routine items (autoItems) to the day, each once.
        server.secure("/moas/secure/genAutoSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                LocalDate d = day(call.require("date"));
                String empno = call.user().empno;
                synchronized (ScheduleApi.this) {
                    checkOpen(empno, d.format(DAY));
                    int added = 0;
                    for (AutoItem item : data.autoItems) {
                        if (!item.empno.equals(empno)) continue;
                        String qssj = d.format(ISO_DAY) + " " + item.start;
                        boolean exists = false;
                        for (Schedule s : mine(empno, d.format(DAY))) {
                            if ("1".equals(s.zdsc) && item.rcmc.equals(s.rcmc) && qssj.equals(s.qssj)) exists = true;
                        }
                        if (exists) continue;
                        Schedule s = new Schedule();
                        s.rcbh = "RC" + next++;
                        s.empno = empno;
                        s.rcmc = item.rcmc;
                        s.rcfl = item.rcfl;
                        s.qssj = qssj;
                        s.zzsj = d.format(ISO_DAY) + " " + item.end;
                        s.wcqk = "0";
                        s.ywfj = "0";
                        s.zdsc = "1";
                        data.schedules.add(s);
                        added++;
                    }
                    if (added == 0) throw new Reply.Failure("没有可自动生成的日志");
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/qSingleSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (ScheduleApi.this) {
                    return Reply.ok(Json.GSON.toJsonTree(own(call.user().empno, call.require("rcbh"))));
                }
            }
        });

        // The completion flag of the list's check box: wcqk "1" done, "0" not done.
        server.secure("/moas/secure/maintainSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String wcqk = call.require("wcqk");
                synchronized (ScheduleApi.this) {
                    Schedule s = own(call.user().empno, call.require("rcbh"));
                    checkOpen(s.empno, firstDay(s).format(DAY));
                    s.wcqk = wcqk;
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/deleteSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (ScheduleApi.this) {
                    Schedule s = own(call.user().empno, call.require("rcbh"));
                    checkOpen(s.empno, firstDay(s).format(DAY));
                    data.schedules.remove(s);
                }
                return Reply.ok();
            }
        });

        // Multipart: the form fields and the attachments (each file its own part).
        server.secure("/moas/secure/addSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Multipart form = Multipart.parse(call);
                Schedule s = new Schedule();
                s.rcbh = "";
                s.empno = call.user().empno;
                s.wcqk = "0";
                s.zdsc = "0";
                synchronized (ScheduleApi.this) {
                    fill(s, form);
                    s.rcbh = "RC" + next++;
                    data.schedules.add(s);
                }
                return Reply.ok(s.rcbh);
            }
        });

        server.secure("/moas/secure/updateSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Multipart form = Multipart.parse(call);
                String rcbh = form.fields.get("rcbh");
                if (rcbh == null || rcbh.isEmpty()) throw new Reply.Failure("缺少参数：rcbh");
                synchronized (ScheduleApi.this) {
                    Schedule s = own(call.user().empno, rcbh);
                    checkOpen(s.empno, firstDay(s).format(DAY));
                    Schedule copy = Json.GSON.fromJson(Json.GSON.toJson(s), Schedule.class);
                    copy.files = new ArrayList<>(s.files);
                    fill(copy, form);
                    data.schedules.set(data.schedules.indexOf(s), copy);
                }
                return Reply.ok();
            }
        });

        // The text the app shows before a day's log goes to the approver.
        server.secure("/moas/secure/queryRzpzr", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User approver = approver(call.user());
                return Reply.ok("日志将提交给" + approver.empname + "（" + approver.zw + "）批注，确定提交吗？");
            }
        });

        server.secure("/moas/secure/submitSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String date = day(call.require("date")).format(DAY);
                String empno = call.user().empno;
                approver(call.user());
                synchronized (ScheduleApi.this) {
                    checkOpen(empno, date);
                    if (mine(empno, date).isEmpty()) throw new Reply.Failure("当天还没有日志，不能提交");
                    dayRecord(empno, date, true).submitted = true;
                }
                return Reply.ok();
            }
        });

        // Days waiting for this user's annotation (批注日志 badge).
        server.secure("/moas/secure/qPzCount", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                int n = 0;
                synchronized (ScheduleApi.this) {
                    for (Day d : data.days) {
                        if (d.submitted && d.result == null && call.user().empno.equals(data.approvers.get(d.empno))) n++;
                    }
                }
                return Reply.ok(String.valueOf(n));
            }
        });

        // The 日志 screen's back-office tabs: 查询日志 (the user's logs), 批注日志 (days waiting for the user's
        // annotation) and 日志统计 (the user's month).
        server.page("rz_rzcx", new StubServer.PageWriter() {
            @Override
            public String write(Store.User user) {
                StringBuilder sb = new StringBuilder();
                synchronized (ScheduleApi.this) {
                    List<Schedule> list = new ArrayList<>(data.schedules);
                    Collections.sort(list, new Comparator<Schedule>() {
                        @Override
                        public int compare(Schedule a, Schedule b) {
                            return b.qssj.compareTo(a.qssj);
                        }
                    });
                    for (Schedule x : list) {
                        if (x.empno.equals(user.empno)) sb.append(sb.length() > 0 ? "\n" : "").append(x.qssj).append(' ').append(x.rcmc);
                    }
                }
                return sb.length() == 0 ? "暂无日志。" : sb.toString();
            }
        });
        // The 日志 screen's year icon (page rz_rzdsj): the user's logs of this year, by date.
        server.page("rz_rzdsj", new StubServer.PageWriter() {
            @Override
            public String write(Store.User user) {
                List<Schedule> list = new ArrayList<>();
                synchronized (ScheduleApi.this) {
                    for (Schedule x : data.schedules) {
                        if (x.empno.equals(user.empno) && firstDay(x).getYear() == LocalDate.now().getYear()) list.add(x);
                    }
                }
                Collections.sort(list, new Comparator<Schedule>() {
                    @Override
                    public int compare(Schedule a, Schedule b) {
                        return a.qssj.compareTo(b.qssj);
                    }
                });
                StringBuilder sb = new StringBuilder();
                for (Schedule x : list) sb.append(sb.length() > 0 ? "\n" : "").append(x.qssj).append(' ').append(x.rcmc);
                return sb.length() == 0 ? "今年暂无日志。" : sb.toString();
            }
        });
        server.page("rz_pzrz", new StubServer.PageWriter() {
            @Override
            public String write(Store.User user) {
                StringBuilder sb = new StringBuilder();
                synchronized (ScheduleApi.this) {
                    for (Day d : data.days) {
                        if (!d.submitted || d.result != null || !user.empno.equals(data.approvers.get(d.empno))) continue;
                        Store.User u = store.user(d.empno);
                        sb.append(sb.length() > 0 ? "\n" : "").append(u == null ? d.empno : u.empname).append(' ')
                                .append(LocalDate.parse(d.date, DAY).format(ISO_DAY)).append(" 日志 ").append(mine(d.empno, d.date).size()).append(" 条，待批注");
                    }
                }
                return sb.length() == 0 ? "暂无待批注的日志。" : sb.toString();
            }
        });
        server.page("rz_rztj", new StubServer.PageWriter() {
            @Override
            public String write(Store.User user) {
                String month = LocalDate.now().format(DAY).substring(0, 6);
                int logs = 0, submitted = 0, annotated = 0;
                synchronized (ScheduleApi.this) {
                    for (Schedule x : data.schedules) {
                        if (x.empno.equals(user.empno) && firstDay(x).format(DAY).startsWith(month)) logs++;
                    }
                    for (Day d : data.days) {
                        if (!d.empno.equals(user.empno) || !d.date.startsWith(month)) continue;
                        if (d.submitted) submitted++;
                        if (d.result != null) annotated++;
                    }
                }
                return "本月日志 " + logs + " 条，已提交 " + submitted + " 天，已批注 " + annotated + " 天。";
            }
        });
    }

    private void fill(Schedule s, Multipart form) {
        Map<String, String> f = form.fields;
        String qssj = f.containsKey("qssj") ? f.get("qssj") : s.qssj;
        String zzsj = f.containsKey("zzsj") ? f.get("zzsj") : s.zzsj;
        LocalDateTime from = time(qssj, "开始时间");
        LocalDateTime to = time(zzsj, "结束时间");
        if (to.isBefore(from)) throw new Reply.Failure("开始时间不能晚于结束时间");
        String rcfl = f.containsKey("rcfl") ? f.get("rcfl") : s.rcfl;
        if (find(data.rcfl, rcfl) == null) throw new Reply.Failure("请选择日志分类");
        checkOpen(s.empno, from.toLocalDate().format(DAY));
        s.qssj = qssj;
        s.zzsj = zzsj;
        s.rcfl = rcfl;
        for (String key : new String[]{"rcmc", "rcxq", "wcqk", "txsj", "jjcd"}) {
            if (!f.containsKey(key)) continue;
            String v = f.get(key);
            if ("rcmc".equals(key)) s.rcmc = v;
            else if ("rcxq".equals(key)) s.rcxq = v;
            else if ("wcqk".equals(key)) s.wcqk = v;
            else if ("txsj".equals(key)) s.txsj = v;
            else s.jjcd = v;
        }
        s.files.addAll(form.files);
        s.ywfj = s.files.isEmpty() ? "0" : "1";
    }

    private JsonObject status(String empno, LocalDate d) {
        String date = d.format(DAY);
        boolean holiday = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        boolean any = !mine(empno, date).isEmpty();
        String absence = null;
        for (Absence a : data.absences) {
            if (a.empno.equals(empno) && LocalDate.now().plusDays(a.day).equals(d)) absence = a.type;
        }
        Day rec = dayRecord(empno, date, false);
        boolean submitted = rec != null && rec.submitted;
        String result = rec == null ? null : rec.result;
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("isHoliday", flag(holiday));
        o.addProperty("isOvertimeInSchedule", flag(holiday && any));
        o.addProperty("noSchedule", flag(!any && !holiday && absence == null && d.isBefore(LocalDate.now())));
        o.addProperty("unCommit", flag(any && !submitted && !d.isAfter(LocalDate.now())));
        o.addProperty("unApprove", flag(submitted && result == null));
        o.addProperty("approveGood", flag("good".equals(result)));
        o.addProperty("approveBad", flag("bad".equals(result)));
        o.addProperty("isLeave", flag("leave".equals(absence)));
        o.addProperty("isTrip", flag("trip".equals(absence)));
        return o;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** The user's schedules that touch the day (yyyyMMdd). */
    private List<Schedule> mine(String empno, String date) {
        LocalDate d = LocalDate.parse(date, DAY);
        List<Schedule> list = new ArrayList<>();
        for (Schedule s : data.schedules) {
            if (s.empno.equals(empno) && !firstDay(s).isAfter(d) && !lastDay(s).isBefore(d)) list.add(s);
        }
        return list;
    }

    private Schedule own(String empno, String rcbh) {
        for (Schedule s : data.schedules) {
            if (s.rcbh.equals(rcbh)) {
                if (!s.empno.equals(empno)) throw new Reply.Failure("只能操作本人的日志");
                return s;
            }
        }
        throw new Reply.Failure("日志不存在或已删除");
    }

    private Day dayRecord(String empno, String date, boolean create) {
        for (Day d : data.days) {
            if (d.empno.equals(empno) && d.date.equals(date)) return d;
        }
        if (!create) return null;
        Day d = new Day();
        d.empno = empno;
        d.date = date;
        data.days.add(d);
        return d;
    }

    private void checkOpen(String empno, String date) {
        Day rec = dayRecord(empno, date, false);
        if (rec != null && rec.submitted) throw new Reply.Failure("该日日志已提交，不能再修改");
    }

    private Store.User approver(Store.User u) {
        String empno = data.approvers.get(u.empno);
        Store.User approver = empno == null ? null : store.user(empno);
        if (approver == null) throw new Reply.Failure("没有设置日志批注人");
        return approver;
    }

    private static LocalDate firstDay(Schedule s) {
        return LocalDate.parse(s.qssj.substring(0, 10), ISO_DAY);
    }

    private static LocalDate lastDay(Schedule s) {
        return LocalDate.parse(s.zzsj.substring(0, 10), ISO_DAY);
    }

    static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.replace("-", ""), DAY);
        } catch (DateTimeParseException e) {
            throw new Reply.Failure("日期格式错误：" + text);
        }
    }

    private static LocalDateTime time(String text, String what) {
        if (text == null || text.trim().isEmpty()) throw new Reply.Failure("请选择" + what);
        try {
            return LocalDateTime.parse(text.trim(), TIME);
        } catch (DateTimeParseException e) {
            throw new Reply.Failure(what + "格式错误：" + text);
        }
    }

    private static Code find(List<Code> codes, String code) {
        for (Code c : codes) {
            if (c.code.equals(code)) return c;
        }
        return null;
    }

    // ---- weekly plans and diary notes (changxing) ----

    private void registerPlansAndNotes(StubServer server) {
        server.secure("/moas/secure/workPlan/queryPerWeekPlan", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                int year = number(call.require("year"));
                int week = number(call.require("week"));
                JsonObject plan = new JsonObject();
                synchronized (ScheduleApi.this) {
                    Plan p = plan(call.user().empno, year, week);
                    if (p == null) {
                        plan.addProperty("result", "0");
                    } else {
                        plan = planJson(p);
                        plan.addProperty("result", "1");
                    }
                }
                JsonObject out = new JsonObject();
                out.add("plan", plan);
                return Reply.ok(out);
            }
        });

        server.secure("/moas/secure/workPlan/saveAddWeekPlan", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Plan p = new Plan();
                p.empno = call.user().empno;
                p.year = number(call.require("year"));
                p.week = number(call.require("week"));
                p.szzj = call.require("summary");
                p.bzjh = call.require("plan");
                p.cjrq = LocalDate.now().format(ISO_DAY);
                synchronized (ScheduleApi.this) {
                    if (plan(p.empno, p.year, p.week) != null) throw new Reply.Failure("该周已有周计划");
                    p.wpid = "WP" + next++;
                    data.weeklyPlans.add(p);
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/workPlan/saveModWeekPlan", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String wpid = call.require("wpid");
                String summary = call.require("summary");
                String plan = call.require("plan");
                synchronized (ScheduleApi.this) {
                    for (Plan p : data.weeklyPlans) {
                        if (p.wpid.equals(wpid) && p.empno.equals(call.user().empno)) {
                            p.szzj = summary;
                            p.bzjh = plan;
                            return Reply.ok();
                        }
                    }
                }
                throw new Reply.Failure("周计划不存在");
            }
        });

        // The plans of the people whose logs this user annotates (approvers), newest week first.
        server.secure("/moas/secure/workPlan/queryWeekPlanList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User me = call.user();
                List<Plan> list = new ArrayList<>();
                synchronized (ScheduleApi.this) {
                    for (Plan p : data.weeklyPlans) {
                        if (me.empno.equals(data.approvers.get(p.empno))) list.add(p);
                    }
                }
                Collections.sort(list, new Comparator<Plan>() {
                    @Override
                    public int compare(Plan a, Plan b) {
                        return a.year != b.year ? b.year - a.year : b.week - a.week;
                    }
                });
                JsonArray ds = new JsonArray();
                for (Plan p : list) ds.add(planJson(p));
                JsonObject out = new JsonObject();
                out.add("ds", ds);
                return Reply.ok(out);
            }
        });

        server.secure("/moas/secure/workPlan/queryDiaryList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<Note> list = new ArrayList<>();
                synchronized (ScheduleApi.this) {
                    for (Note n : data.notes) {
                        if (n.empno.equals(call.user().empno)) list.add(n);
                    }
                }
                Collections.sort(list, new Comparator<Note>() {
                    @Override
                    public int compare(Note a, Note b) {
                        return b.cjrq.compareTo(a.cjrq);
                    }
                });
                JsonObject out = new JsonObject();
                out.add("ds", Json.GSON.toJsonTree(list));
                return Reply.ok(out);
            }
        });

        server.secure("/moas/secure/workPlan/queryDiaryDetail", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (ScheduleApi.this) {
                    return Reply.ok(Json.GSON.toJsonTree(note(call)));
                }
            }
        });

        server.secure("/moas/secure/workPlan/saveAddDiary", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Note n = new Note();
                n.empno = call.user().empno;
                n.title = call.require("title");
                n.nr = call.require("content");
                n.cjrq = LocalDate.now().format(ISO_DAY);
                synchronized (ScheduleApi.this) {
                    n.rjid = "RJ" + next++;
                    data.notes.add(n);
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/workPlan/saveModDiary", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String title = call.require("title");
                String content = call.require("content");
                synchronized (ScheduleApi.this) {
                    Note n = note(call);
                    n.title = title;
                    n.nr = content;
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/workPlan/delDiary", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (ScheduleApi.this) {
                    data.notes.remove(note(call));
                }
                return Reply.ok();
            }
        });
    }

    private Plan plan(String empno, int year, int week) {
        for (Plan p : data.weeklyPlans) {
            if (p.empno.equals(empno) && p.year == year && p.week == week) return p;
        }
        return null;
    }

    private JsonObject planJson(Plan p) {
        JsonObject o = new JsonObject();
        Store.User u = store.user(p.empno);
        o.addProperty("wpid", p.wpid);
        o.addProperty("empname", u == null ? "" : u.empname);
        o.addProperty("szzj", p.szzj);
        o.addProperty("bzjh", p.bzjh);
        o.addProperty("cjrq", p.cjrq);
        return o;
    }

    private Note note(Call call) {
        String rjid = call.require("rjid");
        for (Note n : data.notes) {
            if (n.rjid.equals(rjid) && n.empno.equals(call.user().empno)) return n;
        }
        throw new Reply.Failure("日记不存在或已删除");
    }

    /** Year and 1-based week as the app numbers them: week 1 is the Monday-to-Sunday week holding 1 January. */
    static int[] yearWeek(LocalDate monday) {
        int year = monday.plusDays(6).getYear();
        LocalDate jan1 = LocalDate.of(year, 1, 1);
        LocalDate first = jan1.minusDays(jan1.getDayOfWeek().getValue() - 1);
        return new int[]{year, (int) (ChronoUnit.DAYS.between(first, monday) / 7) + 1};
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure("参数格式错误：" + text);
        }
    }

    // ---- leaders' schedules and the duty roster (Weex pages) ----

    private void registerLeadersAndDuty(StubServer server) {
        // The pages' bundles; a page asks the data below through the app's WXNetUtil.post.
        for (final String page : new String[]{"ui/schedule/JnLeaderSchedule.js", "ui/schedule/LeaderSchedule.js", "ui/DutySchedule/DutySchedule.js"}) {
            server.route("/weex/dist/" + page, new StubServer.Handler() {
                @Override
                public Reply handle(Call call) {
                    return Reply.bytes("application/javascript;charset=UTF-8", bundle(page).getBytes(UTF8));
                }
            });
        }

        // date (yyyy-MM-dd or yyyyMMdd, default today): the leaders' items of that day by time; rctbdybh (from an
        // IM link) limits them to one leader.
        server.secure("/moas/secure/qLeaderSchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String date = call.param("date");
                LocalDate d = date == null || date.isEmpty() ? LocalDate.now() : day(date);
                String leader = call.param("rctbdybh");
                List<LeaderItem> items = new ArrayList<>();
                synchronized (ScheduleApi.this) {
                    for (LeaderItem item : data.leaderSchedules) {
                        if (LocalDate.now().plusDays(item.day).equals(d) && (leader == null || leader.isEmpty() || leader.equals(item.empno))) {
                            items.add(item);
                        }
                    }
                }
                Collections.sort(items, new Comparator<LeaderItem>() {
                    @Override
                    public int compare(LeaderItem a, LeaderItem b) {
                        return a.time.compareTo(b.time);
                    }
                });
                JsonArray list = new JsonArray();
                for (LeaderItem item : items) {
                    Store.User u = store.user(item.empno);
                    JsonObject o = new JsonObject();
                    o.addProperty("rq", d.format(ISO_DAY));
                    o.addProperty("sj", item.time);
                    o.addProperty("empno", item.empno);
                    o.addProperty("empname", u == null ? "" : u.empname);
                    o.addProperty("zw", u == null ? "" : u.zw);
                    o.addProperty("dd", item.place);
                    o.addProperty("nr", item.content);
                    list.add(o);
                }
                return Reply.ok(list);
            }
        });

        // month (yyyyMM, default this month): who is on duty (值班) and who leads it (带班), by day.
        server.secure("/moas/secure/qDutySchedule", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String month = call.param("month");
                String ym = month == null || month.isEmpty() ? LocalDate.now().format(DAY).substring(0, 6) : month.replace("-", "");
                if (!ym.matches("\\d{6}")) throw new Reply.Failure("月份格式错误：" + month);
                Map<String, JsonObject> byDay = new LinkedHashMap<>();
                List<Duty> duties = new ArrayList<>();
                synchronized (ScheduleApi.this) {
                    duties.addAll(data.duties);
                }
                Collections.sort(duties, new Comparator<Duty>() {
                    @Override
                    public int compare(Duty a, Duty b) {
                        return a.day - b.day;
                    }
                });
                for (Duty duty : duties) {
                    String date = LocalDate.now().plusDays(duty.day).format(DAY);
                    if (!date.startsWith(ym)) continue;
                    JsonObject o = byDay.get(date);
                    if (o == null) {
                        o = new JsonObject();
                        o.addProperty("rq", date);
                        byDay.put(date, o);
                    }
                    Store.User u = store.user(duty.empno);
                    JsonObject person = new JsonObject();
                    person.addProperty("empname", u == null ? "" : u.empname);
                    person.addProperty("mphone", u == null ? "" : u.mphone);
                    String key = "带班".equals(duty.type) ? "dbld" : "zbry";
                    if (!o.has(key)) o.add(key, new JsonArray());
                    o.getAsJsonArray(key).add(person);
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : byDay.values()) list.add(o);
                return Reply.ok(list);
            }
        });
    }

    private static String bundle(String page) {
        boolean duty = page.startsWith("ui/DutySchedule");
        String api = duty ? "secure/qDutySchedule" : "secure/qLeaderSchedule";
        String arg = duty ? "{month: opts.initDate || ''}" : "{date: opts.initDate || '', rctbdybh: opts.rctbdybh || ''}";
        return "// Weex page " + page + ": " + (duty ? "值班管理" : "领导日程") + "\n"
                + "var net = weex.requireModule('WXNetUtil');\n"
                + "var opts = (weex.config.options || {});\n"
                + "function render(list, msg) { weex.config.rows = list; weex.config.error = msg; }\n"
                + "net.post('" + api + "', " + arg + ", function (list) { render(list); }, function (msg) { render([], msg); });\n";
    }


    /** Gson for the answers (field names = the app's model names). */
    static final class Json {
        static final com.google.gson.Gson GSON = new com.google.gson.Gson();
    }

    ScanCode scanCode(String rwbh) {
        for (ScanCode c : data.scanCodes) {
            if (c.rwbh.equals(rwbh)) return c;
        }
        return null;
    }
}
