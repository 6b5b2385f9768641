package cn.com.solvovex.moac.ui.notebook;

import cn.com.solvovex.moac.data.network.model.CreateNoteRequest;
import cn.com.solvovex.moac.data.network.model.ModifyNoteRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteDetailRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the note screen asks of its presenter: load a note, create one or change one.
 */
@PerActivity
public interface NoteDetailMvpPresenter<V extends NoteDetailMvpView> extends MvpPresenter<V> {

    void getNoteDetail(QueryNoteDetailRequest request);

    void createNote(CreateNoteRequest request);

    void modifyNote(ModifyNoteRequest request);
}
