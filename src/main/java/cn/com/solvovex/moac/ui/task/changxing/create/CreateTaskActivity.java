/*
 * Collects a task title, a detail text and a set of assignees, then asks the presenter to create
 * the task. Assignees come from ChoosePeopleActivity: its returned ids are kept in empnos and its
 * names shown in peopleTv. All three fields share one text watcher that shows the floating button
 * only while every field is non-blank and empnos is non-empty. Pressing the button sends a
 * CreateTaskRequest; on success the activity returns RESULT_OK to its caller once the button's
 * hide animation finishes.
 */
package cn.com.solvovex.moac.ui.task.changxing.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import cn.com.solvovex.moac.data.network.model.CreateTaskRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.task.changxing.choosepeople.ChoosePeopleActivity;

import javax.inject.Inject;

public class CreateTaskActivity extends BaseActivity implements CreateTaskMvpView, TextWatcher {
    @Inject
    CreateTaskMvpPresenter<CreateTaskMvpView> mPresenter;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_task_title)
    EditText taskTitleEt;
    @BindView(R.id.tv_task_detail)
    EditText taskDetailEt;
    @BindView(R.id.tv_people)
    TextView peopleTv;

    /**
     * Comma-joined employee ids from the chooser; null until a choice is returned.
     */
    private String empnos = null;

    /**
     * Matched against the chooser's reply in onActivityResult.
     */
    private final int REQUEST_CHOOSE_PEOPLE = 100;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);

        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        setUp();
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
            title = "创建任务";
        }
        titleTv.setText(title);
        // Starts hidden with fabShown false; the watcher decides when to show it.
        fab.hide();

        taskTitleEt.addTextChangedListener(this);
        taskDetailEt.addTextChangedListener(this);
        // peopleTv is watched too, so setting the chosen names in onActivityResult re-runs the
        // check.
        peopleTv.addTextChangedListener(this);
    }

    /**
     * Mirrors whether the button is showing, so show and hide run only on a real change.
     */
    private boolean fabShown = false;
    @OnClick(R.id.fab)
    public void onFabClick(View view) {
        // empnos is sent exactly as the chooser returned it, e.g. "7,9".
        mPresenter.createTask(new CreateTaskRequest(
                taskTitleEt.getText().toString(),
                taskDetailEt.getText().toString(),
                empnos
        ));
    }

    @Override
    public void onTaskCreateSuccess() {
        fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onHidden(FloatingActionButton fab) {
                super.onHidden(fab);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onTaskCreateFail() {

    }

    @OnClick(R.id.layout_choose)
    public void onChooseClick(View view) {
        startActivityForResult(new Intent(this, ChoosePeopleActivity.class), REQUEST_CHOOSE_PEOPLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_PEOPLE && resultCode == RESULT_OK) {
            // empnos is assigned before setText because setText triggers afterTextChanged, which
            // reads empnos; in the other order the check would see the old value. An empty
            // selection returns empty strings, which keeps the button hidden.
            empnos = data.getStringExtra("empnos");
            peopleTv.setText(data.getStringExtra("names"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A blank edited field or no assignees hides the button without checking the rest; e.g.
        // clearing the detail field hides it even when the title and people are filled.
        if (s.toString().trim().length() == 0 || TextUtils.isEmpty(empnos)) {
            if (fabShown) {
                fab.hide();
                fabShown = false;
            }
            return;
        }
        // Otherwise all three fields and empnos are checked, since s is only the field just
        // edited; e.g. typing a title while the detail is still empty leaves the button hidden.
        if (!TextUtils.isEmpty(taskTitleEt.getText().toString().trim())
                && !TextUtils.isEmpty(taskDetailEt.getText().toString().trim())
                && !TextUtils.isEmpty(peopleTv.getText().toString().trim())
                && !TextUtils.isEmpty(empnos)) {
            if (!fabShown) {
                fab.show();
                fabShown = true;
            }
        }
    }
}
