/*
 * Lets the user rename a group chat. The screen is filled from the "name" and "roomId" intent
 * extras. A tap on the confirm text checks the trimmed input and sends a ModifyNameApi request. On
 * error code "0" it updates the local message records, posts a ModifyInfoEvent on EventBus and
 * closes. A failed check or a server error only shows a toast or an alert, and leaves the screen
 * open for another try.
 */
package cn.com.solvovex.moac.im.ui.activity.groupmodify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.ModifyNameApi;
import cn.com.solvovex.moac.data.network.model.ModifyNameRequest;
import cn.com.solvovex.moac.data.network.model.ModifyNameResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class GroupModifyNameActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_modify_name)
    EditText et_modify_name;
    @BindView(R.id.tv_modify_name)
    TextView tv_modify_name;
    /**
     * Original group name from the intent; the edited text is compared against it so an unchanged
     * name is never sent.
     */
    private String name;
    /**
     * Group id used by both the rename request and the local message update; null if the launching
     * intent omits the extra.
     */
    private String roomId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_modify_name);
        // Binding must follow setContentView so the @BindView fields resolve to views in this
        // layout, because initView reads them immediately.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        roomId = intent.getStringExtra("roomId");
        et_modify_name.setText(name);

        iv_back.setOnClickListener(this);
        tv_modify_name.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_name:
                // Trimmed, so " team " and "team" count as the same name, and input made only of
                // spaces is treated as empty.
                final String modifyName = et_modify_name.getText().toString().trim();
                if (TextUtils.isEmpty(modifyName)) {
                    showToast("请填写群名称");
                    return;
                }
                // The trimmed input is compared with the untrimmed original, so an original name
                // with leading or trailing spaces never matches here.
                if (modifyName.equals(name)) {
                    showToast("您填入的群名称没有发生变化,无法修改");
                    return;
                }
                // modifyName is final so the anonymous request can capture it; param() supplies
                // the body, and the result arrives through onSuccess or onFail.
                new ModifyNameApi() {
                    @Override
                    protected ModifyNameRequest param() {
                        return new ModifyNameRequest(roomId, modifyName);
                    }

                    @Override
                    protected void onSuccess(ModifyNameResponse response) {
                        // A network success is not enough: only error code "0" counts as renamed,
                        // and any other code shows the server's error text.
                        if (response.getErrorCode().equals("0")) {
                            // The local records for this room are rewritten under the current
                            // user's lower-cased employee number, so they match the server before
                            // other screens are told.
                            MvpApp.getContext().getDataManager()
                                    .updateMessageInfo(modifyName, roomId,
                                            MvpApp.instance.getUser_2().getEmpno().toLowerCase());
                            ModifyInfoEvent modifyInfoEvent = new ModifyInfoEvent();
                            modifyInfoEvent.setType("0x11");
                            modifyInfoEvent.setName(modifyName);
                            // Listeners elsewhere get the new name through EventBus, and only then
                            // does this screen finish.
                            EventBus.getDefault().post(modifyInfoEvent);
                            finish();
                        } else {
                            alert(response.getErrorText());
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        alert(message);

                    }
                }.build().post();
                break;
        }
    }


}
