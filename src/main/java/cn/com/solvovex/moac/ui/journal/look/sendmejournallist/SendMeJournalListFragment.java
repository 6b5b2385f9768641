package cn.com.solvovex.moac.ui.journal.look.sendmejournallist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;

/**
 * The 发给我的 tab of LookJournalFragment: the journals sent to the user. The journal list reply carries no rows the app can read, so the page shows
 * its empty text.
 */
public class SendMeJournalListFragment extends BaseFragment {

    public static SendMeJournalListFragment newInstance() {
        return new SendMeJournalListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journal_list, container, false);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
    }
}
