/*
 * The scan screen's presenter contract: one call sends a scanned code, one checks a code string,
 * and two send an arbitrary request object.
 */
package cn.com.solvovex.moac.ui.work.scan;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface ScanMvpPresenter<V extends ScanMvpView> extends MvpPresenter<V> {
    void getQRCodeResult(String qrCode);

    void checkUp(String tm);

    void cjrk(Object cjrk);

    void clrk(Object cjrk);
}
