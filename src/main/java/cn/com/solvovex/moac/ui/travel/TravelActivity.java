/*
 * Shows travel reimbursement records in a pull-to-refresh list, reusing the apply-list layout with
 * its time label hidden. setUp wires the views and starts the first load. Each load, first or
 * refresh, clears earlier subscriptions, fetches on an IO thread and refills the shared travels
 * list on the main thread. The inner adapter reads that list directly. Both error codes other than
 * "0" and thrown errors stop the spinner and report through onError.
 */
package cn.com.solvovex.moac.ui.travel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.ApplyRecord;
import cn.com.solvovex.moac.data.network.model.TravelRequest;
import cn.com.solvovex.moac.data.network.model.TravelResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 差旅报销 (changxing): the user's travel reimbursements (DataManager.getTravels, ApiEndPoint.TRAVEL);
 * pull to reload.
 */
public class TravelActivity extends ValidateTokenActivity {

    @Inject
    DataManager mDataManager;

    private TextView emptyTv;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Shared with TravelAdapter and only ever cleared and refilled in place, so the adapter keeps
     * reading the same list object.
     */
    private final List<ApplyRecord> travels = new ArrayList<>();
    private TravelAdapter adapter;
    /**
     * Holds at most the current load, because loadTravels clears it before adding one. onDestroy
     * clears it so that no callback touches views after the activity ends.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        // Injection runs before setUp because setUp's first load uses mDataManager.
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // FunctionRegister sends only the server record ("function"), no title.
        TextView title = findViewById(R.id.toolbar_title);
        String name = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the fixed label.
        title.setText(TextUtils.isEmpty(name) ? "差旅报销" : name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_time).setVisibility(View.GONE);
        emptyTv = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.srl_refresh);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TravelAdapter();
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTravels();
            }
        });
        loadTravels();
    }

    private void loadTravels() {
        refreshLayout.setRefreshing(true);
        // Clearing first cancels a load still in flight, so pulling to refresh during a load
        // cannot let an older response overwrite a newer one.
        disposables.clear();
        disposables.add(mDataManager.getTravels(new TravelRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TravelResponse>() {
                    @Override
                    public void accept(TravelResponse response) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // Only an error code of exactly "0" counts as success. A null or other
                        // code goes to onError with the response's error text, and the rows
                        // already shown stay on screen.
                        if (!"0".equals(response.getErrorCode())) {
                            onError(response.getErrorText());
                            return;
                        }
                        travels.clear();
                        // A null data list is treated as empty, so the empty label shows.
                        if (response.getData() != null) {
                            travels.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        emptyTv.setVisibility(travels.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // Every thrown error shows the same fixed message; the throwable's own
                        // message is not passed on.
                        onError("网络错误！");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_finished_work, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ApplyRecord travel = travels.get(position);
            // Each text falls back to an empty string on null, so a recycled row never keeps the
            // previous record's value.
            holder.titleTv.setText(travel.getBt() == null ? "" : travel.getBt());
            String period = travel.getQsrq() == null ? "" : travel.getQsrq();
            // The end date is appended only when present. With no start date and an end date E,
            // the text reads " 至 E", with a leading space.
            if (!TextUtils.isEmpty(travel.getZzrq())) {
                period += " 至 " + travel.getZzrq();
            }
            holder.periodTv.setText(period);
            holder.timeTv.setText(travel.getSqsj() == null ? "" : travel.getSqsj());
            holder.statusTv.setText(travel.getZt_content() == null ? "" : travel.getZt_content());
        }

        @Override
        public int getItemCount() {
            return travels.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView periodTv;
            TextView timeTv;
            TextView statusTv;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.tv_title);
                periodTv = itemView.findViewById(R.id.tv_content);
                timeTv = itemView.findViewById(R.id.tv_time);
                statusTv = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
