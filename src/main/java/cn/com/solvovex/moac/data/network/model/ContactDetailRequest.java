/*
 * Carries one empno, fixed at construction; the class has no getter.
 */
package cn.com.solvovex.moac.data.network.model;

public class ContactDetailRequest extends BaseRequest {
    private String empno;

    public ContactDetailRequest(String empno) {
        this.empno = empno;
    }
}
