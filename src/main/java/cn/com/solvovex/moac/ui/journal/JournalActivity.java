/*
 * Hosts the journal screen, where checking one of four radio buttons swaps which child fragment is
 * visible in the fl_container frame. onCreate inflates the layout, binds the views and looks up by
 * tag any fragments the fragment manager already holds, so a recreated activity reuses them
 * instead of adding them again. setUp then reads the appid extra and checks the write button, and
 * the bound listener turns that into the first call to journalCheckedChange. Each switch begins
 * one transaction, hides every known fragment through hideAllFragment, and then adds or shows a
 * single fragment before committing.
 */
package cn.com.solvovex.moac.ui.journal;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.journal.look.LookJournalFragment;
import cn.com.solvovex.moac.ui.journal.write.WriteJournalFragment;

public class JournalActivity extends ValidateTokenActivity {
    private static final String TAG = "JournalActivity";
    private static final String TAG_WRITE_JOURNAL = "write_journal";
    private static final String TAG_LOOK_JOURNAL = "look_journal";
    /**
     * Shared between journalCheckedChange and hideAllFragment, which adds its hide steps to
     * whatever transaction is stored here, so a new transaction must be begun before
     * hideAllFragment runs.
     */
    FragmentTransaction fragmentTransaction;
    WriteJournalFragment mWriteJournalFragment;
    LookJournalFragment mLookJournalFragment;
    /**
     * Read from the launching intent's "appid" extra in setUp and handed to each fragment's
     * newInstance; it stays null when the extra is absent.
     */
    private String appid;
    @BindView(R.id.rb_write_journal)
    RadioButton rbWriteJournal;
    @BindView(R.id.rb_look_journal)
    RadioButton rbLookJournal;
    @BindView(R.id.rb_statistics_journal)
    RadioButton rbStatisticsJournal;
    @BindView(R.id.rb_setting)
    RadioButton rbSetting;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.rg_journal)
    RadioGroup       rgJournal;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_journal);
        setUnBinder(ButterKnife.bind(this));
        // These lookups must run before setUp, because setUp triggers the first switch and a null
        // field there would add a second fragment under the same tag.
        mWriteJournalFragment = (WriteJournalFragment) getSupportFragmentManager().findFragmentByTag(TAG_WRITE_JOURNAL);
        mLookJournalFragment = (LookJournalFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOOK_JOURNAL);
        this.setUp();
    }

    @Override
    protected void setUp() {
        appid = this.getIntent().getStringExtra("appid");
        // Checking the button calls journalCheckedChange with checked true, because
        // ButterKnife.bind above has already attached the listener.
        rbWriteJournal.setChecked(true);
    }

    @OnCheckedChanged({R.id.rb_write_journal,R.id.rb_look_journal,R.id.rb_statistics_journal,R.id.rb_setting})
    public void journalCheckedChange(CompoundButton btn, boolean checked){
        // A switch in the radio group fires once for the button losing its check and once for the
        // one gaining it; only the gaining call goes on, so each switch commits one transaction.
        if(!checked) return;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment();
        switch (btn.getId()){
            case R.id.rb_write_journal:
                if (null == mWriteJournalFragment) {
                    mWriteJournalFragment = WriteJournalFragment.newInstance(appid);
                    fragmentTransaction.add(R.id.fl_container, mWriteJournalFragment, TAG_WRITE_JOURNAL);
                } else {
                    fragmentTransaction.show(mWriteJournalFragment);
                }
                break;
            case R.id.rb_look_journal:
                if (null == mLookJournalFragment) {
                    mLookJournalFragment = LookJournalFragment.newInstance(appid);
                    fragmentTransaction.add(R.id.fl_container, mLookJournalFragment, TAG_LOOK_JOURNAL);
                } else {
                    fragmentTransaction.show(mLookJournalFragment);
                }
                break;
        }
        // For the statistics and setting buttons no case matches, so this commit only hides the
        // fragments that were shown and leaves the container empty.
        fragmentTransaction.commit();
    }

    private void hideAllFragment() {
        if (mWriteJournalFragment != null) {
            fragmentTransaction.hide(mWriteJournalFragment);
        }
        if (mLookJournalFragment != null) {
            fragmentTransaction.hide(mLookJournalFragment);
        }
    }
}
