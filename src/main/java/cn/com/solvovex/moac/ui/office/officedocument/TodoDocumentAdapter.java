/*
 * Binds a list of DocDataBean records to rows inflated from item_todo_doc in a RecyclerView.
 * onCreateViewHolder gives each row view one click handler. onBindViewHolder fills six TextViews
 * and stores the row's position as the view tag, and that handler reads the tag back to report
 * which item was tapped. The list is held by reference, and getData hands out the same object, so
 * changes to it appear once the adapter is notified.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocDataBean;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TodoDocumentAdapter extends RecyclerView.Adapter<TodoDocumentAdapter.ViewHolder> {

	/**
	 * Used only to resolve label text colors in onBindViewHolder.
	 */
	Context mContext;
  private OnItemLongClickListener onItemLongClickListener;

	public void setOnItemLongClickListener(
		OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	/**
	 * Returns the adapter's own list, not a copy; changing it without notifying the adapter leaves
	 * the shown rows out of step with getItemCount.
	 */
	public List<DocDataBean> getData() {
		return data;
	}

	public interface OnItemLongClickListener {
		 void onItemLongClick(int position);
	 }


	private List<DocDataBean> data;

	public static interface OnItemClickListener {
		void onItemClick(int position);
	}

	private OnItemClickListener onItemClickListener;


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public TodoDocumentAdapter(Context context,List<DocDataBean> data,OnItemClickListener onItemClickListener) {
		this.data = data;
		this.mContext = context;
		this.onItemClickListener = onItemClickListener;
		// Swapping a null list for an empty one lets getItemCount and onBindViewHolder use data
		// without null checks.
		if (this.data == null) {
			this.data = new ArrayList<>();
		}
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_doc,parent,false);
		ViewHolder holder = new ViewHolder(view);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is an Integer set in onBindViewHolder, so a click reports the position
				// of the item last bound to this holder.
				if (onItemClickListener!=null) {
					onItemClickListener.onItemClick((Integer) v.getTag());
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.tv_ps.setText(data.get(position).getDescription_());
		holder.tv_start_date.setText(DateUtils.s2d2s(data.get(position).getTask_create_time()));
		holder.tv_stay_date.setText(data.get(position).getTlsj());
		holder.tv_sysj.setText(data.get(position).getSysj());
		holder.tv_wcsx.setText(DateUtils.s2d2s(data.get(position).getWcsx()));
		// Read back by the click handler made in onCreateViewHolder; it must be set on every bind
		// because a holder moves between positions.
		holder.itemView.setTag(position);
		// A switch on a null String throws, hence this check. A null code or one other than "1" to
		// "4" leaves tv_jjcd blank.
		holder.tv_jjcd.setText("");
		// Both resets matter because holders are reused: a row whose code is null or unknown would
		// otherwise keep the previous item's label and background.
		holder.tv_jjcd.setBackgroundResource(0);
		if (data.get(position).getJjcd()!=null) {
			// Each of the four codes sets text, drawable and color together; for example "3" gives
			// bg_gw3 with gw_txt3.
			switch (data.get(position).getJjcd()) {
				case "1":
					holder.tv_jjcd.setText("普通");
					holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw1);
					holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt1));
					break;
//			普通			1
//平急			2
//加急			3
//特急			4
				case "2":
					holder.tv_jjcd.setText("平急");
					holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw2);
					holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt2));
					break;
				case "3":
					holder.tv_jjcd.setText("加急");
					holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw3);
					holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt3));
					break;
				case "4":
					holder.tv_jjcd.setText("特急");
					holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw4);
					holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt4));
					break;
			}

		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Looks up the six TextViews once, when the row is inflated, so binding does not search the
	 * view tree again.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{
		TextView tv_ps;
		TextView tv_start_date;
		TextView tv_stay_date;
		TextView tv_sysj;
		TextView tv_wcsx;
		TextView tv_jjcd;

		public ViewHolder(View view) {
			super(view);
			tv_ps=view.findViewById(R.id.tv_ps);
			tv_start_date=view.findViewById(R.id.tv_start_date);
			tv_stay_date=view.findViewById(R.id.tv_stay_date);
			tv_sysj=view.findViewById(R.id.tv_sysj);
			tv_wcsx=view.findViewById(R.id.tv_wcsx);
			tv_jjcd=view.findViewById(R.id.tv_jjcd);
		}
	}
}
