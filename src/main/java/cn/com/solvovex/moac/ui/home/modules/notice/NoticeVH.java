/*
 * Holder of the home notice module, inflated from item_home_notice: a RecyclerView for the notice
 * list and a TextView for the no-data state, both filled by NoticeVH_ViewBinding.
 */
package cn.com.solvovex.moac.ui.home.modules.notice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

public class NoticeVH extends ViewHolder {

    @BindView(R.id.rv_notice) RecyclerView noticeRv;
    @BindView(R.id.tv_no_data) TextView nodataTv;

    public NoticeVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.item_home_notice;
    }
}
