/*
 * Feeds a RecyclerView with one row per XfrInfoBean.DataBean, filling five text views from the
 * record's getters. onCreateViewHolder inflates a row and attaches one click handler per holder.
 * onBindViewHolder fills the texts and stores the position as the row's tag, which the handler
 * reads on a tap, so the reported position belongs to whichever record was last bound to that
 * recycled view. The list and the click listener can be swapped after construction through their
 * setters.
 */
package cn.com.solvovex.moac.ui.visit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.visit.bean.XfrInfoBean;

import java.util.ArrayList;
import java.util.List;

public class XfrInfoAdapter extends RecyclerView.Adapter<XfrInfoAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<XfrInfoBean.DataBean> data;
    private int type = 0;
    private OnItemLongClickListener onItemLongClickListener;
    Context mContext;

    /**
     * A null list is replaced by an empty ArrayList, so getItemCount starts at 0 instead of
     * dereferencing null.
     */
    public XfrInfoAdapter(Context mContext, List<XfrInfoBean.DataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        if (this.data == null) {
            this.data = new ArrayList<XfrInfoBean.DataBean>();
        }
    }

    // 声明接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 添加长按事件
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 自定义长按接口
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public List<XfrInfoBean.DataBean> getData() {
        return data;
    }

    /**
     * Only replaces the list reference and calls no notify method, so the RecyclerView shows the
     * new rows only after the caller triggers a notify or rebind.
     */
    public void setData(List<XfrInfoBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xfr_info_item, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        // The handler reads onItemClickListener at click time, so a listener set later through
        // setOnItemClickListener also applies to holders already created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    onItemClickListener.onItemClick((int) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // Concatenating with an empty string turns each getter result into a String; a null value
        // becomes the text "null".
        holder.tv_xfr.setText("" + data.get(i).getXm());
        holder.tv_zjhm.setText("" + data.get(i).getZjhm());
        holder.tv_sjhm.setText("" + data.get(i).getSjhm());
        holder.tv_xxzz.setText("" + data.get(i).getXxzz());
        holder.tv_gzdw.setText("" + data.get(i).getGzdw());
        // The tag holds the bound position as an Integer, which the click handler unboxes with its
        // (int) cast.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_xfr, tv_zjhm, tv_sjhm, tv_xxzz, tv_gzdw;

        public ViewHolder(View view) {
            super(view);
            tv_xfr = (TextView) view.findViewById(R.id.tv_xfr);
            tv_zjhm = (TextView) view.findViewById(R.id.tv_zjhm);
            tv_sjhm = (TextView) view.findViewById(R.id.tv_sjhm);
            tv_xxzz = (TextView) view.findViewById(R.id.tv_xxzz);
            tv_gzdw = (TextView) view.findViewById(R.id.tv_gzdw);
        }
    }
}
