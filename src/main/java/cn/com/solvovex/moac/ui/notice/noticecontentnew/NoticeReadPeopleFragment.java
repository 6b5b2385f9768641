/*
 * Shows one page of people for a notice and loads more by page through a pull-to-refresh layout.
 * setUp reads "ggbh", "lx" and "dqbz" from the arguments, wires the refresh and load-more
 * callbacks, attaches the adapter and requests page 1. getReadPeople posts one page and adjusts
 * mAllPage, contactList and the load-more switch from the reply. mAllPage is the only record of
 * which page comes next.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.LyjListResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeReadPeopleFragment extends BaseFragment {
    /**
     * The page size sent to the server. A reply with fewer items than this is taken as the last
     * page.
     */
    public static final int PAGESIZE = 15;
    String ggbh;
    String lx;
    @BindView(R.id.trl_load_more)
    TwinklingRefreshLayout trlLoadMore;
    @BindView(R.id.rv_all_contact)
    RecyclerView rvAllContact;
    private NoticeReadPeopleAdapter mContactAllAdapter; //联系人list adapter
    /**
     * Replaced from the arguments in setUp. The page that NewNoticeContentActivity builds passes
     * "1" or "0".
     */
    private String dqbz = "1";
    /**
     * The same list instance is given to the adapter, so changes here show once
     * notifyDataSetChanged runs.
     */
    private List<NoticeReadPersonBean> contactList = new ArrayList<>();
    /**
     * Counts from 1. It is incremented before a load-more request and decremented again if that
     * request fails.
     */
    private int mAllPage = 1;

    @Override
    protected void setUp(final View view) {
        ggbh = getArguments().getString("ggbh");
        lx = getArguments().getString("lx");
        dqbz = getArguments().getString("dqbz");

        trlLoadMore.setEnableRefresh(true);
        trlLoadMore.setBottomView(new LoadingView(getContext()));
        trlLoadMore.setEnableLoadmore(true);
        trlLoadMore.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number advances before the request is sent. onError rolls it back, so a
                // failed page is fetched again on the next pull.
                mAllPage++;
                getReadPeople(mAllPage);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 and re-enables load-more, which a short last page
                // may have turned off.
                mAllPage = 1;
                trlLoadMore.setEnableLoadmore(true);
                getReadPeople(mAllPage);
            }
        });
        //rv设置
        rvAllContact.setLayoutManager(new LinearLayoutManager(view.getContext()));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations keeps rows from flickering when notifyDataSetChanged
        // redraws them.
        animator.setSupportsChangeAnimations(false);//不刷新（闪烁）列表
        rvAllContact.setItemAnimator(animator);
        mContactAllAdapter = new NoticeReadPeopleAdapter(view.getContext(), contactList);
        rvAllContact.setAdapter(mContactAllAdapter);
        // The first load happens here, as soon as the view is built.
        getReadPeople(mAllPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_readpeople, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    void getReadPeople(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ggbh", ggbh);
        params.put("dqbz", dqbz);
        // Sent as strings, for example page 2 as "2" and pageSize as "15".
        params.put("page", page + "");
        params.put("pageSize", PAGESIZE + "");

        AppApiHelper.post(getBaseActivity(), ApiEndPoint.GET_NOTICE_READ_PEOPLE, params, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String message) {
                // Both spinners are stopped, whichever gesture started the request.
                trlLoadMore.finishLoadmore();
                trlLoadMore.finishRefreshing();
                ToastUtils.shortErrorToast(getContext(), message);
                // Undoes the advance made in onLoadMore. For example, a failed page 3 sets
                // mAllPage to 2, and a failed first load goes 1 to 0 and is clamped back to 1.
                mAllPage--;
                if (mAllPage < 1) mAllPage = 1;
            }

            @Override
            public void onSucess(String message) {
                trlLoadMore.finishLoadmore();
                trlLoadMore.finishRefreshing();

                LyjListResponse<NoticeReadPersonBean> response = new Gson().fromJson(message, new TypeToken<LyjListResponse<NoticeReadPersonBean>>() {
                }.getType());
                if (response.getErrorCode() == 0) {
                    // For example, a reply of 15 items keeps load-more enabled, while 7 items
                    // turns it off until the next refresh.
                    if (response.getData().size() < PAGESIZE) {
                        trlLoadMore.setEnableLoadmore(false);
                    }
                    // Page 1 replaces the list rather than appending to it, so a refresh does not
                    // duplicate rows.
                    if (mAllPage == 1) {
                        contactList.clear();
                    }
                    contactList.addAll(response.getData());
                    mContactAllAdapter.notifyDataSetChanged();
                } else {
                    // Routes a server-side error through the same rollback and toast as a network
                    // failure.
                    onError(response.getErrorText());
                }
            }
        });
    }
}
