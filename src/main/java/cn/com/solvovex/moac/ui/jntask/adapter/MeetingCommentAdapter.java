/*
 * Fills each meeting comment row with the commenter, the reply target and the comment text.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.text.TextUtils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MeetingCommentAdapter extends BaseQuickAdapter<GetTaskMeetingResponse.TaskDetail.JinzhanBean.Comment, BaseViewHolder> {

    public MeetingCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTaskMeetingResponse.TaskDetail.JinzhanBean.Comment item) {
        helper.setText(R.id.tv_plrxm, item.getPlrxm());
        helper.setText(R.id.tv_toxm, item.getToxm());
        helper.setText(R.id.tv_comment, item.getNr());
        // setGone shows tv_reply only when toxm is non-empty, so a plain comment hides the reply
        // marker.
        helper.setGone(R.id.tv_reply, !TextUtils.isEmpty(item.getToxm()));
    }
}
