package cn.com.solvovex.moac.ui.journal.write;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;

/**
 * The 写日志 page of JournalActivity for the application "appid". The server surface offers no
 * call that saves a project journal, so the page only says so.
 */
public class WriteJournalFragment extends BaseFragment {

    private String appid;

    public static WriteJournalFragment newInstance(String appid) {
        WriteJournalFragment fragment = new WriteJournalFragment();
        Bundle args = new Bundle();
        args.putString("appid", appid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appid = getArguments() == null ? null : getArguments().getString("appid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journal_list, container, false);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂不支持填写日志");
    }
}
