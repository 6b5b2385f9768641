/*
 * Builds a tab's content from segments and their functions, both loaded through the presenter.
 * onCreateView binds the views, injects and attaches the presenter, and ties the SegmentHub to the
 * container and the inherited notifier; onViewCreated then requests the segments for this tab's
 * tabId. loadSegment stores the segments in the hub and requests the functions of each one, and
 * each loadFunction reply adds that segment's view to the container. The scan and news icons open
 * their activities, and onDestroyView unregisters the hub's notifiers and detaches the presenter.
 */
package cn.com.solvovex.moac.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.base.SegmentHub;
import cn.com.solvovex.moac.ui.message.msgactivity.MessageActivity;
import cn.com.solvovex.moac.ui.work.scan.ScanActivity;

import java.util.List;

import javax.inject.Inject;

public class WorkFragment extends BaseTabFragment implements WorkMvpView, ViewPager.OnPageChangeListener {

    public static final String TAG = "WorkFragment";

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.layout_segment_container)
    ViewGroup segmentContainer;

    @BindView(R.id.fragment_scan)
    ImageView fragmentScan;

    @Inject
    WorkMvpPresenter<WorkMvpView> mPresenter;

    /**
     * One hub per fragment instance: setUp binds it to the container, and the presenter callbacks
     * feed it segments and function lists.
     */
    private SegmentHub segmentHub = new SegmentHub();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work, container, false);
        setUnBinder(ButterKnife.bind(this, rootView));
        // Injection comes before onAttach because mPresenter is an injected field; setUp runs
        // after binding because it needs segmentContainer.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(rootView);
        return rootView;
    }

    @Override
    protected void setUp(View view) {
        segmentHub.bindRootView(segmentContainer)
                .bindNotifier(notifier);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both branches load the segments; the yantaimedic flavor also hides the scan icon.
        if (Flavor.yantaimedic.match()) {
            mPresenter.getSegment(tabId);
            fragmentScan.setVisibility(View.GONE);
        } else {
            mPresenter.getSegment(tabId);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadSegment(List<Segment> segments) {
        segmentHub.bindSegments(segments);
        // Makes one presenter call per segment now held by the hub, and each reply comes back
        // through loadFunction keyed by segment id.
        List<? extends Segment> segmentList = segmentHub.getSegmentList();
        for (Segment segment : segmentList) {
            mPresenter.getFunction(segment.getSegid());
        }
    }

    @Override
    public void onDestroyView() {
        // Notifiers are unregistered and the presenter is detached before the base class tears
        // down the view.
        unRegisterBadge();
        mPresenter.onDetach();
        super.onDestroyView();
    }

    private void unRegisterBadge(){
        segmentHub.unregisterNotifiers();
    }

    @Override
    public void loadFunction(List<Function> functions, String segmentId) {
        segmentHub.addSegmentViewToParent(functions, segmentId);
    }

    @OnClick(R.id.fragment_scan)
    public void clickScan() {
        startActivity(new Intent(getContext(), ScanActivity.class));
    }

    @OnClick(R.id.iv_news)
    public void clickNews() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
