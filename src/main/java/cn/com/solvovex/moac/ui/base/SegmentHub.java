/*
 * Builds the function-grid sections of a screen. A registry of known segments is filtered by a
 * given segment list and sorted by sxh, and each segment later gets a titled grid view when its
 * function list arrives. bindRootView, bindSegments and bindNotifier must run before
 * addSegmentViewToParent, which creates the segment's view and adapter and then rebuilds the root.
 * The views therefore appear in sorted order whatever order the lists arrive in. Each grid adapter
 * is registered with the badge notifier so counts can reach it, and unregisterNotifiers detaches
 * them all.
 */
package cn.com.solvovex.moac.ui.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.utils.BadgeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SegmentHub {

    private static final String TAG = "SegmentHub";

    private ViewGroup parent;

    /**
     * Registry segments named by the bound list, in sxh order; only these can get a view.
     */
    private List<ViewSegment> filteredList = new ArrayList<>();

    /**
     * Registry from SegmentRegister, keyed by segid.
     */
    private HashMap<String, ViewSegment> allSegments;

    private BadgeUtil.Notifier notifier;

    public SegmentHub() {
        allSegments = new SegmentRegister().getSegments();
    }

    public SegmentHub bindRootView(ViewGroup root) {
        this.parent = root;
        return this;
    }

    public SegmentHub bindSegments(List<Segment> segments) {
        for (Segment segment : segments) {
            // Unknown segids are dropped. The registry object itself is filled by read() and
            // added once, so a repeated segid or a second call only refreshes it.
            ViewSegment viewSegment = allSegments.get(segment.getSegid());
            if (viewSegment != null) {
                viewSegment.read(segment);
                if (!filteredList.contains(viewSegment)) {
                    filteredList.add(viewSegment);
                }
            }
        }
        sort(filteredList);
        return this;
    }

    public SegmentHub bindNotifier(BadgeUtil.Notifier notifier) {
        this.notifier = notifier;
        return this;
    }

    private void sort(List<ViewSegment> filteredList) {
        Collections.sort(filteredList, new Comparator<ViewSegment>() {
            @Override
            public int compare(ViewSegment o1, ViewSegment o2) {
                // Ascending sxh, so a segment with 1 appears above one with 3.
                return o1.getSxh() - o2.getSxh();
            }
        });
    }

    public List<ViewSegment> getSegmentList() {
        return filteredList;
    }

    @Nullable
    private ViewSegment findSegmentById(String segid) {
        // Searches only bound segments, so an unknown or unbound segid yields null and no view is
        // added.
        for (ViewSegment viewSegment : filteredList) {
            if (viewSegment.getSegid().equals(segid)) {
                return viewSegment;
            }
        }
        return null;
    }

    public void addSegmentViewToParent(List<Function> functionList, String segid) {
        // Returns quietly when no root was bound or there are no functions.
        if (parent == null || functionList == null || functionList.isEmpty()) {
            return;
        }
        View segmentView = getSegmentView(functionList, segid);
        if (segmentView == null) return;
        invalidateView();
    }

    private void registerBadge(ViewSegment viewSegment) {
        if (notifier != null) {
            if (viewSegment.getUpdateAble() != null) {
                notifier.register(viewSegment.getUpdateAble());
            }
        }
    }

    public void unregisterNotifiers() {
        if (notifier != null) {
            for (ViewSegment viewSegment : filteredList) {
                if (viewSegment.getUpdateAble() != null) {
                    notifier.unRegister(viewSegment.getUpdateAble());
                }
            }

        }
    }

    @Nullable
    private View getSegmentView(List<Function> functionList, String segid) {
        View view;

        ViewSegment segment = findSegmentById(segid);

        // FunctionHub turns the raw functions into FunctionTemp items; if none result, the segment
        // keeps its previous view.
        FunctionHub functionHub = new FunctionHub().bindFunctions(functionList);
        List<FunctionTemp> functions = functionHub.getFunctions();
        if (segment == null || functions.isEmpty()) {
            return null;
        }

        FunAbleAdapter adapter;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_segment, parent, false);
        TextView tvSegment = (TextView) view.findViewById(R.id.tv_segment);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        tvSegment.setText(segment.getSegname());

        // The adapter and the GridLayoutManager use the same column count, so the adapter's
        // last-row divider logic matches the grid's rows.
        adapter = new FunAbleAdapter(functions, segment.getColumns());
        Log.d("---fun", "fun: seg");
        rv.setLayoutManager(new GridLayoutManager(parent.getContext(), segment.getColumns(), GridLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);

        if (notifier != null && segment.getUpdateAble() != null) {
            // The old adapter is unregistered first, so reloading a segment does not leave a stale
            // adapter receiving badge updates.
            notifier.unRegister(segment.getUpdateAble());
        }
        segment.setUpdateAble(adapter);
        segment.setView(view);

        // Registration needs bindNotifier to have run first; without a notifier, badges are never
        // pushed.
        registerBadge(segment);

        return view;

    }

    private void invalidateView() {
        // All views are removed and re-added in filteredList order, and segments with no view yet
        // are skipped.
        parent.removeAllViews();
        for (ViewSegment viewSegment : filteredList) {
            if (viewSegment.getView() != null) {
                parent.addView(viewSegment.getView());
            }
        }
    }

    /**
     * Registry entry extended with its current view, its column count and the badge receiver bound
     * to that view.
     */
    public static class ViewSegment extends Segment {

        private View view;
        private int columns;
        private BadgeUtil.UpdateAble updateAble;

        public ViewSegment(String segid, String segname, int columns) {
            super(segid, segname);
            this.columns = columns;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public int getColumns() {
            return columns;
        }

        public void setColumns(int columns) {
            this.columns = columns;
        }

        public BadgeUtil.UpdateAble getUpdateAble() {
            return updateAble;
        }

        public void setUpdateAble(BadgeUtil.UpdateAble updateAble) {
            this.updateAble = updateAble;
        }

    }

}
