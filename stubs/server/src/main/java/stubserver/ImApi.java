// Stand-in for the office backend: instant messages (the IM websocket, offline sync), groups and group files, chat uploads and the work circle (工作圈).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The websocket (ws://host:port/SmartGA_oa/websocket, text frames of JSON). The client sends
 * "messagehead" logon{empno} (answered by AlreadyLogon{time}), heartbeat, answer{hzkey} (the receipt
 * for a delivered message), onMessage{clhzkey, mine:{id, username, content, messageType, ...}, to:{id,
 * name, type friend|group}} (answered by clientreply{clhzkey, now}), onMessage_ch{scid} (withdraw within
 * two minutes), createqun{roomname}, delperfromgroup{qunid, empnolist} and disbandgroup{qunid}. The
 * server's frames carry "emit": liaotian / cs {hzkey, source, data:{id, fromid, toid, username, type,
 * groupname, content, cid, timestamp, ...}}, ch {hzkey, scid, mine}, createqun, delperfromgroup and
 * disbandgroup. Every liaotian/cs/ch frame is kept per receiver until its receipt comes; a logon brings
 * what is still unreceipted, and secure/extractMessageForSync returns all kept frames newer than the
 * client's latest message.
 */
final class ImApi {

    static final String WS_PATH = "/SmartGA_oa/websocket";
    static final String FILE_PATH = "SmartGA_oa/imFile";
    /** A sender may withdraw a message for this long. */
    static final long WITHDRAW_MILLIS = 2 * 60 * 1000L;

    private static final Gson GSON = new Gson();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ImApi() {
    }

    static Data register(final StubServer server) {
        final Store store = server.store();
        final Data data = new Data(store, Store.read("seed-im.json", Seed.class));
        final Hub hub = new Hub(URI.create(server.baseUrl()).getHost(), data);
        hub.startAndWait();
        server.websocket(hub);

        // time: the newest message time the client holds (ms); the kept frames after it, oldest first.
        server.secure("/moas/secure/extractMessageForSync", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                long time = parseLong(call.param("time"), 0);
                JsonArray list = new JsonArray();
                for (String frame : data.sync(call.user().empno, time)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("msgcontent", frame);
                    list.add(bean);
                }
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("messageBeanList", list);
                return Reply.json(answer);
            }
        });

        // An assistant message handled from its link (sdtsw, dongying): kept as read (data.status "1") for the caller.
        server.secure("/moas/secure/updateRemindStatus", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                if (!data.markRead(call.user().empno, call.require("hzkey"))) throw new Reply.Failure("消息不存在");
                return Reply.ok();
            }
        });

        // The caller's message box (changxing's 消息 tab), newest first.
        server.secure("/moas/secure/task/queryMyMsgList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<News> mine = new ArrayList<>();
                synchronized (data) {
                    for (News n : data.seed.news) {
                        if (n.empno.equalsIgnoreCase(call.user().empno)) mine.add(n);
                    }
                }
                Collections.sort(mine, new Comparator<News>() {
                    @Override
                    public int compare(News a, News b) {
                        return b.fssj.compareTo(a.fssj);
                    }
                });
                JsonObject o = new JsonObject();
                o.add("ds", GSON.toJsonTree(mine));
                return Reply.ok(o);
            }
        });

        // donga's 消息 tab's badge: the user's messages not yet read (gaoxin's 3701T1 the app counts itself).
        server.badge("371524T1", new StubServer.BadgeCounter() {
            @Override
            public int count(Store.User user) {
                return data.unread(user.empno);
            }
        });

        // changxing's 消息 tab (the message box): the user's entries not yet read.
        server.badge("3305T1", new StubServer.BadgeCounter() {
            @Override
            public int count(Store.User user) {
                int n = 0;
                synchronized (data) {
                    for (News m : data.seed.news) {
                        if (m.empno.equalsIgnoreCase(user.empno) && "0".equals(m.sfyd)) n++;
                    }
                }
                return n;
            }
        });

        registerGroups(server, data);
        registerFiles(server, data);
        registerMoments(server, data);
        return data;
    }

    // ---- groups ----

    private static void registerGroups(StubServer server, final Data data) {
        final Store store = server.store();

        server.secure("/moas/secure/queryMyRoom", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("rooms", roomList(data.roomsOf(call.user().empno)));
                return Reply.json(answer);
            }
        });

        // Members: the owner first, then the managers, then the others in the order they joined.
        server.secure("/moas/secure/getMembers", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonArray list = new JsonArray();
                synchronized (data) {
                    Room room = data.requireRoom(call.require("roomId"));
                    for (String empno : room.ordered()) {
                        Store.User u = store.user(empno);
                        if (u != null) list.add(memberJson(store, u));
                    }
                }
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("memberList", list);
                return Reply.json(answer);
            }
        });

        // The caller's role: MANAGER_LAST (owner), MANAGER, NORMAL or OUT.
        server.secure("/moas/secure/qIdentity", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    return Reply.ok(data.rank(data.room(call.require("roomId")), call.user().empno));
                }
            }
        });

        server.secure("/moas/secure/checkRoomName", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    data.checkNewName(call.param("roomName"), null);
                }
                return Reply.ok();
            }
        });

        // After the websocket's createqun: rawName (the caller's empno) joins the room roomName; data.roomid.
        server.secure("/moas/secure/updateMember", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String empno = call.require("rawName");
                if (!empno.equalsIgnoreCase(call.user().empno)) throw new Reply.Failure("只能把自己加入群组");
                JsonObject o = new JsonObject();
                synchronized (data) {
                    Room room = data.roomByName(call.require("roomName"));
                    if (room == null) throw new Reply.Failure("群组不存在");
                    room.add(call.user().empno);
                    o.addProperty("roomid", room.roomId);
                }
                return Reply.ok(o);
            }
        });

        // emplist: JSON text [{empno, empname}]; only the owner or a manager adds.
        server.secure("/moas/secure/addMember", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<String> empnos = empnos(call.require("emplist"));
                synchronized (data) {
                    Room room = data.requireRoom(call.require("roomId"));
                    if (!data.manages(room, call.user().empno)) throw new Reply.Failure("只有群主或管理员可以添加成员");
                    for (String empno : empnos) {
                        if (store.user(empno) == null) throw new Reply.Failure("人员不存在：" + empno);
                    }
                    for (String empno : empnos) room.add(store.user(empno).empno);
                }
                return Reply.ok();
            }
        });

        // empList "E1,E2,": tells the group who joined, as a system message from the caller.
        server.secure("/moas/secure/bNewMembers", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Room room;
                List<String> names = new ArrayList<>();
                synchronized (data) {
                    room = data.requireRoom(call.require("roomId"));
                    if (!room.has(call.user().empno)) throw new Reply.Failure("您不是群成员");
                    for (String empno : call.require("empList").split(",")) {
                        Store.User u = store.user(empno.trim());
                        if (u != null && room.has(u.empno)) names.add(u.empname);
                    }
                }
                if (names.isEmpty()) throw new Reply.Failure("没有新成员");
                JsonObject mine = new JsonObject();
                mine.addProperty("content", join(names, "、") + "加入了群聊");
                mine.addProperty("messageType", "system");
                data.deliver(call.user().empno, "cs", mine, room.roomId, "group", null);
                return Reply.ok();
            }
        });

        // emps: JSON text [{empno, empname}]; "0" when the caller may remove them all.
        server.secure("/moas/secure/checkRemove", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<String> empnos = empnos(call.require("emps"));
                synchronized (data) {
                    String refused = data.removalRefused(data.requireRoom(call.require("roomId")), call.user().empno, empnos);
                    if (refused != null) throw new Reply.Failure(refused);
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/removeMember", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<String> empnos = empnos(call.require("emps"));
                synchronized (data) {
                    Room room = data.requireRoom(call.require("roomId"));
                    String refused = data.removalRefused(room, call.user().empno, empnos);
                    if (refused != null) throw new Reply.Failure(refused);
                    for (String empno : empnos) room.remove(empno);
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/quitGroup", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Room room = data.requireRoom(call.require("roomId"));
                    String me = call.user().empno;
                    if (!room.has(me)) throw new Reply.Failure("您不是群成员");
                    if (room.owner.equalsIgnoreCase(me)) throw new Reply.Failure("群主不能退出群组，请解散该群");
                    room.remove(me);
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/updateRoomName", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Room room = data.requireRoom(call.require("roomid"));
                    if (!room.owner.equalsIgnoreCase(call.user().empno)) throw new Reply.Failure("只有群主可以修改群名称");
                    String name = call.param("newname");
                    data.checkNewName(name, room);
                    room.roomName = name.trim();
                }
                return Reply.ok();
            }
        });

        // Groups whose name holds condition, by id, one page (page from 1).
        server.secure("/moas/secure/qGroup", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String condition = call.param("condition") == null ? "" : call.param("condition").trim().toLowerCase(Locale.ROOT);
                int page = (int) Math.max(1, parseLong(call.param("page"), 1));
                int num = (int) Math.max(1, parseLong(call.param("num"), 20));
                List<Room> found = new ArrayList<>();
                synchronized (data) {
                    for (Room r : data.seed.rooms) {
                        if (r.roomName.toLowerCase(Locale.ROOT).contains(condition)) found.add(r);
                    }
                }
                List<Room> one = found.subList(Math.min(found.size(), (page - 1) * num), Math.min(found.size(), page * num));
                JsonObject answer = Reply.envelope(Reply.OK, "");
                answer.add("list", roomList(one));
                return Reply.json(answer);
            }
        });

        server.secure("/moas/secure/joinGroup", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Room room = data.roomByName(call.require("groupName"));
                    if (room == null) throw new Reply.Failure("群组不存在");
                    if (room.has(call.user().empno)) throw new Reply.Failure("您已在该群中");
                    room.add(call.user().empno);
                    return Reply.ok("已加入" + room.roomName);
                }
            }
        });
    }

    // ---- uploads and group files ----

    private static void registerFiles(StubServer server, final Data data) {
        // Multipart, no session: wjlx img (part "image"), file (part "file", name mfname) or voice; data = the file's address.
        server.route("/SmartGA_oa/fileUpload", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String wjlx = call.require("wjlx");
                String part = "img".equals(wjlx) ? "image" : "file".equals(wjlx) ? "file" : "voice".equals(wjlx) ? "voice" : null;
                if (part == null) throw new Reply.Failure("不支持的文件类型：" + wjlx);
                Multipart.Part p = Multipart.parse(call).part(part);
                if (p == null || p.bytes.length == 0) throw new Reply.Failure("没有收到文件");
                String name = "file".equals(wjlx) && call.param("mfname") != null ? call.param("mfname") : p.filename;
                Upload u;
                synchronized (data) {
                    u = new Upload();
                    u.id = "IM" + String.format("%05d", ++data.lastId);
                    u.name = name == null || name.isEmpty() ? u.id : name;
                    u.type = p.contentType;
                    u.bytes = p.bytes;
                    data.uploads.add(u);
                }
                return Reply.ok(fileUrl(call, u));
            }
        });

        server.route("/" + FILE_PATH, new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Upload u;
                synchronized (data) {
                    u = data.upload(call.require("id"));
                }
                if (u == null) return Reply.status(404, "404", "文件不存在");
                String type = u.type == null ? "application/octet-stream" : u.type;
                return Reply.bytes(type, u.bytes).header("Content-Disposition", "attachment; filename=\"" + u.id + extension(u.name) + "\"");
            }
        });

        // A shared file's address for the receiver dxbh (a person or a group): the stored upload's own address.
        server.secure("/moas/secure/uploadImFile", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String id = queryValue(call.require("url"), "id");
                call.require("dxbh");
                Upload u;
                synchronized (data) {
                    u = data.upload(id);
                }
                if (u == null) throw new Reply.Failure("文件不存在");
                return Reply.ok(fileUrl(call, u));
            }
        });

        // The files sent into a group, newest first.
        server.secure("/moas/secure/qGroupFiles", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                List<GroupFile> files;
                synchronized (data) {
                    Room room = data.requireRoom(call.require("groupId"));
                    if (!room.has(call.user().empno)) throw new Reply.Failure("您不是群成员");
                    files = new ArrayList<>(room.files);
                }
                Collections.reverse(files);
                JsonArray list = GSON.toJsonTree(files).getAsJsonArray();
                for (JsonElement f : list) {
                    String url = str(f.getAsJsonObject(), "url");
                    // The seed's files are addressed from this server's root.
                    if (url != null && url.startsWith("/")) f.getAsJsonObject().addProperty("url", call.baseUrl() + url.substring(1));
                }
                return Reply.ok(list);
            }
        });

        // Only the group owner or the one who sent the file.
        server.secure("/moas/secure/delGroupFile", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String wjbh = call.require("wjbh");
                synchronized (data) {
                    for (Room room : data.seed.rooms) {
                        for (GroupFile f : room.files) {
                            if (!f.wjbh.equals(wjbh)) continue;
                            String me = call.user().empno;
                            if (!room.owner.equalsIgnoreCase(me) && !f.wjscr.equalsIgnoreCase(me)) {
                                throw new Reply.Failure("只有群主或上传者可以删除");
                            }
                            room.files.remove(f);
                            return Reply.ok();
                        }
                    }
                }
                throw new Reply.Failure("文件不存在");
            }
        });

        // The file types and sizes (MB) a chat may send, as JSON text in data.fjlist.
        server.secure("/moas/secure/getFjLxdxList", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                JsonObject o = new JsonObject();
                o.addProperty("fjlist", GSON.toJson(data.seed.fileTypes));
                return Reply.ok(o);
            }
        });
    }

    // ---- work circle ----

    private static void registerMoments(StubServer server, final Data data) {
        final Store store = server.store();

        server.secure("/moas/secure/qMoment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                int page = (int) Math.max(1, parseLong(call.param("page"), 1));
                int num = (int) Math.max(1, parseLong(call.param("num"), 10));
                JsonObject o = new JsonObject();
                synchronized (data) {
                    List<Moment> all = new ArrayList<>(data.seed.moments);
                    Collections.sort(all, new Comparator<Moment>() {
                        @Override
                        public int compare(Moment a, Moment b) {
                            return b.sj.compareTo(a.sj);
                        }
                    });
                    o.add("ds", GSON.toJsonTree(all.subList(Math.min(all.size(), (page - 1) * num), Math.min(all.size(), page * num))));
                }
                return Reply.ok(o);
            }
        });

        // nr: the text; the new moment is the caller's, dated now.
        server.secure("/moas/secure/shareMoment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String nr = call.require("nr").trim();
                Store.User u = call.user();
                Store.Department d = store.department(u.dwbh);
                Moment m = new Moment();
                synchronized (data) {
                    m.momentid = "DT" + String.format("%05d", ++data.lastId);
                    m.empno = u.empno;
                    m.empname = u.empname;
                    m.orgname = d == null ? "" : d.orgname;
                    m.txurl = u.avatar == null ? "" : u.avatar;
                    m.nr = nr;
                    m.sj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                    m.pics = new ArrayList<>();
                    m.likes = new ArrayList<>();
                    m.comments = new ArrayList<>();
                    data.seed.moments.add(m);
                }
                return Reply.ok(m.momentid);
            }
        });

        server.secure("/moas/secure/likeMoment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Moment m = data.requireMoment(call.require("momentId"));
                    for (Like l : m.likes) {
                        if (l.empno.equalsIgnoreCase(call.user().empno)) throw new Reply.Failure("您已赞过");
                    }
                    Like like = new Like();
                    like.empno = call.user().empno;
                    like.dzrxm = call.user().empname;
                    m.likes.add(like);
                }
                return Reply.ok();
            }
        });

        server.secure("/moas/secure/unlikeMoment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Moment m = data.requireMoment(call.require("momentId"));
                    for (Iterator<Like> it = m.likes.iterator(); it.hasNext(); ) {
                        if (it.next().empno.equalsIgnoreCase(call.user().empno)) {
                            it.remove();
                            return Reply.ok();
                        }
                    }
                }
                throw new Reply.Failure("您还没有赞过");
            }
        });

        server.secure("/moas/secure/commentMoment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String content = call.require("content").trim();
                synchronized (data) {
                    Moment m = data.requireMoment(call.require("momentId"));
                    Comment c = new Comment();
                    c.commentid = "PL" + String.format("%05d", ++data.lastId);
                    c.empno = call.user().empno;
                    c.plrxm = call.user().empname;
                    c.plnr = content;
                    m.comments.add(c);
                }
                return Reply.ok();
            }
        });

        // Only the commenter or the moment's author.
        server.secure("/moas/secure/dMomentComment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String id = call.require("commentid");
                synchronized (data) {
                    for (Moment m : data.seed.moments) {
                        for (Comment c : m.comments) {
                            if (!c.commentid.equals(id)) continue;
                            if (!c.empno.equalsIgnoreCase(call.user().empno) && !m.empno.equalsIgnoreCase(call.user().empno)) {
                                throw new Reply.Failure("不能删除别人的评论");
                            }
                            m.comments.remove(c);
                            return Reply.ok();
                        }
                    }
                }
                throw new Reply.Failure("评论不存在");
            }
        });

        server.secure("/moas/secure/dMoment", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                synchronized (data) {
                    Moment m = data.requireMoment(call.require("momentid"));
                    if (!m.empno.equalsIgnoreCase(call.user().empno)) throw new Reply.Failure("只能删除自己的动态");
                    data.seed.moments.remove(m);
                }
                return Reply.ok();
            }
        });
    }

    // ---- the websocket ----

    /** One listener for every client; a connection's attachment is its user's empno once it has logged on. */
    static final class Hub extends WebSocketServer {
        private final Data data;
        private final CountDownLatch started = new CountDownLatch(1);

        Hub(String host, Data data) {
            super(new InetSocketAddress(host, 0));
            this.data = data;
            data.hub = this;
            setReuseAddr(true);
            setDaemon(true);
        }

        void startAndWait() {
            start();
            try {
                if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("IM websocket did not start");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = URI.create(handshake.getResourceDescriptor()).getPath().replaceAll("/{2,}", "/");
            if (!WS_PATH.equals(path)) {
                System.err.println("stub server: websocket refused " + handshake.getResourceDescriptor());
                conn.close(1008, "no websocket at " + path);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.err.println("stub server: websocket " + ex);
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            try {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                String head = str(o, "messagehead");
                String me = conn.getAttachment();
                if ("logon".equals(head)) {
                    Store.User u = data.store.user(str(o, "empno"));
                    if (u == null) {
                        conn.close(1008, "unknown user");
                        return;
                    }
                    conn.setAttachment(u.empno);
                    JsonObject reply = emit("AlreadyLogon");
                    reply.addProperty("time", System.currentTimeMillis());
                    conn.send(reply.toString());
                    for (String frame : data.unreceipted(u.empno)) conn.send(frame);
                } else if (me == null || "heartbeat".equals(head)) {
                    return;
                } else if ("answer".equals(head)) {
                    data.receipt(me, str(o, "hzkey"));
                } else if ("onMessage".equals(head)) {
                    JsonObject to = o.getAsJsonObject("to");
                    long now = data.deliver(me, "liaotian", o.getAsJsonObject("mine"), str(to, "id"), str(to, "type"), str(o, "clhzkey"));
                    if (now > 0) {
                        JsonObject reply = emit("clientreply");
                        reply.addProperty("clhzkey", str(o, "clhzkey"));
                        reply.addProperty("now", now);
                        conn.send(reply.toString());
                    }
                } else if ("onMessage_ch".equals(head)) {
                    data.withdraw(me, str(o, "scid"));
                } else if ("createqun".equals(head)) {
                    JsonObject reply = emit("createqun");
                    reply.addProperty("result", data.createRoom(me, str(o, "roomname")) ? "success" : "fail");
                    reply.addProperty("roomname", str(o, "roomname"));
                    conn.send(reply.toString());
                } else if ("delperfromgroup".equals(head)) {
                    data.removeByMessage(me, str(o, "qunid"), Arrays.asList(String.valueOf(str(o, "empnolist")).split(",")));
                } else if ("disbandgroup".equals(head)) {
                    data.dismiss(me, str(o, "qunid"));
                }
            } catch (RuntimeException e) {
                System.err.println("stub server: websocket frame refused " + e + ": " + text);
            }
        }

        /** Sends the frame to every connection the user has logged on with; whether there was one. */
        boolean push(String empno, String frame) {
            boolean sent = false;
            for (WebSocket c : getConnections()) {
                if (c.isOpen() && empno.equalsIgnoreCase(String.valueOf((Object) c.getAttachment()))) {
                    c.send(frame);
                    sent = true;
                }
            }
            return sent;
        }
    }

    // ---- the store ----

    /** The area's own store; every method that reads or changes it holds its lock. */
    static final class Data {
        final Store store;
        final Seed seed;
        final List<Entry> entries = new ArrayList<>();
        final List<Upload> uploads = new ArrayList<>();
        Hub hub;
        int lastId;
        private long lastTime;

        Data(Store store, Seed seed) {
            this.store = store;
            this.seed = seed;
            for (Room r : seed.rooms) {
                if (r.managers == null) r.managers = new ArrayList<>();
                if (r.files == null) r.files = new ArrayList<>();
            }
            for (Upload u : seed.uploads) {
                u.bytes = u.text.getBytes(UTF8);
                uploads.add(u);
            }
            for (Moment m : seed.moments) {
                if (m.pics == null) m.pics = new ArrayList<>();
                if (m.likes == null) m.likes = new ArrayList<>();
                if (m.comments == null) m.comments = new ArrayList<>();
            }
            // The seed's messages were sent while their receivers were away: kept, not yet received.
            for (SeedMessage m : seed.messages) {
                JsonObject mine = new JsonObject();
                mine.addProperty("content", m.content);
                if (m.username != null) mine.addProperty("username", m.username);
                store(m.from, m.emit == null ? "liaotian" : m.emit, mine, m.to, m.type, "seed" + (++lastId), m.timestamp);
            }
        }

        /** A time after every kept one, so a client's "newer than" never misses one sent in the same millisecond. */
        private long now() {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            return lastTime;
        }

        /** Stores and pushes a chat (emit liaotian) or system (cs) message; its time, or 0 when it is refused. */
        synchronized long deliver(String from, String emit, JsonObject mine, String to, String type, String clhzkey) {
            // Writing in a conversation, the sender has read what it holds of it.
            for (Entry e : entries) {
                if (e.owner.equalsIgnoreCase(from) && to != null && to.equalsIgnoreCase(str(frameData(e), "id"))) e.read = true;
            }
            for (Entry e : entries) {
                if (clhzkey != null && clhzkey.equals(e.cid) && e.from.equalsIgnoreCase(from)) return e.time;
            }
            return store(from, emit, mine, to, type, clhzkey, now());
        }

        private long store(String from, String emit, JsonObject mine, String to, String type, String clhzkey, long time) {
            Store.User sender = store.user(from);
            String senderName = sender != null ? sender.empname : str(mine, "username");
            if (senderName == null || to == null) return 0;
            boolean group = "group".equals(type);
            JsonObject d = mine.deepCopy();
            d.remove("mine");
            d.addProperty("fromid", from);
            d.addProperty("username", senderName);
            d.addProperty("type", group ? "group" : "friend");
            d.addProperty("cid", clhzkey);
            d.addProperty("timestamp", time);
            List<String> receivers = new ArrayList<>();
            Room room = null;
            if (group) {
                room = room(to);
                if (room == null || !room.has(from)) return 0;
                d.addProperty("id", room.roomId);
                d.addProperty("toid", room.roomId);
                d.addProperty("groupname", room.roomName);
                d.addProperty("groupavatar", "");
                for (String m : room.members) {
                    if (!m.equalsIgnoreCase(from)) receivers.add(m);
                }
            } else {
                Store.User target = store.user(to);
                if (target == null) return 0;
                d.addProperty("id", from);
                d.addProperty("toid", target.empno);
                d.addProperty("toname", target.empname);
                d.addProperty("toavatar", target.avatar == null ? "" : target.avatar);
                receivers.add(target.empno);
            }
            String hzkey = "HZ" + time + String.format("%04d", ++lastId);
            for (String r : receivers) keep(r, emit, hzkey, d, "other", time, from, clhzkey);
            // The sender's own copy is received already (clientreply); it is for the sender's other devices' sync.
            if (sender != null) keep(from, emit, hzkey, d, "self", time, from, clhzkey).received = true;
            if (room != null && "file".equals(str(d, "messageType")) && str(d, "fileUrl") != null) {
                GroupFile f = new GroupFile();
                f.wjbh = "GF" + String.format("%05d", ++lastId);
                f.wjmc = str(d, "fileName");
                f.url = str(d, "fileUrl");
                f.wjscr = from;
                f.fsize = String.valueOf((long) (d.has("fileSize") ? d.get("fileSize").getAsDouble() : 0));
                room.files.add(f);
            }
            return time;
        }

        private Entry keep(String owner, String emit, String hzkey, JsonObject data, String source, long time, String from, String cid) {
            JsonObject frame = emit(emit);
            frame.addProperty("hzkey", hzkey);
            frame.addProperty("source", source);
            frame.add("data", data);
            Entry e = new Entry();
            e.owner = owner;
            e.hzkey = hzkey;
            e.time = time;
            e.frame = frame.toString();
            e.from = from;
            e.cid = cid;
            entries.add(e);
            if (hub != null && !"self".equals(source) && hub.push(owner, e.frame)) e.via = "push";
            return e;
        }

        /** The sender's withdrawal of its message scid: every one who holds it gets a "ch". */
        synchronized void withdraw(String from, String scid) {
            long now = now();
            Set<String> holders = new LinkedHashSet<>();
            for (Entry e : entries) {
                if (scid != null && scid.equals(e.cid) && e.from.equalsIgnoreCase(from) && e.frame.contains("\"emit\":\"liaotian\"")) {
                    if (now - e.time > WITHDRAW_MILLIS) return;
                    holders.add(e.owner);
                }
            }
            if (holders.isEmpty()) return;
            JsonObject mine = new JsonObject();
            mine.addProperty("id", from);
            mine.addProperty("username", store.user(from).empname);
            String hzkey = "CH" + now + String.format("%04d", ++lastId);
            for (String owner : holders) {
                JsonObject frame = emit("ch");
                frame.addProperty("hzkey", hzkey);
                frame.addProperty("scid", scid);
                frame.add("mine", mine);
                Entry e = new Entry();
                e.owner = owner;
                e.hzkey = hzkey;
                e.time = now;
                e.frame = frame.toString();
                e.from = from;
                entries.add(e);
                if (hub != null) hub.push(owner, e.frame);
            }
        }

        synchronized boolean markRead(String owner, String hzkey) {
            boolean found = false;
            for (Entry e : entries) {
                if (!e.owner.equalsIgnoreCase(owner) || !e.hzkey.equals(hzkey)) continue;
                JsonObject frame = JsonParser.parseString(e.frame).getAsJsonObject();
                if (frame.has("data")) frame.getAsJsonObject("data").addProperty("status", "1");
                e.frame = frame.toString();
                found = true;
            }
            return found;
        }

        /**
         * The owner's chat and system messages from others that are unread as the app keeps them: first handed
         * over live (a sync's are stored read), not read (status "1", or the owner wrote in the conversation
         * since) and not withdrawn.
         */
        synchronized int unread(String owner) {
            Set<String> withdrawn = new LinkedHashSet<>();
            List<JsonObject> frames = new ArrayList<>();
            for (Entry e : entries) {
                if (!e.owner.equalsIgnoreCase(owner)) continue;
                JsonObject frame = JsonParser.parseString(e.frame).getAsJsonObject();
                if ("ch".equals(str(frame, "emit"))) withdrawn.add(str(frame, "scid"));
                else if ("other".equals(str(frame, "source")) && "push".equals(e.via) && !e.read) frames.add(frameData(e));
            }
            int n = 0;
            for (JsonObject d : frames) {
                if (!"1".equals(str(d, "status")) && (str(d, "cid") == null || !withdrawn.contains(str(d, "cid")))) n++;
            }
            return n;
        }

        synchronized void receipt(String owner, String hzkey) {
            for (Entry e : entries) {
                if (e.owner.equalsIgnoreCase(owner) && e.hzkey.equals(hzkey)) e.received = true;
            }
        }

        /** The owner's frames not yet received, to be handed over live now. */
        synchronized List<String> unreceipted(String owner) {
            List<String> frames = new ArrayList<>();
            for (Entry e : entries) {
                if (e.owner.equalsIgnoreCase(owner) && !e.received) {
                    frames.add(e.frame);
                    if (e.via == null) e.via = "push";
                }
            }
            return frames;
        }

        /** The owner's frames after time, oldest first; they count as received. */
        synchronized List<String> sync(String owner, long time) {
            List<Entry> list = new ArrayList<>();
            for (Entry e : entries) {
                if (e.owner.equalsIgnoreCase(owner) && e.time > time) list.add(e);
            }
            Collections.sort(list, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Long.compare(a.time, b.time);
                }
            });
            List<String> frames = new ArrayList<>();
            for (Entry e : list) {
                e.received = true;
                if (e.via == null) e.via = "sync";
                frames.add(e.frame);
            }
            return frames;
        }

        // ---- rooms ----

        synchronized Room room(String roomId) {
            for (Room r : seed.rooms) {
                if (r.roomId.equalsIgnoreCase(roomId)) return r;
            }
            return null;
        }

        synchronized Room requireRoom(String roomId) {
            Room r = room(roomId);
            if (r == null) throw new Reply.Failure("群组不存在");
            return r;
        }

        synchronized Room roomByName(String name) {
            for (Room r : seed.rooms) {
                if (r.roomName.equals(name == null ? null : name.trim())) return r;
            }
            return null;
        }

        synchronized List<Room> roomsOf(String empno) {
            List<Room> list = new ArrayList<>();
            for (Room r : seed.rooms) {
                if (r.has(empno)) list.add(r);
            }
            return list;
        }

        String rank(Room room, String empno) {
            if (room == null || !room.has(empno)) return "OUT";
            if (room.owner.equalsIgnoreCase(empno)) return "MANAGER_LAST";
            return contains(room.managers, empno) ? "MANAGER" : "NORMAL";
        }

        boolean manages(Room room, String empno) {
            String rank = rank(room, empno);
            return "MANAGER_LAST".equals(rank) || "MANAGER".equals(rank);
        }

        /** A name a room may take (room: the one being renamed, or null for a new one); refused with the reason. */
        void checkNewName(String name, Room room) {
            if (name == null || name.trim().isEmpty()) throw new Reply.Failure("请输入群名称");
            Room other = roomByName(name);
            if (other != null && other != room) throw new Reply.Failure("群名称已存在");
        }

        /** Why actor may not remove empnos from room, or null when it may. */
        String removalRefused(Room room, String actor, List<String> empnos) {
            if (!manages(room, actor)) return "只有群主或管理员可以移除成员";
            if (empnos.isEmpty()) return "请先选择需要移除的人员";
            for (String empno : empnos) {
                Store.User u = store.user(empno);
                if (u == null || !room.has(empno)) return (u == null ? empno : u.empname) + "不在该群中";
                if (empno.equalsIgnoreCase(actor)) return "不能移除自己";
                if (room.owner.equalsIgnoreCase(empno)) return "不能移除群主";
                if (!room.owner.equalsIgnoreCase(actor) && contains(room.managers, empno)) return "管理员不能移除其他管理员";
            }
            return null;
        }

        synchronized boolean createRoom(String owner, String name) {
            try {
                checkNewName(name, null);
            } catch (Reply.Failure f) {
                return false;
            }
            Room r = new Room();
            do {
                r.roomId = "qun" + String.format("%04d", ++lastId);
            } while (room(r.roomId) != null);
            r.roomName = name.trim();
            r.owner = owner;
            r.members = new ArrayList<>(Collections.singletonList(owner));
            r.managers = new ArrayList<>();
            r.files = new ArrayList<>();
            seed.rooms.add(r);
            return true;
        }

        /** delperfromgroup: the owner or a manager removes members; they and the rest are told. */
        synchronized void removeByMessage(String actor, String roomId, List<String> listed) {
            Room room = room(roomId);
            if (room == null) return;
            List<String> empnos = new ArrayList<>();
            for (String s : listed) {
                if (!s.trim().isEmpty() && room.has(s.trim())) empnos.add(s.trim());
            }
            if (empnos.isEmpty() || removalRefused(room, actor, empnos) != null) return;
            Set<String> told = new LinkedHashSet<>(room.members);
            for (String empno : empnos) room.remove(empno);
            JsonObject frame = emit("delperfromgroup");
            frame.addProperty("qunid", room.roomId);
            frame.addProperty("empnolist", join(empnos, ","));
            for (String empno : told) hub.push(empno, frame.toString());
        }

        /** disbandgroup: the owner or a manager ends the group; every member is told. */
        synchronized void dismiss(String actor, String roomId) {
            Room room = room(roomId);
            if (room == null || !manages(room, actor)) return;
            seed.rooms.remove(room);
            JsonObject frame = emit("disbandgroup");
            frame.addProperty("qunid", room.roomId);
            for (String empno : room.members) hub.push(empno, frame.toString());
        }

        synchronized Upload upload(String id) {
            for (Upload u : uploads) {
                if (u.id.equals(id)) return u;
            }
            return null;
        }

        synchronized Moment requireMoment(String id) {
            for (Upload u : seed.uploads) {
                u.bytes = u.text.getBytes(UTF8);
                uploads.add(u);
            }
            for (Moment m : seed.moments) {
                if (m.momentid.equals(id)) return m;
            }
            throw new Reply.Failure("动态不存在");
        }
    }

    // ---- helpers ----

    private static JsonObject emit(String emit) {
        JsonObject o = new JsonObject();
        o.addProperty("emit", emit);
        return o;
    }

    /** A directory entry as the app's Member reads it. */
    static JsonObject memberJson(Store store, Store.User u) {
        Store.Department d = store.department(u.dwbh);
        JsonObject o = new JsonObject();
        o.addProperty("empno", u.empno);
        o.addProperty("empname", u.empname);
        o.addProperty("loginname", u.loginname);
        o.addProperty("mphone", u.mphone);
        o.addProperty("officetel", u.officetel);
        o.addProperty("email", u.email);
        o.addProperty("post", u.zw);
        o.addProperty("orgno", u.dwbh);
        o.addProperty("orgname", d == null ? "" : d.orgname);
        o.addProperty("dwmc", d == null ? "" : d.orgname);
        o.addProperty("picurl", u.avatar == null ? "" : u.avatar);
        return o;
    }

    private static JsonArray roomList(List<Room> rooms) {
        JsonArray list = new JsonArray();
        for (Room r : rooms) {
            JsonObject o = new JsonObject();
            o.addProperty("roomId", r.roomId);
            o.addProperty("roomName", r.roomName);
            list.add(o);
        }
        return list;
    }

    /** The empnos of JSON text [{empno, empname}]. */
    private static List<String> empnos(String json) {
        List<String> list = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                String empno = e.isJsonObject() ? str(e.getAsJsonObject(), "empno") : e.getAsString();
                if (empno != null && !empno.trim().isEmpty()) list.add(empno.trim());
            }
        } catch (RuntimeException e) {
            throw new Reply.Failure("人员列表格式错误");
        }
        return list;
    }

    /** id names the file; fname is the name the app saves it under (FileUtils.getSaveFileName). */
    private static String fileUrl(Call call, Upload u) {
        try {
            return call.baseUrl() + FILE_PATH + "?id=" + u.id + "&fname=" + URLEncoder.encode(u.name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String queryValue(String url, String name) {
        int q = url.indexOf('?');
        if (q < 0) return null;
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private static JsonObject frameData(Entry e) {
        JsonObject frame = JsonParser.parseString(e.frame).getAsJsonObject();
        return frame.has("data") ? frame.getAsJsonObject("data") : null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static boolean contains(List<String> list, String empno) {
        for (String s : list) {
            if (s.equalsIgnoreCase(empno)) return true;
        }
        return false;
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) sb.append(sep);
            sb.append(p);
        }
        return sb.toString();
    }

    private static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- the seed's shape (seed-im.json) ----

    static final class Seed {
        List<Room> rooms = new ArrayList<>();
        List<Upload> uploads = new ArrayList<>();
        List<SeedMessage> messages = new ArrayList<>();
        List<Moment> moments = new ArrayList<>();
        List<News> news = new ArrayList<>();
        FileTypes fileTypes = new FileTypes();
    }

    static final class Room {
        String roomId;
        String roomName;
        String owner;
        List<String> managers;
        List<String> members;
        List<GroupFile> files;

        boolean has(String empno) {
            return contains(members, empno);
        }

        void add(String empno) {
            if (!has(empno)) members.add(empno);
        }

        void remove(String empno) {
            for (Iterator<String> it = members.iterator(); it.hasNext(); ) {
                if (it.next().equalsIgnoreCase(empno)) it.remove();
            }
            for (Iterator<String> it = managers.iterator(); it.hasNext(); ) {
                if (it.next().equalsIgnoreCase(empno)) it.remove();
            }
        }

        List<String> ordered() {
            Set<String> list = new LinkedHashSet<>();
            list.add(owner);
            for (String m : managers) if (has(m)) list.add(m);
            list.addAll(members);
            return new ArrayList<>(list);
        }
    }

    /** One file sent into a group; wjscr is the sender's empno, fsize bytes. */
    static final class GroupFile {
        String wjbh;
        String wjmc;
        String url;
        String wjscr;
        String fsize;
        String zlid;
    }

    /** A message of the seed: from (an empno, or a name with username for the assistant), to an empno or a room. */
    static final class SeedMessage {
        String emit;
        String from;
        String username;
        String to;
        String type;
        String content;
        long timestamp;
    }

    /** One entry of a user's message box; sfyd "1" read. */
    static final class News {
        String xxid;
        String empno;
        String bt;
        String nr;
        String fssj;
        String sfyd;
    }

    static final class FileTypes {
        String filetype;
        List<FileType> lsds = new ArrayList<>();
    }

    static final class FileType {
        String fjlx;
        int size;
    }

    static final class Entry {
        String owner;
        String hzkey;
        long time;
        String frame;
        String from;
        String cid;
        boolean received;
        /** How the owner first got it: "push" (live) or "sync"; null while not yet. */
        String via;
        boolean read;
    }

    static final class Upload {
        String id;
        String name;
        String type;
        /** A seed file's content. */
        String text;
        byte[] bytes;
    }

    static final class Moment {
        String momentid;
        String empno;
        String empname;
        String orgname;
        String txurl;
        String nr;
        String sj;
        List<Pic> pics;
        List<Like> likes;
        List<Comment> comments;
    }

    static final class Pic {
        String url;
    }

    static final class Like {
        String empno;
        String dzrxm;
    }

    static final class Comment {
        String commentid;
        String empno;
        String plrxm;
        String plnr;
        String tocommentid;
        String hfdxxm;
    }
}
