/*
 * Lists the project's progress entries as rows of getTxrxm, getJznr and getJzsj, keeping the
 * entries in jzList so a row position maps back to its entry. A tap copies that entry's fields
 * into the intent for ProjectDetailJzLogActivity. The delete path runs from a long press through
 * the dialog to deleteProgress, and onDeleteProgressDone then calls load, so the whole list is
 * fetched again.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.com.solvovex.moac.data.network.model.ProjectDetailJzResponse;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.projectdetailrz.ProjectDetailJzLogActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's progress entries. A tap opens the entry (with its attachments); a long press on
 * an entry the user may delete (sfksc "1") asks, then deletes it and reloads.
 */
public class ProjectDetailJzFragment extends ProjectDetailBaseFragment {

    /**
     * Parallel to the adapter's rows: onGetJzDone refills both from the same list, so position i
     * in either names the same entry.
     */
    private final List<ProjectDetailJzResponse.Jz> jzList = new ArrayList<>();

    public static ProjectDetailJzFragment newInstance(String xmbh) {
        return withXmbh(new ProjectDetailJzFragment(), xmbh);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUp(View view) {
        super.setUp(view);
        adapter.setOnItemClickListener(new ProjectDetailRowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProjectDetailJzResponse.Jz jz = jzList.get(position);
                Intent intent = new Intent(getBaseActivity(), ProjectDetailJzLogActivity.class);
                // The extras carry everything the log page shows, so that page makes no request
                // for the text; xmbh and rzbh also let it open the attachments.
                intent.putExtra("xmbh", xmbh);
                intent.putExtra("rzbh", jz.getRzbh());
                intent.putExtra("jzsj", jz.getJzsj());
                intent.putExtra("jznr", jz.getJznr());
                intent.putExtra("txrxm", jz.getTxrxm());
                intent.putExtra("fjsl", jz.getFjsl());
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new ProjectDetailRowAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // Declared final so the dialog's button listener can still read it after this
                // method returns.
                final ProjectDetailJzResponse.Jz jz = jzList.get(position);
                // Any value but "1", null included, gets no dialog, yet the adapter still reports
                // the press as handled because a listener is set.
                if (!"1".equals(jz.getSfksc())) {
                    return;
                }
                new AlertDialog.Builder(getBaseActivity())
                        .setMessage("确定删除该进展吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button deletes; the negative button has no
                                // listener and just closes the dialog.
                                mPresenter.deleteProgress(jz.getRzbh());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void load() {
        mPresenter.getJz(xmbh);
    }

    @Override
    public void onGetJzDone(List<ProjectDetailJzResponse.Jz> list) {
        jzList.clear();
        List<ProjectDetailRowAdapter.Row> rows = new ArrayList<>();
        if (list != null) {
            jzList.addAll(list);
            for (ProjectDetailJzResponse.Jz jz : list) {
                rows.add(new ProjectDetailRowAdapter.Row(jz.getTxrxm(), jz.getJznr(), jz.getJzsj()));
            }
        }
        adapter.setData(rows);
    }

    @Override
    public void onDeleteProgressDone() {
        // Reloading fetches the list again instead of removing the row here, so the page shows
        // what getJz now returns.
        load();
    }
}
