/*
 * Shows a paged, filterable list of documents with pull-to-refresh and load-more, and opens a
 * detail screen for the tapped row. Filter state lives in six string fields (title text, three
 * radio codes and a start/end date pair), and all of them start empty. Every filter change, search
 * submit or pull-down resets mPage to 1, clears lists and calls getTabData, while load-more only
 * raises mPage. getTabData posts the page number, page size and every filter, then appends the
 * parsed rows to lists and redraws the adapter.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocDataBean;
import cn.com.solvovex.moac.ui.office.officedocument.utils.DateDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taobao.weex.WXEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部
 */

public class OverallDocumentFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    OverallDocumentAdapter adapter;
    /**
     * Rows handed to the adapter in setUp; each page's rows are appended here and the list is
     * emptied on every reset to page 1.
     */
    List<DocDataBean> lists=new ArrayList<>();
    /**
     * 1-based page sent with each request; load-more raises it before the call and a failure
     * lowers it again, so a failed page 3 leaves it at 2.
     */
    private int mPage = 1;
    private int mNum=20;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.rb_bj_no)
    RadioButton rb_bj_no;
    @BindView(R.id.rb_bj_yes)
    RadioButton rb_bj_yes;
    @BindView(R.id.rb_bj_all)
    RadioButton rb_bj_all;
    @BindView(R.id.rg_bj)
    RadioGroup rg_bj;
    @BindView(R.id.rg_cb)
    RadioGroup rg_cb;
    @BindView(R.id.rb_cb_all)
    RadioButton rb_cb_all;
    @BindView(R.id.rb_cb_no)
    RadioButton rb_cb_no;
    @BindView(R.id.rb_cb_yes)
    RadioButton rb_cb_yes;
    @BindView(R.id.rb_jj1)
    RadioButton rb_jj1;
    @BindView(R.id.rb_jj2)
    RadioButton rb_jj2;
    @BindView(R.id.rb_jj3)
    RadioButton rb_jj3;
    @BindView(R.id.rb_jj4)
    RadioButton rb_jj4;
    @BindView(R.id.rb_jj_all)
    RadioButton rb_jj_all;
    @BindView(R.id.rg_jj)
    RadioGroup rg_jj;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_sfbj)
    LinearLayout ll_sfbj;
    @BindView(R.id.ll_sfcb)
    LinearLayout ll_sfcb;
    @BindView(R.id.tv_time)
    TextView tv_time;

    String bt="";
    /**
     * Radio filter codes for the three groups; the all option of each group stores an empty
     * string, which is sent as is.
     */
    String bjbz="";
    String sfcb="";
    String jjcd="";
    /**
     * Start and end values from the date dialog; both stay empty until a range is picked, even
     * though tv_time shows a default range.
     */
    String s_d="";
    String e_d="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_document, container, false);
        // Binding comes first because setUp and setRadio read the bound views; the returned
        // Unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        // Runs after setUp, so the first getTabData call has already gone out with empty filters.
        setRadio();
        return view;
    }

    @Override
    protected void setUp(View view) {
        rvList.setLayoutManager(new LinearLayoutManager(WXEnvironment.getApplication(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turns off the cross-fade on changed items, so rows refreshed by notifyDataSetChanged
        // redraw in place.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(defaultItemAnimator);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        trlRefresh.setHeaderView(headerView);
        adapter=new OverallDocumentAdapter(getActivity(), lists, new OverallDocumentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent= new Intent(getActivity(), DocumentDetailActivity.class);
                // position indexes lists; the detail screen receives that row's gwid, sfxs and
                // gwjsid.
                intent.putExtra("gwid",lists.get(position).getGwid());
                intent.putExtra("sfxs",lists.get(position).getSfxs());
                intent.putExtra("gwjsid",lists.get(position).getGwjsid());
                startActivity(intent);
            }
        });
        rvList.setAdapter(adapter);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down starts over with the current filters; the adapter is not told about
                // the cleared list until the response arrives.
                mPage = 1;
                lists.clear();
                getTabData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                getTabData();
            }

        });



        getTabData();
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isHide starts true, so the first tap shows ll_select and each later tap flips
                // it.
                if(isHide){
                    isHide=false;
                    ll_select.setVisibility(View.VISIBLE);
                }else{
                    isHide=true;
                    ll_select.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's key-down counts, so one press triggers one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // bt is overwritten before the empty check, so an empty submit reloads nothing
                    // here but the next filter change sends no title.
                    bt=et_search.getText().toString();

                    if("".equals(bt)){
                        Toast.makeText(getActivity(),"搜索内容不能为空！",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    mPage = 1;
                    lists.clear();

                    getTabData();

                }

                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });

        //时间
        final DateDialog dateDialog = new DateDialog(getActivity());
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; month 3 and day 7 are padded to "03" and
        // "07".
        int month=(c.get(Calendar.MONTH) + 1);
        int day=c.get(Calendar.DAY_OF_MONTH);
        String n_month=month+"",n_day=day+"";
        if(month<10){
            n_month="0"+month;
        }
        if(day<10){
            n_day="0"+day;
        }
        // Only the label gets this default range; s_d and e_d stay empty, so requests carry no
        // date bounds until the dialog is used.
        tv_time.setText("1970-01-01"+" 至 "+c.get(Calendar.YEAR) + "-" +
                n_month + "-" + n_day);
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.showBeginAndEnd2(new DateDialog.DateBack2() {
                    @Override
                    public void data(String start, String end,String sss ,String eee ) {
                        // The dialog returns two pairs: start and end go into the request, sss and
                        // eee into the label.
                        s_d=start;
                        e_d=end;
                        tv_time.setText(sss+" 至 "+eee);
                        mPage = 1;
                        lists.clear();
                        getTabData();

                    }

                });

            }
        });

    }

    private void setRadio() {
        // Defaults are checked before the listeners are attached, so they trigger no extra
        // reloads.
        rb_bj_all.setChecked(true);
        rb_cb_all.setChecked(true);
        rb_jj_all.setChecked(true);

        rg_bj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id equals checkedId here; yes maps to "1", no to "0" and all
                // to empty.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_bj_yes:
                        bjbz="1";
                        break;
                    case R.id.rb_bj_no:
                        bjbz="0";
                        break;
                    case R.id.rb_bj_all:
                        bjbz="";
                        break;
                }

                mPage = 1;
                lists.clear();
                getTabData();

            }
        });

        rg_cb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_cb_all:
                        sfcb="";
                        break;
                    case R.id.rb_cb_no:
                        sfcb="0";
                        break;
                    case R.id.rb_cb_yes:
                        sfcb="1";
                        break;
                }

                mPage = 1;
                lists.clear();
                getTabData();

            }
        });

        rg_jj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Levels 1 to 4 become the codes "1" to "4"; all sends empty.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_jj_all:
                        jjcd="";
                        break;
                    case R.id.rb_jj1:
                        jjcd="1";
                        break;
                    case R.id.rb_jj2:
                        jjcd="2";
                        break;
                    case R.id.rb_jj3:
                        jjcd="3";
                        break;
                    case R.id.rb_jj4:
                        jjcd="4";
                        break;
                }

                mPage = 1;
                lists.clear();
                getTabData();

            }
        });

    }

    /**
     * Reads mPage, mNum and the filter fields at call time. Callers choose between replacing and
     * appending: with mPage 1 and a cleared list the response fills the list anew, otherwise it
     * follows the earlier pages.
     */
    public void getTabData(){

        HashMap<String, String> map = new HashMap<>();
        // The to-do screen posts to the same endpoint with a different fixed cxfw value and no
        // filters.
        map.put("cxfw", "qjgw");
        map.put("page", mPage + "");
        map.put("num", mNum + "");
        map.put("bjbz", bjbz);
        map.put("bt",bt);
        map.put("jjcd",jjcd);
        map.put("sfcb",sfcb);
        map.put("qsrq",s_d);
        map.put("zzrq",e_d);
        AppApiHelper.post(getBaseActivity(), ApiEndPoint.GET_OFFICIAL_LIST, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                // The spinner starts when the request starts, not before the post.
                showLoading();
            }

            @Override
            public void onError(String msg) {
                getBaseActivity().onError(msg);
                // Undoes the page a failed load-more added; page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                adapter.notifyDataSetChanged();
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                hideLoading();
            }

            @Override
            public void onSucess(String result) {

                // Spinner and both indicators stop before parsing, so they end even when the data
                // is bad.
                hideLoading();
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                try {
                    // A missing or unparsable "data" field is reported as an error. The list keeps
                    // what it had, which after a reset is empty.
                    JSONObject json = new JSONObject(result);
                    // getString gives back the array's JSON text, which Gson turns into
                    // DocDataBean objects through the TypeToken.
                    String content = json.getString("data");

                    Gson gson = new Gson();
                    List<DocDataBean> docList = gson.fromJson(content, new TypeToken<List<DocDataBean>>() {
                    }.getType());

                    lists.addAll(docList);

                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Uses the error path, so the page is rolled back as for a network failure.
                    onError(e.getMessage());
                }

            }

        });

    }



    boolean isHide=true;

    /**
     * Hides the two filter rows; bjbz and sfcb keep their current values.
     */
    public void setInvis(){
        ll_sfbj.setVisibility(View.GONE);
        ll_sfcb.setVisibility(View.GONE);

    }



}
