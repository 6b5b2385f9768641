/*
 * Drives a looping ticker on the to-do home card, fed by the notice data source and NoticeAdapter.
 * bindData first shows cached notices and then requests fresh ones every 30 minutes; replies
 * arrive through loadNoticeDone and onLoadFail. onAttach starts a 5-second loop that
 * smooth-scrolls one position at a time, and onDetach stops it. The loop and the refresh share one
 * Handler, so stopping clears every pending callback on it. Tapping a notice or the no-data text
 * opens NoticeActivity, and the more link opens the full to-do list for all pdids.
 */
package cn.com.solvovex.moac.ui.home.modules.notice;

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

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.notice.NoticeActivity;
import cn.com.solvovex.moac.ui.todo.detaillist.ToDoListActivity;

import java.util.List;

public class TodoModuleXinzhou extends BaseViewModule<INoticeData, TodoVHxz> implements INoticeView {

    /**
     * Bound to the looper of the thread that creates the module; both the refresh loop and the
     * flip loop post here.
     */
    private Handler handler = new Handler();
    /**
     * The adapter position last scrolled to. It grows with each step, and NoticeAdapter wraps it
     * back onto real notices.
     */
    private int index = 0;
    /**
     * The count of real notices. When it is zero, flip reschedules without scrolling.
     */
    private int size = 0;
    private NoticeAdapter adapter = new NoticeAdapter();
    private boolean enable = true; //是否允许滚动


    public TodoModuleXinzhou(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    public void onAttach() {
        // Each call starts a new self-repeating flip loop.
        flip();
    }

    @Override
    public void onDetach() {
        // Removes all pending work on handler, not only the flip step.
        stopFlip();
    }

    @Override
    protected TodoVHxz createViewHolder(@NonNull ViewGroup parent) {
        return new TodoVHxz(parent);
    }

    @Override
    protected void bindData(TodoVHxz vh, INoticeData data) {
        List<Notice> noticeList = data.loadCacheData();
        // Taking size from the cache lets the ticker move before the network reply arrives.
        size = noticeList.size();
        vh.noticeRv.setNestedScrollingEnabled(false);
        vh.noticeRv.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });
        vh.noticeRv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener<Notice>() {
            @Override
            public void onItemCLick(Notice notice, int position) {
                Intent intent = new Intent(context, NoticeActivity.class);
                // The tapped Notice is passed whole as the openDetail extra.
                intent.putExtra("openDetail", notice);
                context.startActivity(intent);
            }
        });
        vh.nodataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeActivity.class);
                context.startActivity(intent);
            }
        });
        vh.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ToDoListActivity.class);
                // Opens the full list with the same "_all" pdid and TO_DO_APP_ID used by the to-do
                // module.
                intent.putExtra("pdid", "_all");
                intent.putExtra("appid", context.getString(R.string.TO_DO_APP_ID));
                context.startActivity(intent);
            }
        });
        // Cached notices are shown before loadData begins the network refresh cycle.
        updateData(noticeList, "");
        loadData();
    }

    /**
     * Requests fresh notices, then re-posts itself after 30 * 60 * 1000 = 1,800,000 ms, so the
     * refresh repeats every half hour while the Handler keeps it.
     */
    private void loadData() {
        data.loadSampleData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 30 * 60 * 1000);
    }

    /**
     * An empty or null list hides the RecyclerView; a non-empty list shows it and replaces the
     * adapter contents.
     */
    private void updateData(List<Notice> noticeList, String errorMessage) {
        if (noticeList == null || noticeList.isEmpty()) {
            holder.noticeRv.setVisibility(View.GONE);
        }else {
            holder.noticeRv.setVisibility(View.VISIBLE);
            adapter.update(noticeList);
        }
    }

    @Override
    protected INoticeData provideData() {
        return new NoticeData();
    }

    @Override
    public void loadNoticeDone(List<Notice> noticeList) {
        adapter.update(noticeList);
        // size follows the latest result, so the flip loop starts or stops scrolling as notices
        // appear or vanish.
        size = noticeList.size();
        updateData(noticeList, "");
    }

    @Override
    public void onLoadFail(String error) {
        // With size at zero, flip skips scrolling until a later successful load.
        size = 0;
        updateData(null, error);
    }

    /**
     * Each run scrolls to index + 1 when size > 0; for example, index 9 scrolls to position 10 and
     * becomes 10. It then posts the next run 5 seconds later.
     */
    private void flip() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!enable) {
                    return;
                }
                if (size > 0) {
                    holder.noticeRv.smoothScrollToPosition(index + 1);
                    index ++;
                }
                flip();
            }
        }, 5000);
    }

    private void stopFlip() {
        // A null token clears every callback and message queued on this Handler.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Changes only the speed: a fixed 1.8 milliseconds per pixel, independent of display density.
     */
    class SmoothScroller extends LinearSmoothScroller {

        public SmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 1.8f;
        }
    }
}
