package cn.com.solvovex.moac.base.viewmodule;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One block of a page (banner, notices, to-dos, ...), placed into a parent layout. Nothing is
 * built in the constructor, so subclasses may keep constructor arguments and field initializers;
 * attach() builds the holder and the data, adds the view to the parent, binds the data and then
 * calls onAttach. ViewModuleHelper attaches and detaches the modules of a page.
 */
public abstract class BaseViewModule<D extends IModuleData, VH extends ViewHolder> {

    protected final ViewGroup parent;
    /**
     * The activity that hosts the parent layout.
     */
    protected final FragmentActivity context;
    protected VH holder;
    protected D data;

    public BaseViewModule(@NonNull ViewGroup parent) {
        this.parent = parent;
        this.context = findActivity(parent.getContext());
    }

    @SuppressWarnings("unchecked")
    public void attach() {
        holder = createViewHolder(parent);
        data = provideData();
        if (data != null && this instanceof IModuleView) {
            data.attachView((IModuleView) this);
        }
        parent.addView(holder.getItemView());
        bindData(holder, data);
        onAttach();
    }

    /**
     * Calls onDetach and detaches the data, which cancels its requests. The view stays in place.
     */
    public void detach() {
        onDetach();
        if (data != null) {
            data.detachView();
        }
    }

    /**
     * The module's root view; null before attach.
     */
    public View getView() {
        return holder == null ? null : holder.getItemView();
    }

    protected abstract VH createViewHolder(@NonNull ViewGroup parent);

    protected abstract void bindData(VH holder, D data);

    protected abstract D provideData();

    /**
     * Runs after the view is in place and bound.
     */
    public abstract void onAttach();

    /**
     * Stop here whatever onAttach started (timers, listeners).
     */
    public abstract void onDetach();

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
