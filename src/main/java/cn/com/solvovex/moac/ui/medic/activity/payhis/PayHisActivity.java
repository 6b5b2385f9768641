/*
 * Shows the payment history of one insurance type, one year at a time. setUp reads the type, the
 * ID values and year support from a JSON data extra, wires a ListView to a shared list and loads
 * the current year. The injected presenter answers through SearchPayHisList, whose JSON SiCategory
 * formats for the type. The arrow buttons step the year back freely or forward up to the current
 * year, reloading each time.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.medic.adapter.SiDetailAdapter;
import cn.com.solvovex.moac.ui.medic.bean.PayHisFormatted;
import cn.com.solvovex.moac.ui.medic.utils.SiCategory;
import cn.com.solvovex.moac.utils.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 通用缴费历史界面
 */

public class PayHisActivity extends ValidateTokenActivity implements AllPayHisMvpView, View.OnClickListener {

    @BindView(R.id.monitor_back)
    ImageView monitorBack;
    @BindView(R.id.document_title)
    TextView documentTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.layout_year)
    RelativeLayout yearLayout;
    @BindView(R.id.list_view)
    ListView listView;
    SiDetailAdapter adapter;
    @BindView(R.id.tv_no_data)
    TextView noDataTv;
    @BindView(R.id.tv_err)
    TextView errTv;
    @Inject
    AllPayHisMvpPresenter<AllPayHisMvpView> mPresenter;

    /**
     * The same instance is handed to the adapter, so the list is refreshed by clearing or filling
     * it and then calling notifyDataSetChanged.
     */
    private List<PayHisFormatted> list; // 查询结果格式化后待展示的数据list
    private String urlType;
    private String idNo;//身份证号
    private String rydjid;
    private String typeName;
    private boolean supportYears;
    /**
     * Starts at the current year, which is also the upper bound the right arrow enforces.
     */
    private int year = DateUtil.getCurrentYear();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_info_detail);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attach before setUp, because setUp ends in loadData, which reaches this view through the
        // presenter.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        Intent intent = getIntent();
        // Without a data extra every parsed field stays null and supportYears stays false, and the
        // title then reads null before its suffix.
        if (intent.getStringExtra("data") != null) {
            // Any exception while parsing is swallowed, which keeps the values read so far and the
            // year bar's visibility from the layout.
            try {
                JSONObject json = (JSONObject) JSON.parse(intent.getStringExtra("data"));
                urlType = json.getString("type");
                idNo = json.getString("idNo");
                rydjid = json.getString("rydjid");
                typeName = json.getString("typeName");
                supportYears = json.getBoolean("supportYears");
                yearLayout.setVisibility(supportYears ? View.VISIBLE : View.GONE);
            } catch (Exception e) {

            }
        }
        documentTitle.setText(typeName + "缴费历史");
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        monitorBack.setOnClickListener(this);
        // ListView初始化部分
        list = new LinkedList<>();
        adapter = new SiDetailAdapter(PayHisActivity.this, list, urlType);
        // The footer is added before setAdapter, as older ListView versions require.
        listView.addFooterView(LayoutInflater.from(PayHisActivity.this).inflate(R.layout.activity_payhis_footer,null));
        listView.setAdapter(adapter);
        txtYear.setText(year + "年");
        loadData();
    }

    /**
     * onLoadOk, onLoadError and onNoData each leave exactly one of three views visible: the list,
     * the no-data text or the error text.
     */
    private void onLoadOk() {
        listView.setVisibility(View.VISIBLE);
        noDataTv.setVisibility(View.GONE);
        errTv.setVisibility(View.GONE);
    }

    private void onLoadError(String errMsg) {
        listView.setVisibility(View.GONE);
        noDataTv.setVisibility(View.GONE);
        errTv.setText(errMsg);
        errTv.setVisibility(View.VISIBLE);
    }

    private void onNoData() {
        listView.setVisibility(View.GONE);
        noDataTv.setVisibility(View.VISIBLE);
        errTv.setVisibility(View.GONE);
    }

    @Override
    public void SearchPayHisList(String json) {//查询列表
        // Each response replaces all rows; an empty formatted result shows the no-data text
        // instead of the list.
        list.clear();
        list.addAll(SiCategory.getFormattedList(urlType, json));
        adapter.notifyDataSetChanged();
        if (list.size() == 0)
            onNoData();
        else
            onLoadOk();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monitor_back:
                finish();
                break;
            case R.id.img_left:
                // There is no lower bound going back. Stepping below the current year re-enables
                // the right arrow by turning it blue.
                year--;
                txtYear.setText(year + "年");
                imgRight.setImageResource(R.mipmap.icon_right_blue);
                if(list != null){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                }
                break;
            case R.id.img_right:
                // Forward stops at the current year. From two years back, one tap moves one year
                // and keeps the arrow blue; the tap that reaches the current year turns it gray.
                if (year >= DateUtil.getCurrentYear()) {
                    break;
                } else {
                    year++;
                    if(year == DateUtil.getCurrentYear()){
                        imgRight.setImageResource(R.mipmap.icon_right_gray);
                    }
                    txtYear.setText(year + "年");
                    // Old rows are cleared before the reload so the previous year's entries are
                    // not shown while the request runs.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                }

                break;
        }

    }

    private void loadData() {
        // The year goes as a string, and the presenter widens it to a January-to-December range.
        // The URL comes from SiCategory for this type.
        mPresenter.searchList(SiCategory.getUrl(urlType), idNo, rydjid,year+"");
    }



    @Override
    protected void onDestroy() {
        // Pairs with the onAttach call in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
