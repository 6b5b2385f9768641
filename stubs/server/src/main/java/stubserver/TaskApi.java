// Stand-in for the office backend: tasks (my tasks, detail, progress logs, copy-to, assignment and replies, supervised items, instructions on documents, items decided at meetings).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tasks live in seed-tasks.json; seed dates are day offsets from today, so due dates, overdue states and the
 * lists' default month follow the day the server starts. A task's progress is the rwjd of its latest progress
 * record (jllx "jz"), so its state follows what was reported: 00 not started, 01 in progress, 02 finished (progress
 * 1), overdue (due day passed), paused (yzh). The calls need the session and run one at a time; the files they
 * point to are served by plain GET.
 */
final class TaskApi {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String FILES = "/SmartGA_oa/upload/task/";
    private static final Gson GSON = new Gson();

    private final StubServer server;
    private final Store store;
    private final Seed seed;
    private final DocumentApi.Data documents;
    private int next = 1000;

    private TaskApi(StubServer server, DocumentApi.Data documents) {
        this.server = server;
        this.documents = documents;
        this.store = server.store();
        seed = Store.read("seed-tasks.json", Seed.class);
        for (FileItem f : seed.files) {
            f.bytes = f.content.getBytes(UTF8);
            serve(f);
        }
        for (Task t : seed.tasks) {
            t.rwzdsj = time(t.createdDays, 0);
            t.yqwcsj = t.dueDays == null ? "" : day(t.dueDays);
            int i = 0;
            for (Rec r : t.records) r.sj = time(r.days, ++i);
        }
        for (Copy c : seed.copies) c.sj = time(c.days, 0);
    }

    static void register(StubServer server, DocumentApi.Data documents) {
        TaskApi api = new TaskApi(server, documents);
        for (String path : new String[]{"queryRwList", "queryRwInfor", "addLog", "dTaskLog", "copyTo", "task/saveRwfp",
                "task/queryRwfpList", "task/queryRwfpReplyList", "task/getempno", "searchRwInfo", "queryRwlyInfo",
                "getRwlyxl", "checkCanCbRenWu", "saveRenWuCb", "followRW", "querySfgz", "cancelGZ", "saveBz_m", "showGwDetl"}) {
            server.secure("/moas/secure/" + path, api::handle);
        }
    }

    private synchronized Reply handle(Call call) {
        Store.User me = call.user();
        switch (call.path().substring("/moas/secure/".length())) {
            case "queryRwList": return myTasks(call, me);
            case "queryRwInfor": return detail(call, me);
            case "addLog": return addLog(call, me);
            case "dTaskLog": return deleteRecord(call, me);
            case "copyTo": return copyTo(call, me);
            case "task/saveRwfp": return assign(call, me);
            case "task/queryRwfpList": return assignedByMe(call, me);
            case "task/queryRwfpReplyList": return replies(call, me);
            case "task/getempno": return people();
            case "searchRwInfo": return search(call, me);
            case "queryRwlyInfo": return sources();
            case "getRwlyxl": return subSources(call);
            case "checkCanCbRenWu": checkUrge(task(call.require("rwbh")), me); return Reply.ok();
            case "saveRenWuCb": return urge(call, me);
            case "followRW": return follow(call, me, true);
            case "cancelGZ": return follow(call, me, false);
            case "querySfgz": {
                JsonObject data = new JsonObject();
                data.addProperty("flag", task(call.require("rwbh")).gzz.contains(me.empno) ? "1" : "0");
                return Reply.ok(data);
            }
            case "saveBz_m": return comment(call, me);
            case "showGwDetl": return document(call);
            default: throw new Reply.Failure("没有这个接口：" + call.path());
        }
    }

    // ---- the task tab: type wfz (I am responsible), wcj (I created), wcy (I take part), wgz (I follow), csw (copied to me)

    private Reply myTasks(Call call, Store.User me) {
        String type = call.require("type");
        if (!type.matches("wfz|wcj|wcy|wgz|csw")) throw new Reply.Failure("未知的任务类型：" + type);
        List<Task> list = new ArrayList<>();
        for (Task t : seed.tasks) {
            if (hasRole(t, me, type)) list.add(t);
        }
        JsonArray data = new JsonArray();
        for (Task t : page(newestFirst(list), call)) data.add(row(t));
        return Reply.ok(data);
    }

    private boolean hasRole(Task t, Store.User me, String role) {
        switch (role) {
            case "wfz": return me.empno.equals(t.rwfzr);
            case "wcj": return me.empno.equals(t.rwcjr);
            case "wcy": return t.cyz.contains(me.empno);
            case "wgz": return t.gzz.contains(me.empno);
            case "csw":
                for (Copy c : seed.copies) {
                    if ("task".equals(c.type) && t.rwbh.equals(c.xmbh) && me.empno.equals(c.to)) return true;
                }
                return false;
            default: // "" or none: any part in it, or my department is responsible or cooperates
                return me.empno.equals(t.rwcjr) || me.empno.equals(t.rwfzr) || me.empno.equals(t.rwjbr)
                        || t.cyz.contains(me.empno) || t.gzz.contains(me.empno)
                        || me.dwbh.equals(t.fzdw) || t.phdw.contains(me.dwbh);
        }
    }

    /** A list row (Task, JnTask, ZrwvdsBean read their fields from it). */
    private JsonObject row(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("rwbh", t.rwbh);
        o.addProperty("rwbt", t.rwbt);
        o.addProperty("rwnr", t.rwnr);
        o.addProperty("rwcjr", t.rwcjr);
        o.addProperty("rwcjrname", name(t.rwcjr));
        o.addProperty("rwcjrxm", name(t.rwcjr));
        o.addProperty("rwfzr", t.rwfzr);
        o.addProperty("rwfzrname", name(t.rwfzr));
        o.addProperty("rwfzrxm", name(t.rwfzr));
        o.addProperty("rwjd", String.valueOf(progress(t)));
        o.addProperty("zhl", String.valueOf(progress(t)));
        o.addProperty("rwzt", code(t));
        String state = state(t);
        o.addProperty("rwwcqk", "02".equals(state) ? "ywc" : "yyq".equals(state) ? "cq" : "zc");
        o.addProperty("sfcq", "yyq".equals(state) ? "1" : "0");
        o.addProperty("rwztcontent", text(code(t)));
        o.addProperty("rwztcontentwithpriority", text(state));
        o.addProperty("yqwcsj", t.yqwcsj);
        o.addProperty("rwzdsj", t.rwzdsj);
        o.addProperty("rwfpsj", t.rwzdsj);
        o.addProperty("rwapsj", t.rwzdsj);
        o.addProperty("rwwcsj", finishedAt(t));
        o.addProperty("rwqz", String.valueOf(t.rwqz));
        o.addProperty("fzdwbh", t.fzdw);
        o.addProperty("fzdwmc", orgName(t.fzdw));
        Store.User creator = store.user(t.rwcjr);
        o.addProperty("cjdwbh", creator == null ? "" : creator.dwbh);
        o.addProperty("cjdwmc", creator == null ? "" : orgName(creator.dwbh));
        Task parent = t.sjrwbh == null ? null : find(t.sjrwbh);
        o.addProperty("sjrwbh", parent == null ? "" : parent.rwbh);
        o.addProperty("sjrwbt", parent == null ? "" : parent.rwbt);
        o.addProperty("sjyqwcsj", parent == null ? "" : parent.yqwcsj);
        return o;
    }

    // ---- detail (TaskDetailActivity reads GetTaskDetailResponse, the Jn screens GetTaskMeetingResponse; one answer serves both)

    private Reply detail(Call call, Store.User me) {
        Task t = task(call.require("rwbh"));
        Doc doc = t.gwid == null ? null : doc(t.gwid);
        Meeting meeting = t.hyid == null ? null : meeting(t.hyid);
        JsonObject info = row(t);
        info.addProperty("rwjd", progress(t));
        info.addProperty("rwqz", t.rwqz);
        info.addProperty("rwztmc", text(state(t)));
        info.addProperty("rwmc", t.rwbt);
        info.addProperty("rwbs", t.rwnr);
        info.addProperty("rwjbr", t.rwjbr);
        info.addProperty("rwjbrname", name(t.rwjbr));
        info.addProperty("zrdw", orgName(t.fzdw));
        info.addProperty("rwly", subName(t.rwlyxl));
        info.addProperty("rwlyms", doc != null ? doc.wjbt : meeting != null ? meeting.hymc : "");
        info.addProperty("psyj", doc == null || doc.instructions.isEmpty() ? "" : doc.instructions.get(doc.instructions.size() - 1).psyj);
        info.addProperty("lwsj", doc == null ? "" : dash(day(doc.lwsjDays)));
        info.addProperty("hymc", meeting == null ? "" : meeting.hymc);
        info.addProperty("hysj", meeting == null ? "" : dash(day(meeting.hysjDays)));
        info.addProperty("dbqx", t.dbqx);
        info.addProperty("qbbh", t.qbbh);
        JsonObject data = new JsonObject();
        data.add("rwinfor", info);
        data.addProperty("rwztcontentwithpriority", text(state(t)));
        JsonArray rzvds = new JsonArray();
        JsonArray dsjl = new JsonArray();
        List<Rec> records = new ArrayList<>(t.records);
        Collections.reverse(records);
        for (Rec r : records) {
            // a remark the author keeps to himself (brsfkj "0") is left out for everyone else
            if ("bz".equals(r.jllx) && "0".equals(r.brsfkj) && !me.empno.equals(r.empno)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("rzlsh", r.lsh);
            o.addProperty("jllsh", r.lsh);
            o.addProperty("rwbh", t.rwbh);
            o.addProperty("jllx", r.jllx);
            o.addProperty("c_jllx", "jz".equals(r.jllx) ? "进展" : "bz".equals(r.jllx) ? "备注" : "催办");
            o.addProperty("rztxr", r.empno);
            o.addProperty("jlr", r.empno);
            o.addProperty("rztxrname", name(r.empno));
            o.addProperty("jlrname", name(r.empno));
            o.addProperty("rztxsj", r.sj);
            o.addProperty("jlsj", r.sj);
            o.addProperty("rznr", r.nr);
            o.addProperty("jlnr", r.nr);
            o.addProperty("rwjd", r.rwjd == null ? "" : r.rwjd);
            o.addProperty("sjjd", r.sjjd == null ? "" : r.sjjd);
            o.addProperty("brsfkj", r.brsfkj);
            o.addProperty("brsfkg", r.brsfkg);
            o.addProperty("havefj", r.files.isEmpty() ? "0" : "1");
            JsonArray files = files(call, r.files);
            if ("jz".equals(r.jllx)) {
                JsonObject log = o.deepCopy();
                log.add("fjds", files);
                rzvds.add(log);
            }
            o.addProperty("fjds", files.toString());
            dsjl.add(o);
        }
        data.add("rzvds", rzvds);
        data.add("dsjl", dsjl);
        JsonArray cyzvds = new JsonArray();
        JsonArray rwcyzds = new JsonArray();
        for (String e : t.cyz) {
            JsonObject o = new JsonObject();
            o.addProperty("rwbh", t.rwbh);
            o.addProperty("rwcyz", e);
            o.addProperty("cyzname", name(e));
            o.addProperty("cylsh", t.rwbh + "-" + e);
            cyzvds.add(o);
            JsonObject p = new JsonObject();
            p.addProperty("rwcyz", e);
            p.addProperty("rwcyzname", name(e));
            rwcyzds.add(p);
        }
        data.add("cyzvds", cyzvds);
        data.addProperty("rwcyzds", rwcyzds.toString());
        JsonArray gzzvds = new JsonArray();
        for (String e : t.gzz) {
            JsonObject o = new JsonObject();
            o.addProperty("rwbh", t.rwbh);
            o.addProperty("rwgzz", e);
            o.addProperty("gzzname", name(e));
            o.addProperty("gzlsh", t.rwbh + "-" + e);
            gzzvds.add(o);
        }
        data.add("gzzvds", gzzvds);
        JsonArray zrwvds = new JsonArray();
        for (Task child : seed.tasks) {
            if (t.rwbh.equals(child.sjrwbh)) zrwvds.add(row(child));
        }
        data.add("zrwvds", zrwvds);
        JsonArray phdwds = new JsonArray();
        for (String orgno : t.phdw) {
            JsonObject o = new JsonObject();
            o.addProperty("rwbh", t.rwbh);
            o.addProperty("orgno", orgno);
            o.addProperty("orgname", orgName(orgno));
            o.addProperty("dwphlx", "ph");
            o.addProperty("phlsh", t.rwbh + "-" + orgno);
            phdwds.add(o);
        }
        data.addProperty("phdwds", phdwds.toString());
        data.addProperty("rwwdds", files(call, t.files).toString());
        JsonArray glwjds = new JsonArray();
        if (doc != null) {
            JsonObject o = new JsonObject();
            o.addProperty("glywbh", doc.gwid);
            o.addProperty("wjbt", doc.wjbt);
            glwjds.add(o);
        }
        data.add("glwjds", glwjds);
        data.add("hyjyds", files(call, meeting == null ? Collections.<String>emptyList() : meeting.files));
        data.add("dbjlds", supervisions(call, t));
        return Reply.ok(data);
    }

    private JsonArray supervisions(Call call, Task t) {
        JsonArray list = new JsonArray();
        for (Supervision s : t.supervisions) {
            JsonArray details = new JsonArray();
            for (SupervisionDetail d : s.details) {
                JsonArray feedback = new JsonArray();
                for (Feedback f : d.feedback) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", f.type);
                    o.addProperty("fknr", f.fknr);
                    o.addProperty("ztbh", f.ztbh == null ? "" : f.ztbh);
                    FileItem file = f.file == null ? null : file(f.file);
                    o.addProperty("url", file == null ? "" : call.baseUrl() + FILES.substring(1) + file.id);
                    o.addProperty("fsize", file == null ? 0 : file.bytes.length);
                    feedback.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("sxdcid", d.sxdcid);
                o.addProperty("dwmc", d.dwmc);
                o.addProperty("fksj", dash(day(d.fksjDays)));
                o.addProperty("yhcs", d.yhcs);
                o.addProperty("yqcs", d.yqcs);
                o.addProperty("yqhsx", d.yqhsx);
                o.addProperty("fknr_json", feedback.toString());
                details.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("dcid", s.dcid);
            o.addProperty("dcmc", s.dcmc);
            o.addProperty("cjsj", dash(day(s.cjsjDays)));
            o.addProperty("yqfksj", dash(day(s.yqfksjDays)));
            o.addProperty("dcxq_json", details.toString());
            list.add(o);
        }
        return list;
    }

    // ---- records: progress logs (multipart, with pictures), remarks, urges

    private Reply addLog(Call call, Store.User me) {
        Rec r = new Rec();
        String rwbh = null;
        for (Multipart.Part p : Multipart.parse(call).parts) {
            if (p.filename != null) {
                String id = "FJ" + next++;
                FileItem f = new FileItem();
                f.id = id;
                f.wjmc = p.filename;
                f.bytes = p.bytes;
                seed.files.add(f);
                serve(f);
                r.files.add(id);
            } else {
                String value = new String(p.bytes, UTF8);
                if ("rwbh".equals(p.name)) rwbh = value;
                if ("rwjd".equals(p.name)) r.rwjd = value;
                if ("rznr".equals(p.name)) r.nr = value.trim();
                if ("sjjd".equals(p.name)) r.sjjd = value;
            }
        }
        if (rwbh == null || rwbh.isEmpty()) throw new Reply.Failure("缺少参数：rwbh");
        Task t = task(rwbh);
        if (!me.empno.equals(t.rwfzr) && !me.empno.equals(t.rwcjr) && !t.cyz.contains(me.empno)) {
            throw new Reply.Failure("只有任务的负责人、参与人或创建人可以填写进展");
        }
        if (r.nr == null || r.nr.isEmpty()) throw new Reply.Failure("请输入内容");
        double rwjd;
        try {
            rwjd = Double.parseDouble(r.rwjd);
        } catch (RuntimeException e) {
            throw new Reply.Failure("请设置正确的进度");
        }
        if (rwjd < 0 || rwjd > 1) throw new Reply.Failure("请设置正确的进度");
        add(t, r, "jz", me);
        return Reply.ok("提交成功");
    }

    private Reply comment(Call call, Store.User me) {
        Task t = task(call.require("dxbh"));
        Rec r = new Rec();
        r.nr = call.require("bznr").trim();
        r.brsfkj = "true".equals(call.param("brsfkj")) ? "1" : "0";
        r.brsfkg = "true".equals(call.param("brsfkg")) ? "1" : "0";
        add(t, r, "bz", me);
        return Reply.ok();
    }

    private void checkUrge(Task t, Store.User me) {
        if (progress(t) >= 1) throw new Reply.Failure("任务已完成，无需催办");
        if (!me.empno.equals(t.rwcjr) && !me.empno.equals(t.rwjbr)) throw new Reply.Failure("只有任务的创建人或经办人可以催办");
    }

    private Reply urge(Call call, Store.User me) {
        Task t = task(call.require("rwbh"));
        checkUrge(t, me);
        Rec r = new Rec();
        r.nr = call.require("cbfy").trim();
        add(t, r, "cb", me);
        return Reply.ok();
    }

    private void add(Task t, Rec r, String jllx, Store.User me) {
        r.lsh = "RZ" + next++;
        r.jllx = jllx;
        r.empno = me.empno;
        r.sj = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        t.records.add(r);
    }

    private Reply deleteRecord(Call call, Store.User me) {
        String rzlsh = call.require("rzlsh");
        for (Task t : seed.tasks) {
            for (Rec r : t.records) {
                if (!r.lsh.equals(rzlsh)) continue;
                if (!me.empno.equals(r.empno)) throw new Reply.Failure("只能删除自己填写的记录");
                t.records.remove(r);
                return Reply.ok("删除成功");
            }
        }
        throw new Reply.Failure("记录不存在");
    }

    // ---- copy-to (task, meeting, official_doc, ...): a copied task shows in the receivers' 抄送我 tab, a copied
    // official document in their 公文 抄送 tab

    private Reply copyTo(Call call, Store.User me) {
        String type = call.require("type");
        String xmbh = call.require("xmbh");
        String title = call.require("title");
        List<String> to = empnos(call.param("empnolist"));
        if (to.isEmpty()) throw new Reply.Failure("请选择抄送人");
        if ("task".equals(type)) task(xmbh);
        if ("official_doc".equals(type)) {
            synchronized (documents) {
                documents.copy(xmbh, to, me.empname);
            }
        }
        for (String e : to) {
            Copy c = new Copy();
            c.xmbh = xmbh;
            c.type = type;
            c.title = title;
            c.remark = call.param("remark") == null ? "" : call.param("remark");
            c.from = me.empno;
            c.to = e;
            c.sj = time(0, 0);
            seed.copies.add(c);
        }
        return Reply.ok("抄送成功");
    }

    /** The empnos of a comma-separated list, each a known user. */
    private List<String> empnos(String list) {
        Set<String> out = new LinkedHashSet<>();
        for (String e : (list == null ? "" : list).split(",")) {
            e = e.trim();
            if (e.isEmpty()) continue;
            if (store.user(e) == null) throw new Reply.Failure("人员不存在：" + e);
            out.add(e);
        }
        return new ArrayList<>(out);
    }

    // ---- assignment (changxing): the first chosen person is responsible, the others take part; a reply is a
    // person's latest progress record

    private Reply assign(Call call, Store.User me) {
        String title = call.require("title").trim();
        String detail = call.require("detail").trim();
        List<String> people = empnos(call.require("empnos"));
        if (people.isEmpty()) throw new Reply.Failure("请选择执行人员");
        Task t = new Task();
        t.rwbh = "RW" + next++;
        t.rwbt = title;
        t.rwnr = detail;
        t.rwcjr = me.empno;
        t.rwjbr = me.empno;
        t.rwfzr = people.get(0);
        t.cyz = new ArrayList<>(people.subList(1, people.size()));
        t.fzdw = store.user(t.rwfzr).dwbh;
        t.rwzdsj = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        t.yqwcsj = "";
        seed.tasks.add(t);
        return Reply.ok();
    }

    private Reply assignedByMe(Call call, Store.User me) {
        String start = call.param("start");
        String end = call.param("end");
        List<Task> list = new ArrayList<>();
        for (Task t : seed.tasks) {
            String day = t.rwzdsj.substring(0, 8);
            if (me.empno.equals(t.rwcjr) && (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || day.compareTo(end) <= 0)) list.add(t);
        }
        JsonArray ds = new JsonArray();
        for (Task t : page(newestFirst(list), call)) {
            int replied = 0;
            List<String> people = assignees(t);
            for (String e : people) {
                if (latestLog(t, e) != null) replied++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("rwid", t.rwbh);
            o.addProperty("title", t.rwbt);
            o.addProperty("nr", t.rwnr);
            o.addProperty("cjrq", dash(t.rwzdsj.substring(0, 8)));
            o.addProperty("replyInfo", "已回复 " + replied + "/" + people.size());
            ds.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ds", ds);
        return Reply.ok(data);
    }

    private Reply replies(Call call, Store.User me) {
        Task t = task(call.require("rwid"));
        if (!me.empno.equals(t.rwcjr)) throw new Reply.Failure("只有任务的创建人可以查看回复");
        JsonArray ds = new JsonArray();
        for (String e : page(assignees(t), call)) {
            Rec r = latestLog(t, e);
            JsonObject o = new JsonObject();
            o.addProperty("fpr", name(e));
            o.addProperty("hfzt", r == null ? "未回复" : "已回复");
            o.addProperty("hfrq", r == null ? "" : dash(r.sj.substring(0, 8)) + " " + r.sj.substring(8, 10) + ":" + r.sj.substring(10, 12));
            o.addProperty("hfsm", r == null ? "" : r.nr);
            ds.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ds", ds);
        return Reply.ok(data);
    }

    private List<String> assignees(Task t) {
        Set<String> people = new LinkedHashSet<>();
        people.add(t.rwfzr);
        people.addAll(t.cyz);
        return new ArrayList<>(people);
    }

    private Rec latestLog(Task t, String empno) {
        Rec latest = null;
        for (Rec r : t.records) {
            if ("jz".equals(r.jllx) && (empno == null || empno.equals(r.empno))) latest = r;
        }
        return latest;
    }

    /** grds: every user as a Member; ksds: the departments. */
    private Reply people() {
        JsonArray grds = new JsonArray();
        for (Store.User u : store.users()) {
            JsonObject o = new JsonObject();
            o.addProperty("empno", u.empno);
            o.addProperty("empname", u.empname);
            o.addProperty("loginname", u.loginname);
            o.addProperty("orgno", u.dwbh);
            o.addProperty("orgname", orgName(u.dwbh));
            o.addProperty("post", u.zw);
            o.addProperty("mphone", u.mphone);
            grds.add(o);
        }
        JsonArray ksds = new JsonArray();
        for (Store.Department d : store.departments()) {
            JsonObject o = new JsonObject();
            o.addProperty("orgno", d.orgno);
            o.addProperty("orgname", d.orgname);
            ksds.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("grds", grds);
        data.add("ksds", ksds);
        return Reply.ok(data);
    }

    // ---- supervised items, instructions (rwlydl gw: one row per task), meetings (rwlydl hy: one row per meeting)

    private Reply search(Call call, Store.User me) {
        String rwjs = call.param("rwjs");
        String rwmc = call.param("rwmc");
        String rwlyxl = call.param("rwlyxl");
        String rwlydl = call.param("rwlydl");
        String rwlx = call.param("rwlx");
        String rwzt = call.param("rwzt");
        List<Task> found = new ArrayList<>();
        for (Task t : newestFirst(seed.tasks)) {
            if (!hasRole(t, me, rwjs == null ? "" : rwjs)) continue;
            if (!empty(rwmc) && !t.rwbt.contains(rwmc.trim())) continue;
            if (!empty(rwlyxl) && !rwlyxl.equals(t.rwlyxl)) continue;
            if (!empty(rwlydl) && !rwlydl.equals(sourceOf(t.rwlyxl))) continue;
            if (!empty(rwlx) && !rwlx.equals(t.rwlx)) continue;
            if ("1".equals(call.param("sfdbj")) && !"1".equals(t.sfdbj)) continue;
            if (!empty(rwzt) && !("wgz".equals(rwzt) ? t.gzz.contains(me.empno)
                    : state(t).equals("03".equals(rwzt) ? "yyq" : rwzt))) continue;
            found.add(t);
        }
        List<JsonObject> rows = new ArrayList<>();
        if ("hy".equals(rwlydl)) {
            List<Meeting> meetings = new ArrayList<>(seed.meetings);
            Collections.sort(meetings, (a, b) -> b.hysjDays - a.hysjDays);
            for (Meeting m : meetings) {
                if (!inDates(call, day(m.hysjDays))) continue;
                JsonArray items = new JsonArray();
                for (Task t : found) {
                    if (m.hyid.equals(t.hyid)) items.add(item(t));
                }
                if (items.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("hyid", m.hyid);
                o.addProperty("hymc", m.hymc);
                o.addProperty("hysj", dash(day(m.hysjDays)));
                o.addProperty("sxjson", items.toString());
                rows.add(o);
            }
        } else {
            for (Task t : found) {
                Doc doc = t.gwid == null ? null : doc(t.gwid);
                if (!inDates(call, doc != null ? day(doc.lwsjDays) : t.rwzdsj.substring(0, 8))) continue;
                JsonObject o = row(t);
                if (doc != null) {
                    JsonObject item = item(t);
                    for (String key : item.keySet()) o.add(key, item.get(key));
                    o.addProperty("lwsj", dash(day(doc.lwsjDays)));
                    o.addProperty("wjbt", doc.wjbt);
                    o.addProperty("psyj", doc.instructions.isEmpty() ? "" : doc.instructions.get(doc.instructions.size() - 1).psyj);
                    o.addProperty("qywcsj", dash(t.yqwcsj));
                }
                rows.add(o);
            }
        }
        JsonArray ds = new JsonArray();
        for (JsonObject o : page(rows, call)) ds.add(o);
        JsonObject data = new JsonObject();
        data.add("ds", ds);
        return Reply.ok(data);
    }

    /** A decided item / instruction row (DatailBean): status as text, due day as yyyy-MM-dd, handling as the latest report. */
    private JsonObject item(Task t) {
        Rec latest = latestLog(t, null);
        JsonObject o = new JsonObject();
        o.addProperty("rwbh", t.rwbh);
        o.addProperty("rwbt", t.rwbt);
        o.addProperty("fzdwmc", orgName(t.fzdw));
        o.addProperty("yqwcsj", dash(t.yqwcsj));
        o.addProperty("rwzt", text(state(t)));
        o.addProperty("dbqx", t.dbqx == null ? "" : t.dbqx);
        o.addProperty("blqk", latest == null ? "暂无进展" : latest.nr);
        return o;
    }

    /** kssj/jzsj (yyyyMMdd, either may be empty) or ny (yyyyMM) against a day. */
    private static boolean inDates(Call call, String day) {
        String kssj = call.param("kssj");
        String jzsj = call.param("jzsj");
        String ny = call.param("ny");
        return (empty(kssj) || day.compareTo(kssj) >= 0) && (empty(jzsj) || day.compareTo(jzsj) <= 0)
                && (empty(ny) || day.startsWith(ny));
    }

    private Reply sources() {
        JsonArray list = new JsonArray();
        for (Source s : seed.sources) {
            JsonObject o = new JsonObject();
            o.addProperty("rwlydlbh", s.rwlydlbh);
            o.addProperty("rwlydlcontent", s.rwlydlcontent);
            o.addProperty("rwlylxlist", GSON.toJson(s.subs));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("dsrwly", list);
        data.addProperty("typelistfordsrwly", "");
        return Reply.ok(data);
    }

    private Reply subSources(Call call) {
        String rwlydlbh = call.require("rwlydlbh");
        for (Source s : seed.sources) {
            if (s.rwlydlbh.equals(rwlydlbh)) {
                JsonObject data = new JsonObject();
                data.add("dsrwlyxl", GSON.toJsonTree(s.subs));
                return Reply.ok(data);
            }
        }
        throw new Reply.Failure("没有这个任务来源：" + rwlydlbh);
    }

    private Reply follow(Call call, Store.User me, boolean on) {
        Task t = task(call.require("rwbh"));
        if (on == t.gzz.contains(me.empno)) throw new Reply.Failure(on ? "已关注该任务" : "未关注该任务");
        if (on) t.gzz.add(me.empno);
        else t.gzz.remove(me.empno);
        return Reply.ok();
    }

    /** showGwDetl: data.res is a JSON string {gwxqds:[…], vds:[instructions], fjds:"[files]"}. */
    private Reply document(Call call) {
        Doc d = doc(call.require("gwid"));
        JsonObject info = new JsonObject();
        info.addProperty("gwid", d.gwid);
        info.addProperty("wjid", d.gwid);
        info.addProperty("wjbt", d.wjbt);
        info.addProperty("wh", d.wh);
        info.addProperty("lwdw", d.lwdw);
        info.addProperty("lwsj", day(d.lwsjDays));
        info.addProperty("lwsjstr", dash(day(d.lwsjDays)));
        info.addProperty("zwmc", d.zwmc);
        info.addProperty("tags", d.tags);
        info.addProperty("jjcd", d.jjcd);
        info.addProperty("jbqk", d.jbqk);
        info.addProperty("czrbh", d.czrbh);
        info.addProperty("czrxm", name(d.czrbh));
        info.addProperty("czsj", day(d.czsjDays));
        info.addProperty("czsjstr", dash(day(d.czsjDays)));
        JsonArray gwxqds = new JsonArray();
        gwxqds.add(info);
        JsonArray vds = new JsonArray();
        for (Instruction i : d.instructions) {
            JsonObject o = new JsonObject();
            o.addProperty("gwid", d.gwid);
            o.addProperty("psid", i.psid);
            o.addProperty("psyj", i.psyj);
            o.addProperty("psrxm", i.psrxm);
            o.addProperty("pssj", day(i.pssjDays));
            o.addProperty("pssjstr", dash(day(i.pssjDays)));
            vds.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("gwxqds", gwxqds);
        res.add("vds", vds);
        res.addProperty("fjds", files(call, d.files).toString());
        JsonObject data = new JsonObject();
        data.addProperty("res", res.toString());
        return Reply.ok(data);
    }

    // ---- task state

    private double progress(Task t) {
        Rec latest = latestLog(t, null);
        return latest == null ? 0 : Double.parseDouble(latest.rwjd);
    }

    private String code(Task t) {
        return progress(t) >= 1 ? "02" : latestLog(t, null) != null ? "01" : "00";
    }

    /** code, or yzh (paused) / yyq (overdue) for a task not finished. */
    private String state(Task t) {
        String code = code(t);
        if ("02".equals(code)) return code;
        if (t.paused) return "yzh";
        if (!t.yqwcsj.isEmpty() && t.yqwcsj.compareTo(day(0)) < 0) return "yyq";
        return code;
    }

    private static String text(String state) {
        switch (state) {
            case "00": return "未开始";
            case "01": return "正在推进";
            case "02": return "已完成";
            case "yzh": return "已暂缓";
            default: return "超期";
        }
    }

    private String finishedAt(Task t) {
        return progress(t) >= 1 ? latestLog(t, null).sj : "";
    }

    // ---- look-ups

    private Task find(String rwbh) {
        for (Task t : seed.tasks) {
            if (t.rwbh.equals(rwbh)) return t;
        }
        return null;
    }

    private Task task(String rwbh) {
        Task t = find(rwbh);
        if (t == null) throw new Reply.Failure("任务不存在：" + rwbh);
        return t;
    }

    private Doc doc(String gwid) {
        for (Doc d : seed.documents) {
            if (d.gwid.equals(gwid)) return d;
        }
        throw new Reply.Failure("公文不存在：" + gwid);
    }

    private Meeting meeting(String hyid) {
        for (Meeting m : seed.meetings) {
            if (m.hyid.equals(hyid)) return m;
        }
        return null;
    }

    private FileItem file(String id) {
        for (FileItem f : seed.files) {
            if (f.id.equals(id)) return f;
        }
        return null;
    }

    /** Files as the app's Rwwd / RzFjDs / Hyjy read them: wjmc, url, fsize, zlid. */
    private JsonArray files(Call call, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            FileItem f = file(id);
            if (f == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("zlid", f.id);
            o.addProperty("wjmc", f.wjmc);
            o.addProperty("url", call.baseUrl() + FILES.substring(1) + f.id);
            o.addProperty("fsize", f.bytes.length);
            list.add(o);
        }
        return list;
    }

    /** Serves a file by plain GET (downloads send no cookie). */
    private void serve(FileItem f) {
        String lower = f.wjmc.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") ? "image/jpeg"
                : lower.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        byte[] bytes = f.bytes;
        server.route(FILES + f.id, call -> Reply.bytes(type, bytes));
    }

    private String name(String empno) {
        Store.User u = empno == null ? null : store.user(empno);
        return u == null ? "" : u.empname;
    }

    private String orgName(String orgno) {
        Store.Department d = orgno == null ? null : store.department(orgno);
        return d == null ? "" : d.orgname;
    }

    private String sourceOf(String rwlyxl) {
        for (Source s : seed.sources) {
            for (Sub sub : s.subs) {
                if (sub.rwlyxlbh.equals(rwlyxl)) return s.rwlydlbh;
            }
        }
        return "";
    }

    private String subName(String rwlyxl) {
        for (Source s : seed.sources) {
            for (Sub sub : s.subs) {
                if (sub.rwlyxlbh.equals(rwlyxl)) return sub.rwlyxlcontent;
            }
        }
        return "";
    }

    private static List<Task> newestFirst(List<Task> tasks) {
        List<Task> list = new ArrayList<>(tasks);
        Collections.sort(list, (a, b) -> b.rwzdsj.compareTo(a.rwzdsj));
        return list;
    }

    /** page (from 1) of num rows; defaults 1 and 20. */
    private static <T> List<T> page(List<T> list, Call call) {
        int page = number(call.param("page"), 1);
        int num = number(call.param("num"), 20);
        int from = Math.max(0, (page - 1) * num);
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + num));
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure("参数错误：" + s);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Calendar calendar(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String day(int days) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar(days).getTime());
    }

    /** Nine o'clock of the day plus seq minutes, as yyyyMMddHHmmss. */
    private static String time(int days, int seq) {
        Calendar c = calendar(days);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, seq);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(c.getTime());
    }

    /** yyyyMMdd as yyyy-MM-dd ("" stays ""). */
    private static String dash(String day) {
        return day.length() < 8 ? day : day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6, 8);
    }

    // ---- multipart/form-data (addLog)

    // ---- seed-tasks.json (dates are day offsets from today)

    static final class Seed {
        List<Source> sources = new ArrayList<>();
        List<FileItem> files = new ArrayList<>();
        List<Doc> documents = new ArrayList<>();
        List<Meeting> meetings = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Copy> copies = new ArrayList<>();
    }

    static final class Source {
        String rwlydlbh;
        String rwlydlcontent;
        List<Sub> subs = new ArrayList<>();
    }

    static final class Sub {
        String rwlyxlbh;
        String rwlyxlcontent;
    }

    static final class FileItem {
        String id;
        String wjmc;
        String content;
        transient byte[] bytes;
    }

    static final class Doc {
        String gwid, wjbt, wh, lwdw, zwmc, tags, jjcd, jbqk, czrbh;
        int lwsjDays, czsjDays;
        List<String> files = new ArrayList<>();
        List<Instruction> instructions = new ArrayList<>();
    }

    static final class Instruction {
        String psid, psrxm, psyj;
        int pssjDays;
    }

    static final class Meeting {
        String hyid, hymc;
        int hysjDays;
        List<String> files = new ArrayList<>();
    }

    static final class Task {
        String rwbh, rwbt, rwnr, rwcjr, rwfzr, rwjbr, fzdw, sjrwbh, rwlyxl, gwid, hyid, sfdbj, rwlx, qbbh, dbqx;
        double rwqz;
        int createdDays;
        Integer dueDays;
        boolean paused;
        List<String> cyz = new ArrayList<>();
        List<String> gzz = new ArrayList<>();
        List<String> phdw = new ArrayList<>();
        List<String> files = new ArrayList<>();
        List<Rec> records = new ArrayList<>();
        List<Supervision> supervisions = new ArrayList<>();
        /** created (yyyyMMddHHmmss) and due (yyyyMMdd or "") */
        transient String rwzdsj, yqwcsj;
    }

    /** A record on a task: jllx jz (progress, rwjd 0..1), bz (remark), cb (urge). */
    static final class Rec {
        String lsh, jllx, empno, nr, rwjd, sjjd, brsfkj = "1", brsfkg = "0";
        int days;
        List<String> files = new ArrayList<>();
        transient String sj;
    }

    static final class Supervision {
        String dcid, dcmc;
        int cjsjDays, yqfksjDays;
        List<SupervisionDetail> details = new ArrayList<>();
    }

    static final class SupervisionDetail {
        String sxdcid, dwmc, yhcs, yqhsx;
        int fksjDays, yqcs;
        List<Feedback> feedback = new ArrayList<>();
    }

    static final class Feedback {
        String type, fknr, ztbh, file;
    }

    static final class Copy {
        String xmbh, type, title, remark, from, to;
        int days;
        transient String sj;
    }
}
