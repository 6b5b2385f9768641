/*
 * Shows a screen with an image banner carousel, a three-column grid of two shortcuts, and a list
 * of works. onCreate injects, binds and attaches the presenter, then setUp wires the views and
 * asks the presenter for the work list. The presenter answers through showWorkScheduleList, which
 * appends to mWorkList; that same list is the adapter's data. Tapping the schedule shortcut opens
 * ScheduleTemporaryActivity, and the leave shortcut opens WorkDetailActivity with the isLeave
 * flag. Tapping a work opens WorkFlowUnitiveActivity with that work's ids.
 */
package cn.com.solvovex.moac.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Item;
import cn.com.solvovex.moac.data.db.model.Work;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.customviews.GridSpacingItemDecoration;
import cn.com.solvovex.moac.ui.customviews.ScalePageTransFormer;
import cn.com.solvovex.moac.ui.office.BannerAdapter;
import cn.com.solvovex.moac.ui.office.OfficeItemAdapter;
import cn.com.solvovex.moac.ui.schedule.ScheduleTemporaryActivity;
import cn.com.solvovex.moac.ui.workflow.workdetail.WorkDetailActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 此页面已废弃
 */
@Deprecated
public class WorkFlowActivity extends ValidateTokenActivity implements WorkFlowMvpView {

    @Inject
    WorkFlowMvpPresenter<WorkFlowMvpView> mPresenter;

    @BindView(R.id.iv_logout)
    ImageView ivLogout;
    @BindView(R.id.vp_office_banner)
    ViewPager vpOfficeBanner;
    @BindView(R.id.rv_office)
    RecyclerView rvOffice;
    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;

    /**
     * This is the same list instance given to WorkFlowAdapter, so adding to it and notifying the
     * adapter updates the rows.
     */
    private List<Work> mWorkList;
    private WorkFlowAdapter mAdapter;

    /**
     * The banner pages show these three images.
     */
    private int[] mPicArray = new int[]{R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3};

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, WorkFlowActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work_flow);

        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        // The close icon only finishes this screen.
        ivLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The reply arrives through showWorkScheduleList, which uses mWorkList and mAdapter, both
        // created further down in this method.
        mPresenter.getWorkScheduleList();

        BannerAdapter adapter = new BannerAdapter(mPicArray);
        vpOfficeBanner.setAdapter(adapter);
        // Up to four pages on each side of the current page stay loaded.
        vpOfficeBanner.setOffscreenPageLimit(4);
        // 1073741823 is half of Integer.MAX_VALUE, so the carousel opens far from both ends. That
        // holds only if BannerAdapter reports a page count that large.
        vpOfficeBanner.setCurrentItem(1073741823);
        // The true argument draws the pages in reverse order while ScalePageTransFormer animates
        // them.
        vpOfficeBanner.setPageTransformer(true, new ScalePageTransFormer());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        List<Item> items = new ArrayList<>();
        // The ids 1 and 2 given here are the values the click listener below switches on.
        Item schedule = new Item(1, R.mipmap.icon_my_schedule, getString(R.string.main_schedule));
        Item leave = new Item(2, R.mipmap.icon_for_leave, getString(R.string.ask_for_leave));
        items.add(schedule);
        items.add(leave);
        OfficeItemAdapter officeItemAdapter = new OfficeItemAdapter(items);
        officeItemAdapter.setOfficeItemClickListener(new OfficeItemAdapter.OnOfficeItemClickListener() {
            @Override
            public void onItemClick(View v, Item item) {
                // An item with any other id does nothing.
                if (item.getId() == 1) {
                    Intent intent = ScheduleTemporaryActivity.getStartIntent(WorkFlowActivity.this);
                    startActivity(intent);
                } else if (item.getId() == 2) {
                    Intent intent = WorkDetailActivity.getStartIntent(WorkFlowActivity.this);
                    // Only the leave shortcut adds this extra; the schedule shortcut starts its
                    // screen plain.
                    intent.putExtra("isLeave", true);
                    startActivity(intent);
                }
            }
        });
        rvOffice.setLayoutManager(gridLayoutManager);
        // The span count 3 here matches the grid's three columns.
        rvOffice.addItemDecoration(new GridSpacingItemDecoration(3, 60, false));
        rvOffice.setAdapter(officeItemAdapter);

        mWorkList = new ArrayList<Work>();

        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSchedule.setLayoutManager(linearlayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Change animations are turned off, so notifyDataSetChanged redraws the rows without a
        // cross-fade.
        animator.setSupportsChangeAnimations(false);
        rvSchedule.setItemAnimator(animator);
        mAdapter = new WorkFlowAdapter(mWorkList);
        rvSchedule.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new WorkFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mWorkList directly, which is valid because the adapter
                // shows that same list.
                WorkFlowUnitiveActivity.startForTodoWork(WorkFlowActivity.this, mWorkList.get(position).getAppid(),
                        mWorkList.get(position).getEntranceid(), mWorkList.get(position).getTid());
            }
        });
    }

    @Override
    public void showWorkScheduleList(List<Work> workList) {
        // Items are appended, not replaced. For example, two replies of three works each leave six
        // rows.
        for (int i = 0; i < workList.size(); i++) {
            mWorkList.add(workList.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super means replies that arrive late find no attached view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
