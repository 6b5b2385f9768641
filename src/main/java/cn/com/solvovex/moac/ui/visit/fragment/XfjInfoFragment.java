/*
 * Shows four text values of one record, fetched as soon as the view exists. onCreateView inflates
 * the layout, binds the four TextViews through ButterKnife and then calls setUp, which starts a
 * POST keyed by the dwlzlsh of the bean held by the host HandleDetailActivity. The reply is parsed
 * with Gson into XfjInfo and its data's four values go straight into the views. The loading
 * indicator is shown in onStart and hidden on both the error path and the success path.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.visit.activity.HandleDetailActivity;
import cn.com.solvovex.moac.ui.visit.bean.XfjInfo;

import com.google.gson.Gson;

import java.util.HashMap;

public class XfjInfoFragment extends BaseFragment {
    @BindView(R.id.tv_tszt)
    TextView tvTszt;
    @BindView(R.id.tv_wtsd)
    TextView tvWtsd;
    @BindView(R.id.tv_nrfl)
    TextView tvNrfl;
    @BindView(R.id.tv_gkxx)
    TextView tvGkxx;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xfj_info, container, false);
        // Binding has to happen before setUp, because the response callback writes into the bound
        // TextView fields; the Unbinder is handed to BaseFragment through setUnBinder.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
       getData();
    }

    private void getData() {

        HashMap<String,String> map = new HashMap<>();
        // The host must be a HandleDetailActivity; any other activity makes this cast throw a
        // ClassCastException before the request is sent.
        map.put("dwlzlsh",((HandleDetailActivity)getActivity()).getBean().getDwlzlsh());
        String url = ApiEndPoint.GET_XFJ_INFO;
        AppApiHelper.post(getBaseActivity(), url, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String message) {
                // The server or network message is shown through the base activity, and only then
                // is the indicator hidden.
                getBaseActivity().onError(message);
                hideLoading();
            }

            @Override
            public void onSucess(String object) {
                hideLoading();
                // Malformed JSON, a null bean or null data all land in the one catch. A null bean
                // or null data throws at the first setText, so all four views keep their previous
                // text.
                try {
                    XfjInfo bean = new Gson().fromJson(object,XfjInfo.class);
                    tvTszt.setText(bean.getData().getTszt());
                    tvWtsd.setText(bean.getData().getWtsd());
                    tvNrfl.setText(bean.getData().getNrfl());
                    tvGkxx.setText(bean.getData().getGkxx());

                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().onError("数据解析失败");
                }
            }
        });

    }
}
