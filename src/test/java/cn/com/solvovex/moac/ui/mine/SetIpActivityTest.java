package cn.com.solvovex.moac.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;

/**
 * The app's core as a screen uses it: MvpApp's component, a screen built on BaseActivity with what it asks for
 * injected and its views bound, and the data manager keeping what the screen saves.
 */
@RunWith(RobolectricTestRunner.class)
public class SetIpActivityTest {

    @Test
    public void savesTheWorkflowAddressAndShowsItNextTime() {
        SetIpActivity activity = Robolectric.buildActivity(SetIpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_ip)).setText("http://127.0.0.1:9/workflow/");
        activity.findViewById(R.id.btn_confirm).performClick();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:9/workflow/", MvpApp.instance.getDataManager().queryCookieUrl("GAU"));
        SetIpActivity again = Robolectric.buildActivity(SetIpActivity.class).setup().get();
        assertEquals("http://127.0.0.1:9/workflow/", ((EditText) again.findViewById(R.id.et_ip)).getText().toString());
    }
}
