/*
 * Keeps the app's local data in one greenDAO session on a writable database: the single logged-in
 * user, the older chat store with its unread rows, the IM store, and the home page's configuration
 * lists. In the IM store MessageHis holds each message, MessageInfo one summary row per
 * conversation, and LatestMessageTime the point each owner's sync resumes from. Methods that
 * return an Observable wrap their query in fromCallable, so nothing runs until subscription and
 * the work happens on the subscriber's thread. The other methods run at once on the caller's
 * thread. The configuration lists (tabs, segments, functions, quick entries, common functions) are
 * always replaced whole inside a transaction and read back sorted by Sxh.
 */
package cn.com.solvovex.moac.data.db;

import android.content.Context;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.ChatMessage;
import cn.com.solvovex.moac.data.db.model.ChatMessageDao;
import cn.com.solvovex.moac.data.db.model.CommonFunction;
import cn.com.solvovex.moac.data.db.model.CommonFunctionDao;
import cn.com.solvovex.moac.data.db.model.DaoMaster;
import cn.com.solvovex.moac.data.db.model.DaoSession;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.FunctionDao;
import cn.com.solvovex.moac.data.db.model.LatestMessageTime;
import cn.com.solvovex.moac.data.db.model.QuickEntry;
import cn.com.solvovex.moac.data.db.model.QuickEntryDao;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.data.db.model.SegmentDao;
import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.data.db.model.TabDao;
import cn.com.solvovex.moac.data.db.model.UnReadMessage;
import cn.com.solvovex.moac.data.db.model.UnReadMessageDao;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.di.ApplicationContext;
import cn.com.solvovex.moac.di.DatabaseInfo;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageHisDao;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.enity.MessageInfoDao;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DbHelper over one greenDAO session. Every query is built with QueryBuilder, so values are bound
 * as parameters. In the IM store belongId is the owner (lower-case empno) and talkerId the
 * conversation (the other person or the group); MessageInfo keeps one summary row per owner and
 * conversation id.
 */
@Singleton
public class AppDbHelper implements DbHelper {

    /**
     * LatestMessageTime holds a row for each user of the device, keyed by the owner, so that each syncs from their
     * own latest message.
     */
    private static long latestMessageTimeId() {
        // String.hashCode depends only on the characters, so the same owner gets the same row key
        // after a restart. Because owner() lower-cases first, "ABC" and "abc" share one row; "abc"
        // gives 96354.
        return owner().hashCode();
    }

    /** The signed-in user as the IM store's owner (belongId). */
    private static String owner() {
        // Needs a logged-in user whose empno is set. The empty User from getUser_2 has a null
        // empno, and toLowerCase on it throws a NullPointerException.
        return MvpApp.instance.getUser_2().getEmpno().toLowerCase();
    }

    /**
     * The two values stored in MessageHis.HasRead. Every unread query here matches UNREAD, so a
     * row holding any other value counts as read.
     */
    private static final int READ = 1;
    private static final int UNREAD = 0;

    /**
     * Shared by every method. greenDAO caches loaded entities in this session, which is why each
     * bulk delete below is followed by detachAll.
     */
    private final DaoSession mDaoSession;

    @Inject
    public AppDbHelper(@ApplicationContext Context context, @DatabaseInfo String dbName) {
        // greenDAO's DevOpenHelper answers a schema version change by dropping and recreating
        // every table, so stored rows do not survive that change.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, dbName).getWritableDb()).newSession();
    }

    // ---- user ----

    @Override
    public void insertUser(final User user) {
        // Both steps run in one transaction: the old row is removed and the new one added, or
        // neither happens. This keeps at most one user row, which getUser relies on.
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                mDaoSession.getUserDao().deleteAll();
                mDaoSession.getUserDao().insertOrReplace(user);
            }
        });
    }

    @Override
    public User getUser() {
        // Returns the only row, or null on a fresh install or after deleteUser.
        // MvpApp.setUser(null) does not delete it.
        List<User> users = mDaoSession.getUserDao().queryBuilder().limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public void deleteUser() {
        mDaoSession.getUserDao().deleteAll();
    }

    // ---- chat messages (old store) ----

    @Override
    public Observable<Long> insertMessage(final ChatMessage message) {
        // Emits the new row id once subscribed; an unsubscribed Observable inserts nothing.
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDaoSession.getChatMessageDao().insert(message);
            }
        });
    }

    @Override
    public Observable<List<ChatMessage>> getAllChatMessage(final String toID) {
        return Observable.fromCallable(new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                // Every stored message addressed to toID, oldest first.
                return mDaoSession.getChatMessageDao().queryBuilder()
                        .where(ChatMessageDao.Properties.ToID.eq(toID))
                        .orderAsc(ChatMessageDao.Properties.Time)
                        .list();
            }
        });
    }

    @Override
    public void saveLastMessage(ChatMessage message) {
        // insertOrReplace works by primary key, so a message carrying an existing row's key
        // overwrites that row.
        mDaoSession.getChatMessageDao().insertOrReplace(message);
    }

    @Override
    public void saveUnReadMessage(UnReadMessage message) {
        mDaoSession.getUnReadMessageDao().insert(message);
    }

    @Override
    public Observable<List<UnReadMessage>> loadUnReadMessage(final String loginID, final String toID) {
        return Observable.fromCallable(new Callable<List<UnReadMessage>>() {
            @Override
            public List<UnReadMessage> call() throws Exception {
                // Oldest first, from the same filter that deleteAllUnReadMessage deletes by.
                return unReadMessages(loginID, toID).orderAsc(UnReadMessageDao.Properties.Time).list();
            }
        });
    }

    @Override
    public void deleteAllUnReadMessage(String loginID, String toID) {
        // The bulk delete skips the entity cache. detachAll then drops cached entities that load
        // would otherwise still return.
        unReadMessages(loginID, toID).buildDelete().executeDeleteWithoutDetachingEntities();
        mDaoSession.getUnReadMessageDao().detachAll();
    }

    /**
     * Both conditions are ANDed. Loading and deleting go through this one builder, so they always
     * act on the same rows.
     */
    private QueryBuilder<UnReadMessage> unReadMessages(String loginID, String toID) {
        return mDaoSession.getUnReadMessageDao().queryBuilder()
                .where(UnReadMessageDao.Properties.LoginID.eq(loginID),
                        UnReadMessageDao.Properties.ToID.eq(toID));
    }

    // ---- IM store ----

    @Override
    public void clearAllMessage(String userId) {
        // Removes the owner's messages and summary rows; rows of other owners on the device stay.
        mDaoSession.getMessageHisDao().queryBuilder()
                .where(MessageHisDao.Properties.BelongId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        mDaoSession.getMessageInfoDao().queryBuilder()
                .where(MessageInfoDao.Properties.BelongId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        mDaoSession.getMessageHisDao().detachAll();
        mDaoSession.getMessageInfoDao().detachAll();
    }

    @Override
    public long saveMessageHis(MessageHis messageHis) {
        // Returns the row id; a MessageHis with an existing key replaces that row.
        return mDaoSession.getMessageHisDao().insertOrReplace(messageHis);
    }

    /**
     * Replaces the summary row of the same owner and conversation, if there is one.
     */
    @Override
    public long saveMessageInfo(MessageInfo message) {
        // Reuses the stored row key only when the caller gave none but did name a conversation.
        // Example: owner "abc" has summary row 7 for conversation "g1". A new MessageInfo(belongId
        // "abc", id "g1", infoId null) takes infoId 7, so it replaces row 7 instead of adding a
        // second summary. With no match, a new row is inserted.
        if (message.getInfoId() == null && message.getId() != null) {
            MessageInfo existing = conversationInfo(message.getBelongId(), message.getId());
            if (existing != null) {
                message.setInfoId(existing.getInfoId());
            }
        }
        return mDaoSession.getMessageInfoDao().insertOrReplace(message);
    }

    private MessageInfo conversationInfo(String ownerId, String conversationId) {
        // First match only; the unique-per-conversation rule above keeps it the one row.
        List<MessageInfo> infos = conversationInfos(ownerId, conversationId).limit(1).list();
        return infos.isEmpty() ? null : infos.get(0);
    }

    private QueryBuilder<MessageInfo> conversationInfos(String ownerId, String conversationId) {
        QueryBuilder<MessageInfo> builder = mDaoSession.getMessageInfoDao().queryBuilder()
                .where(MessageInfoDao.Properties.Id.eq(conversationId));
        // In SQL a comparison with NULL matches nothing, so a null owner must be matched with IS
        // NULL to find rows saved without a BelongId.
        if (ownerId == null) {
            builder.where(MessageInfoDao.Properties.BelongId.isNull());
        } else {
            builder.where(MessageInfoDao.Properties.BelongId.eq(ownerId));
        }
        return builder;
    }

    @Override
    public boolean checkHzkey(String key) {
        // A null key answers false without a query. Only the current owner's messages count.
        return key != null && mDaoSession.getMessageHisDao().queryBuilder()
                .where(MessageHisDao.Properties.Hzkey.eq(key), MessageHisDao.Properties.BelongId.eq(owner()))
                .count() > 0;
    }

    @Override
    public MessageHis getMessageHis(long id) {
        // Loads by primary key; null when no row has it.
        return mDaoSession.getMessageHisDao().load(id);
    }

    /**
     * By the server key (hzkey) or, for a message sent from here, the client key (clhzkey).
     */
    @Override
    public MessageHis getMessageHis(String msgid) {
        // Matches either key across all owners. Only the first row found is returned, and with no
        // ordering, which of several matches comes back is not fixed.
        QueryBuilder<MessageHis> builder = mDaoSession.getMessageHisDao().queryBuilder();
        List<MessageHis> list = builder
                .whereOr(MessageHisDao.Properties.Hzkey.eq(msgid), MessageHisDao.Properties.Clhzkey.eq(msgid))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sets the send status of the message with this client (or server) key; a positive time
     * (the server's time of the message) replaces the stored one. The conversation's summary row
     * follows when it shows this message.
     */
    @Override
    public void updateSendStatus(String hzkey, int status, long messageid) {
        // Every row whose client or server key equals hzkey is updated, not just the first.
        QueryBuilder<MessageHis> builder = mDaoSession.getMessageHisDao().queryBuilder();
        List<MessageHis> list = builder
                .whereOr(MessageHisDao.Properties.Clhzkey.eq(hzkey), MessageHisDao.Properties.Hzkey.eq(hzkey))
                .list();
        for (MessageHis his : list) {
            his.setSendStatus(status);
            // messageid is taken as the server time; zero or negative leaves the stored time
            // alone.
            if (messageid > 0) {
                his.setTime(messageid);
            }
        }
        // An empty list writes nothing.
        mDaoSession.getMessageHisDao().updateInTx(list);

        QueryBuilder<MessageInfo> infoBuilder = mDaoSession.getMessageInfoDao().queryBuilder();
        // A summary row carries the key of the message it shows, so only conversations whose shown
        // message is this one get updated.
        List<MessageInfo> infos = infoBuilder
                .whereOr(MessageInfoDao.Properties.Clhzkey.eq(hzkey), MessageInfoDao.Properties.Hzkey.eq(hzkey))
                .list();
        for (MessageInfo info : infos) {
            info.setSendStatus(status);
            if (messageid > 0) {
                info.setTime(messageid);
            }
        }
        mDaoSession.getMessageInfoDao().updateInTx(infos);
    }

    @Override
    public void setMessageChecked(MessageHis his) {
        // insertOrReplace writes the whole entity, so any other field changed on his is saved too.
        his.setHasRead(READ);
        mDaoSession.getMessageHisDao().insertOrReplace(his);
    }

    /**
     * Emits receiveId once every message of the conversation is marked read.
     */
    @Override
    public Observable<String> setAllMessageChecked(final String senderId, final String receiveId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Only unread rows are loaded and written, so an already read conversation costs
                // one query.
                List<MessageHis> unread = conversation(senderId, receiveId)
                        .where(MessageHisDao.Properties.HasRead.eq(UNREAD))
                        .list();
                for (MessageHis his : unread) {
                    his.setHasRead(READ);
                }
                mDaoSession.getMessageHisDao().updateInTx(unread);
                // senderId is the owner here and receiveId the conversation. The summary is
                // written only when its count is not already 0.
                MessageInfo info = conversationInfo(senderId, receiveId);
                if (info != null && info.getUnReadNumber() != 0) {
                    info.setUnReadNumber(0);
                    mDaoSession.getMessageInfoDao().update(info);
                }
                // RxJava 2 does not allow a null value from fromCallable, so a null receiveId is
                // emitted as "".
                return receiveId == null ? "" : receiveId;
            }
        });
    }

    /**
     * The user's conversations, newest first, each with its count of unread messages.
     */
    @Override
    public Observable<List<MessageInfo>> loadAllMessageInfo(final String userId) {
        return Observable.fromCallable(new Callable<List<MessageInfo>>() {
            @Override
            public List<MessageInfo> call() throws Exception {
                // Newest conversation first, by the summary row's Time.
                List<MessageInfo> infos = mDaoSession.getMessageInfoDao().queryBuilder()
                        .where(MessageInfoDao.Properties.BelongId.eq(userId))
                        .orderDesc(MessageInfoDao.Properties.Time)
                        .list();
                for (MessageInfo info : infos) {
                    // One count query per conversation. The count is set on the returned objects
                    // only and is never saved, so the stored UnReadNumber may differ.
                    long unread = conversation(userId, info.getId())
                            .where(MessageHisDao.Properties.HasRead.eq(UNREAD))
                            .count();
                    info.setUnReadNumber((int) unread);
                }
                return infos;
            }
        });
    }

    /**
     * One page of a conversation, newest first: count messages from startIndex, older than
     * lastMessageTime when it is positive.
     */
    @Override
    public Observable<List<MessageHis>> loadConversation(final String senderId, final String receiveId,
                                                         final int startIndex, final int count,
                                                         final long lastMessageTime) {
        return Observable.fromCallable(new Callable<List<MessageHis>>() {
            @Override
            public List<MessageHis> call() throws Exception {
                // Paging: with startIndex 20 and count 20 the rows are the 21st to 40th newest. A
                // positive lastMessageTime first keeps only strictly older messages, and Id orders
                // messages that share a time.
                QueryBuilder<MessageHis> builder = conversation(senderId, receiveId);
                if (lastMessageTime > 0) {
                    builder.where(MessageHisDao.Properties.Time.lt(lastMessageTime));
                }
                // A negative startIndex is treated as 0.
                return builder.orderDesc(MessageHisDao.Properties.Time, MessageHisDao.Properties.Id)
                        .offset(Math.max(startIndex, 0))
                        .limit(count)
                        .list();
            }
        });
    }

    @Override
    public Observable<List<MessageHis>> loadUnConversation(final String senderId, final String receiveId) {
        return Observable.fromCallable(new Callable<List<MessageHis>>() {
            @Override
            public List<MessageHis> call() throws Exception {
                // Oldest first, so unread messages come back in the order they arrived.
                return conversation(senderId, receiveId)
                        .where(MessageHisDao.Properties.HasRead.eq(UNREAD))
                        .orderAsc(MessageHisDao.Properties.Time)
                        .list();
            }
        });
    }

    /**
     * Owner and conversation are ANDed; the caller's extra where clauses are ANDed on top.
     */
    private QueryBuilder<MessageHis> conversation(String ownerId, String conversationId) {
        return mDaoSession.getMessageHisDao().queryBuilder()
                .where(MessageHisDao.Properties.BelongId.eq(ownerId),
                        MessageHisDao.Properties.TalkerId.eq(conversationId));
    }

    /**
     * Emits "true" when the owner already holds a message with this key, else "false".
     */
    @Override
    public Observable<String> checkMessageExist(final String hzkey, final String ownerId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The answer goes out as the string "true" or "false", not a Boolean.
                return String.valueOf(checkMessageExistSync(hzkey, ownerId));
            }
        });
    }

    @Override
    public boolean checkMessageExistSync(String hzkey, String ownerId) {
        // A null key answers false without a query; the owner is compared as given, without
        // lower-casing.
        return hzkey != null && mDaoSession.getMessageHisDao().queryBuilder()
                .where(MessageHisDao.Properties.Hzkey.eq(hzkey),
                        MessageHisDao.Properties.BelongId.eq(ownerId))
                .count() > 0;
    }

    @Override
    public MessageHis checkMessageExistTime(long time, String ownerId) {
        // The first message of the owner with exactly this time, or null.
        List<MessageHis> list = mDaoSession.getMessageHisDao().queryBuilder()
                .where(MessageHisDao.Properties.Time.eq(time),
                        MessageHisDao.Properties.BelongId.eq(ownerId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes the owner's messages of the conversation and its summary row.
     */
    @Override
    public void deleteHistoryMessage(String loginId, String userId) {
        // Deletes messages, then the summary row through the same null-aware owner match, then
        // clears both caches so deleted rows are not served from memory.
        conversation(loginId, userId).buildDelete().executeDeleteWithoutDetachingEntities();
        conversationInfos(loginId, userId).buildDelete().executeDeleteWithoutDetachingEntities();
        mDaoSession.getMessageHisDao().detachAll();
        mDaoSession.getMessageInfoDao().detachAll();
    }

    @Override
    public Observable<Integer> getTotalUnread(final String userId) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Unread messages over all the owner's conversations together.
                return (int) mDaoSession.getMessageHisDao().queryBuilder()
                        .where(MessageHisDao.Properties.BelongId.eq(userId),
                                MessageHisDao.Properties.HasRead.eq(UNREAD))
                        .count();
            }
        });
    }

    @Override
    public Observable<Long> getMaxMessageTime() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // 0 when this owner has no row yet, so sync starts from the beginning.
                LatestMessageTime latest = mDaoSession.getLatestMessageTimeDao().load(latestMessageTimeId());
                return latest == null ? 0L : latest.getTime();
            }
        });
    }

    /**
     * The message with this server (or client) key gets the send status, the server's key id and,
     * when positive, the time.
     */
    @Override
    public void updateMessageHis(String hzkey, int status, String id, int time) {
        // Matches the server key or the client key, so a message sent from here is found before
        // the server's key is known.
        List<MessageHis> list = mDaoSession.getMessageHisDao().queryBuilder()
                .whereOr(MessageHisDao.Properties.Hzkey.eq(hzkey), MessageHisDao.Properties.Clhzkey.eq(hzkey))
                .list();
        for (MessageHis his : list) {
            his.setSendStatus(status);
            // The server's id replaces hzkey. After this the message matches the new id, and
            // clhzkey still matches the old key.
            if (id != null && !id.isEmpty()) {
                his.setHzkey(id);
            }
            // Only a positive time is stored.
            if (time > 0) {
                his.setTime(time);
            }
        }
        mDaoSession.getMessageHisDao().updateInTx(list);
    }

    @Override
    public void updateMessageHis(MessageHis message) {
        // insertOrReplace writes every field, inserting the row if its key is new.
        mDaoSession.getMessageHisDao().insertOrReplace(message);
    }

    @Override
    public void updateLatestMessageTime(long milliSecond) {
        // One row per owner, keyed by latestMessageTimeId; each call replaces it, so the time may
        // also move back.
        mDaoSession.getLatestMessageTimeDao().insertOrReplace(
                new LatestMessageTime(latestMessageTimeId(), milliSecond));
    }

    /**
     * Renames the group conversation groupId in the owner's summary row.
     */
    @Override
    public void updateMessageInfo(String name, String groupId, String ownerId) {
        // Without a summary row for that owner and group, nothing is written.
        MessageInfo info = conversationInfo(ownerId, groupId);
        if (info != null) {
            info.setGroupName(name);
            mDaoSession.getMessageInfoDao().update(info);
        }
    }

    // ---- home UI configuration ----

    @Override
    public void saveTab(final List<Tab> tabs) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // Deleting first in the same transaction means a null list leaves no tabs, and a
                // failed insert keeps the old ones.
                mDaoSession.getTabDao().deleteAll();
                if (tabs != null) {
                    mDaoSession.getTabDao().insertOrReplaceInTx(tabs);
                }
            }
        });
    }

    @Override
    public Observable<List<Tab>> getTab() {
        return Observable.fromCallable(new Callable<List<Tab>>() {
            @Override
            public List<Tab> call() throws Exception {
                // Tabs in Sxh order.
                return mDaoSession.getTabDao().queryBuilder().orderAsc(TabDao.Properties.Sxh).list();
            }
        });
    }

    @Override
    public void saveSegment(final List<Segment> segments) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // The same whole-list replacement as saveTab; a null list clears all segments.
                mDaoSession.getSegmentDao().deleteAll();
                if (segments != null) {
                    mDaoSession.getSegmentDao().insertOrReplaceInTx(segments);
                }
            }
        });
    }

    @Override
    public Observable<List<Segment>> getSegment(final String tabId) {
        return Observable.fromCallable(new Callable<List<Segment>>() {
            @Override
            public List<Segment> call() throws Exception {
                // Only the segments of one tab, in Sxh order.
                return mDaoSession.getSegmentDao().queryBuilder()
                        .where(SegmentDao.Properties.Tabid.eq(tabId))
                        .orderAsc(SegmentDao.Properties.Sxh)
                        .list();
            }
        });
    }

    @Override
    public List<Segment> getSegments() {
        // Segments of every tab in one list, ordered by Sxh alone, so segments of different tabs
        // interleave.
        return mDaoSession.getSegmentDao().queryBuilder().orderAsc(SegmentDao.Properties.Sxh).list();
    }

    @Override
    public List<Function> getFunctions(String segmentId) {
        // Runs on the caller's thread; getFunction wraps this query for subscription.
        return mDaoSession.getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.Segid.eq(segmentId))
                .orderAsc(FunctionDao.Properties.Sxh)
                .list();
    }

    @Override
    public void saveFunction(final List<Function> functions) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // The same whole-list replacement; a null list clears all functions.
                mDaoSession.getFunctionDao().deleteAll();
                if (functions != null) {
                    mDaoSession.getFunctionDao().insertOrReplaceInTx(functions);
                }
            }
        });
    }

    @Override
    public Observable<List<Function>> getFunction(final String segmentId) {
        return Observable.fromCallable(new Callable<List<Function>>() {
            @Override
            public List<Function> call() throws Exception {
                return getFunctions(segmentId);
            }
        });
    }

    @Override
    public void saveQuickEntries(final List<QuickEntry> entries) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // The same whole-list replacement; a null list clears all quick entries.
                mDaoSession.getQuickEntryDao().deleteAll();
                if (entries != null) {
                    mDaoSession.getQuickEntryDao().insertOrReplaceInTx(entries);
                }
            }
        });
    }

    @Override
    public List<QuickEntry> getQuickEntries() {
        // Quick entries in Sxh order, read on the caller's thread.
        return mDaoSession.getQuickEntryDao().queryBuilder().orderAsc(QuickEntryDao.Properties.Sxh).list();
    }

    @Override
    public void saveCommonFunctions(final List<CommonFunction> functions) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // The same whole-list replacement; a null list clears all common functions.
                mDaoSession.getCommonFunctionDao().deleteAll();
                if (functions != null) {
                    mDaoSession.getCommonFunctionDao().insertOrReplaceInTx(functions);
                }
            }
        });
    }

    @Override
    public List<CommonFunction> getCommonFunctions() {
        // Common functions in Sxh order, read on the caller's thread.
        return mDaoSession.getCommonFunctionDao().queryBuilder()
                .orderAsc(CommonFunctionDao.Properties.Sxh)
                .list();
    }
}
