/*
 * Shows a four-tab bottom bar and swaps the fragment in fl_container whenever a tab is picked. The
 * dongying flavor swaps the first and last tabs. There position 0 shows the rz_rzcx workflow page
 * and position 3 shows ScheduleFragment. Other flavors have the reverse layout. The presenter is
 * attached after injection and detached in onDestroy. On each resume it is asked for a count,
 * which comes back through loadCountSuccess and updates the badge on the position 1 tab. The
 * workFlowUnitiveFragment field tracks the most recently created workflow page, which receives
 * forwarded activity results and back presses.
 */
package cn.com.solvovex.moac.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.schedule.check.ScheduleFragment;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveFragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;

import javax.inject.Inject;

public class ScheduleTemporaryActivity extends ValidateTokenActivity implements BottomNavigationBar.OnTabSelectedListener, ScheduleOuterMvpView {

    private static final String TAG = "ScheduleTemporaryActivi";

    /**
     * Its qPzCount result arrives asynchronously through loadCountSuccess; it is usable only
     * between onAttach and onDetach.
     */
    @Inject
    ScheduleOuterMvpPresenter<ScheduleOuterMvpView> mPresenter;

    @BindView(R.id.btn_tab)
    BottomNavigationBar btnTab;

    @BindView(R.id.ll_root)
    RelativeLayout llRoot;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private BottomNavigationItem itemPzrz;

    /**
     * Badge on the position 1 tab in both flavors; created in initTab and later rewritten by
     * loadCountSuccess.
     */
    private TextBadgeItem textItem;

    /**
     * Created once in setUp and reused on every switch back to its tab, so its state survives tab
     * changes.
     */
    private ScheduleFragment scheduleFragment;

    /**
     * Reassigned to a new instance on every workflow tab selection, so it always refers to the
     * latest workflow page, even after ScheduleFragment replaces it.
     */
    private WorkFlowUnitiveFragment workFlowUnitiveFragment;
    private BlankFragment blankFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, injection before onAttach so mPresenter
        // is non-null, and binding before setUp because initTab uses btnTab.
        setContentView(R.layout.activity_schedule_temp);
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        // Built even in dongying, where it is not shown first, so that position 3 can reuse it.
        scheduleFragment = ScheduleFragment.newInstance();
        initTab();

        // The first fragment matches what onTabSelected(0) would show for the same flavor.
        if (Flavor.dongying.match()) {
            // The third argument is a JSON string whose page value picks the workflow page; the
            // same rz_rzcx value is used by case 0 in dongying and case 3 otherwise.
            workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"rz_rzcx\"}");
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, workFlowUnitiveFragment)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, scheduleFragment)
                    .commit();
        }
    }

    private void initTab() {
        btnTab.setMode(BottomNavigationBar.MODE_FIXED);
        btnTab.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        btnTab.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        btnTab.setActiveColor(R.color.colorPrimary);
        btnTab.setInActiveColor(R.color.gray);
        // Starts at "0"; loadCountSuccess skips "0" and empty counts, so the badge changes only
        // for other values.
        textItem = new TextBadgeItem();
        textItem.setText("0");

        // Both branches list the same four items with only the first and last swapped, so
        // positions 1 and 2 mean the same in both flavors, which onBackPressed relies on.
        if(Flavor.dongying.match()){
            btnTab.addItem(new BottomNavigationItem(R.mipmap.icon_rzcx_selected, "查询日志").setInactiveIconResource(R.mipmap.icon_rzcx_normal))
                    .addItem(new BottomNavigationItem(R.mipmap.icon_prz_selected, "批注日志").setBadgeItem(textItem).setInactiveIconResource(R.mipmap.icon_prz_normal))
                    .addItem(new BottomNavigationItem(R.mipmap.icon_rztj_selected, "日志统计").setInactiveIconResource(R.mipmap.icon_rztj_normal))
                    .addItem(new BottomNavigationItem(R.mipmap.icon_xrz_selected, "写日志").setInactiveIconResource(R.mipmap.icon_xrz_normal));
        }else{
            btnTab.addItem(new BottomNavigationItem(R.mipmap.icon_xrz_selected, "写日志").setInactiveIconResource(R.mipmap.icon_xrz_normal))
                    .addItem(new BottomNavigationItem(R.mipmap.icon_prz_selected, "批注日志").setBadgeItem(textItem).setInactiveIconResource(R.mipmap.icon_prz_normal))
                    .addItem(new BottomNavigationItem(R.mipmap.icon_rztj_selected, "日志统计").setInactiveIconResource(R.mipmap.icon_rztj_normal))
                    .addItem(new BottomNavigationItem(R.mipmap.icon_rzcx_selected, "查询日志").setInactiveIconResource(R.mipmap.icon_rzcx_normal));
        }

        // The listener is attached before initialise, with position 0 highlighted to match the
        // fragment committed in setUp.
        btnTab.setTabSelectedListener(this)
                .setFirstSelectedPosition(0)
                .initialise();
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ScheduleTemporaryActivity.class);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so the badge count is
        // re-queried each time.
        mPresenter.qPzCount();
    }

    /**
     * The workflow page's pickers are started from this activity; their results go to its fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The isAdded check skips a fragment instance that was replaced by a later tab switch.
        if (workFlowUnitiveFragment != null && workFlowUnitiveFragment.isAdded()) {
            workFlowUnitiveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Positions 1 to 3, when they show a workflow page, let it handle back first. The activity closes only
     * if that page returns false.
     */
    @Override
    public void onBackPressed() {
        // Positions 1 and 2 are workflow pages in every flavor, and position 3 is one only outside
        // dongying. Position 0 in dongying also shows a workflow page but takes the else branch.
        if(btnTab.getCurrentSelectedPosition() == 1 || btnTab.getCurrentSelectedPosition() == 2 ||(btnTab.getCurrentSelectedPosition() == 3 && !Flavor.dongying.match()) ){
            if(!workFlowUnitiveFragment.onBackPressed()){
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Every workflow case builds a fresh instance, so workflow page state is lost on each tab
        // switch, unlike scheduleFragment.
        switch (position){
            case 0:
                if (Flavor.dongying.match()){
                    workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"rz_rzcx\"}");
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_container, workFlowUnitiveFragment)
                            .commit();
                } else{
                    if(scheduleFragment == null){
                        scheduleFragment = ScheduleFragment.newInstance();
                    }
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_container, scheduleFragment)
                            .commit();
                }
                break;
            case 1:
                // Position 1 loads the rz_pzrz page in both flavors, the tab that carries the
                // badge.
                workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"rz_pzrz\"}");
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, workFlowUnitiveFragment)
                        .commit();
                break;
            case 2:
                workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"rz_rztj\"}");
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, workFlowUnitiveFragment)
                        .commit();
                break;
            case 3:
                if(Flavor.dongying.match()){
                    if(scheduleFragment == null){
                        scheduleFragment = ScheduleFragment.newInstance();
                    }
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_container, scheduleFragment)
                            .commit();
                }else{
                    workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"rz_rzcx\"}");
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_container, workFlowUnitiveFragment)
                            .commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty because replacing the container in onTabSelected already removes the previous page.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * Tapping the current tab again does nothing, so the page is not reloaded.
     */
    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void loadCountSuccess(String count) {
        // For example, a count of "5" sets the badge to 5, while "0" or empty leaves whatever text
        // it already had.
        if(!TextUtils.isEmpty(count) && !"0".equals(count)){
            textItem.setText(count);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy means the presenter stops delivering results once the
        // activity is torn down.
        mPresenter.onDetach();
    }
}
