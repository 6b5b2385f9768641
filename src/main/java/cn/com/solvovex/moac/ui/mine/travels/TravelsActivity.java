/*
 * Shows one year's travel records as a paged list with pull-to-refresh, load-more, a year picker
 * and a cancel action on each row. setUp puts the current year in the year label and requests page
 * 1. The presenter answers through onGetListDone, which replaces the rows for page 1 and appends
 * them for any later page. Refresh, a year choice and the first load each reset page to 1, while
 * load-more raises it before asking. The activity and adapter share one list instance, so every
 * change made here must be followed by an adapter notify call.
 */
package cn.com.solvovex.moac.ui.mine.travels;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.CancelTravelsApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CancelTravelRequest;
import cn.com.solvovex.moac.data.network.model.TravelsResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class TravelsActivity extends ValidateTokenActivity implements TravelsMvpView {
    /**
     * Page size sent with every list request.
     */
    private static final int pnum = 10;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;


    private TravelsAdapter adapter;
    /**
     * The adapter holds this same instance, so adding or removing here changes what it draws once
     * notified.
     */
    private List<TravelsResponse.TravelsData> data;

    @Inject
    TravelsMvpPresenter<TravelsMvpView> mPresenter;

    /**
     * One-based index of the last page requested; load-more builds on it and every fresh load
     * resets it.
     */
    private volatile int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_travels);
        // Injection must come before onAttach because mPresenter is null until then, and binding
        // must come before setUp because setUp reads tvTime.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        Calendar calendar = Calendar.getInstance();//获取当前日期
        int year = calendar.get(Calendar.YEAR);
        // The label's text also serves as the year argument: every toGetList call reads it back
        // from tvTime.
        tvTime.setText("" + year);

        data = new ArrayList<>();
        adapter = new TravelsAdapter(data, new TravelsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        adapter.setCancelListener(new TravelsAdapter.OnCancelListener() {
            @Override
            public void onCancel(final int position) {
                // position is the one captured when the row was last bound; data.get throws if it
                // is no longer in range.
                final TravelsResponse.TravelsData travelsData = data.get(position);
                if (travelsData != null) {
                    DialogUtil.showDialog(TravelsActivity.this, "提示", "确定取消吗", "确定", "取消",
                            new DialogUtil.OnPositiveClickedListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The record itself is passed along so doCancel can find it
                                    // again even if rows move while the dialog is open.
                                    doCancel(travelsData, position);
                                }
                            }, new DialogUtil.OnNegativeClickedListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                }

            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this.getApplication(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations stops rebound rows from cross-fading after
        // notifyDataSetChanged or notifyItemRangeChanged.
        animator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(animator);
        rvList.setAdapter(adapter);
        trlRefresh.setHeaderView(new SinaRefreshView(this));

        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The assignment resets page and passes 1 in one step, so a later load-more asks
                // for page 2.
                mPresenter.toGetList(tvTime.getText().toString(), page = 1, pnum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request: after the first load, one load-more sends page 2 and
                // the next sends page 3.
                page++;
                mPresenter.toGetList(tvTime.getText().toString(), page, pnum);
            }
        });

        showLoading();
        mPresenter.toGetList(tvTime.getText().toString(), page = 1, pnum);
    }

    private void doCancel(final TravelsResponse.TravelsData travelsData, final int position) {
        new CancelTravelsApi() {

            @Override
            protected CancelTravelRequest param() {
                return new CancelTravelRequest(travelsData.getCcsqlsh());
            }

            @Override
            protected void onSuccess(BaseResponse result) {
                ToastUtils.showToast(context, "取消成功");
                // Finds the record by object rather than by the captured position; if a reload has
                // replaced the list since, indexOf returns -1 and nothing is removed.
                int index = data.indexOf(travelsData);
                if (index >= 0) {
                    data.remove(index);
                    adapter.notifyItemRemoved(index);
                    // Rebinds the remaining rows so each row's tag and cancel listener pick up its
                    // new position; without this, rows below the removed one would report their
                    // old index.
                    adapter.notifyItemRangeChanged(0, data.size());
                }
            }

            @Override
            protected void onFail(String errorCode, String errorMsg) {
                // On failure only the message is shown; the list is left unchanged.
                alert(errorMsg);
            }
        }.build().post();
    }


    @Override
    public void onGetListDone(List<TravelsResponse.TravelsData> lis, int pageIndex) {
        // Both indicators are stopped every time because the callback does not know whether a
        // refresh or a load-more started the request.
        trlRefresh.finishRefreshing();
        trlRefresh.finishLoadmore();
        // With 10 rows shown, a non-empty page 2 of 10 is appended to give 20 rows, while a
        // non-empty page 1 replaces them all.
        if (lis != null && lis.size() > 0) {
            if (pageIndex == 1) {
                data.clear();
            }
            data.addAll(lis);
            adapter.notifyDataSetChanged();
            if (pageIndex == 1) {
                rvList.scrollToPosition(0);
            }
        } else {
            // An empty page 1 empties the shared list through adapter.clear; an empty later page
            // keeps the rows already shown.
            if (pageIndex == 1) {
                adapter.clear();
            }
        }
    }

    @OnClick(R.id.tv_time)
    public void showYearPicker(View view) {
        final List<String> optionsItems = new ArrayList<>();
        optionsItems.add("2017");
        Calendar calendar = Calendar.getInstance();//获取当前日期
        int currentYear = calendar.get(Calendar.YEAR);
        // The options run from 2017 to the current year: in 2019, count is 2 and the items are
        // 2017, 2018 and 2019. If the clock is before 2017, the loop does not run and only 2017 is
        // offered.
        int count = currentYear - 2017;
        for (int i = 1; i <= count; i++) {
            optionsItems.add("" + (i + 2017));
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                showLoading();
                // Stops any refresh or load-more still running so its indicator does not stay up
                // while the chosen year loads.
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                // The label is set before the request because the request reads its year from the
                // label.
                tvTime.setText(optionsItems.get(options1));
                mPresenter.toGetList(tvTime.getText().toString(),page=1, pnum);
            }
        }).setTitleText("时间选择")//标题
                .isCenterLabel(true)
                .setSelectOptions(0)
                .setContentTextSize(20)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDividerColor(Color.LTGRAY)
                .setBgColor(getResources().getColor(R.color.bg_color))
                .setTitleBgColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        // options1 indexes into this list, and setSelectOptions(0) preselects its first entry,
        // 2017.
        pvOptions.setPicker(optionsItems);
        pvOptions.show();
    }

    @OnClick(R.id.iv_back)
    public void OnBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means the presenter stops calling back into a view that
        // is being destroyed.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
