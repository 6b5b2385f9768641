/*
 * Shows the secondary details of one department task: deadline, creator, responsible person and
 * department, plus two collapsible lists of watchers and cooperating organisations. newInstance
 * stores the task detail on the fragment. onCreateView inflates and binds the views, then calls
 * setUp to fill them. Four click handlers switch each list between shown and hidden. Both lists
 * share the inner adapter, which renders each entry's key as one text row.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment.otherinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DepTaskAbs;
import cn.com.solvovex.moac.data.network.model.DepTaskCopOrg;
import cn.com.solvovex.moac.data.network.model.DepTaskDetail;
import cn.com.solvovex.moac.data.network.model.DepTaskWatcher;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.utils.DateUtil;
import cn.com.solvovex.moac.utils.SimpleChooser;

import java.util.List;

public class OtherInfoFragment extends BaseFragment {

    @BindView(R.id.rv_coops) RecyclerView   coopsRv;
    @BindView(R.id.rv_watchers) RecyclerView watchersRv;

    @BindView(R.id.tv_creator) TextView creatorTv;
    @BindView(R.id.tv_deadline) TextView deadlineTv;
    @BindView(R.id.tv_resp_person) TextView respPersonTv;
    @BindView(R.id.tv_resp_org) TextView    respOrgTv;

    @BindView(R.id.tv_show_watchers) TextView showWatchersTv;
    @BindView(R.id.tv_show_coops) TextView    showCoopsTv;

    @BindView(R.id.tv_hide_watchers) TextView hideWatchersTv;
    @BindView(R.id.tv_hide_coops) TextView    hideCoopsTv;

    @BindView(R.id.layout_watchers) LinearLayout watchersLayout;
    @BindView(R.id.layout_coops) LinearLayout    coopsLayout;

    /**
     * Handed over by newInstance as a plain field rather than through setArguments.
     */
    private DepTaskDetail detail;

    public static OtherInfoFragment newInstance(DepTaskDetail detail) {
        OtherInfoFragment fragment = new OtherInfoFragment();
        fragment.detail = detail;
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View view = inflater.inflate(R.layout.fragment_dep_task_detail_tab_other, container, false);
        // Binding must come before setUp, which reads every bound field.
        ButterKnife.bind(this, view);
        // A system re-created instance has no detail; its view is left unfilled.
        if (detail != null) {
            setUp(view);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        DepTaskAbs depTask = detail.getTaskInfo();
        deadlineTv.setText(DateUtil.s2d2s(depTask.getDeadline()));
        creatorTv.setText(depTask.getCreator());
        respPersonTv.setText(depTask.getRespPerson());
        respOrgTv.setText(depTask.getRespDep());
        // Each list section follows one rule: a null or empty list hides its whole layout, while a
        // non-empty list opens expanded, with the hide toggle visible and the show toggle gone.
        List<DepTaskWatcher> watchers = detail.getWatchers();
        if (watchers != null && !watchers.isEmpty()) {
            watchersLayout.setVisibility(View.VISIBLE);
            showWatchersTv.setVisibility(View.GONE);
            hideWatchersTv.setVisibility(View.VISIBLE);
            watchersRv.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on each call, so a later setUp replaces
            // the rows rather than adding to them.
            OtherInfoAdapter adapter = new OtherInfoAdapter(watchers);
            // mActivity, inherited from BaseFragment, is the context for this vertical layout
            // manager.
            watchersRv.setLayoutManager(new LinearLayoutManager(mActivity));
            watchersRv.setAdapter(adapter);
        } else {
            watchersLayout.setVisibility(View.GONE);
        }
        // Same pattern for the cooperating organisations, read through getPhdwds.
        List<DepTaskCopOrg> copOrgs = detail.getPhdwds();
        if (copOrgs != null && !copOrgs.isEmpty()) {
            coopsLayout.setVisibility(View.VISIBLE);
            showCoopsTv.setVisibility(View.GONE);
            hideCoopsTv.setVisibility(View.VISIBLE);
            coopsRv.setVisibility(View.VISIBLE);
            OtherInfoAdapter adapter = new OtherInfoAdapter(copOrgs);
            coopsRv.setLayoutManager(new LinearLayoutManager(mActivity));
            coopsRv.setAdapter(adapter);
        } else {
            coopsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The hide and show handlers only swap the visibility of the list and its two toggles; the
     * surrounding layout keeps its visibility.
     */
    @OnClick(R.id.tv_hide_watchers) public void onHideWatcherClick() {
        watchersRv.setVisibility(View.GONE);
        hideWatchersTv.setVisibility(View.GONE);
        showWatchersTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_show_watchers) public void onShowWatcherClick() {
        watchersRv.setVisibility(View.VISIBLE);
        hideWatchersTv.setVisibility(View.VISIBLE);
        showWatchersTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_hide_coops) public void onHideCoopsClick() {
        coopsRv.setVisibility(View.GONE);
        hideCoopsTv.setVisibility(View.GONE);
        showCoopsTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_show_coops) public void onShowCoopsClick() {
        coopsRv.setVisibility(View.VISIBLE);
        hideCoopsTv.setVisibility(View.VISIBLE);
        showCoopsTv.setVisibility(View.GONE);
    }

    /**
     * Accepts any list of KeyValue items, which lets watchers and cooperating organisations share
     * one adapter; the list is held by reference.
     */
    class OtherInfoAdapter extends RecyclerView.Adapter<VH> {
        private List<? extends SimpleChooser.KeyValue> list;

        public OtherInfoAdapter(List<? extends SimpleChooser.KeyValue> list) {
            this.list = list;
        }

        @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dep_detail_other_info, parent, false);
            return new VH(view);
        }

        @Override public void onBindViewHolder(VH holder, int position) {
            // Only each item's key is displayed; its value is not shown.
            holder.valueTv.setText(list.get(position).getKey());
        }

        @Override public int getItemCount() {
            // A null list yields zero rows instead of failing on size().
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Holds the single text view of item_dep_detail_other_info, bound in the constructor.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_value) TextView valueTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
