/*
 * Runs a home-screen notice ticker. bindData shows cached notices at once, then asks INoticeData
 * for fresh ones and repeats that request every 30 minutes. Results arrive through the INoticeView
 * callbacks loadNoticeDone and onLoadFail. While the module is attached, flip advances the
 * RecyclerView one position every 5 seconds with a slowed smooth scroller. NoticeAdapter's looping
 * positions let index grow without bound. Both timed loops share one Handler, and stopFlip on
 * detach removes every pending callback on it.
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

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.notice.NoticeActivity;

import java.util.List;

public class NoticeModule extends BaseViewModule<INoticeData, NoticeVH> implements INoticeView {

    /**
     * Created on the thread that constructs the module, so every posted runnable runs on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * The last position scrolled to. It only grows, and the adapter's modulo maps it back onto
     * real notices.
     */
    private int index = 0;
    /**
     * The number of real notices. flip scrolls only while this is above zero.
     */
    private int size = 0;
    private NoticeAdapter adapter = new NoticeAdapter();
    private boolean enable = true; //是否允许滚动

    public NoticeModule(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected NoticeVH createViewHolder(@NonNull ViewGroup parent) {
        return new NoticeVH(parent);
    }

    @Override
    protected void bindData(NoticeVH vh, INoticeData data) {
        List<Notice> noticeList = data.loadCacheData();
        // size is taken from the cache, so flipping can start before any network reply arrives.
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
                // The tapped Notice itself travels as the openDetail extra.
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
        // Cached notices are shown first, then loadData starts the network refresh and its
        // 30-minute repeat.
        updateData(noticeList, "");
        loadData();
    }

    /**
     * Asks the data layer for fresh notices and schedules itself again in 30 * 60 * 1000 =
     * 1,800,000 ms.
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

    private void updateData(List<Notice> noticeList, String errorMessage) {
        // A null or empty list, such as the one onLoadFail passes, hides the ticker. Otherwise the
        // ticker is shown and refilled.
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
    public void onAttach() {
        flip();
    }

    @Override
    public void onDetach() {
        stopFlip();
    }

    @Override
    public void loadNoticeDone(List<Notice> noticeList) {
        adapter.update(noticeList);
        size = noticeList.size();
        updateData(noticeList, "");
    }

    @Override
    public void onLoadFail(String error) {
        // Setting size to zero keeps flip from scrolling until a later load succeeds.
        size = 0;
        updateData(null, error);
    }

    /**
     * Posts one step 5 seconds ahead, and each step re-posts itself, giving a continuous loop
     * until stopFlip runs. While size is 0 it keeps rescheduling without scrolling. When there are
     * notices, index 4 scrolls to position 5 and then becomes 5.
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
        // A null token removes every pending runnable and message on this Handler.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Overrides only the scrolling speed; targeting and snapping stay as in LinearSmoothScroller.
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
