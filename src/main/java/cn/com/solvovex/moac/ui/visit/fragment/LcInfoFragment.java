/*
 * Shows the process steps for the item held by the hosting HandleDetailActivity in an
 * ExpandableListView that starts fully expanded and cannot be collapsed. setUp first installs a
 * group-click listener that consumes every click, then calls getData. getData posts dwlzlsh to
 * ApiEndPoint.GET_LC, parses LcBean, hands its list to ExpandAdapter and expands every group.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.visit.activity.HandleDetailActivity;
import cn.com.solvovex.moac.ui.visit.adapter.ExpandAdapter;
import cn.com.solvovex.moac.ui.visit.bean.LcBean;

import com.google.gson.Gson;

import java.util.HashMap;

public class LcInfoFragment extends BaseFragment {

    @BindView(R.id.expand)
    ExpandableListView expand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lc_info, parent, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        expand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so ExpandableListView skips its
                // default toggle and an expanded group stays open.
                return true;    //设置不能收起
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        // The cast assumes the host is HandleDetailActivity; any other host throws
        // ClassCastException before a request is sent.
        param.put("dwlzlsh", ((HandleDetailActivity) getActivity()).getBean().getDwlzlsh());
        String URL = ApiEndPoint.GET_LC;
        AppApiHelper.post(getBaseActivity(), URL, param, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String msg) {
                getBaseActivity().onError(msg);
                hideLoading();
            }

            @Override
            public void onSucess(String json) {
                hideLoading();
                try {
                    Gson gson = new Gson();
                    LcBean bean = gson.fromJson(json, LcBean.class);
                    // A missing list is turned into an exception, so the catch shows the one
                    // parse-failure message and no adapter is set.
                    if (bean.getData() == null) {
                        throw new IllegalStateException("no data list");
                    }
                    ExpandAdapter adapter = new ExpandAdapter(getActivity(), bean.getData());
                    // Groups can only be expanded once the adapter is set. With 3 groups, the loop
                    // calls expandGroup(0), (1) and (2).
                    expand.setAdapter(adapter);
                    //设置全部展开
                    for (int i = 0; i < bean.getData().size(); i++) {
                        expand.expandGroup(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().onError("数据解析失败");
                }
            }
        });
    }
}
