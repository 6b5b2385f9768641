/*
 * Wires the back button, then waits for UploadFile.getRole before setUp fills the tab pager, so
 * the tabs stay empty until that callback fires. setUp rebuilds the parallel fragments and titles
 * lists from scratch and hands them to a FragmentPagerAdapter that reads them by position. The two
 * LeaderFragment pages always come first, and the leader pages are appended only when the role
 * matches "LD".
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.fragment.LeaderFragment;
import cn.com.solvovex.moac.ui.visit.fragment.VisitPsFragment;
import cn.com.solvovex.moac.ui.visit.fragment.VisitSpFragment;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 信访办理: fetches the user's petition role first (UploadFile.getRole), then shows the to-do and
 * done lists (LeaderFragment type 0 / 1). A leader ("LD") also gets the 批示 and 审批 lists.
 */
public class VisitHandleActivity extends ValidateTokenActivity {

    /**
     * These views are looked up with findViewById in onCreate rather than bound, so they are set
     * before setUp can run.
     */
    TabLayout tabs;
    ViewPager viewPager;

    /**
     * The two lists run in parallel: index i of fragments belongs with index i of titles, and
     * setUp fills both together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_handle);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragments read UploadFile.role, so the pages are built only once it is known.
        UploadFile.getRole(this, new UploadFile.GetRoleRes() {
            @Override
            public void res() {
                setUp();
            }
        });
    }

    @Override
    protected void setUp() {
        // Clearing first keeps the pages from doubling if setUp runs again, so a non-leader always
        // gets 2 pages and a leader 4.
        fragments.clear();
        titles.clear();
        fragments.add(leaderFragment(0));
        titles.add("待办");
        fragments.add(leaderFragment(1));
        titles.add("已办");
        // equalsIgnoreCase also accepts "ld", and a null role returns false, so that user counts
        // as a non-leader.
        if ("LD".equalsIgnoreCase(UploadFile.role)) {
            fragments.add(new VisitPsFragment());
            titles.add("批示");
            fragments.add(new VisitSpFragment());
            titles.add("审批");
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The limit equals the page count, 2 or 4, so every page is created up front and kept.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Each LeaderFragment learns its list kind from the "type" argument: 0 is the to-do list and 1
     * the done list, as setUp uses them.
     */
    private static LeaderFragment leaderFragment(int type) {
        LeaderFragment fragment = new LeaderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
