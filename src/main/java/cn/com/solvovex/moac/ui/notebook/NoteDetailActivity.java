/*
 * Screen that shows one note and lets the user edit it, or creates a new note when the
 * "createMode" extra is true. onCreate reads the "note" and "createMode" extras, attaches the
 * presenter, and in edit mode asks it for the note's full details; the editors stay disabled until
 * onNoteDetailGet fills them. Both text watchers set the shared somethingChanged flag, which
 * decides whether a save click just finishes or validates and sends a create or modify request.
 * The presenter reports back through onCreateSuccess, onModifySuccess and onNoteDetailGet, which
 * clear the flag and set the activity result.
 */
package cn.com.solvovex.moac.ui.notebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.NoteInfo;
import cn.com.solvovex.moac.data.network.model.CreateNoteRequest;
import cn.com.solvovex.moac.data.network.model.ModifyNoteRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteDetailRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import javax.inject.Inject;

public class NoteDetailActivity extends BaseActivity implements NoteDetailMvpView {

    @Inject
    NoteDetailMvpPresenter<NoteDetailMvpView> mPresenter;


    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_title)
    EditText titleEt;
    @BindView(R.id.et_content)
    EditText contentEt;

    @BindView(R.id.tv_numbers)
    TextView numbersTv;
    @BindView(R.id.tv_save)
    TextView saveTv;

    /**
     * Note being viewed; null in create mode, and replaced by the server copy once details arrive.
     */
    private NoteInfo noteInfo;

    private boolean createMode = false;

    /**
     * Content limit in characters, used both by the counter colour and by save validation.
     */
    private final int maxContent = 1000;

    /**
     * Dirty flag: set by any text change, cleared after a successful save, and checked by
     * onSaveClick to choose between finishing and saving.
     */
    private boolean somethingChanged = false;

    /**
     * The intent carries no extras, so onCreate sees a null note and createMode false unless
     * extras are added to it.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        // Injection must come before the presenter is used below.
        getActivityComponent().inject(this);
        // Views must be bound before setUp touches them.
        setUnBinder(ButterKnife.bind(this));
        noteInfo = getIntent().getParcelableExtra("note");
        createMode = getIntent().getBooleanExtra("createMode", false);
        // The presenter is attached before setUp and the detail query so its callbacks can reach
        // this view.
        mPresenter.onAttach(this);
        setUp();
        // In edit mode a missing note gets an alert and no query, so the editors remain disabled.
        if (!createMode) {
            if (noteInfo == null) {
                alert("参数错误，请重新打开！");
            } else {
                queryNoteDetail(noteInfo.getRjid());
            }
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "日记本";
        }
        titleTv.setText(title);
        // In edit mode the editors start disabled and are enabled in onNoteDetailGet once the
        // details are loaded.
        titleEt.setEnabled(createMode);
        contentEt.setEnabled(createMode);
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSomethingChange();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads length over limit, e.g. 1001 characters shows "1001/1000" in
                // red, while exactly 1000 stays gray.
                numbersTv.setText(s.length() + "/" + maxContent);
                if (s.length() > maxContent) {
                    numbersTv.setTextColor(Color.RED);
                } else {
                    numbersTv.setTextColor(getResources().getColor(R.color.gray));
                }
                onSomethingChange();
            }
        });
    }

    private void onSomethingChange() {
        somethingChanged = true;
        // Relabels the save button so the user sees that a click will save rather than close.
        saveTv.setText("保存");
    }

    private void queryNoteDetail(String rjid) {
        mPresenter.getNoteDetail(new QueryNoteDetailRequest(rjid));
    }


    @OnClick(R.id.tv_save)
    public void onSaveClick(View view) {
        // With no edits the button closes the screen without validating or sending anything.
        if (!somethingChanged) {
            finish();
        } else {
            String title = titleEt.getText().toString();
            String content = contentEt.getText().toString();
            if (TextUtils.isEmpty(title)) {
                alert("请输入标题！");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                alert("请输入内容！");
                return;
            }
            // Length is checked strictly greater than the limit, so 1000 characters pass and 1001
            // are rejected.
            if (content.length() > maxContent) {
                alert("您输入的内容过长，最长不能超过" + maxContent + "字");
                return;
            }
            if (createMode) {
                mPresenter.createNote(new CreateNoteRequest(title, content));
            } else {
                // In edit mode with no note held, the click does nothing.
                if (noteInfo != null) {
                    mPresenter.modifyNote(new ModifyNoteRequest(noteInfo.getRjid(), title, content));
                }
            }
        }
    }

    @Override
    public void onCreateSuccess() {
        // Clearing the flag makes the next save click simply finish, until the user edits again.
        somethingChanged = false;
        saveTv.setText("完成");
        // Signals success to the caller without any result data.
        setResult(RESULT_OK);
    }

    /**
     * Returns the note held by this screen, with the saved title and content, under "note".
     */
    @Override
    public void onModifySuccess() {
        somethingChanged = false;
        saveTv.setText("完成");
        // Copies the current editor text into the held note so the caller receives the saved
        // values.
        noteInfo.setTitle(titleEt.getText().toString());
        noteInfo.setNr(contentEt.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("note", noteInfo);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onNoteDetailGet(NoteInfo noteInfo) {
        // setText fires the watchers, so loading the details also sets somethingChanged and
        // relabels the save button.
        titleEt.setText(noteInfo.getTitle());
        contentEt.setText(noteInfo.getNr());
        titleEt.setEnabled(true);
        contentEt.setEnabled(true);
        // Keeps the server copy so a later modify request uses its rjid.
        this.noteInfo = noteInfo;
    }
}
