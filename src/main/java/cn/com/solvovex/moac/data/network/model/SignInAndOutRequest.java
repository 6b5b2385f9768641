/*
 * Request filled through setters rather than a constructor. Any field left unset keeps its
 * default: 0.0 for the coordinates and null for empno.
 */
package cn.com.solvovex.moac.data.network.model;

public class SignInAndOutRequest extends BaseRequest {
    private double latitude;
    private double longitude;
    private String empno;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }
}
