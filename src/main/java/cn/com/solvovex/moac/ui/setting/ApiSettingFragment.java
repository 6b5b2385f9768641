/*
 * Shows a centred dialog with four text boxes for service base addresses, prefilled from stored
 * preferences or the current ApiEndPoint values. Confirm trims and checks the four entries in
 * order and stops with a toast at the first empty one. Otherwise it stores all four through
 * ApiSetting, overwrites the ApiEndPoint base fields, tells the optional listener and closes.
 * Recover only notifies the listener and closes, leaving stored and static values untouched. The
 * boxes are bound in onCreateView before initView fills them, so initView cannot run earlier.
 */
package cn.com.solvovex.moac.ui.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiSetting;
import cn.com.solvovex.moac.utils.SpUtil;
import cn.com.solvovex.moac.utils.ToastUtils;

/**
 * Dialog for editing the four service addresses. Values are saved to preferences (ApiSetting) and
 * also written into the static ApiEndPoint base fields; the endpoint strings follow at the next start.
 */
public class ApiSettingFragment extends DialogFragment {
    @BindView(R.id.et_MOAS_URL)
    EditText etMOASURL;
    @BindView(R.id.et_BASE_URL)
    EditText etBASEURL;
    @BindView(R.id.et_WEBSOCKET_URL)
    EditText etWEBSOCKETURL;
    @BindView(R.id.et_WEEX_URL)
    EditText etWEEXURL;

    /**
     * Optional and read only when a button is clicked, so it may be set after the dialog is shown;
     * when null, both buttons just close the dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Attaches an empty argument bundle; everything the dialog shows is read in initView from
     * preferences and ApiEndPoint.
     */
    public static ApiSettingFragment newInstance() {
        Bundle args = new Bundle();
        ApiSettingFragment fragment = new ApiSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        //此处可设置宽度和高度等属性
        Window window = getDialog().getWindow();
        // Touches outside the window do not close it; the two buttons close it through dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Runs on every start, once the dialog window exists; for example, a screen 1080 px wide
        // gives a window 972 px wide.
        int width = (int) (d.widthPixels * 0.9);
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        window.setAttributes(lp);
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_api_setting, container, false);
        // Binding must come before initView, which writes into the bound EditText fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Each lookup passes the current ApiEndPoint value as the key; a non-empty result is
        // shown, otherwise the ApiEndPoint value itself is shown.
        String moas_url = SpUtil.getString(getContext(), ApiEndPoint.BASE_MOAS_URL);
        String base_url = SpUtil.getString(getContext(), ApiEndPoint.BASE_URL);
        String websocket_url = SpUtil.getString(getContext(), ApiEndPoint.WS_BASE_URL);
        String weex_url = SpUtil.getString(getContext(), ApiEndPoint.WEEX_BASE_URL);
        if (TextUtils.isEmpty(moas_url))
            etMOASURL.setText(ApiEndPoint.BASE_MOAS_URL);
        else
            etMOASURL.setText(moas_url);

        if (TextUtils.isEmpty(base_url))
            etBASEURL.setText(ApiEndPoint.BASE_URL);
        else
            etBASEURL.setText(base_url);

        if (TextUtils.isEmpty(websocket_url))
            etWEBSOCKETURL.setText(ApiEndPoint.WS_BASE_URL);
        else
            etWEBSOCKETURL.setText(websocket_url);

        if (TextUtils.isEmpty(weex_url))
            etWEEXURL.setText(ApiEndPoint.WEEX_BASE_URL);
        else
            etWEEXURL.setText(weex_url);
    }

    @OnClick({R.id.btn_recover, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recover:
                // Recover leaves the preferences and ApiEndPoint as they are; any restoring is
                // left to the listener.
                if (listener != null)
                    listener.onRecoverClick();
                dismiss();
                break;
            case R.id.btn_confirm:
                // Trimmed, so an entry of only spaces counts as empty and is rejected below.
                String moas_url = etMOASURL.getText().toString().trim();
                String base_url = etBASEURL.getText().toString().trim();
                String websocket_url = etWEBSOCKETURL.getText().toString().trim();
                String weex_url = etWEEXURL.getText().toString().trim();
                // Checked in screen order; the first empty entry shows its toast and returns
                // without saving anything or closing the dialog.
                if (TextUtils.isEmpty(moas_url)) {
                    ToastUtils.showToast(getContext(), "请输入MOAS_URL");
                    return;
                }
                if (TextUtils.isEmpty(base_url)) {
                    ToastUtils.showToast(getContext(), "请输入BASE_URL");
                    return;
                }
                if (TextUtils.isEmpty(websocket_url)) {
                    ToastUtils.showToast(getContext(), "请输入WEBSOCKET_URL");
                    return;
                }
                if (TextUtils.isEmpty(weex_url)) {
                    ToastUtils.showToast(getContext(), "请输入WEEX_URL");
                    return;
                }
                // Saved under the keys ApiEndPoint reads when it is initialised (ApiSetting); the
                // endpoint strings built from them change only in a new process.
                ApiSetting.put(getContext(), ApiSetting.MOAS_URL, moas_url);
                ApiSetting.put(getContext(), ApiSetting.BASE_URL, base_url);
                ApiSetting.put(getContext(), ApiSetting.WEBSOCKET_URL, websocket_url);
                ApiSetting.put(getContext(), ApiSetting.WEEX_URL, weex_url);

                // Updates the static base fields in this process straight away, so code that reads
                // them after this point sees the new addresses.
                ApiEndPoint.BASE_MOAS_URL = moas_url;
                ApiEndPoint.BASE_URL = base_url;
                ApiEndPoint.WS_BASE_URL = websocket_url;
                ApiEndPoint.WEEX_BASE_URL = weex_url;

                // Called after both the store and the static update, and before dismiss.
                if (listener != null)
                    listener.onConfirmClick();
                dismiss();
                break;
        }
    }

    /**
     * Callbacks fired from onViewClicked, each just before the dialog dismisses itself.
     */
    public interface Listener {
        void onRecoverClick();

        void onConfirmClick();
    }
}
