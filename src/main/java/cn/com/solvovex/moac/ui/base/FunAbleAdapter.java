/*
 * Grid adapter that shows FunAble items as icon-and-name cells in a fixed number of columns,
 * hiding the bottom divider on the last row and showing a badge count per item. Cells are built by
 * a ViewHolderFactory, and the built-in one inflates the item_function layout. As a badge
 * listener, updateBadge copies incoming counts onto matching FunctionTemp items and rebinds, and
 * onBindViewHolder then pushes each item's count into its badge view.
 */
package cn.com.solvovex.moac.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.di.FunAble;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.utils.BadgeUtil;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FunAbleAdapter extends RecyclerView.Adapter<FunAbleAdapter.ViewHolder>
        implements BadgeUtil.UpdateAble{

    private static final String TAG = "FunAbleAdapter";

    /**
     * Zero-based index of the last row, or -1 for an empty list; cells in this row get no bottom
     * divider.
     */
    private int totalRow;
    private int columnNumber;
    private List<? extends FunAble> list;
    private ViewHolderFactory factory;
    private List<BadgeUtil.Badge> badges = new ArrayList<>();

    public FunAbleAdapter(List<? extends FunAble> list, int columnNumber) {
        this(null, list, columnNumber);
    }

    public FunAbleAdapter(ViewHolderFactory factory, List<? extends FunAble> list, int columnNumber) {
        if (factory == null) {
            this.factory = new DefaultFactory();
        } else {
            this.factory = factory;
        }
        this.list = list;
        this.columnNumber = columnNumber;
        // Integer division, minus one when the count fills whole rows: 7 items in 4 columns gives
        // 1, and 8 items also gives 1.
        totalRow = list.size()/columnNumber;
        if (list.size()%columnNumber == 0) {
            totalRow--;
        }
    }

    /**
     * totalRow is recomputed here from the new list.
     */
    public void update(List<? extends FunAble> list) {
        this.list = list;
        totalRow = list == null ? -1 : (list.size() + columnNumber - 1) / columnNumber - 1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = factory.create(parent, viewType);
        badges.add(holder.badge);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FunAble funAble = list.get(position);

        holder.iconIv.setImageResource(funAble.getIcon());
        holder.nameTv.setText(funAble.getName());
        // Each item acts as its own click listener.
        holder.itemView.setOnClickListener(funAble);

        // With 4 columns and 7 items, positions 4 to 6 fall in row 1, which equals totalRow, so
        // they lose the divider.
        if (position/columnNumber == totalRow) {
            holder.vDividerBottom.setVisibility(View.GONE);
        } else {
            holder.vDividerBottom.setVisibility(View.VISIBLE);
        }

        holder.badge.setBadgeId(funAble.getId());

        // Only FunctionTemp items carry a count; other items only get the badge id.
        if (funAble instanceof FunctionTemp) {
            holder.badge.update(((FunctionTemp) funAble).getBadgeNumber());
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void updateBadge(List<BadgeNumberResponse.BadgeNumber> updateList) {
        if (updateList != null) {
            for (BadgeNumberResponse.BadgeNumber badgeNumber : updateList) {
                String badgeId = badgeNumber.getBadgeId();

                // Only the first item with a matching id is updated; ids with no match are
                // ignored.
                for (FunAble functionTemp : list) {
                    if (functionTemp instanceof FunctionTemp && functionTemp.getId().equals(badgeId)) {
                        ((FunctionTemp) functionTemp).setBadgeNumber(badgeNumber.getSl());
                        break;
                    }
                }

            }
            // A full rebind is done because any cell may have changed; a null list does nothing.
            notifyDataSetChanged();
        }
    }


    /**
     * Subclasses must fill all four views, since onBindViewHolder uses each of them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView iconIv;
        protected TextView nameTv;
        protected View vDividerBottom;
        protected BadgeUtil.Badge badge;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
        }

    }

    /**
     * Lets callers supply their own cell layout; the two-argument constructor uses DefaultFactory.
     */
    public abstract static class ViewHolderFactory {
        public abstract ViewHolder create(ViewGroup parent, int viewType);
    }

    class DefaultFactory extends ViewHolderFactory {

        @Override
        public ViewHolder create(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_function, parent, false);
            return new DefaultViewHolder(view);
        }

    }

    class DefaultViewHolder extends ViewHolder {

        DefaultViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            vDividerBottom = itemView.findViewById(R.id.v_divider_bottom);
            badge = (BadgeUtil.Badge) itemView.findViewById(R.id.badge);
        }

    }

    public List<? extends FunAble> getList() {
        return list;
    }
}
