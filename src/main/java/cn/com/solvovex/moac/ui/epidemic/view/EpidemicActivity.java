/*
 * Screen with a toolbar title taken from the launching intent and two tabs over a ViewPager, each
 * page a ReportFragment created with a status code. start packs the title into the intent, and
 * onCreate inflates and binds the views. initView then fills the parallel titles and fragments
 * lists and hands them to TabFragmentAdapter.
 */
package cn.com.solvovex.moac.ui.epidemic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.epidemic.adapter.TabFragmentAdapter;
import cn.com.solvovex.moac_gaoxin.R;

import java.util.ArrayList;
import java.util.List;

public class EpidemicActivity extends BaseActivity {
    /**
     * Kept index-aligned with fragments: position 0 pairs 未填报 with code 01 and position 1 pairs
     * 已填报 with code 02, so adding to or reordering one list needs the same change in the other.
     */
    private List<String>titles=new ArrayList<>();
    private List<Fragment>fragments=new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * initView reads the title extra back; if a caller omits it, getStringExtra returns null and
     * the title shows empty.
     */
    public static void start(Context context,String title){
        Intent intent=new Intent(context,EpidemicActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout; initView runs last because it uses those bound fields.
        setContentView(cn.com.solvovex.moac.R.layout.activity_epidemic);
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        tv_title.setText(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpidemicActivity.this.finish();
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(cn.com.solvovex.moac.R.id.tablayout);
        ViewPager viewPager = (ViewPager) findViewById(cn.com.solvovex.moac.R.id.viewpager);
        // MODE_FIXED shows both tabs at once, splitting the bar width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        titles.add("未填报");
        titles.add("已填报");
        fragments.add(ReportFragment.newInstance("01"));
        fragments.add(ReportFragment.newInstance("02"));
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.setupWithViewPager(viewPager);
    }
}
