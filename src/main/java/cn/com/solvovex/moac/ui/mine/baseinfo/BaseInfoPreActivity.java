/*
 * Shows the user's profile read-only, with controls to edit it and to change the password. setUp
 * wires the edit button to open BaseInfoWithEditActivity for a result and loads the profile
 * through the presenter. When that activity returns result code 201, the profile is requested
 * again. onCreate then shows or hides the password-change and edit controls by flavor.
 * onGetUserInfoDone fills the labels and reveals the content.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.BaseInfoResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.pwdchange.PwdChangeActivity;

import javax.inject.Inject;

public class BaseInfoPreActivity extends ValidateTokenActivity implements BaseInfoMvpView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_xm)
    TextView tvXm;

    @BindView(R.id.tv_xb)
    TextView tvXb;

    @BindView(R.id.tv_sfzhm)
    TextView tvSfzhm;

    @BindView(R.id.tv_bgdh)
    TextView tvBgdh;

    @BindView(R.id.tv_yddh)
    TextView tvYddh;

    @BindView(R.id.tv_dzyx)
    TextView tvDzyx;

    @BindView(R.id.tv_lsdw)
    TextView tvLsdw;

    @BindView(R.id.tv_zw)
    TextView tvZw;

    @BindView(R.id.tv_rygw)
    TextView tvRygw;

    @BindView(R.id.tv_gzsx)
    TextView tvGzsx;

    @BindView(R.id.tv_politics_status)
    TextView tvPoliticsStatus;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_pwd_change)
    TextView tv_pwd_change;

    @Inject
    BaseInfoMvpPresenter<BaseInfoMvpView> mPresenter;

    /**
     * The click target is tv_pwd_change_1, while the flavor check below sets the visibility of
     * tv_pwd_change.
     */
    @OnClick(R.id.tv_pwd_change_1)
    void changePwd() {
        startActivity(new Intent(this, PwdChangeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseinfo_pre);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        // setUp runs before the flavor checks, so the edit listener is set even when the edit
        // button is later hidden.
        setUp();

        // The password control is shown only when the sdtsw or yantaimedic flavor matches.
        if (Flavor.sdtsw.match() || Flavor.yantaimedic.match()) {
            tv_pwd_change.setVisibility(View.VISIBLE);
        } else {
            tv_pwd_change.setVisibility(View.GONE);
        }

        // Only yantaimedic hides the edit button; other flavors keep the layout's own visibility.
        if (Flavor.yantaimedic.match()) {
            tv_edit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUp() {
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseInfoPreActivity.this, BaseInfoWithEditActivity.class);
                // Request code 200 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 200);
            }
        });

        mPresenter.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 201 reloads the profile. Any other code, including a cancel, leaves the
        // shown data as it was.
        if (resultCode == 201) {
            mPresenter.getUserInfo();
        }

    }

    @Override
    public void onGetUserInfoDone(BaseInfoResponse.BaseInfo info) {
        tvXm.setText(info.getEmpname());
        tvXb.setText(info.getGender_content());
        tvSfzhm.setText(info.getIdcardno());
        tvBgdh.setText(info.getOfficetel());
        tvYddh.setText(info.getMphone());
        tvDzyx.setText(info.getEmail());
        tvLsdw.setText(info.getOrgname());
        tvZw.setText(info.getZw());
        tvRygw.setText(info.getRygw());
        tvGzsx.setText(info.getGzsx());
        tvPoliticsStatus.setText(info.getZzmm());

        // The content is revealed only after every label has been set.
        llContent.setVisibility(View.VISIBLE);

    }

    @Override
    public void saveUserInfoDone() {

    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching ends the pairing made by onAttach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
