/*
 * Loads the record list for the item whose dwlzlsh comes in the fragment arguments, and builds one
 * inflated row per record inside ll_p, each row holding a time, a content text and an attachment
 * list that does not scroll. getData posts dwlzlsh and UploadFile.role to ApiEndPoint.GET_BLJL and
 * parses the reply as BljlBean. For each record it then calls getFj with that record's dwbljllsh,
 * so a second lookup fills that row's RecyclerView.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.visit.adapter.FjAdapter;
import cn.com.solvovex.moac.ui.visit.bean.BlFjBean;
import cn.com.solvovex.moac.ui.visit.bean.BljlBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;

import com.google.gson.Gson;

import java.util.HashMap;

public class BlInfoFragment extends BaseFragment {

    /**
     * Receives one row per record. Rows are only appended and never removed, so each getData call
     * adds its rows after any already present.
     */
    @BindView(R.id.ll_p)
    LinearLayout ll_p;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bl_info, parent, false);
        // Binding has to happen before setUp, because getData's success callback writes into ll_p.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        getData();
    }

    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        // Requires an arguments bundle holding a "dwlzlsh" string; getArguments() is used without
        // a null check.
        param.put("dwlzlsh", getArguments().getString("dwlzlsh"));
        // The role is read from UploadFile's static field at request time, so it must be set
        // before this fragment loads.
        param.put("role", UploadFile.role);
        String URL = ApiEndPoint.GET_BLJL;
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
                // The loading indicator is hidden before parsing, so a parse failure still clears
                // it.
                hideLoading();
                try {
                    Gson gson = new Gson();
                    BljlBean bean = gson.fromJson(json, BljlBean.class);
                    // If the reply has no data list, getData() returns null and this loop throws.
                    // The catch below turns that into the same "数据解析失败" error as malformed JSON.
                    for (BljlBean.DataBean dataBean : bean.getData()) {
                        // Inflating with a null parent drops the root layout attributes of the row
                        // XML, so addView gives the row ll_p's default layout params.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_handler_del_list, null);
                        TextView tv_time = view.findViewById(R.id.tv_time);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        RecyclerView rv_list = view.findViewById(R.id.rv_list);
                        // The attachment request starts before the texts are set; the RecyclerView
                        // stays empty until getFj's listener binds an adapter to it.
                        getFj(dataBean.getDwbljllsh(), rv_list);
                        tv_time.setText(dataBean.getTbsj());
                        tv_content.setText(dataBean.getTbnr());
                        ll_p.addView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().onError("数据解析失败");
                }
            }
        });
    }

    /**
     * Asks UploadFile for the attachment list of one record. When JSON comes back, it parses it as
     * BlFjBean and binds a FjAdapter to the RecyclerView of the given row. Item clicks do nothing
     * here.
     */
    private void getFj(String dwbljllsh, final RecyclerView rv_list) {
        UploadFile.getFileList(getActivity(), dwbljllsh, new UploadFile.OnGetFileListener() {
            @Override
            public void data(String json) {
                Gson gson = new Gson();
                // Parsing here has no try block, so an exception from fromJson or from a null bean
                // leaves through data() to whatever calls the listener.
                BlFjBean blFjBean = gson.fromJson(json, BlFjBean.class);
                FjAdapter adapter = new FjAdapter(getActivity(), false, blFjBean.getData(), new FjAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
                //手动设置LinearLayoutManager
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                    // With vertical scrolling off, the inner list never scrolls by itself; its
                    // items show only as far as the row inside ll_p gives it room.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv_list.setLayoutManager(layoutManager);
                rv_list.setAdapter(adapter);
            }
        });
    }
}
