/*
 * Lists a schedule's image attachments as thumbnails, with one row per entry in the inherited
 * extras list, each loaded with Glide from the entry's uri. Tapping a thumbnail calls previewItem,
 * and tapping its delete icon calls deleteItem. Each call passes the holder's current adapter
 * position.
 */
package cn.com.solvovex.moac.ui.schedule.editbase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;

import com.bumptech.glide.Glide;

/**
 * ImageExtraAdapter编辑日程工作中的图片类型扩展点数据
 */

public class ImageExtraAdapter extends BaseExtraAdapter<ImageExtraAdapter.VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule_image_extra, parent, false);
        return new VH(root);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        // Glide loads asynchronously, tied to the item view's context. Calling into() on a
        // recycled ImageView cancels any load still pending for it, so a row never ends up showing
        // a previous entry's image.
        Glide.with(holder.itemView.getContext())
                .load(extras.get(position).uri())
                .into(holder.previewIv);
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_preview)
        ImageView previewIv;

        public VH(View itemView) {
            super(itemView);
            // Unlike the file rows, the row itself has no click listener; only the preview and
            // delete views react to taps.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_delete)
        public void onDeleteClick() {
            deleteItem(getAdapterPosition());
        }

        @OnClick(R.id.iv_preview)
        public void onPreviewClick() {
            // As with delete, the position is read at click time, so it follows any earlier
            // removal of other rows.
            previewItem(getAdapterPosition());
        }
    }
}
