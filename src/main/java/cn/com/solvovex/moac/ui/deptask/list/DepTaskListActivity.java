/*
 * Builds a screen of three task-list tabs, each backed by its own TaskListFragment, paged by a
 * ViewPager and labelled through a TabLayout. onCreate inflates the layout, binds the view fields,
 * sets the title and then builds the tabs; binding has to come first because setUp and initTabs
 * both use the bound fields. Each TaskTab pairs a label with a type key and creates its fragment
 * as soon as it is constructed. FragmentAdapter serves those fragments by index and takes tab
 * titles from them, and the loading dialog is created the first time it is shown.
 */
package cn.com.solvovex.moac.ui.deptask.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.LoadingDialog;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

public class DepTaskListActivity extends ValidateTokenActivity {

    @BindView(R.id.tb_task_type)
    TabLayout taskTypeTb;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.vp)
    ViewPager vp;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dep_task_list);
        // ButterKnife.bind fills the annotated fields; setUp and initTabs dereference them, so
        // this call must stay ahead of both.
        ButterKnife.bind(this);
        setUp();
        initTabs();
    }

    private void initTabs() {

        // Array order is page order: index 0 is the page shown first and the leftmost tab.
        TaskTab[] taskTabs = new TaskTab[3];
        taskTabs[0] = new TaskTab("任务台账", "rwsxwode");
        taskTabs[1] = new TaskTab("我关注", "rwsxwoguanzhu");
        taskTabs[2] = new TaskTab("抄送我", "rwsxchaosongwo");

        // Fragments are created once here, and the adapter serves these same instances for the
        // life of this activity.
        TaskListFragment[] fragments = new TaskListFragment[taskTabs.length];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = taskTabs[i].getFragment();
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and takes each tab's text from
        // getPageTitle.
        taskTypeTb.setupWithViewPager(vp);
    }

    @Override
    protected void setUp() {
        titleTv.setText("单位任务");
    }

    /**
     * Holds a tab's display name and type key; the constructor creates the fragment, so
     * getFragment never returns null.
     */
    private static class TaskTab {
        private String typeName;
        private String type;
        private TaskListFragment fragment;

        public TaskTab(String typeName, String type) {
            this.typeName = typeName;
            this.type = type;
            createFragment();
        }

        private void createFragment() {
            fragment = TaskListFragment.newInstance(type, typeName);
        }

        public TaskListFragment getFragment() {
            return fragment;
        }
    }

    /**
     * Fixed-size adapter over a prebuilt array; the ViewPager asks only for positions below
     * getCount, so every index stays inside the array.
     */
    private static class FragmentAdapter extends FragmentPagerAdapter {

        private TaskListFragment[] fragments;

        public FragmentAdapter(FragmentManager fm, TaskListFragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is read from the fragment, so it shows whatever name was passed to
            // newInstance.
            return fragments[position].getPageTitle();
        }
    }

    @Override
    public void showLoading() {
        // Created on the first call and reused by later shows.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.get(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }
}
