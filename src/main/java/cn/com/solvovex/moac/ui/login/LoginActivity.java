/*
 * Login screen that collects the account and password and hands them to the injected presenter,
 * which checks them, calls the server and then calls back openMainActivity or
 * openChangeInfoActivity. onCreate has to inject before attaching the presenter, and attach before
 * setUp wires the buttons, because both click handlers call mPresenter. The presenter is detached
 * in onDestroy, and LoginPresenter's callbacks check isViewAttached, so a late server answer does
 * not touch a destroyed screen.
 */
package cn.com.solvovex.moac.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.forgotpassword.ForgotPasswordActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;

import javax.inject.Inject;

/**
 * Account and password login. Opened by the splash when there is no valid session, after
 * logout, after the personal info confirmation and when the session expires.
 */
public class LoginActivity extends BaseActivity implements LoginMvpView {

    /**
     * Filled by getActivityComponent().inject in onCreate; it is null before that call.
     */
    @Inject
    LoginMvpPresenter<LoginMvpView> mPresenter;

    private EditText etAccount;

    private EditText etPassword;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must come before onAttach and setUp, which both use mPresenter; run later, they would
        // hit a null field.
        getActivityComponent().inject(this);

        mPresenter.onAttach(LoginActivity.this);
        setUp();
    }

    @Override
    protected void setUp() {
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts go over raw: the presenter trims the account and rejects a blank one,
                // while the password is sent exactly as typed, spaces included.
                mPresenter.onServerLoginClick(etAccount.getText().toString(),
                        etPassword.getText().toString());
            }
        });
        findViewById(R.id.tv_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fills the reset screen with whatever account is typed, trimmed; it may be an
                // empty string.
                ForgotPasswordActivity.start(LoginActivity.this, etAccount.getText().toString().trim());
            }
        });
    }

    @Override
    public void openMainActivity() {
        // changxing: Main asks the user to complete the personal info when this user's needxgxx is "1".
        startActivity(MainActivity.getStartIntent(this).putExtra("user", MvpApp.instance.getUser_2()));
        // Finishing keeps the login screen off the back stack, so Back from main does not return
        // here.
        finish();
    }

    @Override
    public void openChangeInfoActivity() {
        startActivity(new Intent(this, ChangeInfoActivity.class));
        // Finished for the same reason as after opening main.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the view reference is dropped while the activity is
        // still valid.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
