/*
 * Holds the views of the common-functions module, inflated from layout_common_func: a RecyclerView
 * for the function grid and a TextView that opens editing. CommonFuncVH_ViewBinding assigns both
 * package-visible fields.
 */
package cn.com.solvovex.moac.ui.home.modules.commonfunction;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

public class CommonFuncVH extends ViewHolder {

    @BindView(R.id.rv_common_func) RecyclerView rv_common_func;
    @BindView(R.id.tv_edit) TextView tv_edit;

    public CommonFuncVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.layout_common_func;
    }
}
