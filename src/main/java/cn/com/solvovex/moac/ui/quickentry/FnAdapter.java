/*
 * Shows one page of quick-entry functions as a RecyclerView grid. refresh swaps the whole list at
 * once. refreshWithAnim first removes the current items one at a time from last to first, and once
 * index 0 is gone it inserts the new ones one at a time from first to last. Each bound item shows
 * the function's icon and name over a background tinted from a fixed palette, picked by page
 * number and position. Tapping an item calls that function's onClick.
 */
package cn.com.solvovex.moac.ui.quickentry;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.work.FunctionTemp;

import java.util.ArrayList;
import java.util.List;

public class FnAdapter extends RecyclerView.Adapter<FnAdapter.VH> {

    /**
     * Backing list for the grid; refresh, the delayed animation posts and the VH click handlers
     * all read or change it in place.
     */
    private final List<FunctionTemp> funcs = new ArrayList<>();

    // 使用Material color
    private int[] colors = new int[]{
            Color.parseColor("#d32f2f"),
            Color.parseColor("#C2185B"),
            Color.parseColor("#7B1FA2"),
            Color.parseColor("#512DA8"),
            Color.parseColor("#1976D2"),
            Color.parseColor("#0097A7"),
            Color.parseColor("#388E3C"),
            Color.parseColor("#AFB42B"),
            Color.parseColor("#FFA000"),
            Color.parseColor("#E64A19"),
            Color.parseColor("#5D4037"),
            Color.parseColor("#FDD835"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#AB47BC"),
            Color.parseColor("#ef5350"),
            Color.parseColor("#FF7043"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#004D40"),
            Color.parseColor("#827717"),
            };

    /**
     * Page index that scales the position in the tint index, so the same position gets different
     * colours on different pages, except position 0, which always gets the first colour.
     */
    private int pagePos;

    public FnAdapter(int pagePos) {
        this.pagePos = pagePos;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_quick_entry, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {

        FunctionTemp fn = prepareData(position);

        vh.iconIv.setImageResource(fn.getIcon());
        vh.fnNameTv.setText(fn.getName());

        // Set background color
        Drawable background = vh.backgroundIv.getDrawable().mutate(); // IMPORTANT: mutate() here
        // Example: on page 1 (pagePos 1), position 4 uses colors[(2 * 4) % 19] = colors[8]; the
        // modulo keeps any product inside the 19-entry palette.
        DrawableCompat.setTint(background, colors[((pagePos + 1) * position) % colors.length]);
        vh.backgroundIv.setImageDrawable(background);
    }

    @Override
    public int getItemCount() {
        return funcs.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_fun_icon)
        ImageView iconIv;
        @BindView(R.id.tv_fn_name)
        TextView fnNameTv;
        @BindView(R.id.iv_icon_background)
        ImageView backgroundIv;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time rather than captured at bind time, because
            // removals and inserts shift items; clicks are ignored while the holder has no
            // position.
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    funcs.get(pos).onClick(v);
                }
            });
        }
    }

    /**
     * Replaces all items at once without animation; the elements of fns are copied into funcs, so
     * later changes to the caller's list do not reach the adapter.
     */
    public void refresh(List<FunctionTemp> fns) {
        funcs.clear();
        funcs.addAll(fns);
        notifyDataSetChanged();
    }

    /**
     * Removes items one post at a time from the last index down, so each removal hits the current
     * end of the list and the lower indices stay valid. Delays are (count - i - 1) * 32 ms: with 3
     * items, index 2 goes at 0 ms, index 1 at 32 ms and index 0 at 64 ms, and the listener fires
     * with the index-0 removal. An empty list calls the listener at once.
     */
    private void animDown(AnimateListener listener) {
        Handler handler = new Handler();

        int count = funcs.size();

        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                int finalI = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        funcs.remove(finalI);
                        notifyItemRemoved(finalI);
                        if (finalI == 0) {
                            listener.onDownFinish();
                        }
                    }
                }, (count - i - 1) * 160 / 5);
            }
        } else {
            listener.onDownFinish();
        }
    }

    /**
     * Appends fns one post at a time, 50 ms apart (index i at i * 50 ms). Each item is inserted at
     * index finalI, which is the list's end because the earlier posts have already run; an empty
     * fns posts nothing.
     */
    private void animUp(List<FunctionTemp> fns) {
        Handler handler = new Handler();

        for (int i = 0; i < fns.size(); i++) {
            int finalI = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    funcs.add(fns.get(finalI));
                    notifyItemInserted(finalI);
                }
            }, (i) * 50);
        }
    }

    /**
     * Insertions start only when the removal animation reports it has finished; passing an empty
     * list just clears the grid with the staggered removal.
     */
    public void refreshWithAnim(List<FunctionTemp> fns) {
        animDown(new AnimateListener() {
            @Override
            public void onDownFinish() {
                animUp(fns);
            }

            @Override
            public void onUpFinish() {
                // nothing
            }
        });
    }

    /**
     * 取出指定位置的功能
     */
    private FunctionTemp prepareData(int position) {
        return funcs.get(position);
    }

    interface AnimateListener {
        void onDownFinish();

        void onUpFinish();
    }


}
