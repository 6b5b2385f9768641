/*
 * Shows a profile tab whose body is built from segments fetched for this tab. onCreateView injects
 * the presenter, binds the views, attaches the presenter and calls setUp. setUp links SegmentHub
 * to the container and asks for this tab's segments. loadSegment then requests functions for each
 * segment, and loadFunction adds each segment's views as replies arrive. The user header is
 * re-read on every resume, and header icons open the console page and the settings screen.
 */
package cn.com.solvovex.moac.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.base.SegmentHub;
import cn.com.solvovex.moac.ui.mine.setting.SettingActivity;
import cn.com.solvovex.moac.ui.mine.web.JspParamActivity;
import cn.com.solvovex.moac.utils.GlideUtils;

import com.bumptech.glide.Glide;

import java.util.List;

import javax.inject.Inject;

public class MineFragment extends BaseTabFragment implements MineMvpView {

    public static final String TAG = "MineFragment";

    @Inject
    MineMvpPresenter<MineMvpView> mPresenter;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.layout_segment_container)
    ViewGroup segmentContainer;
    private SegmentHub segmentHub = new SegmentHub();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Injection must come before onAttach because mPresenter is null until injected. Binding
        // must come before setUp because setUp uses segmentContainer.
        getActivityComponent().inject(this);
        // The unbinder is handed to the base class instead of being kept in this class.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    protected void setUp(View view) {
//        初始化行模块
        segmentHub.bindRootView(segmentContainer).bindNotifier(notifier);
        // tabId comes from the base class, and the segment list returns through loadSegment.
        mPresenter.getSegment(tabId);
    }

    //    相当于refresh
    @Override
    public void onResume() {
        super.onResume();
        // The header is filled here rather than in setUp, so it picks up the current user from the
        // application each time the fragment resumes.
        User user = MvpApp.instance.getUser_2();
        tvName.setText(user.getUserName());
        tvPost.setText(user.getDwmc());
        Glide.with(getBaseActivity()).load(user.getAvatar())
                .apply(GlideUtils.getGlideOptions())
                .into(ivAvatar);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void loadSegment(List<Segment> segmentList) {
        // The hub gets the segments first. Its list then drives one function request per segment
        // id.
        segmentHub.bindSegments(segmentList);
        for (Segment segment : segmentHub.getSegmentList()) {
            mPresenter.getFunction(segment.getSegid());
        }
    }

    @Override
    public void loadFunction(List<Function> functionList, String segid) {
        // segid tells the hub which segment these functions belong to, so each reply is matched to
        // its own segment.
        segmentHub.addSegmentViewToParent(functionList, segid);
    }

    @Override
    public void onDestroy() {
        // Badge notifiers are unregistered before the presenter is detached.
        unRegisterBadge();
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void unRegisterBadge() {
        segmentHub.unregisterNotifiers();
    }

    @OnClick(R.id.iv_console)
    public void openConsole(View view) {
        startActivity(new Intent(getBaseActivity(), JspParamActivity.class));
    }

    @OnClick(R.id.iv_setting)
    public void openSetting(View view) {
        SettingActivity.start(getBaseActivity());
    }

    @OnClick(R.id.iv_avatar)
    public void setIp(View view) {
    }
}
