/*
 * Shows a paged, filterable list of documents fetched from ApiEndPoint.GET_OFFICIAL_LIST and opens
 * DocumentDetailActivity for a tapped row. Filter state lives in string fields (type, bt, bjbz,
 * sfcb, jjcd, s_d, e_d). A filter change, an Enter-key search, a date pick or a pull-to-refresh
 * each resets mPage to 1, clears lists and calls getTabData. getTabData posts every filter field
 * with the page and appends the returned rows. Load-more increments mPage and appends the next
 * page, and a failed request rolls the increment back. The first request is sent from setUp, so
 * setType has to run before the view is created.
 */
package cn.com.solvovex.moac.ui.office.xztodo;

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
import cn.com.solvovex.moac.ui.office.officedocument.DocumentDetailActivity;
import cn.com.solvovex.moac.ui.office.officedocument.OverallDocumentAdapter;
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
 * Used by XzTodoActivity for the wdbjgw, zbgw and bjgw types, each of which passes its type
 * through setType before committing the fragment.
 */
public class GwFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;


    /**
     * The adapter is built once in setUp over lists and is refreshed with notifyDataSetChanged
     * after every change to the list.
     */
    OverallDocumentAdapter adapter;
    /**
     * Holds every page fetched so far, in request order. It is cleared before any request that
     * restarts at page 1, so a new filter shows only its own results.
     */
    List<DocDataBean> lists=new ArrayList<>();

    //页码
    private int mPage =1;
    //每页数量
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




    /**
     * Sent as cxfw on every request. It stays null until setType is called.
     */
    String type;

    /**
     * Text filter sent as bt. It is set only from the search box when Enter is pressed.
     */
    String bt="";
    String bjbz="" ; //	0否,1是,""不限
    String sfcb =""; //	0否,1是,""不限
    String jjcd =""; //	1,2,3,4,""不限
    /**
     * Start and end dates sent as qsrq and zzrq. Both stay empty until the date dialog returns a
     * range, even though tv_time shows a default range.
     */
    String s_d="";
    String e_d="";



    /**
     * True while ll_select is hidden, so the first tap on tv_search shows the filter panel.
     */
    boolean isHide=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_document, container, false);
        setUnBinder(ButterKnife.bind(this,view));
        setUp(view);
        setRadio();
        return view;
    }

    @Override
    protected void setUp(View view) {

        //Fragment 内获取 applicationcontext
        rvList.setLayoutManager(new LinearLayoutManager(WXEnvironment.getApplication(),
                LinearLayoutManager.VERTICAL, false));
        // Turns off RecyclerView's change animation for items that change.
        DefaultItemAnimator itemAnimator=new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(itemAnimator);

        trlRefresh.setHeaderView(new SinaRefreshView(getActivity()));
        // The click handler reads gwid, sfxs and gwjsid from lists at the tapped position and
        // passes them to the detail screen as intent extras.
        adapter=new OverallDocumentAdapter(getActivity(), lists, new OverallDocumentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(),DocumentDetailActivity.class);
                intent.putExtra("gwid",lists.get(position).getGwid());
                intent.putExtra("sfxs",lists.get(position).getSfxs());
                intent.putExtra("gwjsid",lists.get(position).getGwjsid());
                startActivity(intent);
            }
        });

        rvList.setAdapter(adapter);


        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                mPage = 1;
                lists.clear();
                getTabData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                getTabData();
            }
        });

        // Initial load: page 1, type from setType, and every other filter empty.
        getTabData();


        // Each tap flips isHide and shows or hides the filter panel to match.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                //回车键按下时按标题搜索
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // bt is assigned before the empty check. Pressing Enter on an empty box shows
                    // a toast and sends nothing, but it still clears the title filter for later
                    // requests.
                    bt=et_search.getText().toString();
                    if("".equals(bt)){
                        Toast.makeText(getActivity(),"搜索内容不能为空！",Toast.LENGTH_SHORT).show();
                    }else{
                        mPage = 1;
                        lists.clear();
                        getTabData();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

        // Made once and reused for every tap on tv_time.
        final DateDialog dateDialog=new DateDialog(getActivity());
        Calendar calendar=Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added. Single digits are padded to two, for
        // example month 3 and day 5 become "03" and "05".
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String months=""+month;
        String days=""+day;

        if(month<10){
            months="0"+months;
        }

        if(day<10){
            days="0"+days;
        }

        // Hides the ll_sfbj and ll_sfcb panels. Their radio groups stay bound and keep their
        // listeners.
        setInvis();

        // The label reads from 1970-01-01 to today's date in yyyy-MM-dd form. It is display only,
        // since s_d and e_d are still empty.
        tv_time.setText("1970-01-01 至 "+calendar.get(Calendar.YEAR)+"-"+months+"-"+days);

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dateDialog.showBeginAndEnd2(new DateDialog.DateBack2() {
                    @Override
                    public void data(String start, String end, String s, String e) {
                        // start and end go to the request, while s and e only fill the label.
                        s_d=start;
                        e_d=end;
                        tv_time.setText(s+" 至 "+e);
                        mPage = 1;
                        lists.clear();
                        getTabData();
                    }
                });

            }
        });

    }

    /**
     * Sets each radio group to its "all" option and then attaches the listeners. In this order the
     * default selections do not trigger extra requests.
     */
    private void setRadio(){

        rb_bj_all.setChecked(true);
        rb_cb_all.setChecked(true);
        rb_jj_all.setChecked(true);

        rg_bj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // The checked button is mapped to the bjbz value: all gives "", yes gives "1" and
               // no gives "0". The list then reloads from page 1.
               switch (group.getCheckedRadioButtonId()){
                   case R.id.rb_bj_all:
                       bjbz="";
                       break;
                   case R.id.rb_bj_yes:
                       bjbz="1";
                       break;
                   case R.id.rb_bj_no:
                       bjbz="0";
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
                // Same pattern as bjbz, for sfcb.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.rb_cb_all:
                        sfcb ="";
                        break;
                    case R.id.rb_cb_no:
                        sfcb ="0";
                        break;
                    case R.id.rb_cb_yes:
                        sfcb ="1";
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
               // The four levels map to "1" to "4", so for example rb_jj3 gives "3". rb_jj_all
               // gives "", which leaves the filter unset.
               switch (group.getCheckedRadioButtonId()){
                   case R.id.rb_jj1:
                       jjcd ="1";
                       break;
                   case R.id.rb_jj2:
                       jjcd ="2";
                       break;
                   case R.id.rb_jj3:
                       jjcd ="3";
                       break;
                   case R.id.rb_jj4:
                       jjcd ="4";
                       break;
                   case R.id.rb_jj_all:
                       jjcd ="";
                       break;
               }
                mPage = 1;
                lists.clear();
                getTabData();
            }
        });


    }


    /**
     * Posts the current page and every filter field, then either appends the parsed rows or rolls
     * back on failure. Callers that restart the list must reset mPage and clear lists first.
     */
    public void getTabData(){

        // Every key is sent on each call. An empty string means that filter is not applied, and
        // cxfw may be null if setType was never called.
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("cxfw",type);
        hashMap.put("page", mPage + "");
        hashMap.put("num", mNum + "");
        hashMap.put("bjbz", bjbz);
        hashMap.put("bt", bt);//公文标题
        hashMap.put("jjcd", jjcd);
        hashMap.put("sfcb", sfcb);
        hashMap.put("qsrq", s_d);//起始日期
        hashMap.put("zzrq", e_d);//终止日期


        AppApiHelper.post(getBaseActivity(), ApiEndPoint.GET_OFFICIAL_LIST, hashMap, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            // On failure the page number steps back, for example from 3 to 2, so the next
            // load-more asks for 3 again. Page 1 is never lowered.
            @Override
            public void onError(String error) {
                getBaseActivity().onError(error);
                if (mPage > 1) {
                    mPage--;
                }
                adapter.notifyDataSetChanged();
                // Both finish calls run because the callback does not track whether a refresh or a
                // load-more started the request.
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                hideLoading();
            }

            @Override
            public void onSucess(String data) {
                hideLoading();
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    String data1 = jsonObject.getString("data");
                    List<DocDataBean> listTemp = new Gson().fromJson(data1, new TypeToken<List<DocDataBean>>() {
                    }.getType());

                    lists.addAll(listTemp);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException takes the same path as a network error, so the page rollback
                    // and the spinner cleanup still happen.
                    onError(e.getMessage());
                }
            }
        });

    }


    public void setInvis(){

        ll_sfbj.setVisibility(View.GONE);
        ll_sfcb.setVisibility(View.GONE);

    }

    /**
     * Must be called before the fragment's view is created, because setUp sends the first request
     * with this value.
     */
    public void setType(String type){

        this.type=type;
    }

}
