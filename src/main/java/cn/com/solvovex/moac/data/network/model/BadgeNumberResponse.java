package cn.com.solvovex.moac.data.network.model;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class BadgeNumberResponse extends BaseResponse {

    private List<TabBadgeNumber> data;
    private List<BadgeNumber> list = new ArrayList<>();

    public List<TabBadgeNumber> getData() {
        return data;
    }

    /**
     * Flattens the tabs into one list: for each tab, its function entries come first, then the
     * tab's own entry. Example: tab A with functions f1 and f2 gives f1, f2, A. Null data gives an
     * empty list.
     */
    @Nonnull
    public List<BadgeNumber> getTabBadgeNumberList() {
        if (data != null) {
            for (TabBadgeNumber tabBadgeNumber : data) {
                // A tab with no child list still adds its own entry.
                if (tabBadgeNumber.getChild() != null) {
                    for (FunctionBadgeNumber functionBadgeNumber : tabBadgeNumber.getChild()) {
                        list.add(new BadgeNumber(functionBadgeNumber.getSl(), functionBadgeNumber.getFnid()));
                    }
                }
                list.add(new BadgeNumber(tabBadgeNumber.getSl(), tabBadgeNumber.getTabid()));
            }

        }
        return list;
    }

    /**
     * 标签对应的未读数标签与Id
     */
    public static class TabBadgeNumber {
        private int sl;
        private List<FunctionBadgeNumber> child;
        private String tabid;

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public String getTabid() {
            return tabid;
        }

        public void setTabid(String tabid) {
            this.tabid = tabid;
        }

        public List<FunctionBadgeNumber> getChild() {
            return child;
        }

        @Override
        public String toString() {
            return "TabBadgeNumber{" +
                    "sl=" + sl +
                    ", tabid='" + tabid + '\'' +
                    '}';
        }
    }

    public static class FunctionBadgeNumber {
        private int sl;
        private String fnid;

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public String getFnid() {
            return fnid;
        }

        public void setFnid(String fnid) {
            this.fnid = fnid;
        }
    }

    /**
     * 标签ID位置对应未读数
     */
    public static class BadgeNumber {
        /**
         * badgeId holds either a fnid or a tabid, so both kinds of id share one list.
         */
        private int sl;
        private String badgeId;

        public BadgeNumber(int sl, String badgeId) {
            this.sl = sl;
            this.badgeId = badgeId;
        }

        public int getSl() {
            return sl;
        }

        public String getBadgeId() {
            return badgeId;
        }
    }
}
