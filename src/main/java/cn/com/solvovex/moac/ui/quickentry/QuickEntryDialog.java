/*
 * Shows a full-screen transparent dialog of quick-entry shortcuts over a blurred snapshot, opened
 * and closed with a rotating plus icon. On creation it reads the stored quick entries, turns them
 * into functions and pages them through QuickEntryAdapter, adding a dot indicator when there is
 * more than one page. A ValueAnimator steps a blur radius up on open and down on close. Each
 * throttled step is blurred on a background HandlerThread and posted back to the main thread,
 * where SetImageWork keeps only results that move further in the current direction. Closing runs
 * the blur-down, the icon's rotation back and the page's item removal together, and dismisses when
 * the rotation ends.
 */
package cn.com.solvovex.moac.ui.quickentry;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.QuickEntry;
import cn.com.solvovex.moac.ui.base.FunctionHub;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.utils.FastBlur;
import cn.com.solvovex.moac.utils.LogUtils;
import cn.com.solvovex.moac.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class QuickEntryDialog extends DialogFragment {
    @BindView(R.id.iv_plus)
    ImageView plusIv;
    @BindView(R.id.iv_background)
    ImageView backgroundIv;
    @BindView(R.id.vp_func)
    ViewPager funcPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * Snapshot to blur behind the entries; it must be set through setBackground before
     * onCreateView for the blur-in to run, and each BlurWork reads it on the worker thread.
     */
    public Bitmap background;
    private QuickEntryAdapter adapter;
    private List<QuickEntry> quickEntries;
    /**
     * Created when the fragment is constructed, so it posts to the thread that creates the dialog;
     * blurred results reach the image view through it.
     */
    private Handler mainHandler = new Handler();
    private Handler workHandler;
    /**
     * The radius animates between minBlur and maxBlur. currentBlur is the radius of the image on
     * screen and starts at 0, so the first blur-up result is always shown.
     */
    private int maxBlur = 32;
    private int minBlur = 4;
    private int currentBlur = 0;
    private int blurScale = 8;
    /**
     * Worker thread for blurring; it is started in onCreateView and quit in onDismiss.
     */
    private HandlerThread thread = new HandlerThread("blur");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result is replaced by an empty list so showEntries can iterate without a check.
        quickEntries = MvpApp.instance.getDataManager().getQuickEntries();
        if (quickEntries == null) quickEntries = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to come before super.onActivityCreated, which sets the dialog's
        // content view; requesting a window feature after content has been added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // 移除背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = getDialog().getWindow().getDecorView();
        // 内容延伸到状态栏下，全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 状态栏设置成透明
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Lets the content draw under the transparent status bar so the blurred background
            // covers the whole screen.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(getDialog().getContext()));
        } else {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 必须在onStart()中设置
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Removes the default dim behind the dialog so nothing darkens the screen behind it.
        lp.dimAmount = 0;
        getDialog().getWindow().setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_quick_entry, container, false);
        ButterKnife.bind(this, v);

        // The icon ignores taps until its opening rotation ends, so a close cannot start while it
        // is still turning open.
        plusIv.setClickable(false);

        plusIv.animate()
                .rotation(-135)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        plusIv.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

        // The worker looper must exist before blurUp posts to workHandler; getLooper waits until
        // the thread has prepared it.
        thread.start();
        workHandler = new Handler(thread.getLooper());
        if (background != null) {
            backgroundIv.setImageBitmap(background);
            blurUp();
        }

        // Back is handled on key-up and consumed, so the animated close runs instead of an
        // immediate dismiss.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    close();
                    return true;
                }
                return false;
            }
        });

        showEntries();

        return v;
    }

    /**
     * A null bitmap becomes a 16x16 bitmap filled with near-opaque white (alpha 250), so the blur
     * still has an image to work on.
     */
    public void setBackground(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.argb(250, 0xff, 0xff, 0xff));
        }
        this.background = bitmap;
    }

    /**
     * Animates the radius from 4 to 32 over 300 ms. lastPostTime is an array so the listener can
     * update it. A step is posted only when 32 ms have passed since the last post, except the
     * final value 32, which is always posted so the end state is reached.
     */
    private void blurUp() {
        long[] lastPostTime = {System.currentTimeMillis()};
        ValueAnimator animator = ValueAnimator.ofInt(minBlur, maxBlur);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if ((System.currentTimeMillis() - lastPostTime[0] < 32) &&
                        ((int) animation.getAnimatedValue() != maxBlur))
                    return; // 1秒的帧数不要太多

                workHandler.post(new BlurWork((int) animation.getAnimatedValue(), true));
                lastPostTime[0] = System.currentTimeMillis();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Mirror of blurUp from 32 down to 4 that always posts the final 4; results are marked as
     * blur-down, so SetImageWork accepts only smaller radii.
     */
    private void blurDown() {
        long[] lastPostTime = {System.currentTimeMillis()};
        ValueAnimator animator = ValueAnimator.ofInt(maxBlur, minBlur);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if ((System.currentTimeMillis() - lastPostTime[0] < 32) &&
                        ((int) animation.getAnimatedValue() != minBlur))
                    return; // 1秒的帧数不要太多

                workHandler.post(new BlurWork((int) animation.getAnimatedValue(), false));
                lastPostTime[0] = System.currentTimeMillis();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 显示FunctionTemp
     */
    private void showEntries() {
        // Each quick entry becomes a Function with an empty second argument, and FunctionHub then
        // binds these to the FunctionTemp objects the pager shows.
        List<Function> fns = new ArrayList<>(quickEntries.size());
        for (QuickEntry qe : quickEntries) {
            fns.add(new Function(qe.getFnid(), "", qe.getFnname(), qe.getSxh(),
                    qe.getAppid(), qe.getPdid()));
        }

        List<FunctionTemp> fnsLocal = new FunctionHub().bindFunctions(fns).getFunctions();

        adapter = new QuickEntryAdapter(fnsLocal);

        funcPager.setAdapter(adapter);

        // The dot indicator appears only with two or more pages; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (adapter.getCount() > 1) {
            indicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(indicator.getContext());
            indicator.setNavigator(circleNavigator);
            circleNavigator.setCircleCount(adapter.getCount());
            circleNavigator.setBackgroundColor(Color.TRANSPARENT);
            circleNavigator.setCircleColor(indicator.getResources().getColor(R.color.colorPrimary));
            ViewPagerHelper.bind(indicator, funcPager);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.iv_plus)
    public void onCloseClick() {
        close();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops queued blur jobs and then quits the worker looper, so no further blurring runs
        // after dismissal.
        workHandler.removeCallbacksAndMessages(null);
        workHandler.post(null);
        thread.quit();
        // Drops pending image updates so none reaches the view after dismissal.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void close() {
        // Cancels an opening rotation that is still running before the closing one starts.
        plusIv.animate().cancel();
        // Blurs back down only if a background was shown, matching the blur-up in onCreateView.
        if (background != null) {
            blurDown();
        }

        plusIv.animate()
                .rotation(0)
                .setDuration(360)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dismissal waits for the 360 ms rotation back to 0, which also gives the
                        // 300 ms blur-down and the item removal time to play.
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();


        // animateClose indexes the page list, so it is skipped when there are no pages.
        if (adapter.getCount() > 0) adapter.animateClose(funcPager.getCurrentItem());
    }

    /**
     * Shows a blurred bitmap only if it moves currentBlur further in its own direction: higher
     * while blurring up, lower while blurring down. Otherwise it is dropped: currentBlur only moves
     * further that way, so a step behind it would never be shown.
     */
    private class SetImageWork implements Runnable {

        private Bitmap bitmap;
        private int blur;
        private boolean blurUp;

        public SetImageWork(Bitmap bitmap, int blur, boolean blurUp) {
            this.bitmap = bitmap;
            this.blur = blur;
            this.blurUp = blurUp;
        }

        /**
         * Example: while blurring down with currentBlur at 20, a late result with blur 24 is
         * dropped and one with 16 is shown.
         */
        @Override
        public void run() {
            // 一定要注意顺序
            if ((blurUp && blur > currentBlur) || (!blurUp && blur < currentBlur)) {
                backgroundIv.setImageBitmap(bitmap);
                currentBlur = blur;
            }
        }
    }

    /**
     * Blurs the shared background at the given radius on the worker thread and hands the bitmap to
     * the main thread; each run passes the original background rather than the previous result.
     */
    private class BlurWork implements Runnable {
        private int blur;
        private boolean blurUp;

        public BlurWork(int blur, boolean blurUp) {
            this.blur = blur;
            this.blurUp = blurUp;
        }

        @Override
        public void run() {
            long t = System.currentTimeMillis();
            Bitmap bitmap = FastBlur.toBlur(QuickEntryDialog.this.background, blur, blurScale);
            LogUtils.D("blur", "blur cost " + (System.currentTimeMillis() - t));
            mainHandler.post(new SetImageWork(bitmap, blur, blurUp));
        }
    }
}
