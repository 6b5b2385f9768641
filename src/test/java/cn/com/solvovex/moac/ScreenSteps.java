package cn.com.solvovex.moac;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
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
import cn.com.solvovex.moac.ui.main.MainActivity;
import stubserver.Store;
import stubserver.StubServer;

/** Steps a user takes: open the main screen and a tab, tap a function tile or a text, open the screen it starts, read what a screen shows. */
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

    /** The texts of the shown TextViews under root with this id, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() == id) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The main screen once its tabs (from the server's configuration) are shown. */
    public static MainActivity openMain() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RadioGroup tabs = main.findViewById(R.id.rg_columns);
        TestServer.waitFor(() -> tabs.getChildCount() > 0);
        return main;
    }

    /** Taps the tab button named name. */
    public static void openTab(MainActivity main, String name) throws Exception {
        RadioGroup tabs = main.findViewById(R.id.rg_columns);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView && name.contentEquals(((TextView) tab).getText())) {
                tab.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** The view of the main screen's page of the given type (a tab's fragment, or a page inside one). */
    public static View page(MainActivity main, Class<? extends Fragment> type) {
        View found = page(main.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no page " + type.getSimpleName());
        }
        return found;
    }

    private static View page(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            View found = type.isInstance(f) ? f.getView() : page(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs what the main looper has queued (fragment transactions, posted work). */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until text shows under root and returns its view. */
    public static TextView waitForText(final View root, final String text) throws Exception {
        TestServer.waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    /** Taps the shown text as a finger would: the nearest view that takes clicks gets it. */
    public static void tap(View root, String text) throws Exception {
        View view = waitForText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Waits for the app to start a screen and returns its intent. */
    public static Intent waitForStarted() throws Exception {
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }
}
