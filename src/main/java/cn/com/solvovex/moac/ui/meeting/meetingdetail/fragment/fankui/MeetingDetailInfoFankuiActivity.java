/*
 * Records a user's feedback on one meeting, identified by the meetid intent extra, and passes it
 * to the injected presenter. The user picks one of three states in a bottom popup. Each choice
 * sets fkxx and decides which of the members and remark inputs is shown or covered by an overlay
 * view. Picking members opens a contact screen for a result. onSave then checks the input for the
 * chosen state, builds a MeetingDetailInfoFankuiRequest and hands it to the presenter.
 * onSaveFankui closes the screen with RESULT_OK.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.MeetingDetailInfoFankuiRequest;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity;
import cn.com.solvovex.moac.utils.RelativePopFactory;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MeetingDetailInfoFankuiActivity extends ValidateTokenActivity implements MeetingDetailInfoFankuiMvpView {


    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.tv_choose)
    TextView tvChoose;

    @Inject
    MeetingDetailInfoFankuiMvpPresenter<MeetingDetailInfoFankuiMvpView> mPresenter;
    @BindView(R.id.tv_members_content)
    LinearLayout tvMembersContent;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.view_khry_meng)
    View etMembersMeng;
    @BindView(R.id.tv_beizhu_content)
    LinearLayout tvBeizhuContent;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.view_khry_bz)
    View etBeizhuMeng;

    private RelativePopFactory mRelativePopFactory;
    /**
     * Starts at NONE, so saving before a choice only shows a prompt toast.
     */
    private MeetingDetailInfoFankuiRequest.FkxxType fkxx = MeetingDetailInfoFankuiRequest.FkxxType.NONE;
    /**
     * Members chosen for ZHAOREN; each non-empty picker result replaces the whole list.
     */
    private List<Member> emps = new ArrayList<>();
    private String meetid;
    /**
     * Remark captured at save time; for ZHAOREN it is replaced by text built from member names.
     */
    private String bz;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetingdetail_fankui);
        // Injection comes before attach so that mPresenter exists when onAttach runs, and views
        // are bound before setUp touches them.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        tvChoose.setText("请选择...");
        meetid = getIntent().getStringExtra("meetid");
        if(TextUtils.isEmpty(meetid)){
            // finish() does not end this method, so the listeners below are still set before the
            // screen closes.
            finish();
        }
        // These empty listeners make the overlay views clickable, so they consume taps that land
        // on them.
        etMembersMeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        etBeizhuMeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Each tap builds a new popup. mRelativePopFactory always holds the latest one, and the option
     * handlers dismiss it through that field.
     */
    @OnClick({R.id.tv_choose_content})
    public void onChooseType() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_meeting_feedbak, llRoot, false);
        TextView tv_positive = (TextView) contentView.findViewById(R.id.tv_positive);
        TextView tv_negative = (TextView) contentView.findViewById(R.id.tv_negative);
        TextView tv_instead = (TextView) contentView.findViewById(R.id.tv_instead);
        // KEYI leaves both the member and remark inputs covered, since this state needs neither.
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChoose.setText("可以参会");
                mRelativePopFactory.dismiss();
                etMembersMeng.setVisibility(View.VISIBLE);
                tvMembers.setVisibility(View.GONE);
                etBeizhuMeng.setVisibility(View.VISIBLE);
                etBeizhu.setVisibility(View.GONE);
                fkxx = MeetingDetailInfoFankuiRequest.FkxxType.KEYI;
            }
        });
        // WUFA uncovers and focuses only the remark field, because onSave requires a remark for
        // this state.
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChoose.setText("无法参会");
                etMembersMeng.setVisibility(View.VISIBLE);
                tvMembers.setVisibility(View.GONE);
                etBeizhuMeng.setVisibility(View.GONE);
                etBeizhu.setVisibility(View.VISIBLE);
                etBeizhu.requestFocus();
                mRelativePopFactory.dismiss();
                fkxx = MeetingDetailInfoFankuiRequest.FkxxType.WUFA;
            }
        });
        // ZHAOREN shows the member list and keeps the remark covered, because onSave builds the
        // remark from the chosen members.
        tv_instead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChoose.setText("找人参会");
                etMembersMeng.setVisibility(View.GONE);
                tvMembers.setVisibility(View.VISIBLE);
                etBeizhuMeng.setVisibility(View.VISIBLE);
                etBeizhu.setVisibility(View.GONE);
                mRelativePopFactory.dismiss();
                fkxx = MeetingDetailInfoFankuiRequest.FkxxType.ZHAOREN;
            }
        });
        mRelativePopFactory = new RelativePopFactory.Builder(this)
                .setContentView(contentView)
                .setAnchorView(llRoot)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimation(R.style.PopupWindowAnimation)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setResponseBack(true)
                .build();
        mRelativePopFactory.show();
    }

    @OnClick(R.id.tv_members_content)
    public void onClickRY(View v) {
        boolean isJinan = Flavor.jinan.match();//济南版本和高新版本通讯录界面不同
        // Request code 1 links the picker's reply to the check in onActivityResult.
        Intent intent = new Intent(context, isJinan ? JnAddMemberActivity.class : AddMemberActivity.class);
        intent.putExtra("from", "meet_fankui");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Members arrive as a parcelable list under the key data. A missing or empty list
            // leaves earlier choices untouched.
            List<Member> tempemps = data.getParcelableArrayListExtra("data");
            if (tempemps != null && tempemps.size() > 0) {
                emps.clear();
                emps.addAll(tempemps);
                String ryxm = "";
                for (Member m : emps) {
                    // Names are joined with a trailing separator; members A and B give A;B;.
                    ryxm = ryxm + m.getEmpname() + ";";
                }
                tvMembers.setText(ryxm);
            }
        } else {
            // Every other result, including a cancelled pick with code 1, goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.tv_save)
    public void onSave(View view) {
        try {
            // Falls back to an empty remark if reading the field throws.
            bz = etBeizhu.getText().toString();
        } catch (Exception e) {
            bz = "";
        }
        MeetingDetailInfoFankuiRequest request = new MeetingDetailInfoFankuiRequest();
        request.setMeetid(meetid);
        // meetid and fkxx are set before validation; an early return below simply drops the
        // request.
        request.setFkxx(fkxx.getValue());
        switch (fkxx) {
            case NONE: {
                ToastUtils.shortInfoToast(getApplication(), "请选择参会状态");
                return;
            }
            // For ZHAOREN the typed remark is ignored. Each member's empno is added to
            // tkhempnolist, and bz becomes 由 plus the names plus 代参会; members A and B give
            // 由A;B;代参会.
            case ZHAOREN: {
                if (emps.size() == 0) {
                    ToastUtils.shortInfoToast(getApplication(), "请选择代开会人员");
                    return;
                }
                bz = "由";
                for (Member m : emps) {
                    String empno = m.getEmpno();
                    request.getTkhempnolist().add(empno);
                    bz += m.getEmpname() + ";";
                }
                bz += "代参会";
                request.setBz(bz);
                break;
            }
            // WUFA requires a non-empty remark; an empty field stops the save with a toast.
            case WUFA: {
                if (TextUtils.isEmpty(bz)) {
                    ToastUtils.shortInfoToast(getApplication(), "请填写相关备注");
                    return;
                }
                request.setBz(bz);
                break;
            }
            // KEYI sends no remark, because setBz is never called.
            case KEYI: {
                break;
            }
            default:{
                break;
            }
        }
        // Reached only when validation passed; the screen stays open until onSaveFankui runs.
        mPresenter.saveFankui(request);
    }

    @Override
    public void onSaveFankui() {
        ToastUtils.shortSuccessToast(getApplication(),"保存成功");
        // RESULT_OK tells the starting screen that the feedback was saved.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach call in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }


}
