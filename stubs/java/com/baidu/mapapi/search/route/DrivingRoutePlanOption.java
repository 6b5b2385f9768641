// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): a driving route request.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
