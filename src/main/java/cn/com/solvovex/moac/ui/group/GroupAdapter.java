/*
 * Shows a list of GroupModel items as rows showing the room name and reports row taps to an
 * optional listener. The adapter keeps the list reference it was given, so the owner changes that
 * list in place and then calls notifyDataSetChanged. Each row view carries its bound GroupModel as
 * a tag, which the click listener reads back.
 */
package cn.com.solvovex.moac.ui.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.GroupModel;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupHolder> {
    private String TAG = "Debug_" + GroupAdapter.class.getSimpleName();
    /**
     * Same list object the constructor received; getItemCount treats null as empty.
     */
    private List<GroupModel> groupModels;
    private OnGroupItemClickListener onGroupItemClickListener;

    public GroupAdapter(List<GroupModel> list) {
        groupModels = list;
    }
    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener){
        this.onGroupItemClickListener = onGroupItemClickListener;
    }
    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        GroupHolder groupHolder = new GroupHolder(view);
        // Set once per holder; because it reads the tag that onBindViewHolder refreshes, a
        // recycled row reports the group it currently shows. Taps are ignored while no listener is
        // set.
        groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGroupItemClickListener != null) {
                    onGroupItemClickListener.onGroupItemClick((GroupModel) view.getTag());
                }
            }
        });
        return groupHolder;
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        GroupModel group = groupModels.get(position);
        holder.tvGroupName.setText(group.getRoomName());
        // The tag is what the click listener reads, so it must be set on every bind.
        holder.itemView.setTag(group);
    }

    /**
     * A null list yields zero rows instead of a NullPointerException.
     */
    @Override
    public int getItemCount() {
        if (groupModels != null) {
            return groupModels.size();
        }
        return 0;
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        public GroupHolder(View view) {
            super(view);
            // Sizes are scaled by AutoUtils before ButterKnife binds the child views.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnGroupItemClickListener{
        void onGroupItemClick(GroupModel groupModel);
    }
}
