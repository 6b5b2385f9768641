/*
 * Lists the user's collected contacts, name over department, in a RecyclerView built in code with
 * the platform's two-line item layout. onCreateView injects and attaches the presenter, and setUp
 * installs an inline adapter over mList. onResume asks the presenter for the list, and
 * showCollectList replaces mList and redraws. A tap opens DetailActivity with the fields a
 * collected entry carries.
 */
package cn.com.solvovex.moac.ui.contact.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.data.db.model.MemberCollect;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * 收藏
 * The contacts the user has collected (starred on a person's detail page). A tap opens the
 * person's detail page. Reloaded on every resume, so a change made on the detail page shows on
 * return.
 */
public class CollectFragment extends BaseFragment implements CollectMvpView {

    /**
     * Attached in onCreateView and detached in onDestroyView. The request in onResume relies on it
     * being attached, which holds because onCreateView runs before onResume.
     */
    @Inject
    CollectMvpPresenter<CollectMvpView> mPresenter;

    /**
     * Shared by the adapter and showCollectList. It is cleared and refilled on each load, never
     * replaced, so the adapter's reference stays valid.
     */
    private final List<MemberCollect> mList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public CollectFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout file is used: the list view is created directly and made to fill its parent.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(recyclerView);
        return recyclerView;
    }

    @Override
    protected void setUp(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
                };
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it matches mList after reloads.
                        // NO_POSITION, which RecyclerView reports while its data is changing, is
                        // skipped.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            openDetail(v, mList.get(position));
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // text1 and text2 are the two lines of simple_list_item_2.
                MemberCollect member = mList.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(member.getEmpname());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(member.getOrgname());
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getCollectList();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showCollectList(List<MemberCollect> list) {
        // The list is never null here, because CollectPresenter turns a missing data field into an
        // empty list; an empty reply therefore clears the page.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void openDetail(View v, MemberCollect member) {
        // Only empNo, empName, orgName and mPhone are passed. The directory page also sends post,
        // orgNo, officeTel and email, which are not passed here.
        Intent detailIntent = DetailActivity.getStartIntent(v.getContext());
        detailIntent.putExtra("empNo", member.getEmpno());
        detailIntent.putExtra("empName", member.getEmpname());
        detailIntent.putExtra("orgName", member.getOrgname());
        detailIntent.putExtra("mPhone", member.getMphone());
        startActivity(detailIntent);
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
