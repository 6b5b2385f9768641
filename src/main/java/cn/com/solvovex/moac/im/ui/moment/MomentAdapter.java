/*
 * Adapts a list of moments to feed rows for a RecyclerView. The adapter keeps the list it is
 * given, not a copy, so its owner edits that list and then calls the notify methods. Every row has
 * the same view type, so every row is a MultiViewHolder. Each MultiViewHolder inflates its picture
 * grid once, when it is created, and builds a fresh picture adapter on each bind.
 */
package cn.com.solvovex.moac.im.ui.moment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.enity.Moment;

import java.util.List;

/**
 * The moments of the feed, one MomentViewHolder each; a moment's pictures show in a three-column
 * grid under its text. Clicks on likes, comments and delete go to the fragment's listener.
 */
public class MomentAdapter extends RecyclerView.Adapter<MomentViewHolder> {

    /**
     * The owner's list, read on each bind and count. Positions in the feed are indexes into it.
     */
    private final List<Moment> moments;
    /**
     * Each new holder gets this listener, so row clicks reach the owner.
     */
    private final MomentViewHolder.OnMomentViewHolderClickListener listener;

    public MomentAdapter(List<Moment> moments, MomentViewHolder.OnMomentViewHolderClickListener listener) {
        this.moments = moments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MomentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment, parent, false);
        // getItemViewType only ever returns MOMENT_TYPE_MULTI, so viewType is always that value
        // here. It is passed on to the base holder.
        MomentViewHolder holder = new MultiViewHolder(view, viewType);
        // The listener is set once, when the holder is created, so a holder reused for another
        // moment keeps it.
        holder.setOnMomentViewHolderClickListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MomentViewHolder holder, int position) {
        // The position is the index into moments. Calls from the owner must therefore match
        // changes made to that list.
        holder.setData(moments.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every moment gets the picture-grid layout, even one with
        // no pictures.
        return MomentViewHolder.MOMENT_TYPE_MULTI;
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    /**
     * A moment with text and pictures. The picture list lives in the inflated view stub.
     */
    static class MultiViewHolder extends MomentViewHolder {

        // No initializer: initViewStub sets it from inside the super constructor.
        private RecyclerView rvImages;

        MultiViewHolder(@NonNull View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        protected void initViewStub(ViewStub stub) {
            stub.setLayoutResource(R.layout.layout_moment_images);
            // inflate() replaces the stub with its layout. A stub can only be inflated once, which
            // fits running this once per holder.
            rvImages = (RecyclerView) stub.inflate();
            // Three columns, so five pictures make two rows of three and two.
            rvImages.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // With nested scrolling off, the grid moves with the outer feed instead of taking the
            // scroll gesture.
            rvImages.setNestedScrollingEnabled(false);
        }

        @Override
        protected void initAlterableData(Moment moment) {
            // With no pictures the grid is hidden, and the adapter a recycled holder kept from its
            // previous moment is dropped.
            if (moment.getPics() == null || moment.getPics().isEmpty()) {
                rvImages.setVisibility(View.GONE);
                rvImages.setAdapter(null);
                return;
            }
            rvImages.setVisibility(View.VISIBLE);
            // A new picture adapter is made on each bind. The holder itself receives the picture
            // clicks.
            MomentImageAdapter imageAdapter = new MomentImageAdapter(moment);
            imageAdapter.setOnMomentImageClickListener(this);
            rvImages.setAdapter(imageAdapter);
        }

        /**
         * This row type has no child list to set up.
         */
        @Override
        protected void initChildList() {
        }
    }
}
