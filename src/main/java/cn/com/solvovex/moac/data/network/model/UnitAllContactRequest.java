/*
 * Request carrying a user and a dwbh, both fixed by the constructor, without getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class UnitAllContactRequest extends BaseRequest {
    private String user;
    private String dwbh;

    public UnitAllContactRequest(String user, String dwbh) {
        this.user = user;
        this.dwbh = dwbh;
    }
}
