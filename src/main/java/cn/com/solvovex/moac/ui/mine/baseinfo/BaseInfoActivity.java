/*
 * Displays the user's profile fields read-only. setUp asks the presenter for the user info, and
 * onGetUserInfoDone copies each field into its label and then makes the content container visible.
 * One extra row is shown only when the donga flavor matches and is hidden otherwise.
 * saveUserInfoDone does nothing on this screen.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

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

import javax.inject.Inject;

public class BaseInfoActivity extends ValidateTokenActivity implements BaseInfoMvpView {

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

    @BindView(R.id.rl_nxdh)
    View rl_nxdh;

    @BindView(R.id.tv_nxdh)
    TextView tv_nxdh;

    @Inject BaseInfoMvpPresenter<BaseInfoMvpView> mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseinfo);
        // The presenter must be injected and the views bound before onAttach and setUp, since
        // setUp calls the presenter and the callback writes to the views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {

        // The reply arrives in onGetUserInfoDone rather than as a return value.
        mPresenter.getUserInfo();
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

        // The container is shown only after all labels are filled within this one callback.
        llContent.setVisibility(View.VISIBLE);


        // The row container is toggled as well as the text, so other flavors show no empty row.
        if (Flavor.donga.match()) {
            rl_nxdh.setVisibility(View.VISIBLE);
            tv_nxdh.setText(info.getNxdh());
        } else {
            rl_nxdh.setVisibility(View.GONE);
        }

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
