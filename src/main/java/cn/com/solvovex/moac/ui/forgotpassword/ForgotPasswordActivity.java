/*
 * Runs the password recovery flow as a chain of fragments in one container: account entry, then
 * choice of method, then code verification, then password reset. Each fragment reports completion
 * through a listener this activity implements, and the activity swaps in the next step. Each swap
 * is added to the back stack, so back returns one step at a time. The empno received at the first
 * step is kept in a field, saved across recreation, and handed to the reset step. The starting
 * account comes from the intent extra set by start.
 */
package cn.com.solvovex.moac.ui.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.forgotpassword.choseway.ChoseWayFragment;
import cn.com.solvovex.moac.ui.forgotpassword.enteraccount.EnterAccountFragment;
import cn.com.solvovex.moac.ui.forgotpassword.resetpassword.ResetPasswordFragment;
import cn.com.solvovex.moac.ui.forgotpassword.verifycode.VerifyCodeFragment;

/**
 * 忘记密码activity
 */
public class ForgotPasswordActivity extends ValidateTokenActivity implements EnterAccountFragment.OnEnterAccountNextListener, ChoseWayFragment.OnChoseWayNextListener, VerifyCodeFragment.OnVerifyCodeNextListener {

    private static final String TAG = "ForgotPasswordActivity";

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;

    /**
     * empno is the only flow state saved across recreation; account is reread from the intent in
     * every setUp.
     */
    private String account;
    private String empno;
    private EnterAccountFragment enterAccountFragment;
    private ChoseWayFragment choseWayFragment;
    private VerifyCodeFragment verifyCodeFragment;
    private ResetPasswordFragment resetPasswordFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the empno from the first step so a recreated activity can still build the reset
        // step.
        if (savedInstanceState != null) {
            empno = savedInstanceState.getString("empno");
        }

        setContentView(R.layout.activity_forgot_password);

        ButterKnife.bind(this);

        setUp();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("empno", empno);
    }
    @Override
    protected void setUp() {
        account = getIntent().getStringExtra("account");

        tvTitle.setText(R.string.title_forgot_password);

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the previous step into the
        // container, so the first step is added only when the container is empty. Without this
        // check a second account fragment would be added on top.
        if (fragmentManager.findFragmentById(R.id.fl_container) == null) {
            enterAccountFragment = EnterAccountFragment.newInstance(account);
            // Added without a back stack entry, so while only this step is showing the back stack
            // count is zero and back finishes the activity.
            fragmentManager.beginTransaction().add(R.id.fl_container, enterAccountFragment).commit();
        }
    }

    public static void start(Context context, String account) {
        Intent intent = new Intent(context,ForgotPasswordActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so system back follows the same step-by-step rule as the back icon.
        popStack();
    }

    private void popStack(){
        // Example: at the verify step the stack holds two entries, choose way and verify, so back
        // pops to choose way; from the account step it holds none and the activity closes.
        if(fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        popStack();
    }

    /**
     * Taking a String selects this overload over Activity.setTitle(CharSequence), and it writes to
     * the title text view rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    // EnterAccountFragment.OnEnterAccountNextListener
    @Override
    public void enterAccountNext(String account, String empno) {
        // Stored here for onVerifyNext, because the choose-way and verify steps do not carry the
        // empno along.
        this.empno = empno;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Whatever currently fills the container is hidden and replaced, and the transaction is
        // recorded on the back stack so popping restores the previous step.
        transaction.hide(fragmentManager.findFragmentById(R.id.fl_container));
        choseWayFragment = ChoseWayFragment.newInstance(account);
        transaction.replace(R.id.fl_container, choseWayFragment)
                .addToBackStack(null).commit();
    }

    // ChoseWayFragment.OnChoseWayNextListener
    @Override
    public void onChoseWayNext(String account, String email, String mobile) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentById(R.id.fl_container));
        verifyCodeFragment = VerifyCodeFragment.newInstance(account, email, mobile);
        transaction.replace(R.id.fl_container, verifyCodeFragment)
                .addToBackStack(null)
                .commit();
    }

    // VerifyCodeFragment.OnVerifyCodeNextListener
    @Override
    public void onVerifyNext() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentById(R.id.fl_container));
        // Uses the empno stored at the first step or restored in onCreate, not a value from the
        // verify step.
        resetPasswordFragment =ResetPasswordFragment.newInstance(this.empno);
        transaction.replace(R.id.fl_container, resetPasswordFragment)
                .addToBackStack(null)
                .commit();
    }
}
