/*
 * Builds the view for each folder node of an AndroidTreeView tree, choosing a layout by the node's
 * depth and by whether it has children. Deeper nodes are indented, and row and check taps go to
 * one listener with the node's nodeno. In createNodeView, the node level and the TreeItem value
 * decide the layout and the handlers. toggle later uses the arrow view cached there to show
 * whether the node is expanded. The listener is read at tap time, so setOnItemClickListener can be
 * chained after construction.
 */
package cn.com.solvovex.moac.ui.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.utils.ViewUtils;

import com.unnamed.b.atv.model.TreeNode;

public class DocumentFolderHolder extends TreeNode.BaseNodeViewHolder<DocumentFolderHolder.TreeItem> {

    private ImageView iv;
    private ImageView docCheck;

    public DocumentFolderHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeItem value) {
        View view;
        // 第一层结点
        if (node.getLevel() == 1) {
            // 没有子结点
            if ("0".equals(value.have_child_org)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_document_folder_end, null, false);
            } else {
                // Level-1 nodes with children get the root layout, which has a check view but no
                // cached arrow, so toggle leaves their icon unchanged.
                view = LayoutInflater.from(context).inflate(R.layout.item_document_folder_root, null, false);
                docCheck = view.findViewById(R.id.tv_check);
            }
        } else {
            // 没有子结点
            if ("0".equals(value.have_child_org)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_document_folder_end, null, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_document_folder_middle, null, false);
                iv = view.findViewById(R.id.iv_document_arrow);
                docCheck = view.findViewById(R.id.tv_check);
            }
        }

        TextView tvValue = view.findViewById(R.id.tv_name);
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        tvValue.setText(value.nodename);

        // 按层级设置左侧缩进
        int level = node.getLevel();
        int width = ViewUtils.dpToPx(17);
        if (level > 1) {
            rlRoot.setPadding(width * (level - 1), 0, 0, 0);
        }

        node.setClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object o) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(node, value.nodeno);
            }
        });

        // docCheck is assigned only in the branches for nodes with children, so leaf rows get no
        // check handler here.
        if (docCheck != null) {
            docCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onCheckClick(value.nodeno);
                }
            });
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        super.toggle(active);
        // iv is assigned only for middle-layout nodes, so toggling a root or leaf node changes no
        // arrow. For middle nodes the icon points down while expanded and right while collapsed.
        if (iv == null) {
            return;
        }
        iv.setImageResource(active ? R.mipmap.icon_down : R.mipmap.icon_right);
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TreeNode node, String nodeNo);

        void onCheckClick(String nodeNo);
    }

    public DocumentFolderHolder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Value for one tree node. nodename is displayed, have_child_org is compared with "0" to
     * choose the leaf layout, and nodeno is what both listener callbacks receive.
     */
    public static class TreeItem {

        public String nodename;
        public String have_child_org;
        public String nodeno;

        public TreeItem(String nodename, String have_child_org, String nodeno) {
            this.nodename = nodename;
            this.have_child_org = have_child_org;
            this.nodeno = nodeno;
        }
    }
}
