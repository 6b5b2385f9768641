/*
 * The form's state lives in three fields: jtbh from the intent, ryid (the current user unless
 * others are picked) and the pictures list. The time picker, the people picker, the album and the
 * camera each update that state, the last three through onActivityResult. submit checks the
 * family, time, people and text in that order, stopping at the first gap with a toast, then hands
 * everything to the presenter. The presenter answers through onUploadComplete or onUploadError.
 * onCreate must inject, bind the views and attach the presenter before setUp touches any of them.
 */
package cn.com.solvovex.moac.ui.assist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.task.changxing.choosepeople.ChoosePeopleActivity;
import cn.com.solvovex.moac.ui.task.tasklog.TaskLogImgAdapter;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.TimePicker;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Records one assistance visit to a family: time, assisting people (the current user unless
 * others are picked), text and up to three photos, sent through the presenter (ApiEndPoint.SAVE_BFJL).
 * The family comes in the intent: EXTRA_FAMILY_ID (jtbh) and EXTRA_FAMILY_MASTER (the head of
 * the household's name, shown only).
 */
public class AddAssistHisActivity extends ValidateTokenActivity implements AddAssistHisMvpView {

    public static final String EXTRA_FAMILY_ID = "jtbh";
    public static final String EXTRA_FAMILY_MASTER = "hzxm";

    /**
     * Request codes that tell the album, camera and people picker results apart in
     * onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PERSON = 3;
    /**
     * Caps the photos both in the album picker and when results are merged.
     */
    private static final int MAX_PICTURES = 3;

    @Inject
    AddAssistHisMvpPresenter<AddAssistHisMvpView> mPresenter;

    @BindView(R.id.assist_log_back)
    ImageView assistLogBack;
    @BindView(R.id.assist_log_title)
    TextView assistLogTitle;
    @BindView(R.id.assist_log_submit)
    TextView assistLogSubmit;
    @BindView(R.id.assist_log_time)
    TextView assistLogTime;
    @BindView(R.id.assist_log_time_wrapper)
    LinearLayout assistLogTimeWrapper;
    @BindView(R.id.tv_family_master)
    TextView tvFamilyMaster;
    @BindView(R.id.tv_assist_person)
    TextView tvAssistPerson;
    @BindView(R.id.assist_log_txt)
    EditText assistLogTxt;
    @BindView(R.id.assist_log_img_list)
    RecyclerView assistLogImgList;
    @BindView(R.id.assist_log_img_list_wrapper)
    LinearLayout assistLogImgListWrapper;
    @BindView(R.id.assist_log_keyboard)
    ImageView assistLogKeyboard;
    @BindView(R.id.assist_log_image_add)
    ImageView assistLogImageAdd;
    @BindView(R.id.assist_log_camera_add)
    ImageView assistLogCameraAdd;

    private String jtbh;
    /** Employee numbers of the assisting people, comma separated as the people picker gives them. */
    private String ryid;
    /**
     * Paths of the chosen photos. The adapter is built on this same list, so changes show after
     * notifyDataSetChanged.
     */
    private final ArrayList<String> pictures = new ArrayList<>();
    private TaskLogImgAdapter picturesAdapter;

    public static Intent getStartIntent(Context context, String jtbh, String familyMaster) {
        Intent intent = new Intent(context, AddAssistHisActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, jtbh);
        intent.putExtra(EXTRA_FAMILY_MASTER, familyMaster);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_assist_his);
        getActivityComponent().inject(this);
        // Binding comes before setUp, which writes into the bound views.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling back into a dying view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        jtbh = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        tvFamilyMaster.setText(getIntent().getStringExtra(EXTRA_FAMILY_MASTER));

        // Without a user, ryid stays null and submit asks for an assisting person.
        User user = MvpApp.instance.getUser_2();
        if (user != null) {
            ryid = user.getEmpno();
            tvAssistPerson.setText(user.getUserName());
        }

        // Same pattern that submit strips the dots from before sending.
        assistLogTime.setText(DateUtils.getCurDateStr("yyyy.MM.dd HH:mm"));

        picturesAdapter = new TaskLogImgAdapter(pictures);
        assistLogImgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        assistLogImgList.setAdapter(picturesAdapter);
    }

    @OnClick(R.id.assist_log_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.assist_log_time_wrapper)
    public void selectAssistTime() {
        TimePicker.create(this)
                .title("帮扶时间")
                .show(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePick(@NonNull TimePicker.SimpleDate date) {
                        // The picked date's own text replaces the shown time, and submit later
                        // reads this text back.
                        assistLogTime.setText(date.toString().trim());
                    }
                });
    }

    @OnClick(R.id.ll_assist_person)
    public void selectAssistPersion() {
        startActivityForResult(ChoosePeopleActivity.getStartIntent(this), REQUEST_PERSON);
    }

    @OnClick(R.id.assist_log_keyboard)
    public void operatekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Shows the soft keyboard if hidden, hides it if shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.assist_log_image_add)
    public void operateAlbum() {
        // Passing pictures as the checked list makes the album open with the current photos
        // already ticked.
        Album.album(this)
                .title("图库")
                .selectCount(MAX_PICTURES)
                .columnCount(3)
                .checkedList(pictures)
                .camera(false)
                .start(REQUEST_ALBUM);
    }

    @OnClick(R.id.assist_log_camera_add)
    public void operateCamera() {
        Album.camera(this).start(REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
            case REQUEST_CAMERA:
                // The album and the camera return paths in the same form, so both are merged into
                // pictures the same way.
                ArrayList<String> picked = Album.parseResult(data);
                if (picked == null) {
                    break;
                }
                for (String path : picked) {
                    // The merge stops at the cap. With two photos held and two new paths, the
                    // first new path makes three, and the second triggers the toast and ends the
                    // loop.
                    if (pictures.size() >= MAX_PICTURES) {
                        ToastUtils.shortInfoToast(getApplication(), "最多只能选三张");
                        break;
                    }
                    // Paths already held are skipped, so photos the album returns as still ticked
                    // are not added twice.
                    if (!pictures.contains(path)) {
                        pictures.add(path);
                    }
                }
                picturesAdapter.notifyDataSetChanged();
                break;
            case REQUEST_PERSON:
                // The picker's comma-separated employee numbers replace the default person. An
                // empty result keeps the previous choice.
                String empnos = data.getStringExtra("empnos");
                if (!TextUtils.isEmpty(empnos)) {
                    ryid = empnos;
                    tvAssistPerson.setText(data.getStringExtra("names"));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.assist_log_submit)
    public void submit() {
        // Only the photos are optional: an empty photo list is sent as it is.
        if (TextUtils.isEmpty(jtbh)) {
            ToastUtils.shortInfoToast(this, "未获取到帮扶家庭");
            return;
        }
        // The time is trimmed so that a blank display counts as unset.
        String time = assistLogTime.getText() == null ? "" : assistLogTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.shortInfoToast(this, "请设置时间");
            return;
        }
        if (TextUtils.isEmpty(ryid)) {
            ToastUtils.shortInfoToast(this, "请选择帮扶人");
            return;
        }
        // Text made only of whitespace counts as empty.
        String text = assistLogTxt.getText() == null ? "" : assistLogTxt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.shortInfoToast(this, "请输入内容");
            return;
        }
        // "yyyy.MM.dd HH:mm" is sent as "yyyyMMdd HH:mm", as task logs send their time.
        mPresenter.saveBfjl(getApplicationContext(), text, jtbh, time.replace(".", ""), ryid, pictures);
    }

    @Override
    public void onUploadComplete() {
        ToastUtils.shortSuccessToast(this, "提交成功");
        // RESULT_OK tells the starting activity that a record was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadError(String error) {
        // The server's message is shown when there is one, otherwise a generic failure text.
        ToastUtils.shortErrorToast(this, TextUtils.isEmpty(error) ? "提交失败" : error);
    }
}
