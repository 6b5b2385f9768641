/*
 * Shows one supervision feedback entry per Dcxq: unit name, feedback time, an extension summary
 * and a nested list of feedback contents.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.Dcxq;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SupervisionDetailAdapter extends BaseQuickAdapter<Dcxq, BaseViewHolder> {
    public SupervisionDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Dcxq item) {
        helper.setText(R.id.tv_dwmc, "单位名称: " + item.getDwmc());
        helper.setText(R.id.tv_fksj, "反馈时间: " + item.getFksj());
        // A yqcs of 0 reads 申请延期: 无. A count of 2 with yqhsx "X" reads 申请延期: 已申请2次,延期至X.
        if (item.getYqcs() == 0) {
            helper.setText(R.id.tv_sqyq, "申请延期: 无");
        } else {
            helper.setText(R.id.tv_sqyq, "申请延期: 已申请" + item.getYqcs() + "次,延期至" + item.getYqhsx());
        }
        // Each bind builds a new FeedBackAdapter for the inner list and turns nested scrolling off
        // so it moves with the outer one.
        RecyclerView recyclerView = helper.getView(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        FeedBackAdapter feedBackAdapter = new FeedBackAdapter(R.layout.item_feed_back);
        recyclerView.setAdapter(feedBackAdapter);
        feedBackAdapter.setNewData(item.getFknrList());
    }
}
