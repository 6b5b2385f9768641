// Stand-in for the office backend: notices and announcements (通知公告): columns, lists, the notice page and who has read it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The notices are seed.json's (Store.Notice; read and written under the store's lock), the columns and the
 * attached files seed-documents.json's. The four calls sit under common/ and need no session; reading a notice
 * (noticeInfo) marks it read by the empno sent, and a list marks each row read or not (sfyd) for the user of
 * the TOKEN cookie when one comes along. Every user of the store is a reader of every notice.
 */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(StubServer server, final DocumentApi.Data data) {
        final Store store = server.store();

        // Answer: {"errorCode":"0","errorText":"","noticeTabList":[{code,content}]}.
        server.route("/moas/common/noticeColumn", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray list = new JsonArray();
                synchronized (data) {
                    for (DocumentApi.NoticeColumn c : data.noticeColumns) {
                        JsonObject o = new JsonObject();
                        o.addProperty("code", c.code);
                        o.addProperty("content", c.content);
                        list.add(o);
                    }
                }
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("noticeTabList", list);
                return Reply.json(answer);
            }
        });

        // Form: code (a column; "" = all), page, num. Answer: {..., "noticeList":[...]}, newest first.
        server.route("/moas/common/columnList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String code = DocumentApi.orEmpty(call.param("code"));
                Store.User reader = store.userForShortToken(call.cookie("TOKEN"));
                List<Store.Notice> notices = new ArrayList<>();
                for (Store.Notice n : sorted(store)) {
                    if (code.isEmpty() || code.equals(n.gglb)) notices.add(n);
                }
                JsonArray list = new JsonArray();
                for (Store.Notice n : DocumentApi.page(notices, call, "page", "num", 20)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ggbh", n.id);
                    o.addProperty("bt", n.title);
                    o.addProperty("fbsj", time(n.publishTime));
                    o.addProperty("gglb", n.gglb);
                    o.addProperty("zz", n.publisher);
                    o.addProperty("lx", n.lx);
                    o.addProperty("sffb", "1");
                    if (reader != null) {
                        synchronized (store) {
                            o.addProperty("sfyd", n.readBy.contains(reader.empno) ? "1" : "0");
                        }
                    }
                    list.add(o);
                }
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("noticeList", list);
                return Reply.json(answer);
            }
        });

        // Form: ggbh, lx, empno. data = the notice as an HTML page; its attachments call the page bridge
        // webBack.downloadFile(url). The empno's reader has read it from now on.
        server.route("/moas/common/noticeInfo", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.Notice n = notice(store, call.require("ggbh"));
                Store.User reader = store.user(DocumentApi.orEmpty(call.param("empno")));
                if (reader == null) throw new Reply.Failure("用户不存在");
                synchronized (store) {
                    if (!n.readBy.contains(reader.empno)) n.readBy.add(reader.empno);
                }
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
                html.append("<h3>").append(escape(n.title)).append("</h3><p>").append(escape(n.publisher))
                        .append("　").append(escape(n.publishTime)).append("</p>").append(n.content);
                synchronized (data) {
                    if (!n.attachments.isEmpty()) html.append("<p>附件：</p>");
                    for (String wjbh : n.attachments) {
                        DocumentApi.FileEntry f = data.file(wjbh);
                        if (f == null) continue;
                        html.append("<p><a href=\"javascript:void(0)\" onclick=\"webBack.downloadFile('")
                                .append(DocumentApi.downloadUrl(call, f)).append("')\">").append(escape(f.filename))
                                .append("</a></p>");
                    }
                }
                return Reply.ok(html.append("</body></html>").toString());
            }
        });

        // Form: ggbh, dqbz ("1" read, "0" not yet), page, pageSize. data: [{empname, ksmc, dwmc}].
        server.route("/moas/common/getTzggDqxx", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.Notice n = notice(store, call.require("ggbh"));
                String dqbz = call.require("dqbz");
                if (!"0".equals(dqbz) && !"1".equals(dqbz)) throw new Reply.Failure("阅读标志不正确：" + dqbz);
                List<Store.User> people = new ArrayList<>();
                synchronized (store) {
                    for (Store.User u : store.users()) {
                        if (n.readBy.contains(u.empno) == "1".equals(dqbz)) people.add(u);
                    }
                }
                JsonArray list = new JsonArray();
                for (Store.User u : DocumentApi.page(people, call, "page", "pageSize", 15)) {
                    Store.Department dept = store.department(u.dwbh);
                    Store.Department unit = store.department(store.orgnRoot(u.dwbh));
                    JsonObject o = new JsonObject();
                    o.addProperty("empname", u.empname);
                    o.addProperty("ksmc", dept == null ? "" : dept.orgname);
                    o.addProperty("dwmc", unit == null ? "" : unit.orgname);
                    list.add(o);
                }
                return Reply.ok(list);
            }
        });
    }

    private static Store.Notice notice(Store store, String ggbh) {
        for (Store.Notice n : store.notices()) {
            if (n.id.equals(ggbh)) return n;
        }
        throw new Reply.Failure("该通知不存在或已撤销");
    }

    private static List<Store.Notice> sorted(Store store) {
        List<Store.Notice> list = store.notices();
        Collections.sort(list, new Comparator<Store.Notice>() {
            @Override
            public int compare(Store.Notice a, Store.Notice b) {
                return b.publishTime.compareTo(a.publishTime);
            }
        });
        return list;
    }

    /** "2024-06-03 09:00" as the app reads server times: "20240603090000". */
    private static String time(String publishTime) {
        String digits = publishTime.replaceAll("\\D", "");
        return (digits + "00000000000000").substring(0, 14);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
