/*
 * Connects IMGroupActivity's annotated fields to views in its layout and routes clicks on the
 * tv_jb view to jb(). The one-argument constructor searches the window's decor view. Each lookup
 * is required, so a missing or wrongly typed view fails when binding. unbind nulls every reference
 * and detaches the listener, and may be called only once.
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

public class IMGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which doubles as the marker that the bindings were already cleared.
   */
  private IMGroupActivity target;

  /**
   * Kept so unbind can detach the click listener from the tv_jb view.
   */
  private View view2131298110;

  @UiThread
  public IMGroupActivity_ViewBinding(IMGroupActivity target) {
    // The decor view is the search root, so binding only works after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMGroupActivity_ViewBinding(final IMGroupActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGroupManage = Utils.findRequiredViewAsType(source, R.id.iv_group_manage, "field 'ivGroupManage'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_jb, "method 'jb'");
    view2131298110 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not open the
    // report dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMGroupActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.ivGroupManage = null;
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

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131298110.setOnClickListener(null);
    view2131298110 = null;
  }
}
