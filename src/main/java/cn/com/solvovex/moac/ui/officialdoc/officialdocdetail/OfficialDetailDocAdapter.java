/*
 * Supplies the given fragments as pager pages and labels the first three with fixed titles, so the
 * fragment list must follow the title order.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the detail screen's tabs, in the order given: info, file, Orgn.
 */
public class OfficialDetailDocAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"公文信息", "附件", "收文单位"};

    private List<Fragment> fragmentList;

    public OfficialDetailDocAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the three titles get an empty label instead of an index error.
        return position < TITLES.length ? TITLES[position] : "";
    }
}
