/*
 * Runs a home-screen panel that cycles through risk items. bindData sets up the list, shows cached
 * items and starts a fetch that repeats every 30 minutes. onAttach starts a 5-second auto-scroll
 * and onDetach stops it. Results come back through loadRisksDone or onLoadFail, which refresh the
 * shared adapter and record size. The fetch loop and the scroll loop share one Handler, so
 * stopping the scroll clears both.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class DaggerHidderModule extends BaseViewModule<IDangerData, DangerVH> implements IDangerView {

    private Handler handler = new Handler();
    //当前播放的条目索引
    private int index = 0;
    /**
     * Count of loaded items; flip only scrolls while it is above zero, so an empty or failed load
     * halts movement without stopping the timer.
     */
    private int size = 0;
    /**
     * Reports an endless item count and wraps positions, which lets index grow without bound.
     */
    private DangerAdapter adapter = new DangerAdapter();
    private boolean enable = true;

    public DaggerHidderModule(@NonNull ViewGroup parent) {
        super(parent);
    }


    @Override
    public void onAttach() {
        flip();
    }

    @Override
    public void onDetach() {
        stopFlip();
    }

    @Override
    protected DangerVH createViewHolder(@NonNull ViewGroup parent) {
        return new DangerVH(parent);
    }

    @Override
    protected void bindData(DangerVH vh, IDangerData data) {

        List<RisksRes.DataBean> cacheData = data.loadCacheData();
        size = cacheData.size();

        vh.noticeRv.setNestedScrollingEnabled(false);
        vh.view_bg.setVisibility(View.VISIBLE);
        vh.nodataTv.setText("暂无风险隐患");
        // The custom manager swaps in the slower SmoothScroller, so each step glides instead of
        // jumping.
        vh.noticeRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });
        vh.noticeRv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener<RisksRes.DataBean>() {
            @Override
            public void onItemCLick(RisksRes.DataBean data, int pos) {
                // Passing the id makes DangerActivity forward straight to the detail screen for
                // that item.
                Intent intent = new Intent(context, DangerActivity.class);
                intent.putExtra("fxyhid", data.getFxyhid());
                context.startActivity(intent);
            }
        });

        // Tapping the no-data text opens the full list with no id extra, so DangerActivity stays
        // on its list.
        vh.nodataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DangerActivity.class);
                context.startActivity(intent);
            }
        });
        updateData(cacheData, "");
        loadData();
    }

    private void loadData() {
        data.loadSampleData();
        // Reposts itself every 30 * 60 * 1000 = 1,800,000 ms (30 minutes); the loop ends only when
        // the handler's callbacks are removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();

            }
        }, 30 * 60 * 1000);
    }

    private void updateData(List<RisksRes.DataBean> riskList, String msg) {
        if (riskList != null && !riskList.isEmpty()) {
            holder.noticeRv.setVisibility(View.VISIBLE);
            adapter.update(riskList);
        } else {
            holder.noticeRv.setVisibility(View.GONE);
        }
    }


    @Override
    protected IDangerData provideData() {
        return new DangerData();
    }

    @Override
    public void loadRisksDone(List<RisksRes.DataBean> riskList) {
        adapter.update(riskList);
        size = riskList.size();
        updateData(riskList, "");
    }

    @Override
    public void onLoadFail(String msg) {
        // Zeroing size stops flip from scrolling while the list is hidden.
        size = 0;
        updateData(null, msg);
    }

    /**
     * Schedules one step 5000 ms out; each step advances one row and then reschedules itself.
     */
    private void flip() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!enable)
                    return;
                if (size > 0) {
                    // With 3 items and index 4, this scrolls to adapter position 5, which the
                    // adapter shows as item 5 % 3 = 2.
                    holder.noticeRv.smoothScrollToPosition(index + 1);
                    index++;
                }
                flip();
            }
        }, 5000);

    }

    private void stopFlip() {
        // A null token removes every pending runnable on this handler, the 30-minute refresh
        // included.
        handler.removeCallbacksAndMessages(null);
    }

    class SmoothScroller extends LinearSmoothScroller {

        public SmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so a 100-pixel row takes about 180 ms to scroll past.
            return 1.8f;
        }

    }
}
