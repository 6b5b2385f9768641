package cn.com.solvovex.moac.ui.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.flavor.DongyingOutSource;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.ui.contact.ContactFragment;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.mineforoutsource.MineForOutSourceFragment;
import cn.com.solvovex.moac.ui.mine.wfquery.FinishedWorkFragment;

/** Job: the dongyingOutSource main screen: the 待办 tab lists my to-dos (once, however often it reloads), gives one back and opens the 智能小G chat; the other tabs open. */
@RunWith(RobolectricTestRunner.class)
@Category(DongyingOutSource.class)
public class OutSourceTodoFragmentTest {

    @Test
    public void theTodoTabListsMyTodosAndOpensTheSmartGChatAndTheOtherTabsOpen() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        MainActivity main = ScreenSteps.openMain();
        View todo = ScreenSteps.page(main, OutSourceTodoFragment.class);
        ScreenSteps.waitForText(todo, "王强的出差申请（北京）");
        assertEquals(View.INVISIBLE, todo.findViewById(R.id.iv_new_message).getVisibility());
        // The loading shown while the main screen fetched its configuration is gone once it has opened.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog is still showing", shown.isShowing());
        }

        // 退领 reloads the whole list: it shows the server's list once, the given-back to-do 未签领.
        RecyclerView rows = todo.findViewById(R.id.rv_todo);
        int count = rows.getAdapter().getItemCount();
        int unclaimed = Collections.frequency(ScreenSteps.texts(rows), "未签领");
        ScreenSteps.tap(todo, "退领");
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() > count
                || Collections.frequency(ScreenSteps.texts(rows), "未签领") > unclaimed);
        assertEquals(count, rows.getAdapter().getItemCount());

        // Back to the front twice before the first answer comes: each answer replaces the list.
        final int[] answers = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        Fragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OutSourceTodoFragment) page = f;
        }
        page.onResume();
        page.onResume();
        TestServer.waitFor(() -> answers[0] == 2);
        assertEquals(count, rows.getAdapter().getItemCount());

        ScreenSteps.tap(todo.findViewById(R.id.layout_g));
        Intent chat = ScreenSteps.waitForStarted();
        assertEquals(IMSingleActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("智能小G", chat.getStringExtra("name"));

        ScreenSteps.openTab(main, "办结");
        ScreenSteps.waitForText(ScreenSteps.page(main, FinishedWorkFragment.class), "张伟的请假申请（年休假）");
        ScreenSteps.openTab(main, "通讯录");
        ScreenSteps.waitForText(ScreenSteps.page(main, ContactFragment.class), "李娜");
        ScreenSteps.openTab(main, "我的");
        ScreenSteps.waitForText(ScreenSteps.page(main, MineForOutSourceFragment.class), "系统二维码");
    }
}
