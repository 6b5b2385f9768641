/*
 * Injects and attaches its own presenter, sets up a DocOrgnAdapter with the item_officialdoc_swdw
 * row layout, and requests the receiving units for the gwid argument. The presenter hands back the
 * unit list, which goes straight to the adapter.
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
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.officialdoc.weifang.DocOrgnAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Orgn tab of the official document detail: the receiving units with who received it, when, and
 * whether they finished it. The document is the "gwid" argument.
 */
public class OfficialDocOrgnFragment extends BaseFragment implements OfficialDocDetailMvpView {

    @Inject
    OfficialDocDetailMvpPresenter<OfficialDocDetailMvpView> mPresenter;

    private DocOrgnAdapter orgnAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_doc_orgn, container, false);
        // Must come before setUp, which uses mPresenter.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        RecyclerView rvDw = (RecyclerView) view.findViewById(R.id.rv_dw);
        rvDw.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Built with the row layout id it is given for each receiving unit.
        orgnAdapter = new DocOrgnAdapter(R.layout.item_officialdoc_swdw);
        rvDw.setAdapter(orgnAdapter);

        String gwid = getArguments() == null ? null : getArguments().getString("gwid");
        // Without a non-empty gwid no request is made, and the list keeps its initial content.
        if (gwid != null && gwid.length() > 0) {
            mPresenter.qOfficialDocOrgn(gwid);
        }
    }

    /**
     * Required by the interface but left empty, because this tab shows only receiving units.
     */
    @Override
    public void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo,
                                        List<OfficialDocInfoResponse.Data.Zwfj> zwfjList) {
    }

    @Override
    public void loadOfficialDocOrgnDone(List<GetOfficialDocOrgnResponse.Swdw> swdwList) {
        // The presenter passes the server's list on unchecked, so it may be null when the body
        // carries no data.
        orgnAdapter.setNewData(swdwList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, late responses return early in the presenter's handlers.
        mPresenter.onDetach();
    }
}
