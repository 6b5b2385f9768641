/*
 * Adapts two parallel lists, the fragments and their titles, to a ViewPager, so a TabLayout set up
 * with it shows one labelled tab per fragment.
 */
package cn.com.solvovex.moac.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each (titles.get(i) labels fragments.get(i)), for a ViewPager
 * with a TabLayout.
 */
public class CustomFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CustomFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as no pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or a position past its end, gives no title instead of throwing, so
        // titles may be shorter than fragments.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
