/*
 * Reply nesting the member list under data, then pvds; either level can be null, so callers check
 * both before iterating.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

import java.util.List;

public class UnitAllContactResponse extends BaseResponse {
    private UnitData data;

    public UnitData getData() {
        return data;
    }

    public static class UnitData {
        private List<Member> pvds;

        public List<Member> getPvds() {
            return pvds;
        }
    }
}
