/*
 * Shows a group's members in a list so the user can pick members to remove from the room given by
 * the "roomId" intent extra. setUp gives the adapter the shared `members` list and asks the
 * presenter for members. The presenter answers through showGroupMember, which refills that same
 * list in place. Selection is stored on each Member and is changed by row taps and the select-all
 * button. removeMember gathers the selected members for the presenter's checkRemove, and
 * checkSuccess or removeSuccess sends a group message through IMBaseActivity and closes the
 * screen.
 */
package cn.com.solvovex.moac.ui.contact.removemember;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoveMemberActivity extends ValidateTokenActivity implements
        RemoveMemberMvpView, RemoveMemberAdapter.OnRemoveMemberItemClickListener {

    private String TAG = "Debug_" + RemoveMemberActivity.class.getSimpleName();

    @Inject
    RemoveMemberMvpPresenter<RemoveMemberMvpView> mPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_manage_group)
    TextView tvManageGroup;
    @BindView(R.id.tv_select_all)
    TextView tvEdit;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar tbHeader;
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R.id.tv_remove_member)
    TextView tvRemove;

    /**
     * Shared by reference with the adapter, so it is changed in place with clear and add; giving
     * it a new list after setUp would leave the adapter showing the old one.
     */
    private List<Member> members;
    /**
     * Selected members saved by the last removeMember call and read later by checkSuccess; it
     * stays null until the remove button is first tapped.
     */
    private ArrayList<Member> memberRemoveList;
    private RemoveMemberAdapter manageGroupAdapter;
    private String roomId;
    private String currentUserEmpno;
    /**
     * Tracks whether the next select-all tap clears the selection or selects everyone.
     */
    private boolean isAll = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_member);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Injection must come before onAttach, or mPresenter would still be null. Binding must
        // come before setUp, which uses rvGroupMember.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        isAll=false;
        setUp();
    }

    @Override
    protected void setUp() {

        roomId = getIntent().getStringExtra("roomId");
        rvGroupMember.setLayoutManager(new LinearLayoutManager(this));
        rvGroupMember.setItemAnimator(new DefaultItemAnimator());
        members = new ArrayList<>();
        manageGroupAdapter = new RemoveMemberAdapter(members);
        manageGroupAdapter.setOnRemoveMemberItemClickListener(this);
        rvGroupMember.setAdapter(manageGroupAdapter);
        // The list starts empty; members appear once the presenter calls showGroupMember.
        mPresenter.getGroupMember(roomId);
    }

    @OnClick(R.id.tv_select_all)
    public void selectAll() {
        // isAll flips on every tap. The first tap selects every member except the current user and
        // the next clears every one.
        isAll = !isAll;
        if (isAll) {
            for (Member m : members
                    ) {
                // Selects every member whose empno differs from currentUserEmpno, so the current
                // user's own row stays unselected.
                m.setSelect(!m.getEmpno().equals(currentUserEmpno));
            }
        } else {
            for (Member m : members
                    ) {
                m.setSelect(false);
            }
        }
        manageGroupAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void Back() {
        finish();
    }

    @OnClick(R.id.tv_remove_member)
    public void removeMember() {
        try {
            // Each selected member becomes one object holding empno and empname, so two selected
            // members give an array of two objects.
            JSONArray jsonArray = new JSONArray();
            memberRemoveList = new ArrayList<>();
            for (Member member : members
                    ) {
                if (member.isSelect()) {
                    memberRemoveList.add(member);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("empno", member.getEmpno());
                    jsonObject.put("empname", member.getEmpname());
                    jsonArray.put(jsonObject);
                }
            }
            // With nothing selected, an error toast is shown and the presenter is never called.
            if (jsonArray.length() <= 0) {
                ToastUtils.shortErrorToast(RemoveMemberActivity.this,"请先选择需要移除的人员");
                return;
            }
            mPresenter.checkRemove(roomId, jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.shortErrorToast(RemoveMemberActivity.this,"系统异常，请重试");
        }

    }

    @Override
    public void checkSuccess() {
        // Uses the members saved when remove was tapped, not the current selection.
        IMBaseActivity.sendQuitOrDismissGroupMessage(true,roomId,memberRemoveList);
        finish();
    }


    @Override
    public void showGroupMember(List<Member> members, String currentUserEmpno) {
        if (this.members == null) {
            this.members = new ArrayList<>();
        }
        this.currentUserEmpno = currentUserEmpno;
        // The list is cleared and refilled rather than replaced, so the adapter's reference stays
        // valid.
        this.members.clear();
        for (int i = 0; i < members.size(); i++) {
            // Marks the current user so the adapter hides that row's select icon and ignores taps
            // on it.
            if (members.get(i).getEmpno().equals(currentUserEmpno)) {
                members.get(i).setCurrentUser(true);
            } else {
                members.get(i).setCurrentUser(false);
            }

            members.get(i).setSelect(false);
            // Each member keeps its position, for example the third member gets index 2, so
            // onRemoveMemberItemClick can find its row. This holds because members are added in
            // the same order right after clear.
            members.get(i).setIndex(i);
            this.members.add(members.get(i));
        }
        // setUp always creates the adapter first, so this branch only builds one if none exists
        // yet.
        if (manageGroupAdapter == null) {
            manageGroupAdapter = new RemoveMemberAdapter(this.members);
            manageGroupAdapter.setOnRemoveMemberItemClickListener(this);
            rvGroupMember.setAdapter(manageGroupAdapter);
        } else {
            manageGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeSuccess(List<Member> members) {
        // Sends the member list the presenter returned, not memberRemoveList.
        IMBaseActivity.sendQuitOrDismissGroupMessage(true,roomId,members);
        ToastUtils.shortSuccessToast(RemoveMemberActivity.this,"移除人员成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the member list from the presenter.
        if (requestCode == 1) {
            mPresenter.getGroupMember(roomId);
        }
    }

    @Override
    public void onRemoveMemberItemClick(Member member) {
        // Finds the row by the index set in showGroupMember. A stale index would toggle a
        // different member or go past the end of the list.
        int position = member.getIndex();
        members.get(position).setSelect(!member.isSelect());
        manageGroupAdapter.notifyItemChanged(position);
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy runs.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
