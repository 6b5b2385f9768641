/*
 * Collects a note and a chosen person, then submits them with the dwlzlsh from the intent to
 * XF_BJSP. The user first picks one of two fixed subjects, which sets rylx and type and clears any
 * earlier person. The person picker then opens SelectActivity with that type, and its result fills
 * blr and the name label. Unless UploadFile.role is "LD", an attachment section lists the files
 * stored for dwlzlsh, and picking a file through the system chooser uploads it and reloads that
 * list.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.LinearLayout;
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
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoWithEditActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.KeyValueBean;
import cn.com.solvovex.moac.ui.visit.adapter.FjAdapter;
import cn.com.solvovex.moac.ui.visit.bean.BlFjBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;
import cn.com.solvovex.moac.utils.PathUtils;
import cn.com.solvovex.moac.utils.SimpleChooser;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//提交申请界面
public class SubCompletionActivity extends ValidateTokenActivity {
    @BindView(R.id.et_sm)
    EditText etSm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_per_name)
    TextView tvPerName;
    /**
     * Id of the chosen person. Empty means no one is chosen, and postData refuses to submit in
     * that case.
     */
    String blr = "";
    String dwlzlsh;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE = 167;
    /**
     * Request code for the file picker. SelectActivity is started with 0, and onActivityResult
     * tells the two results apart by these codes.
     */
    private static final int REQUEST_CODE_PICK_FILE = 164;
    /**
     * Two fixed subject choices filled in init. The chooser reports their index rather than their
     * key.
     */
    private List<KeyValueBean> zzmmList = new ArrayList<>();
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Index of the chosen subject, passed to SelectActivity as its type: 0 opens the leader list
     * and 1 opens the list loaded by getXfbryData.
     */
    int type = 0;
    /**
     * Stays null until a subject is chosen.
     */
    String rylx;
    @BindView(R.id.ll_fj)
    LinearLayout ll_fj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_completion);
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        dwlzlsh = getIntent().getStringExtra("dwlzlsh");
        KeyValueBean bean = new KeyValueBean();
        bean.setKey("1");
        bean.setValue("上级领导");
        KeyValueBean bean1 = new KeyValueBean();
        bean1.setKey("2");
        bean1.setValue("信访办");
        zzmmList.add(bean);
        zzmmList.add(bean1);

        // The comparison ignores case, so "ld" also hides the attachment section and skips loading
        // it.
        if ("LD".equalsIgnoreCase(UploadFile.role)){
            ll_fj.setVisibility(View.GONE);
        }else {
            getFjList();
        }
    }



    @OnClick({R.id.iv_back, R.id.tv_post, R.id.rel_add, R.id.rel_select, R.id.rel_s_zt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_post:
                postData();
                break;
            case R.id.rel_select:
                // Blocks the person picker while tv_add still shows the placeholder, that is,
                // before any subject is chosen.
                if("请选择".equals(tv_add.getText().toString())) {
                    Toast.makeText(context,"请先选择主体",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SelectActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, 0);
                break;
            case R.id.rel_add:
                // When the permission is already held, the picker opens now. Otherwise this tap
                // only raises the permission request.
                if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE);
                } else {
                    chooseFile();
                }
                break;
            case R.id.rel_s_zt:
                showPop(zzmmList, tv_add, tv_add, new BaseInfoWithEditActivity.GetPositionInterface() {
                    @Override
                    public void getPosition(int pos) {
                        // Position 0 maps to "01" and every other position to "02". For example,
                        // choosing the second entry (key "2") gives rylx "02" and type 1.
                        if (pos == 0) {
                            rylx = "01";
                        } else {
                            rylx = "02";
                        }
                        type = pos;
                        // Clearing the person forces a new pick after the subject changes, since
                        // the earlier pick came from the other list.
                        blr = "";
                        tvPerName.setText("请选择");
                    }
                });
                break;
        }
    }

    private void postData() {
        String sm = etSm.getText().toString();
        // Both checks reject only exactly empty strings.
        if ("".equals(sm)) {
            Toast.makeText(context, "请输入说明", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(blr)) {
            Toast.makeText(context, "请选择人员", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("dwlzlsh", dwlzlsh);
        map.put("bjsm", sm);
        map.put("rylx", rylx);
        map.put("blr", blr);
        AppApiHelper.post(this, ApiEndPoint.XF_BJSP, map, new HttpCallbacks() {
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
                // The response is not parsed, so reaching onSucess counts as submitted.
                hideLoading();
                Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Shows a popup list anchored to anchor. A tap writes the chosen value into showView and then
     * passes the index to positionInterface, if one is given.
     */
    private void showPop(List<? extends SimpleChooser.KeyValue> values, View anchor, final TextView showView, final BaseInfoWithEditActivity.GetPositionInterface positionInterface) {
        SimpleChooser.create(this)
                .setWidthWrapContent()
                .bindData(values)
                .bindAnchorView(anchor)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue keyValue, int i) {
                        showView.setText(keyValue.getValue());
                        if (positionInterface != null) {
                            positionInterface.getPosition(i);
                        }
                    }
                })
                .show();
    }

    private void chooseFile() {
        // Allows any MIME type, limited to openable content so the returned URI can be read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");// 设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "选择一个文件发送"),
                    REQUEST_CODE_PICK_FILE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "该手机中没有文件管理器，请先安装一个。", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Fetches the attachments for dwlzlsh and rebuilds the adapter. It runs in init and again
     * after each upload, and every call replaces the list on screen.
     */
    private void getFjList() {
        UploadFile.getFileList(this, dwlzlsh, new UploadFile.OnGetFileListener() {
            @Override
            public void data(String result) {
                Gson gson = new Gson();
                BlFjBean bean = gson.fromJson(result,BlFjBean.class);
                FjAdapter adapter = new FjAdapter(SubCompletionActivity.this, bean.getData(), new FjAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rvList.setLayoutManager(layoutManager);
                rvList.setAdapter(adapter);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the SelectActivity pick: the name goes to the label and the id into blr.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
            tvPerName.setText(data.getStringExtra("name"));
            blr = data.getStringExtra("id");
        }
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // PathUtils turns the content URI into a file path. Any exception here,
                    // including a null path, is only logged, and the user sees no message.
                    File file = new File(PathUtils.getPath(context, uri));
                    // The file is uploaded with getEmpno of the current user, and the listener
                    // only reloads the attachment list.
                    UploadFile.upFile(this, dwlzlsh, MvpApp.instance.getUser_2().getEmpno(), file, new UploadFile.OnGetFileListener() {
                        @Override
                        public void data(String result) {
                            getFjList();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("filepick", String.valueOf(e.getMessage()));
                }
            } else {
                // A cancelled pick also lands here and is only logged.
                Log.d("filepick", "失败");
            }
        }
    }


}
