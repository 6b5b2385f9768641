/*
 * Holds the chat list's RecyclerView and empty-state text; giveLayoutId names layout_chat_list,
 * and ChatListVH_ViewBinding fills the two fields.
 */
package cn.com.solvovex.moac.ui.home.modules.chatlist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

public class ChatListVH extends ViewHolder {

    /**
     * The fields are not private, so the binding class in this package can assign them.
     */
    @BindView(R.id.rv_chat) RecyclerView rv_chat;
    @BindView(R.id.tv_no_data) TextView tv_no_data;

    public ChatListVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.layout_chat_list;
    }
}
