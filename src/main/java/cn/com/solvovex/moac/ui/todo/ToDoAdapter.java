package cn.com.solvovex.moac.ui.todo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.TodoList;

import java.util.List;

/**
 * One row per process: its label and how many todos it holds; a tap reports the row position.
 */
public class ToDoAdapter extends RecyclerView.Adapter<ToDoAdapter.ViewHolder> {

    /**
     * The reference is final, but the contents are neither copied nor guarded; changes to the list
     * need a notify call before they show.
     */
    private final List<TodoList.ToDo> mList;
    private OnItemClickListener mListener;

    public ToDoAdapter(List<TodoList.ToDo> list) {
        this.mList = list;
    }

    public void setOnTaskClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TodoList.ToDo toDo = mList.get(position);
        holder.tvName.setText(toDo.getPdlabel());
        holder.tvCount.setText(String.valueOf(toDo.getCountsum()));
        // A listener is set on each bind, and both the listener and the position are read at tap
        // time. The NO_POSITION check drops taps on a row that is no longer tied to an item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_todo_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
