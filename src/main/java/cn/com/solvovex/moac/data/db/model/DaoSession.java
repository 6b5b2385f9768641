/*
 * Holds one DAO for each of the eleven entity types for a single unit of work. The constructor
 * copies each DAO config out of the map that DaoMaster built, gives each copy its own identity
 * scope of the requested type, builds the DAO on that copy, and registers it under its entity
 * class. Through that registration, generic calls on the base session reach the right DAO. Entity
 * objects cached by the DAOs belong to this session alone, and clear() is the one place that
 * empties all eleven caches.
 */
package cn.com.solvovex.moac.data.db.model;

import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageHisDao;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.enity.MessageInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each holds the identity scope that caches loaded
     * entities.
     */
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig commonFunctionDaoConfig;
    private final DaoConfig functionDaoConfig;
    private final DaoConfig latestMessageTimeDaoConfig;
    private final DaoConfig quickEntryDaoConfig;
    private final DaoConfig segmentDaoConfig;
    private final DaoConfig tabDaoConfig;
    private final DaoConfig unReadMessageDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig messageHisDaoConfig;
    private final DaoConfig messageInfoDaoConfig;

    /**
     * DAOs built on the configs above, with this session passed in as the owning session.
     */
    private final ChatMessageDao chatMessageDao;
    private final CommonFunctionDao commonFunctionDao;
    private final FunctionDao functionDao;
    private final LatestMessageTimeDao latestMessageTimeDao;
    private final QuickEntryDao quickEntryDao;
    private final SegmentDao segmentDao;
    private final TabDao tabDao;
    private final UnReadMessageDao unReadMessageDao;
    private final UserDao userDao;
    private final MessageHisDao messageHisDao;
    private final MessageInfoDao messageInfoDao;

    /**
     * The map must contain an entry for every DAO class used below. A missing entry makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope changes only this session's copy. Without it,
        // every session made by the same DaoMaster would share one cache.
        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        commonFunctionDaoConfig = daoConfigMap.get(CommonFunctionDao.class).clone();
        commonFunctionDaoConfig.initIdentityScope(type);

        functionDaoConfig = daoConfigMap.get(FunctionDao.class).clone();
        functionDaoConfig.initIdentityScope(type);

        latestMessageTimeDaoConfig = daoConfigMap.get(LatestMessageTimeDao.class).clone();
        latestMessageTimeDaoConfig.initIdentityScope(type);

        quickEntryDaoConfig = daoConfigMap.get(QuickEntryDao.class).clone();
        quickEntryDaoConfig.initIdentityScope(type);

        segmentDaoConfig = daoConfigMap.get(SegmentDao.class).clone();
        segmentDaoConfig.initIdentityScope(type);

        tabDaoConfig = daoConfigMap.get(TabDao.class).clone();
        tabDaoConfig.initIdentityScope(type);

        unReadMessageDaoConfig = daoConfigMap.get(UnReadMessageDao.class).clone();
        unReadMessageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        messageHisDaoConfig = daoConfigMap.get(MessageHisDao.class).clone();
        messageHisDaoConfig.initIdentityScope(type);

        messageInfoDaoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their identity scopes, since each DAO
        // takes its config's scope when it is constructed.
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        commonFunctionDao = new CommonFunctionDao(commonFunctionDaoConfig, this);
        functionDao = new FunctionDao(functionDaoConfig, this);
        latestMessageTimeDao = new LatestMessageTimeDao(latestMessageTimeDaoConfig, this);
        quickEntryDao = new QuickEntryDao(quickEntryDaoConfig, this);
        segmentDao = new SegmentDao(segmentDaoConfig, this);
        tabDao = new TabDao(tabDaoConfig, this);
        unReadMessageDao = new UnReadMessageDao(unReadMessageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        messageHisDao = new MessageHisDao(messageHisDaoConfig, this);
        messageInfoDao = new MessageInfoDao(messageInfoDaoConfig, this);

        // Maps each entity class to its DAO so that calls such as insert(entity) on the base
        // session can find the DAO from the object's class.
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(CommonFunction.class, commonFunctionDao);
        registerDao(Function.class, functionDao);
        registerDao(LatestMessageTime.class, latestMessageTimeDao);
        registerDao(QuickEntry.class, quickEntryDao);
        registerDao(Segment.class, segmentDao);
        registerDao(Tab.class, tabDao);
        registerDao(UnReadMessage.class, unReadMessageDao);
        registerDao(User.class, userDao);
        registerDao(MessageHis.class, messageHisDao);
        registerDao(MessageInfo.class, messageInfoDao);
    }

    /**
     * Empties every identity scope, so later loads read rows from the database again instead of
     * returning entities cached earlier. Rows in the database are not touched.
     */
    public void clear() {
        chatMessageDaoConfig.clearIdentityScope();
        commonFunctionDaoConfig.clearIdentityScope();
        functionDaoConfig.clearIdentityScope();
        latestMessageTimeDaoConfig.clearIdentityScope();
        quickEntryDaoConfig.clearIdentityScope();
        segmentDaoConfig.clearIdentityScope();
        tabDaoConfig.clearIdentityScope();
        unReadMessageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        messageHisDaoConfig.clearIdentityScope();
        messageInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public CommonFunctionDao getCommonFunctionDao() {
        return commonFunctionDao;
    }

    public FunctionDao getFunctionDao() {
        return functionDao;
    }

    public LatestMessageTimeDao getLatestMessageTimeDao() {
        return latestMessageTimeDao;
    }

    public QuickEntryDao getQuickEntryDao() {
        return quickEntryDao;
    }

    public SegmentDao getSegmentDao() {
        return segmentDao;
    }

    public TabDao getTabDao() {
        return tabDao;
    }

    public UnReadMessageDao getUnReadMessageDao() {
        return unReadMessageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public MessageHisDao getMessageHisDao() {
        return messageHisDao;
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }
}
