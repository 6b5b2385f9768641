/*
 * Binds meeting rows. Each bind parses the item's sxjson JSON into a DatailBean list, stores it on
 * the item, and uses it for both the summary label and a nested detail list. An empty or missing
 * list shows 无 in grey; otherwise 点击查看 in the primary colour opens ConfirmItemHorActivity with the
 * raw JSON. Tapping the time or the name flips the item's checked flag and refreshes every row.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.DatailBean;
import cn.com.solvovex.moac.ui.jntask.entity.JnTask;
import cn.com.solvovex.moac.ui.jntask.view.ConfirmItemHorActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HuiYiAdapter extends BaseQuickAdapter<JnTask, BaseViewHolder> {
    public HuiYiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JnTask item) {
        helper.setText(R.id.tv_hysj, item.getHysj());
        helper.setText(R.id.tv_hymc, item.getHymc());

        View llDetail = helper.getView(R.id.ll_detail);
        String sxjsonStr = item.getSxjson();
        //Gson解析了
        Gson gson = new Gson();
        // Parsing runs on every bind; Gson returns null for a null string, which the check below
        // treats like an empty list.
        List<DatailBean> detailList = gson.fromJson(sxjsonStr, new TypeToken<List<DatailBean>>() {
        }.getType());
        item.setSxjsonList(detailList);
        if (item.getSxjsonList() == null || item.getSxjsonList().size() == 0) {
            ((TextView) helper.getView(R.id.tv_sxjson)).setText("无");
            ((TextView) helper.getView(R.id.tv_sxjson)).setTextColor(mContext.getResources().getColor(R.color.gray));
            llDetail.setVisibility(View.GONE);
        } else {
            ((TextView) helper.getView(R.id.tv_sxjson)).setText("点击查看");
            ((TextView) helper.getView(R.id.tv_sxjson)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            llDetail.setVisibility(View.GONE);

            helper.getView(R.id.tv_sxjson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // Passes the original JSON string, not the parsed list, to the activity.
                    ConfirmItemHorActivity.start(v.getContext(),item.getSxjson());
                }
            });
        }

        helper.getView(R.id.tv_hysj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item's flag changes here; the full refresh rebinds every row, which
                // also parses each row's JSON again.
                item.setChecked(!item.isChecked());
                notifyDataSetChanged();
            }
        });
        helper.getView(R.id.tv_hymc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                notifyDataSetChanged();
            }
        });
        // The nested list gets a new adapter and layout manager on each bind; focus and nested
        // scrolling are off so the outer list keeps focus and the scroll gesture.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        HuiYiDetailAdapter confirmItemAdapter = new HuiYiDetailAdapter(R.layout.item_jn_huiyi_detail);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setInitialPrefetchItemCount(400);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(confirmItemAdapter);
        // addData is skipped when parsing produced null.
        if (item.getSxjsonList() != null) {
            confirmItemAdapter.addData(item.getSxjsonList());
        }
    }
}
