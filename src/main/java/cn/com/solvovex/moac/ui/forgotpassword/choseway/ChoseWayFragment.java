/*
 * Looks up the account passed to newInstance, shows which of its phone and e-mail can receive a
 * code, and reports the tapped choice to the host activity. onCreateView binds the views, injects
 * dependencies and then calls setUp. setUp runs the qAccountInfo lookup on the io scheduler and
 * renders the reply on the main thread through showWays. The host must implement
 * OnChoseWayNextListener: onAttach enforces this, and onDetach drops the listener and clears
 * pending requests.
 */
package cn.com.solvovex.moac.ui.forgotpassword.choseway;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetAccountInfoResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.utils.RegexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 选择验证方式界面：查询账号绑定的手机号和邮箱（qAccountInfo），选中的方式交给activity
 */
public class ChoseWayFragment extends BaseFragment {
    private static final String TAG = "ChoseWayFragment";
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @Inject
    DataManager mDataManager;
    @Inject
    CompositeDisposable mCompositeDisposable;
    private OnChoseWayNextListener mListener;

    /**
     * mobile and email hold the full, unmasked values from the lookup, and the click handlers pass
     * these on. They stay null until a lookup succeeds, so taps before then do nothing.
     */
    private String account;
    private String mobile;
    private String email;

    public static ChoseWayFragment newInstance(String account) {

        ChoseWayFragment fragment = new ChoseWayFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chose_way, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        // Injection must come before setUp, which uses mDataManager and mCompositeDisposable.
        getBaseActivity().getActivityComponent().inject(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        // The account comes from the arguments that newInstance sets.
        account = getArguments().getString("account");
        showLoading();
        // The subscription goes into mCompositeDisposable so onDetach can cancel a lookup that is
        // still running.
        mCompositeDisposable.add(mDataManager.qAccountInfo(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetAccountInfoResponse>() {
                    @Override
                    public void accept(GetAccountInfoResponse response) throws Exception {
                        hideLoading();
                        // Success needs error code "0" and non-null data. Any other reply shows
                        // the server's error text, or the not-found hint when that text is empty.
                        if (!"0".equals(response.getErrorCode()) || response.getData() == null) {
                            onError(TextUtils.isEmpty(response.getErrorText())
                                    ? getString(R.string.hint_account_not_found) : response.getErrorText());
                            return;
                        }
                        showWays(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        onError(throwable.getLocalizedMessage());
                    }
                }));
    }

    private void showWays(GetAccountInfoResponse.AccountInfo info) {
        // The reply can arrive after the bindings were cleared, which leaves tvPhone null. In that
        // case nothing is rendered.
        if (tvPhone == null) {
            return;
        }
        mobile = info.getMphone();
        email = info.getEmail();
        if (!TextUtils.isEmpty(mobile)) {
            String shown = mobile;
            // A number that matches REGEX_CELLPHONE and has at least 11 characters shows its first
            // three characters and characters 8 to 11. For example, 13812345678 becomes
            // 138****5678. Any other value is shown unmasked.
            if (RegexUtils.matchString(mobile, RegexUtils.REGEX_CELLPHONE) && mobile.length() >= 11) {
                shown = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            }
            tvPhone.setText(getString(R.string.label_way_cellphone, shown));
            tvPhone.setVisibility(View.VISIBLE);
        } else {
            tvPhone.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(getString(R.string.label_way_email, email));
            tvEmail.setVisibility(View.VISIBLE);
        } else {
            tvEmail.setVisibility(View.GONE);
        }
        // With neither contact, both rows are hidden and the hint says there is no way to receive
        // a code.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
            tvHint.setText(R.string.hint_no_way_to_receive);
        } else {
            tvHint.setText(R.string.hint_chose_way);
        }
    }

    @OnClick(R.id.tv_phone)
    public void choseCellphone(View view) {
        // Taps are ignored when no host is attached or no number was loaded. The listener gets the
        // full number, not the masked text.
        if (mListener != null && !TextUtils.isEmpty(mobile)) {
            mListener.onChoseWayNext(account, "cellphone", mobile);
        }
    }

    @OnClick(R.id.tv_email)
    public void choseEmail(View view) {
        if (mListener != null && !TextUtils.isEmpty(email)) {
            mListener.onChoseWayNext(account, "email", email);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof OnChoseWayNextListener) {
            mListener = (OnChoseWayNextListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChoseWayNextListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // clear() disposes pending lookups so their callbacks cannot run on a detached fragment,
        // and the container stays usable afterwards. The null check covers a detach that happens
        // before injection in onCreateView.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public interface OnChoseWayNextListener {
        /**
         * type is the way the code is sent ("cellphone" or "email"), contact the number or address
         * it goes to; the activity hands both on to VerifyCodeFragment.newInstance(account, type, contact).
         */
        void onChoseWayNext(String account, String type, String contact);
    }
}
