/*
 * Shows each member's name with a select icon in a RecyclerView. It reads the list it was given
 * without copying it, so the activity's in-place changes become visible after a notify call. On
 * each bind, the row view is tagged with its current Member. Each row's click listener reads that
 * tag and forwards the member to the registered listener, unless the member is the current user.
 */
package cn.com.solvovex.moac.ui.contact.removemember;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RemoveMemberAdapter extends RecyclerView.Adapter<RemoveMemberAdapter.ManageViewHolder> {

    /**
     * The same list object the activity owns, because the constructor stores the reference it is
     * given.
     */
    private List<Member> members;

    public void setOnRemoveMemberItemClickListener(OnRemoveMemberItemClickListener onRemoveMemberItemClickListener) {
        this.onRemoveMemberItemClickListener = onRemoveMemberItemClickListener;
    }

    private OnRemoveMemberItemClickListener onRemoveMemberItemClickListener;

    public RemoveMemberAdapter(List<Member> members) {

        this.members = members;
    }

    @Override
    public ManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remove_member, parent, false);
        ManageViewHolder holder = new ManageViewHolder(view);
        AutoUtils.auto(view);
        // The listener is set once per created view, and recycled views get new members. So it
        // reads the tag set in onBindViewHolder instead of capturing a member.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is registered.
                if (onRemoveMemberItemClickListener != null) {
                    Member member = (Member) v.getTag();
                    if(!member.isCurrentUser()){
                        onRemoveMemberItemClickListener.onRemoveMemberItemClick(member);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ManageViewHolder holder, final int position) {
        Member member = members.get(position);
        boolean isSelect = member.isSelect();
        boolean isCurrentUser = member.isCurrentUser();
        if (isSelect) {
            holder.ivSelectFlag.setImageResource(R.mipmap.icon_contact_selected);
        } else {
            holder.ivSelectFlag.setImageResource(R.mipmap.icon_contact_normal);
        }
        // The current user's row hides its icon and clears that member's selection during binding.
        // So a displayed current user can never stay selected.
        if(isCurrentUser){
            holder.ivSelectFlag.setVisibility(View.GONE);
            member.setSelect(false);
        }else{
            holder.ivSelectFlag.setVisibility(View.VISIBLE);
        }
        holder.tvMemberName.setText(member.getEmpname());
        // The tag is reset on every bind so a click reports the member now shown, not an earlier
        // one.
        holder.itemView.setTag(member);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (members != null) {
            return members.size();
        }
        return 0;
    }

    public class ManageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.iv_select_flag)
        ImageView ivSelectFlag;

        public ManageViewHolder(View itemView) {
            super(itemView);
            // AutoUtils sizes the item view before ButterKnife binds the name and icon views.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    public interface OnRemoveMemberItemClickListener {
        void onRemoveMemberItemClick(Member member);
    }
}
