package cn.com.solvovex.moac.im.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.im.util.ImplicitLinkHandler;

/**
 * A chat row: binds one item with setData. Rows that show server text with a(func('p'))[label]
 * actions turn the labels into links with handleImplicitLink.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(M data);

    /**
     * Shows content in textView with each action whose function the screen registered with
     * ImplicitLinkHandler as a clickable label. Returns false, leaving textView untouched, when the
     * content holds no such action.
     */
    protected boolean handleImplicitLink(TextView textView, String content) {
        CharSequence text = ImplicitLinkHandler.buildLinkText(textView.getContext(), content);
        if (text == null) {
            return false;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        return true;
    }
}
