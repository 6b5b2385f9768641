/*
 * Shows today's date as a year/month label, a zero-padded day and a weekday name, above a
 * three-column grid of six fixed function tiles; tapping a tile shows a short toast with that
 * tile's id. onCreate injects the presenter and attaches this view to it, binds the views, starts
 * a rotation on the close icon and then calls setUp, which fills the labels and grid and makes the
 * icon finish the activity. The presenter's segment and function callbacks are accepted but leave
 * the screen unchanged, and onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.work;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.CommonItem;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class WorkActivity extends ValidateTokenActivity implements WorkMvpView {

    private static final String TAG = "WorkActivity";

    /**
     * Builds an explicit intent for this activity; the caller starts it.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, WorkActivity.class);
    }

    @BindView(R.id.rv_common_function)
    RecyclerView rvCommonFunction;

    @BindView(R.id.iv_common_function)
    ImageView ivCommonFunction;

    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;

    /**
     * Direction flag for rotationView: false means the next call turns the icon by -135 degrees,
     * true means +135, and each call flips it.
     */
    private boolean isplus = false;

    @Inject
    WorkMvpPresenter<WorkMvpView> mPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_function);
        // Reset here so the rotation started in onCreate always takes the -135 degree branch.
        isplus = false;
        // Injection must come before onAttach, because mPresenter is an injected field and is null
        // until this call.
        getActivityComponent().inject(this);
        // Binding must happen before rotationView and setUp, because both use the bound views; the
        // returned unbinder is passed to setUnBinder.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        rotationView();

        setUp();
    }

    @Override
    protected void setUp() {
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is zero-based
        int month = instance.get(Calendar.MONTH) + 1;
        int year = instance.get(Calendar.YEAR);
        int day = instance.get(Calendar.DAY_OF_MONTH);

        // Builds year, slash, two-digit month, slash: month 3 gives "03/" and month 11 gives
        // "11/", so the label always ends with a slash and the day goes into its own view.
        StringBuilder sbCalendar = new StringBuilder();
        sbCalendar.append(year);
        sbCalendar.append("/");
        if (month < 10) {
            sbCalendar.append(0);
            sbCalendar.append(month);
            sbCalendar.append("/");
        } else {
            sbCalendar.append(month);
            sbCalendar.append("/");
        }
        // Pads the day to two digits: day 7 shows "07" and day 21 shows "21".
        if (day < 10) {
            tvDay.setText("0" + day);
        } else {
            tvDay.setText(String.valueOf(day));
        }
        tvCalendar.setText(sbCalendar.toString());

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The number is compared as a string
        // and mapped to a localized name, and weekStr keeps the raw digit only if no branch
        // matches.
        String dayOfWeek = String.valueOf(instance.get(Calendar.DAY_OF_WEEK));
        String weekStr = dayOfWeek;
        if ("1".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_sunday);
        } else if ("2".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_monday);
        } else if ("3".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_tuesday);
        } else if ("4".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_wednesday);
        } else if ("5".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_thursday);
        } else if ("6".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_friday);
        } else if ("7".equals(dayOfWeek)) {
            weekStr = getString(R.string.common_function_saturday);
        }
        tvWeek.setText(weekStr);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        rvCommonFunction.setItemAnimator(defaultItemAnimator);
        // Three columns, vertical and not reversed, so the six tiles below fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        List<CommonItem> commonItemList = new ArrayList<>();
        // The ids 1 to 6 are the values the click listener checks, so changing an id here means
        // changing the matching branch as well.
        CommonItem item_leave = new CommonItem(1, R.mipmap.icon_leave_apply, getString(R.string.common_function_leave));
        CommonItem item_business = new CommonItem(2, R.mipmap.icon_business_apply, getString(R.string.common_function_business));
        CommonItem item_print = new CommonItem(3, R.mipmap.icon_print_apply, getString(R.string.common_function_print));
        CommonItem item_reception = new CommonItem(4, R.mipmap.icon_reception_apply, getString(R.string.common_function_reception));
        CommonItem item_seal = new CommonItem(5, R.mipmap.icon_seal_apply, getString(R.string.common_function_seal));
        CommonItem item_project = new CommonItem(6, R.mipmap.icon_project_manager, getString(R.string.common_function_project));

        commonItemList.add(item_leave);
        commonItemList.add(item_business);
        commonItemList.add(item_print);
        commonItemList.add(item_reception);
        commonItemList.add(item_seal);
        commonItemList.add(item_project);

        WorkAdapter mAdapter = new WorkAdapter(commonItemList);
        mAdapter.setFuncitonItemClickListener(new WorkAdapter.OnFunctionItemClickListener() {
            @Override
            public void onItemClick(View view, CommonItem item) {
                // Each tile id shows a toast of its own digit; an id outside 1 to 6 does nothing.
                if (item.getId() == (1)) {
                    Toast.makeText(view.getContext(), "1", Toast.LENGTH_SHORT).show();
                } else if (item.getId() == (2)) {
                    Toast.makeText(view.getContext(), "2", Toast.LENGTH_SHORT).show();
                } else if (item.getId() == (3)) {
                    Toast.makeText(view.getContext(), "3", Toast.LENGTH_SHORT).show();
                } else if (item.getId() == (4)) {
                    Toast.makeText(view.getContext(), "4", Toast.LENGTH_SHORT).show();
                } else if (item.getId() == (5)) {
                    Toast.makeText(view.getContext(), "5", Toast.LENGTH_SHORT).show();
                } else if (item.getId() == (6)) {
                    Toast.makeText(view.getContext(), "6", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rvCommonFunction.setLayoutManager(layoutManager);
        rvCommonFunction.setAdapter(mAdapter);
        // Tapping the rotated icon closes this screen.
        ivCommonFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Animates the icon's rotation by 135 degrees from its current angle over 500 ms: by -135 when
     * isplus is false and by +135 when it is true. It then flips isplus so the next call reverses
     * the turn. Only the negative branch sets the pivot, to half of the measured width and height.
     */
    private void rotationView() {
        if (isplus) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(ivCommonFunction, "rotation", ivCommonFunction.getRotation(), ivCommonFunction.getRotation() + 135f);
            rotation.setDuration(500);
            rotation.start();
        } else {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(ivCommonFunction, "rotation", ivCommonFunction.getRotation(), ivCommonFunction.getRotation() - 135f);
            rotation.setDuration(500);
            ivCommonFunction.setPivotY(ivCommonFunction.getMeasuredHeight() / 2);
            ivCommonFunction.setPivotX(ivCommonFunction.getMeasuredWidth() / 2);
            rotation.start();
        }
        isplus = !isplus;
    }

    /**
     * Function lists from the presenter are not used here; the grid comes from the fixed items
     * built in setUp.
     */
    @Override
    public void loadFunction(List<Function> functions, String str) {

    }



    /**
     * Detaches the presenter, which was attached in onCreate, before the base class teardown runs.
     */
    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Segment data from the presenter is not used by this screen either.
     */
    @Override
    public void loadSegment(List<Segment> segments) {

    }
}
