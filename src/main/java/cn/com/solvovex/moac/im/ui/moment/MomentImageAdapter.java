/*
 * Shows one moment's pictures as RecyclerView cells, loading each URL with Glide and passing taps
 * to a single registered listener. Each cell's item view stores its adapter position as a tag, and
 * onClick reads it back to report which picture was tapped, along with the moment's full picture
 * list. The picture URL is also used as the image's transition name, so a shared-element
 * transition can start from the tapped image.
 */
package cn.com.solvovex.moac.im.ui.moment;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.enity.Moment;
import cn.com.solvovex.moac.utils.GlideUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class MomentImageAdapter extends RecyclerView.Adapter<MomentImageAdapter.ViewHolder> implements View.OnClickListener {

    private OnMomentImageClickListener onMomentImageClickListener;
    private List<Moment.Pic> picList;
    private Moment moment;

    public MomentImageAdapter(Moment moment) {
        picList = moment.getPics();
        this.moment = moment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter itself handles clicks for every cell, so one onClick serves all pictures and
        // tells them apart only by the position tag.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Moment.Pic pic = picList.get(position);
        Glide.with(holder.itemView.getContext()).load(pic.getUrl()).apply(GlideUtils.getMomentOptions()).into(holder.ivMoment);
        // The tag is rewritten on every bind, so a recycled cell reports its current position.
        // onClick casts the tag back to int, so it must stay an Integer.
        holder.itemView.setTag(position);
        ViewCompat.setTransitionName(holder.ivMoment, pic.getUrl());
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that happen before a listener is set are ignored.
        if (onMomentImageClickListener == null) return;
        onMomentImageClickListener.onImageClick(v, (int) v.getTag(), moment.getPics());
    }

    public void setOnMomentImageClickListener(OnMomentImageClickListener onMomentImageClickListener) {
        this.onMomentImageClickListener = onMomentImageClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivMoment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMoment = itemView.findViewById(R.id.iv_moment);
        }
    }

    public interface OnMomentImageClickListener {
        void onImageClick(View view, int position, List<Moment.Pic> picList);
    }
}
