/*
 * Fills each resolution file row through BaseQuickAdapter's convert hook: the file name is shown
 * and also chooses the icon, and the raw size is formatted by FileUtils.formatFileSize. The caller
 * supplies the row layout, which must contain file_name, file_size and file_icon.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;
import cn.com.solvovex.moac.utils.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * File rows of a meeting's resolutions (会议决议): icon by file name, name and size.
 */
public class HyjyAdapter extends BaseQuickAdapter<GetTaskMeetingResponse.TaskDetail.Hyjy, BaseViewHolder> {
    public HyjyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTaskMeetingResponse.TaskDetail.Hyjy item) {
        helper.setText(R.id.file_name, item.getWjmc());
        helper.setText(R.id.file_size, FileUtils.formatFileSize(item.getFsize()));
        helper.setImageResource(R.id.file_icon, FileUtils.getIconByType(item.getWjmc()));
    }
}
