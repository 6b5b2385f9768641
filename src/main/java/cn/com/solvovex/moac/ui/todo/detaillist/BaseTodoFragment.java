/*
 * Shows the to-do entries for one appid and pdid, loads them through the injected presenter and
 * routes a tapped entry to a screen that depends on the build flavor. Loading starts in onResume,
 * pull-to-refresh, load-more, a successful de-assign and a matching activity result; each load
 * shows a progress dialog, and onTodoListGet or hideLoading closes it. For the gaoxin flavor,
 * pages of 20 are appended, with mPage counting the pages; other flavors ask for one large page
 * and replace the list each time. The list is shared by the adapter and the click handlers, so
 * positions index straight into it.
 */
package cn.com.solvovex.moac.ui.todo.detaillist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.model.DeAssignTodoRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidRequest2;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.todo.web.TodoWebActivity;
import cn.com.solvovex.moac.ui.view.WebTestActivity;
import cn.com.solvovex.moac.ui.view.YantaiWebActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.utils.CommonUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 实现具体的业务逻辑
 *
 */
public class BaseTodoFragment extends BaseTabFragment implements ToDoListMvpView, ToDoListAdapter.OnContentClickListener {


    @Inject
    ToDoListMvpPresenter<ToDoListMvpView> todoPresenter;
    @BindView(R.id.rv_todo)
    RecyclerView todoRv;
    /**
     * Every change is made in place and followed by notifyDataSetChanged, and click positions from
     * the adapter are read as indexes into this list.
     */
    private List<TodoListByPdidResponse.TodoDetail> list = new ArrayList<>();
    private ToDoListAdapter adapter;

    /**
     * At most one dialog is kept here: loadData cancels one that is still showing before it opens
     * a new one.
     */
    ProgressDialog mProgressDialog;
    protected String appid;
    protected String pdid;
    /**
     * onActivityResult reloads the list only for this request code.
     */
    private static final int REQUEST_DEAL_TODO = 100;

    /**
     * Pages count from 1. Refresh, resume, de-assign and activity result set it back to 1, and
     * load-more adds 1. Only the gaoxin request uses it.
     */
    private int mPage = 1;
    private int mNum = 20;//默认每页条数
    @BindView(R.id.rv_refresh)
    TwinklingRefreshLayout mRefresh;


    /**
     * The values become the pdid and appid of every request made by loadData.
     */
    public static BaseTodoFragment newInstance(String appid, String pdid) {
        BaseTodoFragment fragment = new BaseTodoFragment();
        fragment.appid = appid;
        fragment.pdid = pdid;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        todoPresenter.onAttach(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_todo_list, container, false);
        ButterKnife.bind(this, view);

        setUp(view);

        return view;
    }


    /**
     * Sends one list request and shows a loading dialog, which onTodoListGet or hideLoading
     * closes.
     */
    private void loadData() {
        Log.d("---db", "loadData");
        if (Flavor.gaoxin.match()) {
            // For gaoxin, mPage with 20 per page: load-more after the first page asks for page 2.
            todoPresenter.loadTodoList(new TodoListByPdidRequest2(pdid, appid, mPage, 20));
        } else {
            // Other flavors always ask for page 1 with a count of 2000, and onTodoListGet then
            // replaces the list instead of appending.
            todoPresenter.loadTodoList(new TodoListByPdidRequest2(pdid, appid, 1, 2000));
        }

        // Cancelling first keeps a dialog from an earlier load that has not finished from staying
        // on screen behind the new one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        mProgressDialog = CommonUtils.showLoadingDialog(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the guard in onDealClick, so after coming back to this screen the next tap works
        // again.
        isClick = true;
        if (Flavor.weinan.match() || Flavor.dongying.match()) {
        }
        // For gaoxin the pages are appended, so the list is cleared and restarted from page 1;
        // otherwise page 1 would be added again after the rows already shown.
        if (Flavor.gaoxin.match()) {
            mPage = 1;
            list.clear();
            adapter.notifyDataSetChanged();
        }

        loadData();
    }

    @Override
    public void onTodoListGet(TodoListByPdidResponse response) {
        // Logs the size before any null check, so a response whose getList() is null fails here.
        Log.d("---db", "onGet" + response.getList().size());
        // For gaoxin each response is one page and is appended: 20 rows plus a second page of 20
        // gives 40.
        if (!Flavor.gaoxin.match()) {
            // The whole list came: it replaces the one shown, also when two loads overlapped.
            list.clear();
        }
        list.addAll(response.getList());
        adapter.notifyDataSetChanged();

        // The check uses the combined list, so for gaoxin an empty later page gives no message
        // while earlier rows remain.
        if (list.size() == 0) {
            showSnackBar("您暂时没有待办事项");
        }
        hideLoading();

        Log.d("---db", "onFinish");
    }

    /**
     * Stops a second tap in the generic branch of onDealClick from opening another screen;
     * onResume sets it back to true.
     */
    boolean isClick = true;

    @Override
    public void hideLoading() {
        //未显示loading对话框时,调用取消显示不能异常
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        //结束下拉刷新、上拉加载
        mRefresh.finishRefreshing();
        // Ends both the refresh and the load-more animation, whichever one started the load.
        mRefresh.finishLoadmore();

    }

    @Override
    protected void setUp(View view) {

        // The adapter is created before the refresh listener is set, because that listener and
        // onResume both call notifyDataSetChanged on it.
        adapter = new ToDoListAdapter(list);
        todoRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        todoRv.addItemDecoration(decoration);
        todoRv.setAdapter(adapter);
        adapter.setOnContentClickListener(this);


        // The answer reaches onNeedShowTip, which does nothing here.
        todoPresenter.isNeedShowTip();

        mRefresh.setHeaderView(new SinaRefreshView(mActivity));

        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh starts again at page 1 with an empty list, so rows appear again
                // only after the answer arrives.
                mPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // For flavors other than gaoxin mPage is not sent, so load-more fetches the whole
                // list again and replaces it.
                mPage++;
                loadData();

            }
        });

    }

    @Override
    public void onDeAssignSuccess() {
        showSnackBar("退领成功！");

        // Resets the pages as onResume does, so the entry that was handed back disappears from a
        // fresh first page.
        if (Flavor.gaoxin.match()) {
            mPage = 1;
            list.clear();
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    @Deprecated
    public void onNeedShowTip(boolean isNeed) {

    }

    @Override
    public void onDeAssignClick(int position) {
        // Uses the tid of the row that was tapped; onDeAssignSuccess then reloads the list.
        todoPresenter.deAssign(new DeAssignTodoRequest(list.get(position).getTid()));
    }

    @Override
    public void onDealClick(int position) {
        TodoListByPdidResponse.TodoDetail  todoDetail = list.get(position);
        Log.d("---appid", todoDetail.getAppid());
        // The appid is compared without regard to case, and the web page gets sfzhm and lsh taken
        // from the entry.
        if(Flavor.weifang.match() && "SmartSISP".equalsIgnoreCase(todoDetail.getAppid())){
            try {
                String sfzhm = todoDetail.getSfzhm();
                String lsh = todoDetail.getLsh();
                String url = "https://oa.example/smartsisp-ycsl/#/oaentrance?sfzhm="+sfzhm+"&lsh="+lsh;
                Intent intent = new Intent(getActivity(), YantaiWebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title","综窗待办");
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returns even when building or starting the intent threw, so an error here never
            // falls through to the other branches.
            return;
        }
        if (Flavor.gaoxin.match()) {
            String new_m_url = todoDetail.getNew_m_url();
            if (new_m_url != null && !"".equals(new_m_url) && new_m_url.contains("path=")) {
                // Splits at every '=' and keeps only the second piece: "x?path=/a&b=c" gives
                // "/a&b", so a route with its own '=' loses its end.
                String[] str = new_m_url.split("=");
                // Without text after the first '=', the gaoxin entry goes on to the
                // WorkFlowUnitiveActivity branch.
                if (str.length > 1) {
                    Log.d("---rout", str[1]);
                    Intent intent = new Intent(getActivity(), TodoWebActivity.class);
                    intent.putExtra("rout", str[1]);
                    intent.putExtra("tid", todoDetail.getTid());
                    startActivity(intent);
                    return;
                }
            }
        }
        if (Flavor.weifang.match() || Flavor.gaoxin.match()) {
            Log.d("---userId", MvpApp.instance.getUser_2().getEmpno());
            Intent intent = new Intent(getActivity(), WorkFlowUnitiveActivity.class);
            intent.putExtra("appid", todoDetail.getAppid());
            intent.putExtra("entranceId", todoDetail.getEntranceid());
            intent.putExtra("tid", todoDetail.getTid());
            intent.putExtra("openType", "todowork");
            getActivity().startActivity(intent);
            return;
        }
        // The weifang and gaoxin branches above return before this point, so the guard applies
        // only to the WebTestActivity branches.
        if (isClick) {
            isClick = false;
        } else {

            return;
        }


        // The sdtsw and dongying branches build the same intent as the last branch and also report
        // the entry through changeMsgStatus.
        if (Flavor.sdtsw.match()) {
            Intent intent = new Intent(getActivity(), WebTestActivity.class);
            intent.putExtra("bean", MvpApp.instance.getUser_2());
            intent.putExtra("appid", todoDetail.getAppid());
            intent.putExtra("entranceId", todoDetail.getEntranceid());
            intent.putExtra("tid", todoDetail.getTid());
            intent.putExtra("token", MvpApp.instance.getUser_2().getShortToken());
            intent.putExtra("openType", "todowork");
            getActivity().startActivity(intent);
            changeMsgStatus(todoDetail);

        } else if (Flavor.dongying.match()) {
            Intent intent = new Intent(getActivity(), WebTestActivity.class);
            intent.putExtra("bean", MvpApp.instance.getUser_2());
            intent.putExtra("appid", todoDetail.getAppid());
            intent.putExtra("entranceId", todoDetail.getEntranceid());
            intent.putExtra("tid", todoDetail.getTid());
            intent.putExtra("token", MvpApp.instance.getUser_2().getShortToken());
            intent.putExtra("openType", "todowork");
            getActivity().startActivity(intent);
            changeMsgStatus(todoDetail);
        } else {
            Intent intent = new Intent(getActivity(), WebTestActivity.class);
            intent.putExtra("bean", MvpApp.instance.getUser_2());
            intent.putExtra("appid", todoDetail.getAppid());
            intent.putExtra("entranceId", todoDetail.getEntranceid());
            intent.putExtra("tid", todoDetail.getTid());
            intent.putExtra("token", MvpApp.instance.getUser_2().getShortToken());
            intent.putExtra("openType", "todowork");
            getActivity().startActivity(intent);
        }
    }

    /**
     * Posts the entry's tid to CHANGE_MESSAGE_STATUS2; every callback is empty, so neither success
     * nor failure changes the screen.
     */
    void changeMsgStatus(TodoListByPdidResponse.TodoDetail todoDetail) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tid", todoDetail.getTid());
        AppApiHelper.post(getActivity(), ApiEndPoint.CHANGE_MESSAGE_STATUS2, paramsMap, new HttpCallbacks() {
            @Override
            public void onSucess(String json) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For gaoxin the pages are reset before the reload, as in onResume, so the first page is
        // not added twice.
        if (requestCode == REQUEST_DEAL_TODO) {
            if (Flavor.gaoxin.match()) {
                mPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
            }

            loadData();
        }

    }


}
