/*
 * A bottom popup that collects comment text and two switch states and reports them through
 * OnConfirmListener. The base class inflates getImplLayoutId's layout before onCreate looks up the
 * input and switches. Cancel only dismisses. Confirm trims the text and shows a toast if it is
 * empty. Otherwise it passes the text and both switch states to the listener and then dismisses.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditTextBottomPopup extends BottomPopupView {
    /**
     * Stays null when the one-argument constructor is used.
     */
    private OnConfirmListener listener;
    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    public CustomEditTextBottomPopup(@NonNull Context context, OnConfirmListener listener){
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etInput = findViewById(R.id.et_input);
        Switch cb_kj = findViewById(R.id.cb_kj);
        Switch cb_kg = findViewById(R.id.cb_kg);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etInput.getText().toString().trim();
                // Input of only spaces trims to an empty string, so the toast shows and the popup
                // stays open.
                if(TextUtils.isEmpty(s)){
                    ToastUtils.showToast(getContext(),"请输入评论内容");
                }else{
                    // With no listener, confirming non-empty text does nothing and the popup does
                    // not dismiss.
                    if(listener != null){
                        listener.onConfirmClick(s,cb_kj.isChecked(),cb_kg.isChecked());
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_comment;
    }

    public interface OnConfirmListener{
        /**
         * isOpen receives the cb_kj switch state and isKG receives the cb_kg switch state.
         */
        void onConfirmClick(String content,boolean isOpen,boolean isKG);
    }
}
