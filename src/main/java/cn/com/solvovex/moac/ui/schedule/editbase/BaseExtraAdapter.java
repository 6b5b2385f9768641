package cn.com.solvovex.moac.ui.schedule.editbase;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the attachment lists on the schedule edit screen: the attachments, removing one
 * and asking for its preview.
 */
public abstract class BaseExtraAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<Extra> extras = new ArrayList<>();

    private OnPreviewListener onPreviewListener;

    public interface OnPreviewListener {
        void onPreview(Extra extra);
    }

    public void setOnPreviewListener(OnPreviewListener onPreviewListener) {
        this.onPreviewListener = onPreviewListener;
    }

    public List<Extra> getExtras() {
        return extras;
    }

    public void addExtra(Extra extra) {
        extras.add(extra);
        notifyItemInserted(extras.size() - 1);
    }

    /**
     * A position outside the list (NO_POSITION while an update is pending) is ignored.
     */
    protected void deleteItem(int position) {
        if (position < 0 || position >= extras.size()) return;
        extras.remove(position);
        notifyItemRemoved(position);
    }

    protected void previewItem(int position) {
        if (position < 0 || position >= extras.size() || onPreviewListener == null) return;
        onPreviewListener.onPreview(extras.get(position));
    }

    @Override
    public int getItemCount() {
        return extras.size();
    }
}
