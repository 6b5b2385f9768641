/*
 * Checks how a secure call behaves once the server has expired the signed-in user's short token.
 * Each test signs in, tells the StubServer store to expire short tokens, and then makes a call
 * either through the DataManager's RxJava autoLogin or through a callback-based GetBadgeNumberApi.
 * With a long token present, the call must end with error code "0" and the saved user must hold a
 * new short token. With an empty long token, the call returns "8888" and exactly one
 * TokenInvalidEvent is posted. That event is counted through a default-EventBus subscription that
 * lives from setUp to tearDown.
 */
package cn.com.solvovex.moac.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.api.GetBadgeNumberApi;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.data.network.model.GetBadgeNumberRequest;
import cn.com.solvovex.moac.data.network.model.AutoLoginResponse;
import cn.com.solvovex.moac.service.model.TokenInvalidEvent;
import stubserver.StubServer;

/** The session rules every secure call rests on: an expired short token is renewed with the long token. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    private StubServer server;
    /**
     * Counts the TokenInvalidEvents of one test; JUnit makes a new instance per test, so the count
     * starts at 0.
     */
    private int sessionEnded;

    @Before
    public void setUp() {
        // start throws if the endpoints were built for another address, so no request can reach a
        // different server.
        server = TestServer.start(RuntimeEnvironment.getApplication());
        // Registration comes before any call so that an event posted during the call is counted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so without this an old test instance would keep
        // receiving the events of later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTokenInvalid(TokenInvalidEvent event) {
        sessionEnded++;
    }

    @Test
    public void anExpiredShortTokenIsRenewedAndTheCallRepeated() {
        // The old token is kept to prove that the one saved after the call is different.
        String expired = TestServer.signIn("zhangwei", "zw123456").getShortToken();
        server.store().expireShortTokens();

        // blockingFirst waits on the test thread until the call, including any renewal and repeat,
        // has finished.
        AutoLoginResponse response = MvpApp.instance.getDataManager().autoLogin().blockingFirst();

        assertEquals("0", response.getErrorCode());
        // getUser_2 reads the user as saved, so a different token shows the renewal was stored,
        // not just used.
        assertNotEquals(expired, MvpApp.instance.getUser_2().getShortToken());
        // A successful renewal must not post the event that ends the session.
        assertEquals(0, sessionEnded);
    }

    @Test
    public void callsWithoutRxJavaAreRenewedToo() throws Exception {
        String expired = TestServer.signIn("zhangwei", "zw123456").getShortToken();
        server.store().expireShortTokens();
        final String[] code = new String[1];

        // The callbacks arrive by way of the main looper, so the result is only read after waitFor
        // has idled it.
        new GetBadgeNumberApi() {
            @Override
            protected GetBadgeNumberRequest param() {
                return new GetBadgeNumberRequest();
            }

            @Override
            protected void onSuccess(BadgeNumberResponse response) {
                code[0] = response.getErrorCode();
            }

            @Override
            protected void onFail(String errorCode, String message) {
                code[0] = "failed " + errorCode + " " + message;
            }
        }.build().post();
        TestServer.waitFor(() -> code[0] != null);

        assertEquals("0", code[0]);
        assertNotEquals(expired, MvpApp.instance.getUser_2().getShortToken());
    }

    @Test
    public void withoutALongTokenTheSessionEnds() {
        User user = TestServer.signIn("zhangwei", "zw123456");
        // A blank long token is saved back through setUser, so the renewal has nothing to renew
        // with.
        user.setLongToken("");
        MvpApp.instance.setUser(user);
        server.store().expireShortTokens();

        AutoLoginResponse response = MvpApp.instance.getDataManager().autoLogin().blockingFirst();

        assertEquals("8888", response.getErrorCode());
        // Exactly one event is posted, even though the call both fails and ends the session.
        assertEquals(1, sessionEnded);
    }
}
