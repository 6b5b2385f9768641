package cn.com.solvovex.moac.im.ui.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * The places around the map centre or found by a search. One row at a time is selected (-1 for
 * none); a tap selects the row and tells the listener, whose view carries the row's index as its
 * tag.
 */
public class BaiduAdapter extends RecyclerView.Adapter<BaiduAdapter.PoiHolder> {

    private Context mContext;
    private List<PoiInfo> mPoiInfos;
    private int mSelectPosition = -1;
    private OnItemClicklistener mOnItemClicklistener;

    public BaiduAdapter(Context context, List<PoiInfo> poiInfos) {
        mContext = context;
        mPoiInfos = poiInfos;
    }

    public void setOnItemClicklistener(OnItemClicklistener onItemClicklistener) {
        mOnItemClicklistener = onItemClicklistener;
    }

    /**
     * Selects the row at position (-1 clears the selection) and redraws the list, whose data may
     * have just been replaced.
     */
    public void initSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baidu_poi, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    initSelectPosition((int) v.getTag());
                }
                if (mOnItemClicklistener != null) {
                    mOnItemClicklistener.onItemClick(v);
                }
            }
        });
        return new PoiHolder(view);
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        PoiInfo poiInfo = mPoiInfos.get(position);
        holder.tvName.setText(poiInfo == null ? "" : poiInfo.name);
        holder.tvAddress.setText(poiInfo == null ? "" : poiInfo.address);
        holder.ivSelect.setVisibility(position == mSelectPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mPoiInfos == null ? 0 : mPoiInfos.size();
    }

    static class PoiHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        ImageView ivSelect;

        PoiHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
            ivSelect = view.findViewById(R.id.iv_select_flag);
        }
    }

    public interface OnItemClicklistener {
        void onItemClick(View view);
    }
}
