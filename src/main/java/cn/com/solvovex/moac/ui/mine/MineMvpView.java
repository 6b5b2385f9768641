package cn.com.solvovex.moac.ui.mine;

import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the presenter delivers to the profile tab.
 */
public interface MineMvpView extends MvpView {

    /**
     * The segments of the tab, in their stored order (getSegment).
     */
    void loadSegment(List<Segment> segments);

    /**
     * The functions of one segment (getFunction); segmentId names the segment they belong to.
     */
    void loadFunction(List<Function> functions, String segmentId);
}
