package cn.com.solvovex.moac.ui.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.base.CustomFragmentViewPagerAdapter;
import cn.com.solvovex.moac.ui.contact.allcontact.AllContactFragment;
import cn.com.solvovex.moac.ui.contact.collect.CollectFragment;
import cn.com.solvovex.moac.ui.contact.dapartment.DepartmentFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 通讯录
 * The contacts tab of the main screen: the whole directory, the department tree and the
 * collected contacts, one page each. Its arguments (as ContactActivity passes them: "from",
 * "name") are handed to every page, so the same pages also serve to pick a person; the collected
 * contacts are left out then.
 */
public class ContactFragment extends BaseTabFragment {
    private static final String TAG = "ContactFragment";

    TabLayout tlTabs;
    ViewPager vpPager;

    private Bundle bundle;
    private String from;

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        tlTabs = (TabLayout) view.findViewById(R.id.tl_tabs);
        vpPager = (ViewPager) view.findViewById(R.id.vp_pager);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        AllContactFragment allContactFragment = new AllContactFragment();
        allContactFragment.setArguments(pageArguments());
        fragments.add(allContactFragment);
        titles.add("所有");

        DepartmentFragment departmentFragment = new DepartmentFragment();
        departmentFragment.setArguments(pageArguments());
        fragments.add(departmentFragment);
        titles.add("部门");

        if (from == null || from.isEmpty()) {
            CollectFragment collectFragment = new CollectFragment();
            collectFragment.setArguments(pageArguments());
            fragments.add(collectFragment);
            titles.add("收藏");
        }

        // The pages live in this fragment's own manager, so they go with the tab.
        vpPager.setAdapter(new CustomFragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        vpPager.setOffscreenPageLimit(fragments.size());
        tlTabs.setupWithViewPager(vpPager);
    }

    /**
     * A copy of this fragment's arguments for one page; empty when there are none.
     */
    private Bundle pageArguments() {
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }

    @Override
    protected void lazyLoad() {

    }
}
