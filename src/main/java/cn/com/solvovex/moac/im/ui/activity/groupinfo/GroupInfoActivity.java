/*
 * Shows a chat group's name, member count and quit or dismiss buttons, and changes which rows and
 * buttons are live according to the caller's role in the group. setUp reads the avatar, name,
 * roomId and a serialized GroupRoleRank from the launching Intent. The rank decides which rows are
 * visible and which buttons get click listeners. Each onResume asks the injected presenter for the
 * member list, which comes back through showGroupMember and is cached for the dismiss message. The
 * quit and dismiss paths set RESULT_OK and finish, and a sticky EventBus handler updates the shown
 * name.
 */
package cn.com.solvovex.moac.im.ui.activity.groupinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import cn.com.solvovex.moac.im.ui.activity.groupfile.GroupFileActivity;
import cn.com.solvovex.moac.im.ui.activity.groupmodify.GroupModifyNameActivity;
import cn.com.solvovex.moac.im.ui.activity.groupmodify.ModifyInfoEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.TswAddMemberActivity;
import cn.com.solvovex.moac.ui.group.manage.ManageGroupActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoActivity extends ValidateTokenActivity implements GroupInfoMvpView {

    @BindView(R.id.iv_group_head_img)
    ImageView mIvGroupHeadImg;
    @BindView(R.id.tv_group_head_str)
    TextView mTvGroupHeadStr;
    @BindView(R.id.tv_group_person_num)
    TextView mTvGroupPersonNum;
    @BindView(R.id.rl_btn_content)
    RelativeLayout mRlBtnContent;
    @BindView(R.id.tv_group_manage_quit)
    TextView mTvGroupManageQuit;
    @BindView(R.id.tv_group_manage_dismiss)
    TextView mTvGroupManageDismiss;

    @BindView(R.id.line_add)
    View line_add;
    @BindView(R.id.ll_group_add)
    View ll_group_add;
    /**
     * Injected in onCreate, attached before setUp runs and detached in onDestroy, so its callbacks
     * can reach this view for that whole span.
     */
    @Inject
    GroupInfoMvpPresenter<GroupInfoMvpView> mPresenter;

    /**
     * Copied from Intent extras in setUp; name and roomId must both be non-null for the row clicks
     * to open anything, and a null roomId also skips the member fetch in onResume.
     */
    private String avatar,name;
    private GroupRoleRank roleRank;
    private String roomId;

    @BindView(R.id.line_modify)
    View line_modify;
    @BindView(R.id.ll_group_modify_name)
    LinearLayout ll_group_modify_name;


    /**
     * Holds the last member list from showGroupMember, replaced in place each time; it is empty
     * until the first response arrives, and that is what the dismiss message receives if it is
     * sent earlier.
     */
    private List<Member> memberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);

        // Injection must come before onAttach, and binding before setUp, because setUp reads the
        // presenter and the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {

        avatar = getIntent().getStringExtra("avatar");
        name = getIntent().getStringExtra("name");
        roomId = getIntent().getStringExtra("roomId");

        // A missing extra leaves roleRank null, and a wrong type throws a ClassCastException
        // caught below; either way no role-specific buttons are configured and the button
        // container's visibility is left as the layout has it.
        try {//身份标识
            roleRank = (GroupRoleRank) getIntent().getSerializableExtra("rank");
            if (roleRank != null) {
                identityMineRank(roleRank);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(avatar)) {

        } else {

        }
        mTvGroupHeadStr.setText(name);

        // The target screen depends on the build flavor: sdtsw opens TswAddMemberActivity, jinan
        // opens JnAddMemberActivity, and any other flavor opens AddMemberActivity; each gets the
        // roomId.
        ll_group_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Flavor.sdtsw.match()){
                    Intent intent = new Intent(context, TswAddMemberActivity.class);
                    intent.putExtra("roomId", roomId);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, (Flavor.jinan.match())?JnAddMemberActivity.class:AddMemberActivity.class);
                    intent.putExtra("roomId", roomId);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the member count is fetched again after returning from the add
        // or manage screens.
        if(roomId!=null) {
            mPresenter.getGroupMember(roomId);
        }

    }

    /*群角色身份标识*/
    private void identityMineRank(GroupRoleRank roleRank) {//身份标识

        // Every known rank shows the button container; in each case a button given the blue
        // background gets a listener here, while gray ones get none.
        mRlBtnContent.setVisibility(View.VISIBLE);

        switch (roleRank) {
            // Owner: may add members and dismiss the group; the rename row is shown only in the
            // sdtsw flavor, and quit stays gray with no listener.
            case MANAGER_LAST://群主
                line_add.setVisibility(View.VISIBLE);
                ll_group_add.setVisibility(View.VISIBLE);
                if(Flavor.sdtsw.match()){
                    line_modify.setVisibility(View.VISIBLE);
                    ll_group_modify_name.setVisibility(View.VISIBLE);
                }
                mTvGroupManageQuit.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray));
                mTvGroupManageDismiss.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                mTvGroupManageDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissGroup();
                    }
                });


                break;
            // Manager: may add members and both quit and dismiss.
            case MANAGER://管理员，群主
                line_add.setVisibility(View.VISIBLE);
                ll_group_add.setVisibility(View.VISIBLE);
                mTvGroupManageQuit.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                mTvGroupManageQuit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 退出群组
                        showLoading();
                        // The loading indicator shown here is hidden in onQuitGroupDone.
                        mPresenter.quitGroup(roomId);
                    }
                });
                mTvGroupManageDismiss.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                mTvGroupManageDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissGroup();
                    }
                });

                break;
            // Ordinary member: the add row is hidden and only quit is active.
            case NORMAL://群成员
                line_add.setVisibility(View.GONE);
                ll_group_add.setVisibility(View.GONE);
                mTvGroupManageQuit.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                mTvGroupManageQuit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 退出群组
                        showLoading();
                        mPresenter.quitGroup(roomId);
                    }
                });
                mTvGroupManageDismiss.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray));


                break;
            // Not a member: an error toast is shown and the screen closes right away.
            case OUT://不是群成员
                line_add.setVisibility(View.GONE);
                ll_group_add.setVisibility(View.GONE);
                mTvGroupManageQuit.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray));
                mTvGroupManageDismiss.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray));
                ToastUtils.shortErrorToast(getApplicationContext(), "您不是群成员");
                finish();
                break;
        }
    }



    /**
     * Sends the dismiss group message with the cached memberList, passing false as
     * onDismissGroupDone does, then returns RESULT_OK to the caller.
     */
    private void dismissGroup(){
        // 代表解散群组
        IMBaseActivity.sendQuitOrDismissGroupMessage(false, roomId, memberList);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Presenter callback: sends the same message as dismissGroup, and also hides the loading
     * indicator before finishing.
     */
    @Override
    public void onDismissGroupDone() {
        // 代表解散群组
        IMBaseActivity.sendQuitOrDismissGroupMessage(false, roomId, memberList);

        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onQuitGroupDone() {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showGroupMember(List<Member> memberList) {
        // A null list counts as zero; for five members the label reads "(5人)". The field keeps its
        // own list instance, so it is cleared and refilled rather than reassigned.
        int size = memberList == null ? 0 : memberList.size();
        String memStr = "(" + size + "人)";
        mTvGroupPersonNum.setText(memStr);
        this.memberList.clear();
        if (size > 0) {
            this.memberList.addAll(memberList);
        }
    }

    /*群文件*/
    @OnClick(R.id.ll_group_file)
    public void onClickGroupFile(View view) {
        // Needs name and roomId; the rank is passed on as is and may be null.
        if (name != null && roomId != null) {
            Intent intent = new Intent(this, GroupFileActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rank", roleRank);
            startActivity(intent);
        }
    }

    /*群成员*/
    @OnClick(R.id.ll_group_person)
    public void onClickGroupPerson(View view) {
        if (name != null && roomId != null) {
            Intent intent = new Intent(this, ManageGroupActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rank", roleRank);
            startActivity(intent);
        }
    }

    /*更改群名称*/
    @OnClick(R.id.ll_group_modify_name)
    public void onClickGroupModifyName(View view) {
        // Unlike the file and member rows, no rank is passed to the rename screen.
        if (name != null && roomId != null) {
            Intent intent = new Intent(this, GroupModifyNameActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("roomId", roomId);
            startActivity(intent);
        }
    }


    /**
     * Being sticky, it also receives the last posted event of this type when the subscriber
     * registers. Only events whose type equals "0x11" change the header; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onModifyGroupName(ModifyInfoEvent event) {
        if (event != null) {
            if (event.getType().equals("0x11")) {
                mTvGroupHeadStr.setText(event.getName());
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks from reaching views that are
        // being torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
