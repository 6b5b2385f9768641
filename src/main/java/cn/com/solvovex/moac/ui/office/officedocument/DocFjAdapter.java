/*
 * Shows a document's attachments, one DocFjBean.FjdsBean per item_officialdoc_file row, with the
 * file name, a size formatted by FileUtils and an icon chosen from the name's extension. A tap on
 * a row passes its position to the OnItemClickListener; in DocumentDetailActivity that opens the
 * attachment at that position.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocFjBean;
import cn.com.solvovex.moac.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DocFjAdapter extends RecyclerView.Adapter<DocFjAdapter.ViewHolder> {

    /**
     * May be null; row taps are then ignored.
     */
    private OnItemClickListener clickListener;

    private List<DocFjBean.FjdsBean> data;


    public DocFjAdapter(OnItemClickListener clickListener, List<DocFjBean.FjdsBean> data) {
        this.clickListener = clickListener;
        this.data = data;
        // A null list becomes an empty list, so getItemCount returns 0 and no row is bound.
        if (data == null) {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row's views are filled first; the tag and listener below only concern click
        // handling.
        holder.setData(data.get(position));
        // The bound position is stored as the row's tag and read back in the click listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((int) v.getTag());
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the title, size and icon views once per inflated row; setData fills them on each
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_officialdoc_file, parent, false));
        }

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
            tvSize = view.findViewById(R.id.tv_size);
            file_icon = view.findViewById(R.id.file_icon);

        }
        TextView tvTitle,tvSize;
        ImageView file_icon;

        /**
         * The icon is chosen from the extension taken from the last '.' and includes the dot. For
         * example, "plan.v2.docx" gives ".docx". A wjmc without a '.' is passed whole.
         */
        public void setData(DocFjBean.FjdsBean item) {
            tvTitle.setText(item.getWjmc());
            // fsize is turned into display text by FileUtils.formatFileSize.
            tvSize.setText(FileUtils.formatFileSize(item.getFsize()));
            file_icon.setImageResource(FileUtils.getIconByType(item.getWjmc().substring(Math.max(item.getWjmc().lastIndexOf("."), 0))));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }






    /**
     * 分组头部
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the tv_contact_head text view of an item_rv_contact_head layout.
         */
        private TextView tvContactHead;

        public HeaderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_contact_head, parent, false));
        }

        public HeaderViewHolder(View view) {
            super(view);
            tvContactHead = (TextView) view.findViewById(R.id.tv_contact_head);
            // The header row is marked not clickable so taps on it do nothing.
            view.setClickable(false);
        }
    }

}
