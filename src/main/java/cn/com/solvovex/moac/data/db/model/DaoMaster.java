/*
 * Sets up the local SQLite schema for eleven entity tables and hands out greenDAO sessions over
 * it. The constructor registers each DAO class with the base master, which keeps one config per
 * DAO. newSession passes those configs to a DaoSession. OpenHelper creates every table the first
 * time the database is opened, and DevOpenHelper handles any version change by dropping and
 * recreating all tables. SCHEMA_VERSION ties the helpers and the master to the same version
 * number.
 */
package cn.com.solvovex.moac.data.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.solvovex.moac.im.enity.MessageHisDao;
import cn.com.solvovex.moac.im.enity.MessageInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version stored in the database file; raising it makes an existing database go through
     * onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 5;

    /**
     * With ifNotExists true each CREATE is skipped for a table that already exists; onCreate
     * passes false because a fresh database has no tables yet.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChatMessageDao.createTable(db, ifNotExists);
        CommonFunctionDao.createTable(db, ifNotExists);
        FunctionDao.createTable(db, ifNotExists);
        LatestMessageTimeDao.createTable(db, ifNotExists);
        QuickEntryDao.createTable(db, ifNotExists);
        SegmentDao.createTable(db, ifNotExists);
        TabDao.createTable(db, ifNotExists);
        UnReadMessageDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        MessageHisDao.createTable(db, ifNotExists);
        MessageInfoDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, dropping a table that is not there is not an error, so this also works
     * on a partly built schema.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatMessageDao.dropTable(db, ifExists);
        CommonFunctionDao.dropTable(db, ifExists);
        FunctionDao.dropTable(db, ifExists);
        LatestMessageTimeDao.dropTable(db, ifExists);
        QuickEntryDao.dropTable(db, ifExists);
        SegmentDao.dropTable(db, ifExists);
        TabDao.dropTable(db, ifExists);
        UnReadMessageDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        MessageHisDao.dropTable(db, ifExists);
        MessageInfoDao.dropTable(db, ifExists);
    }

    /**
     * Opens or creates the named database through DevOpenHelper, so a stored version below
     * SCHEMA_VERSION wipes all tables on this call. The result uses the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface so both kinds of caller end
     * up in the same constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO that DaoSession looks up must be registered here, because the session reads its
     * config from daoConfigMap by DAO class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(CommonFunctionDao.class);
        registerDaoClass(FunctionDao.class);
        registerDaoClass(LatestMessageTimeDao.class);
        registerDaoClass(QuickEntryDao.class);
        registerDaoClass(SegmentDao.class);
        registerDaoClass(TabDao.class);
        registerDaoClass(UnReadMessageDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(MessageHisDao.class);
        registerDaoClass(MessageInfoDao.class);
    }

    /**
     * Default session, in which each DAO keeps an identity scope for the life of the session.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope type, for example one that keeps no cached
     * entities.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Passes SCHEMA_VERSION to the helper, so opening a database with a different stored version
     * goes to onUpgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Called only when the database file has no tables yet; it builds all eleven tables in one
         * pass.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Upgrade strategy for development: no data is carried across a version change.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops every table before recreating it, so all stored rows are lost whenever oldVersion
         * differs from newVersion.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
