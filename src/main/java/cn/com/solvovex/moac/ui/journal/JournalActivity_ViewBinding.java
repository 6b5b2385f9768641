/*
 * Binds JournalActivity's views by id, routes the check changes of its four radio buttons to
 * journalCheckedChange, and undoes both in unbind. The constructor finds each required view in the
 * source view, casts it to the field's type and stores it on the target. The radio buttons are
 * also kept in fields of this class, so unbind can still reach them to detach their listeners
 * after the target's fields have been nulled. JournalActivity passes the result of
 * ButterKnife.bind to setUnBinder.
 */
package cn.com.solvovex.moac.ui.journal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class JournalActivity_ViewBinding implements Unbinder {
  private JournalActivity target;

  /**
   * These are held here as well as on the target, because unbind nulls the target's fields first
   * and still needs these views to remove their listeners.
   */
  private View rbWriteJournalView, rbLookJournalView, rbStatisticsJournalView, rbSettingView;

  @UiThread
  public JournalActivity_ViewBinding(JournalActivity target) {
    // When only the activity is given, its window's decor view is the root that every id is looked
    // up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalActivity_ViewBinding(final JournalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted string names the field in that error message.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_write_journal, "field 'rbWriteJournal' and method 'journalCheckedChange'");
    target.rbWriteJournal = Utils.castView(view, R.id.rb_write_journal, "field 'rbWriteJournal'", RadioButton.class);
    rbWriteJournalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.journalCheckedChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_look_journal, "field 'rbLookJournal' and method 'journalCheckedChange'");
    target.rbLookJournal = Utils.castView(view, R.id.rb_look_journal, "field 'rbLookJournal'", RadioButton.class);
    rbLookJournalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.journalCheckedChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_statistics_journal, "field 'rbStatisticsJournal' and method 'journalCheckedChange'");
    target.rbStatisticsJournal = Utils.castView(view, R.id.rb_statistics_journal, "field 'rbStatisticsJournal'", RadioButton.class);
    rbStatisticsJournalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.journalCheckedChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_setting, "field 'rbSetting' and method 'journalCheckedChange'");
    target.rbSetting = Utils.castView(view, R.id.rb_setting, "field 'rbSetting'", RadioButton.class);
    rbSettingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.journalCheckedChange(button, checked);
      }
    });
    // The group is bound only as a field and gets no listener, since every switch reaches the
    // activity through the four button listeners above.
    target.rgJournal = Utils.findRequiredViewAsType(source, R.id.rg_journal, "field 'rgJournal'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalActivity target = this.target;
    // target is cleared before any other step, so a second call to unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled first; then each button's listener is removed and its
    // reference dropped, so a later check change no longer calls into the activity.
    target.flContainer = null;
    target.rbWriteJournal = null;
    target.rbLookJournal = null;
    target.rbStatisticsJournal = null;
    target.rbSetting = null;
    target.rgJournal = null;

    ((CompoundButton) rbWriteJournalView).setOnCheckedChangeListener(null);
    rbWriteJournalView = null;
    ((CompoundButton) rbLookJournalView).setOnCheckedChangeListener(null);
    rbLookJournalView = null;
    ((CompoundButton) rbStatisticsJournalView).setOnCheckedChangeListener(null);
    rbStatisticsJournalView = null;
    ((CompoundButton) rbSettingView).setOnCheckedChangeListener(null);
    rbSettingView = null;
  }
}
