/*
 * Connects ApiSettingFragment to its inflated layout. The constructor stores the four EditText
 * views in the fragment's fields and hooks both buttons to onViewClicked through debouncing
 * listeners. unbind undoes this and may be called only once.
 */
package cn.com.solvovex.moac.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ApiSettingFragment_ViewBinding implements Unbinder {
    private ApiSettingFragment target;

    /**
     * Holds the confirm button, kept so unbind can remove its listener; the next field holds the
     * recover button for the same purpose.
     */
    private View view2131296407;
    private View view2131296442;

    @UiThread
    public ApiSettingFragment_ViewBinding(final ApiSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view is not an EditText;
        // the quoted text names the field in that error.
        target.etMOASURL = Utils.findRequiredViewAsType(source, R.id.et_MOAS_URL, "field 'etMOASURL'", EditText.class);
        target.etBASEURL = Utils.findRequiredViewAsType(source, R.id.et_BASE_URL, "field 'etBASEURL'", EditText.class);
        target.etWEBSOCKETURL = Utils.findRequiredViewAsType(source, R.id.et_WEBSOCKET_URL, "field 'etWEBSOCKETURL'", EditText.class);
        target.etWEEXURL = Utils.findRequiredViewAsType(source, R.id.et_WEEX_URL, "field 'etWEEXURL'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_recover, "method 'onViewClicked'");
        view2131296442 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on confirm runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApiSettingFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMOASURL = null;
        target.etBASEURL = null;
        target.etWEBSOCKETURL = null;
        target.etWEEXURL = null;

        // Removing the listeners drops the views' references to the listeners that hold target.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
    }
}
