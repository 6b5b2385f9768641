package cn.com.solvovex.moac;

/**
 * The application under test (robolectric.properties): the device has the stand-in server saved as its
 * server setting before the app starts and builds its endpoints.
 */
public class TestMvpApp extends MvpApp {

    @Override
    public void onCreate() {
        TestServer.pointAt(this);
        super.onCreate();
    }
}
