/*
 * Shows the members of one group room and lets managers open the add-member or remove-member
 * screens. The room id and the viewer's rank come in as intent extras, and the injected presenter
 * loads the members and returns them through showGroupMember. The adapter and this activity share
 * one member list, so a reload only refills that list. The add and remove screens are started with
 * request code 1, and any return with that code reloads the list. Tapping a row opens
 * DetailActivity with that member's fields as extras.
 */
package cn.com.solvovex.moac.ui.group.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.ui.contact.removemember.RemoveMemberActivity;
import cn.com.solvovex.moac.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ManageGroupActivity extends ValidateTokenActivity implements ManegeGroupMvpView, ManageGroupAdapter.MemberClickListener {

  private String TAG = "ManageGroupActivity";

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_manage_group)
  TextView tvManageGroup;
  @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
  Toolbar tbHeader;
  @BindView(R.id.tv_edit)
  TextView tvEdit;
  @BindView(R.id.rv_group_member)
  RecyclerView rvGroupMember;
  /**
   * Filled by getActivityComponent().inject in onCreate, so it is null until then.
   */
  @Inject
  ManegeGroupMvpPresenter<ManegeGroupMvpView> mPresenter;
  private PopupWindow popupWindow;
  /**
   * Same list object the adapter reads, so changes made here show up in the adapter's rows.
   */
  private List<Member> members;
  private ManageGroupAdapter manageGroupAdapter;
  /**
   * Taken from the "roomId" extra and passed to every member load and to both add and remove
   * screens.
   */
  private String roomId;
  /**
   * Stays null when the "rank" extra is missing or fails to cast, and the edit button then keeps
   * its layout visibility.
   */
  private GroupRoleRank roleRank;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_group);
    getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // Injection must come before onAttach, and binding must come before setUp, because setUp uses
    // rvGroupMember.
    getActivityComponent().inject(this);
    setUnBinder(ButterKnife.bind(this));

    mPresenter.onAttach(this);
    setUp();
  }

  @Override
  protected void setUp() {
    Intent intent = getIntent();
    roomId = intent.getStringExtra("roomId");
    // A failed cast is caught so the screen still opens, with no manager controls.
    try {
      roleRank = (GroupRoleRank) intent.getSerializableExtra("rank");
    } catch (Exception e) {
      e.getMessage();
    }
    rvGroupMember.setLayoutManager(new LinearLayoutManager(this));
    rvGroupMember.setItemAnimator(new DefaultItemAnimator());
    members = new ArrayList<>();
    // The adapter keeps this list reference instead of a copy.
    manageGroupAdapter = new ManageGroupAdapter(members);
    rvGroupMember.setAdapter(manageGroupAdapter);

    // Members arrive later through showGroupMember, so the list starts empty.
    mPresenter.getGroupMember(roomId);

    manageGroupAdapter.setListener(this);

    // Only MANAGER and MANAGER_LAST show the edit button, and every other rank falls through to
    // default with no change.
    if (roleRank != null) {
      switch (roleRank) {
        case MANAGER:
        case MANAGER_LAST: {
          findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
        }
        default:
        break;
      }
    }
  }

  @OnClick(R.id.iv_back)
  public void backPre() {
    finish();
  }

  @OnClick(R.id.tv_edit)
  public void showPopuWindow() {
    // Screen width in pixels, used below for the popup's horizontal offset.
    int widthPixels = getWindowManager().getDefaultDisplay().getWidth();
    // The popup is built once on the first click and reused after that.
    if (popupWindow == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.layout_group_manager_poup, null);
      TextView tvAddMember = (TextView) view.findViewById(R.id.tv_add_member);
      TextView tvRemoveMember = (TextView) view.findViewById(R.id.tv_remove_member);

      tvAddMember.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Closes the popup first so it is not still showing when the user comes back.
          popupWindow.dismiss();
          // The jinan flavor uses JnAddMemberActivity, and every other flavor uses
          // AddMemberActivity.
          Intent intent = new Intent(context, Flavor.jinan.match()?JnAddMemberActivity.class:AddMemberActivity.class);
          intent.putExtra("roomId", roomId);
          // Request code 1 makes onActivityResult reload the members.
          startActivityForResult(intent, 1);
        }
      });
      tvRemoveMember.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupWindow.dismiss();
          Intent intent = new Intent(ManageGroupActivity.this, RemoveMemberActivity.class);
          intent.putExtra("roomId", roomId);
          startActivityForResult(intent, 1);
        }
      });

      popupWindow = new PopupWindow(this);
      // With focus and outside touches both enabled, a tap outside the popup closes it.
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(this, R.mipmap.bg_manager_group_poup));
      // The popup has a fixed size of 154 by 130 dp, converted to pixels.
      popupWindow.setWidth(ViewUtils.dpToPx(154));
      popupWindow.setHeight(ViewUtils.dpToPx(130));
      popupWindow.setClippingEnabled(true);
      popupWindow.setContentView(view);
    }

    // The edit button toggles the popup: the first click shows it and the next click hides it.
    if (!popupWindow.isShowing()) {
      // The popup is offset by two thirds of the screen width from the toolbar's left edge. For
      // example, a 1080 px wide screen gives a 720 px offset.
      popupWindow.showAsDropDown(tbHeader, widthPixels * 2 / 3, 0);
    } else {
      popupWindow.dismiss();
    }
  }

  @Override
  public void showGroupMember(List<Member> members) {
    // Clears and refills the shared list instead of replacing it, so the adapter's reference stays
    // valid.
    if (this.members == null) {
      this.members = new ArrayList<>();
    }
    this.members.clear();
    this.members.addAll(members);
    // The adapter is normally created in setUp, and this branch only builds one if that has not
    // happened yet.
    if (manageGroupAdapter == null) {
      manageGroupAdapter = new ManageGroupAdapter(this.members);
      rvGroupMember.setAdapter(manageGroupAdapter);
    } else {
      manageGroupAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open popup first, and only leaves the screen when no popup is showing.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is ignored, so any return from the add or remove screen, cancelled or not,
    // reloads the members.
    if (requestCode == 1) {
      mPresenter.getGroupMember(roomId);
    }
  }

  @Override
  public void onClick(int position) {
    // The position comes from the adapter's click handler, which skips NO_POSITION, so it indexes
    // the shared list.
    Member member = members.get(position);
    Intent intent = new Intent(this, DetailActivity.class);
    intent.putExtra("post", member.getPost());
    intent.putExtra("orgName", member.getOrgname());
    intent.putExtra("empNo", member.getEmpno());
    intent.putExtra("officeTel", member.getOfficetel());
    intent.putExtra("email", member.getEmail());
    intent.putExtra("empName", member.getEmpname());
    intent.putExtra("mPhone", member.getMphone());
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    // The presenter is detached before the activity is torn down.
    mPresenter.onDetach();
    super.onDestroy();
  }
}
