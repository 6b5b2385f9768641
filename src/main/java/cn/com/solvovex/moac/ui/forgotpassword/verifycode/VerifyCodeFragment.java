/*
 * Runs the verification-code step: setUp reads an account, a contact type and a contact value from
 * the fragment arguments and shows the contact as a hint. Tapping the get-code view starts a
 * 60-second countdown, disables that view and asks the injected presenter to send a code. The
 * presenter hands the code back through sendVerificationCodeSuccess, which stores it. Tapping next
 * compares the typed text with the stored code and, on a match, calls the host activity, which
 * must implement OnVerifyCodeNextListener.
 */
package cn.com.solvovex.moac.ui.forgotpassword.verifycode;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import javax.inject.Inject;

/**
 * 验证码验证界面
 */
public class VerifyCodeFragment extends BaseFragment implements VerifyCodeMvpView {
    private static final String TAG = "VerifyCodeFragment";
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @Inject
    VerifyCodeMvpPresenter<VerifyCodeMvpView> mPresenter;
    private OnVerifyCodeNextListener mListener;

    private String account;
    private String type;
    private String contact;
    private String code;
    /**
     * Stops getCode from restarting the countdown while it runs; only onFinish sets it back to
     * false.
     */
    private boolean counting = false;
    /**
     * Counts down 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left, so l =
     * 42500 shows 42. It writes to tvGetCode, which is why onDetach cancels it.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvGetCode.setText(getString(R.string.label_send_verification_code)+"(" + l / 1000 + "秒)");
        }

        @Override
        public void onFinish() {
            counting = false;
            tvGetCode.setEnabled(true);
            tvGetCode.setText(R.string.label_send_verification_code);
        }
    };

    /**
     * setUp reads these three keys back, so create the fragment through this method. Without
     * arguments, getArguments() returns null and setUp throws.
     */
    public static VerifyCodeFragment newInstance(String account, String type, String contact) {

        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putString("type", type);
        args.putString("contact", contact);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_code, container, false);
        // Views are bound before setUp writes tvHint, and injection happens before mPresenter is
        // used on the next lines.
        setUnBinder(ButterKnife.bind(this, view));
        getBaseActivity().getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }


    @Override
    protected void setUp(View view) {
        account = getArguments().getString("account");
        type = getArguments().getString("type");
        contact = getArguments().getString("contact");
        // A cellphone contact that matches the pattern keeps its first three characters and
        // indexes 7 to 10, so 13812345678 becomes 138****5678. A non-matching phone leaves the
        // hint as the layout set it, and any other type shows the contact unchanged.
        if ("cellphone".equals(type)) {
            String regex = "0?(13|14|15|17|18|19)[0-9]{9}";
            if (RegexUtils.matchString(contact, regex)) {
                String start = contact.substring(0, 3);
                String end = contact.substring(7, 11);
                String hint = "您绑定的手机号为：" + start + "****" + end;
                tvHint.setText(hint);
            }
        } else {
            tvHint.setText("" + contact);
        }
    }

    /**
     * Runs three checks in order: no code received yet, empty input, then a mismatch. Each failure
     * shows a toast and stops. Nothing happens once onDetach has cleared the listener.
     */
    @OnClick(R.id.tv_next)
    public void onNext(View view) {
        if (mListener != null) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.shortErrorToast(getBaseActivity(), R.string.hint_code_send_fail);
                return;
            }
            String codeInput = etVerificationCode.getText().toString();
            if (TextUtils.isEmpty(codeInput)) {
                ToastUtils.shortErrorToast(getBaseActivity(), R.string.hint_code_enter_empty);
                return;
            }
            if (!codeInput.equals(code)) {
                ToastUtils.shortErrorToast(getBaseActivity(), R.string.hint_code_enter_wrong);
                return;
            }
            mListener.onVerifyNext();
        }
    }

    /**
     * Attaching to a host that does not implement OnVerifyCodeNextListener throws at once instead
     * of failing later in onNext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnVerifyCodeNextListener) {
            mListener = (OnVerifyCodeNextListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Cancelling the timer here stops further ticks and onFinish from writing to views of a
     * detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mPresenter.onDetach();
        downTimer.cancel();
    }

    /**
     * cancel before start resets any leftover run. The view stays disabled until onFinish, and a
     * code received earlier stays stored until the presenter delivers a new one.
     */
    @OnClick(R.id.tv_get_code)
    public void getCode(View view) {
        if (counting) {
            return;
        }
        downTimer.cancel();
        downTimer.start();
        counting = true;
        tvGetCode.setEnabled(false);
        mPresenter.sendVerificationCode(account, type);
    }

    /**
     * Called by the presenter once the send succeeds; onNext compares input against this value.
     */
    @Override
    public void sendVerificationCodeSuccess(String code) {
        this.code = code;
    }

    public interface OnVerifyCodeNextListener {
        void onVerifyNext();
    }
}
