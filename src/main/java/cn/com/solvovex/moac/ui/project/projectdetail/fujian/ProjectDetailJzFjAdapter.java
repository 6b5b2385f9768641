/*
 * Backs the attachment list. Each row shows an icon and a name chosen from the file name, a
 * formatted size, and two tap targets that report the row position to an OnItemClickListener. The
 * list is held by reference and exposed through getData, so the owner edits it directly and then
 * notifies the adapter. After construction the list is never null.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fujian;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzFjResponse;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailJzFjAdapter extends RecyclerView.Adapter<ProjectDetailJzFjAdapter.ViewHolder>{
    private List<ProjectDetailJzFjResponse.ProjectDetailJzFjData> data;
    private OnItemClickListener clickListener;

    /**
     * A null list is replaced by a new empty ArrayList, so getData and getItemCount work before
     * any data arrives.
     */
    public ProjectDetailJzFjAdapter(OnItemClickListener clickListener,List<ProjectDetailJzFjResponse.ProjectDetailJzFjData> data) {
        this.clickListener = clickListener;
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(data.get(position));
        // The position is saved as the view's tag at bind time and read back on click. A recycled
        // holder has its tag overwritten at its next bind, so a click reports the row that holder
        // was last bound to.
        holder.tvYl.setTag(position);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.tvYl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing; setItemClickListener can supply or replace
                // one later.
                if (clickListener != null) {
                    clickListener.onItemYl((Integer) v.getTag());
                }
            }
        });

        holder.tvSc.setTag(position);
        holder.tvSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemSc((Integer) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the backing list itself, not a copy, so callers that add or remove items must call a
     * notify method afterwards.
     */
    public List<ProjectDetailJzFjResponse.ProjectDetailJzFjData> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setItemClickListener(ProjectDetailJzFjAdapter.OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvSize;
        TextView tvYl;
        TextView tvSc;

        public ViewHolder(ViewGroup parent) {
            // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
            this (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_projectdetail_jzfj, parent, false));
        }

        public ViewHolder(View itemView) {
            super (itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvYl = itemView.findViewById(R.id.tv_yl);
            tvSc = itemView.findViewById(R.id.tv_sc);
        }

        public void setData(ProjectDetailJzFjResponse.ProjectDetailJzFjData data){
            ivImg.setImageResource(FileUtils.getIconByType(data.getWjmc()));
            tvName.setText(data.getWjmc());
            // The value from getFsizeValue is cast to float for SizeUtil.BTrim.convert, and the
            // returned text is shown as the size.
            tvSize.setText(SizeUtil.BTrim.convert((float) data.getFsizeValue()));
        }
    }

    /**
     * onItemYl fires from tvYl and onItemSc from tvSc, each with the position captured at bind
     * time.
     */
    public interface OnItemClickListener {
        void onItemYl(int position);
        void onItemSc(int position);
    }
}
