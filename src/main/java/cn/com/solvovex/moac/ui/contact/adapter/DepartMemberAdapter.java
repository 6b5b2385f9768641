/*
 * Shows departments as expandable groups, with each department's members as children, and tracks
 * which members are picked. The caller gives the department list to the constructor. It must call
 * setSelectData before any row is drawn, because the child rows and both click handlers read the
 * selected and room lists it passes in. Clicks change the selected list in place, so the caller
 * sees each pick through its own reference or through getSelectedMemberList. Members in the room
 * list are shown disabled, and neither click handler adds or removes them. After every change the
 * adapter calls notifyDataSetChanged so all rows redraw.
 */
package cn.com.solvovex.moac.ui.contact.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;

import java.util.ArrayList;
import java.util.List;

public class DepartMemberAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<JnGetAllContactResponse.Department> mList;
    /**
     * The caller's list, kept by reference: group and child clicks add and remove members here
     * directly.
     */
    private ArrayList<Member> selectedMemberList;
    /**
     * Members shown as disabled; every click path skips them.
     */
    private ArrayList<Member> roomMemberList;

    public ArrayList<Member> getSelectedMemberList() {
        return selectedMemberList;
    }

    public void setSelectData(ArrayList<Member> selectedMemberList, ArrayList<Member> roomMemberList) {
        this.selectedMemberList = selectedMemberList;
        this.roomMemberList = roomMemberList;
        notifyDataSetChanged();
    }

    public DepartMemberAdapter(List<JnGetAllContactResponse.Department> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the department's member list, so a child position is
        // a direct index into it.
        return mList.get(groupPosition).getMemberList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes; a child id is unique only within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated only when none is recycled; its holder is kept in the view tag so
        // later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_depart_group, null);
            holder = new GroupViewHolder();
            holder.tv_depart = convertView.findViewById(R.id.tv_depart);
            holder.iv_arrow = convertView.findViewById(R.id.iv_arrow);
            holder.iv_choice = convertView.findViewById(R.id.iv_choice);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        final JnGetAllContactResponse.Department department = mList.get(groupPosition);
        holder.tv_depart.setText(department.getOrgname());

        //判断isExpanded就可以控制是按下还是关闭
        if (isExpanded) {
            holder.iv_arrow.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_down));
        } else {
            holder.iv_arrow.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_arrow_right));
        }

        // The listener is set again on every bind, so it acts on the department at this position
        // and not on the group a recycled view showed before.
        holder.iv_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first and the loop then follows the new value: false to true adds
                // each member not yet selected and not in the room, and true to false removes only
                // the selected members outside the room.
                department.setSelectAll(!department.isSelectAll());
                List<Member> memberList = department.getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    if (department.isSelectAll()) {
                        for (Member member : memberList) {
                            // The contains checks keep duplicates out when some members were
                            // already picked one by one.
                            if (!selectedMemberList.contains(member) && !roomMemberList.contains(member)) {
                                selectedMemberList.add(member);
                            }
                        }
                    } else {
                        for (Member member : memberList) {
                            if (selectedMemberList.contains(member) && !roomMemberList.contains(member)) {
                                selectedMemberList.remove(member);
                            }
                        }
                    }
                }

                // Redraws everything so the group icon and each child's icon match the new
                // selection.
                notifyDataSetChanged();
            }
        });
        // The group icon follows only the department flag. Picking every child one by one leaves
        // the flag false, so the icon stays normal.
        if (department.isSelectAll()) {
            holder.iv_choice.setBackgroundResource(R.mipmap.icon_contact_selected);
        } else {
            holder.iv_choice.setBackgroundResource(R.mipmap.icon_contact_normal);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_child_member, null);
            holder = new ChildViewHolder();
            holder.tvMemberName = convertView.findViewById(R.id.tv_member_name);
            holder.tvMemberOrgn = convertView.findViewById(R.id.tv_member_orgn);
            holder.tvMemberNsjgmc = convertView.findViewById(R.id.tv_member_nsjgmc);
            holder.ivChoice = convertView.findViewById(R.id.iv_choice);
            holder.itemView = convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        List<Member> memberList = mList.get(groupPosition).getMemberList();
        if (memberList.size() > 0) {
            final Member member = memberList.get(childPosition);
            holder.tvMemberName.setText(member.getEmpname());
            holder.tvMemberOrgn.setText(member.getDwmc());
            holder.tvMemberNsjgmc.setText(member.getNsjgmc());
            // Room membership is checked before selection, so a room member shows disabled even if
            // it is also in the selected list.
            if (roomMemberList.contains(member)) {
                holder.ivChoice.setBackgroundResource(R.mipmap.icon_contact_disable);
            } else if (selectedMemberList.contains(member)) {
                holder.ivChoice.setBackgroundResource(R.mipmap.icon_contact_selected);
            } else {
                holder.ivChoice.setBackgroundResource(R.mipmap.icon_contact_normal);
            }
            // A row click toggles the member in the shared selected list; for a room member it
            // returns without any change.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roomMemberList.contains(member)) {
                        return;
                    }
                    if (!selectedMemberList.contains(member)) {
                        selectedMemberList.add(member);
                    } else {
                        selectedMemberList.remove(member);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's subviews so a recycled view needs no new lookups.
     */
    static class GroupViewHolder {
        public TextView tv_depart;
        public ImageView iv_arrow;
        public ImageView iv_choice;
    }

    static class ChildViewHolder {
        public TextView tvMemberName;
        public TextView tvMemberOrgn;
        public TextView tvMemberNsjgmc;
        public ImageView ivChoice;
        public View itemView;
    }
}
