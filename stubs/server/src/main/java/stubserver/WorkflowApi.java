// Stand-in for the office backend: the workflow engine (sessions, starting and handling processes, to-dos, my records) and its pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Processes, the pages the app opens for them and the works (process instances) are seed-workflows.json's,
 * kept here under the lock of the seed object. The app first asks qCookieUrl for the engine's address
 * (SmartGA_oa on this server), logs on there (logon.do: the user's employee number and stored password hash;
 * a JSESSIONID cookie and a session uuid), and then asks moas for the page to open with that uuid:
 * qOpenProcessUrl (a new application form, POSTed), qTodoProcessUrl (a to-do to handle) or qOpenJSPUrl
 * (a back-office page). A submitted form starts a work waiting for the process's approvers (the applicant
 * excepted); opening a to-do claims it, unClaimTask gives it back, and agreeing or sending it back ends it.
 * The to-do lists, "my works" (qWorkFlow) and the 申请记录 lists are computed from the works. A document's
 * receipt waiting for its user is a work (公文办理) the user handles like any to-do, which moves it to 已办; the
 * engine's worksheet (entryid goMProcess) shows a process instance by piid. The room booking processes book or
 * change a meeting room (MeetingApi) when submitted, undone when sent back; an agreed 续假 or 销假 moves or ends its
 * leave (AttendanceApi).
 */
final class WorkflowApi {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String ENGINE = "SmartGA_oa";
    /**
     * A page's script that closes its screen. WorkFlowUnitiveActivity's bridge (WorkFlowJSInterf, the one that offers
     * getManufacturer) finishes it; WebTestActivity's (WorkFlowJSInterf2) would end the whole app, so there the page
     * stays and the user leaves it with back.
     */
    private static final String CLOSE = "if (webBack.getManufacturer) webBack.buttonPressed();";

    private WorkflowApi() {
    }

    static void register(StubServer server, final DocumentApi.Data documents, final MeetingApi meetings,
            final AttendanceApi attendance) {
        final Store store = server.store();
        final Data data = Store.read("seed-workflows.json", Data.class);
        // A document's receipt waiting for its user (待办, state db) is that user's to-do in the engine.
        for (DocumentApi.Receipt r : documents.receipts) {
            if ("db".equals(r.state)) data.works.add(receiptWork(store, documents, r));
        }

        // Form: appid. data = the engine's base address (no trailing '/').
        server.secure("/moas/secure/qCookieUrl", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                call.require("appid");
                return Reply.ok(call.baseUrl() + ENGINE);
            }
        });

        // Engine logon, no TOKEN: userid (employee number), passwd (the password hash the login handed out).
        server.route("/" + ENGINE + "/logon.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = store.user(DocumentApi.orEmpty(call.param("userid")));
                JsonObject o = new JsonObject();
                if (u == null || !DocumentApi.orEmpty(call.param("passwd")).equalsIgnoreCase(u.pwdHash())) {
                    o.addProperty("errflag", "1");
                    o.addProperty("errmsg", "用户名或密码错误");
                    return Reply.json(o);
                }
                String jsession = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                String uuid = UUID.randomUUID().toString();
                synchronized (data) {
                    data.sessions.put(uuid, new String[]{u.empno, jsession});
                }
                o.addProperty("errflag", "0");
                o.addProperty("usersessionUuid", uuid);
                return Reply.json(o).header("Set-Cookie", "JSESSIONID=" + jsession + "; Path=/" + ENGINE);
            }
        });

        // __usersession_uuid in the query, the JSESSIONID cookie of the logon: errflag "0" while both belong together.
        server.route("/" + ENGINE + "/checkSession", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String[] s;
                synchronized (data) {
                    s = data.sessions.get(DocumentApi.orEmpty(call.param("__usersession_uuid")));
                }
                JsonObject o = new JsonObject();
                o.addProperty("errflag", s != null && s[1].equals(call.cookie("JSESSIONID")) ? "0" : "1");
                return Reply.json(o);
            }
        });

        // Form: appid, pdid, userid, password, uuid, json, url. Answer: {..., process:{url, param}}; the page
        // POSTs param to url. "3" when the user's roles may not start the process.
        server.secure("/moas/secure/qOpenProcessUrl", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = engineUser(data, call);
                Process p = data.process(call.require("pdid"));
                if (p == null) throw new Reply.Failure("流程不存在：" + call.param("pdid"));
                if (!p.roles.isEmpty() && Collections.disjoint(p.roles, u.roles)) {
                    throw new Reply.Failure("3", "您没有发起“" + p.pdlabel + "”的权限");
                }
                JsonObject process = new JsonObject();
                process.addProperty("url", call.baseUrl() + ENGINE + "/mobile/newProcess.do");
                process.addProperty("param", "pdid=" + enc(p.pdid) + "&__usersession_uuid=" + enc(call.param("uuid"))
                        + "&json=" + enc(DocumentApi.orEmpty(call.param("json"))));
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("process", process);
                return Reply.json(answer);
            }
        });

        // Form: appid, entrance, json ({"page":...}), uuid, password, userid, url. data = the page's address.
        server.secure("/moas/secure/qOpenJSPUrl", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                engineUser(data, call);
                String json = call.require("json");
                String page;
                try {
                    page = new com.google.gson.JsonParser().parse(json).getAsJsonObject().get("page").getAsString();
                } catch (RuntimeException e) {
                    throw new Reply.Failure("参数不正确：" + json);
                }
                if (data.page(page) == null) throw new Reply.Failure("页面不存在：" + page);
                return Reply.ok(call.baseUrl() + ENGINE + "/mobile/jsp.do?entrance=" + enc(call.require("entrance"))
                        + "&page=" + enc(page) + "&__usersession_uuid=" + enc(call.param("uuid")));
            }
        });

        // Form: appid, userid, entranceid, tid, password, uuid, url. Claims the to-do for the user; data = its page.
        server.secure("/moas/secure/qTodoProcessUrl", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = engineUser(data, call);
                synchronized (data) {
                    Work w = todoOf(data, u, call.require("tid"));
                    w.assignee = u.empno;
                }
                return Reply.ok(call.baseUrl() + ENGINE + "/mobile/todo.do?tid=" + enc(call.param("tid"))
                        + "&__usersession_uuid=" + enc(call.param("uuid")));
            }
        });

        // Form: pdid ("_all" = every process), appid, page, num. Answer: {..., list:[to-do]}, newest first.
        server.secure("/moas/secure/getMWorklistByPdid", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String pdid = call.require("pdid");
                String appid = DocumentApi.orEmpty(call.param("appid"));
                JsonArray list = new JsonArray();
                synchronized (data) {
                    List<Work> todos = new ArrayList<>();
                    for (Work w : todos(data, call.user())) {
                        Process p = data.process(w.pdid);
                        if (("_all".equals(pdid) || pdid.equals(w.pdid)) && (appid.isEmpty() || appid.equals(p.appid))) {
                            todos.add(w);
                        }
                    }
                    for (Work w : DocumentApi.page(todos, call, "page", "num", 20)) {
                        Process p = data.process(w.pdid);
                        Store.User applicant = store.user(w.applicant);
                        JsonObject o = new JsonObject();
                        o.addProperty("tid", w.tid);
                        o.addProperty("appid", p.appid);
                        o.addProperty("appname", p.pdlabel);
                        o.addProperty("entranceid", w.entranceid);
                        o.addProperty("tlabel", w.bt);
                        o.addProperty("tlsj", "申请人：" + (applicant == null ? w.applicant : applicant.empname));
                        o.addProperty("task_create_time", w.sqsj);
                        o.addProperty("isassigned", w.assignee != null);
                        o.addProperty("canunclaimtask", w.assignee != null && w.candidates.size() > 1 ? "1" : "0");
                        o.addProperty("new_m_url", "");
                        list.add(o);
                    }
                }
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("list", list);
                return Reply.json(answer);
            }
        });

        // Form: appid. data.pdds: the user's to-dos counted per process.
        server.secure("/moas/secure/getMWorklistGroupsByPD", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String appid = DocumentApi.orEmpty(call.param("appid"));
                Map<String, Integer> counts = new LinkedHashMap<>();
                synchronized (data) {
                    for (Work w : todos(data, call.user())) {
                        if (appid.isEmpty() || appid.equals(data.process(w.pdid).appid)) {
                            counts.put(w.pdid, counts.containsKey(w.pdid) ? counts.get(w.pdid) + 1 : 1);
                        }
                    }
                    JsonArray pdds = new JsonArray();
                    for (Map.Entry<String, Integer> e : counts.entrySet()) {
                        Process p = data.process(e.getKey());
                        JsonObject o = new JsonObject();
                        o.addProperty("appid", p.appid);
                        o.addProperty("pdid", p.pdid);
                        o.addProperty("pdlabel", p.pdlabel);
                        o.addProperty("countsum", e.getValue());
                        pdds.add(o);
                    }
                    JsonObject d = new JsonObject();
                    d.add("pdds", pdds);
                    return Reply.ok(d);
                }
            }
        });

        // Form: tid. 退领: a to-do the user has claimed goes back to all its approvers.
        server.secure("/moas/secure/unClaimTask", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Work w = todoOf(data, call.user(), call.require("tid"));
                    if (!call.user().empno.equals(w.assignee)) throw new Reply.Failure("该待办未由您签领");
                    if (w.candidates.size() < 2) throw new Reply.Failure("该待办不能退领");
                    w.assignee = null;
                }
                return Reply.ok();
            }
        });

        // Form: tid. The to-do's reminder is read (sdtsw, dongying).
        server.secure("/moas/secure/updateRemindStatusOnclickDbsx", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    todoOf(data, call.user(), call.require("tid")).reminded = true;
                }
                return Reply.ok();
            }
        });

        // Form: type ("1" running, "2" ended), page, num. data: the works the user applied for, newest first.
        server.secure("/moas/secure/qWorkFlow", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String type = call.require("type");
                if (!"1".equals(type) && !"2".equals(type)) throw new Reply.Failure("类型不正确：" + type);
                JsonArray list = new JsonArray();
                synchronized (data) {
                    List<Work> mine = new ArrayList<>();
                    for (Work w : newestFirst(data.works)) {
                        if (w.receipt == null && w.applicant.equals(call.user().empno) && "doing".equals(w.state) == "1".equals(type)) {
                            mine.add(w);
                        }
                    }
                    for (Work w : DocumentApi.page(mine, call, "page", "num", 20)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("piid", w.piid);
                        o.addProperty("title", w.bt);
                        o.addProperty("pdlabel", data.process(w.pdid).pdlabel);
                        o.addProperty("kssj", w.sqsj);
                        o.addProperty("jssj", DocumentApi.orEmpty(w.jssj));
                        o.addProperty("zt", status(w));
                        list.add(o);
                    }
                }
                return Reply.ok(list);
            }
        });

        // 申请记录: form nd (year), page, num. data: the user's applications of that kind applied for in that
        // year, newest first; cancelled ones are left out.
        for (final String record : new String[]{"qNormalLeave", "qAnnualLeave", "qEvection", "qCar", "qStamp",
                "qExpenses", "qStuff"}) {
            server.secure("/moas/secure/" + record, new StubServer.Handler() {
                @Override
                public Reply handle(Call call) {
                    String year = call.require("nd");
                    JsonArray list = new JsonArray();
                    synchronized (data) {
                        List<Work> mine = new ArrayList<>();
                        for (Work w : newestFirst(data.works)) {
                            if (w.applicant.equals(call.user().empno) && record.equals(data.process(w.pdid).record)
                                    && w.sqsj.startsWith(year) && !"cancelled".equals(w.state)) {
                                mine.add(w);
                            }
                        }
                        for (Work w : DocumentApi.page(mine, call, "page", "num", 10)) {
                            JsonObject o = new JsonObject();
                            o.addProperty("lsh", w.piid);
                            o.addProperty("ccsqlsh", w.piid);
                            o.addProperty("bt", w.bt);
                            o.addProperty("ccd", DocumentApi.orEmpty(w.ccd));
                            o.addProperty("qsrq", DocumentApi.orEmpty(w.qsrq));
                            o.addProperty("zzrq", DocumentApi.orEmpty(w.zzrq));
                            o.addProperty("qssj", DocumentApi.orEmpty(w.qsrq));
                            o.addProperty("jhjssj", DocumentApi.orEmpty(w.zzrq));
                            o.addProperty("sqsj", w.sqsj);
                            o.addProperty("zt_content", status(w));
                            o.addProperty("xjts_content", status(w));
                            list.add(o);
                        }
                    }
                    return Reply.ok(list);
                }
            });
        }

        // Form: ccsqlsh. Cancels the user's own travel application while it is not yet approved.
        server.secure("/moas/secure/ccwhQxcc", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Work w = data.work(call.require("ccsqlsh"));
                    if (w == null || !w.applicant.equals(call.user().empno) || !"qEvection".equals(data.process(w.pdid).record)) {
                        throw new Reply.Failure("出差申请不存在");
                    }
                    if (!"doing".equals(w.state)) throw new Reply.Failure("该出差申请" + status(w) + "，不能取消");
                    w.state = "cancelled";
                    w.jssj = now();
                    w.candidates.clear();
                    w.assignee = null;
                }
                return Reply.ok();
            }
        });

        // ---- the engine's pages (the session comes as __usersession_uuid) ----

        // POSTed by the WebView with the param of qOpenProcessUrl: the application form of the process.
        server.route("/" + ENGINE + "/mobile/newProcess.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                pageUser(store, data, call);
                Process p = data.process(call.require("pdid"));
                if (p == null) throw new Reply.Failure("流程不存在");
                // What the app hands the process: {"laid": the leave to extend or end} or {"rq": the day appealed}.
                String laid = arg(call.param("json"), "laid");
                String rq = arg(call.param("json"), "rq");
                StringBuilder h = head(p.pdlabel);
                h.append("<form method=\"post\" action=\"submitProcess.do\">")
                        .append(hidden("pdid", p.pdid)).append(hidden("__usersession_uuid", call.param("__usersession_uuid")))
                        .append(hidden("json", call.param("json")))
                        .append("<p>标题 <input name=\"bt\"></p>");
                if (!laid.isEmpty()) h.append(hidden("laid", laid)).append("<p>请假编号 ").append(esc(laid)).append("</p>");
                if ("qEvection".equals(p.record)) h.append("<p>出差地 <input name=\"ccd\"></p>");
                if (BOOK_ROOM.equals(p.pdid) || CHANGE_ROOM.equals(p.pdid)) {
                    h.append("<p>会议日期 <input type=\"date\" name=\"qsrq\"></p><p>开始时间 <input type=\"time\" name=\"kssj\"></p>")
                            .append("<p>结束时间 <input type=\"time\" name=\"jssj\"></p>");
                } else {
                    h.append("<p>开始日期 <input type=\"date\" name=\"qsrq\" value=\"").append(esc(rq))
                            .append("\"></p><p>结束日期 <input type=\"date\" name=\"zzrq\"></p>");
                }
                h.append("<p>事由 <textarea name=\"reason\"></textarea></p>")
                        .append("<p><button type=\"submit\">提交</button> <button type=\"button\" onclick=\"" + CLOSE + "\">关闭</button></p>")
                        .append("</form>");
                return html(h);
            }
        });

        // The form's submission: starts a work waiting for the process's approvers; the page then closes its screen (CLOSE).
        server.route("/" + ENGINE + "/mobile/submitProcess.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = pageUser(store, data, call);
                String bt = call.require("bt");
                Work w = new Work();
                synchronized (data) {
                    Process p = data.process(call.require("pdid"));
                    if (p == null) throw new Reply.Failure("流程不存在");
                    if (!p.roles.isEmpty() && Collections.disjoint(p.roles, u.roles)) {
                        throw new Reply.Failure("3", "您没有发起“" + p.pdlabel + "”的权限");
                    }
                    // The room booking processes book the room of json's roomno, or change json's booking sqid.
                    if (BOOK_ROOM.equals(p.pdid)) {
                        w.sqid = meetings.book(u, jsonParam(call, "roomno"), bt, call.param("qsrq"), call.param("kssj"), call.param("jssj"));
                    } else if (CHANGE_ROOM.equals(p.pdid)) {
                        w.sqid = jsonParam(call, "sqid");
                        meetings.change(u, w.sqid, bt, call.param("qsrq"), call.param("kssj"), call.param("jssj"));
                    }
                    int n = data.works.size() + 1;
                    String stamp = new SimpleDateFormat("yyyyMM").format(new Date());
                    w.piid = String.format("PI%s%04d", stamp, n);
                    w.tid = String.format("TK%s%04d", stamp, n);
                    w.pdid = p.pdid;
                    w.applicant = u.empno;
                    w.bt = bt;
                    w.ccd = call.param("ccd");
                    w.laid = call.param("laid");
                    w.qsrq = DocumentApi.orEmpty(call.param("qsrq"));
                    w.zzrq = DocumentApi.orEmpty(call.param("zzrq"));
                    w.reason = DocumentApi.orEmpty(call.param("reason"));
                    w.sqsj = now();
                    w.state = "doing";
                    w.entranceid = p.pdid + "_sp";
                    for (String a : p.approvers) {
                        if (!a.equals(u.empno)) w.candidates.add(a);
                    }
                    data.works.add(w);
                }
                return html(head("提交成功").append("<p>").append(esc(w.bt)).append(" 已提交，流水号 ").append(w.piid)
                        .append("</p><script>" + CLOSE + "</script>"));
            }
        });

        // A to-do's page: the application, its attachment (edited online as PDF) and the approver's buttons.
        server.route("/" + ENGINE + "/mobile/todo.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = pageUser(store, data, call);
                StringBuilder h;
                synchronized (data) {
                    Work w = todoOf(data, u, call.require("tid"));
                    Store.User applicant = store.user(w.applicant);
                    h = head(data.process(w.pdid).pdlabel);
                    h.append("<p>").append(esc(w.bt)).append("</p><p>申请人：")
                            .append(esc(applicant == null ? w.applicant : applicant.empname)).append("</p><p>")
                            .append(esc(w.qsrq)).append(w.zzrq == null || w.zzrq.isEmpty() ? "" : " 至 " + esc(w.zzrq))
                            .append("</p><p>事由：").append(esc(w.reason)).append("</p>");
                    if (w.laid != null) h.append("<p>请假编号：").append(esc(w.laid)).append("</p>");
                    if (w.attachment != null) {
                        // The app saves a download under the fname of its URL.
                        String url = call.baseUrl() + ENGINE + "/mobile/file.do?tid=" + enc(w.tid) + "&fname=" + enc(w.tid) + ".pdf";
                        h.append("<p>附件：<a href=\"javascript:void(0)\" onclick=\"webBack.editOnlinePdf('").append(url)
                                .append("','").append(esc(w.attachment)).append("')\">").append(esc(w.attachment)).append("</a></p>")
                                .append("<script>function editOnlineCallbackFn(){location.reload();}</script>");
                    }
                    h.append("<form method=\"post\" action=\"handle.do\">").append(hidden("tid", w.tid))
                            .append(hidden("__usersession_uuid", call.param("__usersession_uuid")))
                            .append("<p>意见 <textarea name=\"opinion\"></textarea></p>")
                            .append("<p><button name=\"action\" value=\"agree\">同意</button> ")
                            .append("<button name=\"action\" value=\"back\">退回</button></p></form>");
                }
                return html(h);
            }
        });

        // Form: tid, action (agree / back), opinion. Ends the work; the page then closes its screen (CLOSE).
        server.route("/" + ENGINE + "/mobile/handle.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = pageUser(store, data, call);
                String action = call.require("action");
                if (!"agree".equals(action) && !"back".equals(action)) throw new Reply.Failure("操作不正确：" + action);
                synchronized (data) {
                    Work w = todoOf(data, u, call.require("tid"));
                    if (w.assignee != null && !w.assignee.equals(u.empno)) throw new Reply.Failure("该待办已由他人签领");
                    // What the approval decides takes effect: an agreed 续假 or 销假 on its leave, a booking's on its room.
                    if ("agree".equals(action) && (EXTEND_LEAVE.equals(w.pdid) || END_LEAVE.equals(w.pdid))) {
                        attendance.approved(w.laid, w.zzrq, END_LEAVE.equals(w.pdid));
                    } else if (w.sqid != null) {
                        meetings.decided(w.sqid, CHANGE_ROOM.equals(w.pdid), "agree".equals(action));
                    }
                    w.state = "agree".equals(action) ? "done" : "back";
                    w.assignee = u.empno;
                    w.opinion = DocumentApi.orEmpty(call.param("opinion"));
                    w.jssj = now();
                    w.candidates.clear();
                    if (w.receipt != null) {
                        synchronized (documents) {
                            w.receipt.state = "yb";
                            w.receipt.jbsj = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        }
                    }
                    return html(head("办理完成").append("<p>").append(esc(w.bt)).append("：").append(status(w))
                            .append("</p><script>" + CLOSE + "</script>"));
                }
            }
        });

        // The worksheet of a process instance (entryid goMProcess, piid): what it is and where each of its tasks stands.
        for (String path : new String[]{"/" + ENGINE, "/" + ENGINE + "/"}) {
            server.route(path, new StubServer.Handler() {
                @Override
                public Reply handle(Call call) {
                    pageUser(store, data, call);
                    if (!"goMProcess".equals(call.param("entryid"))) throw new Reply.Failure("入口不正确：" + call.param("entryid"));
                    String piid = call.require("piid");
                    StringBuilder h = null;
                    synchronized (data) {
                        for (Work w : data.works) {
                            if (!w.piid.equals(piid)) continue;
                            if (h == null) {
                                h = head(data.process(w.pdid).pdlabel).append("<p>").append(esc(w.bt)).append("</p><p>申请人：")
                                        .append(esc(name(store, w.applicant))).append("</p>");
                            }
                            List<String> handlers = new ArrayList<>();
                            for (String c : w.assignee != null ? Collections.singletonList(w.assignee) : w.candidates) {
                                handlers.add(name(store, c));
                            }
                            h.append("<p>").append(esc(String.join("、", handlers))).append("：").append(status(w)).append("</p>");
                        }
                    }
                    if (h == null) throw new Reply.Failure("流程不存在：" + piid);
                    return html(h);
                }
            });
        }

        // The attachment of a to-do, as a PDF.
        server.route("/" + ENGINE + "/mobile/file.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String name;
                synchronized (data) {
                    Work w = data.workByTid(call.require("tid"));
                    if (w == null || w.attachment == null) throw new Reply.Failure("附件不存在");
                    name = w.attachment;
                }
                return Reply.bytes("application/pdf", pdf(name));
            }
        });

        // A back-office page: its title and text, for the signed-on user.
        server.route("/" + ENGINE + "/mobile/jsp.do", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = pageUser(store, data, call);
                Page page = data.page(call.require("page"));
                if (page == null) throw new Reply.Failure("页面不存在");
                StubServer.PageWriter writer = server.page(page.page);
                String content = writer != null ? writer.write(u) : page.pdid != null ? applications(data, u, page) : page.content;
                StringBuilder h = head(page.title).append("<p>").append(esc(u.empname)).append("</p>");
                for (String line : content.split("\n")) h.append("<p>").append(esc(line)).append("</p>");
                return html(h);
            }
        });
    }

    // ---- rules ----

    /** A page of the user's applications of page.pdid, newest first (its seed content when there are none). */
    private static String applications(Data data, Store.User u, Page page) {
        StringBuilder sb = new StringBuilder();
        synchronized (data) {
            for (Work w : newestFirst(data.works)) {
                if (!w.applicant.equals(u.empno) || !page.pdid.equals(w.pdid)) continue;
                if (sb.length() > 0) sb.append('\n');
                sb.append(DocumentApi.orEmpty(w.qsrq)).append(' ').append(w.bt).append("：").append(status(w));
            }
        }
        return sb.length() == 0 ? page.content : sb.toString();
    }

    /** A string member of the json object the app sends, "" when absent or not an object. */
    private static String arg(String json, String name) {
        try {
            com.google.gson.JsonElement e = new com.google.gson.JsonParser().parse(DocumentApi.orEmpty(json)).getAsJsonObject().get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    static final String BOOK_ROOM = "GaHyssqByRoom";
    static final String CHANGE_ROOM = "GaHyssqxg";
    static final String EXTEND_LEAVE = "GaXujsq";
    static final String END_LEAVE = "GaXjsq";
    /** The process of a document's handling (公文办理), for the works of its receipts. */
    static final String DOCUMENT = "GaGwbl";

    /** The to-do of a receipt: the document's title, drafter and text (its first 正文 file), for the receipt's user. */
    private static Work receiptWork(Store store, DocumentApi.Data documents, DocumentApi.Receipt r) {
        DocumentApi.OfficialDoc d = documents.doc(r.gwid);
        Work w = new Work();
        w.piid = r.piid;
        w.tid = r.tid;
        w.pdid = DOCUMENT;
        w.applicant = d.ngrxm;
        for (Store.User u : store.users()) {
            if (u.empname.equals(d.ngrxm)) w.applicant = u.empno;
        }
        w.bt = d.bt;
        w.reason = DocumentApi.orEmpty(d.bz);
        w.qsrq = "";
        w.sqsj = r.jssj.replaceAll("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d).*", "$1-$2-$3 $4:$5");
        w.state = "doing";
        w.entranceid = r.entranceid;
        w.candidates.add(r.empno);
        if (!d.zw.isEmpty() && documents.file(d.zw.get(0)) != null) w.attachment = documents.file(d.zw.get(0)).filename;
        w.receipt = r;
        return w;
    }

    private static String name(Store store, String empno) {
        Store.User u = store.user(empno);
        return u == null ? empno : u.empname;
    }

    /** A field of the json the app passed to the process's form. */
    private static String jsonParam(Call call, String key) {
        try {
            return new com.google.gson.JsonParser().parse(call.require("json")).getAsJsonObject().get(key).getAsString();
        } catch (RuntimeException e) {
            throw new Reply.Failure("参数不正确：" + call.param("json"));
        }
    }

    /** The user of the engine session uuid sent to moas, which must be the TOKEN's user. */
    private static Store.User engineUser(Data data, Call call) {
        String[] s;
        synchronized (data) {
            s = data.sessions.get(DocumentApi.orEmpty(call.param("uuid")));
        }
        if (s == null || !s[0].equals(call.user().empno)) throw new Reply.Failure("工作流会话已失效，请重新打开");
        return call.user();
    }

    /** The user of a page request: its __usersession_uuid, else the session of its JSESSIONID cookie. */
    private static Store.User pageUser(Store store, Data data, Call call) {
        String uuid = DocumentApi.orEmpty(call.param("__usersession_uuid"));
        String jsession = call.cookie("JSESSIONID");
        synchronized (data) {
            for (Map.Entry<String, String[]> e : data.sessions.entrySet()) {
                if (e.getKey().equals(uuid) || e.getValue()[1].equals(jsession)) {
                    return store.user(e.getValue()[0]);
                }
            }
        }
        throw new Reply.Failure("会话已失效，请重新登录");
    }

    /** The user's to-dos: running works claimed by the user, or unclaimed with the user among the approvers. */
    private static List<Work> todos(Data data, Store.User u) {
        List<Work> out = new ArrayList<>();
        for (Work w : newestFirst(data.works)) {
            if ("doing".equals(w.state) && (u.empno.equals(w.assignee)
                    || w.assignee == null && w.candidates.contains(u.empno))) {
                out.add(w);
            }
        }
        return out;
    }

    private static Work todoOf(Data data, Store.User u, String tid) {
        for (Work w : todos(data, u)) {
            if (w.tid.equals(tid)) return w;
        }
        throw new Reply.Failure("待办不存在或已办理");
    }

    private static List<Work> newestFirst(List<Work> works) {
        List<Work> sorted = new ArrayList<>(works);
        Collections.sort(sorted, new Comparator<Work>() {
            @Override
            public int compare(Work a, Work b) {
                return b.sqsj.compareTo(a.sqsj);
            }
        });
        return sorted;
    }

    private static String status(Work w) {
        switch (w.state) {
            case "done":
                return "已通过";
            case "back":
                return "已退回";
            case "cancelled":
                return "已取消";
            default:
                return "审批中";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- pages ----

    private static StringBuilder head(String title) {
        return new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>").append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>");
    }

    private static Reply html(StringBuilder h) {
        return Reply.bytes("text/html;charset=UTF-8", h.append("</body></html>").toString().getBytes(UTF8));
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF that shows the file's name (ASCII only in its text). */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[^\\x20-\\x7e]", "").replace("(", "").replace(")", "");
        String stream = "BT /F1 18 Tf 72 720 Td (" + (text.isEmpty() ? "attachment" : text) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(Charset.forName("ISO-8859-1"));
    }

    // ---- the seed's shape (Gson names = field names) ----

    static final class Data {
        List<Process> processes = new ArrayList<>();
        List<Page> pages = new ArrayList<>();
        List<Work> works = new ArrayList<>();
        /** Engine sessions: uuid -> {empno, JSESSIONID}. */
        transient Map<String, String[]> sessions = new LinkedHashMap<>();

        Process process(String pdid) {
            for (Process p : processes) {
                if (p.pdid.equals(pdid)) return p;
            }
            return null;
        }

        Page page(String page) {
            for (Page p : pages) {
                if (p.page.equals(page)) return p;
            }
            return null;
        }

        Work work(String piid) {
            for (Work w : works) {
                if (w.piid.equals(piid)) return w;
            }
            return null;
        }

        Work workByTid(String tid) {
            for (Work w : works) {
                if (w.tid.equals(tid)) return w;
            }
            return null;
        }
    }

    static final class Process {
        String pdid;
        String appid;
        String pdlabel;
        /** The 申请记录 list (its moas path) the applications of this process appear in, "" for none. */
        String record;
        /** Employee numbers that handle an application. */
        List<String> approvers = new ArrayList<>();
        /** Roles one of which the applicant needs; empty = everyone. */
        List<String> roles = new ArrayList<>();
    }

    static final class Page {
        String page;
        String title;
        String content;
        /** Set on a page that lists the user's applications of this process (content: the text when there are none). */
        String pdid;
    }

    static final class Work {
        String piid;
        String tid;
        String pdid;
        String applicant;
        String bt;
        String ccd;
        /** The leave a 续假 or 销假 application is about. */
        String laid;
        /** The meeting room booking a room booking process booked or changed. */
        String sqid;
        String qsrq;
        String zzrq;
        String reason;
        String sqsj;
        /** doing, done, back, cancelled. */
        String state;
        List<String> candidates = new ArrayList<>();
        String assignee;
        String jssj;
        String entranceid;
        String attachment;
        String opinion;
        boolean reminded;
        /** The document receipt this to-do handles, if any. */
        transient DocumentApi.Receipt receipt;
    }
}
