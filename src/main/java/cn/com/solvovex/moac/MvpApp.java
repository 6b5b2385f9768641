package cn.com.solvovex.moac;

import android.app.Activity;
import android.app.Application;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiSetting;
import cn.com.solvovex.moac.di.component.ApplicationComponent;
import cn.com.solvovex.moac.di.component.DaggerApplicationComponent;
import cn.com.solvovex.moac.di.module.ApplicationModule;
import cn.com.solvovex.moac.weex_module.CaptureHandler;
import cn.com.solvovex.moac.weex_module.ChooserHandler;
import cn.com.solvovex.moac.weex_module.LocationHandler;
import cn.com.solvovex.moac.weex_module.NavigatorHandler;
import cn.com.solvovex.moac.weex_module.NetHandler;
import cn.com.solvovex.moac.weex_module.SelectMemberHandler;
import cn.com.solvovex.moac.weex_module.TokenHandler;
import cn.com.solvovex.moac.websocket.WsStatus;
import cn.com.solvovex.moac.service.updateapp.UpdateConfig;
import cn.com.solvovex.weex_support.WeexSupport;

import javax.inject.Inject;

import org.xutils.x;

/**
 * The application: builds the app-wide Dagger graph, and holds the logged-in user and a few
 * process-wide flags.
 */
public class MvpApp extends Application {

    /**
     * Set first thing in onCreate, so it is there before any activity or service starts.
     */
    public static MvpApp instance;

    /**
     * The MainActivity that is running, published by it in onCreate; null when there is none.
     */
    public static Activity mainInstance;

    /**
     * The talker or room id of the chat now on screen ("" when none), so IMService raises no
     * notification for the messages the user is already looking at.
     */
    public static String ChatUserID = "";

    /**
     * Set when the user logs out or the session ends: IMService then stops reconnecting.
     */
    public static boolean NORMAL_QUIT = false;

    @Inject
    DataManager mDataManager;

    private ApplicationComponent mApplicationComponent;

    /**
     * The logged-in user, or null. Read at start from the database (the user stored at the last
     * login), so a stored long token can log in again automatically.
     */
    public volatile User user;

    private volatile WsStatus imServiceStatus = WsStatus.CONNECT_FAIL;

    /**
     * The application itself, typed, for callers that need its members as well as a Context.
     */
    public static MvpApp getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Before anything touches ApiEndPoint: it builds its endpoint strings from the saved addresses.
        ApiSetting.context = this;

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);

        user = mDataManager.getUser();

        // xUtils needs the application before its http client can be used.
        x.Ext.init(this);

        // Weex pages: the engine and its modules, and the app's side of the bridge modules.
        WeexSupport.init(this);
        WeexSupport.setNetHandler(new NetHandler(mDataManager));
        WeexSupport.setLocationHandler(new LocationHandler(mDataManager));
        WeexSupport.setmICaptureHandler(new CaptureHandler(this));
        WeexSupport.setmIChooserHandler(new ChooserHandler());
        WeexSupport.setmSelectMemberHandler(new SelectMemberHandler());
        WeexSupport.setNavigatorHandler(new NavigatorHandler());
        WeexSupport.setTokenHandler(new TokenHandler());

        // The update check's request and answer parser, before MainActivity asks for an update.
        UpdateConfig.init(this);
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * The logged-in user; when nobody is logged in, an empty User (all fields null), so callers
     * can read fields such as the long token without a null check.
     */
    public User getUser_2() {
        return user != null ? user : new User();
    }

    /**
     * Makes user the logged-in user and stores it in the database, replacing the stored one, so
     * it survives a restart. null only marks the session as ended here; the stored user stays
     * until deleteUser.
     */
    public void setUser(User user) {
        this.user = user;
        if (user != null) {
            mDataManager.insertUser(user);
        }
    }

    public WsStatus getImServiceStatus() {
        return imServiceStatus;
    }

    public void setImServiceStatus(WsStatus status) {
        imServiceStatus = status;
    }
}
