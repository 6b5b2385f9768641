/*
 * Builds the row view for one node of a department tree and reports clicks on it. createNodeView
 * picks a layout from the node's level and the item's zxj value, indents the row by depth and
 * attaches a click handler that passes the node, its orgno and iswld to the registered listener;
 * toggle later swaps the arrow icon found during createNodeView.
 */
package cn.com.solvovex.moac.ui.contact.dapartment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.utils.ViewUtils;

import com.unnamed.b.atv.model.TreeNode;

public class DepartmentTreeItemHolder extends TreeNode.BaseNodeViewHolder<DepartmentTreeItemHolder.DepartmentTreeItem> {
    private static final String TAG = "DepartmentreeItemHolder";
    /**
     * Read when a click happens, not when the view is built, so a listener set after creation
     * still gets clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DepartmentTreeItemHolder(Context context) {
        super(context);
    }

    /**
     * Assigned only when the middle layout is inflated and stays null for every other layout, so
     * toggle then skips the icon change.
     */
    ImageView iv;

    @Override
    public View createNodeView(TreeNode node, final DepartmentTreeItem value) {
        View view;
        // Level 1 uses the root layout whatever zxj holds, so a top node never gets an arrow; zxj
        // values other than "0", "1" or "2" below level 1 also fall back to the root layout.
        if (node.getLevel() == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_depart_tree_root, null);
        } else if ("1".equals(value.zxj) || "2".equals(value.zxj)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_depart_tree_end, null);
        } else if ("0".equals(value.zxj)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_depart_tree_middle, null);
            iv = view.findViewById(R.id.iv_department_arrow);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_depart_tree_root, null);
        }
        TextView tvValue = view.findViewById(R.id.tv_name);
        RelativeLayout rootLayout = view.findViewById(R.id.rl_root);
        tvValue.setText(value.name);
        int level = node.getLevel();
        // Each level below the first adds 17 dp of left padding, e.g. a level 3 node is indented 2
        // × 17 = 34 dp, converted to pixels.
        int distance = ViewUtils.dpToPx(17);
        if (level > 1) {
            rootLayout.setPadding(distance * (level - 1), 0, 0, 0);
        }

        // 设置点击监听
        node.setClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object o) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(node, value.orgno, value.iswld);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        super.toggle(active);
        if (iv == null) {
            return;
        }
        iv.setImageResource(active ? R.mipmap.icon_down : R.mipmap.icon_right);
    }

    public static class DepartmentTreeItem {
        public String name;
        public String zxj;
        public String orgno;//编码
        public String iswld;

        public DepartmentTreeItem(String name, String zxj, String orgno, String iswld) {
            this.name = name;
            this.zxj = zxj;
            this.orgno = orgno;
            this.iswld = iswld;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TreeNode node, String treeId, String iswld);
    }
}
