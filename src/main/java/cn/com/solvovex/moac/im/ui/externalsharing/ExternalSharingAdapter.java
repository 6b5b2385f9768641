/*
 * Serves the pages of a FragmentPagerAdapter from two lists that are set once in the constructor
 * and not changed here. The page count follows the fragments list alone.
 */
package cn.com.solvovex.moac.im.ui.externalsharing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pick-a-recipient tabs of the sharing screen; fragments and titles are paired by index.
 */
public class ExternalSharingAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ExternalSharingAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter titles list gives a null title for the pages it does not cover,
        // instead of failing. For example, three fragments and two titles leave page 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
