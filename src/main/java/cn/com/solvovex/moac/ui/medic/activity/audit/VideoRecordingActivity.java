/*
 * Records a single video with a CameraManager into a folder and file name given by the launching
 * intent, and one action button toggles the recording. Stopping hides the record controls and
 * brings up the SendView. Its return area deletes the file and goes back to recording; its select
 * area makes a thumbnail, returns its path as a result and closes the screen. The started flag
 * mirrors whether a recording is running, and the back and finish paths call stopRecordUnSave on
 * any running recording first.
 */
package cn.com.solvovex.moac.ui.medic.activity.audit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.utils.LogUtils;

public class VideoRecordingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "debug_" + VideoRecordingActivity.class.getSimpleName();


    private CameraManager mediaUtils;
    /**
     * True between a start tap and the next stop tap on the action button; onClick flips it after
     * starting or stopping.
     */
    private boolean started = false;

    private ImageView actionIv;
    private TextView btnInfo;
    private SendView send;
    private String fileName;
    private String folderPath;
    private RelativeLayout recordLayout;
    private SurfaceView cameraView;
    private RelativeLayout closeBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);

        actionIv = (ImageView) findViewById(R.id.iv_action);
        btnInfo = (TextView) findViewById(R.id.tv_info);
        send = (SendView) findViewById(R.id.view_send);
        recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
        cameraView = (SurfaceView) findViewById(R.id.main_surface_view);
        closeBtn = (RelativeLayout) findViewById(R.id.btn_close);

        fullScreen();

        Intent intent = getIntent();
        fileName = intent.getStringExtra("fileName");
        String folder = intent.getStringExtra("targetFolder");
        mediaUtils = new CameraManager(this);
        mediaUtils.setRecorderType(CameraManager.TYPE_VIDEO);
        // The path is the external storage root plus /MOAC/ plus the targetFolder extra. A missing
        // extra is concatenated as the text null, and so is a missing fileName in the .mp4 name.
        folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOAC/" + folder;
        mediaUtils.setTargetDir(folderPath);
        mediaUtils.setTargetName(fileName + ".mp4");
        mediaUtils.setSurfaceView(cameraView);

        initViews();

    }

    private void fullScreen() {
        // API 12 to 18 hides the navigation and status bars. From API 19 on, IMMERSIVE_STICKY also
        // lets a swipe show the bars briefly before they hide again. API 11 and lower keep the
        // default window.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.全屏 并隐藏底部虚拟按键
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * All four click targets route to onClick, which dispatches on the view id. The SendView areas
     * keep the ids return_layout and select_layout from their own layout.
     */
    private void initViews() {
        actionIv.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        send.backLayout.setOnClickListener(this);
        send.selectLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startView() {
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The action button grows to 1.5 times its size over 250 ms while recording starts, and
        // stopView shrinks it back from that same 1.5 scale.
        animatorSet.playTogether(ObjectAnimator.ofFloat(actionIv, "scaleX", 1.0f, 1.5f),//x轴放大
                ObjectAnimator.ofFloat(actionIv, "scaleY", 1.0f, 1.5f)//y轴放大
        );
        animatorSet.setDuration(250).start();

        mediaUtils.record();

    }

    private void stopView(boolean isSave) {
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(actionIv, "scaleX", 1.5f, 1.0f),//x轴恢复原大小
                ObjectAnimator.ofFloat(actionIv, "scaleY", 1.5f, 1.0f)//y轴恢复原大小
        );
        animatorSet.setDuration(250).start();
        btnInfo.setText("双击放大");

        // On a save the record controls are hidden and the SendView slides its two areas out, so
        // the user can keep or discard the clip.
        if (isSave) {
            mediaUtils.stopRecordSave();
            recordLayout.setVisibility(View.GONE);
            send.startAnim();
        } else {
            mediaUtils.stopRecordSave();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action:
                // Each tap alternates the state: the icon shows stop while recording and start
                // otherwise. Icon, started and recorder stay in step only through this branch.
                if (started) {
                    actionIv.setImageResource(R.mipmap.icon_start_record);
                    stopView(true);
                    started = false;
                } else {
                    actionIv.setImageResource(R.mipmap.icon_stop);
                    startView();
                    started = true;
                }

                break;
            case R.id.return_layout:
                send.stopAnim();
                recordLayout.setVisibility(View.VISIBLE);
                // Return discards the stopped clip by deleting the target file, then shows the
                // record controls again for another take.
                mediaUtils.deleteTargetFile();
                break;
            case R.id.select_layout:
                // The thumbnail is written beside the video as fileName.jpg in the same folder.
                // Its returned path goes back to the caller under thumbFile.
                String thumb = mediaUtils.getVideoThumb(folderPath + "/" + fileName + ".jpg");
                Intent intent = new Intent();
                intent.putExtra("thumbFile", thumb);
                // The result must be set before finish so that the launching screen receives
                // RESULT_OK and the thumbnail path.
                setResult(RESULT_OK, intent);
                LogUtils.D(TAG, "thumb : " + thumb);
                Toast.makeText(VideoRecordingActivity.this, "文件保存至：" + mediaUtils.getTargetFilePath(), Toast.LENGTH_SHORT).show();
                send.stopAnim();
                recordLayout.setVisibility(View.VISIBLE);

                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first stops a running recording through stopRecordUnSave, then hides the controls
        // and lets the default handling close the screen.
        if (mediaUtils.isRecording()) {
            mediaUtils.stopRecordUnSave();
        }
        recordLayout.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        cameraView.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every finish call passes through here, whether from close, select or back, so a
        // recording that is still running is stopped with stopRecordUnSave first.
        if (mediaUtils.isRecording()) {
            mediaUtils.stopRecordUnSave();
        }
        super.finish();
    }
}
