package cn.com.solvovex.moac;

import android.content.Context;
import android.os.Looper;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiSetting;
import cn.com.solvovex.moac.data.network.model.LoginRequest;
import cn.com.solvovex.moac.data.network.model.LoginResponse;
import cn.com.solvovex.moac.utils.Md5Utils;
import stubserver.StubServer;

/**
 * The stand-in server, started once for all tests on 127.0.0.1, and the app pointed at it through its server
 * setting, as a user would before the first request.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    /**
     * Starts the server if it is not running yet and saves its address in the app's server setting, as
     * ApiSettingFragment does; TestMvpApp does this before the application builds its endpoints.
     */
    public static synchronized StubServer pointAt(Context app) {
        if (server == null) {
            // The deployment of the flavor this build is for: its own tabs, segments and functions.
            server = StubServer.start("127.0.0.1", 0, BuildConfig.FLAVOR);
        }
        String base = server.baseUrl();
        ApiSetting.put(app, ApiSetting.MOAS_URL, base + "moas/");
        ApiSetting.put(app, ApiSetting.BASE_URL, base);
        ApiSetting.put(app, ApiSetting.WEBSOCKET_URL, server.wsUrl());
        ApiSetting.put(app, ApiSetting.WEEX_URL, base + "weex/dist/");
        return server;
    }

    public static StubServer start(Context app) {
        StubServer started = pointAt(app);
        // The endpoints are built once, from the saved addresses; had anything built them before, no request may go out.
        if (!ApiEndPoint.BASE_MOAS_URL.startsWith(started.baseUrl())) {
            throw new IllegalStateException("the app is not pointed at the stand-in server: " + ApiEndPoint.BASE_MOAS_URL);
        }
        return started;
    }

    /** Signs in through the app's own login call and keeps the user as the login screen does. */
    public static User signIn(String account, String password) {
        LoginResponse response = MvpApp.instance.getDataManager()
                .doLoginApiCall(new LoginRequest(account, Md5Utils.getMd5(Md5Utils.getMd5(password))))
                .blockingFirst();
        LoginResponse.UserInfo info = response.getData();
        User user = new User();
        user.setUserId(info.getUserId());
        user.setUserName(info.getUserName());
        user.setEmpno(info.getEmpno());
        user.setPassword(info.getPassword());
        user.setDwbh(info.getDwbh());
        user.setDwmc(info.getDwmc());
        user.setPost(info.getZw());
        user.setOrgnRoot(info.getOrgnRoot());
        user.setShortToken(info.getShortToken());
        user.setLongToken(info.getLongToken());
        MvpApp.instance.setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds, for answers that come back from the network. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
