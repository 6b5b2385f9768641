package cn.com.solvovex.moac.ui.journal.look;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * The journal viewing page; it asks nothing beyond MvpView of its host.
 */
public interface LookJournalMvpView extends MvpView {
}
