/*
 * Shows each image attachment of a chat-like row by loading its url with Glide into a single image
 * view. A placeholder image shows while the load is running, and a separate image shows if the
 * load fails.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DepTaskDetail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChatLikeExtraAdapter extends RecyclerView.Adapter<ChatLikeExtraAdapter.VH> {
    /**
     * A null list yields zero items instead of failing.
     */
    private List<DepTaskDetail.Extra> pics;

    public ChatLikeExtraAdapter(List<DepTaskDetail.Extra> pics) {
        this.pics = pics;
    }

    @Override
    public ChatLikeExtraAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_like_extra,
                parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(ChatLikeExtraAdapter.VH holder, int position) {
        DepTaskDetail.Extra extra = pics.get(position);
        // The load uses the row's context, so Glide ties the request to whatever that context
        // belongs to.
        Glide.with(holder.itemView.getContext())
                .load(extra.getUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_moment_image)
                        .error(R.mipmap.im_pub_no_image))
                .into(holder.picIv);
    }

    @Override
    public int getItemCount() {
        // Matches the null guard, so the nested grid can be given a null list safely.
        return pics == null ? 0 : pics.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView picIv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
