/*
 * Lets the user check and edit their mobile phone, office phone and e-mail. setUp takes the user
 * from the intent or from MvpApp and shows the locally known name, unit and post at once. loadInfo
 * then asks the server for the maintained record, overwrites those fields and enables save only
 * after a successful load. onSaveClick posts the three edited fields for the user's empno and
 * closes with RESULT_OK on success. Both requests run on the io scheduler, report on the main
 * thread and live in the activity's own CompositeDisposable, which onDestroy disposes.
 */
package cn.com.solvovex.moac.ui.mine.edit.modifyinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.GetMaintainInfoRequest;
import cn.com.solvovex.moac.data.network.model.GetMaintainInfoResponse;
import cn.com.solvovex.moac.data.network.model.MaintainInfoRequest;
import cn.com.solvovex.moac.data.network.model.MaintainInfoResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 基本信息维护 (changxing): asks the server for the user's maintained info (ApiEndPoint.GET_MAITAIN_INFO),
 * shows name, department and post and the phones and e-mail to edit, and submits the edited
 * fields (ApiEndPoint.MAITAIN_INFO) for the user's empno. Opened from MainActivity's "complete
 * your info" dialog and MineCXFragment, both passing the user as extra "user".
 */
public class MaintainInfoActivity extends ValidateTokenActivity {

    private static final String TAG = "MaintainInfoActivity";

    @Inject
    DataManager mDataManager;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_orgn)
    TextView tvOrgn;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.et_mphone)
    EditText etMphone;
    @BindView(R.id.et_officetel)
    EditText etOfficetel;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * The activity owns this disposable itself, with no presenter; every load and save
     * subscription is added here so onDestroy can cancel them together.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set once in setUp; its empno keys both the load request and the save request.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_info);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText("基本信息维护");
        user = (User) getIntent().getSerializableExtra("user");
        // When the extra is missing, the user held by MvpApp is used instead. With neither, the
        // screen closes before any view is filled or any request is sent.
        if (user == null) {
            user = MvpApp.instance.getUser_2();
        }
        if (user == null) {
            finish();
            return;
        }
        tvName.setText(user.getUserName());
        // The unit line uses departName and falls back to dwmc only when departName is null; an
        // empty departName is still shown.
        tvOrgn.setText(user.getDepartName() == null ? user.getDwmc() : user.getDepartName());
        tvPost.setText(user.getPost());
        loadInfo();
    }

    private void loadInfo() {
        showLoading();
        // Save stays disabled until a load succeeds, so the user cannot submit fields the server
        // has not filled in yet.
        tvSave.setEnabled(false);
        mCompositeDisposable.add(mDataManager.getMaintainInfo(new GetMaintainInfoRequest(user.getEmpno()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetMaintainInfoResponse>() {
                    @Override
                    public void accept(@NonNull GetMaintainInfoResponse response) throws Exception {
                        hideLoading();
                        // On "0" the server's values replace the local ones, including the three
                        // editable fields. Any other code leaves save disabled and shows the error
                        // in the status line and through onError.
                        if ("0".equals(response.getErrorCode())) {
                            GetMaintainInfoResponse.MaintainInfo info = response.getData();
                            tvName.setText(info.getEmpname());
                            tvOrgn.setText(info.getOrgname());
                            tvPost.setText(info.getZw());
                            etMphone.setText(info.getMphone());
                            etOfficetel.setText(info.getOfficetel());
                            etEmail.setText(info.getEmail());
                            tvStatus.setText("请核对以上信息，确认无误后提交");
                            tvSave.setEnabled(true);
                        } else {
                            tvStatus.setText(response.getErrorText());
                            onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        hideLoading();
                        // A transport failure only updates the status line; save stays disabled
                        // and no error dialog is shown.
                        tvStatus.setText("获取信息失败");
                    }
                }));
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onSaveClick(View view) {
        showLoading();
        // The fields are sent as typed, without trimming, and empty fields go as empty strings.
        mCompositeDisposable.add(mDataManager.maintainInfo(new MaintainInfoRequest(user.getEmpno(),
                etMphone.getText().toString(), etOfficetel.getText().toString(), etEmail.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaintainInfoResponse>() {
                    @Override
                    public void accept(@NonNull MaintainInfoResponse response) throws Exception {
                        hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            ToastUtils.shortInfoToast(MaintainInfoActivity.this, "保存成功");
                            // RESULT_OK tells the opening screen, through its activity result,
                            // that the info was saved.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        hideLoading();
                        onError("保存失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a load or save still in flight; otherwise a late reply would still run
        // its callback against views of a closed screen.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
