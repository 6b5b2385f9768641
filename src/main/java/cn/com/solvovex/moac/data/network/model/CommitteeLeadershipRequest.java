/*
 * Carries a single id, fixed at construction, with no getter.
 */
package cn.com.solvovex.moac.data.network.model;

public class CommitteeLeadershipRequest extends BaseRequest {
    private String id;

    public CommitteeLeadershipRequest(String id) {
        this.id = id;
    }
}
