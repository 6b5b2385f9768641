/*
 * Adapts a list of document attachments to a RecyclerView and groups them under sticky headers by
 * type. Rows that sit next to each other and whose type starts with the same character share one
 * header, which shows the full type text of the item at the position passed to
 * onBindHeaderViewHolder. Each row shows the file name, the formatted size and an icon chosen by
 * the name's extension. A row tap reports its bound position to the current OnItemClickListener.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.utils.FileUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfficialDocFileAdapter extends RecyclerView.Adapter<OfficialDocFileAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<OfficialDocFileAdapter.HeaderViewHolder> {

    /**
     * The constructor replaces null with an empty list, so this is non-null after construction; a
     * non-null list is stored as given, not copied.
     */
    private List<GetOfficialDocFileResponse.Data.Fj> data;
    private OnItemClickListener clickListener;

    public OfficialDocFileAdapter(OnItemClickListener clickListener,
                                  List<GetOfficialDocFileResponse.Data.Fj> data) {
        this.clickListener = clickListener;
        this.data = data;
        if(this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the type's first character, for example "Attachment"
        // gives 'A' = 65, so two types that start with the same character fall under one header.
        return data.get(position).getType().charAt(0);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.tvContactHead.setText(data.get(position).getType());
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(data.get(position));
        // The position is stored in the tag and read back on click, so the listener gets the
        // position from the last bind; clickListener is checked at click time, so a listener set
        // later through setItemClickListener still applies.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.onItemClick((Integer) view.getTag());
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, so changes made through it show up only after the caller
     * notifies the adapter.
     */
    public List<GetOfficialDocFileResponse.Data.Fj> getData() {
        if(data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSize;
        ImageView file_icon;

        public ViewHolder(ViewGroup parent) {
            // Inflated with the parent for layout parameters but not attached, since the
            // RecyclerView attaches rows itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_officialdoc_file, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
            file_icon = (ImageView) itemView.findViewById(R.id.file_icon);
        }

        public void setData(GetOfficialDocFileResponse.Data.Fj data) {
            tvTitle.setText(data.getWjmc());
            tvSize.setText(FileUtils.formatFileSize(data.getFsize()));
            // file names without an extension get an empty type
            int dotIndex = data.getWjmc().lastIndexOf(".");
            // For "report.pdf", dotIndex is 6 and the type passed is ".pdf", dot included; for
            // "README", dotIndex is -1 and "" is passed.
            file_icon.setImageResource(FileUtils.getIconByType(dotIndex >= 0 ? data.getWjmc().substring(dotIndex) : ""));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContactHead;

        public HeaderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_contact_head, parent, false));
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvContactHead = (TextView) itemView.findViewById(R.id.tv_contact_head);
            // Header views are not clickable, so taps on a header are not handled as row taps.
            itemView.setClickable(false);
        }
    }

    /**
     * Receives the adapter position recorded when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
