/*
 * Connects BaiduActivity to its layout: it looks up each bound view in a root view, stores it in
 * the activity's field, and attaches click listeners that forward to onClickView or
 * showNaviChoice. Views with click handlers are also kept in this object's own fields so unbind
 * can detach their listeners. unbind clears both the activity's fields and those listeners, and
 * may run only once.
 */
package cn.com.solvovex.moac.im.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.baidu.mapapi.map.MapView;

public class BaiduActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private BaiduActivity target;

  /**
   * Each of these holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131296975;
  private View view2131298087;
  private View view2131296358;
  private View view2131296584;
  private View view2131297002;
  private View view2131296363;

  @UiThread public BaiduActivity_ViewBinding(BaiduActivity target)
  {
    // Without an explicit root, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public BaiduActivity_ViewBinding(final BaiduActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mBaiduMapWrapper = Utils.findRequiredViewAsType(source, R.id.baidu_map_wrapper, "field 'mBaiduMapWrapper'", FrameLayout.class);
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiduMapView'", MapView.class);
    // The search view is both a field and a click source, so one lookup serves both and castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.baidu_search, "field 'mBaiduSearch' and method 'onClickView'");
    target.mBaiduSearch = Utils.castView(view, R.id.baidu_search, "field 'mBaiduSearch'", SearchView.class);
    view2131296363 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onClickView(p0);
      }
    });
    target.mLLListViewWrapper = Utils.findRequiredViewAsType(source, R.id.ll_list_wrapper, "field 'mLLListViewWrapper'", LinearLayout.class);
    target.mBaiduRecyclerView = Utils.findRequiredViewAsType(source, R.id.baidu_list_view, "field 'mBaiduRecyclerView'", RecyclerView.class);
    target.mLLLocationWrapper = Utils.findRequiredViewAsType(source, R.id.ll_location_wrapper, "field 'mLLLocationWrapper'", LinearLayout.class);
    target.mTVLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'mTVLocationName'", TextView.class);
    target.mTVLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'mTVLocationAddress'", TextView.class);
    target.rlNavigation = Utils.findRequiredViewAsType(source, R.id.rl_navigation, "field 'rlNavigation'", RelativeLayout.class);
    target.tvTargetName = Utils.findRequiredViewAsType(source, R.id.tv_target_name, "field 'tvTargetName'", TextView.class);
    // Views bound only for clicks are looked up without a type cast, since no field receives them.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onClickView'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_send, "method 'onClickView'");
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cur_loc_btn, "method 'onClickView'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu_list_title, "method 'onClickView'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.onClickView(p0);
      }
    });
    // The navigation icon is the only view routed to showNaviChoice rather than onClickView.
    view = Utils.findRequiredView(source, R.id.iv_navi, "method 'showNaviChoice'");
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View p0)
      {
        target.showNaviChoice(p0);
      }
    });
  }

  @Override @CallSuper public void unbind()
  {
    BaiduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaiduMapWrapper = null;
    target.mBaiduMapView = null;
    target.mBaiduSearch = null;
    target.mLLListViewWrapper = null;
    target.mBaiduRecyclerView = null;
    target.mLLLocationWrapper = null;
    target.mTVLocationName = null;
    target.mTVLocationAddress = null;
    target.rlNavigation = null;
    target.tvTargetName = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // classes after unbinding.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
  }
}
