package cn.com.solvovex.moac.ui.notebook;

import cn.com.solvovex.moac.data.db.model.NoteInfo;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the note screen offers its presenter: the loaded note and the save results.
 */
public interface NoteDetailMvpView extends MvpView {

    void onNoteDetailGet(NoteInfo noteInfo);

    void onCreateSuccess();

    void onModifySuccess();
}
