package cn.com.solvovex.moac.ui.home.modules.commonfunction;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.FunAbleAdapter;
import cn.com.solvovex.moac.ui.base.FunctionHub;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.utils.BadgeUtil;

import java.util.List;

/**
 * Home-page grid of the user's common functions (the list the server keeps per user). Only
 * functions registered for this flavor in FunctionRegister are shown; a tap runs the registered
 * FunctionTemp, and the tiles show their badge counts. Hidden while the list is empty.
 */
public class CommonFuncVM extends BaseViewModule<CommonFuncData, CommonFuncVH> implements ICommonFuncView {

    private static final int COLUMNS = 4;

    private FunAbleAdapter adapter;

    public CommonFuncVM(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected CommonFuncVH createViewHolder(@NonNull ViewGroup parent) {
        return new CommonFuncVH(parent);
    }

    @Override
    protected void bindData(CommonFuncVH holder, CommonFuncData data) {
        holder.rv_common_func.setNestedScrollingEnabled(false);
        holder.rv_common_func.setLayoutManager(new GridLayoutManager(holder.getItemView().getContext(), COLUMNS));
        holder.getItemView().setVisibility(View.GONE);
        data.loadFunctions();
    }

    @Override
    protected CommonFuncData provideData() {
        return new CommonFuncData();
    }

    @Override
    public void loadFunctionsDone(List<Function> functions) {
        List<FunctionTemp> temps = new FunctionHub().bindFunctions(functions).getFunctions();
        // A new adapter each time: FunAbleAdapter works out its last row only in its constructor.
        if (adapter != null) {
            BadgeUtil.Notifier.getInstance().unRegister(adapter);
        }
        adapter = new FunAbleAdapter(temps, COLUMNS);
        holder.rv_common_func.setAdapter(adapter);
        BadgeUtil.Notifier.getInstance().register(adapter);
        holder.getItemView().setVisibility(temps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {
        if (adapter != null) {
            BadgeUtil.Notifier.getInstance().unRegister(adapter);
        }
    }
}
