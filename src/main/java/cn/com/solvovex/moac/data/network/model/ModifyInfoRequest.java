/*
 * Request that updates a profile with seven text fields. The constructor takes them in a fixed
 * order, so swapping two arguments still compiles but sends the wrong values.
 */
package cn.com.solvovex.moac.data.network.model;

public class ModifyInfoRequest extends BaseRequest {
    private String password;
    private String dz;
    private String sex;
    private String userid;
    private String nbdh;
    private String yddh;
    private String nxdh;

    public ModifyInfoRequest(String password, String dz, String sex, String userid, String nbdh,
                             String yddh, String nxdh) {
        this.password = password;
        this.dz = dz;
        this.sex = sex;
        this.userid = userid;
        this.nbdh = nbdh;
        this.yddh = yddh;
        this.nxdh = nxdh;
    }
}
