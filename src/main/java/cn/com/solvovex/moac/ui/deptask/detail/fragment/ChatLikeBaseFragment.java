/*
 * Shows a vertical list of chat-like entries, either from a list of logs or from an adapter
 * supplied by the caller, and shows an empty-state image instead when there is nothing to show.
 * One factory stores the logs and builds a ChatLikeAdapter over them in setUp. The other stores
 * the adapter along with an empty log list, so the empty check then depends on the adapter's item
 * count.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatLikeBaseFragment<E extends IChatLike> extends BaseFragment {
    @BindView(R.id.log_rv)
    RecyclerView rv;
    @BindView(R.id.iv_empty)
    ImageView emptyIv;

    /**
     * When set, it is used instead of building an adapter from logs.
     */
    private RecyclerView.Adapter adapter;
    private List<E> logs;

    public static <T extends IChatLike> ChatLikeBaseFragment<T> newInstance(List<T> logs) {
        ChatLikeBaseFragment<T> f = new ChatLikeBaseFragment<T>();
        f.logs = logs;
        return f;
    }

    public static <T extends IChatLike> ChatLikeBaseFragment<T> newInstance(RecyclerView.Adapter adapter) {
        // The empty list means the empty state is shown only when the supplied adapter has no
        // items.
        ChatLikeBaseFragment<T> f = newInstance(new ArrayList<T>());
        f.adapter = adapter;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dep_task_log_tab, container, false);
        ButterKnife.bind(this, v);
        setUp(v);
        return v;
    }

    @Override
    protected void setUp(View view) {
        // The empty image appears only when both sources are empty. If an adapter has 0 items but
        // logs are non-empty, the adapter is still the one shown, because a non-null adapter is
        // never replaced.
        if (adapter == null || adapter.getItemCount() == 0) {
            if (logs == null || logs.isEmpty()) {
                emptyIv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            }
        }
        rv.setVisibility(View.VISIBLE);
        emptyIv.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new ChatLikeAdapter<E>(logs);
        }
        LinearLayoutManager layout = new LinearLayoutManager(mActivity);
        // A LinearLayoutManager with no orientation given lays out rows vertically.
        rv.setLayoutManager(layout);
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
    }
}
