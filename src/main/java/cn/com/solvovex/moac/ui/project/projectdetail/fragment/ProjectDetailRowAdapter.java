/*
 * Shows a list of Row values in a RecyclerView, each as a title, text and time. setData replaces
 * the whole list and redraws it. Clicks and long presses are reported as the row position through
 * two optional listeners, which the pages use as an index into their own parallel entry lists.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a project section page: a title, a text and a time; an empty part is hidden.
 */
public class ProjectDetailRowAdapter extends RecyclerView.Adapter<ProjectDetailRowAdapter.ViewHolder> {

    /**
     * Holds the three texts of one row; any of them may be null or empty.
     */
    public static class Row {
        final String title;
        final String content;
        final String time;

        public Row(String title, String content, String time) {
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    private final List<Row> data = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * Copies the rows into its own list, so later changes to the caller's list are not shown; null
     * clears it. notifyDataSetChanged redraws every row, since no finer change is tracked.
     */
    public void setData(List<Row> rows) {
        data.clear();
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_projectdetail_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = data.get(position);
        show(holder.tvTitle, row.title);
        show(holder.tvContent, row.content);
        show(holder.tvTime, row.time);
        // The position is kept as the view's tag, so the listeners read the position this holder
        // was last bound to; when a recycled holder is bound again, its tag is updated.
        holder.itemView.setTag(position);
        // Listeners are set on every bind, and they read clickListener and longClickListener at
        // click time, so a listener set after binding still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick((Integer) v.getTag());
                    // True marks the press as consumed only when someone handled it; with no
                    // listener, false leaves the press unhandled.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both null and "" give GONE, so the view takes no space; for example, Row("a", null, "")
     * shows only the title.
     */
    private static void show(TextView textView, String text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
