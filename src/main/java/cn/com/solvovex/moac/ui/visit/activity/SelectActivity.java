/*
 * Shows a list of people fetched from the server and returns the tapped person to the caller in
 * the result extras "name" and "id". The int extra "type" picks the title and the data source.
 * Type 0 loads SELECT_LEADER, type 1 loads SELECT_XFBRY through getXfbryData, and any other value
 * shows the search bar and loads SELECT_PER only when it is 2. getTabData sends the search text
 * held in bt, so pressing Enter in the search box stores the text and reloads. Each successful
 * load swaps in a new SelectPerAdapter, and its click handler finishes the activity.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.adapter.SelectPerAdapter;
import cn.com.solvovex.moac.ui.visit.bean.PerBean;

import com.google.gson.Gson;

import java.util.HashMap;

public class SelectActivity extends ValidateTokenActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tv_title;
    String dwbh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rel_search)
    RelativeLayout rel_search;
    /**
     * Search keyword sent as "gjz". It starts empty, so the first getTabData call sends an empty
     * keyword.
     */
    String bt = "";
    /**
     * Mode chosen by the caller. It is read once in init and also passed to SelectPerAdapter, so
     * it must not change after the first load.
     */
    int type = 0;
    /**
     * Evaluated when the activity object is constructed, before onCreate, so MvpApp.instance and
     * its user must already be set. A later user change is not seen by this instance.
     */
    String userid = MvpApp.instance.getUser_2().getEmpno();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        dwbh = getIntent().getStringExtra("dwbh");
        // Defaults to 0 when the caller omits the extra, which gives the leader list and title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_title.setText("选择上级领导");
        } else if (type == 1) {
            tv_title.setText("选择信访人员");
        } else {
            tv_title.setText("选择人员");
            rel_search.setVisibility(View.VISIBLE);
        }
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, item updates redraw in place instead of using the default
        // cross-fade.
        animator.setSupportsChangeAnimations(false);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(animator);
        // The listener is attached in every mode, even though the search bar is only shown in the
        // third branch above.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN makes one Enter press trigger one reload instead of
                // two (one for down and one for up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    bt = et_search.getText().toString();
                    getTabData();
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        if (type == 1) {
            getXfbryData();
        } else {
            getTabData();
        }

    }

    /**
     * Loads the list for every type except 1. For example, type 3 shows the search bar but still
     * posts to SELECT_LEADER, because only type 2 switches the URL.
     */
    private void getTabData() {
        String url = ApiEndPoint.SELECT_LEADER;
        if (type == 2) {
            url = ApiEndPoint.SELECT_PER;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gjz", bt);
        // userid goes with every request for this list, while getXfbryData sends neither it nor
        // the keyword.
        params.put("userid",userid);
        AppApiHelper.post(this, url, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String result) {
                showSnackBar(result);
                hideLoading();
            }

            @Override
            public void onSucess(String result) {
                // The indicator is hidden first so it goes away even when parsing fails below.
                hideLoading();
                // A parse failure or a null data list is caught and reported to the user. The list
                // on screen then stays as it was.
                try {
                    Gson gson = new Gson();
                    PerBean bean = gson.fromJson(result, PerBean.class);
                    if (bean == null || bean.getData() == null) {
                        showSnackBar("数据加载失败");
                        return;
                    }
                    // A fresh adapter replaces the previous one, so a new search shows only the
                    // new results.
                    SelectPerAdapter adapter = new SelectPerAdapter(SelectActivity.this, type, bean.getData(), new SelectPerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            // Picks from the user* getters. getXfbryData reads the emp* getters
                            // instead but writes the same extra keys, so the caller always reads
                            // "name" and "id".
                            intent.putExtra("name", bean.getData().get(position).getUsername());
                            intent.putExtra("id", bean.getData().get(position).getUserid());
                            // The caller gets RESULT_OK with the two extras, and
                            // SubCompletionActivity reads them under request code 0.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    rvList.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackBar("数据加载失败");
                }

            }
        });
    }

    /**
     * Loads the list for type 1 with an empty parameter map, so search text has no effect on it.
     * Its parsing and error handling mirror getTabData.
     */
    private void getXfbryData() {
        String url = ApiEndPoint.SELECT_XFBRY;
        HashMap<String, String> params = new HashMap<>();

        AppApiHelper.post(this, url, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String result) {
                showSnackBar(result);
                hideLoading();
            }

            @Override
            public void onSucess(String result) {
                hideLoading();
                try {
                    Gson gson = new Gson();
                    PerBean bean = gson.fromJson(result, PerBean.class);
                    if (bean == null || bean.getData() == null) {
                        showSnackBar("数据加载失败");
                        return;
                    }
                    SelectPerAdapter adapter = new SelectPerAdapter(SelectActivity.this, type, bean.getData(), new SelectPerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            intent.putExtra("name", bean.getData().get(position).getEmpname());
                            intent.putExtra("id", bean.getData().get(position).getEmpno());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    rvList.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackBar("数据加载失败");
                }

            }
        });
    }

    /**
     * Closes without setting a result, so the caller sees RESULT_CANCELED and leaves its current
     * selection unchanged.
     */
    public void backFinish(View view) {
        this.finish();
    }
}
