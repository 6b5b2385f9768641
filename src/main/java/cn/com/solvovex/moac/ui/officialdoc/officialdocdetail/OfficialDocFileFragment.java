/*
 * Injects its own presenter, attaches it, builds the list with a sticky-header decoration, and
 * asks for the attachments when a gwid argument is present. The presenter's file result replaces
 * the adapter's list. A tap maps the row position back to that list and asks the presenter to open
 * the item's url, downloading the file first if needed.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * File tab of the official document detail: attachments and signed scans under sticky headers;
 * a tap opens the file. The document is the "gwid" argument.
 */
public class OfficialDocFileFragment extends BaseFragment implements OfficialDocDetailMvpView {

    @Inject
    OfficialDocDetailMvpPresenter<OfficialDocDetailMvpView> mPresenter;

    private OfficialDocFileAdapter fileAdapter;
    private StickyRecyclerHeadersDecoration headersDecoration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_doc_file, container, false);
        // Injection and attach must come before setUp, which calls the presenter.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        RecyclerView rvFj = (RecyclerView) view.findViewById(R.id.rv_fj);
        rvFj.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fileAdapter = new OfficialDocFileAdapter(new OfficialDocFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the list at tap time, so the position indexes whatever
                // loadOfficialDocFileDone last put there.
                mPresenter.openOnlineFile(fileAdapter.getData().get(position).getUrl());
            }
        }, null);
        rvFj.setAdapter(fileAdapter);
        // The decoration takes its header data from the same adapter, so both always see the same
        // list.
        headersDecoration = new StickyRecyclerHeadersDecoration(fileAdapter);
        rvFj.addItemDecoration(headersDecoration);

        String gwid = getArguments() == null ? null : getArguments().getString("gwid");
        // Without a non-empty gwid no request is made and the list stays empty.
        if (gwid != null && gwid.length() > 0) {
            mPresenter.qOfficialDocFile(gwid);
        }
    }

    /**
     * Required by the interface but left empty, because this tab shows only files.
     */
    @Override
    public void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo,
                                        List<OfficialDocInfoResponse.Data.Zwfj> zwfjList) {
    }

    @Override
    public void loadOfficialDocFileDone(List<GetOfficialDocFileResponse.Data.Fj> fjList) {
        fileAdapter.getData().clear();
        if (fjList != null) {
            fileAdapter.getData().addAll(fjList);
        }
        // The decoration caches header views; clearing that cache before the notify keeps headers
        // from the old list from being drawn over the new one.
        headersDecoration.invalidateHeaders();
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, late responses are dropped by the presenter's attached-view check.
        mPresenter.onDetach();
    }
}
