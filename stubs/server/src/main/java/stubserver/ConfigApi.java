// Stand-in for the office backend: init parameters, the UI configuration, common functions, badges, update check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ConfigApi {

    private ConfigApi() {
    }

    static void register(final StubServer server) {
        final Store store = server.store();

        // Called before login too, so it needs no session. The addresses are the ones the client used.
        server.route("/moas/common/system/getInitParas", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonObject data = new JsonObject();
                data.addProperty("openfire_url", call.hostName());
                data.addProperty("ws_url", server.wsUrl());
                data.addProperty("get_cookie_url", call.baseUrl() + "SmartGA_oa");
                data.addProperty("upload_url", call.baseUrl() + "SmartGA_oa");
                // No licence key is handed out: the seed's value (empty) is passed on as it is.
                String copyright = store.initPara("copyright");
                data.addProperty("copyright", copyright == null ? "" : copyright);
                return Reply.ok(data);
            }
        });

        // The list depends on who asks, so it needs the session although it sits under common/.
        // Answer: {"errorCode":"0","errorText":"","uiConfig":{tabList,segmentList,functionList,quickEntries}}.
        server.secure("/moas/common/system/getFunctionList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = call.user();
                List<Store.Function> functions = store.functions(u);
                Set<String> usedSegments = new LinkedHashSet<>();
                JsonArray functionList = new JsonArray();
                for (Store.Function f : functions) {
                    functionList.add(functionJson(f, f.sxh));
                    usedSegments.add(f.segid);
                }
                JsonArray segmentList = new JsonArray();
                for (Store.Segment s : store.segments()) {
                    if (!usedSegments.contains(s.segid)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("segid", s.segid);
                    o.addProperty("segname", s.segname);
                    o.addProperty("sxh", s.sxh);
                    o.addProperty("tabid", s.tabid);
                    segmentList.add(o);
                }
                JsonArray tabList = new JsonArray();
                for (Store.Tab t : store.tabs(u)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tabid", t.tabid);
                    o.addProperty("tabname", t.tabname);
                    o.addProperty("sxh", t.sxh);
                    tabList.add(o);
                }
                JsonArray quickEntries = new JsonArray();
                int i = 0;
                for (String fnid : store.quickEntries(u)) {
                    quickEntries.add(functionJson(store.function(fnid), ++i));
                }
                JsonObject uiConfig = new JsonObject();
                uiConfig.add("tabList", tabList);
                uiConfig.add("segmentList", segmentList);
                uiConfig.add("functionList", functionList);
                uiConfig.add("quickEntries", quickEntries);
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("uiConfig", uiConfig);
                return Reply.json(answer);
            }
        });

        server.secure("/moas/secure/qCommonUseFunctions", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray data = new JsonArray();
                int i = 0;
                for (String fnid : store.commonFunctions(call.user())) {
                    data.add(functionJson(store.function(fnid), ++i));
                }
                return Reply.ok(data);
            }
        });

        // Form: fnids = the common functions in order, comma separated ("" clears the list).
        server.secure("/moas/secure/saveCommonUseFunctions", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String fnids = call.param("fnids");
                if (fnids == null) throw new Reply.Failure("缺少参数：fnids");
                Set<String> allowed = store.functionIds(call.user());
                Set<String> list = new LinkedHashSet<>();
                for (String fnid : fnids.split(",")) {
                    fnid = fnid.trim();
                    if (fnid.isEmpty()) continue;
                    if (!allowed.contains(fnid)) throw new Reply.Failure("没有该功能的使用权限：" + fnid);
                    list.add(fnid);
                }
                store.saveCommonFunctions(call.user(), new ArrayList<>(list));
                return Reply.ok();
            }
        });

        // data: [{tabid, sl, child:[{fnid, sl}]}]; a function counts when an area registered a
        // BadgeCounter for it, a tab sums its functions (through their segments) and its own counter.
        // A tab the server counts nothing for is left out, so a count the app keeps itself stands.
        server.secure("/moas/secure/queryTabCount", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User u = call.user();
                List<Store.Function> functions = store.functions(u);
                JsonArray data = new JsonArray();
                for (Store.Tab t : store.tabs(u)) {
                    JsonArray child = new JsonArray();
                    int sum = 0;
                    for (Store.Function f : functions) {
                        Store.Segment s = store.segment(f.segid);
                        StubServer.BadgeCounter counter = server.badge(f.fnid);
                        if (s == null || counter == null || !t.tabid.equals(s.tabid)) continue;
                        int n = counter.count(u);
                        JsonObject o = new JsonObject();
                        o.addProperty("fnid", f.fnid);
                        o.addProperty("sl", n);
                        child.add(o);
                        sum += n;
                    }
                    StubServer.BadgeCounter own = server.badge(t.tabid);
                    if (own == null && child.size() == 0) continue;
                    if (own != null) sum += own.count(u);
                    JsonObject o = new JsonObject();
                    o.addProperty("tabid", t.tabid);
                    o.addProperty("sl", sum);
                    o.add("child", child);
                    data.add(o);
                }
                return Reply.ok(data);
            }
        });

        // Unread notices, for the notice function.
        server.badge("F09100", new StubServer.BadgeCounter() {
            @Override
            public int count(Store.User user) {
                return store.unreadNotices(user);
            }
        });

        // Form: module = app | dongyingOutSourceApp. data: the newest release of that module; the
        // app compares androidVersion with its versionCode.
        server.route("/moas/common/checkUpdate", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String module = call.require("module");
                Store.Release r = store.latestRelease(module);
                if (r == null) throw new Reply.Failure("没有该模块的版本信息：" + module);
                JsonObject data = new JsonObject();
                data.addProperty("androidVersion", r.androidVersion);
                data.addProperty("androidUrl", r.androidUrl.startsWith("http") ? r.androidUrl : call.baseUrl() + r.androidUrl);
                data.addProperty("androidDes", r.androidDes);
                data.addProperty("force", r.force);
                return Reply.ok(data);
            }
        });

        // The release files at their androidUrl: a small package file the server writes from the release
        // record (not an installable app).
        for (final Store.Release r : store.releases()) {
            if (r.androidUrl.startsWith("http")) continue;
            server.route("/" + r.androidUrl, new StubServer.Handler() {
                @Override
                public Reply handle(Call call) {
                    String text = "module=" + r.module + "\nandroidVersion=" + r.androidVersion + "\nandroidDes=" + r.androidDes + "\n";
                    return Reply.bytes("application/vnd.android.package-archive", text.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                            .header("Content-Disposition", "attachment; filename=\"" + r.androidUrl.substring(r.androidUrl.lastIndexOf('/') + 1) + "\"");
                }
            });
        }
    }

    /** A function row as the app's Function / CommonFunction / QuickEntry read it. */
    static JsonObject functionJson(Store.Function f, int sxh) {
        JsonObject o = new JsonObject();
        o.addProperty("fnid", f.fnid);
        o.addProperty("fnname", f.fnname);
        o.addProperty("sxh", sxh);
        o.addProperty("segid", f.segid);
        o.addProperty("appid", f.appid == null ? "" : f.appid);
        o.addProperty("pdid", f.pdid == null ? "" : f.pdid);
        return o;
    }
}
