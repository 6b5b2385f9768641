/*
 * Renders two kinds of feedback entry. Type "01" is an attachment with a size and a type-based
 * icon, and tapping it posts a FileInfo on the default EventBus. Any other type is a document that
 * opens JnGwDetailActivity with its ztbh. Both kinds show fknr as the name.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.FileInfo;
import cn.com.solvovex.moac.ui.jntask.entity.Fknr;
import cn.com.solvovex.moac.ui.jntask.view.JnGwDetailActivity;
import cn.com.solvovex.moac.utils.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FeedBackAdapter extends BaseQuickAdapter<Fknr, BaseViewHolder> {
    public FeedBackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Fknr item) {
        // The size label is visible only for type 01; any other type, null included, hides it.
        helper.setGone(R.id.file_size,"01".equals(item.getType()));
        //附件里面的内容
        if("01".equals(item.getType())) {

            helper.setText(R.id.file_size, FileUtils.formatFileSize(item.getFsize()));
            helper.setImageResource(R.id.file_icon, FileUtils.getIconByType(item.getFknr()));

            // Listeners are set again on every bind because rows are recycled; the posted FileInfo
            // carries the url and the name and goes to whichever subscriber is registered.
            helper.getView(R.id.file_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileInfo fileVO = new FileInfo(item.getUrl(),item.getFknr());
                    EventBus.getDefault().post(fileVO);
                }
            });
        } else {
            helper.setImageResource(R.id.file_icon,R.mipmap.ic_gongwen);
            helper.getView(R.id.file_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JnGwDetailActivity.start(mContext,item.getZtbh());
                }
            });
        }
        helper.setText(R.id.file_name, item.getFknr());

    }
}
