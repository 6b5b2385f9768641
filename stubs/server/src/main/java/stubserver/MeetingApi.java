// Stand-in for the office backend: meeting rooms and their bookings, meetings with members, files and attendance feedback, and the discussion topics (工作讨论) Weex page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Data from seed-meetings.json; days are offsets from today. Meetings are listed to their members
 * and their convener, split into the tabs 未开始 (wks) and 已结束 (yjs). A member may give feedback
 * (01 可以参会, 02 无法参会 with a reason, 03 找人参会 naming substitutes, who become members)
 * until the meeting starts. Rooms are booked and bookings changed through the engine's forms (WorkflowApi); one
 * sent back (退回) is undone.
 */
final class MeetingApi {

    private static final DateTimeFormatter BOOKING = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static final class Room {
        String roomno, roomname, dd, lxdh;
    }

    static final class Booking {
        String sqid, roomno, hyzt, start, end, empno;
        int day;
        /** The booking as it was before a change not yet approved. */
        transient Booking before;
    }

    static final class Member {
        String empno, fkxx, bz;
        boolean signed;
    }

    static final class FileItem {
        String wjmc, empno;
    }

    static final class Meeting {
        String meetid, hyzt, hynr, hydd, roomno, start, zzz, zbdw;
        int day;
        double hours;
        List<Member> members = new ArrayList<>();
        List<FileItem> files = new ArrayList<>();
        transient LocalDateTime begin;
    }

    static final class Topic {
        String ytbh, ytmc, nr, empno, zt;
        int day;
    }

    static final class Seed {
        List<Topic> topics = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<Booking> bookings = new ArrayList<>();
        List<Meeting> meetings = new ArrayList<>();
    }

    private final Store store;
    private final Seed seed;
    private int booked;

    private MeetingApi(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
        for (Meeting m : seed.meetings) {
            m.begin = LocalDate.now().plusDays(m.day).atTime(LocalTime.parse(m.start, DateTimeFormatter.ofPattern("HHmm")));
        }
    }

    static MeetingApi register(StubServer server) {
        final MeetingApi api = new MeetingApi(server.store(), Store.read("seed-meetings.json", Seed.class));
        server.secure("/moas/secure/qMeetingRoomList", call -> api.rooms());
        server.secure("/moas/secure/cancelMeetingRoom", call -> api.cancel(call.user(), call.require("sqid")));
        server.secure("/moas/secure/qMeetingTabs", call -> Reply.ok(tabs()));
        server.secure("/moas/secure/qMeetingList", call -> api.list(call.user(), call.require("type"),
                number(call.param("page"), 1), number(call.param("num"), 20)));
        server.secure("/moas/secure/qMeetingDetail", call -> api.detail(call.user(), call.require("meetid")));
        server.secure("/moas/secure/qMeetingMembers", call -> api.members(call.require("meetid")));
        server.secure("/moas/secure/qMeetingFiles", call -> api.files(call.require("meetid")));
        // 工作讨论: the Weex page (its bundle) lists the discussion topics, optionally of one state (zt).
        server.route("/weex/dist/ui/discussion/discussLists.js", call -> Reply.bytes("application/javascript;charset=UTF-8",
                DISCUSSION_BUNDLE.getBytes("UTF-8")));
        server.secure("/moas/secure/qDiscussTopics", call -> api.topics(call.param("zt")));
        // 会议服务: the Weex page lists the rooms with their bookings.
        server.route("/weex/dist/ui/meeting/MeetingService.js", call -> Reply.bytes("application/javascript;charset=UTF-8",
                ("// Weex page ui/meeting/MeetingService.js: 会议服务\n"
                        + "var net = weex.requireModule('WXNetUtil');\n"
                        + "net.post('secure/qMeetingRoomList', {}, function (list) { weex.config.rooms = list; }, function (msg) { weex.config.error = msg; });\n")
                        .getBytes("UTF-8")));
        server.secure("/moas/secure/sMeetingFb", call -> api.feedback(call.user(), call.require("meetid"),
                call.param("fkxx"), call.param("tkhempnolist"), call.param("bz")));
        return api;
    }

    /**
     * A room booked through the engine's form (GaHyssqByRoom): subject hyzt, date (yyyy-MM-dd), start and end
     * (HH:mm). The room must be free then. Answers the booking's sqid.
     */
    synchronized String book(Store.User user, String roomno, String hyzt, String date, String start, String end) {
        Room room = null;
        for (Room r : seed.rooms) {
            if (r.roomno.equals(roomno)) room = r;
        }
        if (room == null) throw new Reply.Failure("会议室不存在：" + roomno);
        Booking b = new Booking();
        b.sqid = "SQ" + LocalDateTime.now().format(STAMP) + (++booked);
        b.roomno = roomno;
        b.empno = user.empno;
        schedule(b, hyzt, date, start, end);
        seed.bookings.add(b);
        return b.sqid;
    }

    /** The applicant's change of booking sqid (GaHyssqxg): its subject and time, in the same room. */
    synchronized void change(Store.User user, String sqid, String hyzt, String date, String start, String end) {
        for (Booking b : seed.bookings) {
            if (!b.sqid.equals(sqid)) continue;
            if (!b.empno.equals(user.empno)) throw new Reply.Failure("只能修改本人的申请");
            // before holds the booking as last approved, so one change at a time.
            if (b.before != null) throw new Reply.Failure("该申请的修改正在审批中，请审批后再修改");
            Booking before = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(b), Booking.class);
            schedule(b, hyzt, date, start, end);
            b.before = before;
            return;
        }
        throw new Reply.Failure("申请不存在");
    }

    /**
     * Booking sqid's application decided. Agreed, a change lets go of the booking before it; sent back (退回), a booking
     * frees its room and a change gives back the booking before it.
     */
    synchronized void decided(String sqid, boolean change, boolean agreed) {
        for (int i = 0; i < seed.bookings.size(); i++) {
            Booking b = seed.bookings.get(i);
            if (!b.sqid.equals(sqid)) continue;
            if (agreed) {
                b.before = null;
            } else if (!change) {
                seed.bookings.remove(i);
            } else if (b.before != null) {
                seed.bookings.set(i, b.before);
            }
            return;
        }
    }

    private void schedule(Booking b, String hyzt, String date, String start, String end) {
        LocalDate day;
        LocalTime from, to;
        try {
            day = LocalDate.parse(date);
            from = LocalTime.parse(start);
            to = LocalTime.parse(end);
        } catch (RuntimeException e) {
            throw new Reply.Failure("请填写会议日期和起止时间");
        }
        if (hyzt == null || hyzt.trim().isEmpty()) throw new Reply.Failure("请填写会议主题");
        if (!to.isAfter(from)) throw new Reply.Failure("结束时间应晚于开始时间");
        int offset = (int) ChronoUnit.DAYS.between(LocalDate.now(), day);
        for (Booking other : seed.bookings) {
            // A change awaiting approval keeps its earlier slot taken too: a 退回 gives it back.
            for (Booking x : other == b ? new Booking[0] : new Booking[]{other, other.before}) {
                if (x != null && x.roomno.equals(b.roomno) && x.day == offset
                        && LocalTime.parse(x.start).isBefore(to) && from.isBefore(LocalTime.parse(x.end))) {
                    throw new Reply.Failure("该时段会议室已被预定：" + x.hyzt);
                }
            }
        }
        b.hyzt = hyzt.trim();
        b.day = offset;
        b.start = from.toString();
        b.end = to.toString();
    }

    private static final String DISCUSSION_BUNDLE = "// Weex page ui/discussion/discussLists.js: 工作讨论\n"
            + "var net = weex.requireModule('WXNetUtil');\n"
            + "function render(list, msg) { weex.config.rows = list; weex.config.error = msg; }\n"
            + "net.post('secure/qDiscussTopics', {zt: ''}, function (list) { render(list); }, function (msg) { render([], msg); });\n";

    private synchronized Reply topics(String zt) {
        JsonArray out = new JsonArray();
        for (int i = seed.topics.size() - 1; i >= 0; i--) {
            Topic t = seed.topics.get(i);
            if (zt != null && !zt.isEmpty() && !zt.equals(t.zt)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ytbh", t.ytbh);
            o.addProperty("ytmc", t.ytmc);
            o.addProperty("nr", t.nr);
            o.addProperty("tcrxm", name(t.empno));
            o.addProperty("tcsj", LocalDate.now().plusDays(t.day).format(DateTimeFormatter.ISO_LOCAL_DATE));
            o.addProperty("zt", t.zt);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private synchronized Reply rooms() {
        JsonArray out = new JsonArray();
        for (Room r : seed.rooms) {
            JsonObject o = new JsonObject();
            o.addProperty("roomno", r.roomno);
            o.addProperty("roomname", r.roomname);
            o.addProperty("dd", r.dd);
            o.addProperty("lxdh", r.lxdh);
            JsonArray sqds = new JsonArray();
            for (Booking b : seed.bookings) {
                if (!b.roomno.equals(r.roomno)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("sqid", b.sqid);
                s.addProperty("hyzt", b.hyzt);
                s.addProperty("kssj", LocalDate.now().plusDays(b.day).atTime(LocalTime.parse(b.start)).format(BOOKING));
                s.addProperty("jssj", LocalDate.now().plusDays(b.day).atTime(LocalTime.parse(b.end)).format(BOOKING));
                s.addProperty("sqrxm", name(b.empno));
                sqds.add(s);
            }
            o.add("sqds", sqds);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Only the applicant may cancel a booking. */
    private synchronized Reply cancel(Store.User user, String sqid) {
        for (Iterator<Booking> it = seed.bookings.iterator(); it.hasNext(); ) {
            Booking b = it.next();
            if (b.sqid.equals(sqid)) {
                if (!b.empno.equals(user.empno)) {
                    return Reply.error(Reply.FAILED, "只能取消本人的申请");
                }
                it.remove();
                return Reply.ok();
            }
        }
        return Reply.error(Reply.FAILED, "申请不存在");
    }

    private static JsonArray tabs() {
        JsonArray out = new JsonArray();
        for (String[] t : new String[][]{{"未开始", "wks"}, {"已结束", "yjs"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("type", t[0]);
            o.addProperty("cxfw", t[1]);
            out.add(o);
        }
        return out;
    }

    private synchronized Reply list(Store.User user, String type, int page, int num) {
        List<Meeting> mine = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Meeting m : seed.meetings) {
            if (!m.zzz.equals(user.empno) && member(m, user.empno) == null) continue;
            boolean started = !m.begin.isAfter(now);
            if ("wks".equals(type) ? !started : "yjs".equals(type) && started) mine.add(m);
        }
        mine.sort(Comparator.comparing((Meeting m) -> m.begin));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * num); i < mine.size() && i < page * num; i++) {
            Meeting m = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("meetid", m.meetid);
            o.addProperty("hynr", m.hynr);
            o.addProperty("hydd", m.hydd);
            o.addProperty("hykssj", m.begin.format(BOOKING));
            o.addProperty("hyjssj", end(m).format(BOOKING));
            o.addProperty("hyzt", m.hyzt);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private synchronized Reply detail(Store.User user, String meetid) {
        Meeting m = meeting(meetid);
        Member me = member(m, user.empno);
        JsonObject hy = new JsonObject();
        hy.addProperty("meetid", m.meetid);
        hy.addProperty("zzz", m.zzz);
        hy.addProperty("zzzname", name(m.zzz));
        hy.addProperty("roomno", m.roomno);
        hy.addProperty("hyzt", m.hyzt);
        hy.addProperty("hynr", m.hynr);
        hy.addProperty("hydd", m.hydd);
        hy.addProperty("hykssj", m.begin.format(STAMP));
        hy.addProperty("hyjssj", end(m).format(STAMP));
        hy.addProperty("hysc", String.valueOf(m.hours));
        hy.addProperty("hyrs", String.valueOf(m.members.size()));
        hy.addProperty("zbdw", m.zbdw);
        JsonObject fk = new JsonObject();
        fk.addProperty("fkxx", me == null || me.fkxx == null ? "" : me.fkxx);
        fk.addProperty("fkxx_content", me == null ? "" : content(me.fkxx));
        fk.addProperty("qdsj", me != null && me.signed ? m.begin.minusMinutes(10).format(BOOKING) : "");
        fk.addProperty("bz", me == null || me.bz == null ? "" : me.bz);
        JsonObject data = new JsonObject();
        data.addProperty("canfeedback", me != null && m.begin.isAfter(LocalDateTime.now()) ? "1" : "0");
        data.add("hy", hy);
        data.add("fk", fk);
        return Reply.ok(data);
    }

    private synchronized Reply members(String meetid) {
        Meeting m = meeting(meetid);
        JsonArray out = new JsonArray();
        for (Member p : m.members) {
            Store.User u = store.user(p.empno);
            Store.Department d = u == null ? null : store.department(u.dwbh);
            JsonObject o = new JsonObject();
            o.addProperty("xm", name(p.empno));
            o.addProperty("dwmc", d == null ? "" : d.orgname);
            o.addProperty("fkxx_content", content(p.fkxx));
            o.addProperty("qdsj", p.signed ? m.begin.minusMinutes(10).format(BOOKING) : "");
            out.add(o);
        }
        return Reply.ok(out);
    }

    private synchronized Reply files(String meetid) {
        Meeting m = meeting(meetid);
        JsonArray out = new JsonArray();
        for (FileItem f : m.files) {
            JsonObject o = new JsonObject();
            o.addProperty("wjmc", f.wjmc);
            o.addProperty("wjscrname", name(f.empno));
            o.addProperty("wjscsj", m.begin.minusDays(1).format(BOOKING));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private synchronized Reply feedback(Store.User user, String meetid, String fkxx, String tkh, String bz) {
        Meeting m = meeting(meetid);
        Member me = member(m, user.empno);
        if (me == null) {
            return Reply.error(Reply.FAILED, "您不是该会议的参会人员");
        }
        if (!m.begin.isAfter(LocalDateTime.now())) {
            return Reply.error(Reply.FAILED, "会议已开始，不能反馈");
        }
        List<String> substitutes = new ArrayList<>();
        if ("03".equals(fkxx)) {
            for (String empno : (tkh == null ? "" : tkh).split(";")) {
                if (empno.isEmpty()) continue;
                if (store.user(empno) == null) return Reply.error(Reply.FAILED, "代参会人员不存在");
                substitutes.add(empno);
            }
            if (substitutes.isEmpty()) return Reply.error(Reply.FAILED, "请选择代开会人员");
        } else if ("02".equals(fkxx)) {
            if (bz == null || bz.isEmpty()) return Reply.error(Reply.FAILED, "请填写无法参会原因");
        } else if (!"01".equals(fkxx)) {
            return Reply.error(Reply.FAILED, "请选择参会状态");
        }
        me.fkxx = fkxx;
        me.bz = bz == null ? "" : bz;
        for (String empno : substitutes) {
            if (member(m, empno) == null) {
                Member p = new Member();
                p.empno = empno;
                m.members.add(p);
            }
        }
        return Reply.ok();
    }

    private Meeting meeting(String meetid) {
        for (Meeting m : seed.meetings) {
            if (m.meetid.equals(meetid)) return m;
        }
        throw new Reply.Failure("会议不存在");
    }

    private static Member member(Meeting m, String empno) {
        for (Member p : m.members) {
            if (p.empno.equals(empno)) return p;
        }
        return null;
    }

    private static LocalDateTime end(Meeting m) {
        return m.begin.plusMinutes(Math.round(m.hours * 60));
    }

    private static String content(String fkxx) {
        if ("01".equals(fkxx)) return "可以参会";
        if ("02".equals(fkxx)) return "无法参会";
        if ("03".equals(fkxx)) return "找人参会";
        return "未反馈";
    }

    private String name(String empno) {
        Store.User u = store.user(empno);
        return u == null ? empno : u.empname;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
