/*
 * Lists the notices of one column, either a column fixed by the launching Intent or one picked
 * from tabs the presenter loads, and pages through it with pull-to-refresh and load-more. onCreate
 * injects, binds views and attaches the presenter, then setUp picks the mode. Results return
 * through loadColumnDone and loadListDone. Every list request is built from the shared mCode,
 * mPage and mNum; type 0 replaces the shown items and type 1 appends them.
 */
package cn.com.solvovex.moac.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.notice.noticecontent.NoticeContentActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import javax.inject.Inject;

public class NoticeActivity extends ValidateTokenActivity implements
        NoticeMvpView, NoticeAdapter.OnNoticeClickListener {

    @Inject
    NoticeMvpPresenter<NoticeMvpView> mPresenter;

    private static final String TAG = "NoticeActivity";

    @BindView(R.id.tb_notice)
    TabLayout tbNotice;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.iv_title)
    TextView titleTv;

    private NoticeAdapter mNoticeAdapter;

    private String mCode;
    private int mPage = 1;
    private int mNum = 20;

    /**
     * setUp uses this single-column mode only when both extras are non-empty; an empty code or
     * content falls back to the tabbed mode.
     */
    public static void startWithType(Context context, String code, String content) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("typeCode", code);
        intent.putExtra("typeContent", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();

        tryOpenDetail();

    }

    /**
     * Opens a notice passed under "openDetail" straight away by calling onNoticeClick with a null
     * view; onNoticeClick reads only the notice.
     */
    private void tryOpenDetail() {
        Notice notice = getIntent().getParcelableExtra("openDetail");
        if (notice != null){
            onNoticeClick(null, notice);
        }
    }

    @Override
    protected void setUp() {
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        trlRefresh.setHeaderView(new SinaRefreshView(this));

        String code = getIntent().getStringExtra("typeCode");
        String content = getIntent().getStringExtra("typeContent");
        // With both extras there is one fixed column, so the tabs are hidden and page 1 is
        // requested at once; otherwise the columns are fetched first and the list load waits for
        // loadColumnDone.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(content)) {
            mCode = code;
            titleTv.setText(content);
            tbNotice.setVisibility(View.GONE);
            mPresenter.loadListByColumn(mCode, mPage, mNum, 0);
            initRefreshListener();
        } else {
            tbNotice.setVisibility(View.VISIBLE);
            mPresenter.loadColumn();
        }

    }

    @Override
    public void loadColumnDone(List<NoticeTab> list) {
        // With no columns, no tab is added, no list is requested and the refresh listener is not
        // installed.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (NoticeTab d : list) {
            tbNotice.addTab(tbNotice.newTab().setText(d.getContent()).setTag(d.getCode()));
        }

        // TabLayout selects the first tab added, so this reads that tab's code and loads its page
        // 1 directly; the selection listener is registered only afterwards, so that automatic
        // selection does not cause a second load.
        TabLayout.Tab select = tbNotice.getTabAt(tbNotice.getSelectedTabPosition());
        mCode = (String) select.getTag();
        mPresenter.loadListByColumn(mCode, mPage, mNum, 0);
        tbNotice.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCode = (String) tab.getTag();
                // the adapter only exists once a first list has arrived
                if (mNoticeAdapter != null) {
                    mNoticeAdapter.clear();
                }
                mPage = 1;
                mPresenter.loadListByColumn(mCode, mPage, mNum, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initRefreshListener();
    }

    /**
     * Both modes share these handlers, which reuse mCode and mPage. With mNum 20, refresh requests
     * page 1 and replaces the list; two load-mores then request pages 2 and 3 and append, giving
     * up to 60 items.
     */
    private void initRefreshListener() {
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                mPresenter.loadListByColumn(mCode, mPage, mNum, 0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                mPresenter.loadListByColumn(mCode, mPage, mNum, 1);
            }
        });
    }

    @Override
    public void loadListDone(List<Notice> list, int type) {
        if (rvNotice.getAdapter() == null) {
            mNoticeAdapter = new NoticeAdapter(list);
            mNoticeAdapter.setOnNoticeClickListener(this);
            rvNotice.setAdapter(mNoticeAdapter);
        } else {
            if (type == 0) {
                mNoticeAdapter.refresh(list);
            } else {
                mNoticeAdapter.addAll(list);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    @Override
    public void hideLoading() {
        // Both indicators are ended because this callback follows a refresh and a load-more alike,
        // and nothing says which one was pending.
        trlRefresh.finishRefreshing();
        trlRefresh.finishLoadmore();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onNoticeClick(View view, Notice notice) {
        NoticeContentActivity.start(this, notice.getBt(), notice.getGgbh(), notice.getLx());
    }
}
