package cn.com.solvovex.moac.data.db;

import cn.com.solvovex.moac.data.db.model.ChatMessage;
import cn.com.solvovex.moac.data.db.model.CommonFunction;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.QuickEntry;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.data.db.model.UnReadMessage;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * The local greenDAO database: the logged-in user, the home UI configuration (tabs, segments,
 * functions, quick entries, common functions) and the chat store. Methods returning an
 * Observable do their work when subscribed; the others run on the calling thread.
 */
public interface DbHelper {

    // ---- user ----

    /**
     * Stores user as the one logged-in user, replacing any earlier one.
     */
    void insertUser(User user);

    /**
     * The logged-in user, or null.
     */
    User getUser();

    void deleteUser();

    // ---- chat messages (old store) ----

    /**
     * Emits the row id of the stored message.
     */
    Observable<Long> insertMessage(ChatMessage message);

    Observable<List<ChatMessage>> getAllChatMessage(String toID);

    void saveLastMessage(ChatMessage message);

    void saveUnReadMessage(UnReadMessage message);

    Observable<List<UnReadMessage>> loadUnReadMessage(String loginID, String toID);

    void deleteAllUnReadMessage(String loginID, String toID);

    // ---- IM store: MessageHis (one row per message) and MessageInfo ----

    /**
     * Deletes every message and conversation entry of the given user.
     */
    void clearAllMessage(String userId);

    /**
     * @return the row id
     */
    long saveMessageHis(MessageHis messageHis);

    /**
     * @return the row id
     */
    long saveMessageInfo(MessageInfo message);

    /**
     * True when a message with this hzkey is already stored.
     */
    boolean checkHzkey(String key);

    MessageHis getMessageHis(long id);

    MessageHis getMessageHis(String msgid);

    void updateSendStatus(String hzkey, int status, long messageid);

    void setMessageChecked(MessageHis his);

    /**
     * Marks every message of the conversation as read.
     */
    Observable<String> setAllMessageChecked(String senderId, String receiveId);

    Observable<List<MessageInfo>> loadAllMessageInfo(String userId);

    Observable<List<MessageHis>> loadConversation(String senderId, String receiveId, int startIndex, int count, long lastMessageTime);

    /**
     * The unread messages of a conversation.
     */
    Observable<List<MessageHis>> loadUnConversation(String senderId, String receiveId);

    /**
     * Emits "true" when the owner already holds a message with this hzkey, else "false".
     */
    Observable<String> checkMessageExist(String hzkey, String ownerId);

    boolean checkMessageExistSync(String hzkey, String ownerId);

    MessageHis checkMessageExistTime(long time, String ownerId);

    void deleteHistoryMessage(String loginId, String userId);

    Observable<Integer> getTotalUnread(String userId);

    /**
     * The time of the newest message received, 0 when none.
     */
    Observable<Long> getMaxMessageTime();

    void updateMessageHis(String hzkey, int status, String id, int time);

    void updateMessageHis(MessageHis message);

    void updateLatestMessageTime(long milliSecond);

    /**
     * Renames the group conversation groupId in the owner's conversation list.
     */
    void updateMessageInfo(String name, String groupId, String ownerId);

    // ---- home UI configuration ----

    /**
     * Replaces all stored tabs.
     */
    void saveTab(List<Tab> tabs);

    Observable<List<Tab>> getTab();

    /**
     * Replaces all stored segments.
     */
    void saveSegment(List<Segment> segments);

    Observable<List<Segment>> getSegment(String tabId);

    List<Segment> getSegments();

    List<Function> getFunctions(String segmentId);

    /**
     * Replaces all stored functions.
     */
    void saveFunction(List<Function> functions);

    Observable<List<Function>> getFunction(String segmentId);

    /**
     * Replaces all stored quick entries.
     */
    void saveQuickEntries(List<QuickEntry> entries);

    List<QuickEntry> getQuickEntries();

    /**
     * Replaces all stored common functions.
     */
    void saveCommonFunctions(List<CommonFunction> functions);

    List<CommonFunction> getCommonFunctions();
}
