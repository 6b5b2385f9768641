/*
 * Takes a login name, checks it with qAccountInfo and, when the account exists and has an empno,
 * hands the account and empno to the host activity through OnEnterAccountNextListener. An account
 * passed to newInstance prefills the input. onCreateView binds the views, injects dependencies and
 * calls setUp, in that order. The lookup runs on the io scheduler and its reply is handled on the
 * main thread. onAttach requires the host to implement the listener; onDetach drops it and clears
 * pending requests.
 */
package cn.com.solvovex.moac.ui.forgotpassword.enteraccount;

import android.content.Context;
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
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetAccountInfoResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 输入账号界面：按登录名查询账号（qAccountInfo），账号存在时把账号和工号交给activity
 */
public class EnterAccountFragment extends BaseFragment {
    private static final String TAG = "EnterAccountFragment";
    @BindView(R.id.et_account)
    EditText etAccount;
    @Inject
    DataManager mDataManager;
    @Inject
    CompositeDisposable mCompositeDisposable;
    private OnEnterAccountNextListener mListener;

    public static EnterAccountFragment newInstance(String account) {

        EnterAccountFragment fragment = new EnterAccountFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_account, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        getBaseActivity().getActivityComponent().inject(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        String account = getArguments().getString("account");
        // A null or empty argument leaves the field blank. Otherwise the cursor is placed after
        // the prefilled text.
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
            etAccount.setSelection(account.length());
        }
    }

    @OnClick(R.id.tv_next)
    public void onNext(View view) {
        // With no attached host there is nobody to receive the result, so no request is sent.
        if (mListener == null) {
            return;
        }
        // The input is trimmed, so "  alice " looks up "alice", and the trimmed value is what the
        // listener later receives.
        final String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.shortErrorToast(getBaseActivity(), R.string.hint_forgot_enter_account);
            return;
        }
        showLoading();
        mCompositeDisposable.add(mDataManager.qAccountInfo(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetAccountInfoResponse>() {
                    @Override
                    public void accept(GetAccountInfoResponse response) throws Exception {
                        hideLoading();
                        // Checked again because the fragment may have been detached while the
                        // lookup ran.
                        if (mListener == null) {
                            return;
                        }
                        // Any code other than "0" is a failure. The server's text is shown, or the
                        // not-found hint when that text is empty.
                        if (!"0".equals(response.getErrorCode())) {
                            onError(TextUtils.isEmpty(response.getErrorText())
                                    ? getString(R.string.hint_account_not_found) : response.getErrorText());
                            return;
                        }
                        GetAccountInfoResponse.AccountInfo info = response.getData();
                        // A reply with code "0" still fails without data or without an empno, so
                        // the listener is only called with a non-empty empno.
                        if (info == null || TextUtils.isEmpty(info.getEmpno())) {
                            onError(R.string.hint_account_not_found);
                            return;
                        }
                        mListener.enterAccountNext(account, info.getEmpno());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Network or parsing failures show the throwable's localized message.
                        onError(throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEnterAccountNextListener) {
            mListener = (OnEnterAccountNextListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEnterAccountNextListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Disposing pending lookups keeps their callbacks from running after the host is gone. The
        // null check covers a detach that happens before injection.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public interface OnEnterAccountNextListener {
        void enterAccountNext(String account, String empno);
    }
}
