/*
 * Hosts the attendance screen: a fixed three-tab bottom bar that swaps a fragment into
 * fl_container. Tab 0 shows a WeexFragment loaded from ApiEndPoint.ATTENDANCE, and tabs 1 and 2
 * show a WorkFlowUnitiveFragment that differs only in the page named in its JSON argument. The
 * activity registers with ActivityStackManager when created and unregisters when destroyed. It
 * posts CallLocationEvent(1) during setup and CallLocationEvent(0) during destroy, and it forwards
 * activity results to the workflow fragment.
 */
package cn.com.solvovex.moac.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.location.CallLocationEvent;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveFragment;
import cn.com.solvovex.moac.utils.ActivityStackManager;
import cn.com.solvovex.weex_support.WeexFragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import org.greenrobot.eventbus.EventBus;

public class AttendanceActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
 @BindView(R.id.btn_tab)
 BottomNavigationBar btnTab;
 @BindView(R.id.fl_container)
 FrameLayout flContainer;
 private WeexFragment weexFragment;
 private WorkFlowUnitiveFragment workFlowUnitiveFragment;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The layout must be inflated before ButterKnife.bind, or the @BindView fields would find no
  // views.
  setContentView(R.layout.activity_attendance);
  ButterKnife.bind(this);
  ActivityStackManager.getInstance().addActivity(this);
  setUp();

 }

 @Override
 protected void setUp() {
  initTab();
  // Paired with the CallLocationEvent(0) posted in onDestroy, so every subscriber sees a start and
  // a matching stop for this screen.
  EventBus.getDefault().post(new CallLocationEvent(1));
 }

 private void initTab() {
  btnTab.setMode(BottomNavigationBar.MODE_FIXED);
  btnTab.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
  btnTab.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
  btnTab
    .setActiveColor(R.color.colorPrimary)
    .setInActiveColor(R.color.gray);


  BottomNavigationItem iSelect1 = new BottomNavigationItem(R.mipmap.icon_attendance_selected, "今日考勤").setInactiveIconResource(R.mipmap.icon_attendance_normal);
  BottomNavigationItem iSelect2 = new BottomNavigationItem(R.mipmap.icon_kqtj_selected, "统计").setInactiveIconResource(R.mipmap.icon_kqtj_normal);
  BottomNavigationItem iSelect3 = new BottomNavigationItem(R.mipmap.icon_kqss_selected, "我的申诉").setInactiveIconResource(R.mipmap.icon_kqss_normal);
  btnTab.addItem(iSelect1)
    .addItem(iSelect2)
    .addItem(iSelect3);


  btnTab.setTabSelectedListener(this);
  // Tab 0 is marked as selected, and its fragment is then attached explicitly below, so the screen
  // opens with content.
  btnTab
    .setFirstSelectedPosition(0)
    .initialise();

  weexFragment = WeexFragment.newInstance(ApiEndPoint.ATTENDANCE, "考勤签到", new Bundle());
  getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, weexFragment).commit();
 }

 @Override
 public void onTabSelected(int position) {
  switch (position) {
   case 0:
    // Every selection builds a new fragment and replace discards the old one, so switching back to
    // a tab reloads it rather than restoring its state.
    weexFragment = WeexFragment.newInstance(ApiEndPoint.ATTENDANCE, "考勤签到", new Bundle());
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, weexFragment).commit();
    break;
   case 1:
    // The two workflow tabs share the same first two arguments; only the "page" value in the JSON
    // string differs.
    workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"kq_kqtj\"}");
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, workFlowUnitiveFragment).commit();
    break;
   case 2:
    workFlowUnitiveFragment = WorkFlowUnitiveFragment.newInstance("GAU", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"kq_wdss\"}");
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, workFlowUnitiveFragment).commit();
    break;
   default:
    break;
  }
 }

 /**
  * Both callbacks are empty, so tapping the current tab again does not reload it.
  */
 @Override
 public void onTabUnselected(int position) {

 }

 @Override
 public void onTabReselected(int position) {

 }


 /**
  * The workflow page's pickers are started from this activity; their results go to its fragment.
  */
 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // The field still holds the last workflow fragment after tab 0 replaces it, so isAdded stops
  // results from reaching a fragment no longer on screen.
  if (workFlowUnitiveFragment != null && workFlowUnitiveFragment.isAdded()) {
   workFlowUnitiveFragment.onActivityResult(requestCode, resultCode, data);
  }
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  // The stop event and the stack removal come after super.onDestroy, so they happen even though
  // the activity's own teardown has already started.
  EventBus.getDefault().post(new CallLocationEvent(0));
  ActivityStackManager.getInstance().removeActivity(this);
 }
}
