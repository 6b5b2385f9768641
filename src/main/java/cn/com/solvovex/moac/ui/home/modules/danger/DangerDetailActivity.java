/*
 * Shows one risk hazard. setUp finds the four text views, wires back to finish and reads the id
 * from the intent, closing with a toast when it is missing or empty; otherwise loadInfo posts it.
 * The callback shows loading from onStart, parses the answer with Gson and fills the views. Every
 * failure, whether a network error, unparsable text or an answer without data, ends as a snackbar
 * through onError.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Detail of one risk hazard, the "fxyhid" extra, loaded from ApiEndPoint.RISKSINFO: number, project,
 * hazard list and start time.
 */
public class DangerDetailActivity extends ValidateTokenActivity {

    private TextView tvBh;
    private TextView tvXm;
    private TextView tvYhqd;
    private TextView tvFqsj;

    private String fxyhid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_detail);
        // setUp runs after setContentView because it looks up views in that layout.
        setUp();
    }

    @Override
    protected void setUp() {
        tvBh = (TextView) findViewById(R.id.tv_bh);
        tvXm = (TextView) findViewById(R.id.tv_xm);
        tvYhqd = (TextView) findViewById(R.id.tv_yhqd);
        tvFqsj = (TextView) findViewById(R.id.tv_fqsj);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fxyhid = getIntent().getStringExtra("fxyhid");
        if (TextUtils.isEmpty(fxyhid)) {
            showToast("数据错误");
            finish();
            // finish does not stop this method, so return keeps loadInfo from running.
            return;
        }
        loadInfo();
    }

    private void loadInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fxyhid", fxyhid);
        AppApiHelper.post(this, ApiEndPoint.RISKSINFO, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSucess(String response) {
                hideLoading();
                RiskInfoRes res;
                try {
                    res = new Gson().fromJson(response, RiskInfoRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure goes through onError so it is shown the same way as a
                    // network error.
                    onError("数据错误");
                    return;
                }
                if (res == null || res.getData() == null) {
                    // Example: no data with error text shows that text; no data and no error text,
                    // or a null parse result, shows 数据错误.
                    onError(res == null || TextUtils.isEmpty(res.getErrorText()) ? "数据错误" : res.getErrorText());
                    return;
                }
                show(res.getData());
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showSnackBar(error);
            }
        });
    }

    private void show(RisksRes.DataBean data) {
        tvBh.setText("编号：" + nonNull(data.getBh()));
        tvXm.setText("项目：" + nonNull(data.getXm()));
        tvYhqd.setText("隐患清单：" + nonNull(data.getYhqd()));
        tvFqsj.setText("发起时间：" + nonNull(data.getFqsj()));
    }

    /**
     * Keeps a missing field from showing as the text null after its label, which plain
     * concatenation would print.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
