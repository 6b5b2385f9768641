/*
 * Screen where a user sets a new password and, outside the changxing flavor, also submits gender,
 * office location, office room and, for donga, two phone fields. setUp fills read-only profile
 * text from the User passed in the "user" intent extra and shows or hides the phone rows by
 * flavor. savePassword checks the input in a fixed order, stops at the first failure with onError,
 * then hands the values to the injected presenter. The presenter calls back modifyPasswordSuccess,
 * which shows a toast and closes the screen. goNext skips the change and opens the main screen
 * with the same user.
 */
package cn.com.solvovex.moac.ui.mine.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.BuildConfig;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ModifyPasswordActivity extends ValidateTokenActivity implements ModifyPasswordMvpView {

    private static final String TAG = "ModifyPasswordActivity";
    @Inject
    ModifyPasswordMvpPresenter<ModifyPasswordMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_orgn)
    TextView tvOrgn;
    @BindView(R.id.tv_internal)
    TextView tvInternal;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_save_standard)
    TextView tvSaveStandard;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.et_office_location)
    EditText etOfficeLocation;
    @BindView(R.id.et_office_room)
    EditText etOfficeRoom;                //办公电话
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_office_location)
    LinearLayout llOfficeLocation;
    @BindView(R.id.ll_bottom_buttons)
    LinearLayout llBottomButtons;
    @BindView(R.id.et_yddh)
    EditText et_yddh;
    @BindView(R.id.et_nxdh)
    EditText et_nxdh;
    @BindView(R.id.ll_yddh)
    View ll_yddh;
    @BindView(R.id.ll_nxdh)
    View ll_nxdh;

    /**
     * Profile read from the intent in setUp; it supplies the display fields, the employee number
     * sent with both kinds of request and, in the changxing flavor, the old password.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so ButterKnife can find the views, and injection
        // must come before onAttach because mPresenter is still null until then.
        setContentView(R.layout.activity_modify_password);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        // setUp runs last because it writes into the bound views.
        setUp();
    }

    @Override
    protected void setUp() {
        // The "user" extra is required: without it user is null and the getUserName call below
        // throws.
        user = (User) getIntent().getSerializableExtra("user");
        toolbarTitle.setText(R.string.modify_password);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the sdtsw flavor changes the hint, which matches its stricter symbol rule in
        // savePassword.
        if (Flavor.sdtsw.match()) {
            etPassword.setHint("由6-16位数字、字母和特殊字符同时组成");
        }

        tvName.setText(user.getUserName());
        tvOrgn.setText(user.getDwmc());
        tvInternal.setText(user.getDepartName());
        tvPost.setText(user.getPost());

        // The phone rows are shown and prefilled only for donga; in other flavors they are hidden,
        // but their text is still read and sent by savePassword.
        if (Flavor.donga.match()) {
            ll_yddh.setVisibility(View.VISIBLE);
            ll_nxdh.setVisibility(View.VISIBLE);
            et_nxdh.setText(user.getNxdh());
            et_yddh.setText(user.getMphone());
        } else {
            ll_yddh.setVisibility(View.GONE);
            ll_nxdh.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_save_standard})
    public void savePassword(View view) {
        // Both password fields are trimmed, so surrounding spaces neither count toward the 6 to 16
        // length nor reach the server; "  abc12  " becomes "abc12", which has length 5 and is
        // rejected.
        String newPassword = etPassword.getText().toString().trim();
        if (newPassword.length() >= 6 && newPassword.length() <= 16) {

        } else {
            onError(R.string.hint_password_length_limit);
            return;
        }


        String confirmPassword = etConfirmPassword.getText().toString().trim();
        // The confirmation is compared after trimming and is case-sensitive.
        if (!newPassword.equals(confirmPassword)) {
            onError(R.string.hint_password_double_check);
            return;
        }

        //必须同时包含字母、数字和特殊字符
        if (Flavor.sdtsw.match()) {
            // Each lookahead needs at least one letter, one digit and one listed symbol somewhere
            // in the text, so "abc12!" passes and "abc123" fails for lacking a symbol; the length
            // was already checked above.
            Pattern pattern = Pattern.compile("^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[~!@#$%^&*()_+`\\-={}:\";\"'<>,.\\/]).{6,16}");

            Matcher matcher = pattern.matcher(newPassword);
            if (!matcher.find()) {
                onError("密码必须同时包含字母、数字和字符");
                return;
            }
        } else {
            //必须字母加数字
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
            // The pattern rejects text made only of digits or only of letters and allows ASCII
            // letters and digits alone, so "abc123" passes, "123456" and "abcdef" fail, and
            // "abc12!" fails because of its symbol.
            Matcher matcher = pattern.matcher(newPassword);
            if (!matcher.find()) {
                onError(R.string.hint_password_content_limit);
                return;
            }

        }

        String internal = etOfficeRoom.getText().toString().trim();
        // Office room is required except for donga, and it is checked before the flavor split, so
        // changxing also needs it even though its request does not send it.
        if (TextUtils.isEmpty(internal) && !Flavor.donga.match()) {
            onError(R.string.hint_office_room_limit);
            return;
        }

        // changxing changes only the password and sends the user's stored password as the old one;
        // gender, location and the phone fields are neither checked nor sent.
        if ("changxing".equals(BuildConfig.FLAVOR)) {
            mPresenter.modifyPassword(newPassword, user.getPassword(), user.getEmpno());
        } else {
            String location = etOfficeLocation.getText().toString();
            if ("".equals(location) && !Flavor.donga.match()) {
                onError(R.string.error_input_office_location);
                return;
            }
            String gender = "";
            // With no button checked the id matches neither case, so gender stays empty and the
            // save stops below.
            switch (rgGender.getCheckedRadioButtonId()) {
                case R.id.rb_male:
                    gender = "1";
                    break;
                case R.id.rb_female:
                    gender = "2";
                    break;
            }
            if ("".equals(gender)) {
                onError(R.string.hint_gender_must_select);
                return;
            }

            String yddh = et_yddh.getText().toString().trim();
            String nxdh = et_nxdh.getText().toString().trim();

            // donga needs both phone fields but, by the checks above, neither location nor office
            // room.
            if(Flavor.donga.match()){
                if(TextUtils.isEmpty(yddh)){
                    onError("请输入移动电话");
                    return;
                }
                if(TextUtils.isEmpty(nxdh)){
                    onError("请输入内线短号");
                    return;
                }
            }

            // The argument order must follow the presenter signature: password, employee number,
            // gender, location, office room, then the two phone values.
            mPresenter.modifySomeInfo(newPassword, user.getEmpno(), gender, location, internal,yddh,nxdh);
        }
    }

    /**
     * The presenter calls this only after a response with error code "0"; the screen closes right
     * after the toast.
     */
    @Override
    public void modifyPasswordSuccess() {
        ToastUtils.shortSuccessToast(this, R.string.hint_modify_sucess);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter; the presenter's callbacks check isViewAttached
        // before they touch the view.
        mPresenter.onDetach();
    }

    /**
     * Leaves without changing anything: it opens the main screen with the same user and finishes
     * this one.
     */
    @OnClick(R.id.tv_next)
    public void goNext() {
        Intent intent = MainActivity.getStartIntent(this);
        intent.putExtra("user",user);
        startActivity(intent);
        finish();
    }
}
