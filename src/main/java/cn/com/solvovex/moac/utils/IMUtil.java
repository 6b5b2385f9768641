package cn.com.solvovex.moac.utils;

import android.text.TextUtils;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;

import org.json.JSONObject;

import java.util.List;

public final class IMUtil {

    private IMUtil() {
    }

    /**
     * Applies a withdrawal ("ch"): the message whose client key (or server key) is the "scid" of
     * obj, read at the top level, in "data" or in "mine", becomes the notice
     * "&lt;name&gt;撤回了一条消息" ("你撤回了一条消息" for the user's own), in the history and, when it is
     * the conversation's latest message, in the conversation list. Blocking database work: run it
     * off the main thread.
     *
     * @return the changed message for the open chat and the notification, its msgId the history
     * row; null when there is no scid or no such stored message
     */
    public static MessageInfo dealWithDrawMsg(DataManager dataManager, JSONObject obj) {
        if (dataManager == null || obj == null) {
            return null;
        }
        JSONObject data = obj.optJSONObject("data");
        JSONObject mine = obj.optJSONObject("mine");
        if (mine == null && data != null) {
            mine = data.optJSONObject("mine");
        }
        String scid = first(str(obj, "scid"), str(data, "scid"), str(mine, "scid"));
        if (scid == null) {
            return null;
        }
        MessageHis his = dataManager.getMessageHis(scid);
        if (his == null) {
            return null;
        }
        String originalKey = his.getClhzkey();
        String originalHzkey = his.getHzkey();
        boolean own = his.getFromId() != null && his.getFromId().equalsIgnoreCase(his.getBelongId());
        String name = first(str(mine, "username"), str(data, "username"), his.getUsername());
        String notice = (own ? "你" : (name == null ? "" : name)) + "撤回了一条消息";

        his.setMessageType("text");
        his.setText(notice);
        his.setContent(notice);
        dataManager.updateMessageHis(his);

        List<MessageInfo> conversations = dataManager.loadAllMessageInfo(his.getBelongId()).blockingFirst();
        for (MessageInfo summary : conversations) {
            boolean same = (!TextUtils.isEmpty(originalKey) && originalKey.equals(summary.getClhzkey()))
                    || (!TextUtils.isEmpty(originalHzkey) && originalHzkey.equals(summary.getHzkey()));
            if (same) {
                summary.setMessageType("text");
                summary.setText(notice);
                summary.setContent(notice);
                dataManager.saveMessageInfo(summary);
            }
        }

        MessageInfo info = new MessageInfo();
        info.setId(his.getTalkerId());
        info.setFromId(his.getFromId());
        info.setBelongId(his.getBelongId());
        info.setUsername(his.getUsername());
        info.setAvatar(his.getAvatar());
        info.setTalkerId(his.getTalkerId());
        info.setTalkerName(his.getTalkerName());
        info.setTalkerAvatar(his.getTalkerAvatar());
        info.setChatType(his.getChatType());
        info.setGroupName(his.getGroupName());
        info.setGroupAvatar(his.getGroupAvatar());
        info.setMessageType(his.getMessageType());
        info.setContent(his.getContent());
        info.setText(his.getText());
        info.setHzkey(his.getHzkey());
        info.setClhzkey(his.getClhzkey());
        info.setTime(his.getTime());
        info.setSendStatus(his.getSendStatus());
        info.setStatus(his.getStatus());
        info.setMsgId(his.getId() == null ? -1 : his.getId());
        info.setType(own ? 2 : 1);
        return info;
    }

    private static String str(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return null;
    }
}
