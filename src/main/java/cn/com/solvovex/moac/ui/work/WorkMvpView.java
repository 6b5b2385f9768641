package cn.com.solvovex.moac.ui.work;

import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What WorkPresenter delivers to the work tab.
 */
public interface WorkMvpView extends MvpView {

    /**
     * The segments of the tab, in their stored order (getSegment).
     */
    void loadSegment(List<Segment> segments);

    /**
     * The functions of one segment (getFunction); segmentId names the segment they belong to.
     */
    void loadFunction(List<Function> functions, String segmentId);
}
