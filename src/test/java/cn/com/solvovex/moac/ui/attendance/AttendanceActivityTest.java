/*
 * Covers the clock-in function under Robolectric, with Baidu's LocationClient given a mock
 * position. signInPage signs in, opens the function screen, takes the private wxsdkInstance out of
 * its WeexFragment by reflection and waits for its template. It also sets the screen field that
 * the tab tests read. Inside the server's area, a clock-in succeeds once and shows in the day's
 * record; outside it, both the page's check and the server refuse. The statistics tab's monthly
 * count rises by one after a clock-in. On the web tabs, picked files reach the page, and the page
 * the user was on is loaded again after the activity restarts.
 */
package cn.com.solvovex.moac.ui.attendance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.location.LocationClient;
import com.taobao.weex.WXSDKInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.WeexSteps;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;
import cn.com.solvovex.weex_support.WeexFragment;
import stubserver.StubServer;

/** Job: clock in (考勤打卡): the Weex sign-in page, the location check against the server's area, the clock-in; its 统计 and 我的申诉 tabs. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    @After
    public void tearDown() {
        // Resets the mock location after each test, so a position set by one test is not seen by
        // the next.
        LocationClient.setMockLocation(0, 0, "");
    }

    @Test
    public void insideTheAreaTheUserClocksInAndTheDaysRecordShowsIt() throws Exception {
        LocationClient.setMockLocation(36.6712, 117.1341, "舜华路2000号");
        WXSDKInstance page = signInPage("lina", "ln123456");
        // The server's clock config supplies the area's latitude, longitude and radius. The radius
        // is cut to an int before being passed as a string.
        Map<?, ?> area = (Map<?, ?>) WeexSteps.call(page, "WXNetUtil", "post", "secure/clockConfig", new java.util.HashMap<String, Object>());
        Map<?, ?> limit = (Map<?, ?>) WeexSteps.call(page, "locationModule", "signLimitWithLatitude",
                String.valueOf(area.get("latitude")), String.valueOf(area.get("longitude")), String.valueOf(((Number) area.get("radius")).intValue()));
        // "sign" is the answer expected inside the area.
        assertEquals("sign", limit.get("limit"));

        // Posts the coordinates and position that signLimitWithLatitude returned, so the server
        // checks the same point the page checked.
        String done = WeexSteps.post(page, "secure/clockin", "latitude", (String) limit.get("latitude"),
                "longitude", (String) limit.get("longitude"), "position", (String) limit.get("position"));
        assertTrue(done, done.startsWith("签到成功"));
        String today = WeexSteps.post(page, "secure/statistics/attendance/single", "date", LocalDate.now().toString());
        // The reply, minus its first five characters, must appear in the day's record together
        // with the mock address, which ties the record to this clock-in.
        assertTrue(today, today.contains(done.substring(5)) && today.contains("舜华路2000号"));
        // A second clock-in on the same day is refused.
        assertTrue(WeexSteps.post(page, "secure/clockin", "latitude", "36.6712", "longitude", "117.1341").contains("今天已签到"));
    }

    @Test
    public void outsideTheAreaThePageMayNotSignAndTheServerRefusesTheClockIn() throws Exception {
        LocationClient.setMockLocation(36.70, 117.20, "");
        WXSDKInstance page = signInPage("wangqiang", "wq123456");
        // The mock point is about 0.03 degrees of latitude and 0.07 degrees of longitude from this
        // centre, and the page answers "unsign" for a radius of 500.
        Map<?, ?> limit = (Map<?, ?>) WeexSteps.call(page, "locationModule", "signLimitWithLatitude", "36.6706", "117.1338", "500");
        assertEquals("unsign", limit.get("limit"));
        String refused = WeexSteps.post(page, "secure/clockin", "latitude", "36.70", "longitude", "117.20");
        assertTrue(refused, refused.contains("不在考勤范围内"));
        // "[]" is the expected empty day record, showing that the refused clock-in was not stored.
        assertEquals("[]", WeexSteps.post(page, "secure/statistics/attendance/single", "date", LocalDate.now().toString()));
    }

    @Test
    public void theStatisticsTabCountsTheMonthFromTheStoreAndTheAppealsTabShowsItsPage() throws Exception {
        LocationClient.setMockLocation(36.6712, 117.1341, "舜华路2000号");
        WXSDKInstance page = signInPage("zhangwei", "zw123456");
        // Tab 1 holds the monthly statistics and tab 2 holds the appeals. Both read the screen
        // that signInPage set.
        int before = clockedDays(WorkflowPage.tab(screen, 1));
        assertTrue(WeexSteps.post(page, "secure/clockin", "latitude", "36.6712", "longitude", "117.1341").startsWith("签到成功"));

        String appeals = WorkflowPage.tab(screen, 2);
        assertTrue(appeals, appeals.contains("<h3>我的申诉</h3>") && appeals.contains("暂无申诉记录。"));
        // The one successful clock-in above raises this month's day count by exactly one.
        assertEquals(before + 1, clockedDays(WorkflowPage.tab(screen, 1)));
    }

    @Test
    public void aTabsPageGetsThePickedFilesAndStaysWhereTheUserWasAfterTheFileChooser() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhaomin", "zm123456");
        // The ActivityController is kept so the activity can be taken through pause, stop and
        // restart at the end.
        ActivityController<AttendanceActivity> tabs = Robolectric.buildActivity(AttendanceActivity.class,
                ScreenSteps.tapFunction(server, "3701F02001")).setup();
        WorkflowPage.tab(tabs.get(), 2);
        WebView web = tabs.get().findViewById(cn.com.solvovex.moac.R.id.wb_work_detail);
        // the user goes on to the page's appeal form, whose file input opens the chooser
        String form = WorkflowPage.loadedUrl(web) + "#appeal";
        web.loadUrl(form);
        // the file the user picks there reaches the page's file input
        final Uri[][] chosen = new Uri[1][];
        // Calls the chrome client's onShowFileChooser the way the WebView would; the ValueCallback
        // records the URIs it receives.
        Shadow.<ShadowWebView>extract(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, ANY_FILE);
        // Clicks the dialog's third item, which leads to the activity-for-result read next.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(tabs.get()).getNextStartedActivityForResult();
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "appeal.jpg");
        Shadows.shadowOf(tabs.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(new Uri[]{Uri.fromFile(picked)}, chosen[0]);
        // and so do the files picked for the page's own upload request
        ((WorkFlowJSInterf) Shadow.<ShadowWebView>extract(web).getJavascriptInterface("webBack")).uploadFileJSCall("{}");
        pick = Shadows.shadowOf(tabs.get()).getNextStartedActivityForResult();
        Shadows.shadowOf(tabs.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The page is told the upload finished by loading a javascript: URL into the WebView.
        assertEquals("javascript:onUploadFileDone('上传成功')", Shadow.<ShadowWebView>extract(web).getLastLoadedUrl());
        // Loads the form again so that it is the last page before the lifecycle cycle.
        web.loadUrl(form);
        tabs.pause().stop().restart().start().resume();

        // Fifty rounds of idling plus a 20 ms sleep each, about one second in all, leave time for
        // any reload that restarting triggers.
        for (int i = 0; i < 50; i++) {
            ScreenSteps.idle();
            Thread.sleep(20);
        }
        // After the restart, the last loaded URL has to still be the form with its fragment.
        assertEquals(form, Shadow.<ShadowWebView>extract(web).getLastLoadedUrl());
    }

    /**
     * Set by signInPage; the tab tests need it, so they call signInPage first.
     */
    private AttendanceActivity screen;

    /** What a page's file input asks for: any file. */
    private static final WebChromeClient.FileChooserParams ANY_FILE = new WebChromeClient.FileChooserParams() {
        @Override public int getMode() { return MODE_OPEN; }
        // An empty accept-type array places no restriction on the file type.
        @Override public String[] getAcceptTypes() { return new String[0]; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    };

    /**
     * Reads the day count from the statistics sentence; for example, "本月出勤 3 天，迟到 0 次，早退 0 次，请假 0
     * 天。" gives 3. If the sentence is missing, the assertion fails with the whole text as its
     * message.
     */
    private static int clockedDays(String statistics) {
        Matcher m = Pattern.compile("本月出勤 (\\d+) 天，迟到 \\d+ 次，早退 \\d+ 次，请假 \\d+ 天。").matcher(statistics);
        assertTrue(statistics, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The user taps 考勤打卡; the first tab's Weex page comes from the server. */
    private WXSDKInstance signInPage(String account, String password) throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn(account, password);
        screen = ScreenSteps.open(ScreenSteps.tapFunction(server, "3701F02001"));
        WeexFragment fragment = (WeexFragment) screen.getSupportFragmentManager().findFragmentById(cn.com.solvovex.moac.R.id.fl_container);
        // The private field is read by name, so renaming it in WeexFragment makes getDeclaredField
        // throw here.
        Field f = WeexFragment.class.getDeclaredField("wxsdkInstance");
        f.setAccessible(true);
        final WXSDKInstance page = (WXSDKInstance) f.get(fragment);
        // The template arrives from the server asynchronously. Checking that it mentions
        // secure/clockConfig confirms it is the sign-in page.
        TestServer.waitFor(() -> page.getTemplate() != null);
        assertTrue(page.getTemplate().contains("secure/clockConfig"));
        return page;
    }
}
