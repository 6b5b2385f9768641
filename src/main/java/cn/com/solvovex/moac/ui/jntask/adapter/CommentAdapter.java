/*
 * Fills one comment row per item with the commenter's name, the reply-to name and the text, and
 * shows the reply marker only when the comment is addressed to someone.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.text.TextUtils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentAdapter extends BaseQuickAdapter<GetTaskDetailResponse.TaskDetail.JinzhanBean.Comment, BaseViewHolder> {


    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetTaskDetailResponse.TaskDetail.JinzhanBean.Comment item) {
        holder.setText(R.id.tv_plrxm, item.getPlrxm());
        holder.setText(R.id.tv_toxm, item.getToxm());
        holder.setText(R.id.tv_comment, item.getNr());
        // setGone keeps tv_reply visible when toxm is non-empty and hides it when toxm is null or
        // empty.
        holder.setGone(R.id.tv_reply, !TextUtils.isEmpty(item.getToxm()));
    }
}
