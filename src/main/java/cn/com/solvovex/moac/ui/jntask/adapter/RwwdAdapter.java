/*
 * Fills a file row for each Rwwd with its name, its formatted size and an icon matched to the file
 * type.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.Rwwd;
import cn.com.solvovex.moac.utils.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RwwdAdapter extends BaseQuickAdapter<Rwwd, BaseViewHolder> {
    public RwwdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rwwd item) {
        helper.setText(R.id.file_name, item.getWjmc());
        helper.setText(R.id.file_size, FileUtils.formatFileSize(item.getFsize()));
        // Unlike the log adapter, this passes the whole file name to getIconByType rather than
        // only the part from the last dot.
        helper.setImageResource(R.id.file_icon, FileUtils.getIconByType(item.getWjmc()));
    }
}
