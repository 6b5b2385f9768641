/*
 * Two tests cover the clock screen opened as a function from a stub server. One follows its
 * overflow menu to the personal attendance query: it checks the employee number passed on, that
 * dates are listed newest first, and that starting the query with another number shows only that
 * person's records. The other sets mock locations for the location client, lets the clock enable
 * its sign-in button, then pauses the screen, moves the location and resumes. That test expects
 * the button to become unclickable. The `@After` method overwrites the mock location after every
 * test, so one test's position does not leak into the next.
 */
package cn.com.solvovex.moac.ui.statistics.attendance.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Changxing;
import cn.com.solvovex.moac.ui.signinandout.SignInAndOutActivity;
import stubserver.StubServer;

/**
 * Job (changxing): 考勤 → overflow → 查询我的考勤 shows that person's clock records, newest day first; the clock's
 * buttons follow the user's location, also after the screen was paused.
 */
@RunWith(RobolectricTestRunner.class)
@Category(Changxing.class)
public class SingleAttendanceActivityTest {

    /**
     * Each test starts its own stub server and keeps the returned handle so functions can be
     * tapped through it.
     */
    @Test
    public void theOverflowsQueryShowsThePersonsRecordsNewestFirst() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // Taps the clock's function the way the work tab would and opens the screen it starts.
        SignInAndOutActivity clock = ScreenSteps.open(ScreenSteps.tapFunction(server, "3305F0002"));
        ScreenSteps.tap(clock.findViewById(R.id.iv_overflow));
        Dialog menu = ShadowDialog.getLatestDialog();
        ScreenSteps.tap(menu.getWindow().getDecorView(), "查询我的考勤");
        Intent query = ScreenSteps.nextStarted();
        // The query is expected to carry the signed-in user's own employee number.
        assertEquals("3701000001", query.getStringExtra("empno"));

        SingleAttendanceActivity mine = ScreenSteps.open(query);
        View shown = mine.getWindow().getDecorView();
        // Waiting for a known record row ensures the list has loaded before the dates are read.
        ScreenSteps.waitForText(shown, "上班：08:51 正常");
        // The dates are built relative to today, so the stub's records are expected to be dated
        // relative to the run day too.
        String yesterday = LocalDate.now().minusDays(1).toString();
        String dayBefore = LocalDate.now().minusDays(2).toString();
        List<String> days = ScreenSteps.texts(shown, R.id.tv_date);
        List<String> newestFirst = new ArrayList<>(days);
        // ISO dates such as 2024-05-02 sort as strings in calendar order, so a reversed string
        // sort gives newest first; equality with the shown list proves the order.
        newestFirst.sort(Collections.reverseOrder());
        assertEquals(newestFirst, days);
        assertTrue(days.containsAll(Arrays.asList(yesterday, dayBefore)));

        // another person's number: that person's records
        SingleAttendanceActivity.start(mine, "3701000002");
        // `start` only fires an intent, so the next started intent is picked up and opened by
        // hand.
        SingleAttendanceActivity hers = ScreenSteps.open(ScreenSteps.nextStarted());
        ScreenSteps.waitForText(hers.getWindow().getDecorView(), "下班：16:30 早退");
        days = ScreenSteps.texts(hers.getWindow().getDecorView(), R.id.tv_date);
        assertTrue(days.contains(yesterday));
        // This person has a record yesterday but none the day before, which proves the list is per
        // person.
        assertFalse(days.contains(dayBefore));
    }

    @After
    public void tearDown() {
        // Overwrites whatever mock location a test set, so later tests do not inherit it.
        LocationClient.setMockLocation(0, 0, "");
    }

    @Test
    public void afterAPauseTheClockStillFollowsTheUserOutOfTheArea() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // the user has let the clock read the phone state, storage and location
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location is set before the clock is built, so its first reading uses this position.
        LocationClient.setMockLocation(36.6712, 117.1341, "舜华路2000号");
        ActivityController<SignInAndOutActivity> clock =
                Robolectric.buildActivity(SignInAndOutActivity.class, ScreenSteps.tapFunction(server, "3305F0002")).setup();
        View signIn = clock.get().findViewById(R.id.iv_sign_in);
        // the area is drawn and the buttons set 750 ms after the clock's configuration arrives
        TestServer.waitFor(() -> {
            // Advancing one second per poll covers the 750 ms delay before the buttons are set.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return signIn.isClickable();
        });

        // the screen is left for a while and the user walks away from the office
        clock.pause();
        // The new position takes effect only through what the screen reads after it resumes.
        LocationClient.setMockLocation(36.70, 117.20, "");
        clock.resume();
        // Passes only once the resumed screen has taken a new reading and disabled sign-in.
        TestServer.waitFor(() -> !signIn.isClickable());
    }
}
