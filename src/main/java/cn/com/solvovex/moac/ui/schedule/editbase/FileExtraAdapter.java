/*
 * Shows a schedule's file attachments as a list of file names, with one row per entry in the
 * inherited extras list. Each holder binds its views when it is created. Tapping the row calls
 * previewItem, and tapping its delete icon calls deleteItem. Both calls pass the holder's current
 * adapter position.
 */
package cn.com.solvovex.moac.ui.schedule.editbase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;

/**
 * FileExtraAdapter编辑日程工作中的文件类型扩展点数据
 */

public class FileExtraAdapter extends BaseExtraAdapter<FileExtraAdapter.VH> {
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule_file_extra, parent, false);
        return new VH(root);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position indexes the inherited extras list directly, so that list must agree with the
        // adapter's item count.
        holder.fileNameTv.setText(extras.get(position).fileName());
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_file_name)
        TextView fileNameTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row opens a preview, while iv_delete has its own listener, so taps on it
            // reach onDeleteClick instead.
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.iv_delete)
        public void onDeleteClick() {
            // getAdapterPosition is read at click time and reflects moves and removals made since
            // binding; it returns RecyclerView.NO_POSITION (-1) while the holder is being removed.
            deleteItem(getAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            previewItem(getAdapterPosition());
        }
    }
}
