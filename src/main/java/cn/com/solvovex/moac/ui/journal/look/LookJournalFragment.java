/*
 * Shows two journal lists under a tab bar, swapping which child fragment is visible in the
 * fl_container frame as tabs are selected. newInstance stores appid in the arguments, and onCreate
 * reads it back. onCreateView inflates and binds the layout; setUp then makes the toolbar the host
 * activity's action bar, wires its navigation icon to finish that activity, registers the tab
 * listener and puts the first list in place. setUp and changeContent each begin a transaction on
 * the child fragment manager, hide both known lists and then add or show one before committing.
 */
package cn.com.solvovex.moac.ui.journal.look;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.journal.look.myjournallist.MyJournalListFragment;
import cn.com.solvovex.moac.ui.journal.look.sendmejournallist.SendMeJournalListFragment;

public class LookJournalFragment extends BaseFragment implements LookJournalMvpView {
    private static final String TAG_MY_JOURNAL_LIST = "my_journal_list";
    private static final String TAG_SEND_ME_JOURNAL_LIST = "send_me_journal_list";
    /**
     * Shared with hideAllFragment, which adds its hide steps to whichever transaction was begun
     * last, so it must be set before that method is called.
     */
    private FragmentTransaction childFragmentTransaction;
    /**
     * Null until the list is found by tag in the child manager or created; a non-null value means
     * the list is already in the container and only needs show.
     */
    MyJournalListFragment mMyJournalListFragment;
    SendMeJournalListFragment mSendMeJournalListFragment;
    private String appid;
    @BindView(R.id.tabs_journal)
    TabLayout tabsJournal;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * This id comes from cn.com.solvovex.moac_gaoxin.R, unlike the other ids, which use the
     * imported cn.com.solvovex.moac.R.
     */
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindColor(R.color.white)
    int colorWhite;

    /**
     * Keeping appid in the arguments bundle preserves it across recreation, when the framework
     * rebuilds the fragment with its saved arguments.
     */
    public static LookJournalFragment newInstance(String appid) {

        LookJournalFragment fragment = new LookJournalFragment();
        Bundle args = new Bundle();
        args.putString("appid", appid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must have been created through newInstance; otherwise getArguments returns
        // null and this line throws.
        appid = getArguments().getString("appid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_journal, container, false);

        // Binding has to come before setUp, which reads toolbar, tabsJournal and colorWhite.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        this.getBaseActivity().setSupportActionBar(toolbar);
        this.getBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.title_send_me_journal);
        toolbar.setTitleTextColor(colorWhite);
        // The navigation icon finishes the whole host activity rather than removing only this
        // fragment.
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().finish();
            }
        });
        // Only onTabSelected does anything, so reselecting the current tab leaves the content
        // unchanged.
        tabsJournal.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeContent(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first list is added here, or shown if the child manager already holds it, so tab 0
        // has content before any selection. Because mMyJournalListFragment is then set,
        // changeContent only shows it.
        childFragmentTransaction = getChildFragmentManager().beginTransaction();
        // Lists that the child manager kept across recreation are picked up by tag, so they are
        // reused instead of being added again under the same tag.
        mMyJournalListFragment = (MyJournalListFragment) getChildFragmentManager().findFragmentByTag(TAG_MY_JOURNAL_LIST);
        mSendMeJournalListFragment = (SendMeJournalListFragment) getChildFragmentManager().findFragmentByTag(TAG_SEND_ME_JOURNAL_LIST);
        // Hiding both lists first matters after recreation, when a restored send-me list could
        // otherwise stay visible on top of the first list.
        hideAllFragment();
        if (null == mMyJournalListFragment) {
            mMyJournalListFragment = MyJournalListFragment.newInstance();
            childFragmentTransaction.add(R.id.fl_container, mMyJournalListFragment, TAG_MY_JOURNAL_LIST);
        } else {
            childFragmentTransaction.show(mMyJournalListFragment);
        }
        childFragmentTransaction.commit();
    }

    private void changeContent(TabLayout.Tab tab) {
        childFragmentTransaction = getChildFragmentManager().beginTransaction();
        hideAllFragment();
        // Tab position 0 maps to MyJournalListFragment and position 1 to
        // SendMeJournalListFragment; for any other position the transaction only hides both lists.
        switch (tab.getPosition()) {
            case 0:
                if (null == mMyJournalListFragment) {
                    mMyJournalListFragment = MyJournalListFragment.newInstance();
                    childFragmentTransaction.add(R.id.fl_container, mMyJournalListFragment, TAG_MY_JOURNAL_LIST);
                } else {
                    childFragmentTransaction.show(mMyJournalListFragment);
                }
                break;
            case 1:
                if (null == mSendMeJournalListFragment) {
                    mSendMeJournalListFragment = SendMeJournalListFragment.newInstance();
                    childFragmentTransaction.add(R.id.fl_container, mSendMeJournalListFragment, TAG_SEND_ME_JOURNAL_LIST);
                } else {
                    childFragmentTransaction.show(mSendMeJournalListFragment);
                }
                break;

        }
        // commit schedules the transaction rather than running it at once, so the swap takes
        // effect on a later pass of the main thread.
        childFragmentTransaction.commit();
    }

    /**
     * Adds a hide step for each list created so far to the current childFragmentTransaction; it
     * commits nothing itself, so the caller's commit applies the hides together with its add or
     * show.
     */
    private void hideAllFragment() {
        if (mMyJournalListFragment != null) {
            childFragmentTransaction.hide(mMyJournalListFragment);
        }
        if (mSendMeJournalListFragment != null) {
            childFragmentTransaction.hide(mSendMeJournalListFragment);
        }
    }
}
