/*
 * Shows a vertical RecyclerView of entries for one record. setUp attaches a LinearLayoutManager
 * and an XfrInfoAdapter over the initially empty list field, with a click listener that ignores
 * taps. It then posts the dwlzlsh taken from the host HandleDetailActivity's bean. On success the
 * parsed XfrInfoBean's data list replaces the field, is passed to the adapter, and every row is
 * redrawn.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.os.Bundle;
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
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.visit.activity.HandleDetailActivity;
import cn.com.solvovex.moac.ui.visit.adapter.XfrInfoAdapter;
import cn.com.solvovex.moac.ui.visit.bean.XfrInfoBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XfrInfoFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    XfrInfoAdapter xfrInfoAdapter;
    /**
     * Starts empty so the adapter gets a non-null list at construction, before any response
     * arrives.
     */
    List<XfrInfoBean.DataBean> list = new ArrayList<>();


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xfr_info, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {

        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data comes in.
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xfrInfoAdapter = new XfrInfoAdapter(getContext(), list, new XfrInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //do nothing
            }
        });
        rv_list.setAdapter(xfrInfoAdapter);
        getData();


    }

    private void getData() {

        HashMap<String,String> map = new HashMap<>();
        // As with the other detail fragment, a host that is not a HandleDetailActivity fails this
        // cast before any request is made.
        map.put("dwlzlsh",((HandleDetailActivity)getActivity()).getBean().getDwlzlsh());
        String url = ApiEndPoint.GET_XFR_INFO;
        AppApiHelper.post(getBaseActivity(), url, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String message) {
                // The error is shown first and the indicator is hidden afterwards; the list and
                // adapter are left untouched.
                getBaseActivity().onError(message);
                hideLoading();
            }

            @Override
            public void onSucess(String object) {
                hideLoading();
                try {
                    XfrInfoBean bean = new Gson().fromJson(object,XfrInfoBean.class);
                    // A null list is turned into an exception here, so it never reaches the
                    // adapter's setData.
                    if (bean.getData() == null) {
                        throw new IllegalStateException("no data list");
                    }
                    // The parsed list replaces this field and is handed to the adapter. Bad JSON,
                    // a null bean or a missing list is caught below and leaves the current rows shown.
                    list = bean.getData();
                    xfrInfoAdapter.setData(list);
                    // notifyDataSetChanged rebinds every row rather than computing which rows
                    // changed.
                    xfrInfoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().onError("数据解析失败");
                }
            }
        });

    }

}
