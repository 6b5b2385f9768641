/*
 * Shows one document's details in three tabbed panels: a detail panel, an attachment list and a
 * blqk list, the last dropped when the sfxs extra is "0". The gwid, gwjsid and sfxs values come
 * from the launching intent. Each panel is filled by getData, which posts gwid, gwjsid and a tabid
 * to GET_DOC_DETAIL and parses the reply's data field into the bean for that tabid: init loads
 * "gwxq" once, and selecting the second or third tab loads "gwfj" or "blqk". Files are opened
 * through openOnlineFile, which downloads into the app download directory unless the file is
 * already there, and storeOnlineFile posts a file url to collectFile.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocBlqkBean;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocDetailBean;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocFjBean;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;

import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends ValidateTokenActivity {

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    @BindView(R.id.ll_fj)
    LinearLayout ll_fj;

    @BindView(R.id.ll_blqk)
    LinearLayout ll_blqk;

    @BindView(R.id.tv_bt)
    TextView tv_bt;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.tv_jjcd)
    TextView tv_jjcd;
    @BindView(R.id.tv_mj)
    TextView tv_mj;
    @BindView(R.id.tv_swsj)
    TextView tv_swsj;
    @BindView(R.id.tv_gwlx)
    TextView tv_gwlx;
    @BindView(R.id.tv_yqbjsj)
    TextView tv_yqbjsj;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_swq)
    TextView tv_swq;
    @BindView(R.id.tv_swq_yl)
    TextView tv_swq_yl;

    @BindView(R.id.tv_sfbj)
    TextView tv_sfbj;
    @BindView(R.id.tv_bjsj)
    TextView tv_bjsj;
    @BindView(R.id.tv_zw)
    TextView tv_zw;
    @BindView(R.id.tv_fwdw)
    TextView tv_fwdw;

    @BindView(R.id.rv_fj)
    RecyclerView rv_fj;

    @BindView(R.id.rv_blqk)
    RecyclerView rv_blqk;

    @BindView(R.id.tv_yjcb)
    TextView tv_yjcb;


    /**
     * Public because DocBlqkAdapter reads it when it sends a row request; set once from the intent
     * in init.
     */
    public String gwjsid;



    /**
     * Sent with every getData request; set from the intent in init.
     */
    String gwid;


    /**
     * Created in init with a 0 to 100 horizontal bar, so openOnlineFile must not run before init.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        // Views must be bound before init, which uses them; the unbinder is handed to the base
        // class.
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        toolbarTitle.setText(R.string.label_officical_doc);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        gwid = getIntent().getStringExtra("gwid");
        String sfxs= getIntent().getStringExtra("sfxs");
        gwjsid= getIntent().getStringExtra("gwjsid");

        // Logs the three intent values joined by '-'; a missing extra appears as null.
        Log.d("----",gwid+"-"+sfxs+"-"+gwjsid);

        // Index 2 is the third tab, the one that loads "blqk". A missing sfxs is null,
        // equalsIgnoreCase then returns false, and the tab stays.
        if("0".equalsIgnoreCase(sfxs))
             tabs.removeTabAt(2);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All three panels are hidden first so exactly one is visible after the switch
                // below.
                ll_detail.setVisibility(View.GONE);
                ll_fj.setVisibility(View.GONE);
                ll_blqk.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        ll_detail.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_fj.setVisibility(View.VISIBLE);
                        // Each selection of this tab fetches the list again; tapping it while
                        // already selected calls onTabReselected, which does nothing.
                        getData("gwfj");
                        break;
                    case 2:
                        ll_blqk.setVisibility(View.VISIBLE);
                        getData("blqk");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        progressDialog=new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在加载...");

        // Adding the listener does not fire it for the already-selected first tab, so the detail
        // is fetched here directly.
        getData("gwxq");
    }

    /**
     * The tabid chooses both the request parameter and how the reply is parsed: "blqk" and "gwxq"
     * are matched ignoring case, and any other value is parsed as a DocFjBean. Loading is shown in
     * onStart and hidden in both onError and onSucess.
     */
    public void getData(String tabid){

        HashMap<String, String> map = new HashMap<>();
        map.put("gwid",gwid);
        map.put("tabid",tabid);
        map.put("gwjsid",gwjsid);
        AppApiHelper.post(this, ApiEndPoint.GET_DOC_DETAIL, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String errmsg) {
                DocumentDetailActivity.this.onError(errmsg);
                hideLoading();
            }

            @Override
            public void onSucess(String json) {
                hideLoading();
                try {
                    JSONObject jo = new JSONObject(json);
                    // A missing "data" key throws JSONException. That exception is shown through
                    // onError, and loading has already been hidden above.
                    String data = jo.getString("data");


                    if("blqk".equalsIgnoreCase(tabid)) {
                        DocBlqkBean blqkInfo = new Gson().fromJson(data, DocBlqkBean.class);
                        // An empty list leaves rv_blqk and tv_yjcb as the previous load set them.
                        if(blqkInfo.getData().size()>0){
                            initBlqk(blqkInfo.getData());
                        }
                    }
                    else if("gwxq".equalsIgnoreCase(tabid)){

                        DocDetailBean  info = new Gson().fromJson(data, DocDetailBean.class);
                        if(info.getGwinfo().size()>0){
                            // Only the first gwinfo entry is shown; an empty list leaves the
                            // detail views unchanged.
                            final DocDetailBean.GwinfoBean bean=info.getGwinfo().get(0);
                            tv_bt.setText(bean.getBt());
                            tv_wh.setText(bean.getWh());
                            tv_jjcd.setText(bean.getJjcd_content());
                            tv_mj.setText(bean.getMj_content());
                            tv_fwdw.setText(bean.getFwdwmc());
                            // fwsj is reformatted through DateUtils.s2d2s before display, as are
                            // wcsx and bjsj below.
                            tv_swsj.setText(DateUtils.s2d2s(bean.getFwsj()));

                            tv_gwlx.setText(bean.getGwlx_content());
                            tv_sfbj.setText(bean.getBjbz_content());
                            tv_yqbjsj.setText(DateUtils.s2d2s(bean.getWcsx()));
                            tv_bjsj.setText(DateUtils.s2d2s(bean.getBjsj()));

                        }
                        if(info.getZwfj().size()>0){
                             // Only the first zwfj entry is used, and the preview and collect
                             // buttons are shown only when one exists; both act on that entry's
                             // url.
                             final DocDetailBean.ZwfjBean zwBean=info.getZwfj().get(0);
                            tv_zw.setText(zwBean.getWjmc());
                            tv_preview.setVisibility(View.VISIBLE);
                            tv_collect.setVisibility(View.VISIBLE);
                            tv_preview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openOnlineFile(zwBean.getUrl());
                                }
                            });
                            tv_collect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    storeOnlineFile(zwBean.getUrl());
                                }
                            });

                        }

                        // The first swqfj entry gets a preview button only, with no collect
                        // action.
                        if(info.getSwqfj().size()>0){
                            final DocDetailBean.SwqfjBean swqfjBean=info.getSwqfj().get(0);
                            tv_swq.setText(swqfjBean.getWjmc());

                            tv_swq.setVisibility(View.VISIBLE);
                            tv_swq_yl.setVisibility(View.VISIBLE);

                            tv_swq_yl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openOnlineFile(swqfjBean.getUrl());
                                }
                            });

                        }

                    }else{

                        // Reached for "gwfj" and for any tabid not matched above.
                        DocFjBean fjBean = new Gson().fromJson(data, DocFjBean.class);
                        if(fjBean.getFjds().size()>0){
                            initFj(fjBean.getFjds());
                        }


                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                    DocumentDetailActivity.this.onError(e.getMessage());
                }
            }
        });
    }


    /**
     * Builds a fresh adapter on each load; a tap on a row opens that attachment's url with
     * openOnlineFile.
     */
    private void initFj(final List<DocFjBean.FjdsBean> lists) {


        DocFjAdapter fjAdapter = new DocFjAdapter(new DocFjAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               // 在线预览
                openOnlineFile(lists.get(position).getUrl());

            }
        }, lists);
        rv_fj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so an item change redraws in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        rv_fj.setItemAnimator(animator);
        rv_fj.setAdapter(fjAdapter);
    }


    /**
     * The adapter gets this activity for its requests and an item listener that does nothing.
     * tv_yjcb is wired here, so it acts only after a non-empty blqk list has loaded; it sends cbfs
     * "yjcb" with an empty bcbryid.
     */
    private void initBlqk(final List<DocBlqkBean.DataBean> list) {

        final DocBlqkAdapter blqkAdapter = new DocBlqkAdapter(this , new DocBlqkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        }, list);


        rv_blqk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        rv_blqk.setItemAnimator(animator);
        rv_blqk.setAdapter(blqkAdapter);

        tv_yjcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blqkAdapter.cb(gwjsid,"yjcb","");
            }
        });
    }

    /**
     * The local path is the download directory plus FileUtils.getSaveFileName(url). If that file
     * exists it is opened at once with no request; otherwise it is downloaded there with response
     * caching off while progressDialog shows the percent, and opened on success.
     */
    public void openOnlineFile(final String url) {


        progressDialog.show();
        final String fileName = FileUtils.getSaveFileName(url);
        final String dirPath = FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file1 = new File(dirPath + "/" + fileName);
        if (file1.exists()) {
            hideLoading();
            FileUtils.openFile(this, file1);
            progressDialog.dismiss();

        } else {
            Rx2ANRequest downloadRequest = Rx2AndroidNetworking.download(url, dirPath, fileName).doNotCacheResponse().build();

            downloadRequest.setDownloadProgressListener(new DownloadProgressListener() {
                @Override
                public void onProgress(final long bytesDownloaded, final long totalBytes) {
                    // The update is posted with runOnUiThread so the dialog is changed on the main
                    // thread whichever thread reports progress.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Multiplying before dividing keeps the fraction in long arithmetic;
                            // for 512 of 2048 bytes, 512 * 100 / 2048 = 25.
                            progressDialog.setProgress((int) (bytesDownloaded * 100 / totalBytes));
                        }
                    });
                }
            })
                    .getDownloadObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String response) throws Exception {
                            hideLoading();
                            progressDialog.dismiss();
                            // Rebuilds the same path the download wrote to, then opens it.
                            File file = new File(dirPath + "/" + fileName);
                            FileUtils.openFile(DocumentDetailActivity.this, file);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            progressDialog.dismiss();
                            hideLoading();
                            // A failed download closes the dialog and shows the throwable message
                            // through onError; no file is opened.
                            onError(throwable.getMessage());
                        }
                    });

        }


    }

    /**
     * Shows loading, posts the url as fileUrl with the TOKEN cookie from the current user's short
     * token, and handles the reply on the main thread. errorCode "0" shows a success toast, any
     * other code shows errorText through onError, and a network or parsing failure shows a failure
     * toast.
     */
    public void storeOnlineFile(final String url) {

        showLoading();
        Rx2AndroidNetworking
                .post(ApiEndPoint.BASE_URL_SECURE+"/collectFile")
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("fileUrl", url)
                .build()
                .getObjectObservable(StringResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        hideLoading();
                        if (!"0".equals(response.getErrorCode())){
                            onError(response.getErrorText());
                            return;
                        }
                        showToast("收藏成功");

                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        hideLoading();
                        showToast("收藏失败");
                        throwable.printStackTrace();
                    }
                });
    }
}
