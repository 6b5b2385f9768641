/*
 * Shows one supervision record per row with its time and required feedback time, and lists that
 * record's detail entries in a nested RecyclerView set up on each bind.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.Dbjl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DbjlAdapter extends BaseQuickAdapter<Dbjl, BaseViewHolder> {
    public DbjlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Dbjl item) {
        helper.setText(R.id.tv_dbsj, "督办时间: "+item.getCjsj());
        helper.setText(R.id.tv_yqfksj, "要求反馈时间: "+ item.getYqfksj());
        RecyclerView recyclerView = helper.getView(R.id.rv);
        // With nested scrolling off, the outer list handles the scroll gesture for the inner list.
        recyclerView.setNestedScrollingEnabled(false);
        // A new layout manager and detail adapter go in on each bind, replacing whatever the
        // recycled row held.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        SupervisionDetailAdapter adapter = new SupervisionDetailAdapter(R.layout.item_dbxq);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getDcxqList());
    }
}
