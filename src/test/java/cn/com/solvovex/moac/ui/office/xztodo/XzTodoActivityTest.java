/*
 * Drives the to-do flow end to end against the stub server. After sign-in, tapping a function code
 * opens the to-do list, and tapping a row must start an activity carrying the task id. That
 * activity's web view loads an engine page whose URL carries the session. The test then posts an
 * agree action straight to the handle endpoint, reusing that session, and finally expects the same
 * title in the finished list opened through a second function code.
 */
package cn.com.solvovex.moac.ui.office.xztodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.Xinzhou;
import cn.com.solvovex.moac.ui.workflowunitive.WorkflowPage;
import stubserver.StubServer;

/** (xinzhou) 我的待办 lists the documents waiting for me; one handled on the engine's page is listed in 我的办结. */
@RunWith(RobolectricTestRunner.class)
@Category(Xinzhou.class)
public class XzTodoActivityTest {

    @Test
    public void aWaitingDocumentIsHandledOnTheEnginesPageAndThenListedAsFinished() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");

        Activity todo = ScreenSteps.open(ScreenSteps.tapFunction(server, "F05014"));
        ScreenSteps.tap(todo.getWindow().getDecorView(), "关于做好2024年防汛工作的紧急通知");
        Intent work = ScreenSteps.waitForStarted();
        assertEquals("T20240603001", work.getStringExtra("tid"));
        String url = WorkflowPage.loadedUrl(ScreenSteps.<Activity>open(work).findViewById(R.id.wb_work_detail));
        assertTrue(WorkflowPage.get(url).contains("关于做好2024年防汛工作的紧急通知"));
        // The greedy replaceAll drops everything up to the last __usersession_uuid= in the loaded
        // URL, so the handle request reuses the page's session value, provided nothing else
        // follows that value in the URL.
        String done = WorkflowPage.request(server.baseUrl() + "SmartGA_oa/mobile/handle.do",
                "tid=T20240603001&action=agree&__usersession_uuid=" + url.replaceAll(".*__usersession_uuid=", ""));
        assertTrue(done.contains("已通过"));

        // The handled document is expected here only because the agree request above succeeded on
        // the server.
        Activity finished = ScreenSteps.open(ScreenSteps.tapFunction(server, "F05016"));
        ScreenSteps.waitForText(finished.getWindow().getDecorView(), "关于做好2024年防汛工作的紧急通知");
    }
}
