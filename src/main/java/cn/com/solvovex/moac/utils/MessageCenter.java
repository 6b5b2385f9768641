package cn.com.solvovex.moac.utils;

import android.text.TextUtils;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts chat messages between the websocket's JSON and the stored MessageInfo / MessageHis.
 *
 * <p>Sent (client to server, built by getSendData; IMService adds "mobile":"1"):
 * <pre>
 * {"messagehead":"onMessage", "clhzkey":K,
 *  "mine":{"id":fromId, "username", "avatar", "content", "mine":true, "messageType", ...type fields},
 *  "to":{"id":talkerId, "name", "avatar", "type":"friend"|"group"}}
 * </pre>
 * Received ("liaotian" chat or "cs" system message, and the msgcontent of a synced message):
 * <pre>
 * {"emit":"liaotian"|"cs", "hzkey":H, "source":S,
 *  "data":{"id":sender empno or group id, "fromid", "toid", "toname", "toavatar", "username",
 *          "avatar", "type":"friend"|"group", "groupname", "groupavatar", "content", "cid":K,
 *          "timestamp":ms, "messageType", "status", ...type fields}}
 * </pre>
 * The type fields are those of MessageInfo (imageUrl, fileUrl, fileName, fileSize, voiceTime,
 * linkTitle, linkDigest, linkPicUrl, linkOriginUrl, linkMimeType, locationName, locationDigest,
 * latitude, longitude, contactType, contactName, contactAvatar, contactPhoneNumber). Without a
 * messageType the type is read from the content as the web chat writes it: img[url],
 * file(url)[name], audio[url], a(url)[title], otherwise text; a "cs" message is "system".
 */
public final class MessageCenter {

    private static final String EMIT_CHAT = "liaotian";
    private static final String EMIT_SYSTEM = "cs";

    private static final Pattern IMG = Pattern.compile("^img\\[(.*)\\]$", Pattern.DOTALL);
    private static final Pattern FILE = Pattern.compile("^file\\((.*)\\)\\[(.*)\\]$", Pattern.DOTALL);
    private static final Pattern AUDIO = Pattern.compile("^audio\\[(.*)\\]$", Pattern.DOTALL);
    private static final Pattern LINK = Pattern.compile("^a\\(((?:https?|ftp)://[^)]*)\\)\\[(.*)\\]$", Pattern.DOTALL);
    /**
     * The a(method('p'))[ prefix of a system message's action; the [label] stays in the text.
     */
    private static final Pattern ACTION = Pattern.compile("a\\(\\w*\\([^)]*\\)\\)");

    private MessageCenter() {
    }

    /**
     * The received message as seen by the user empno: id and talkerId are the conversation (the
     * other person, or the group), belongId the user, all in lower case; type is 2 for the user's
     * own messages (sent from another device) and 1 for others'. Null when the JSON is not a chat
     * or system message or names no conversation.
     */
    public static MessageInfo transformData(JSONObject json, String empno) {
        if (json == null) {
            return null;
        }
        String emit = str(json, "emit");
        if (emit != null && !EMIT_CHAT.equals(emit) && !EMIT_SYSTEM.equals(emit)) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        String me = lower(empno);
        String fromId = lower(first(str(data, "fromid"), str(data, "id")));
        boolean mine = !me.isEmpty() && me.equals(fromId);
        String chatType = "group".equals(str(data, "type")) ? "group" : "friend";

        MessageInfo info = new MessageInfo();
        info.setBelongId(me);
        info.setFromId(fromId);
        info.setUsername(str(data, "username"));
        info.setAvatar(str(data, "avatar"));
        info.setChatType(chatType);
        String talkerId;
        if ("group".equals(chatType)) {
            talkerId = lower(first(str(data, "id"), str(data, "toid")));
            info.setGroupName(str(data, "groupname"));
            info.setGroupAvatar(str(data, "groupavatar"));
            info.setTalkerName(info.getGroupName());
            info.setTalkerAvatar(info.getGroupAvatar());
        } else if (mine) {
            talkerId = lower(str(data, "toid"));
            info.setTalkerName(str(data, "toname"));
            info.setTalkerAvatar(str(data, "toavatar"));
        } else {
            talkerId = fromId;
            info.setTalkerName(info.getUsername());
            info.setTalkerAvatar(info.getAvatar());
        }
        if (talkerId.isEmpty()) {
            return null;
        }
        info.setId(talkerId);
        info.setTalkerId(talkerId);

        String hzkey = first(str(json, "hzkey"), str(data, "hzkey"));
        info.setHzkey(hzkey == null ? String.valueOf(System.currentTimeMillis()) : hzkey);
        info.setClhzkey(first(str(data, "cid"), str(json, "clhzkey")));
        long now = System.currentTimeMillis() + AppConstants.TIME_INTERVAL;
        info.setTime(data.optLong("timestamp", json.optLong("time", now)));
        info.setStatus(str(data, "status"));
        info.setContent(nonNull(str(data, "content")));

        info.setImageUrl(str(data, "imageUrl"));
        info.setFileUrl(str(data, "fileUrl"));
        info.setFileName(str(data, "fileName"));
        info.setFileSize((float) data.optDouble("fileSize", 0));
        info.setVoiceTime(data.optLong("voiceTime", 0));
        info.setLinkTitle(str(data, "linkTitle"));
        info.setLinkDigest(str(data, "linkDigest"));
        info.setLinkPicUrl(str(data, "linkPicUrl"));
        info.setLinkOriginUrl(str(data, "linkOriginUrl"));
        info.setLinkMimeType(str(data, "linkMimeType"));
        info.setLocationName(str(data, "locationName"));
        info.setLocationDigest(str(data, "locationDigest"));
        info.setLatitude(data.optDouble("latitude", 0));
        info.setLongitude(data.optDouble("longitude", 0));
        info.setContactType(str(data, "contactType"));
        info.setContactName(str(data, "contactName"));
        info.setContactAvatar(str(data, "contactAvatar"));
        info.setContactPhoneNumber(str(data, "contactPhoneNumber"));

        String messageType = str(data, "messageType");
        if (messageType == null) {
            messageType = EMIT_SYSTEM.equals(emit) ? "system" : readTypeFromContent(info);
        }
        info.setMessageType(messageType);
        String text = str(data, "text");
        info.setText(text != null ? text : summary(info));
        info.setSendStatus(1);
        info.setType(mine ? 2 : 1);
        return info;
    }

    /**
     * Fills content (the text the web chat reads) from the typed fields of a message about to be
     * sent, and text (the one-line summary) when it is empty.
     */
    public static void generateContent(MessageInfo info) {
        String type = info.getMessageType() == null ? "text" : info.getMessageType();
        switch (type) {
            case "text":
                info.setContent(nonNull(info.getText()));
                break;
            case "img":
                info.setContent("img[" + nonNull(info.getImageUrl()) + "]");
                break;
            case "file":
                info.setContent("file(" + nonNull(info.getFileUrl()) + ")[" + nonNull(info.getFileName()) + "]");
                break;
            case "audio":
                info.setContent("audio[" + nonNull(info.getFileUrl()) + "]");
                break;
            case "link":
                info.setContent("a(" + nonNull(info.getLinkOriginUrl()) + ")[" + nonNull(info.getLinkTitle()) + "]");
                break;
            case "location":
                info.setContent("[位置]" + nonNull(info.getLocationName()));
                break;
            case "contact":
                info.setContent("[名片]" + nonNull(info.getContactName()));
                break;
            default:
                if (info.getContent() == null) {
                    info.setContent(nonNull(info.getText()));
                }
                break;
        }
        if (TextUtils.isEmpty(info.getText())) {
            info.setText(summary(info));
        }
    }

    /**
     * The stored history row of a message (unread, hasRead 0).
     */
    public static MessageHis getMessageHis(MessageInfo info) {
        MessageHis his = new MessageHis();
        his.setFromId(info.getFromId());
        his.setBelongId(info.getBelongId());
        his.setUsername(info.getUsername());
        his.setAvatar(info.getAvatar());
        his.setTalkerId(info.getTalkerId());
        his.setTalkerName(info.getTalkerName());
        his.setTalkerAvatar(info.getTalkerAvatar());
        his.setChatType(info.getChatType());
        his.setGroupName(info.getGroupName());
        his.setGroupAvatar(info.getGroupAvatar());
        his.setMessageType(info.getMessageType());
        his.setContent(info.getContent());
        his.setText(info.getText());
        his.setHzkey(info.getHzkey());
        his.setClhzkey(info.getClhzkey());
        his.setTime(info.getTime());
        his.setSendStatus(info.getSendStatus());
        his.setStatus(info.getStatus());
        his.setImageUrl(info.getImageUrl());
        his.setFileUrl(info.getFileUrl());
        his.setFileName(info.getFileName());
        his.setFilePath(info.getFilePath());
        his.setFileSize(info.getFileSize());
        his.setVoiceTime(info.getVoiceTime());
        his.setLinkTitle(info.getLinkTitle());
        his.setLinkDigest(info.getLinkDigest());
        his.setLinkPicUrl(info.getLinkPicUrl());
        his.setLinkOriginUrl(info.getLinkOriginUrl());
        his.setLinkMimeType(info.getLinkMimeType());
        his.setLocationName(info.getLocationName());
        his.setLocationDigest(info.getLocationDigest());
        his.setLatitude(info.getLatitude());
        his.setLongitude(info.getLongitude());
        his.setContactType(info.getContactType());
        his.setContactName(info.getContactName());
        his.setContactAvatar(info.getContactAvatar());
        his.setContactPhoneNumber(info.getContactPhoneNumber());
        his.setHasRead(0);
        return his;
    }

    /**
     * The JSON of a message to send (see the class comment). The sender is the message's fromId,
     * or the logged-in user when it has none.
     */
    public static JSONObject getSendData(MessageInfo info) {
        JSONObject send = new JSONObject();
        try {
            String fromId = info.getFromId();
            String username = info.getUsername();
            String avatar = info.getAvatar();
            User user = MvpApp.instance == null ? null : MvpApp.instance.getUser_2();
            if (user != null) {
                fromId = TextUtils.isEmpty(fromId) ? user.getEmpno() : fromId;
                username = TextUtils.isEmpty(username) ? user.getUserName() : username;
                avatar = TextUtils.isEmpty(avatar) ? user.getAvatar() : avatar;
            }
            JSONObject mine = new JSONObject();
            mine.put("id", nonNull(fromId));
            mine.put("username", nonNull(username));
            mine.put("avatar", nonNull(avatar));
            mine.put("content", nonNull(info.getContent()));
            mine.put("mine", true);
            mine.put("messageType", info.getMessageType() == null ? "text" : info.getMessageType());
            mine.put("text", nonNull(info.getText()));
            mine.put("imageUrl", info.getImageUrl());
            mine.put("fileUrl", info.getFileUrl());
            mine.put("fileName", info.getFileName());
            mine.put("fileSize", info.getFileSize());
            mine.put("voiceTime", info.getVoiceTime());
            mine.put("linkTitle", info.getLinkTitle());
            mine.put("linkDigest", info.getLinkDigest());
            mine.put("linkPicUrl", info.getLinkPicUrl());
            mine.put("linkOriginUrl", info.getLinkOriginUrl());
            mine.put("linkMimeType", info.getLinkMimeType());
            mine.put("locationName", info.getLocationName());
            mine.put("locationDigest", info.getLocationDigest());
            mine.put("latitude", info.getLatitude());
            mine.put("longitude", info.getLongitude());
            mine.put("contactType", info.getContactType());
            mine.put("contactName", info.getContactName());
            mine.put("contactAvatar", info.getContactAvatar());
            mine.put("contactPhoneNumber", info.getContactPhoneNumber());

            boolean group = "group".equals(info.getChatType());
            JSONObject to = new JSONObject();
            to.put("id", nonNull(info.getTalkerId()));
            to.put("name", nonNull(group ? info.getGroupName() : info.getTalkerName()));
            to.put("avatar", nonNull(group ? info.getGroupAvatar() : info.getTalkerAvatar()));
            to.put("type", group ? "group" : "friend");

            send.put("messagehead", "onMessage");
            send.put("clhzkey", nonNull(info.getClhzkey()));
            send.put("mine", mine);
            send.put("to", to);
        } catch (JSONException e) {
            // put only fails for non-finite numbers, which the fields above cannot hold
            LogUtils.E("MessageCenter", "cannot build message", e);
        }
        return send;
    }

    private static String readTypeFromContent(MessageInfo info) {
        String content = info.getContent().trim();
        Matcher m = IMG.matcher(content);
        if (m.matches()) {
            if (info.getImageUrl() == null) {
                info.setImageUrl(m.group(1));
            }
            return "img";
        }
        m = FILE.matcher(content);
        if (m.matches()) {
            if (info.getFileUrl() == null) {
                info.setFileUrl(m.group(1));
            }
            if (info.getFileName() == null) {
                info.setFileName(m.group(2));
            }
            return "file";
        }
        m = AUDIO.matcher(content);
        if (m.matches()) {
            if (info.getFileUrl() == null) {
                info.setFileUrl(m.group(1));
            }
            return "audio";
        }
        m = LINK.matcher(content);
        if (m.matches()) {
            if (info.getLinkOriginUrl() == null) {
                info.setLinkOriginUrl(m.group(1));
            }
            if (info.getLinkTitle() == null) {
                info.setLinkTitle(m.group(2));
            }
            return "link";
        }
        return "text";
    }

    /**
     * The one line shown in the conversation list and notifications.
     */
    private static String summary(MessageInfo info) {
        String type = info.getMessageType() == null ? "" : info.getMessageType();
        switch (type) {
            case "img":
                return "[图片]";
            case "file":
                return "[文件]" + nonNull(info.getFileName());
            case "audio":
                return "[语音]";
            case "link":
                return "[链接]" + nonNull(info.getLinkTitle());
            case "location":
                return "[位置]" + nonNull(info.getLocationName());
            case "contact":
                return "[名片]" + nonNull(info.getContactName());
            case "system":
            case "cs":
                return ACTION.matcher(nonNull(info.getContent())).replaceAll("");
            default:
                return nonNull(info.getContent());
        }
    }

    /**
     * The string value, or null when the key is missing or JSON null.
     */
    private static String str(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    private static String first(String a, String b) {
        return !TextUtils.isEmpty(a) ? a : (TextUtils.isEmpty(b) ? null : b);
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.US);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
