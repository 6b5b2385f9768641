/*
 * Shows a paged list of annual-leave records for a chosen year, with pull-to-refresh and
 * load-more. setUp puts the current year in the year label and connects the RecyclerView to an
 * adapter that shares this activity's data list, then requests page 1. Refresh, load-more and the
 * year picker each call the presenter's toGetList with the label text, the page counter and a page
 * size of 10. The presenter answers through onGetListDone, which replaces the rows for page 1 and
 * appends them for later pages. The presenter is attached in onCreate before the first request and
 * detached in onDestroy.
 */
package cn.com.solvovex.moac.ui.mine.annualleave;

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
import cn.com.solvovex.moac.data.network.model.AnnualLeaveResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AnnualLeaveActivity extends ValidateTokenActivity implements AnnualLeaveMvpView {

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    private AnnualLeaveAdapter adapter;

    /**
     * This is the same list instance handed to the adapter, so changing it here and then calling
     * notifyDataSetChanged updates the screen; it must not be reassigned after setUp.
     */
    private List<AnnualLeaveResponse.AnnualLeaveData> data;

    // 当前页
    private volatile int page = 1;
    // 页面尺寸
    private static final int pnum = 10;

    @Inject
    AnnualLeaveMvpPresenter<AnnualLeaveMvpView> mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_annualleave);
        // Injection must come before onAttach, because mPresenter is null until then.
        getActivityComponent().inject(this);
        // Views are bound before setUp runs, since setUp reads tvTime, rvList and trlRefresh.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        // 显示年份
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Every request sends this label's text as the year, so the picker changes the query only
        // by changing the label.
        tvTime.setText(year + "");

        // 初始化列表

        data = new ArrayList<>();
        adapter = new AnnualLeaveAdapter(data, new AnnualLeaveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turns off the cross-fade the animator would otherwise run for changed items.
        animator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(animator);

        rvList.setAdapter(adapter);

        trlRefresh.setHeaderView(new SinaRefreshView(this));

        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // 刷新，重新请求第一页
                page = 1;
                // Resetting the counter to 1 makes onGetListDone clear the old rows before adding
                // the reply.
                mPresenter.toGetList(tvTime.getText().toString(), page, pnum);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // 加载更多，请求下一页
                page++;
                // The counter advances before the request, so the second load-more asks for page
                // 3, which at 10 rows a page is rows 21 to 30.
                mPresenter.toGetList(tvTime.getText().toString(), page, pnum);

            }
        });

        // 默认请求第一页
        page = 1;
        // Only this first load and a year change show the loading indicator; refresh and load-more
        // rely on the layout's own header and footer.
        showLoading();
        mPresenter.toGetList(tvTime.getText().toString(), page, pnum);

    }

    @OnClick(R.id.iv_back)
    public void OnBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_time)
    public void showYearPicker(View view) {
        List<String> optionsItems = new ArrayList<>();
        optionsItems.add("2017");

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);


        // 设置2017年以后的
        for (int i = 2017; i < year; i++) {
            // If the current year is 2019, the loop runs for i = 2017 and 2018 and adds "2018" and
            // "2019" after the fixed "2017". In 2017 or any earlier year, the list holds only
            // "2017".
            optionsItems.add(i + 1 + "");
        }


        //条件选择器
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                showLoading();
                // Stops any refresh or load-more animation still running before the query switches
                // years.
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                // options1 indexes optionsItems; the other two levels go unused because only one
                // list is given to the picker.
                tvTime.setText(optionsItems.get(options1));
                page = 1;
                mPresenter.toGetList(tvTime.getText().toString(), page, pnum);
            }
        })
                .setTitleText("时间选择")
                .isCenterLabel(true)
                .setSelectOptions(0)//默认选中项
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

        picker.setPicker(optionsItems);
        picker.show();
    }

    /**
     * 获取列表后的回调
     */

    @Override
    public void onGetListDone(List<AnnualLeaveResponse.AnnualLeaveData> list, int xpage) {
        // Both animations end on every reply, empty or not.
        trlRefresh.finishRefreshing();
        trlRefresh.finishLoadmore();
        if (list != null && list.size() > 0) {
            // 清空下
            if (xpage == 1) {
                data.clear();
            }
            data.addAll(list);
            adapter.notifyDataSetChanged();
            if (xpage == 1) {
                rvList.scrollToPosition(0);
            }
        } else {
            // An empty page 1 empties the list through the adapter, which clears this same shared
            // list; an empty later page leaves the shown rows unchanged.
            if (xpage == 1) {
                adapter.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching ends the pairing made by onAttach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }


}
