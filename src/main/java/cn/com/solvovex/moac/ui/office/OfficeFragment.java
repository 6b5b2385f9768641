/*
 * Office landing page. setUp puts the BannerAdapter on the ViewPager and starts it near the middle
 * of its endless range. It then fills a three-column grid with two Item entries, with the fragment
 * itself as the click listener. onItemClick maps the item ids to screens: the schedule screen, or
 * the work-detail screen flagged as a leave request.
 */
package cn.com.solvovex.moac.ui.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Item;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.customviews.GridSpacingItemDecoration;
import cn.com.solvovex.moac.ui.schedule.ScheduleTemporaryActivity;
import cn.com.solvovex.moac.ui.workflow.workdetail.WorkDetailActivity;

/**
 * The office page: the endless picture banner above a grid of office shortcuts (my schedule, ask
 * for leave), the same shortcuts the work-flow screen offers.
 */
public class OfficeFragment extends BaseFragment implements OfficeItemAdapter.OnOfficeItemClickListener {

    /**
     * Ids compared in onItemClick; an item with any other id does nothing when clicked.
     */
    private static final int ITEM_SCHEDULE = 1;
    private static final int ITEM_LEAVE = 2;

    /**
     * Passed to the banner; its length is also the modulus for the start page, so an empty array
     * would divide by zero there.
     */
    private final int[] mPicArray = new int[]{R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3};

    public static OfficeFragment newInstance() {
        return new OfficeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_office, container, false);
        getActivityComponent().inject(this);
        setUp(rootView);
        return rootView;
    }

    @Override
    protected void setUp(View view) {
        ViewPager vpBanner = (ViewPager) view.findViewById(R.id.vp_office_banner);
        // The adapter must be set first, since ViewPager's setCurrentItem acts only once an
        // adapter has pages. The start page is MAX_VALUE / 2 = 1073741823 minus 1073741823 % 3 =
        // 0, which shows picture 0.
        vpBanner.setAdapter(new BannerAdapter(mPicArray));
        // A start page in the middle of the endless count, so the banner swipes both ways.
        vpBanner.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mPicArray.length);

        List<Item> items = new ArrayList<>();
        // Adapter order is grid order: schedule first, leave second.
        items.add(new Item(ITEM_SCHEDULE, R.mipmap.icon_my_schedule, getString(R.string.main_schedule)));
        items.add(new Item(ITEM_LEAVE, R.mipmap.icon_for_leave, getString(R.string.ask_for_leave)));
        OfficeItemAdapter adapter = new OfficeItemAdapter(items);
        adapter.setOfficeItemClickListener(this);
        RecyclerView rvOffice = (RecyclerView) view.findViewById(R.id.rv_office);
        // The decoration's span count of 3 matches the layout's 3 columns.
        rvOffice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvOffice.addItemDecoration(new GridSpacingItemDecoration(3, 60, false));
        rvOffice.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View v, Item item) {
        if (item.getId() == ITEM_SCHEDULE) {
            startActivity(ScheduleTemporaryActivity.getStartIntent(getContext()));
        } else if (item.getId() == ITEM_LEAVE) {
            Intent intent = WorkDetailActivity.getStartIntent(getContext());
            // The isLeave extra is the only difference from a plain WorkDetailActivity start.
            intent.putExtra("isLeave", true);
            startActivity(intent);
        }
    }
}
