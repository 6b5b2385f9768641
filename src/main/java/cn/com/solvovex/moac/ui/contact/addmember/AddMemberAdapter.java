/*
 * Lists contacts in a RecyclerView with a choice icon that reads disabled for room members,
 * selected for picked ones and normal otherwise. A row click toggles the member in
 * selectedMemberList, reports the change through OnMemberClickListener and redraws only that row.
 * All lists are held by reference: the caller's member list is shown directly, and refresh
 * replaces its contents in place.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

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

import java.util.ArrayList;
import java.util.List;

public class AddMemberAdapter extends RecyclerView.Adapter<AddMemberAdapter.ViewHolder> {
    private static final String TAG = "AddMemberAdapter";

    private List<Member> memberList;
    /**
     * Starts as the adapter's own empty list. After setSelectedMemberList it is the caller's list,
     * so row clicks change that list as well.
     */
    private List<Member> selectedMemberList;
    private List<Member> roomMemberList;
    private OnMemberClickListener onMemberClickListener;

    public void setOnMemberClickListener(OnMemberClickListener onMemberClickListener) {
        this.onMemberClickListener = onMemberClickListener;
    }

    /**
     * The member list is kept by reference, so a caller that appends to it only needs to notify.
     */
    public AddMemberAdapter(List<Member> mList, List<Member> roomMemberList) {
        this.memberList = mList;
        this.roomMemberList = roomMemberList;
        this.selectedMemberList = new ArrayList<>();
    }

    public void refresh(List<Member> beans) {
        // Clears and refills the same list object, so any other holder of it sees the new contents
        // as well.
        memberList.clear();
        memberList.addAll(beans);
        notifyDataSetChanged();
    }

    public void setSelectedMemberList(List<Member> selectedMemberList) {
        // Does not redraw by itself; callers follow it with notifyDataSetChanged.
        this.selectedMemberList = selectedMemberList;
    }

    @Override
    public AddMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_member, parent, false);
        return new AddMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddMemberAdapter.ViewHolder holder, int position) {
        final Member member = memberList.get(position);
        holder.tvMemberName.setText(member.getEmpname());
        holder.tvMemberOrgn.setText(member.getDwmc());
        holder.tvMemberNsjgmc.setText(member.getNsjgmc());
        holder.itemView.setTag(Integer.valueOf(position));
        // The room check comes first, so a room member shows disabled even when it is also
        // selected.
        if (roomMemberList.contains(member)) {
            holder.ivChoice.setBackgroundResource(R.mipmap.icon_contact_disable);
        } else if (selectedMemberList.contains(member)) {
            holder.ivChoice.setBackgroundResource(R.mipmap.icon_contact_selected);
        } else {
            holder.ivChoice.setBackgroundResource(R.mipmap.icon_contact_normal);
        }
        // The listener is set again on every bind so it captures this row's member and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomMemberList.contains(member)) {
                    return;
                }
                // The adapter's list changes before the listener is told, and the callback is
                // skipped when no listener is set.
                if (!selectedMemberList.contains(member)) {
                    selectedMemberList.add(member);
                    if (onMemberClickListener != null) {
                        onMemberClickListener.onMemberAdd(v, member);
                    }
                } else {
                    selectedMemberList.remove(member);
                    if (onMemberClickListener != null) {
                        onMemberClickListener.onMemberDelete(v, member);
                    }
                }
                // Only this row is redrawn, using the position captured at bind time.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_member_orgn)
        TextView tvMemberOrgn;
        @BindView(R.id.tv_member_nsjgmc)
        TextView tvMemberNsjgmc;
        @BindView(R.id.iv_choice)
        ImageView ivChoice;

        public ViewHolder(View view) {
            super(view);
            // AutoUtils adjusts the row's sizes before ButterKnife binds the fields.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMemberClickListener {
        void onMemberAdd(View v, Member member);

        void onMemberDelete(View v, Member member);
    }
}
