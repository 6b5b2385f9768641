/*
 * Connects PersonalWeeklyPlanActivity's annotated fields to views found under a root view. Clicks
 * on the year label, the week label, the save button and the query button are routed to the
 * matching handlers. The constructor does every lookup at once. unbind undoes this by nulling the
 * fields and removing the listeners, and may run only once.
 */
package cn.com.solvovex.moac.ui.weeklyplan.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class PersonalWeeklyPlanActivity_ViewBinding implements Unbinder {
    private PersonalWeeklyPlanActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these four views.
     */
    private View view2131298469;
    private View view2131298447;
    private View view2131296776;
    private View view2131296440;

    @UiThread
    public PersonalWeeklyPlanActivity_ViewBinding(PersonalWeeklyPlanActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalWeeklyPlanActivity_ViewBinding(final PersonalWeeklyPlanActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this view; castView then checks its type.
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_year, "field 'yearTv' and method 'onChooseYearClick'");
        target.yearTv = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_year, "field 'yearTv'", TextView.class);
        view2131298469 = view;
        // A debounced listener ignores a second click that arrives before it re-enables itself on
        // a later main-thread pass, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseYearClick(p0);
            }
        });
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_week, "field 'weekTv' and method 'onWeekClick'");
        target.weekTv = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_week, "field 'weekTv'", TextView.class);
        view2131298447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeekClick(p0);
            }
        });
        target.planEt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_plan, "field 'planEt'", EditText.class);
        target.summaryEt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_summary, "field 'summaryEt'", EditText.class);
        target.dateTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_date, "field 'dateTv'", TextView.class);
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.fab, "field 'fab' and method 'onFabClick'");
        target.fab = Utils.castView(view, cn.com.solvovex.moac.R.id.fab, "field 'fab'", FloatingActionButton.class);
        view2131296776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabClick(p0);
            }
        });
        // The query button is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.btn_query, "method 'onQueryClick'");
        view2131296440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQueryClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalWeeklyPlanActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the check above catches any repeat call.
        this.target = null;

        target.titleTv = null;
        target.yearTv = null;
        target.weekTv = null;
        target.planEt = null;
        target.summaryEt = null;
        target.dateTv = null;
        target.fab = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // classes hold through target.
        view2131298469.setOnClickListener(null);
        view2131298469 = null;
        view2131298447.setOnClickListener(null);
        view2131298447 = null;
        view2131296776.setOnClickListener(null);
        view2131296776 = null;
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
    }
}
