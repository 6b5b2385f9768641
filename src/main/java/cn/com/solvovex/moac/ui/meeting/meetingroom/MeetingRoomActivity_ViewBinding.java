package cn.com.solvovex.moac.ui.meeting.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MeetingRoomActivity_ViewBinding implements Unbinder {
  private MeetingRoomActivity target;

  @UiThread
  public MeetingRoomActivity_ViewBinding(MeetingRoomActivity target) {
    // Looks views up under the window's decor view, so every bound id must be in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingRoomActivity_ViewBinding(MeetingRoomActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type. The toolbar id comes from the moac_gaoxin R
    // class and must match the field's annotation.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMeetingRoom = Utils.findRequiredViewAsType(source, R.id.rv_meetingroom, "field 'rvMeetingRoom'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingRoomActivity target = this.target;
    // unbind may run once. A second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvMeetingRoom = null;
    target.trlRefresh = null;
  }
}
