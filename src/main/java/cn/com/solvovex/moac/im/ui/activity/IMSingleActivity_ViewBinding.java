/*
 * Binds the views of IMSingleActivity's chat screen to that activity's fields and routes taps on
 * tv_jb to its jb() method, all looked up under one root view. The constructor fills thirteen
 * activity fields and installs one click listener. unbind() reverses this and may run only once
 * per binding.
 */
package cn.com.solvovex.moac.im.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.widget.NoScrollViewPager;
import cn.com.solvovex.moac.im.widget.StateButton;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class IMSingleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() call is detected.
   */
  private IMSingleActivity target;

  /**
   * tv_jb has no field on the activity, so the view is kept here only so unbind() can detach its
   * listener.
   */
  private View tvJbView;

  @UiThread
  public IMSingleActivity_ViewBinding(IMSingleActivity target) {
    // Searches from the window's decor view, so every id must be inside the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSingleActivity_ViewBinding(final IMSingleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the failing field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.ivEmotionVoiceCover = Utils.findRequiredViewAsType(source, R.id.emotion_voice_cover, "field 'ivEmotionVoiceCover'", ImageView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    tvJbView = Utils.findRequiredView(source, R.id.tv_jb, "method 'jb'");
    // The debouncing listener drops taps that arrive in quick succession, so jb() is not run twice
    // by a double tap.
    tvJbView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View p0) {
        target.jb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSingleActivity target = this.target;
    // Calling unbind() a second time fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.ivEmotionVoiceCover = null;
    target.trlRefresh = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    tvJbView.setOnClickListener(null);
    tvJbView = null;
  }
}
