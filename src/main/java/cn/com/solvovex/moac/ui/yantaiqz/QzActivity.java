/*
 * Screen for entering one named record: the title comes from the "name" intent extra, the user
 * adds files by camera or file picker, writes a note, and uploads everything. Added files go into
 * fileList, which PicAdapter shows and can shrink; post() turns that list into a map keyed by name
 * and sends it with the name and note as query parameters. The camera writes into one file that is
 * then compressed into a second, and only the second is listed. Picker and camera results come
 * back through onActivityResult, told apart by their request codes.
 */
package cn.com.solvovex.moac.ui.yantaiqz;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.DateUtil;
import cn.com.solvovex.moac.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QzActivity extends ValidateTokenActivity {

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * The request codes 167, 222 and 164 all differ, so each permission or activity result can be
     * matched to where it came from.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE = 167;


    /**
     * Shared by reference with PicAdapter, so a delete in a list row changes what post() uploads.
     */
    List<File> fileList = new ArrayList<>();
    Map<String, File> filePath = new HashMap<>();
    @BindView(R.id.et_qz)
    EditText et_qz;
    /**
     * take_file receives the camera's full image and take_file_y the compressed copy; both are set
     * in takePhoto before the camera starts and read back in onActivityResult.
     */
    File take_file;
    File take_file_y;
    @BindView(R.id.txt_info)
    TextView txt_info;
    private Uri tempUri;
    private final static int REQUESTCODE_TAKE = 222;


    String name;
    PicAdapter adapter;
    SelectPicPopupWindow menuWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qz);
        setUnBinder(ButterKnife.bind(this));
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        txt_info.setText(name + "信息录入");
        adapter = new PicAdapter(this, fileList, filePath);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }






    @OnClick({R.id.tv_post, R.id.rel_add, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_post:
                post();

                break;
            case R.id.rel_add:
                // Without storage permission this click only asks for it, and the popup appears on
                // a later click once permission is held.
                int check = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE);
                } else {

                    //实例化SelectPicPopupWindow
                    menuWindow = new SelectPicPopupWindow(context, itemsOnClick);
                    //显示窗口
                    menuWindow.showAtLocation(findViewById(R.id.rel_add), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置


                }
                break;
        }

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed first, whichever button was pressed, including ones that
            // match no case.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:
                    try {
                        takePhoto();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(QzActivity.this, "创建照片文件失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pickPhotoBtn:
                    chooseFile();
                    break;
                default:
                    break;
            }
        }

    };


    //创建拍照文件并调用相机
    private void takePhoto() throws IOException {
        // Both names come from DateUtil.getCurDateStrPic, the second with a y before the
        // extension; createFileIfNeed reuses a file that already exists.
        take_file = createFileIfNeed("img" + DateUtil.getCurDateStrPic() + ".jpg");

        take_file_y = createFileIfNeed("img" + DateUtil.getCurDateStrPic() + "y.jpg");
        // Below Android M permissions are granted at install, so the runtime check is skipped;
        // otherwise a missing camera permission only triggers a request and the camera is not
        // opened.
        int check = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                : PackageManager.PERMISSION_GRANTED;
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUESTCODE_TAKE);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempUri = FileProvider.getUriForFile(QzActivity.this, "cn.com.solvovex.moac_gaoxin.fileProvider", take_file);
            } else {
                tempUri = Uri.fromFile(take_file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            startActivityForResult(intent, REQUESTCODE_TAKE);
        }
    }

    //在/moas/pic下创建文件（不存在时）
    private File createFileIfNeed(String fileName) throws IOException {
        // Files live under moas/pic in external storage; createNewFile can throw IOException,
        // which takePhoto passes up to the toast in itemsOnClick.
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/moas/pic";
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(folder, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }


    private void chooseFile() {
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits results to content that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件发送"), REQUEST_CODE_PICK_FILE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "该手机中没有文件管理器，请先安装一个。",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private static final int REQUEST_CODE_PICK_FILE = 164;

    private void post() {


        Map<String, File> map = new HashMap<>();
        // Keys are file names, so two files with the same name collapse into one entry: a.jpg
        // picked from two folders uploads only the later one.
        for (File f : fileList
                ) {
            map.put(f.getName(), f);

        }


        String bz = et_qz.getText().toString();

        if (map.size() == 0) {
            Toast.makeText(context, "请拍照或选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("---size", map.size() + "--");
        PostUtils postUtils = new PostUtils();
        // Uri.encode percent-escapes the name and the note before they go into the query string,
        // so a note "a b" is sent as a%20b.
        String url = ApiEndPoint.YT_POST_FJ + "?qzlx=" + Uri.encode(name) + "&qzsm=" + Uri.encode(bz);
        Map<String, String> map_str = new HashMap<>();
        map_str.put("qzlx", name);
        map_str.put("qzsm", bz);
        Log.d("---url", url);
        // The loading view is hidden in the listener on either outcome, and in the catch if post
        // throws before the request starts.
        showLoading();
        try {
            postUtils.post(this, url, map, new PostUtils.NetResponseListener() {
                @Override
                public void onResponse(String result, boolean isOk) {
                    hideLoading();
                    // Success closes the screen; on failure the server's errorText is shown, or a
                    // generic message when it is empty, as it is after a network error.
                    if (isOk) {
                        Toast.makeText(QzActivity.this,"上传成功！",Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(QzActivity.this, TextUtils.isEmpty(result) ? "上传失败！" : result, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            Toast.makeText(QzActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // PathUtils turns the picked Uri into a file-system path; any exception on the
                    // way, including one from a null intent, is caught and logged and nothing is
                    // added.
                    final Uri uri = intent.getData();

                    fileList.add(new File(PathUtils.getPath(context, uri)));
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("rance", String.valueOf(e.getMessage()));
                }
            } else
                Log.d("rance", "失败");
        }
        if (requestCode == REQUESTCODE_TAKE) {// 调用相机拍照
            try {
                // Logs take_file_y's size in KiB before and after take_file is compressed into it
                // with the argument 400; only the compressed file is added to the list.
                Log.d("---size", take_file_y.length() / 1024 + "");
                BitmapUtils.compressBitmap(take_file.toString(), take_file_y.toString(), 400);
                Log.d("---size", take_file_y.length() / 1024 + "");
                fileList.add(take_file_y);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


}
