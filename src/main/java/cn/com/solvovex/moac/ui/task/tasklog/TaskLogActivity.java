/*
 * Screen for writing a task log: the user picks a time, enters a progress percentage and text, and
 * attaches up to three images from the album or camera. setUp prepares the request with the task
 * number from the intent and wires the views, the progress field clamps input as it is typed, and
 * submitTaskLog validates the fields, fills the AddTaskLogRequest and hands it with the image
 * paths to the presenter. The presenter reports back through onUploadComplete or onUploadError.
 */
package cn.com.solvovex.moac.ui.task.tasklog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.AddTaskLogRequest;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.TimePicker;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import javax.inject.Inject;

public class TaskLogActivity extends ValidateTokenActivity implements TaskLogMvpView {

    @Inject
    TaskLogMvpPresenter<TaskLogMvpView> mPresenter;

    @BindView(R.id.task_log_time)
    TextView mTimeTextView;

    @BindView(R.id.task_log_jd)
    EditText mJDEditView;

    @BindView(R.id.task_log_txt)
    EditText mEditView;

    @BindView(R.id.task_log_img_list_wrapper)
    LinearLayout mImgListWrapper;
    @BindView(R.id.task_log_img_list)
    RecyclerView mImgList;

    /**
     * Built once in setUp and filled by submitTaskLog; the task number is its only field set
     * before submission.
     */
    private AddTaskLogRequest addTaskLogRequest;
    /**
     * Image paths shown by the adapter and sent on upload; the same list object is shared with the
     * adapter, so changes need notifyDataSetChanged.
     */
    private ArrayList<String> mImgListData;
    private TaskLogImgAdapter mImgListAdapter;

    private final int REQUEST_ALBUM = 1;
    private final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_log);
        // Injection must come before onAttach because mPresenter is null until then, and views are
        // bound before setUp, which uses them.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        addTaskLogRequest = new AddTaskLogRequest();
        Intent intent = getIntent();
        // If the intent has no "rwbh" extra the task number stays null, and submitTaskLog then
        // refuses to send.
        String taskId = intent.getStringExtra("rwbh");
        addTaskLogRequest.setRwbh(taskId);


        mEditView.setMovementMethod(new ScrollingMovementMethod());
        mImgListData = new ArrayList<String>();
        mImgListAdapter = new TaskLogImgAdapter(mImgListData);
        mImgList.setAdapter(mImgListAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImgList.setLayoutManager(layoutManager);


        mTimeTextView.setText(DateUtils.getCurDateStr("yyyy.MM.dd HH:mm"));


        mJDEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the progress between 0 and 100: typing "150" replaces the text with "100",
                // and text that fails to parse, such as a lone "-", becomes "0". Each setText runs
                // this watcher again, and the new value is in range, so it stops there.
                if (!s.toString().isEmpty()) {
                    try {
                        float f = Float.valueOf(s.toString());
                        if (f < 0) {
                            mJDEditView.setText("0");
                        }
                        if (f > 100) {
                            mJDEditView.setText("100");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mJDEditView.setText("0");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onUploadComplete() {
        hideLoading();
        ToastUtils.shortSuccessToast(this, "提交成功");
        // RESULT_OK tells the screen that started this one for a result that a log was added.
        this.setResult(RESULT_OK);

        finish();


    }

    @Override
    public void onUploadError(String error) {
        hideLoading();
        ToastUtils.shortErrorToast(this, error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> albumImgData = Album.parseResult(data);
                    for (String temp : albumImgData) {
                        // The album may return up to nine paths, but only three are kept; once the
                        // list holds three, the rest are dropped with a single toast.
                        if (mImgListData.size() >= 3) {
                            ToastUtils.shortInfoToast(getApplication(), "最多只能选三张");
                            break;
                        }
                        // Paths already in the list are skipped, so reselecting an image does not
                        // add it twice.
                        if (!mImgListData.contains(temp)) {
                            mImgListData.add(temp);
                        }
                    }
                    mImgListAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> cameraData = Album.parseResult(data);
                    // Only the first path of the camera result is used; when three images are
                    // already attached the break leaves the switch without adding it.
                    if (mImgListData.size() >= 3) {
                        ToastUtils.shortInfoToast(getApplication(), "最多只能选三张");
                        break;
                    }
                    if (!mImgListData.contains(cameraData.get(0))) {
                        mImgListData.add(cameraData.get(0));
                        mImgListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }


    }


    @OnClick(R.id.task_log_time_wrapper)
    public void selectTaskLogTime() {
        TimePicker
                .create(this)
                .title(getString(R.string.apply_start_date))
                .show(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePick(@NonNull TimePicker.SimpleDate date) {
                        mTimeTextView.setText(date.toString().trim());
                    }
                });
    }

    @OnClick(R.id.task_log_keyboard)
    public void operatekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.task_log_camera_add)
    public void operateCamera() {
        Album.camera(this).start(REQUEST_CAMERA);
    }

    @OnClick(R.id.task_log_image_add)
    public void operateAlbum() {
        // Passes the current images as already checked and turns off the album's own camera entry,
        // since the camera has its own button.
        Album.album(this)
                .title("图库")
                .selectCount(9)
                .columnCount(3)
                .checkedList(mImgListData)
                .camera(false)
                .start(REQUEST_ALBUM);
    }


    @OnClick(R.id.task_log_submit)
    public void submitTaskLog() {
        if (addTaskLogRequest == null || addTaskLogRequest.getRwbh() == null) {
            ToastUtils.shortInfoToast(this, "无法获取身份认证");
            return;
        }

        if (mTimeTextView.getText() == null || TextUtils.isEmpty(mTimeTextView.getText().toString())) {
            ToastUtils.shortInfoToast(this, "请设置时间");
            return;
        }
        // Dots are stripped from the shown time, so text in the form "yyyy.MM.dd HH:mm" is sent as
        // "yyyyMMdd HH:mm". The field is set even if a later check fails; the next submit
        // overwrites it.
        addTaskLogRequest.setSjjd(mTimeTextView.getText().toString().trim().replace(".", ""));

        if (mJDEditView.getText() == null || TextUtils.isEmpty(mJDEditView.getText().toString())) {
            ToastUtils.shortInfoToast(this, "请设置正确的进度");
            return;
        }
        // The percentage is sent as a fraction: "75" becomes 0.75 and is sent as "0.75".
        float f = Float.valueOf(mJDEditView.getText().toString()).floatValue();
        f = f / 100;

        addTaskLogRequest.setRwjd(String.valueOf(f));


        if (mEditView.getText() == null || TextUtils.isEmpty(mEditView.getText().toString())) {
            ToastUtils.shortInfoToast(this, "请输入内容");
            return;
        }
        addTaskLogRequest.setRznr(mEditView.getText().toString().trim());


        // Each failed check returns before this point, so the loading indicator is shown only when
        // a request is really sent; onUploadComplete and onUploadError hide it.
        showLoading();
        mPresenter.uploadTaskLog(getApplicationContext(), addTaskLogRequest, mImgListData);


    }


    @OnClick(R.id.task_log_back)
    public void onBack() {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Detaching before the activity is torn down lets presenter callbacks that check
        // isViewAttached skip the view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
