/*
 * Sets up Weex for the whole process. init starts the Weex engine with an image adapter and
 * registers the module names that JavaScript pages call. Static fields keep the application
 * context and the host app's handler implementations. The handler fields are public and static,
 * written by the setters below and readable by any code in the process. init stores the context
 * before starting the engine, and the debug flags are switched off only after registration.
 */
package cn.com.solvovex.weex_support;

import android.app.Application;
import android.content.Context;

import cn.com.solvovex.weex_support.adapter.ImageAdapter;
import cn.com.solvovex.weex_support.bridge.ICaptureHandler;
import cn.com.solvovex.weex_support.bridge.IChooserHandler;
import cn.com.solvovex.weex_support.bridge.ILocationHandler;
import cn.com.solvovex.weex_support.bridge.INavigatorHandler;
import cn.com.solvovex.weex_support.bridge.INetHandler;
import cn.com.solvovex.weex_support.bridge.ISelectMemberHandler;
import cn.com.solvovex.weex_support.bridge.ITokenHandler;
import cn.com.solvovex.weex_support.module.CaptureModule;
import cn.com.solvovex.weex_support.module.ChooserModule;
import cn.com.solvovex.weex_support.module.DateModule;
import cn.com.solvovex.weex_support.module.FunctionModule;
import cn.com.solvovex.weex_support.module.LocationModule;
import cn.com.solvovex.weex_support.module.NavigatorModule;
import cn.com.solvovex.weex_support.module.NetUtilModule;
import cn.com.solvovex.weex_support.module.TokenModule;
import cn.com.solvovex.weex_support.module.ViewInfoModule;

import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public class WeexSupport extends Application {
    public static String WEEX_URL="";
    /**
     * Each handler stays null until its setter runs.
     */
    public static ITokenHandler mTokenHandler;
    public static INavigatorHandler  mNavigatorHandler;
    public static INetHandler mNetHandler;
    public static ILocationHandler mLocationHandler;
    public static ISelectMemberHandler mSelectMemberHandler;
    public static IChooserHandler mIChooserHandler;
    public static ICaptureHandler mICaptureHandler;
    /**
     * Application context stored by init, so it is not tied to any activity; it is null before
     * init runs.
     */
    public static Context mContext;
    /**
     * 响应分类的 category
     */
    public static String CATEGORY_WEEX = "cn.com.solvovex.android.intent.category.moa";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Takes the host's Application. The engine is initialized with it and an ImageAdapter before
     * any module is registered.
     */
    public static void init(Application app) {
        mContext=app.getApplicationContext();
        WXSDKEngine.initialize(app,
                new InitConfig.Builder()
                        .setImgAdapter(new ImageAdapter(app))
                        .build()
        );


        // All registrations share one try block, so a WXException from one module skips every
        // registration after it and is only logged.
        try {
            WXSDKEngine.registerModule("customNavigator", NavigatorModule.class);
            // customNavigator and navigator both map to NavigatorModule, so pages can use either
            // name.
            WXSDKEngine.registerModule("navigator", NavigatorModule.class);
            WXSDKEngine.registerModule("tokenmanager", TokenModule.class);
            WXSDKEngine.registerModule("WXNetUtil", NetUtilModule.class);
            WXSDKEngine.registerModule("locationModule", LocationModule.class);
            WXSDKEngine.registerModule("ViewInfo", ViewInfoModule.class);
            WXSDKEngine.registerModule("DateUtil", DateModule.class);
            WXSDKEngine.registerModule("capture", CaptureModule.class);
            WXSDKEngine.registerModule("chooser", ChooserModule.class);
            WXSDKEngine.registerModule("functionHandler", FunctionModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }

        // Both debug modes are set off each time init runs.
        WXEnvironment.sDebugMode = false;
        WXEnvironment.sRemoteDebugMode = false;
    }

    /**
     * Each setter replaces the stored handler, and passing null clears it.
     */
    public static void setTokenHandler(ITokenHandler tokenHandler) {
        mTokenHandler = tokenHandler;
    }

    public static void setNavigatorHandler(INavigatorHandler navigatorHandler) {
        mNavigatorHandler = navigatorHandler;
    }

    public static void setNetHandler(INetHandler netHandler) {
        mNetHandler = netHandler;
    }

    public static void setLocationHandler(ILocationHandler locationHandler) {
        mLocationHandler = locationHandler;
    }

    public static void setmIChooserHandler(IChooserHandler mIChooserHandler) {
        WeexSupport.mIChooserHandler = mIChooserHandler;
    }

    public static void setmICaptureHandler(ICaptureHandler mICaptureHandler) {
        WeexSupport.mICaptureHandler = mICaptureHandler;
    }

    public static void setmSelectMemberHandler(ISelectMemberHandler selectMemberHandler) {
        mSelectMemberHandler = selectMemberHandler;
    }
}
