/*
 * Lists the current user's groups and decides what tapping one does. onCreate reads "from" and
 * "addSearchVisible" from the arguments. setUp gives the RecyclerView an empty list shared with
 * the adapter. Every onResume asks the presenter for groups, which arrive in loadGroup and replace
 * that list's contents. A tap shows a share dialog when from is "FROM_SHARING", returns the room
 * to the calling activity when it is "chat_transit", and otherwise opens the group chat screen.
 */
package cn.com.solvovex.moac.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.GroupModel;
import cn.com.solvovex.moac.im.ui.activity.IMGroupActivity;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.contact.createroom.CreateRoomActivity;
import cn.com.solvovex.moac.ui.group.operation.search.SearchGroupActivity;
import cn.com.solvovex.moac.utils.DialogUtil;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupFragment extends BaseFragment implements GroupMvpView, GroupAdapter.OnGroupItemClickListener {

    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;
    @Inject
    GroupMvpPresenter<GroupMvpView> mPresenter;
    @BindView(R.id.ll_search_add)
    LinearLayout addNSearchLayout;
    private String TAG = "DeBug_GroupFragment";
    private List<GroupModel> groupModels;
    private GroupAdapter groupAdapter;
    private String from;
    private boolean addSearchVisible;//添加搜索框
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required; the bundle is also kept for the share dialog in
        // onGroupItemClick.
        bundle = getArguments();
        from = bundle.getString("from");
        // Defaults to true when the key is absent; GroupActivity passes false.
        addSearchVisible = bundle.getBoolean("addSearchVisible",true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        // Injection must precede mPresenter.onAttach, and binding must precede setUp, which uses
        // rvGroupList and addNSearchLayout.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this,view));
        AutoUtils.auto(view);
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupList.setLayoutManager(linearLayoutManager);
        // The adapter holds this same list object, so loadGroup can refill it and just notify.
        groupModels = new ArrayList<>();
        groupAdapter = new GroupAdapter(groupModels);
        rvGroupList.setAdapter(groupAdapter);
        groupAdapter.setOnGroupItemClickListener(this);
        // The add/search bar is hidden when sharing or when the host asked for it.
        if("FROM_SHARING".equals(from) || (!addSearchVisible)){
            addNSearchLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from create or search shows the current groups.
        mPresenter.getGroupByUserNo();
    }

    @Override
    protected void lazyLoad() {

    }


    @OnClick(R.id.ll_create)
    public void onCreateClick(View view) {
        Intent intent = new Intent(getActivity(), CreateRoomActivity.class);

        // Request code 1; onActivityResult only calls super, and the list is refreshed by onResume
        // instead.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.ll_search)
    public void onSearchClick(View view) {
        SearchGroupActivity.start(mActivity);
    }


    /**
     * Clears and refills the shared list. If setUp has not yet run, it creates the list and
     * adapter here so the first delivery still shows.
     */
    @Override
    public void loadGroup(List<GroupModel> groups) {
        if (groupModels == null) {
            groupModels = new ArrayList<>();
        }
        groupModels.clear();
        groupModels.addAll(groups);

        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(groupModels);
            rvGroupList.setAdapter(groupAdapter);
            groupAdapter.setOnGroupItemClickListener(this);

        } else {
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onGroupItemClick(GroupModel groupModel) {
        //跳转聊天室界面
        if("FROM_SHARING".equals(from)){
            // Passes the original arguments bundle with the chosen room's id and name to the share
            // dialog.
            DialogUtil.showExternalShareDepartDialog(getBaseActivity(),bundle, groupModel.getRoomId(),groupModel.getRoomName());
        }else if(from != null && from.equals("chat_transit")){
            // Returns the chosen room to the activity that started this screen; avatar is always
            // sent as an empty string.
            Intent data = new Intent();
            data.putExtra("id", groupModel.getRoomId());
            data.putExtra("name", groupModel.getRoomName());
            data.putExtra("avatar", "");
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }else {
            String groupName = groupModel.getRoomName();
            String groupId = groupModel.getRoomId();
            Intent intent = new Intent(mActivity, IMGroupActivity.class);
            intent.putExtra("name", groupName);
            intent.putExtra("id", groupId);
            intent.putExtra("type", "group");
            // The current time in milliseconds is passed as the "time" extra.
            intent.putExtra("time", System.currentTimeMillis());
            intent.putExtra("groupAvatar", "");
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views go away, so it does not call loadGroup on an
        // unbound RecyclerView.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
