/*
 * Feeds an ExpandableListView with one group per LcBean.DataBean, the header showing getHjmc() and
 * a single child that lists getHjnr() one line per row. Group views are recycled through a
 * GroupViewHolder kept in the view tag, whereas the child container is inflated afresh on each
 * call. The list is used by reference with no null check, so it must be non-null before the list
 * view asks for counts.
 */
package cn.com.solvovex.moac.ui.visit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.visit.bean.LcBean;

import java.util.List;

public class ExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    List<LcBean.DataBean> lists;

    public ExpandAdapter(Context context,List<LcBean.DataBean> lists) {
        this.context = context;
        this.lists=lists;
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions, which hasStableIds declares stable; that holds while the list is
        // not reordered.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ExpandAdapter.GroupViewHolder groupViewHolder = null;
        // Only a newly inflated header looks up its TextView; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
           convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lc_parent_item, viewGroup, false);
            groupViewHolder = new ExpandAdapter.GroupViewHolder();
            groupViewHolder.parent_textview_id = (TextView) convertView.findViewById(R.id.tv_p);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ExpandAdapter.GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.parent_textview_id.setText(lists.get(groupPosition).getHjmc());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //每组只有一个子视图，承载该环节的全部内容
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a new container is built, so no lines from an earlier group
        // remain.
        LinearLayout childView = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ll_p, viewGroup, false);
        try {
            String content = lists.get(groupPosition).getHjnr();
            // Example: "a\nb\n" yields two rows because split drops trailing empty strings, while
            // "a\n\nb" yields three with an empty middle row.
            String[] split = content.split("\n");
            for (String s : split) {

                // Inflated without a parent, so the row root's layout_ attributes are dropped and
                // addView supplies default params.
                View childView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lc_child_item, null);
                TextView tv_c= childView1.findViewById(R.id.tv_c);
                tv_c.setText(s);
                childView.addView(childView1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView parent_textview_id;
    }

    static class ChildViewHolder {

        TextView chidren_item;
        RelativeLayout rel_content;
        RelativeLayout view_line;
    }

}
