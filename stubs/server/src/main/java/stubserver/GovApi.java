// Stand-in for the office backend: government-operations modules — key projects, the monitoring dashboard, epidemic reports (sbgl) and the petition system (SmartGA_lpa).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data from seed-gov.json; days are offsets from today. Projects list under 全部项目 (all) and 重点项目 (zd);
 * a progress entry may be deleted by its writer only. The dashboard lists its items to leaders only.
 * Risk hazards (sdhs) are listed newest first. Scanned materials (donga): an item waiting to be collected
 * passes checkCllq; 出件入库/材料入库 file an item at a known location.
 * Epidemic reports belong to a unit (dwbh): 01 = not filed (may be saved and submitted), 02 = filed
 * (may be withdrawn back to 01).
 * Petitions move 待批示 (leader instructs, naming the handler) → 办理中 (handler logs work) → 待审批 (an
 * approver decides: send back = 被退回, forward, or conclude) → 已办结. Users with the "leader" role
 * have the petition role LD, others BLY.
 */
final class GovApi {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final List<String> REPORT_FIELDS = Arrays.asList("ljlgrs", "mqlgrs", "dtxzlgrs", "dtjclgrs", "lcclsl",
            "lcclsl_hb", "lcclsl_wh", "jctwrs", "qfcls", "lgrs", "lgrytwzt", "bz");
    private static final String LPA = "/SmartGA_lpa/mobile/";

    static final class Report {
        String jgtxbh, bbdybh, bbmc, tbdw, dwbh, zt, empno, tbsj;
        int day;
        Map<String, String> values = new LinkedHashMap<>();
    }

    static final class Record {
        String dwbljllsh, tbr, tbnr, tbsj;
        int day;
    }

    static final class Petition {
        String dwlzlsh, xfjlsh, tszt, xfrxm, sjhm, xxzz, gkxx, djdw, nrfl, wtsd, slrxm, leader, blr, approver, zt;
        String pssm, bjsm, thyy, spsm, spsj;
        int day, limit;
        List<Record> records = new ArrayList<>();
    }

    static final class Monitor {
        String fnid, fnname;
    }

    static final class Progress {
        String rzbh, jznr, empno;
        int day;
        List<String> files = new ArrayList<>();
    }

    static final class ProjectFile {
        String wjmc;
    }

    static final class Node {
        String jdmc;
        int jh;
        Integer sj;
    }

    static final class Project {
        String xmbh, xmmc, zrdw, xmzt, xmgk;
        boolean key;
        int day;
        List<List<String>> info = new ArrayList<>();
        List<Progress> progress = new ArrayList<>();
        List<ProjectFile> files = new ArrayList<>();
        List<Node> nodes = new ArrayList<>();
    }

    static final class Risk {
        String fxyhid, bh, code, xm, yhqd;
        int day;
    }

    static final class Material {
        String sxbllsh, clmc, sqr, zt, wzlsh;
    }

    static final class Location {
        String wzlsh, wzmc;
    }

    static final class Seed {
        List<Risk> risks = new ArrayList<>();
        List<Material> materials = new ArrayList<>();
        List<Location> locations = new ArrayList<>();
        List<Report> reports = new ArrayList<>();
        List<Petition> petitions = new ArrayList<>();
        List<Monitor> monitors = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
    }

    private final Store store;
    private final Seed seed;
    private final Set<String> issued = new HashSet<>();
    private int sequence;

    private GovApi(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
        for (Report r : seed.reports) {
            if ("02".equals(r.zt)) r.tbsj = LocalDate.now().plusDays(r.day).atTime(18, 0).format(STAMP);
        }
        for (Petition p : seed.petitions) {
            for (Record r : p.records) {
                r.dwbljllsh = "BL" + (++sequence);
                r.tbsj = LocalDate.now().plusDays(r.day).atTime(10, 0).format(TIME);
            }
        }
    }

    static void register(StubServer server) {
        final GovApi api = new GovApi(server.store(), Store.read("seed-gov.json", Seed.class));
        api.registerReports(server);
        api.registerPetitions(server);
        api.registerProjectsAndMonitor(server);
        api.registerRisksAndMaterials(server);
    }

    // ---- risk hazards (风险隐患, sdhs) and material flow by scanning (材料流转, donga)

    private void registerRisksAndMaterials(StubServer server) {
        server.route("/moas/common/risksList", call -> risks(call.param("code"), number(call.param("page")), number(call.param("num"))));
        server.route("/moas/common/risksInfo", call -> Reply.ok(risk(call.require("fxyhid"))));
        server.secure("/SmartGS/serv/Mobile/checkCllq", call -> checkCollect(call.require("tm")));
        server.secure("/SmartGS/serv/Mobile/doZccjrk", call -> store(call.require("sxbllsh"), call.require("wzlsh"), "已出件入库"));
        server.secure("/SmartGS/serv/Mobile/saveSpclrk", call -> store(call.require("sxbllsh"), call.require("wzlsh"), "已入库"));
        // The Weex pages: the home offers the three scans (the app's scan screen, through the navigator); the
        // others show the items the scan screen hands them (options.item, as WeexActivity passes its start options).
        for (final String page : new String[]{"MaterialsFlowHome.js", "cllq/MaterialDetail.js", "scancode/scancode.js"}) {
            server.route("/weex/dist/ui/materialsFlow/" + page, call -> Reply.bytes("application/javascript;charset=UTF-8",
                    materialsBundle(page).getBytes("UTF-8")));
        }
    }

    private static String materialsBundle(String page) {
        String js = "// Weex page ui/materialsFlow/" + page + "\n"
                + "function render(key, value) { weex.config[key] = value; }\n";
        if (!page.equals("MaterialsFlowHome.js")) return js + "render('items', JSON.parse(weex.config.options.item || '[]'));\n";
        return js + "var navigator = weex.requireModule('navigator');\n"
                + "render('entries', [{type: 'cllq', title: '材料领取'}, {type: 'cjrk', title: '出件入库'}, {type: 'clrk', title: '材料入库'}]);\n"
                + "function scan(entry) { navigator.push({url: 'MaterialFlowScan', title: entry.title, type: entry.type}); }\n";
    }

    /** Newest first; code (a category) narrows the list when given. */
    private synchronized Reply risks(String code, int page, int num) {
        List<Risk> found = new ArrayList<>();
        for (Risk r : seed.risks) {
            if (code == null || code.isEmpty() || code.equals(r.code)) found.add(r);
        }
        found.sort((a, b) -> Integer.compare(b.day, a.day));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * num; i < found.size() && i < page * num; i++) {
            out.add(riskJson(found.get(i)));
        }
        return Reply.ok(out);
    }

    private synchronized JsonObject risk(String fxyhid) {
        for (Risk r : seed.risks) {
            if (r.fxyhid.equals(fxyhid)) return riskJson(r);
        }
        throw new Reply.Failure("风险隐患不存在");
    }

    private static JsonObject riskJson(Risk r) {
        JsonObject o = new JsonObject();
        o.addProperty("fxyhid", r.fxyhid);
        o.addProperty("bh", r.bh);
        o.addProperty("xm", r.xm);
        o.addProperty("yhqd", r.yhqd);
        o.addProperty("fqsj", LocalDate.now().plusDays(r.day).format(DAY));
        return o;
    }

    /** tm is the scanned code, JSON with the item's sxbllsh; the item must be waiting to be collected. */
    private synchronized Reply checkCollect(String tm) {
        String sxbllsh;
        try {
            sxbllsh = com.google.gson.JsonParser.parseString(tm).getAsJsonObject().get("sxbllsh").getAsString();
        } catch (RuntimeException e) {
            return gsError("未能识别的二维码");
        }
        Material m = material(sxbllsh);
        if (m == null) return gsError("未找到该材料");
        if (!"待领取".equals(m.zt)) return gsError("该材料" + m.zt);
        JsonObject o = new JsonObject();
        o.addProperty("sxbllsh", m.sxbllsh);
        o.addProperty("clmc", m.clmc);
        o.addProperty("sqr", m.sqr);
        o.addProperty("zt", m.zt);
        return Reply.ok(o);
    }

    /** 出件入库 / 材料入库: files the item at the scanned location. */
    private synchronized Reply store(String sxbllsh, String wzlsh, String state) {
        Material m = material(sxbllsh);
        if (m == null) return Reply.error(Reply.FAILED, "未找到该档案");
        Location place = null;
        for (Location l : seed.locations) {
            if (l.wzlsh.equals(wzlsh)) place = l;
        }
        if (place == null) return Reply.error(Reply.FAILED, "未找到该位置");
        if (state.equals(m.zt)) return Reply.error(Reply.FAILED, "该档案" + state);
        m.zt = state;
        m.wzlsh = wzlsh;
        JsonObject o = new JsonObject();
        o.addProperty("sxbllsh", m.sxbllsh);
        o.addProperty("wzmc", place.wzmc);
        return Reply.ok(o);
    }

    private Material material(String sxbllsh) {
        for (Material m : seed.materials) {
            if (m.sxbllsh.equals(sxbllsh)) return m;
        }
        return null;
    }

    private static Reply gsError(String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("msg", msg);
        JsonObject o = Reply.envelope(Reply.OK, "");
        o.addProperty("gs_error", error.toString());
        return Reply.json(o);
    }

    // ---- key projects (项目) and the monitoring dashboard (监控)

    private void registerProjectsAndMonitor(StubServer server) {
        server.secure("/moas/secure/loadMonitorConfig", call -> monitor(call.user()));
        server.secure("/moas/secure/qProjectTabs", call -> projectTabs());
        server.secure("/moas/secure/qProjectList", call -> projects(call.require("type"),
                number(call.param("page")), number(call.param("num"))));
        server.secure("/moas/secure/qProjectNode", call -> projectNodes(project(call.require("xmbh"))));
        server.secure("/moas/secure/qProjectDetail", call -> projectDetail(call, project(call.require("xmbh"))));
        server.secure("/moas/secure/qProjectProgressFiles", call -> progressFiles(call,
                project(call.require("xmbh")), call.require("rzbh")));
        server.secure("/moas/secure/dProjectProgress", call -> deleteProgress(call.user(), call.require("rzbh")));
        server.route("/moas/files/project", call -> Reply.bytes("application/octet-stream",
                projectFile(call.require("name"))));
    }

    /** What /moas/files/project serves for a project file or progress attachment. */
    private static byte[] projectFile(String name) throws java.io.UnsupportedEncodingException {
        return ("项目材料：" + name).getBytes("UTF-8");
    }

    /** The dashboard's items go to leaders only. */
    private synchronized Reply monitor(Store.User u) {
        JsonArray items = new JsonArray();
        if (leader(u)) {
            for (Monitor m : seed.monitors) {
                JsonObject o = new JsonObject();
                o.addProperty("fnid", m.fnid);
                o.addProperty("fnname", m.fnname);
                items.add(o);
            }
        }
        JsonObject o = Reply.envelope(Reply.OK, "");
        o.add("mMonitorItemList", items);
        return Reply.json(o);
    }

    private static Reply projectTabs() {
        JsonArray ds = new JsonArray();
        String[][] tabs = {{"全部项目", "all", "1"}, {"重点项目", "zd", "2"}};
        for (String[] t : tabs) {
            JsonObject o = new JsonObject();
            o.addProperty("type", t[0]);
            o.addProperty("cxfw", t[1]);
            o.addProperty("sxh", t[2]);
            ds.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ds", ds);
        return Reply.ok(data);
    }

    private synchronized Reply projects(String type, int page, int num) {
        List<Project> found = new ArrayList<>();
        for (Project p : seed.projects) {
            if ("all".equals(type) || ("zd".equals(type) && p.key)) found.add(p);
        }
        found.sort((a, b) -> Integer.compare(updated(b), updated(a)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * num; i < found.size() && i < page * num; i++) {
            Project p = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("xmbh", p.xmbh);
            o.addProperty("xmmc", p.xmmc);
            Store.Department d = store.department(p.zrdw);
            o.addProperty("zrdw", d == null ? p.zrdw : d.orgname);
            o.addProperty("xmzt", p.xmzt);
            o.addProperty("gxsj", LocalDate.now().plusDays(updated(p)).format(DAY));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** A project counts as updated on its latest progress entry, else its own date. */
    private static int updated(Project p) {
        int day = p.day;
        for (Progress g : p.progress) day = Math.max(day, g.day);
        return day;
    }

    private static Reply projectNodes(Project p) {
        JsonArray out = new JsonArray();
        String[][] nodes = {{"xx", "基本信息"}, {"gk", "项目概况"}, {"jz", "项目进展"}, {"cl", "项目材料"}, {"zdxmjd", "项目节点"}};
        for (String[] n : nodes) {
            JsonObject o = new JsonObject();
            o.addProperty("type", n[0]);
            o.addProperty("name", n[1]);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** One answer carries every section; each detail model reads its own member. */
    private synchronized Reply projectDetail(Call call, Project p) throws java.io.UnsupportedEncodingException {
        Store.User u = call.user();
        JsonObject data = new JsonObject();
        JsonArray xmxx = new JsonArray();
        field(xmxx, "项目名称", p.xmmc);
        Store.Department d = store.department(p.zrdw);
        field(xmxx, "责任单位", d == null ? p.zrdw : d.orgname);
        field(xmxx, "项目状态", p.xmzt);
        for (List<String> f : p.info) field(xmxx, f.get(0), f.get(1));
        data.add("xmxx", xmxx);
        data.addProperty("xmgk", p.xmgk);
        JsonArray jzds = new JsonArray();
        for (int i = p.progress.size() - 1; i >= 0; i--) {
            Progress g = p.progress.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("rzbh", g.rzbh);
            o.addProperty("jzsj", LocalDate.now().plusDays(g.day).format(DAY));
            o.addProperty("jznr", g.jznr);
            o.addProperty("txrxm", name(g.empno));
            o.addProperty("fjsl", String.valueOf(g.files.size()));
            o.addProperty("sfksc", u.empno.equals(g.empno) ? "1" : "0");
            jzds.add(o);
        }
        data.add("jzds", jzds);
        JsonArray clds = new JsonArray();
        for (ProjectFile f : p.files) {
            JsonObject o = new JsonObject();
            o.addProperty("wjmc", f.wjmc);
            o.addProperty("fsize", String.valueOf(projectFile(f.wjmc).length));
            o.addProperty("url", call.baseUrl() + "moas/files/project?name=" + java.net.URLEncoder.encode(f.wjmc, "UTF-8"));
            o.addProperty("scsj", LocalDate.now().plusDays(p.day).format(DAY));
            clds.add(o);
        }
        data.add("clds", clds);
        data.add("sdhds", new JsonArray());
        JsonArray jdds = new JsonArray();
        for (Node n : p.nodes) {
            JsonObject o = new JsonObject();
            o.addProperty("jdmc", n.jdmc);
            o.addProperty("jhsj", LocalDate.now().plusDays(n.jh).format(DAY));
            o.addProperty("sjsj", n.sj == null ? "" : LocalDate.now().plusDays(n.sj).format(DAY));
            o.addProperty("zt", n.sj != null ? "已完成" : n.jh < 0 ? "已逾期" : "未开始");
            jdds.add(o);
        }
        data.add("jdds", jdds);
        return Reply.ok(data);
    }

    private static void field(JsonArray out, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        out.add(o);
    }

    private synchronized Reply progressFiles(Call call, Project p, String rzbh) throws java.io.UnsupportedEncodingException {
        JsonArray out = new JsonArray();
        for (Progress g : p.progress) {
            if (!g.rzbh.equals(rzbh)) continue;
            for (String f : g.files) {
                JsonObject o = new JsonObject();
                o.addProperty("wjmc", f);
                o.addProperty("fsize", String.valueOf(projectFile(f).length));
                o.addProperty("url", call.baseUrl() + "moas/files/project?name=" + java.net.URLEncoder.encode(f, "UTF-8"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** Only the writer of a progress entry may delete it. */
    private synchronized Reply deleteProgress(Store.User u, String rzbh) {
        for (Project p : seed.projects) {
            for (Progress g : p.progress) {
                if (!g.rzbh.equals(rzbh)) continue;
                if (!u.empno.equals(g.empno)) return Reply.error(Reply.FAILED, "只能删除本人填写的进展");
                p.progress.remove(g);
                return Reply.ok();
            }
        }
        return Reply.error(Reply.FAILED, "进展不存在");
    }

    private Project project(String xmbh) {
        synchronized (this) {
            for (Project p : seed.projects) {
                if (p.xmbh.equals(xmbh)) return p;
            }
        }
        throw new Reply.Failure("项目不存在");
    }

    // ---- epidemic reports (疫情上报)

    private void registerReports(StubServer server) {
        server.secure("/moas/secure/sbgl/queryReportSlList", call -> reports(call.user(), call.require("zt")));
        server.secure("/moas/secure/sbgl/queryReportSlDetl", call -> reportDetail(call.user(), call.require("jgtxbh")));
        server.secure("/moas/secure/sbgl/saveReportSl", call -> saveReport(call, false));
        server.secure("/moas/secure/sbgl/uploadReportSl", call -> saveReport(call, true));
        server.secure("/moas/secure/sbgl/cancelReport", call -> cancelReport(call.user(), call.require("jgtxbh")));
    }

    private synchronized Reply reports(Store.User user, String zt) {
        JsonArray vds = new JsonArray();
        for (Report r : seed.reports) {
            if (!r.dwbh.equals(user.dwbh) || !r.zt.equals(zt)) continue;
            String day = LocalDate.now().plusDays(r.day).format(DAY);
            JsonObject o = new JsonObject();
            o.addProperty("jgtxbh", r.jgtxbh);
            o.addProperty("bbmc", r.bbmc);
            o.addProperty("bblx", "日报");
            o.addProperty("tbdw", r.tbdw);
            o.addProperty("tbr", r.empno == null ? "" : name(r.empno));
            o.addProperty("tbsj", r.tbsj == null ? "" : r.tbsj);
            o.addProperty("zt", r.zt);
            o.addProperty("qsrq", day);
            o.addProperty("jzrq", day);
            o.addProperty("tbq", day);
            o.addProperty("bbdybh", r.bbdybh);
            o.addProperty("bbslbh", r.jgtxbh);
            o.addProperty("sfqy", "1");
            o.addProperty("jgid", r.dwbh);
            vds.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("vds", vds);
        return Reply.ok(data);
    }

    private synchronized Reply reportDetail(Store.User user, String jgtxbh) {
        Report r = report(user, jgtxbh);
        JsonObject o = new JsonObject();
        o.addProperty("jgtxbh", r.jgtxbh);
        o.addProperty("bbdybh", r.bbdybh);
        for (String f : REPORT_FIELDS) {
            o.addProperty(f, r.values.containsKey(f) ? r.values.get(f) : "");
        }
        JsonArray vds = new JsonArray();
        vds.add(o);
        JsonObject data = new JsonObject();
        data.add("vds", vds);
        return Reply.ok(data);
    }

    private synchronized Reply saveReport(Call call, boolean submit) {
        Report r = report(call.user(), call.require("jgtxbh"));
        if (!"01".equals(r.zt)) {
            return Reply.error(Reply.FAILED, "该报表已上报，请先撤销");
        }
        for (String f : REPORT_FIELDS) {
            String v = call.param(f);
            r.values.put(f, v == null ? "" : v);
        }
        if (submit) {
            r.zt = "02";
            r.empno = call.user().empno;
            r.tbsj = LocalDateTime.now().format(STAMP);
        }
        return Reply.ok();
    }

    private synchronized Reply cancelReport(Store.User user, String jgtxbh) {
        Report r = report(user, jgtxbh);
        if (!"02".equals(r.zt)) {
            return Reply.error(Reply.FAILED, "该报表尚未上报");
        }
        r.zt = "01";
        r.tbsj = null;
        return Reply.ok();
    }

    private Report report(Store.User user, String jgtxbh) {
        for (Report r : seed.reports) {
            if (r.jgtxbh.equals(jgtxbh) && r.dwbh.equals(user.dwbh)) return r;
        }
        throw new Reply.Failure("报表不存在");
    }

    // ---- petitions (信访办理)

    private void registerPetitions(StubServer server) {
        server.secure(LPA + "getRole", call -> Reply.ok(role(call.user())));
        server.secure(LPA + "getLeadersDb", call -> list(call.user(), false, 1, Integer.MAX_VALUE));
        server.secure(LPA + "getDbl", call -> list(call.user(), false, 1, Integer.MAX_VALUE));
        server.secure(LPA + "getLeadersYbl", call -> list(call.user(), true, number(call.param("page")), number(call.param("count"))));
        server.secure(LPA + "getYbl", call -> list(call.user(), true, number(call.param("page")), number(call.param("count"))));
        server.secure(LPA + "queryDps", call -> instructionList(call.user()));
        server.secure(LPA + "queryDsp", call -> approvalList(call.user()));
        server.secure(LPA + "getXfjDetl", call -> Reply.ok(info(petition(call.require("dwlzlsh")))));
        server.secure(LPA + "getXfr", call -> petitioner(petition(call.require("dwlzlsh"))));
        server.secure(LPA + "getSpDetl", call -> approvalDetail(petition(call.require("dwlzlsh"))));
        server.secure(LPA + "getProcess", call -> process(petition(call.require("dwlzlsh"))));
        server.secure(LPA + "enterBl", call -> handling(petition(call.require("dwlzlsh"))));
        server.secure(LPA + "getBljl", call -> records(petition(call.require("dwlzlsh"))));
        server.secure(LPA + "getPubSeq", call -> Reply.ok(nextSequence()));
        server.secure(LPA + "getFjList", call -> Reply.ok(new JsonArray()));
        server.secure(LPA + "getLeaders", call -> people(call.param("gjz"), true));
        server.secure(LPA + "perForSelect", call -> people(call.param("gjz"), false));
        server.secure(LPA + "getXfbry", call -> people(null, false));
        server.secure(LPA + "savePs", call -> instruct(call.user(), petition(call.require("dwlzlsh")),
                call.param("pssm"), call.param("pslx"), DocumentApi.orEmpty(call.param("blr"))));
        server.secure(LPA + "saveBljl", call -> log(call.user(), petition(call.require("dwlzlsh")),
                call.require("dwbljllsh"), call.require("blsm")));
        server.secure(LPA + "approveBj", call -> apply(call.user(), petition(call.require("dwlzlsh")),
                call.param("bjsm"), call.require("blr")));
        server.secure(LPA + "rollBack", call -> sendBack(call.user(), petition(call.require("dwlzlsh")), call.require("thsm")));
        server.secure(LPA + "concluded", call -> conclude(call.user(), petition(call.require("dwlzlsh")), call.param("bjsm")));
    }

    private static boolean leader(Store.User u) {
        return u.roles != null && u.roles.contains("leader");
    }

    private static JsonObject role(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("role", leader(u) ? "LD" : "BLY");
        return o;
    }

    /** To-do: what waits for this user now; done: concluded petitions the user led or handled. */
    private synchronized Reply list(Store.User u, boolean done, int page, int count) {
        List<Petition> found = new ArrayList<>();
        for (Petition p : seed.petitions) {
            boolean mine = u.empno.equals(p.leader) || u.empno.equals(p.blr) || u.empno.equals(p.approver);
            if (done ? mine && "已办结".equals(p.zt) : waitsFor(p, u)) found.add(p);
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * count); i < found.size() && i / count < page; i++) {
            Petition p = found.get(i);
            JsonObject o = row(p);
            o.addProperty("zt", p.zt);
            o.addProperty("blzt", p.zt);
            o.addProperty("cjsj", stamp(p));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static boolean waitsFor(Petition p, Store.User u) {
        switch (p.zt) {
            case "待批示": return u.empno.equals(p.leader);
            case "办理中": case "被退回": return u.empno.equals(p.blr) || (leader(u) && u.empno.equals(p.leader) && "办理中".equals(p.zt));
            case "待审批": return u.empno.equals(p.approver);
            default: return false;
        }
    }

    private synchronized Reply instructionList(Store.User u) {
        JsonArray out = new JsonArray();
        for (Petition p : seed.petitions) {
            if (!"待批示".equals(p.zt) || !u.empno.equals(p.leader)) continue;
            JsonObject o = row(p);
            o.addProperty("psrxm", name(p.leader));
            o.addProperty("pszt", p.zt);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private synchronized Reply approvalList(Store.User u) {
        JsonArray out = new JsonArray();
        for (Petition p : seed.petitions) {
            if (!"待审批".equals(p.zt) || !u.empno.equals(p.approver)) continue;
            JsonObject o = row(p);
            o.addProperty("sprxm", name(p.approver));
            o.addProperty("spzt", p.zt);
            o.addProperty("spsj", "");
            out.add(o);
        }
        return Reply.ok(out);
    }

    private JsonObject row(Petition p) {
        JsonObject o = new JsonObject();
        o.addProperty("dwlzlsh", p.dwlzlsh);
        o.addProperty("xfjlsh", p.xfjlsh);
        o.addProperty("tszt", p.tszt);
        o.addProperty("xfrxm", p.xfrxm);
        o.addProperty("djdw", p.djdw);
        o.addProperty("slrxm", p.slrxm);
        o.addProperty("djsj", received(p));
        o.addProperty("xbjzrq", LocalDate.now().plusDays(p.day + p.limit).format(DAY));
        return o;
    }

    private synchronized JsonObject info(Petition p) {
        JsonObject o = new JsonObject();
        o.addProperty("djdw", p.djdw);
        o.addProperty("xfrxm", p.xfrxm);
        o.addProperty("sjhm", p.sjhm);
        o.addProperty("xxzz", p.xxzz);
        o.addProperty("tszt", p.tszt);
        o.addProperty("gkxx", p.gkxx);
        o.addProperty("nrfl", p.nrfl);
        o.addProperty("wtsd", p.wtsd);
        o.addProperty("slrxm", p.slrxm);
        o.addProperty("slsj", received(p));
        o.addProperty("xbjzrq", LocalDate.now().plusDays(p.day + p.limit).format(DAY));
        o.addProperty("blrxm", p.blr == null || p.blr.isEmpty() ? "" : name(p.blr));
        o.addProperty("spzt", p.zt);
        o.addProperty("bjspr", p.approver == null ? "" : name(p.approver));
        o.addProperty("sssj", "");
        o.addProperty("sssm", p.bjsm == null ? "" : p.bjsm);
        return o;
    }

    private synchronized Reply petitioner(Petition p) {
        JsonObject o = new JsonObject();
        o.addProperty("xm", p.xfrxm);
        o.addProperty("sjhm", p.sjhm);
        o.addProperty("xxzz", p.xxzz);
        o.addProperty("zjhm", "");
        o.addProperty("gzdw", "");
        JsonArray out = new JsonArray();
        out.add(o);
        return Reply.ok(out);
    }

    private synchronized Reply approvalDetail(Petition p) {
        JsonObject o = new JsonObject();
        o.addProperty("dwlzlsh", p.dwlzlsh);
        o.addProperty("ssrxm", p.blr == null ? "" : name(p.blr));
        o.addProperty("sssm", p.bjsm == null ? "" : p.bjsm);
        o.addProperty("sssj", "");
        o.addProperty("sprxm", p.approver == null ? "" : name(p.approver));
        o.addProperty("jsrxm", p.approver == null ? "" : name(p.approver));
        o.addProperty("spjg", "已办结".equals(p.zt) ? "同意" : "被退回".equals(p.zt) ? "退回" : "");
        o.addProperty("spsm", p.spsm == null ? "" : p.spsm);
        o.addProperty("spsj", p.spsj == null ? "" : p.spsj);
        return Reply.ok(o);
    }

    private synchronized Reply process(Petition p) {
        JsonArray out = new JsonArray();
        step(out, "登记", p.djdw + " " + p.slrxm + " " + received(p));
        if (p.pssm != null) step(out, "批示", name(p.leader) + "：" + p.pssm);
        for (Record r : p.records) step(out, "办理", name(r.tbr) + "：" + r.tbnr);
        if (p.thyy != null) step(out, "退回", p.thyy);
        if ("已办结".equals(p.zt)) step(out, "办结", p.bjsm == null ? "" : p.bjsm);
        return Reply.ok(out);
    }

    private static void step(JsonArray out, String hjmc, String hjnr) {
        JsonObject o = new JsonObject();
        o.addProperty("hjmc", hjmc);
        o.addProperty("hjnr", hjnr);
        out.add(o);
    }

    /** enterBl: the petition, its latest handling record and why it was sent back (if it was). */
    private synchronized Reply handling(Petition p) {
        JsonObject data = new JsonObject();
        data.add("xfjxx", info(p));
        if (!p.records.isEmpty()) {
            data.add("bljl", record(p, p.records.get(p.records.size() - 1)));
        }
        data.addProperty("thyy", p.thyy == null ? "" : p.thyy);
        return Reply.ok(data);
    }

    private synchronized Reply records(Petition p) {
        JsonArray out = new JsonArray();
        for (Record r : p.records) out.add(record(p, r));
        return Reply.ok(out);
    }

    private JsonObject record(Petition p, Record r) {
        JsonObject o = new JsonObject();
        o.addProperty("dwbljllsh", r.dwbljllsh);
        o.addProperty("dwlzlsh", p.dwlzlsh);
        o.addProperty("tbr", r.tbr);
        o.addProperty("tbrxm", name(r.tbr));
        o.addProperty("tbnr", r.tbnr);
        o.addProperty("tbsj", r.tbsj);
        Store.User u = store.user(r.tbr);
        o.addProperty("dwbh", u == null ? "" : u.dwbh);
        return o;
    }

    private synchronized String nextSequence() {
        String lsh = "BL" + (++sequence);
        issued.add(lsh);
        return lsh;
    }

    private Reply people(String keyword, boolean leaders) {
        JsonArray out = new JsonArray();
        for (Store.User u : store.users()) {
            if (leaders && !leader(u)) continue;
            if (keyword != null && !keyword.isEmpty() && !u.empname.contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.empno);
            o.addProperty("username", u.empname);
            o.addProperty("empno", u.empno);
            o.addProperty("empname", u.empname);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** 批示: 转办 (pslx zb) hands the petition to the handler blr; 转回 (zh) returns it to the registering office. */
    private synchronized Reply instruct(Store.User u, Petition p, String pssm, String pslx, String blr) {
        if (!"待批示".equals(p.zt) || !u.empno.equals(p.leader)) {
            return Reply.error(Reply.FAILED, "该信访件不在您的待批示中");
        }
        if ("zh".equals(pslx)) {
            p.pssm = pssm == null ? "" : pssm;
            p.zt = "已转回";
            return Reply.ok();
        }
        if (store.user(blr) == null) {
            return Reply.error(Reply.FAILED, "办理人不存在");
        }
        p.pssm = pssm == null ? "" : pssm;
        p.blr = blr;
        p.zt = "办理中";
        return Reply.ok();
    }

    private synchronized Reply log(Store.User u, Petition p, String lsh, String blsm) {
        if (!handles(u, p)) {
            return Reply.error(Reply.FAILED, "您不是该信访件的办理人");
        }
        if (!issued.remove(lsh)) {
            return Reply.error(Reply.FAILED, "流水号无效");
        }
        Record r = new Record();
        r.dwbljllsh = lsh;
        r.tbr = u.empno;
        r.tbnr = blsm;
        r.tbsj = LocalDateTime.now().format(TIME);
        p.records.add(r);
        return Reply.ok();
    }

    /** 办结申请 by the handler, or forwarding by the approver: the petition waits for blr's approval. */
    private synchronized Reply apply(Store.User u, Petition p, String bjsm, String blr) {
        boolean approver = "待审批".equals(p.zt) && u.empno.equals(p.approver);
        if (!handles(u, p) && !approver) {
            return Reply.error(Reply.FAILED, "您不能提交该信访件的办结申请");
        }
        if (store.user(blr) == null) {
            return Reply.error(Reply.FAILED, "审批人不存在");
        }
        if (!approver) p.bjsm = bjsm == null ? "" : bjsm;
        p.approver = blr;
        p.zt = "待审批";
        return Reply.ok();
    }

    private synchronized Reply sendBack(Store.User u, Petition p, String thsm) {
        if (!"待审批".equals(p.zt) || !u.empno.equals(p.approver)) {
            return Reply.error(Reply.FAILED, "该信访件不在您的待审批中");
        }
        p.thyy = thsm;
        p.spsm = thsm;
        p.spsj = LocalDateTime.now().format(TIME);
        p.zt = "被退回";
        return Reply.ok();
    }

    private synchronized Reply conclude(Store.User u, Petition p, String bjsm) {
        boolean approver = "待审批".equals(p.zt) && u.empno.equals(p.approver);
        if (!handles(u, p) && !approver) {
            return Reply.error(Reply.FAILED, "您不能办结该信访件");
        }
        if (approver) {
            p.spsm = bjsm;
            p.spsj = LocalDateTime.now().format(TIME);
        } else {
            p.bjsm = bjsm;
        }
        p.zt = "已办结";
        return Reply.ok(p.dwlzlsh);
    }

    /** The handler, or the leader of a petition in hand, may log work and ask for conclusion. */
    private static boolean handles(Store.User u, Petition p) {
        return ("办理中".equals(p.zt) || "被退回".equals(p.zt))
                && (u.empno.equals(p.blr) || u.empno.equals(p.leader));
    }

    private Petition petition(String dwlzlsh) {
        synchronized (this) {
            for (Petition p : seed.petitions) {
                if (p.dwlzlsh.equals(dwlzlsh)) return p;
            }
        }
        throw new Reply.Failure("信访件不存在");
    }

    private static String received(Petition p) {
        return LocalDate.now().plusDays(p.day).format(DAY);
    }

    private static String stamp(Petition p) {
        return LocalDate.now().plusDays(p.day).atTime(9, 0).format(TIME);
    }

    private String name(String empno) {
        Store.User u = store.user(empno);
        return u == null ? empno : u.empname;
    }

    private static int number(String value) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException | NullPointerException e) {
            return 1;
        }
    }
}
