/*
 * Fills the meeting info tab. lazyLoad asks the presenter for meeting data using the host
 * MeetingDetailActivity's meetid, and the callback writes the meeting fields into text views,
 * replaces some of them with the user's feedback record when one exists, and shows or hides the
 * feedback section. The meeting data is also stored in the static hyData, which the activity's
 * share action reads; it is reset to null each time the view is created. The feedback button opens
 * MeetingDetailInfoFankuiActivity with request code 1, and a RESULT_OK return reloads the data.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailMvpView;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui.MeetingDetailInfoFankuiActivity;
import cn.com.solvovex.moac.utils.NumberUtils;

import java.util.List;

import javax.inject.Inject;

public class MeetingDetailInfoFragment extends BaseFragment implements MeetingDetailMvpView {

    private static final String TAG = "MeetingDetailInfoFragme";

    @Inject
    MeetingDetailInfoMvpPresenter<MeetingDetailMvpView> mPresenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_canhui_info)
    TextView tvCanhuiInfo;
    @BindView(R.id.tv_qiandao_time)
    TextView tvQiandaoTime;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_feedback_label)
    TextView tvFeedbackLabel;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_zbdw)
    TextView tv_zbdw;
    @BindView(R.id.ll_zbdw)
    LinearLayout ll_zbdw;

    /**
     * Static, so it is shared across instances and outlives this fragment; it holds the most
     * recently loaded meeting.
     */
    public static MeetingDetailXxResponse.MeetingDetail.MeetingDetailHyData hyData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the previous meeting, so the share action sees null until this meeting's info
        // arrives.
        hyData = null;
        View view = inflater.inflate(R.layout.fragment_meetingdetail_info, container, false);
        // Injection and binding must come before onAttach and setUp, which rely on the presenter
        // and the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter.onAttach(this);
        setUp(view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void lazyLoad() {
        // The cast requires this fragment to be hosted by MeetingDetailActivity.
        mPresenter.getMeetingDetailInfo(((MeetingDetailActivity) getActivity()).meetid);
    }

    @OnClick(R.id.tv_fankui)
    public void onClickFankui(View view) {
        Intent i = new Intent(getContext(), MeetingDetailInfoFankuiActivity.class);
        i.putExtra("meetid", ((MeetingDetailActivity) getActivity()).meetid);
        // Request code 1 is the value onActivityResult checks before reloading.
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Any other request code or a non-OK result goes to the default handling.
            showLoading();
            mPresenter.getMeetingDetailInfo(((MeetingDetailActivity) getActivity()).meetid);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetMeetingDetailInfo(MeetingDetailXxResponse.MeetingDetail bean) {
        // Any failure while filling the views, such as a null hy, is caught, logged, and reported
        // with a toast only while the fragment is still attached.
        try {
            MeetingDetailXxResponse.MeetingDetail.MeetingDetailHyData hy = bean.getHy();
            hyData = hy;
            tvTitle.setText(hy.getHyzt());
            tvTimeStart.setText(hy.getHykssj());
            if (!TextUtils.isEmpty(hy.getHysc())) {
                // An empty or null duration leaves the field blank; otherwise it is formatted with
                // the "####.#" pattern and given an hours suffix.
                String duration = NumberUtils.fomatNumber(hy.getHysc(), "####.#");
                tvDuration.setText(duration + "小时");
            } else {
                tvDuration.setText("");
            }
            tvOrg.setText(hy.getZzzname());
            tvAddress.setText(hy.getHydd());

            // The summary field shows the meeting topic, the same text as the title.
            tvSummary.setText(hy.getHyzt());
            // This text is overwritten by the feedback content below whenever a feedback record is
            // present.
            tvCanhuiInfo.setText(hy.getHynr());

            // 高新会议召集部门
            if (Flavor.gaoxin.match()) {
                // Only the gaoxin flavor shows the row; other flavors keep the visibility set in
                // the layout.
                ll_zbdw.setVisibility(View.VISIBLE);
                tv_zbdw.setText(hy.getZbdw());
            }

            MeetingDetailXxResponse.MeetingDetail.MeetingDetailFkData fk = bean.getFk();
            if (fk != null) {
                tvCanhuiInfo.setText(fk.getFkxx_content());
                tvBeizhu.setText(fk.getBz());
                tvQiandaoTime.setText(fk.getQdsj());
            }

            // The feedback section is shown only when canfeedback is exactly "1"; null or any
            // other value hides it.
            if("1".equals(bean.getCanfeedback())){
                tvFeedbackLabel.setVisibility(View.VISIBLE);
                llFeedback.setVisibility(View.VISIBLE);
            } else {
                tvFeedbackLabel.setVisibility(View.GONE);
                llFeedback.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null) {
                Toast.makeText(getContext(), "会议详情加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGetMeetingDetailFile(List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data) {

    }

    @Override
    public void onGetMeetingDetailPerson(List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data) {

    }


    /**
     * Detaches before super so the presenter stops calling this fragment before its views are
     * unbound.
     */
    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
