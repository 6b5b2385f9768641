/*
 * Request that sends empno with mobile, office telephone and email text. All four are set once in
 * the constructor, with no checking here.
 */
package cn.com.solvovex.moac.data.network.model;

public class MaintainInfoRequest extends BaseRequest {
    private String empno;
    private String mphone;
    private String officetel;
    private String email;

    public MaintainInfoRequest(String empno, String mphone, String officetel, String email) {
        this.empno = empno;
        this.mphone = mphone;
        this.officetel = officetel;
        this.email = email;
    }
}
