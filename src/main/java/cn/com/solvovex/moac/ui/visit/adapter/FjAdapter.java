/*
 * Lists attachment records (BlFjBean.DataBean) in RecyclerView rows built from fj_item, showing
 * the file name, a formatted size and a type icon picked from the extension. A row's open action
 * builds a URL from ApiEndPoint.FJ_URL with the record's zlid and file name and hands it to
 * UploadFile.openOnlineFile; its delete action asks for confirmation, calls UploadFile.delFile
 * and, once that callback fires, removes the record from the held list and redraws. Both actions
 * cast the stored context to BaseActivity, so the adapter must be built with a BaseActivity or a
 * click throws ClassCastException.
 */
package cn.com.solvovex.moac.ui.visit.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.visit.bean.BlFjBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class FjAdapter extends RecyclerView.Adapter<FjAdapter.ViewHolder> {

    Context mContext;
    /**
     * Defaults to true, so rows built through the three-argument constructor show the delete
     * action.
     */
    boolean isShowDel = true;
    private List<BlFjBean.DataBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public FjAdapter(Context context, List<BlFjBean.DataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.mContext=context;
        this.onItemClickListener = onItemClickListener;

        if (this.data == null) {
            this.data = new ArrayList<BlFjBean.DataBean>();
        }
    }
    public FjAdapter(Context context,boolean isShowDel, List<BlFjBean.DataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.mContext=context;
        this.isShowDel=isShowDel;
        this.onItemClickListener = onItemClickListener;

        if (this.data == null) {
            this.data = new ArrayList<BlFjBean.DataBean>();
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<BlFjBean.DataBean> getData() {
        return data;
    }

    public void setData(List<BlFjBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fj_item, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).getWjmc());
        holder.tvSize.setText(FileUtils.formatFileSize(data.get(position).getFsize()));
        // The extension is cut at the last dot, dot included: for report.v2.pdf lastIndexOf gives
        // 9 and substring yields ".pdf". A name with no dot makes lastIndexOf return -1 and
        // substring throw StringIndexOutOfBoundsException.
        int iconByType = FileUtils.getIconByType(data.get(position).getWjmc().substring(data.get(position).getWjmc().lastIndexOf(".")));
        holder.file_icon.setImageResource(iconByType);
        holder.tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For zlid 12 and name a.pdf the URL is FJ_URL?zlid=12&fileName=a.pdf, with both
                // values appended as they are.
                UploadFile.openOnlineFile((BaseActivity) mContext, ApiEndPoint.FJ_URL+"?zlid="+data.get(position).getZlid()+"&fileName="+data.get(position).getWjmc());
            }
        });
        // Set on every bind; INVISIBLE hides the delete view but keeps its space in the row.
        if (isShowDel){
            holder.tv_del.setVisibility(View.VISIBLE);
        }
        else {
            holder.tv_del.setVisibility(View.INVISIBLE);
        }
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the positive button of this confirmation dialog is
                // pressed.
                DialogUtil.showDialog((BaseActivity) mContext,"提示","确定删除？", "确定", new DialogUtil.OnPositiveClickedListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server delete uses getWjbh(), a different field from the zlid used
                        // to open the file.
                        UploadFile.delFile((BaseActivity) mContext, data.get(position).getWjbh(), new UploadFile.OnGetFileListener() {
                            @Override
                            public void data(String FileIds) {
                                // Runs only in delFile's callback; setData hands back the same
                                // list, and notifyDataSetChanged rebinds all rows so their tags
                                // and captured positions match the shortened list.
                                data.remove(position);
                                setData(data);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
        // Read back as an Integer by the row handler from onCreateViewHolder.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int item);
    }

    /**
     * 自定义的Holder，保存Item的所有的组件
     */

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvTitle;
        TextView tvSize;
        TextView tv_open;
        TextView tv_del;
        ImageView file_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle =  itemView.findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
            tvSize =  itemView.findViewById(R.id.tv_size);
            tv_open = itemView.findViewById(R.id.tv_open);
            tv_del = itemView.findViewById(R.id.tv_del);
            file_icon=itemView.findViewById(R.id.file_icon);
        }
    }
}
