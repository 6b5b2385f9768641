package cn.com.solvovex.moac.ui.meeting.meetingroom;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetMeetingRoomResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the meeting room list. Pull-to-refresh loads it, and item actions open workflows, place
 * calls or cancel an application.
 */
public class MeetingRoomActivity extends ValidateTokenActivity implements MeetingRoomMvpView, MeetingRoomAdapter.OnRoomItemClickListener {

    @Inject
    MeetingRoomMvpPresenter<MeetingRoomMvpView> mPresenter;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_meetingroom)
    RecyclerView rvMeetingRoom;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    MeetingRoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        // Injection must come before onAttach, because mPresenter is an injected field. Binding
        // must come before setUp, because setUp uses the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText(R.string.label_meeting_room);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvMeetingRoom.setLayoutManager(new LinearLayoutManager(this));
        trlRefresh.setHeaderView(new SinaRefreshView(this));
        // Only pull-down refresh is used, because the whole list is returned at once.
        trlRefresh.setEnableLoadmore(false);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // All reloads go through this listener, including the ones started by onResume and
                // cancelSuccess.
                mPresenter.qMeetingRoom();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the rooms after returning from a workflow screen
        // opened by an item action.
        trlRefresh.startRefresh();
    }

    /**
     * Left empty because the refresh header already shows progress.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation that onResume or a pull started.
        trlRefresh.finishRefreshing();
    }

    @Override
    public void qMeetingRoomDone(List<GetMeetingRoomResponse.MeetingRoom> roomList) {
        // The adapter is created only on the first result. Later results go through refresh, so
        // the adapter instance and its listener are kept.
        if (adapter == null) {
            adapter = new MeetingRoomAdapter(roomList, this);
            adapter.setOnRoomItemClickListener(this);
            rvMeetingRoom.setAdapter(adapter);
        } else {
            adapter.refresh(roomList);
        }
    }

    @Override
    public void onItemClick(String roomNo) {
        JSONObject args = new JSONObject();
        // If put fails, args stays empty and the workflow still opens without "roomno".
        try {
            args.put("roomno", roomNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WorkFlowUnitiveActivity.startForOpenWorkflowWithParams(this, "GAU", "GaHyssqByRoom", args.toString());
    }

    @Override
    public void onItemCallClick(String phone) {
        telTo(phone);
    }

    @Override
    public void onItemDeleteClick(String applyId) {
        mPresenter.cancelMeetingRoomApply(applyId);
    }

    @Override
    public void onItemEditClick(String sqid) {
        JSONObject params = new JSONObject();
        try {
            params.put("sqid", sqid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WorkFlowUnitiveActivity.startForOpenWorkflowWithParams(this, "GAU", "GaHyssqxg", params.toString());
    }

    @Override
    public void telTo(String phoneNumber) {
        // The intent is built before the permission request. It is started only from onSucceed,
        // and a denial does nothing.
        final Intent telIntent = new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_CALL)
                .permission(Manifest.permission.CALL_PHONE)
                .callback(new PermissionListener() {

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // Successfully.
                        if (requestCode == REQUEST_CODE_PERMISSION_CALL) {
                            startActivity(telIntent);

                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Failure.
                    }
                })
                .start();
    }

    @Override
    public void cancelSuccess() {
        // Reloads the list so the cancelled application no longer shows.
        trlRefresh.startRefresh();
        Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Detach before super so the presenter stops calling back into a view being destroyed.
        mPresenter.onDetach();
        super.onDestroy();
    }

    private static final int REQUEST_CODE_PERMISSION_CALL = 100;

}
