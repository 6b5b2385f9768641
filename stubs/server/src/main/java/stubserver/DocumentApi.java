// Stand-in for the office backend: the document library (资料库), collections (收藏), file downloads and official documents (公文).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Data comes from seed-documents.json (its own store, locked on that object). Folders form a tree under nodeno
 * "" (the root); each user has one collection folder "<empno>_wsc". Every file is served by
 * common/zlk/download?wjbh=..&fname=.. (no session, as the app's downloads send no cookie); the app takes the
 * local file name from fname. Official documents reach a user through receipts (公文接收, gwjsid) in one of
 * the states db (待办), zb (在办) or yb (已办); a receipt with csrname was copied (抄送) to its user.
 * Times are yyyyMMddHHmmss, as the app's DateUtils reads them.
 */
final class DocumentApi {

    static final String DOWNLOAD_PATH = "moas/common/zlk/download";
    private static final String WSC = "_wsc";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] JJCD = {"", "普通", "平急", "加急", "特急"};

    private DocumentApi() {
    }

    static Data register(StubServer server) {
        final Data data = Store.read("seed-documents.json", Data.class);

        // Folders under nodeno ("" = the top); have_child_org "0" marks a folder that holds files only.
        server.secure("/moas/secure/getFilesChild", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String nodeno = orEmpty(call.param("nodeno"));
                synchronized (data) {
                    if (!nodeno.isEmpty() && data.folder(nodeno) == null) throw new Reply.Failure("目录不存在：" + nodeno);
                    JsonArray list = new JsonArray();
                    for (Folder f : data.children(nodeno)) {
                        list.add(folderJson(f.nodeno, f.nodename, data.children(f.nodeno).isEmpty() ? "0" : "1"));
                    }
                    return Reply.ok(list);
                }
            }
        });

        server.secure("/moas/secure/getFilesChildWSC", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray list = new JsonArray();
                list.add(folderJson(call.user().empno + WSC, "我的收藏", "0"));
                return Reply.ok(list);
            }
        });

        // Files of one folder, or the caller's collections for "<empno>_wsc" (with sclsh), newest first.
        server.secure("/moas/secure/getNodeFiles", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String nodeno = call.require("nodeno");
                synchronized (data) {
                    JsonArray list = new JsonArray();
                    if (nodeno.endsWith(WSC)) {
                        for (Collected c : page(data.collectionsOf(ownWsc(call, nodeno)), call, "page", "num", 10)) {
                            list.add(collectedJson(data, c, call));
                        }
                    } else {
                        if (data.folder(nodeno) == null) throw new Reply.Failure("目录不存在：" + nodeno);
                        for (FileEntry f : page(data.filesIn(nodeno), call, "page", "num", 10)) {
                            JsonObject o = fileJson(f, call);
                            o.addProperty("sclsh", "");
                            list.add(o);
                        }
                    }
                    return Reply.ok(list);
                }
            }
        });

        // Gaoxin's one-level listing: folders (type "floder"; at the top also the caller's collection folder)
        // first, then files (type "file"), paged together; rowno counts from 1 over the whole listing.
        server.secure("/moas/secure/getFileFolderChild", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String nodeno = orEmpty(call.param("nodeno"));
                synchronized (data) {
                    List<JsonObject> all = new ArrayList<>();
                    if (nodeno.endsWith(WSC)) {
                        for (Collected c : data.collectionsOf(ownWsc(call, nodeno))) {
                            JsonObject o = collectedJson(data, c, call);
                            o.addProperty("type", "file");
                            // The collection is cancelled by this number (DocumentGaoxinActivity sends wjbh as sclsh).
                            o.addProperty("wjbh", c.wjbh != null ? c.wjbh : c.sclsh);
                            all.add(o);
                        }
                    } else {
                        if (!nodeno.isEmpty() && data.folder(nodeno) == null) throw new Reply.Failure("目录不存在：" + nodeno);
                        if (nodeno.isEmpty()) {
                            JsonObject o = folderJson(call.user().empno + WSC, "我的收藏", "0");
                            o.addProperty("type", "floder");
                            all.add(o);
                        }
                        for (Folder f : data.children(nodeno)) {
                            JsonObject o = folderJson(f.nodeno, f.nodename, data.children(f.nodeno).isEmpty() ? "0" : "1");
                            o.addProperty("type", "floder");
                            all.add(o);
                        }
                        for (FileEntry f : data.filesIn(nodeno)) {
                            JsonObject o = fileJson(f, call);
                            o.addProperty("type", "file");
                            all.add(o);
                        }
                    }
                    for (int i = 0; i < all.size(); i++) all.get(i).addProperty("rowno", String.valueOf(i + 1));
                    JsonArray list = new JsonArray();
                    for (JsonObject o : page(all, call, "page", "num", 10)) list.add(o);
                    return Reply.ok(list);
                }
            }
        });

        // fileUrl: a download URL, or "wjbh=<file number>" (chat). A file of the store is kept by its number,
        // anything else by its URL; the same file is kept once per user. data = the new sclsh.
        server.secure("/moas/secure/collectFile", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String fileUrl = call.require("fileUrl").trim();
                String wjbh = queryValue(fileUrl, "wjbh");
                String empno = call.user().empno;
                synchronized (data) {
                    Collected c = new Collected();
                    c.empno = empno;
                    if (wjbh != null) {
                        if (data.file(wjbh) == null) throw new Reply.Failure("文件不存在：" + wjbh);
                        c.wjbh = wjbh;
                    } else {
                        c.url = fileUrl;
                    }
                    for (Collected old : data.collectionsOf(empno)) {
                        if (wjbh != null ? wjbh.equals(old.wjbh) : fileUrl.equals(old.url)) {
                            throw new Reply.Failure("该文件已收藏");
                        }
                    }
                    c.sclsh = "SC" + String.format("%04d", ++data.lastSclsh);
                    c.sctime = now();
                    data.collections.add(c);
                    return Reply.ok(c.sclsh);
                }
            }
        });

        // sclsh: the collection number, or (gaoxin) the collected file's number; only the caller's own.
        server.secure("/moas/secure/doNotCollection", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String sclsh = call.require("sclsh");
                synchronized (data) {
                    for (Collected c : data.collectionsOf(call.user().empno)) {
                        if (sclsh.equals(c.sclsh) || sclsh.equals(c.wjbh)) {
                            data.collections.remove(c);
                            return Reply.ok();
                        }
                    }
                    throw new Reply.Failure("收藏不存在或已取消");
                }
            }
        });

        server.route("/" + DOWNLOAD_PATH, new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String wjbh = call.require("wjbh");
                FileEntry f;
                synchronized (data) {
                    f = data.file(wjbh);
                }
                if (f == null) return Reply.status(404, "404", "文件不存在：" + wjbh);
                String type = f.filename.endsWith(".pdf") ? "application/pdf" : "text/plain;charset=UTF-8";
                String ext = f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.')) : "";
                return Reply.bytes(type, content(f)).header("Content-Disposition", "attachment; filename=\"" + f.wjbh + ext + "\"");
            }
        });

        registerOfficial(server, data);
        NoticeApi.register(server, data);
        return data;
    }

    // ---- official documents ----

    private static void registerOfficial(StubServer server, final Data data) {
        server.secure("/moas/secure/qOfficialDocTabs", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray list = new JsonArray();
                synchronized (data) {
                    for (OfficialTab t : data.officialTabs) {
                        JsonObject o = new JsonObject();
                        o.addProperty("type", t.type);
                        o.addProperty("cxfw", t.cxfw);
                        list.add(o);
                    }
                }
                return Reply.ok(list);
            }
        });

        // cxfw: dbgw/zbgw/wobanli(=wdbjgw)/csgw are the caller's receipts (待办/在办/已办/抄送); qjgw all documents,
        // bjgw the finished ones. Filters (blank = any): bt (title contains), bjbz, jjcd, sfcb (urged or not),
        // qsrq..zzrq (yyyyMMdd, on the send date). px "jbsj" orders by the caller's handling time, else by send
        // time, newest first. One row carries the fields of every list the app reads it as.
        server.secure("/moas/secure/qOfficialDocList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String cxfw = call.require("cxfw");
                final String empno = call.user().empno;
                synchronized (data) {
                    List<JsonObject> all = new ArrayList<>();
                    switch (cxfw) {
                        case "dbgw":
                        case "zbgw":
                        case "wobanli":
                        case "wdbjgw":
                        case "csgw":
                            String state = "dbgw".equals(cxfw) ? "db" : "zbgw".equals(cxfw) ? "zb" : "yb";
                            for (Receipt r : data.receipts) {
                                boolean in = "csgw".equals(cxfw) ? !isBlank(r.csrname) : r.state.equals(state);
                                OfficialDoc d = data.doc(r.gwid);
                                if (r.empno.equals(empno) && in && matches(call, d, r, data)) all.add(docRow(d, r));
                            }
                            break;
                        case "qjgw":
                        case "bjgw":
                            for (OfficialDoc d : data.officialDocs) {
                                Receipt r = data.receiptFor(d.gwid, empno);
                                boolean in = "qjgw".equals(cxfw) || "1".equals(d.bjbz);
                                if (in && matches(call, d, r, data)) all.add(docRow(d, r));
                            }
                            break;
                        default:
                            throw new Reply.Failure("查询范围不正确：" + cxfw);
                    }
                    final String key = "jbsj".equals(call.param("px")) ? "jbsj" : "fwsj";
                    Collections.sort(all, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return str(b, key).compareTo(str(a, key));
                        }
                    });
                    JsonArray list = new JsonArray();
                    for (int i = 0; i < all.size(); i++) all.get(i).addProperty("rowno", String.valueOf(i + 1));
                    for (JsonObject o : page(all, call, "page", "num", 20)) list.add(o);
                    return Reply.ok(list);
                }
            }
        });

        // tabid gwxq: data{gwinfo, zwfj}; gwfj: data{fjds, smjds}; swdw: data[receiving units].
        server.secure("/moas/secure/qOfficialDocDetail", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String tabid = call.require("tabid");
                synchronized (data) {
                    OfficialDoc d = requireDoc(data, call.require("gwid"));
                    switch (tabid) {
                        case "gwxq": {
                            JsonObject info = new JsonObject();
                            info.addProperty("bt", d.bt);
                            info.addProperty("bz", d.bz);
                            info.addProperty("wh", d.wh);
                            info.addProperty("gwlx_content", d.gwlx_content);
                            info.addProperty("jjcd_content", jjcd(d.jjcd));
                            info.addProperty("mj_content", d.mj_content);
                            info.addProperty("ngdwmc", d.ngdwmc);
                            info.addProperty("ngrxm", d.ngrxm);
                            info.addProperty("zsdwmc", d.zsdwmc);
                            info.addProperty("csdwmc", d.csdwmc);
                            JsonObject o = new JsonObject();
                            o.add("gwinfo", info);
                            o.add("zwfj", attachments(data, d.zw, call));
                            return Reply.ok(o);
                        }
                        case "gwfj": {
                            JsonObject o = new JsonObject();
                            o.add("fjds", attachments(data, d.fj, call));
                            o.add("smjds", attachments(data, d.smj, call));
                            return Reply.ok(o);
                        }
                        case "swdw": {
                            JsonArray list = new JsonArray();
                            for (Unit u : d.swdw) {
                                JsonObject o = new JsonObject();
                                o.addProperty("dwmc", u.dwmc);
                                o.addProperty("jsr", u.jsr);
                                o.addProperty("jssj", u.jssj);
                                o.addProperty("bjsj", orEmpty(u.bjsj));
                                o.addProperty("sfbj_content", "1".equals(u.sfbj) ? "已办结" : "未办结");
                                list.add(o);
                            }
                            return Reply.ok(list);
                        }
                        default:
                            throw new Reply.Failure("不支持的页签：" + tabid);
                    }
                }
            }
        });

        // The bureau head's detail: tabid gwxq: data{gwinfo[...], zwfj, swqfj}; blqk: data{data[current steps of
        // receipt gwjsid]}; fj: data{fjds, smjds}.
        server.secure("/moas/secure/qOfficialDocWholeDetail", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String tabid = call.require("tabid");
                synchronized (data) {
                    OfficialDoc d = requireDoc(data, call.require("gwid"));
                    JsonObject o = new JsonObject();
                    switch (tabid) {
                        case "gwxq": {
                            JsonObject info = new JsonObject();
                            info.addProperty("bt", d.bt);
                            info.addProperty("wh", d.wh);
                            info.addProperty("jjcd", d.jjcd);
                            info.addProperty("jjcd_content", jjcd(d.jjcd));
                            info.addProperty("mj", d.mj);
                            info.addProperty("mj_content", d.mj_content);
                            info.addProperty("fwdwmc", d.fwdwmc);
                            info.addProperty("fwsj", d.fwsj);
                            info.addProperty("gwlx", d.gwlx);
                            info.addProperty("gwlx_content", d.gwlx_content);
                            info.addProperty("bjbz", d.bjbz);
                            info.addProperty("bjbz_content", "1".equals(d.bjbz) ? "是" : "否");
                            info.addProperty("bjsj", orEmpty(d.bjsj));
                            info.addProperty("wcsx", d.wcsx);
                            JsonArray gwinfo = new JsonArray();
                            gwinfo.add(info);
                            o.add("gwinfo", gwinfo);
                            o.add("zwfj", attachments(data, d.zw, call));
                            o.add("swqfj", attachments(data, d.swq, call));
                            return Reply.ok(o);
                        }
                        case "blqk": {
                            Receipt r = requireReceipt(data, call.param("gwjsid"), d);
                            JsonArray steps = new JsonArray();
                            for (Step s : r.steps) {
                                JsonObject step = new JsonObject();
                                step.addProperty("dqclhj", s.dqclhj);
                                step.addProperty("dqclr", s.dqclr);
                                step.addProperty("dqclrid", s.dqclrid);
                                step.addProperty("kssj", s.kssj);
                                steps.add(step);
                            }
                            o.add("data", steps);
                            return Reply.ok(o);
                        }
                        case "fj":
                        case "gwfj":
                            o.add("fjds", attachments(data, d.fj, call));
                            o.add("smjds", attachments(data, d.smj, call));
                            return Reply.ok(o);
                        default:
                            throw new Reply.Failure("不支持的页签：" + tabid);
                    }
                }
            }
        });

        // Urge (催办) the current handlers of receipt gwjsid: cbfs "yjcb" all of them, "xzcb" the one in bcbryid.
        // A handled receipt or a finished document needs none. data = the text shown.
        server.secure("/moas/secure/qOfficialDocCb", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String cbfs = call.require("cbfs");
                synchronized (data) {
                    Receipt r = requireReceipt(data, call.require("gwjsid"), null);
                    if ("yb".equals(r.state) || "1".equals(data.doc(r.gwid).bjbz)) throw new Reply.Failure("公文已办结，无需催办");
                    if (!"yjcb".equals(cbfs) && !"xzcb".equals(cbfs)) throw new Reply.Failure("催办方式不正确：" + cbfs);
                    List<String> whom = new ArrayList<>();
                    for (Step s : r.steps) {
                        if ("yjcb".equals(cbfs) || s.dqclrid.equals(call.param("bcbryid"))) {
                            whom.add(s.dqclrid);
                        }
                    }
                    if (whom.isEmpty()) throw new Reply.Failure("该人员不是当前办理人");
                    for (String empno : whom) {
                        Urge u = new Urge();
                        u.gwjsid = r.gwjsid;
                        u.cbfs = cbfs;
                        u.bcbryid = empno;
                        u.by = call.user().empno;
                        u.time = now();
                        data.urges.add(u);
                    }
                    return Reply.ok("已催办" + whom.size() + "人");
                }
            }
        });
    }

    private static boolean matches(Call call, OfficialDoc d, Receipt r, Data data) {
        String bt = call.param("bt");
        if (!isBlank(bt) && !d.bt.contains(bt.trim())) return false;
        if (!isBlank(call.param("bjbz")) && !call.param("bjbz").equals(d.bjbz)) return false;
        if (!isBlank(call.param("jjcd")) && !call.param("jjcd").equals(d.jjcd)) return false;
        String sfcb = call.param("sfcb");
        if (!isBlank(sfcb) && !sfcb.equals(data.urged(d.gwid, r) ? "1" : "0")) return false;
        String day = d.fwsj.substring(0, 8);
        if (!isBlank(call.param("qsrq")) && day.compareTo(call.param("qsrq")) < 0) return false;
        return isBlank(call.param("zzrq")) || day.compareTo(call.param("zzrq")) <= 0;
    }

    /** One list row: the document, and the receipt's fields when there is one. */
    private static JsonObject docRow(OfficialDoc d, Receipt r) {
        JsonObject o = new JsonObject();
        o.addProperty("gwid", d.gwid);
        o.addProperty("bt", d.bt);
        o.addProperty("wh", d.wh);
        o.addProperty("gwlx", d.gwlx);
        o.addProperty("gwlx_content", d.gwlx_content);
        o.addProperty("jjcd", d.jjcd);
        o.addProperty("mj", d.mj);
        o.addProperty("fwdwmc", d.fwdwmc);
        o.addProperty("fwsj", d.fwsj);
        o.addProperty("wcsx", d.wcsx);
        o.addProperty("bjbz", d.bjbz);
        o.addProperty("bz", d.bz);
        o.addProperty("nd", d.fwsj.substring(0, 4));
        o.addProperty("sysj", "1".equals(d.bjbz) ? "" : days(now(), d.wcsx, "已超期"));
        if (r == null) {
            o.addProperty("jbsj", "");
            return o;
        }
        o.addProperty("gwjsid", r.gwjsid);
        o.addProperty("jssj", r.jssj);
        o.addProperty("jbsj", orEmpty(r.jbsj));
        o.addProperty("sfxs", r.sfxs);
        o.addProperty("dqclhj", r.steps.isEmpty() ? "" : r.steps.get(r.steps.size() - 1).dqclhj);
        if (!isBlank(r.csrname)) {
            o.addProperty("csrname", r.csrname);
            o.addProperty("cssj", r.cssj);
        }
        o.addProperty("tid", r.tid);
        o.addProperty("entranceid", r.entranceid);
        o.addProperty("piid", r.piid);
        o.addProperty("eid", r.eid);
        o.addProperty("theme", d.bt);
        o.addProperty("kqsj", r.jssj);
        o.addProperty("description_", d.bt);
        o.addProperty("task_create_time", r.jssj);
        o.addProperty("tlsj", days(r.jssj, now(), ""));
        return o;
    }

    private static OfficialDoc requireDoc(Data data, String gwid) {
        OfficialDoc d = data.doc(gwid);
        if (d == null) throw new Reply.Failure("公文不存在：" + gwid);
        return d;
    }

    /** The receipt gwjsid (of document d when given). */
    private static Receipt requireReceipt(Data data, String gwjsid, OfficialDoc d) {
        for (Receipt r : data.receipts) {
            if (r.gwjsid.equals(gwjsid) && (d == null || r.gwid.equals(d.gwid))) return r;
        }
        throw new Reply.Failure("公文接收记录不存在：" + gwjsid);
    }

    private static JsonArray attachments(Data data, List<String> wjbhs, Call call) {
        JsonArray list = new JsonArray();
        for (String wjbh : wjbhs) {
            FileEntry f = data.file(wjbh);
            JsonObject o = new JsonObject();
            o.addProperty("wjmc", f.filename);
            o.addProperty("fsize", String.valueOf(content(f).length));
            o.addProperty("url", downloadUrl(call, f));
            o.addProperty("wjbh", f.wjbh);
            o.addProperty("zlid", orEmpty(f.zlid));
            list.add(o);
        }
        return list;
    }

    // ---- files ----

    static String downloadUrl(Call call, FileEntry f) {
        try {
            return call.baseUrl() + DOWNLOAD_PATH + "?wjbh=" + f.wjbh + "&fname=" + URLEncoder.encode(f.filename, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small file for f: its text, or for a .pdf a one-page PDF naming the file number. */
    static byte[] content(FileEntry f) {
        if (!f.filename.endsWith(".pdf")) {
            return (f.text == null ? f.filename : f.text).getBytes(UTF8);
        }
        String stream = "BT /F1 18 Tf 72 760 Td (" + f.wjbh + " " + (f.zlid == null ? "" : f.zlid) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(UTF8);
    }

    private static JsonObject folderJson(String nodeno, String nodename, String haveChild) {
        JsonObject o = new JsonObject();
        o.addProperty("nodeno", nodeno);
        o.addProperty("nodename", nodename);
        o.addProperty("have_child_org", haveChild);
        return o;
    }

    private static JsonObject fileJson(FileEntry f, Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("filename", f.filename);
        o.addProperty("downloadurl", downloadUrl(call, f));
        o.addProperty("fsize", String.valueOf(content(f).length));
        o.addProperty("uploadtime", f.uploadtime);
        o.addProperty("wjbh", f.wjbh);
        o.addProperty("zlid", orEmpty(f.zlid));
        return o;
    }

    private static JsonObject collectedJson(Data data, Collected c, Call call) {
        FileEntry f = c.wjbh == null ? null : data.file(c.wjbh);
        JsonObject o;
        if (f != null) {
            o = fileJson(f, call);
        } else {
            o = new JsonObject();
            String name = queryValue(c.url, "fname");
            o.addProperty("filename", name != null ? name : c.url.substring(c.url.lastIndexOf('/') + 1));
            o.addProperty("downloadurl", c.url);
            ImApi.Upload u = c.url.contains(ImApi.FILE_PATH) ? data.chatFiles.upload(queryValue(c.url, "id")) : null;
            o.addProperty("fsize", String.valueOf(u == null ? 0 : u.bytes.length));
            o.addProperty("uploadtime", c.sctime);
            o.addProperty("zlid", "");
        }
        o.addProperty("sclsh", c.sclsh);
        return o;
    }

    /** The empno of a "<empno>_wsc" node, which must be the caller's own. */
    private static String ownWsc(Call call, String nodeno) {
        String empno = nodeno.substring(0, nodeno.length() - WSC.length());
        if (!empno.equals(call.user().empno)) throw new Reply.Failure("无权查看他人的收藏");
        return empno;
    }

    // ---- helpers ----

    /** The rows of page "page" (from 1) of "num" rows each. */
    static <T> List<T> page(List<T> all, Call call, String pageName, String numName, int defaultNum) {
        int page = intParam(call, pageName, 1);
        int num = intParam(call, numName, defaultNum);
        if (page < 1 || num < 1) throw new Reply.Failure("分页参数不正确");
        int from = (int) Math.min((long) (page - 1) * num, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + num, all.size())));
    }

    private static int intParam(Call call, String name, int fallback) {
        String v = call.param(name);
        if (isBlank(v)) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure("参数格式不正确：" + name);
        }
    }

    /** The value of name=... in a URL or "a=b&c=d" text, decoded, or null. */
    static String queryValue(String url, String name) {
        for (String part : url.substring(url.indexOf('?') + 1).split("&")) {
            if (part.startsWith(name + "=") && part.length() > name.length() + 1) {
                try {
                    return URLDecoder.decode(part.substring(name.length() + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return part.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static String jjcd(String code) {
        try {
            return JJCD[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Whole days from a to b ("N天"), or whenNegative when b is before a. */
    private static String days(String a, String b, String whenNegative) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            long d = (f.parse(b).getTime() - f.parse(a).getTime()) / 86400000L;
            return d < 0 ? whenNegative : d + "天";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    // ---- the seed's shape (Gson names = field names) ----

    static final class Data {
        List<NoticeColumn> noticeColumns = new ArrayList<>();
        List<Folder> folders = new ArrayList<>();
        List<FileEntry> files = new ArrayList<>();
        List<Collected> collections = new ArrayList<>();
        List<OfficialTab> officialTabs = new ArrayList<>();
        List<OfficialDoc> officialDocs = new ArrayList<>();
        List<Receipt> receipts = new ArrayList<>();
        transient List<Urge> urges = new ArrayList<>();
        transient int lastSclsh = 1000;
        /** The chat files (ImApi), whose collected addresses name them by id. */
        transient ImApi.Data chatFiles;

        Folder folder(String nodeno) {
            for (Folder f : folders) {
                if (f.nodeno.equals(nodeno)) return f;
            }
            return null;
        }

        List<Folder> children(String nodeno) {
            List<Folder> list = new ArrayList<>();
            for (Folder f : folders) {
                if (orEmpty(f.parent).equals(nodeno)) list.add(f);
            }
            return list;
        }

        FileEntry file(String wjbh) {
            for (FileEntry f : files) {
                if (f.wjbh.equals(wjbh)) return f;
            }
            return null;
        }

        /** The files of a folder, newest first. */
        List<FileEntry> filesIn(String nodeno) {
            List<FileEntry> list = new ArrayList<>();
            for (FileEntry f : files) {
                if (nodeno.equals(f.nodeno)) list.add(f);
            }
            Collections.sort(list, new Comparator<FileEntry>() {
                @Override
                public int compare(FileEntry a, FileEntry b) {
                    return b.uploadtime.compareTo(a.uploadtime);
                }
            });
            return list;
        }

        /** empno's collections, newest first. */
        List<Collected> collectionsOf(String empno) {
            List<Collected> list = new ArrayList<>();
            for (Collected c : collections) {
                if (c.empno.equals(empno)) list.add(c);
            }
            Collections.sort(list, new Comparator<Collected>() {
                @Override
                public int compare(Collected a, Collected b) {
                    return b.sctime.compareTo(a.sctime);
                }
            });
            return list;
        }

        OfficialDoc doc(String gwid) {
            for (OfficialDoc d : officialDocs) {
                if (d.gwid.equals(gwid)) return d;
            }
            return null;
        }

        /** empno's receipt of gwid, else the document's first receipt, else null. */
        Receipt receiptFor(String gwid, String empno) {
            Receipt first = null;
            for (Receipt r : receipts) {
                if (!r.gwid.equals(gwid)) continue;
                if (r.empno.equals(empno)) return r;
                if (first == null) first = r;
            }
            return first;
        }

        /** gwid copied (抄送) by csrname to each of empnos: their receipt of it (a new one if none) carries the copy. */
        void copy(String gwid, List<String> empnos, String csrname) {
            if (doc(gwid) == null) throw new Reply.Failure("公文不存在：" + gwid);
            for (String empno : empnos) {
                Receipt r = receiptFor(gwid, empno);
                if (r == null || !r.empno.equals(empno)) {
                    r = new Receipt();
                    r.gwjsid = String.format(Locale.ROOT, "GS%04d", receipts.size() + 1);
                    r.gwid = gwid;
                    r.empno = empno;
                    r.state = "cs";
                    r.jssj = now();
                    receipts.add(r);
                }
                r.csrname = csrname;
                r.cssj = now();
            }
        }

        /** Whether receipt r (or, without one, any receipt of gwid) has been urged. */
        boolean urged(String gwid, Receipt r) {
            for (Urge u : urges) {
                for (Receipt x : receipts) {
                    if (x.gwjsid.equals(u.gwjsid) && (r != null ? x == r : x.gwid.equals(gwid))) return true;
                }
            }
            return false;
        }
    }

    static final class NoticeColumn {
        String code;
        String content;
    }

    static final class Folder {
        String nodeno;
        String nodename;
        String parent;
    }

    static final class FileEntry {
        String wjbh;
        String zlid;
        /** The library folder, or null for a file that hangs on a notice or an official document. */
        String nodeno;
        String filename;
        String uploadtime;
        /** The content of a text file. */
        String text;
    }

    static final class Collected {
        String sclsh;
        String empno;
        /** The collected file of the store, or null when a URL was collected. */
        String wjbh;
        String url;
        String sctime;
    }

    static final class OfficialTab {
        String type;
        String cxfw;
    }

    static final class OfficialDoc {
        String gwid;
        String bt;
        String wh;
        String gwlx;
        String gwlx_content;
        String jjcd;
        String mj;
        String mj_content;
        String ngdwmc;
        String ngrxm;
        String fwdwmc;
        String zsdwmc;
        String csdwmc;
        String bz;
        String fwsj;
        String wcsx;
        String bjbz;
        String bjsj;
        List<String> zw = new ArrayList<>();
        List<String> fj = new ArrayList<>();
        List<String> smj = new ArrayList<>();
        List<String> swq = new ArrayList<>();
        List<Unit> swdw = new ArrayList<>();
    }

    static final class Unit {
        String dwmc;
        String jsr;
        String jssj;
        String bjsj;
        String sfbj;
    }

    static final class Receipt {
        String gwjsid;
        String gwid;
        String empno;
        /** db 待办, zb 在办, yb 已办; cs only copied (抄送). */
        String state;
        String jssj;
        String jbsj;
        String csrname;
        String cssj;
        String tid;
        String entranceid;
        String piid;
        String eid;
        String sfxs;
        List<Step> steps = new ArrayList<>();
    }

    static final class Step {
        String dqclhj;
        String dqclr;
        String dqclrid;
        String kssj;
    }

    static final class Urge {
        String gwjsid;
        String cbfs;
        String bcbryid;
        String by;
        String time;
    }
}
