/*
 * Runs the common-functions module: bindData sets up a four-column grid, hides it, wires the edit
 * text to edit() and asks CommonFuncData to load. The answer returns through loadFunctionsDone,
 * which keeps the list in shown, builds a new adapter and shows the grid only when the list has
 * entries. edit() offers the functions from data.storedFunctions() with the shown ones
 * preselected, and turns the picked indexes back into function ids for data.save. The current
 * adapter stays registered with the badge notifier until it is replaced or the module detaches.
 */
package cn.com.solvovex.moac.ui.home.modules.commonfunction;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.FunAbleAdapter;
import cn.com.solvovex.moac.ui.base.FunctionHub;
import cn.com.solvovex.moac.ui.custom.multiSelectPopwindow.MultiSelectPopWindow;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.utils.BadgeUtil;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-page grid of the user's common functions (the list the server keeps per user). Only
 * functions registered for this flavor in FunctionRegister are shown; a tap runs the registered
 * FunctionTemp, and the tiles show their badge counts. 编辑 lists every function the user may use,
 * the common ones ticked; confirming saves the ticked ones as the new list.
 */
public class CommonFuncVM extends BaseViewModule<CommonFuncData, CommonFuncVH> implements ICommonFuncView {

    private static final int COLUMNS = 4;

    private FunAbleAdapter adapter;
    /**
     * Read by edit() with contains to preselect entries; it stays empty until the first load
     * finishes, so editing before then starts with nothing ticked.
     */
    private List<FunctionTemp> shown = new ArrayList<>();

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
        // Hidden until loadFunctionsDone knows the list, so a pending or empty list leaves no
        // blank area.
        holder.rv_common_func.setVisibility(View.GONE);
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit();
            }
        });
        // Returns at once; the functions arrive later through loadFunctionsDone.
        data.loadFunctions();
    }

    private void edit() {
        // A private copy taken once per popup, so the indexes handed to the popup still point at
        // the same functions when confirm fires.
        final List<FunctionTemp> all = new ArrayList<>(new FunctionHub().bindFunctions(data.storedFunctions()).getFunctions());
        ArrayList<String> names = new ArrayList<>();
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            names.add(all.get(i).getName());
            // Example: if all is A, B, C, D and B and D are shown, checked becomes [1, 3].
            if (shown.contains(all.get(i))) {
                checked.add(i);
            }
        }
        new MultiSelectPopWindow.Builder(context)
                .setTitle("编辑常用功能")
                .setConfirm("保存")
                .setData(names)
                .setChecked(checked)
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(ArrayList<Integer> indexList, ArrayList<String> labelList) {
                        List<String> fnids = new ArrayList<>();
                        for (Integer index : indexList) {
                            // Example: picked indexes [0, 2] save the ids of the first and third
                            // entries of all, in the order indexList gives.
                            fnids.add(all.get(index).getFunId());
                        }
                        data.save(fnids);
                    }
                })
                .build()
                .show(holder.getItemView());
    }

    @Override
    protected CommonFuncData provideData() {
        return new CommonFuncData();
    }

    @Override
    public void loadFunctionsDone(List<Function> functions) {
        List<FunctionTemp> temps = new FunctionHub().bindFunctions(functions).getFunctions();
        shown = temps;
        // A new adapter each time: FunAbleAdapter works out its last row only in its constructor.
        if (adapter != null) {
            // Unregistered before it is replaced, so badge updates stop going to an adapter that
            // is no longer on screen.
            BadgeUtil.Notifier.getInstance().unRegister(adapter);
        }
        adapter = new FunAbleAdapter(temps, COLUMNS);
        holder.rv_common_func.setAdapter(adapter);
        BadgeUtil.Notifier.getInstance().register(adapter);
        holder.rv_common_func.setVisibility(temps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void saveFailed(String message) {
        ToastUtils.shortErrorToast(context, message);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {
        // adapter is still null when the module detaches before any load finished.
        if (adapter != null) {
            BadgeUtil.Notifier.getInstance().unRegister(adapter);
        }
    }
}
