/*
 * Shows one notice as a tabbed pager. The title comes from the intent extra "bt", and every page
 * gets its arguments from the intent extras "ggbh" and "lx". onCreate inflates the layout, binds
 * the views and then runs setUp, which fills the title and builds the pages. When Flavor.weinan
 * matches, only the content page is shown; otherwise two people-list pages follow it.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.ui.base.CustomFragmentViewPagerAdapter;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.ArrayList;
import java.util.List;

public class NewNoticeContentActivity extends ValidateTokenActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tv_title;
    /**
     * Created once in intiFragment. It pairs mFragments with the title list by position.
     */
    CustomFragmentViewPagerAdapter missionsAdapter;

    /**
     * Page order is content, then the "1" people list, then the "0" people list. The titles list
     * must keep this same order and length.
     */
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void setUp() {
        // A missing "bt" extra yields null, which leaves the title empty.
        String bt=getIntent().getStringExtra("bt");
        tv_title.setText(bt);
        intiFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notice_content);
        // Binding must come before setUp, because setUp writes to tv_title and the pager, which
        // are null until ButterKnife assigns them.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    public void intiFragment() {
        List<String> titles = new ArrayList<>();
        titles.add("内容");
        // The same Flavor.weinan check guards the two additions below. That keeps three titles
        // with three fragments, or one title with one fragment.
        if(!Flavor.weinan.match()){
            titles.add("已读人员");
            titles.add("未读人员");
        }
        //内容detail Fragment
        Bundle bundle0 = new Bundle();
        // Both extras are read once and copied into every page's bundle, so all tabs refer to the
        // same notice.
        String ggbh = getIntent().getStringExtra("ggbh");
        String lx = getIntent().getStringExtra("lx");
        bundle0.putString("ggbh", ggbh);
        bundle0.putString("lx", lx);
        NoticeContentFragment noticeContentFragment = new NoticeContentFragment();
        noticeContentFragment.setArguments(bundle0);
        mFragments.add(noticeContentFragment);

        //已读人员Fragment
        Bundle bundle1 = new Bundle();
        bundle1.putString("ggbh", ggbh);
        bundle1.putString("lx", lx);
        // "1" here and "0" in bundle2 are the only difference between the two people-list pages.
        bundle1.putString("dqbz", "1");
        NoticeReadPeopleFragment readPeopleFragment = new NoticeReadPeopleFragment();
        readPeopleFragment.setArguments(bundle1);
        // The fragment is always built, but it is only added to the pager when the flavor check
        // passes.
        if(!Flavor.weinan.match()){
            mFragments.add(readPeopleFragment);
        }

        //未读人员Fragment
        Bundle bundle2 = new Bundle();
        bundle2.putString("ggbh", ggbh);
        bundle2.putString("lx", lx);
        bundle2.putString("dqbz", "0");
        NoticeReadPeopleFragment noticereadPeopleFragment = new NoticeReadPeopleFragment();
        noticereadPeopleFragment.setArguments(bundle2);
        if(!Flavor.weinan.match()) {
            mFragments.add(noticereadPeopleFragment);
        }
        // The support fragment manager owns the pages. Titles are matched to fragments by index.
        missionsAdapter = new CustomFragmentViewPagerAdapter(this.getSupportFragmentManager(), mFragments, titles);
        viewpager.setAdapter(missionsAdapter);
        // The tab labels come from the adapter's titles, so this call must follow setAdapter.
        tab_layout.setupWithViewPager(viewpager);
        // With at most three pages, a limit of 2 keeps every page alive from any position.
        // Switching tabs therefore does not rebuild a page or repeat its network request.
        viewpager.setOffscreenPageLimit(2);
    }
}
