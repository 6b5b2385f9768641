/*
 * Opens a colleague's card from the directory tab and checks the fields from the server. It then
 * checks that the mobile icon starts a call once CALL_PHONE is granted, and toggles the collect
 * star. The card is reopened after each toggle to show that the server kept the state. The open()
 * helper is the shared step: it builds the card and waits for the office address as the sign that
 * the record has loaded.
 */
package cn.com.solvovex.moac.ui.contact.personal;

import static cn.com.solvovex.moac.ScreenSteps.find;
import static cn.com.solvovex.moac.ScreenSteps.tap;
import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.main.MainActivity;

/** Job: look at a colleague's card (from the directory), call them and keep them among the collected contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DetailActivityTest {

    /**
     * Builds the card from the intent and blocks until "管委会大楼301" appears, so callers read views
     * only after the record is shown.
     */
    private DetailActivity open(Intent intent) throws Exception {
        final DetailActivity card = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitForText(card.getWindow().getDecorView(), "管委会大楼301");
        return card;
    }

    @Test
    public void theCardShowsTheServersRecordCallsAndCollects() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("lina", "ln123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "通讯录");
        tap(main.findViewById(R.id.rv_all_contact), "张伟");
        Intent intent = waitForStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity card = open(intent);
        View screen = card.getWindow().getDecorView();
        assertNotNull(find(screen, "办公室"));
        assertNotNull(find(screen, "主任"));
        assertNotNull(find(screen, "0531-80000001"));
        assertNotNull(find(screen, "中共党员"));
        assertNotNull(find(screen, "发消息"));
        // the inner line (8001) and its call icon are the dongying deployments' row; gaoxin hides the row
        assertNull(find(screen, "8001"));
        assertFalse(card.findViewById(R.id.iv_inner_tel).isShown());

        // The permission is granted only here; the tap must then start ACTION_CALL with the tel:
        // URI of the mobile number.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.iv_person_mobile).performClick();
        Intent call = waitForStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        final View star = card.findViewById(R.id.tv_person_store);
        // The star's tag holds the collected state as a Boolean, so the test reads state from the
        // tag rather than from how the star looks.
        assertEquals(Boolean.FALSE, star.getTag());
        star.performClick();
        // The tag changes only after the server answers, hence the wait.
        TestServer.waitFor(() -> Boolean.TRUE.equals(star.getTag()));

        // the server keeps it: the card opened again shows it collected, and un-collecting is kept too
        final View again = open(intent).findViewById(R.id.tv_person_store);
        assertEquals(Boolean.TRUE, again.getTag());
        again.performClick();
        TestServer.waitFor(() -> Boolean.FALSE.equals(again.getTag()));
        // A third card, opened fresh, shows that un-collecting also reached the server.
        assertEquals(Boolean.FALSE, open(intent).findViewById(R.id.tv_person_store).getTag());
    }
}
