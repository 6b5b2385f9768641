/*
 * Pages a fixed list of fragments in a ViewPager, taking each tab title from the same index of a
 * parallel list of strings.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MeetingDetailAdapter extends FragmentPagerAdapter {
    private List<Fragment> data;
    private List<String> title;

    public MeetingDetailAdapter(FragmentManager fm, List<Fragment> data,List<String> title) {
        super(fm);
        this.data = data;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages; the title list must be at least as long as the
        // fragment list, or getPageTitle fails.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
