/*
 * Lets the user view and edit the address stored under the GAU key. setUp fills the text field
 * with the saved value, and the confirm button writes the field's text back and shows a toast.
 */
package cn.com.solvovex.moac.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import javax.inject.Inject;

public class SetIpActivity extends BaseActivity {

    private static final String TAG = "SetIpActivity";
    @BindView(R.id.et_ip)
    EditText etIp;
    @Inject
    DataManager mDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ip);
        // Injection must come before setUp, which reads from mDataManager.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        setUp();
    }

    @Override
    public void setUp() {
        String url = mDataManager.queryCookieUrl("GAU");
        etIp.setText(url);
    }

    @OnClick(R.id.btn_confirm)
    public void setIp(View view) {
        String url = this.etIp.getText().toString();
        Log.e(TAG, "setIp: ->" + url);
        // Saves the text exactly as typed under the same key that setUp reads, so an empty field
        // is stored as an empty string.
        mDataManager.saveCookieUrl("GAU", url);
        Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
    }
}
