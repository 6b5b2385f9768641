/*
 * Lets a user either record the handling of an item (type 1, the default) or conclude it directly
 * (any other type), for the item whose number arrives as the "dwlzlsh" extra. On start, getLsh
 * asks the server for a record number, dwbljllsh. Files picked through the system chooser are
 * uploaded under that number, and the attachment list is fetched again after each upload. Type 1
 * posts the note with both numbers to SAVE_BLJL, while other types post it to CONCLUDE, and either
 * one closes the screen on success.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.adapter.FjAdapter;
import cn.com.solvovex.moac.ui.visit.bean.BlFjBean;
import cn.com.solvovex.moac.ui.visit.bean.LshBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;
import cn.com.solvovex.moac.utils.PathUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办理录入&直接办结
 */
public class HandleInputActivity extends ValidateTokenActivity {

    Context context;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    FjAdapter fjAdapter;
    @BindView(R.id.rel_add)
    RelativeLayout rel_add;
    @BindView(R.id.et_bjsm)
    EditText et_bjsm;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_send_back)
    TextView txt_send_back;
    /**
     * "" means no record number has been fetched yet; attachment upload and saveHandleRecord refuse to go
     * on until getLsh fills it.
     */
    String dwbljllsh = "";
    String dwlzlsh = "";

    /**
     * onActivityResult matches this code to recognize the file chooser's result.
     */
    private static final int REQUEST_CODE_PICK_FILE = 164;
    /**
     * Request code sent with the storage permission prompt from onViewClicked.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE = 167;
    //用于区分是办理录入(1)或直接办结(其他)
    int type = 1;
    /**
     * The rows fjAdapter shows; getFjList replaces this list with the server's list after each
     * upload.
     */
    List<BlFjBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_settlement);
        setUnBinder(ButterKnife.bind(this));
        context = this;
        init();
    }

    private void init() {
        // Defaults to 1, so a caller that sends no type gets the handling-entry screen.
        type = getIntent().getIntExtra("type", 1);
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");
        //若为办理录入,则界面有所变化
        if (type == 1) {
            tv_title.setText("办理录入");
            txt_send_back.setText("办理说明");
            et_bjsm.setHint("请输入办理说明（200字以内）");
        } else {
            tv_title.setText("直接办结");
        }

        dwlzlsh = getIntent().getStringExtra("dwlzlsh");

        // Taps on attachment rows do nothing on this screen.
        fjAdapter = new FjAdapter(this, list, new FjAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // Vertical scrolling is turned off, so the list does not scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(fjAdapter);

        //获取附件单号
        getLsh();

    }

    @OnClick({R.id.iv_back, R.id.rel_add, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_add:
                // Without storage permission the tap only asks for it; the chooser opens on a
                // later tap, once permission is granted and a record number exists.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE);
                } else {
                    // An empty record number means getLsh has not yet succeeded. The fetch is
                    // retried and the user is asked to tap again, because uploads are filed under
                    // that number.
                    if ("".equals(dwbljllsh)) {
                        getLsh();
                        Toast.makeText(context, "流水号获取失败,请重试", Toast.LENGTH_SHORT).show();
                    } else {
                        chooseFile();
                    }
                }

                break;
            case R.id.tv_post:
                // type picks the request: 1 saves a handling record, and any other value concludes
                // the item.
                if (type == 1) {
                    saveHandleRecord();
                } else {
                    concludeDirectly();
                }
                break;
        }
    }



    /**
     * 获取文件列表
     */
    private void getFjList() {
        // The parsed data replaces list, the adapter gets that same reference, and then it redraws
        // every row.
        UploadFile.getFileList(this, dwbljllsh, new UploadFile.OnGetFileListener() {
            @Override
            public void data(String result) {
                BlFjBean entity = new Gson().fromJson(result, BlFjBean.class);
                list = entity.getData();
                fjAdapter.setData(list);
                fjAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选择上传文件
     */
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件发送"), REQUEST_CODE_PICK_FILE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "该手机中没有文件管理器，请先安装一个。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交数据
     */
    private void saveHandleRecord() {
        // Same guard as for attachments: the record number is fetched again and the user has to
        // submit again.
        if ("".equals(dwbljllsh)) {
            getLsh();
            Toast.makeText(context, "流水号获取失败,请重试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> parems = new HashMap<>();
            String bjsm = et_bjsm.getText().toString();

            // Only an empty note blocks the request; a note made only of spaces is sent.
            if ("".equals(bjsm)) {
                Toast.makeText(context, "请输入说明", Toast.LENGTH_SHORT).show();
                return;
            }
            parems.put("blsm", bjsm);
            parems.put("dwbljllsh", dwbljllsh);
            parems.put("dwlzlsh", dwlzlsh);
            AppApiHelper.post(this, ApiEndPoint.SAVE_BLJL, parems, new HttpCallbacks() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onError(String content) {
                    showSnackBar(content);
                    hideLoading();
                }

                @Override
                public void onSucess(String content) {
                    // The loading indicator is hidden first; the try keeps an exception from the
                    // toast or finish inside this callback.
                    hideLoading();
                    try {
                        Toast.makeText(context, "提交成功!", Toast.LENGTH_SHORT).show();
                        if (type != 1) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Direct conclusion: the note goes under "bjsm" (saveHandleRecord uses "blsm"), no record number is
     * needed, and an empty note is allowed.
     */
    private void concludeDirectly() {
        //直接办结
        Map<String, String> params1 = new HashMap<>();
        params1.put("bjsm", et_bjsm.getText().toString());
        params1.put("dwlzlsh", dwlzlsh);
        AppApiHelper.post(this, ApiEndPoint.CONCLUDE, params1, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String content) {
                showSnackBar(content);
                hideLoading();
            }

            @Override
            public void onSucess(String content) {
                // Unlike the record path, no setResult is called here, so the caller receives
                // RESULT_CANCELED unless a result was set earlier.
                hideLoading();
                try {
                    Toast.makeText(context, "提交成功!", Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取单号
     */
    private void getLsh() {
        // The request carries no parameters; the number comes back in the data field that LshBean
        // parses.
        Map<String, String> params = new HashMap<>();
        AppApiHelper.post(this, ApiEndPoint.GET_LSH, params, new HttpCallbacks() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String content) {
                showSnackBar(content);
                hideLoading();
            }

            @Override
            public void onSucess(String content) {
                hideLoading();
                try {
                    LshBean entity = new Gson().fromJson(content, LshBean.class);
                    // Kept for uploads and saveHandleRecord; it stays "" if parsing fails.
                    dwbljllsh = entity.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only chooser results are handled here; the super call below still runs for every request
        // code.
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                try {
                    // PathUtils turns the content URI into a file path; if data is null or that
                    // step throws, the catch logs it and nothing is uploaded.
                    Uri uri = data.getData();
                    Log.d("---", PathUtils.getPath(context, uri));
                    // Uploads under dwbljllsh with the Empno of MvpApp.instance.getUser_2(); once
                    // the upload answers, the list is reloaded so the new file shows up.
                    UploadFile.upFile(this, dwbljllsh, MvpApp.instance.getUser_2().getEmpno(), new File(PathUtils.getPath(context, uri)), new UploadFile.OnGetFileListener() {
                        @Override
                        public void data(String result) {
                            getFjList();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("rance", String.valueOf(e.getMessage()));
                }

            } else {
                Log.d("rance", "失败");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
