/*
 * Sets a new password for the empno passed to newInstance. onConfirm checks, in this order, the
 * length, the match with the confirmation and a flavor-dependent pattern, and shows only the first
 * failure. If all pass, it sends the request on the io scheduler and handles the reply on the main
 * thread. Pending requests live in mCompositeDisposable and are cleared in onDetach.
 */
package cn.com.solvovex.moac.ui.forgotpassword.resetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.ModifyPasswordRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.utils.Md5Utils;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 重置密码界面：新密码以 md5(md5(明文)) 经 mPassword 提交，成功后关闭忘记密码界面回到登录
 */
public class ResetPasswordFragment extends BaseFragment {
    private static final String TAG = "ResetPasswordFragment";
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @Inject
    DataManager mDataManager;
    @Inject
    CompositeDisposable mCompositeDisposable;

    private String empno;

    public static ResetPasswordFragment newInstance(String empno) {

        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putString("empno", empno);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        getBaseActivity().getActivityComponent().inject(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        // empno is read once here and sent unchanged with the request.
        empno = getArguments().getString("empno");
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm(View view) {
        String newPassword = etNewPassword.getText().toString().trim();
        // Length is measured after trimming, so "  abc123  " counts as 6. Both bounds are
        // inclusive: 6 and 16 characters pass, 5 and 17 fail.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            onError(R.string.hint_password_length_limit);
            return;
        }
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        // The confirmation is trimmed too, so entries that differ only in surrounding spaces count
        // as matching.
        if (!newPassword.equals(confirmPassword)) {
            onError(R.string.hint_password_double_check);
            return;
        }
        //与修改密码相同的规则
        if (Flavor.sdtsw.match()) {
            // Builds for which Flavor.sdtsw matches check REGEX_PASSWORD_TSW and show a fixed
            // message. All other builds check REGEX_PASSWORD.
            if (!RegexUtils.matchString(newPassword, RegexUtils.REGEX_PASSWORD_TSW)) {
                onError("密码必须同时包含字母、数字和字符");
                return;
            }
        } else if (!RegexUtils.matchString(newPassword, RegexUtils.REGEX_PASSWORD)) {
            onError(R.string.hint_password_content_limit);
            return;
        }

        // The trimmed text is hashed, and that hash is hashed again. The request carries this
        // double hash, not the typed text.
        String md5 = Md5Utils.getMd5(Md5Utils.getMd5(newPassword));
        showLoading();
        mCompositeDisposable.add(mDataManager.modifyPassword(new ModifyPasswordRequest(md5, null, empno))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        hideLoading();
                        // The reply can arrive after the fragment has left its activity, in which
                        // case there is nothing to toast or finish.
                        if (getBaseActivity() == null) {
                            return;
                        }
                        if ("0".equals(response.getErrorCode())) {
                            ToastUtils.shortSuccessToast(getBaseActivity(), R.string.hint_reset_password_success);
                            // Finishing the host activity ends the whole screen, not just this
                            // fragment.
                            getBaseActivity().finish();
                        } else {
                            // Any code other than "0" shows the server's error text.
                            onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        onError(throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing a pending request keeps its callback from running after detach. The null check
        // covers a detach that happens before injection.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
