/*
 * Lets the current user change their password. submit first runs checkbeforeSubmit and stops at
 * the first failed check. It then hashes the old and new passwords and sends them through the
 * presenter's DataManager on an io thread. The reply is handled on the main thread, and on success
 * the new hash is stored in the cached user. The new-password rule depends on Flavor.sdtsw, and
 * setUp shows hints that match that rule.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.Md5Utils;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

public class PwdChangeActivity extends ValidateTokenActivity implements PwdChangeMvpView {
    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    @Inject
    PwdChangePresenter<PwdChangeMvpView> mPresenter;

    String oldPwd;
    String newPwd;
    String confirmPassword;

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        if (!checkbeforeSubmit()) return;
        // Each password becomes md5(getEmpno() + md5(md5(text))). The text is hashed twice,
        // prefixed with the current user's getEmpno() value, and the result is hashed once more
        // below.
        String oldPawd = MvpApp.instance.getUser_2().getEmpno() + Md5Utils.getMd5(Md5Utils.getMd5(et_oldpwd.getText().toString()));
        String newmd5pwd;
        String oldmd5pwd = Md5Utils.getMd5(oldPawd);
        String md5pwd1 = MvpApp.instance.getUser_2().getEmpno() + Md5Utils.getMd5(Md5Utils.getMd5(et_new_password.getText().toString()));
        newmd5pwd = Md5Utils.getMd5(md5pwd1);
        PwdRequest request = new PwdRequest();
        request.setNewpassword(newmd5pwd);
        request.setOldpassword(oldmd5pwd);
        // Both consumers hide the loading indicator first, so it is cleared whether the request
        // succeeds or fails.
        showLoading();
        mPresenter.getCompositeDisposable().add(mPresenter.getDataManager().changePwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PwdResponse>() {
                    @Override
                    public void accept(PwdResponse response) throws Exception {
                        hideLoading();
                        // hideLoading runs before this check, so the indicator is dismissed even
                        // if the view has detached; the remaining steps are skipped in that case.
                        if (!mPresenter.isViewAttached()) return;
                        // Only an errorCode of "1" counts as success; any other value shows the
                        // response's errorText.
                        if ("1".equals(response.getErrorCode())) {
                            Toast.makeText(MvpApp.getContext(), "密码修改成功", Toast.LENGTH_SHORT).show();
                            // The cached user stores newmd5pwd, which is the same hash that was
                            // sent, not the typed text.
                            User user = MvpApp.instance.getUser_2();
                            user.setPassword(newmd5pwd);
                            MvpApp.instance.setUser(user);
                            finish();

                        } else {
                            ToastUtils.shortErrorToast(PwdChangeActivity.this,response.getErrorText());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        hideLoading();
                        // Timeouts and unreachable-host errors get a fixed retry message. Any
                        // other error shows its own getMessage(), which can be null.
                        if ((throwable instanceof SocketTimeoutException) ||
                                (throwable instanceof NoRouteToHostException)){
                            ToastUtils.shortErrorToast(PwdChangeActivity.this,"请求超时，请重试");
                        }else {
                            ToastUtils.shortErrorToast(PwdChangeActivity.this,throwable.getMessage());
                        }
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Checks in this order: old password present, new password present, new password meets the
     * flavor rule, new differs from old, confirmation present, confirmation equals new. Each
     * failure shows a message and returns false. The old-versus-new comparison uses the raw text,
     * before hashing.
     */
    boolean checkbeforeSubmit() {
        if (et_oldpwd.length() == 0) {
            Toast.makeText(this, "请填写旧密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_new_password.length() == 0) {
            Toast.makeText(this, "请填写新密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        oldPwd = et_oldpwd.getText().toString();
        newPwd = et_new_password.getText().toString();

        if (Flavor.sdtsw.match()) {
            if (!isLetterDigit(newPwd)) {
                Toast.makeText(this,"新密码长度为6位至16位,且必须同时含有字母、数字和特殊字符",Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (!RegexUtils.matchString(newPwd,"^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")){
            Toast.makeText(this, R.string.hint_password_content_limit, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (newPwd.equals(oldPwd)){
            Toast.makeText(this,"新密码与旧密码不应相同",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (et_confirm_password.length() == 0) {
            Toast.makeText(this, "请再次填写新密码以确认", Toast.LENGTH_SHORT).show();
            return false;
        }

        confirmPassword = et_confirm_password.getText().toString();
        if (!newPwd.equals(confirmPassword)){
            Toast.makeText(this,"新密码两次输入不一致，请核实后重新输入",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void setUp() {
        if (Flavor.sdtsw.match()){
            et_new_password.setHint("由6-16位数字、字母和特殊字符同时组成");
        }else {
            et_new_password.setHint("由6-16位数字、字母同时组成");
            et_confirm_password.setHint("由6-16位数字、字母同时组成");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_change);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    void touchCompositeDisposable() {
        mPresenter.getCompositeDisposable();
    }

    /**
     * The loop requires some digit and some letter. The regex then requires an ASCII letter, a
     * digit, and one listed special character. Because matches must cover the whole string, the
     * length must be 6 to 16. For example, "abc123!" passes, "abc1234" fails with no special
     * character, and "ab1!" is too short.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[~!@#$%^&*()_+`\\-={}:\";\"'<>,.\\/]).{6,16}";
        return isDigit && isLetter && str.matches(regex);
    }
}
