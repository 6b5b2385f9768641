/*
 * Note list screen: onCreate injects the DataManager, wires the views in setUp and loads the
 * notes. The adapter is built over the activity's own list, so queryNotes replaces that list in
 * place and deleteNote removes one entry, each then notifying the adapter. Opening a note starts
 * NoteDetailActivity for a result under REQUEST_NOTE, and an OK result triggers a fresh query.
 * Every request goes into one CompositeDisposable that onDestroy disposes.
 */
package cn.com.solvovex.moac.ui.notebook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.NoteInfo;
import cn.com.solvovex.moac.data.network.api.DeleteNoteApi;
import cn.com.solvovex.moac.data.network.api.QueryNoteListApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.DeleteNoteRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteListRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteListResponse;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 日记本: the user's notes. A row opens the note in NoteDetailActivity, 新建 opens an empty one
 * there, the row's delete icon deletes after a confirmation; the list reloads after a save.
 */
public class NoteBookActivity extends BaseActivity {
    /**
     * Ties NoteDetailActivity's result back to onActivityResult; any other code or a non-OK result
     * leaves the list as it is.
     */
    private static final int REQUEST_NOTE = 100;

    @Inject
    DataManager mDataManager;

    private NoteListAdapter adapter;
    /**
     * Passed to NoteListAdapter and only ever changed in place (it is final), each change followed
     * by a notify call on the adapter.
     */
    private final List<NoteInfo> list = new ArrayList<>();
    /**
     * Collects every list and delete request so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The screen title, forwarded to NoteDetailActivity so the detail screen gets the same
     * heading.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_book);
        getActivityComponent().inject(this);
        setUp();
        queryNotes();
    }

    @Override
    protected void setUp() {
        title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty one.
        if (TextUtils.isEmpty(title)) {
            title = "日记本";
        }
        ((TextView) findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title)).setText(title);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNote(null);
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteListAdapter(list);
        adapter.setItemClickListener(new ItemClickListener<NoteInfo>() {
            @Override
            public void onItemCLick(NoteInfo item, int position) {
                openNote(item);
            }
        });
        adapter.setItemDeleteListener(new ItemClickListener<NoteInfo>() {
            @Override
            public void onItemCLick(final NoteInfo item, int position) {
                // Deletion runs only from the 删除 button; 取消 has a null listener and just closes
                // the dialog.
                new AlertDialog.Builder(NoteBookActivity.this)
                        .setMessage("确定删除这篇日记吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteNote(item);
                            }
                        })
                        .show();
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * A null note opens the screen in create mode.
     */
    private void openNote(NoteInfo note) {
        Intent intent = NoteDetailActivity.getStartIntent(this);
        intent.putExtra("title", title);
        if (note == null) {
            // Exactly one of the two extras is set: createMode for a new note, note for an
            // existing one.
            intent.putExtra("createMode", true);
        } else {
            intent.putExtra("note", note);
        }
        startActivityForResult(intent, REQUEST_NOTE);
    }

    private void queryNotes() {
        showLoading();
        // showLoading pairs with hideLoading in both callbacks, so the indicator clears on success
        // and on failure.
        disposables.add(new QueryNoteListApi() {
            @Override
            protected QueryNoteListRequest param() {
                return new QueryNoteListRequest();
            }

            @Override
            protected void onSuccess(QueryNoteListResponse response) {
                hideLoading();
                list.clear();
                list.addAll(response.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String code, String message) {
                hideLoading();
                onError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        }.build().post());
    }

    private void deleteNote(final NoteInfo note) {
        showLoading();
        disposables.add(new DeleteNoteApi(mDataManager) {
            @Override
            protected DeleteNoteRequest param() {
                // The delete request carries only the note's rjid; note is final, so this callback
                // sees the row the user confirmed.
                return new DeleteNoteRequest(note.getRjid());
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                hideLoading();
                // Looks the note up again instead of keeping the row position, because the list
                // may have been reloaded while the delete ran; if it is no longer there (index
                // -1), only the toast shows.
                int position = list.indexOf(note);
                if (position >= 0) {
                    list.remove(position);
                    // Removing and notifying at the same index keeps the adapter's row count in
                    // step with list.
                    adapter.notifyItemRemoved(position);
                }
                showToast("删除成功");
            }

            @Override
            protected void onFail(String code, String message) {
                hideLoading();
                onError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        }.build().post());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen left with back returns RESULT_CANCELED and leaves the list untouched.
        if (requestCode == REQUEST_NOTE && resultCode == RESULT_OK) {
            queryNotes();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy ends every request still tracked; a disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
        super.onDestroy();
    }
}
