/*
 * Shows one unpaged list for the signed-in user, fetched from ApiEndPoint.GET_SP_LIST and
 * displayed through SpAdapter. setUp builds the RecyclerView with an empty list once, and onResume
 * triggers getTabData each time the fragment comes to the foreground. A successful reply replaces
 * the whole list; a failure leaves what was shown before. Item taps do nothing.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.visit.adapter.SpAdapter;
import cn.com.solvovex.moac.ui.visit.bean.SpBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VisitSpFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Starts empty and is replaced, not appended to, by each successful fetch.
     */
    List<SpBean.DataBean> lists = new ArrayList<>();
    SpAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visit_ps, parent, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations makes a rebound item redraw in place rather than
        // cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(itemAnimator);
        adapter = new SpAdapter(getActivity(), lists, new SpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUp loads nothing, so this call fills the list on first display and refreshes it on
        // every later resume.
        getTabData();
    }

    private void getTabData() {
        String URL = ApiEndPoint.GET_SP_LIST;
        HashMap<String, String> param = new HashMap<>();
        // The employee number is read from MvpApp at each request, so the current user is used
        // every time.
        param.put("userid", MvpApp.instance.getUser_2().getEmpno());

        AppApiHelper.post(getBaseActivity(), URL, param, new HttpCallbacks() {
            @Override
            public void onStart() {
                Log.d("---", "onStart");
                showLoading();
            }

            @Override
            public void onError(String msg) {
                getBaseActivity().onError(msg);
                hideLoading();
            }

            @Override
            public void onSucess(String json) {
                Log.d("---", "onSucess");
                // Hiding the loading indicator before parsing means a parse failure still clears
                // it.
                hideLoading();
                try {
                    Gson gson = new Gson();
                    SpBean bean = gson.fromJson(json, SpBean.class);
                    // A null list is turned into an exception, so the catch shows the
                    // parse-failure message and the previous rows stay in place.
                    if (bean.getData() == null) {
                        throw new IllegalStateException("no data list");
                    }
                    // The parsed list replaces the field, and setData points the adapter at that
                    // same list before the redraw.
                    lists = bean.getData();
                    adapter.setData(lists);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().onError("数据解析失败");
                }
            }
        });
    }
}
