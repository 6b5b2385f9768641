/*
 * Holds one formatted row as six independent string slots, filed0 to filed5, with plain getters
 * and setters and no checks. A slot nobody sets stays null, so a row type with fewer columns
 * simply leaves its last slots empty.
 */
package cn.com.solvovex.moac.ui.medic.bean;

/**
 * One pay-history row as SiDetailAdapter shows it: up to six column values, in the column order
 * SiCategory gives for the row's type.
 */
public class PayHisFormatted extends JavaBean {
    /**
     * filed0 is the first column; the slots run in column order up to filed5.
     */
    private String filed0;
    private String filed1;
    private String filed2;
    private String filed3;
    private String filed4;
    private String filed5;

    public String getFiled0() {
        return filed0;
    }

    public void setFiled0(String filed0) {
        this.filed0 = filed0;
    }

    public String getFiled1() {
        return filed1;
    }

    public void setFiled1(String filed1) {
        this.filed1 = filed1;
    }

    public String getFiled2() {
        return filed2;
    }

    public void setFiled2(String filed2) {
        this.filed2 = filed2;
    }

    public String getFiled3() {
        return filed3;
    }

    public void setFiled3(String filed3) {
        this.filed3 = filed3;
    }

    public String getFiled4() {
        return filed4;
    }

    public void setFiled4(String filed4) {
        this.filed4 = filed4;
    }

    public String getFiled5() {
        return filed5;
    }

    public void setFiled5(String filed5) {
        this.filed5 = filed5;
    }
}
