/*
 * Takes a petition passed as the "bean" extra, normalises it into a LeaderBean.DataBean, fills the
 * three header lines from it and builds a four-page tab pager. onCreate has to bind the views
 * before readBean and setUp run, and readBean has to come before setUp because the header and the
 * records tab read the bean. Only the records tab gets dwlzlsh as a fragment argument; the other
 * three fragments are created without arguments.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.bean.BljlBean;
import cn.com.solvovex.moac.ui.visit.bean.LeaderBean;
import cn.com.solvovex.moac.ui.visit.fragment.BlInfoFragment;
import cn.com.solvovex.moac.ui.visit.fragment.LcInfoFragment;
import cn.com.solvovex.moac.ui.visit.fragment.XfjInfoFragment;
import cn.com.solvovex.moac.ui.visit.fragment.XfrInfoFragment;

import java.io.Serializable;

/**
 * Read-only view of one petition: unit, petitioner and deadline in the header, and tabs for the
 * petition, the petitioner, the process and the handling records. The hosted fragments read
 * dwlzlsh through getBean().
 */
public class HandleDetailActivity extends ValidateTokenActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_djdw)
    TextView tvDjdw;
    @BindView(R.id.tv_xfr)
    TextView tvXfr;
    @BindView(R.id.tv_bjjzsj)
    TextView tvBjjzsj;

    /**
     * Never null once readBean has run: a missing or unexpected extra leaves a new blank bean in
     * its place.
     */
    private LeaderBean.DataBean bean;

    /**
     * Tab titles in page order. getItem's switch, getCount and the offscreen limit all rely on
     * these four entries matching positions 0 to 3.
     */
    private static final String[] TITLES = {"信访件", "信访人", "流程", "办理记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_detail);
        // The Unbinder goes to the base class through setUnBinder. Binding must come before setUp,
        // which writes to tvDjdw, tvXfr, tvBjjzsj and tabs.
        setUnBinder(ButterKnife.bind(this));
        readBean();
        setUp();
    }

    /**
     * The "bean" extra is a LeaderBean.DataBean from the done list, or a BljlBean.DataBean from a
     * handling record, which carries only the dwlzlsh.
     */
    private void readBean() {
        Serializable extra = getIntent().getSerializableExtra("bean");
        if (extra instanceof LeaderBean.DataBean) {
            bean = (LeaderBean.DataBean) extra;
        } else {
            // Only dwlzlsh is copied from a handling record, so the header fields rely on whatever
            // a new bean holds.
            bean = new LeaderBean.DataBean();
            if (extra instanceof BljlBean.DataBean) {
                bean.setDwlzlsh(((BljlBean.DataBean) extra).getDwlzlsh());
            }
        }
    }

    public LeaderBean.DataBean getBean() {
        return bean;
    }

    @Override
    protected void setUp() {
        // text() turns a null value into an empty string, so a missing djdw shows "登记单位：" rather
        // than "登记单位：null".
        tvDjdw.setText("登记单位：" + text(bean.getDjdw()));
        tvXfr.setText("信访人：" + text(bean.getXfrxm()));
        tvBjjzsj.setText("办结截止时间：" + text(bean.getXbjzrq()));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 3 falls through to default, the handling-records tab.
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet.
                switch (position) {
                    case 0:
                        return new XfjInfoFragment();
                    case 1:
                        return new XfrInfoFragment();
                    case 2:
                        return new LcInfoFragment();
                    default:
                        BlInfoFragment fragment = new BlInfoFragment();
                        Bundle args = new Bundle();
                        args.putString("dwlzlsh", bean.getDwlzlsh());
                        fragment.setArguments(args);
                        return fragment;
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit of 4 keeps every page alive, so each fragment is built once and keeps its loaded
        // data while the user switches tabs.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // The adapter is set first so that the tabs are filled from getPageTitle right away.
        tabs.setupWithViewPager(viewPager);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
