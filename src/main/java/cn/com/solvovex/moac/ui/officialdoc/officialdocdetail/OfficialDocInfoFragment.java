/*
 * Binds the info layout's text views in setUp, then requests the document info for the gwid
 * argument. When the info arrives, each field is written as a labelled line. The first main-text
 * file, if there is one, is named next to a preview link that opens it through the presenter. The
 * presenter talks to this fragment between onCreateView and onDestroy.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Info tab of the official document detail: the document's fields and its main text file, which
 * a tap on "预览" opens. The document is the "gwid" argument.
 */
public class OfficialDocInfoFragment extends BaseFragment implements OfficialDocDetailMvpView {

    @Inject
    OfficialDocDetailMvpPresenter<OfficialDocDetailMvpView> mPresenter;

    /**
     * Looked up once in setUp and reused for each info result.
     */
    private TextView tvBt;
    private TextView tvWh;
    private TextView tvGwlx;
    private TextView tvJjcd;
    private TextView tvMj;
    private TextView tvNgdw;
    private TextView tvNgr;
    private TextView tvZcsdw;
    private TextView tvCsdw;
    private TextView tvBz;
    private TextView tvZw;
    private TextView tvPreview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_doc_info, container, false);
        // Must run before setUp, which calls mPresenter.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        tvBt = (TextView) view.findViewById(R.id.tv_bt);
        tvWh = (TextView) view.findViewById(R.id.tv_wh);
        tvGwlx = (TextView) view.findViewById(R.id.tv_gwlx);
        tvJjcd = (TextView) view.findViewById(R.id.tv_jjcd);
        tvMj = (TextView) view.findViewById(R.id.tv_mj);
        tvNgdw = (TextView) view.findViewById(R.id.tv_ngdw);
        tvNgr = (TextView) view.findViewById(R.id.tv_ngr);
        tvZcsdw = (TextView) view.findViewById(R.id.tv_zcsdw);
        tvCsdw = (TextView) view.findViewById(R.id.tv_csdw);
        tvBz = (TextView) view.findViewById(R.id.tv_bz);
        tvZw = (TextView) view.findViewById(R.id.tv_zw);
        tvPreview = (TextView) view.findViewById(R.id.tv_preview);

        String gwid = getArguments() == null ? null : getArguments().getString("gwid");
        // A missing or empty gwid skips the request, so the fields keep the layout's defaults.
        if (gwid != null && gwid.length() > 0) {
            mPresenter.qOfficialDocInfo(gwid);
        }
    }

    @Override
    public void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo,
                                        final List<OfficialDocInfoResponse.Data.Zwfj> zwfjList) {
        // Returns when the server sent no info block, or when the views have not been bound yet.
        if (gwinfo == null || tvBt == null) {
            return;
        }
        // The title is shown bare; every other field gets a label prefix.
        tvBt.setText(gwinfo.getBt());
        tvWh.setText(label("文号", gwinfo.getWh()));
        tvGwlx.setText(label("公文类型", gwinfo.getGwlx_content()));
        tvJjcd.setText(label("紧急程度", gwinfo.getJjcd_content()));
        tvMj.setText(label("密级", gwinfo.getMj_content()));
        tvNgdw.setText(label("拟稿单位", gwinfo.getNgdwmc()));
        tvNgr.setText(label("拟稿人", gwinfo.getNgrxm()));
        tvZcsdw.setText(label("主送单位", gwinfo.getZsdwmc()));
        tvCsdw.setText(label("抄送单位", gwinfo.getCsdwmc()));
        tvBz.setText(label("备注", gwinfo.getBz()));

        if (zwfjList != null && !zwfjList.isEmpty()) {
            // Only the first entry of the list is treated as the main text; any further entries
            // are not shown here.
            tvZw.setText(label("正文", zwfjList.get(0).getWjmc()));
            tvPreview.setVisibility(View.VISIBLE);
            tvPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same first entry named above, through the presenter's
                    // cache-or-download path.
                    mPresenter.openOnlineFile(zwfjList.get(0).getUrl());
                }
            });
        } else {
            // Also covers the empty list the presenter substitutes for a missing one. The preview
            // link is hidden, so there is nothing to open.
            tvZw.setText(label("正文", "无"));
            tvPreview.setVisibility(View.GONE);
        }
    }

    private static String label(String name, String value) {
        // Joins the parts with a full-width colon and turns null into an empty value: label("备注",
        // null) gives "备注：".
        return name + "：" + (value == null ? "" : value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, the presenter's handlers ignore any response still in flight.
        mPresenter.onDetach();
    }
}
