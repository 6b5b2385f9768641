/*
 * View contract that receives the payment-history list as a JSON string.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import cn.com.solvovex.moac.ui.base.MvpView;

public interface AllPayHisMvpView extends MvpView {

    void SearchPayHisList(String Json);//查询列表
}
