package cn.com.solvovex.moac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.FunctionRegister;
import stubserver.Store;
import stubserver.StubServer;

/** Steps a user takes: tap a function tile, open the screen it starts, read what a screen shows. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** Taps the tile of fnid as the work tab does (FunctionRegister with the server's function record). */
    public static Intent tapFunction(StubServer server, String fnid) {
        Store.Function f = server.store().function(fnid);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Function fun = new Function(f.fnid, f.segid, f.fnname, f.sxh, f.appid, f.pdid);
        if (!new FunctionRegister().handleClick(fun, new View(host))) {
            throw new AssertionError("no screen for " + fnid);
        }
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** Opens the screen an intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a view bound with ButterKnife's @OnClick. Its debounce flag is static and is set again by a message
     * posted to the window; a tap in an earlier test whose window is gone would leave every later tap ignored.
     */
    public static void tap(View view) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** The screen the app started last (from any context), or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The non-empty texts of the shown views under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
