/*
 * Lists plain strings as tappable rows, one text view per row. Each bind sets the row text from
 * the list, and a tap on that text passes the same string to the UIUtils.GetItemLintener given to
 * the constructor, if there is one. The list is held by reference and has no setter, so the caller
 * must keep it non-null.
 */
package cn.com.solvovex.moac.ui.contact.export.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.utils.UIUtils;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {

    private List<String> list;
    /**
     * May be null. Taps then do nothing beyond the view's own handling.
     */
    private UIUtils.GetItemLintener getItemLintener;

    public DialogAdapter(List<String> list, UIUtils.GetItemLintener getItemLintener) {
        this.list = list;
        this.getItemLintener = getItemLintener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_spinner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.spinnerItem.setText(list.get(position));
        // The listener sits on the text view rather than the whole row, so only taps on the text
        // report an item.
        holder.spinnerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemLintener != null) {
                    // Reads the list again at tap time with the position captured at bind time, so
                    // it returns whatever is at that index now.
                    getItemLintener.getItem(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size directly. An empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spinner_item)
        TextView spinnerItem;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
