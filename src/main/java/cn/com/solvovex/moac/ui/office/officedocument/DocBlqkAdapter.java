/*
 * Binds a list of DocBlqkBean.DataBean rows to item_blqk views, showing each row's dqclr, kssj and
 * dqclhj. A tap on tv_cb sends a request for that row through cb, and a tap on the whole row
 * reports its position to the OnItemClickListener. cb posts to qOfficialDocCb with a TOKEN cookie
 * and reports progress and result through the owning DocumentDetailActivity, whose public gwjsid
 * it also reads, so that activity must still be alive when a reply arrives.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocBlqkBean;
import cn.com.solvovex.moac.utils.DateUtils;

import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DocBlqkAdapter extends RecyclerView.Adapter<DocBlqkAdapter.ViewHolder>{

    /**
     * May be null; row taps are then ignored.
     */
    private OnItemClickListener clickListener;

    private List<DocBlqkBean.DataBean> data;

    /**
     * Supplies gwjsid for per-row requests and the showLoading, hideLoading, onError and showToast
     * calls made in cb.
     */
    DocumentDetailActivity activity;

    public DocBlqkAdapter(DocumentDetailActivity activity,OnItemClickListener clickListener, List<DocBlqkBean.DataBean> data) {
        this.clickListener = clickListener;
        this.data = data;
        this.activity=activity;
        // A null list is replaced by an empty one, so binding never meets a null list and the
        // count is then 0.
        if (data == null) {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is kept in the tag so the shared click listener can read which row was
        // tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((int) v.getTag());
                }
            }
        });
        holder.tv_jsr.setText(data.get(position).getDqclr());
        // kssj is passed through DateUtils.s2d2s before it is shown.
        holder.tv_jssj.setText(DateUtils.s2d2s(data.get(position).getKssj()));
        holder.tv_clhj.setText(data.get(position).getDqclhj());

        holder.tv_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A per-row request uses cbfs "xzcb" with that row's dqclrid as bcbryid; initBlqk
                // in the activity sends "yjcb" with an empty bcbryid instead.
                cb(activity.gwjsid,"xzcb",data.get(position).getDqclrid());
            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blqk, parent, false));
        }

        public ViewHolder(View view) {
            super(view);
            tv_clhj = view.findViewById(R.id.tv_clhj);
            tv_jsr = view.findViewById(R.id.tv_jsr);
            tv_jssj = view.findViewById(R.id.tv_jssj);
            tv_cb = view.findViewById(R.id.tv_cb);
        }
        TextView tv_clhj,tv_jsr,tv_jssj,tv_cb;

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Shows loading, then posts gwjsid, cbfs and bcbryid on an io thread and handles the reply on
     * the main thread, where the activity's views may be touched. An errorCode of exactly "0"
     * counts as success and shows a toast; any other code, including null, shows errorText through
     * onError.
     */
    public void cb(String gwjsid,String cbfs,String bcbryid){
        activity.showLoading();
        Rx2AndroidNetworking
                .post(ApiEndPoint.BASE_URL_SECURE+"/qOfficialDocCb")
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("gwjsid", gwjsid)
                .addBodyParameter("cbfs", cbfs)
                .addBodyParameter("bcbryid", bcbryid)
                .build()
                .getObjectObservable(StringResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        // Loading is hidden before the branch so both success and a server error
                        // clear it.
                        activity.hideLoading();
                        if (!"0".equals(response.getErrorCode())){
                            activity.onError(response.getErrorText());
                            return;
                        }
                        activity.showToast("催办成功");

                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A network or parsing failure also clears loading, then shows a failure
                        // toast instead of any server text.
                        activity.hideLoading();
                        activity.showToast("催办失败");
                        throwable.printStackTrace();
                    }
                });
    }

}
