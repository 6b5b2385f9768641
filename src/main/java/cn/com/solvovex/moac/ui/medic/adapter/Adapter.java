/*
 * Base for list adapters that draw rows from a list of JavaBean items. getView inflates or reuses
 * a row, keeps a holder built by the subclass in the row's tag, and hands the holder, item and
 * position to the subclass's setData.
 */
package cn.com.solvovex.moac.ui.medic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.medic.bean.JavaBean;

import java.util.List;

public class Adapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public abstract static class BaseAdapter<T extends JavaBean, H extends ViewHolder> extends android.widget.BaseAdapter {

        protected BaseActivity context;
        protected List<T> list;
        protected LayoutInflater inflater;

        public BaseAdapter(BaseActivity context, List<T> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The list must be non-null, and the adapter keeps the caller's reference, so later
            // changes appear once the ListView is told the data changed.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // attachToRoot is false because the ListView adds the returned row itself; the
                // parent is passed only for layout params.
                view = inflater.inflate(setItemLayoutId(), viewGroup, false);
            }
            H holder = (H) view.getTag();
            // A recycled row already carries its holder, so view lookups happen once per row
            // rather than on every bind.
            if (holder == null) {
                holder = initViewHolder(view);
                view.setTag(holder);
            }
            setData(holder, list.get(i), i);
            return view;
        }

        protected abstract int setItemLayoutId();

        protected abstract H initViewHolder(View view);

        protected abstract void setData(H holder, T t, int position);

    }

    public abstract static class ViewHolder {
        public View rootView;

        protected ViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }

}
