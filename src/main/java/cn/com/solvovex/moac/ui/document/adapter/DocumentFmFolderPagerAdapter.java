/*
 * Feeds a FragmentPagerAdapter from two lists paired by index: fragmentList gives each page and
 * the page count, and titleList gives the tab title at the same position. Only references to the
 * lists are stored, so the caller's lists decide what the pager shows.
 */
package cn.com.solvovex.moac.ui.document.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the top-level document folders: one fragment per folder, the folder name as its title.
 */
public class DocumentFmFolderPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public DocumentFmFolderPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of a NullPointerException.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional. A null list, or one shorter than fragmentList, gives an empty
        // title; with 3 fragments and 2 titles, page 2 is untitled.
        return titleList == null || position >= titleList.size() ? "" : titleList.get(position);
    }
}
