package cn.com.solvovex.moac.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Unbinder;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.di.component.ActivityComponent;
import cn.com.solvovex.moac.di.component.DaggerActivityComponent;
import cn.com.solvovex.moac.di.module.ActivityModule;
import cn.com.solvovex.moac.utils.CommonUtils;

/**
 * Base of the screens' fragments. A fragment calls, in onCreateView:
 * getActivityComponent().inject(this), setUnBinder(ButterKnife.bind(this, view)),
 * mPresenter.onAttach(this) and setUp(view). Messages go through the host activity.
 * <p>
 * lazyLoad runs each time the fragment becomes visible to the user (its user-visible hint, as a
 * ViewPager or TabHub sets it) once its view is made: after onViewCreated, or after
 * super.onCreateView for a fragment that calls it at the end of its own onCreateView.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    /**
     * The host, while attached to a BaseActivity; null otherwise.
     */
    protected BaseActivity mActivity;

    private Unbinder mUnBinder;

    private ProgressDialog mProgressDialog;

    private ActivityComponent mActivityComponent;

    private boolean mViewPrepared;

    private boolean mLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    /**
     * This fragment's own component (built once, for the host activity), so the fragment gets
     * presenters of its own even when its host or a sibling injects the same presenter type. Null
     * while the fragment is not attached to a BaseActivity.
     */
    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null && mActivity != null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(mActivity))
                    .applicationComponent(((MvpApp) mActivity.getApplication()).getComponent())
                    .build();
        }
        return mActivityComponent;
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    protected abstract void setUp(View view);

    /**
     * Loads what the page shows when it becomes visible; see the class comment.
     */
    protected void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mViewPrepared = true;
        tryLazyLoad();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            mLazyLoaded = false;
        }
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (mViewPrepared && getUserVisibleHint() && !mLazyLoaded) {
            mLazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        mViewPrepared = false;
        mLazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        hideLoading();
        if (getContext() != null) {
            mProgressDialog = CommonUtils.showLoadingDialog(getContext());
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    @Override
    public void onError(@StringRes int resId) {
        if (mActivity != null) {
            mActivity.onError(resId);
        }
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showSnackBar(String message) {
        if (mActivity != null) {
            mActivity.showSnackBar(message);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return mActivity != null && mActivity.isNetworkConnected();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }
}
