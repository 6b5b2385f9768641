/*
 * Shared base for the project detail section pages. A page is built through withXmbh. onCreateView
 * inflates one layout holding both a text and a list, injects and attaches the presenter, reads
 * the project number and hands the list to a row adapter. When lazyLoad runs, the subclass's load
 * asks the presenter for its section, and the answer arrives through one of the view callbacks,
 * which the subclass turns into rows. The presenter is attached in onCreateView and detached in
 * onDestroyView, so each created view has its own attach and detach pair.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectDetailClResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailInfoResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailSdhResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailTabResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailZdxmjdResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailMvpPresenter;
import cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailMvpView;

import java.util.List;

import javax.inject.Inject;

/**
 * A section page of the project detail screen. Each page gets its own presenter (BaseFragment
 * builds a component per fragment), loads its section for the "xmbh" argument when it shows, and
 * overrides only the callback of its own section.
 */
public abstract class ProjectDetailBaseFragment extends BaseFragment implements ProjectDetailMvpView {

    /**
     * Filled only by the subclass's inject(); it is null before that, so any use must come after
     * inject.
     */
    @Inject
    ProjectDetailMvpPresenter<ProjectDetailMvpView> mPresenter;

    TextView tvContent;
    RecyclerView rvList;
    ProjectDetailRowAdapter adapter;
    String xmbh;

    /**
     * Stores the project number under the key "xmbh", which onCreateView reads back, and returns
     * the same fragment so each newInstance is one line. A null xmbh is stored as it is and
     * reaches load as null.
     */
    static <T extends ProjectDetailBaseFragment> T withXmbh(T fragment, String xmbh) {
        Bundle bundle = new Bundle();
        bundle.putString("xmbh", xmbh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_projectdetail_list, container, false);
        // inject must come before onAttach because mPresenter is null until the subclass's
        // component fills it; onAttach then makes this page the presenter's view.
        inject();
        mPresenter.onAttach(this);
        // A fragment made without arguments gets a null xmbh instead of a crash, and load then
        // passes null to the presenter.
        xmbh = getArguments() == null ? null : getArguments().getString("xmbh");
        tvContent = root.findViewById(R.id.tv_content);
        rvList = root.findViewById(R.id.rv_list);
        // setUp runs only after rvList and tvContent are found, since the base and subclass
        // versions both use them.
        setUp(root);
        return root;
    }

    /**
     * getActivityComponent().inject(this) with the page's own type.
     */
    protected abstract void inject();

    /**
     * Asks the presenter for this page's section.
     */
    protected abstract void load();

    @Override
    protected void setUp(View view) {
        adapter = new ProjectDetailRowAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        load();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView, so a view that is recreated attaches the
        // presenter again rather than twice.
        mPresenter.onDetach();
        super.onDestroyView();
    }

    /**
     * The empty bodies let every page implement the whole view interface while reacting only to
     * the answer its own load asks for.
     */
    @Override
    public void onGetTabsDone(List<ProjectDetailTabResponse.Node> nodes) {
    }

    @Override
    public void onGetInfoDone(List<ProjectDetailInfoResponse.Field> fields) {
    }

    @Override
    public void onGetXmDone(String xmgk) {
    }

    @Override
    public void onGetJzDone(List<ProjectDetailJzResponse.Jz> jzList) {
    }

    @Override
    public void onGetClDone(List<ProjectDetailClResponse.Cl> clList) {
    }

    @Override
    public void onGetSdhDone(List<ProjectDetailSdhResponse.Sdh> sdhList) {
    }

    @Override
    public void onGetZdxmjdDone(List<ProjectDetailZdxmjdResponse.Jd> jdList) {
    }

    /**
     * Only the progress page overrides this, to reload after a deletion.
     */
    @Override
    public void onDeleteProgressDone() {
    }
}
