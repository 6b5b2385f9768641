/*
 * Reply whose uiConfig bundles four lists of database model types: tabs, segments, functions and
 * quick entries.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.QuickEntry;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.data.db.model.Tab;

import java.util.List;

public class FunctionListResponse extends BaseResponse {
    private UiConfig uiConfig;

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    /**
     * The four lists are separate fields, so any one of them can be null on its own. Check each
     * getter's result separately.
     */
    public static class UiConfig {
        private List<Tab> tabList;
        private List<Segment> segmentList;
        private List<Function> functionList;
        private List<QuickEntry> quickEntries;

        public List<Tab> getTabList() {
            return tabList;
        }

        public List<Segment> getSegmentList() {
            return segmentList;
        }

        public List<Function> getFunctionList() {
            return functionList;
        }

        public List<QuickEntry> getQuickEntries() {
            return quickEntries;
        }
    }
}
