/*
 * Lists PerBean.DataBean records as single-name per_item rows, showing the employee name when type
 * is 1 and the user name otherwise. The constructor keeps the list exactly as given, so it must be
 * non-null or getItemCount throws. Clicks report the row's position to OnItemClickListener, read
 * from the tag that onBindViewHolder stores.
 */
package cn.com.solvovex.moac.ui.visit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.visit.bean.PerBean;

import java.util.List;

public class SelectPerAdapter extends RecyclerView.Adapter<SelectPerAdapter.ViewHolder> {

    Context mContext;
    int type;
    private List<PerBean.DataBean> data;
    private OnItemClickListener onItemClickListener;

    public SelectPerAdapter(Context context, int type, List<PerBean.DataBean> data, OnItemClickListener itemClickListener) {
        this.data = data;
        this.type = type;
        this.onItemClickListener = itemClickListener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.per_item, parent, false);
        final ViewHolder vh = new ViewHolder(itemView);
        // Created once per holder; the cast unboxes the Integer position tag written at bind time.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick((int) view.getTag());
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only type 1 selects getEmpname; any other value, such as 0 or 2, shows getUsername.
        if (type == 1)
            holder.tv_name.setText(data.get(position).getEmpname());
        else
            holder.tv_name.setText(data.get(position).getUsername());

        // Set on every bind because recycled rows move between positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemview) {
            super(itemview);
            tv_name = (TextView) itemview.findViewById(R.id.tv_name);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
