/*
 * RecyclerView adapter that shows a list of notes, one row per note with title, content and
 * creation date. It holds the list given to its constructor and reads it at bind and click time.
 * Each holder sends row clicks and delete icon clicks to two optional listeners, passing the note
 * and its current adapter position.
 */
package cn.com.solvovex.moac.ui.notebook;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.NoteInfo;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.VH> {

    private List<NoteInfo> list;

    private ItemClickListener<NoteInfo> itemClickListener;

    private ItemClickListener<NoteInfo> itemDeleteListener;

    public NoteListAdapter(List<NoteInfo> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        NoteInfo info = list.get(position);
        String title = info.getTitle();
        // Empty or null title and content show as an empty string.
        holder.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        String content = info.getNr();
        holder.contentTv.setText(TextUtils.isEmpty(content) ? "" : content);
        holder.dateTv.setText(info.getCjrq());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound or clicked.
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.tv_date)
        TextView dateTv;
        @BindView(R.id.iv_delete)
        ImageView deleteIv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row and the delete icon share one listener, and onClick tells them apart by view
            // id.
            itemView.setOnClickListener(this);
            deleteIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, so list.get would be unsafe.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_delete:
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemCLick(list.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                // A row click acts only if the row's root view has this id.
                case R.id.layout_root:
                    if (itemClickListener != null) {
                        itemClickListener.onItemCLick(list.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Either listener may stay null; matching clicks are then ignored.
     */
    public void setItemClickListener(ItemClickListener<NoteInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemDeleteListener(ItemClickListener<NoteInfo> itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

}
