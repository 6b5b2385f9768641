package cn.com.solvovex.moac.base.viewmodule;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the module layout named by giveLayoutId (with parent's layout params, not attached)
 * and binds the subclass's @BindView fields to it.
 */
public abstract class ViewHolder {

    protected final View itemView;

    public ViewHolder(@NonNull ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(giveLayoutId(), parent, false);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called from the constructor, before subclass fields are set: return a constant.
     */
    @LayoutRes
    protected abstract int giveLayoutId();

    public View getItemView() {
        return itemView;
    }
}
