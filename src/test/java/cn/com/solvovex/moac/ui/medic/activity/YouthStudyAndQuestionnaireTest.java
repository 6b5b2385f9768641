/*
 * Checks two server-served pages reached from work tiles: each test signs in through TestServer,
 * taps a tile with tapAndWait, checks the URL handed to ThirdWebActivity, and then loads that URL
 * itself with fetch to check what the stub server answers. The signed-in user is held by
 * TestServer rather than by the server instance, so a later signIn in the same test changes what
 * the same tile produces without restarting anything. fetch sends a GET when given no form and a
 * form-encoded POST otherwise, which lets the questionnaire test walk list, form, refused save and
 * accepted save in order.
 */
package cn.com.solvovex.moac.ui.medic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.FunctionRegister;
import stubserver.Store;
import stubserver.StubServer;

/** Jobs: youth-study records (青年大学习) and my questionnaires (我的问卷), pages the server serves in ThirdWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class YouthStudyAndQuestionnaireTest {

    /**
     * The same tile gives each user a different page: lina's URL carries her empno and method
     * fwdFqscyqktj_m, while wangqiang's has no empno and uses fwdQscyqktj_m, the department view.
     */
    @Test
    public void youthStudyOpensTheUsersOwnRecordsOrTheDepartmentsForAManager() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("lina", "ln123456");
        Intent next = tapAndWait(server, "F05008");
        String url = next.getStringExtra("url");
        // The URL is passed as the assertion message, so a failure prints the address actually
        // produced.
        assertTrue(url, url.endsWith("SmartGA_oa/Qndxx.do?method=fwdFqscyqktj_m&empno=3701000002"));
        ThirdWebActivity screen = ScreenSteps.open(next);
        assertEquals("青年大学习", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // A null form makes fetch issue a plain GET, as the web view would when loading the page.
        String page = fetch(url, null);
        assertTrue(page, page.contains("李娜") && page.contains("学习身边的榜样</td><td>2026-12-08"));

        // Only the session changes here; the server and its data stay as the first half left them.
        TestServer.signIn("wangqiang", "wq123456");
        url = tapAndWait(server, "F05008").getStringExtra("url");
        assertTrue(url, url.endsWith("SmartGA_oa/Qndxx.do?method=fwdQscyqktj_m"));
        assertTrue(fetch(url, null).contains("第21期</td><td>1</td>"));
    }

    @Test
    public void aQuestionnaireOnceAnsweredShowsAsFilledIn() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        Intent next = tapAndWait(server, "F05010");
        String url = next.getStringExtra("url");
        // Before any answer is saved, the list must show this questionnaire as 未填写.
        assertTrue(url, url.endsWith("SmartGA_oa/Dcwj.do?method=showMyDcwj_m&empno=3701000001"));
        assertTrue(fetch(url, null).contains("机关食堂满意度调查</a> 未填写"));

        // base keeps everything before "Dcwj.do": for ".../SmartGA_oa/Dcwj.do?method=..." it is
        // ".../SmartGA_oa/", so the form and save requests go to the same server and path.
        String base = url.substring(0, url.indexOf("Dcwj.do"));
        String form = fetch(base + "Dcwj.do?method=getDcwjInfo_m&empno=3701000001&wjfflsh=WJ001&goback=0", null);
        assertTrue(form, form.contains("您对饭菜口味是否满意"));
        // Posting only field a0 must be refused with a prompt for question 2, so a save with a
        // missing answer does not mark the questionnaire filled in.
        assertTrue(fetch(base + "Dcwj.do?method=saveDcwj_m&empno=3701000001&wjfflsh=WJ001", "a0=%E4%B8%80%E8%88%AC").contains("请回答第2题"));
        // With a0 and a1 both posted the save succeeds and answers with the list page, where WJ001
        // now reads 已填写 and the other questionnaire is still 未填写.
        String list = fetch(base + "Dcwj.do?method=saveDcwj_m&empno=3701000001&wjfflsh=WJ001", "a0=%E4%B8%80%E8%88%AC&a1=12%3A00%E5%90%8E");
        assertTrue(list, list.contains("机关食堂满意度调查</a> 已填写") && list.contains("年度培训需求调查</a> 未填写"));
    }

    /** Taps the tile as the work tab does and waits for the screen it starts (after its request, if any). */
    private static Intent tapAndWait(StubServer server, String fnid) throws Exception {
        // The tile's record comes from the stub server's store, so the Function built below
        // carries the same six fields the work tab would hand to FunctionRegister.
        Store.Function f = server.store().function(fnid);
        // A bare, fully set-up Activity serves as host; its View gives handleClick a context whose
        // started activities the shadow records.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new FunctionRegister().handleClick(new Function(f.fnid, f.segid, f.fnname, f.sxh, f.appid, f.pdid), new View(host));
        // A one-element array lets the lambda below store the intent it finds.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // kept in next[0] instead of being asked for again.
        TestServer.waitFor(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null);
        // Every tile this class taps must end in ThirdWebActivity, whether or not it first made a
        // request.
        assertEquals(ThirdWebActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The page the web view loads (GET), or a form it posts. */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Setting doOutput makes HttpURLConnection send a POST with the form as its body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        // For a status of 400 or more getInputStream throws, so the error stream is read instead
        // and the error page's text can still be asserted.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4 KB at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            // Decoding as UTF-8 keeps the Chinese text comparable with the literals in the
            // assertions.
            return bytes.toString("UTF-8");
        }
    }
}
