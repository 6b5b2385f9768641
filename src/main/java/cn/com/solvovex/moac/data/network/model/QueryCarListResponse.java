/*
 * Unwraps a car list nested under data.ds and returns it, or a new empty list when either level is
 * null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.CarInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryCarListResponse extends BaseResponse {
    private CarList data;

    public List<CarInfo> getList() {
        if (data != null && data.getList() != null) {
            return data.getList();
        }
        return new ArrayList<>();
    }

    public static class CarList {
        private List<CarInfo> ds;

        /**
         * Though private, it can be called by the outer class, because Java lets a class reach the
         * private members of its nested classes.
         */
        private List<CarInfo> getList() {
            return ds;
        }
    }
}
