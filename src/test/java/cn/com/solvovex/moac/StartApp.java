/*
 * Boots the app under Robolectric from its launcher intent, optionally with a saved login, and
 * follows it to the screen it settles on. After the splash screen is built, the main looper is
 * advanced in 200 ms steps. Each time the app records a newly started activity, that activity is
 * built and becomes the current screen, which restarts an 8-second quiet window. Once 8 s pass
 * with no new screen, the last screen's class and visible texts are printed and its window is
 * drawn into a PNG.
 */
package cn.com.solvovex.moac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.com.solvovex.moac.ui.splash.SplashActivity;

/**
 * The README's start command, not one of the tests: the stand-in server on 127.0.0.1 (TestMvpApp saves it as
 * the server setting), then the launcher activity; it follows the screens the app opens by itself, prints the
 * visible texts of the one it reaches and saves it as target/start-screen.png. With -Dstart.account and
 * -Dstart.password the device holds that user's session first, as after an earlier login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty property, which is also the default, skips signing in, so the app starts as on
        // a fresh device.
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            // Signing in before the splash is built means the app finds a user already saved
            // through MvpApp.setUser when it starts.
            TestServer.signIn(account, System.getProperty("start.password", ""));
        }
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the intent a home screen sends, and setClass
        // makes it explicit for SplashActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup() runs the lifecycle through create, start, resume and visible, so the splash's
        // own startup work begins here.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The loop ends only after 8000 ms of wall time with no new screen. For example, if the
        // splash opens another screen after 1.5 s, the run lasts about 9.5 s.
        long quietUntil = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < quietUntil) {
            // idleFor moves the looper's clock forward by 200 ms and runs what falls due, such as
            // delayed posts that switch screens.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The short real sleep gives background threads, such as network answers, time to post
            // back to the main looper.
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The earlier screen is left as it is; only the newest one is inspected and drawn.
                screen = Robolectric.buildActivity(type, next).setup().get();
                quietUntil = System.currentTimeMillis() + 8000;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gets a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and stops at any view that is not VISIBLE, so nothing inside a
     * hidden or gone container is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any value of -Dstart.tree also prints each visited view's class, size and id.
        if (System.getProperty("start.tree") != null) System.out.println("#" + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + " id=" + view.getId());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text is preferred; the hint is printed in parentheses only when the text is empty,
            // so empty input fields still show what they ask for.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                System.out.println("  (" + text.getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
