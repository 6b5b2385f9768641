/*
 * Shows notices in a RecyclerView and reports row taps to one listener. The list given to the
 * constructor becomes the backing list itself; clear, addAll and refresh change it in place and
 * then call notifyDataSetChanged. Each bound row stores its Notice as the item view's tag, and the
 * adapter's single click handler reads that tag back to tell the listener which notice was tapped.
 */
package cn.com.solvovex.moac.ui.notice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.utils.DateUtils;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder>
        implements View.OnClickListener {

    private List<Notice> noticeList;
    private OnNoticeClickListener mOnNoticeClickListener;

    void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.mOnNoticeClickListener = onNoticeClickListener;
    }

    NoticeAdapter(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Needs a non-null backing list; refresh is the only method that creates one.
     */
    public void clear() {
        this.noticeList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Notice> list) {
        if (list == null) {
            return;
        }
        this.noticeList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all items with list. A null list leaves the current items as they are, and a null
     * backing list is replaced by a new ArrayList.
     */
    public void refresh(List<Notice> list) {
        if (list == null) {
            return;
        }
        if (this.noticeList == null) {
            this.noticeList = new ArrayList<>();
            this.noticeList.addAll(list);
            notifyDataSetChanged();
        } else {
            this.noticeList.clear();
            this.noticeList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notice notice = noticeList.get(position);
        holder.tvBt.setText(notice.getBt());
        holder.tvZZ.setText(notice.getZz());
        // A null or empty time shows as blank text; only a non-empty string is passed to
        // DateUtils.s2d2s.
        String fbsj = "";
        if (notice.getFbsj() != null && !"".equals(notice.getFbsj())) {
            fbsj = DateUtils.s2d2s(notice.getFbsj());
        }
        holder.tvFbsj.setText(fbsj);
        // Both branches set visibility because holders are recycled, so a row would otherwise keep
        // the previous notice's tag state.
        if ("00".equals(notice.getGglb())) {
            holder.tv_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        // Reset on every bind, so a recycled row reports the notice it now shows rather than the
        // one it showed before.
        holder.itemView.setTag(notice);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no backing list exists.
        if (noticeList == null) {
            return 0;
        } else {
            return noticeList.size();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are ignored.
        if (mOnNoticeClickListener == null) {
            return;
        }
        mOnNoticeClickListener.onNoticeClick(view, (Notice) view.getTag());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bt)
        TextView tvBt;
        @BindView(R.id.tv_zz)
        TextView tvZZ;
        @BindView(R.id.tv_fbsj)
        TextView tvFbsj;
        @BindView(R.id.tv_tag)
        TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnNoticeClickListener {
        void onNoticeClick(View v, Notice notice);
    }
}
