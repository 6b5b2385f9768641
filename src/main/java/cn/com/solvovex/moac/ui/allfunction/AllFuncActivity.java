/*
 * Reads the stored segments and their functions from DataManager once, in setUp, and hands them to
 * a SegmentHub that builds the grid inside the container. The root view is bound before any
 * segment view is added, and the hub's notifiers are unregistered when the activity is destroyed.
 */
package cn.com.solvovex.moac.ui.allfunction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.base.SegmentHub;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * The full function grid: every stored segment with its functions, laid out by SegmentHub the way
 * the Work tab lays out its own; a tap opens the function through FunctionRegister.
 */
public class AllFuncActivity extends ValidateTokenActivity {

    @Inject
    DataManager mDataManager;

    private final SegmentHub segmentHub = new SegmentHub();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_func);
        // Injection must precede setUp, because setUp reads mDataManager.
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("全部应用");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        segmentHub.bindRootView((ViewGroup) findViewById(R.id.layout_segment_container));
        List<Segment> segments = mDataManager.getSegments();
        // With no stored segments, the grid stays empty and nothing is bound.
        if (segments == null) {
            return;
        }
        segmentHub.bindSegments(segments);
        // Walks the hub's own list as filled by bindSegments, adding one view per segment with the
        // functions stored under that segment's segid.
        for (Segment segment : segmentHub.getSegmentList()) {
            segmentHub.addSegmentViewToParent(mDataManager.getFunctions(segment.getSegid()), segment.getSegid());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the hub's views still belong to a live
        // activity.
        segmentHub.unregisterNotifiers();
        super.onDestroy();
    }
}
