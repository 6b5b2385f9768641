/*
 * Connects ScheduleFragment's annotated fields to views in the inflated layout and routes five
 * clickable views to its handler methods, each through a debounced click listener. The constructor
 * does all lookups and wiring at once. unbind reverses this by nulling the fields and detaching
 * the listeners, and it may be called only once.
 */
package cn.com.solvovex.moac.ui.schedule.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;

public class ScheduleFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ScheduleFragment target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View view2131296924;
    private View view2131297073;
    private View view2131296934;
    private View view2131297061;
    private View view2131297068;

    @UiThread
    public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent from the layout, and it checks the view against the given class.
        target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
        target.slSchedule = Utils.findRequiredViewAsType(source, R.id.sl_schedule, "field 'slSchedule'", ScheduleLayout.class);
        target.ivScheduleToday = Utils.findRequiredViewAsType(source, R.id.iv_schedule_today, "field 'ivScheduleToday'", ImageView.class);
        target.ivScheduleUpdate = Utils.findRequiredViewAsType(source, R.id.iv_schedule_update, "field 'ivScheduleUpdate'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scheduleStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_schedule_status, "field 'scheduleStatusIv'", ImageView.class);
        target.qualityRb = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'qualityRb'", RatingBar.class);
        target.effectiveRb = Utils.findRequiredViewAsType(source, R.id.rb_effective, "field 'effectiveRb'", RatingBar.class);
        target.approveReviewTv = Utils.findRequiredViewAsType(source, R.id.tv_approve_review, "field 'approveReviewTv'", TextView.class);
        target.approveResultLayout = Utils.findRequiredViewAsType(source, R.id.layout_approve_result, "field 'approveResultLayout'", LinearLayout.class);
        // This view both fills a field and gets a click handler, so it is looked up once with
        // findRequiredView and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_2018_year_schedule, "field 'yearScheduleIv' and method 'onMyYearScheduleClick'");
        target.yearScheduleIv = Utils.castView(view, R.id.iv_2018_year_schedule, "field 'yearScheduleIv'", ImageView.class);
        view2131296924 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap starts the page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyYearScheduleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_create, "method 'onAddClicked'");
        view2131297073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // back receives the clicked view to match its View parameter; the other handlers
                // take no arguments.
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_auto_generate, "method 'genAutoSchedule'");
        view2131297061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.genAutoSchedule();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_commit, "method 'submitSchedule'");
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitSchedule(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleFragment target = this.target;
        // A second unbind fails fast; target is cleared first so later calls see the bindings as
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references once its view is
        // destroyed.
        target.tvCalendar = null;
        target.slSchedule = null;
        target.ivScheduleToday = null;
        target.ivScheduleUpdate = null;
        target.toolbar = null;
        target.scheduleStatusIv = null;
        target.qualityRb = null;
        target.effectiveRb = null;
        target.approveReviewTv = null;
        target.approveResultLayout = null;
        target.yearScheduleIv = null;

        // Each stored view has its listener removed so it no longer calls into the fragment.
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
    }
}
