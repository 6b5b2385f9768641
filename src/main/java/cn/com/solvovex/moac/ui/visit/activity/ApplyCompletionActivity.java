/*
 * Lets the user pick any openable file through the system chooser and shows the file's resolved
 * path in a toast. A tap on rel_add first checks the storage write permission. When it is missing,
 * the permission is requested and no picker opens on that tap; otherwise chooseFile starts the
 * picker for a result. onActivityResult turns the returned Uri into a path with PathUtils.getPath.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.PathUtils;

public class ApplyCompletionActivity extends ValidateTokenActivity {
    /**
     * Request code that ties the picker result in onActivityResult back to chooseFile.
     */
    private static final int REQUEST_CODE_PICK_FILE = 164;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE= 167;
    @BindView(R.id.rel_add) RelativeLayout rel_add;
    /**
     * Set to this in onCreate so the anonymous click listener can pass the activity as a Context.
     */
    Context context;
    View.OnClickListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_completion);
        setUnBinder(ButterKnife.bind(this));
        context=this;
        init();
    }

    private void init(){
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rel_add:
                        int hasPermission = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ApplyCompletionActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE);
                        } else {
                            chooseFile();
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        rel_add.setOnClickListener(listener);
    }

    /**
     * 选择文件
     */
    private void chooseFile(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try
        {
            // Wrapping the intent in a chooser makes the system list the handling apps each time.
            // The catch shows a toast when no app can handle the intent.
            startActivityForResult(Intent.createChooser(intent, "选择一个文件发送"),  REQUEST_CODE_PICK_FILE);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this,"该手机中没有文件管理器，请先安装一个。",Toast.LENGTH_SHORT).show();
        }

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case REQUEST_CODE_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    // Failures are caught and only logged, so a failed pick leaves the screen
                    // unchanged. This includes a null data intent, which throws on getData, and
                    // errors from resolving the path.
                    try
                    {
                        Uri fileUri = data.getData();
                        String path = PathUtils.getPath(context, fileUri);
                        Toast.makeText(context, path,Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        // String.valueOf turns a null exception message into the text null before
                        // logging.
                        Log.d("filePick",String.valueOf(e.getMessage()));
                    }
                }else{
                    Log.d("filePick","失败");
                }
                break;
        }

        // The superclass still receives every result, including request codes this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Its single View parameter fits a click handler signature; it closes the screen without
     * setting a result.
     */
    public void backFinish(View view){
        finish();
    }
}
