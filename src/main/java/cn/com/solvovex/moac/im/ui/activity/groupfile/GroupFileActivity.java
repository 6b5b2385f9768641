/*
 * Lists the files of one group and lets the user open or delete them. The group id comes from the
 * intent extra "roomId" and the user's role from the extra "rank". The presenter does the network
 * and download work and reports back through getFileFinish, dowFileFinish and delFileFinish. The
 * adapter shares the dataList reference, so those callbacks edit the list in place and then notify
 * it. Swipe-to-refresh reloads the list without the loading dialog.
 */
package cn.com.solvovex.moac.im.ui.activity.groupfile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.network.model.GroupFileResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupFileActivity extends ValidateTokenActivity implements GroupFileMvpView {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_no_file_img)
    ImageView mIvNoFileImg;
    @Inject
    GroupFileMvpPresenter<GroupFileMvpView> mPresenter;

    private GroupFileAdapter mAdapter;
    private List<GroupFileResponse.GroupFileBean> dataList;
    private String groupId;
    private GroupRoleRank roleRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_file);
        // Injection must come before onAttach, and onAttach before setUp, because setUp may call
        // the presenter immediately.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        try {
            // The rank's name is handed to the adapter, where it decides whether delete buttons
            // are shown.
            roleRank = (GroupRoleRank) getIntent().getSerializableExtra("rank");
            Log.e("222222",roleRank.name());
        } catch (Exception e) {
            e.getMessage();
        }
        dataList = new ArrayList<>();
        // The adapter holds this same list object, so the later clear and addAll calls in
        // getFileFinish change what it displays.
        mAdapter = new GroupFileAdapter(getApplicationContext(), dataList, roleRank.name());
        mAdapter.setOnItemClickListener(new GroupFileAdapter.OnItemClickListener() {
            @Override
            public void onOpen(int position) {
                // Opening a row either opens an already-downloaded copy at once or downloads it
                // first; either way the result arrives in dowFileFinish.
                mPresenter.dowGroupFile(getApplicationContext(),
                        dataList.get(position).getUrl());
            }

            @Override
            public void onDelete(int position) {
                // The position goes through the presenter unchanged and comes back in
                // delFileFinish to pick the entry to remove.
                mPresenter.delGroupFile(dataList.get(position).getWjbh(), position);
            }
        });
        mAdapter.attachToRecyclerView(mRecyclerView);

        mSrlRefresh.setColorSchemeColors(getResources().getColor(R.color.album_ColorPrimary));
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes pass false because the swipe spinner already shows progress. Before
                // groupId is set, a refresh does nothing.
                if (!TextUtils.isEmpty(groupId))
                    mPresenter.getGroupFile(groupId,false);
            }
        });

        // Read after the refresh listener is installed; the first load shows the loading dialog.
        groupId = getIntent().getStringExtra("roomId");
        if (!TextUtils.isEmpty(groupId))
            mPresenter.getGroupFile(groupId,true);
    }

    @Override
    public void getFileFinish(final List<GroupFileResponse.GroupFileBean> data) {
        // runOnUiThread runs the block at once when already on the UI thread, otherwise it posts
        // it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    dataList.clear();
                    dataList.addAll(data);
                    mAdapter.notifyDataSetChanged();

                    mSrlRefresh.setRefreshing(false);
                    // The "no files" image shows only for an empty list; for example, a size of 0
                    // gives VISIBLE.
                    mIvNoFileImg.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // With null data the old rows stay in the list, but the empty-state image is
                    // shown.
                    mSrlRefresh.setRefreshing(false);
                    mIvNoFileImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void dowFileFinish(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebinding makes rows re-check the local file, so the opened row now shows as
                // downloaded.
                mAdapter.notifyDataSetChanged();
                FileUtils.openFile(GroupFileActivity.this, file);
            }
        });
    }

    @Override
    public void delFileFinish(int position) {
        // Removes by index. The full rebind that follows refreshes the position tags held by every
        // row.
        dataList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so later presenter callbacks see no attached view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
