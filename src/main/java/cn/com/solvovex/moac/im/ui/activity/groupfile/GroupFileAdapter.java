/*
 * Shows group files as a vertical list of swipeable rows. Each row has a type icon (or a thumbnail
 * for images), the name, a formatted size and a downloaded or not-downloaded label. Row taps and
 * delete-button taps report the row's position to an OnItemClickListener. The row position is
 * stored in each view's tag at bind time. The list object is shared with the caller, who changes
 * it and then calls notifyDataSetChanged.
 */
package cn.com.solvovex.moac.im.ui.activity.groupfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GroupFileResponse;
import cn.com.solvovex.moac.ui.custom.SwipeItemLayout;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.SizeUtil;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupFileAdapter extends RecyclerView.Adapter<GroupFileAdapter.ViewHolder> {

    private Context context;
    /**
     * The same object the caller passed in, unless that was null.
     */
    private List<GroupFileResponse.GroupFileBean> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * A role rank name; "MANAGER_LAST" lets the user delete every file.
     */
    private String name;

    public GroupFileAdapter(Context context, List<GroupFileResponse.GroupFileBean> list, String name) {
        this.context = context;
        this.dataList = list;
        this.name = name;
        // A null list is replaced so getItemCount returns 0. The caller's later changes then no
        // longer reach this adapter.
        if (this.dataList == null)
            dataList = new ArrayList<>();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                    false));
            // Lets a horizontal drag on a row slide it open to reveal its delete button.
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_file, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        GroupFileResponse.GroupFileBean item = dataList.get(i);

        // The type icon is set first. For images, Glide then replaces it with the picture; other
        // files keep the icon.
        holder.mIvImage.setImageResource(FileUtils.getIconByType(item.getWjmc()));
        // The match is case-sensitive, so "photo.JPG" keeps the generic icon.
        if (item.getWjmc().endsWith(".jpg") ||
                item.getWjmc().endsWith(".png")) {
            Glide.with(context)
                    .load(item.getUrl())
                    .into(holder.mIvImage);
        }
        holder.mTvName.setText(item.getWjmc());
        holder.mTvSize.setText(SizeUtil.BTrim.convert((float) item.getFsizeValue()));
        // Checked on every bind, so rebinding after a download updates the label.
        boolean downloaded = FileUtils.isFileExit(context, item.getUrl());
        holder.mTvStatus.setText(downloaded ? "已下载" : "未下载");

        // The position is read back from the tag when clicked. Any failure in the handler, such as
        // a bad cast, is swallowed.
        holder.mLlContent.setTag(i);
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = (int) v.getTag();
                    if (onItemClickListener != null) {
                        onItemClickListener.onOpen(position);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Delete is shown when the rank name is "MANAGER_LAST" or the current user's getEmpno()
        // equals the file's getWjscr(). Both branches set visibility because row views are reused.
        if (name.equals("MANAGER_LAST") ||
                MvpApp.getContext().getUser_2().getEmpno().equals(item.getWjscr()))
            holder.mBtnDelete.setVisibility(View.VISIBLE);
        else holder.mBtnDelete.setVisibility(View.GONE);
        // Same tag-and-lookup scheme as the content row, but it reports onDelete.
        holder.mBtnDelete.setTag(i);
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = (int) v.getTag();
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelete(position);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLlContent;
        ImageView mIvImage;
        TextView mTvName, mTvSize, mTvStatus;
        Button mBtnDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            mLlContent = itemView.findViewById(R.id.ll_group_file_content);
            mIvImage = itemView.findViewById(R.id.iv_group_file_img);
            mTvName = itemView.findViewById(R.id.tv_group_file_name);
            mTvSize = itemView.findViewById(R.id.tv_group_file_size);
            mTvStatus = itemView.findViewById(R.id.tv_group_file_status);
            mBtnDelete = itemView.findViewById(R.id.btn_group_file_del);
        }
    }

    /**
     * Both methods receive the adapter position stored in the tapped view's tag.
     */
    public interface OnItemClickListener {
        void onOpen(int position);

        void onDelete(int position);
    }

}
