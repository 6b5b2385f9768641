/*
 * Carries one empno, set at construction; no getter reads it back.
 */
package cn.com.solvovex.moac.data.network.model;

public class ContactStoreRequest extends BaseRequest {
    private String empno;

    public ContactStoreRequest(String empno) {
        this.empno = empno;
    }
}
