/*
 * Binds the views, then lets the concrete screen inject and attach its presenter, then runs setUp,
 * which wires the toolbar, the two attachment lists, the time pickers and the visible sections.
 * The user's picks are kept in the views themselves: the times and reminder as text, and the
 * chosen type code as the tag of tvScheduleType. Attachments come back through onActivityResult
 * into imageExtraAdapter or fileExtraAdapter. On commit, onModifyScheduleClick reads the views
 * back, checks them, and builds two maps: fields for the visible sections and files for both
 * attachment lists. It hands both maps to the subclass's submit.
 */
package cn.com.solvovex.moac.ui.schedule.editbase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.custom.multiSelectPopwindow.MultiSelectPopWindow;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.TimePicker;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The schedule (日志) form shared by the add and modify screens: start and end time, title, work
 * content, completion status, reminder time, type, and image and file attachments. Which sections
 * show depends on the day (mDate, yyyyMMdd): a later day hides work content and completion status,
 * an earlier day hides the reminder. Subclasses inject and attach their presenter, load the type
 * codes and send the checked form.
 */
public abstract class EditBaseActivity extends ValidateTokenActivity {

    /**
     * Request codes that onActivityResult uses to route results; gallery and camera results share
     * one branch, because both are image lists parsed by Album.
     */
    private static final int REQUEST_IMAGE = 101;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_FILE = 103;

    @BindView(R.id.ll_modify_start)
    protected LinearLayout llModifyStart;
    @BindView(R.id.ll_modify_end)
    protected LinearLayout llModifyEnd;
    @BindView(R.id.tv_modify_start)
    protected TextView tvModifyStart;
    @BindView(R.id.tv_modify_end)
    protected TextView tvModifyEnd;
    @BindView(R.id.et_modify_title)
    protected EditText etModifyTitle;
    @BindView(R.id.et_modify_content)
    protected EditText etModifyContent;
    @BindView(R.id.et_modify_time)
    protected TextView etModifyTime;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tv_schedule_type)
    protected TextView tvScheduleType;
    @BindView(R.id.et_modify_rcxq)
    protected EditText etModifyRcxq;
    @BindView(R.id.layout_work_content)
    protected LinearLayout workContentLayout;
    @BindView(R.id.layout_finish_status)
    protected LinearLayout finishStatusLayout;
    @BindView(R.id.layout_remind)
    protected LinearLayout remindLayout;
    @BindView(R.id.rv_file_extras)
    RecyclerView fileExtrasRv;
    @BindView(R.id.rv_image_extras)
    RecyclerView imageExtrasRv;
    @BindView(R.id.tv_commit)
    protected TextView commitTv;

    /**
     * The day being edited, yyyyMMdd.
     */
    protected String mDate;
    /**
     * Created with the activity, so they exist before setUp attaches them; onModifyScheduleClick
     * later reads their lists to build the upload.
     */
    protected ImageExtraAdapter imageExtraAdapter = new ImageExtraAdapter();
    protected FileExtraAdapter fileExtraAdapter = new FileExtraAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_edit);
        // Binding has to come first, because setUp and the subclass setUp both touch bound views.
        setUnBinder(ButterKnife.bind(this));
        // Runs before setUp because ModifyScheduleActivity.setUp already calls
        // mPresenter.loadSchedule.
        injectAndAttach();
        setUp();
    }

    /**
     * getActivityComponent().inject(this) and mPresenter.onAttach(this) of the concrete screen.
     */
    protected abstract void injectAndAttach();

    /**
     * Title shown in the toolbar.
     */
    protected abstract String screenTitle();

    /**
     * Loads the schedule type codes; they come back to showScheduleTypes.
     */
    protected abstract void loadScheduleTypes();

    /**
     * Sends the checked form: the fields (rcmc, qssj, zzsj, txsj, rcxq, wcqk, rcfl) and the
     * attachments keyed by path.
     */
    protected abstract void submit(Map<String, String> fields, Map<String, File> files);

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(screenTitle());
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Images scroll in a horizontal strip and files stack vertically; both lists start empty
        // and grow through addExtra.
        imageExtrasRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageExtrasRv.setAdapter(imageExtraAdapter);
        fileExtrasRv.setLayoutManager(new LinearLayoutManager(this));
        fileExtrasRv.setAdapter(fileExtraAdapter);
        // A single listener serves both lists: a tap hands the attachment's File to
        // FileUtils.openFile, whatever its kind.
        BaseExtraAdapter.OnPreviewListener previewListener = new BaseExtraAdapter.OnPreviewListener() {
            @Override
            public void onPreview(Extra extra) {
                FileUtils.openFile(EditBaseActivity.this, extra.file());
            }
        };
        imageExtraAdapter.setOnPreviewListener(previewListener);
        fileExtraAdapter.setOnPreviewListener(previewListener);

        // The start and end pickers fill in only the time text; the day is always taken from mDate
        // when the form is sent.
        llModifyStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(getString(R.string.apply_start_date), tvModifyStart);
            }
        });
        llModifyEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(getString(R.string.apply_end_date), tvModifyEnd);
            }
        });
        // Uses whatever mDate holds at this point; a subclass must set it before calling
        // super.setUp. It can call this again once the day is known.
        showSectionsForDate();
    }

    /**
     * Both sides are fixed-width yyyyMMdd, so comparing them as numbers gives calendar order. A
     * missing or malformed date leaves every section visible.
     */
    protected void showSectionsForDate() {
        // Every section is made visible again first, so a repeat call with a new mDate does not
        // keep sections hidden by an earlier call.
        workContentLayout.setVisibility(View.VISIBLE);
        finishStatusLayout.setVisibility(View.VISIBLE);
        remindLayout.setVisibility(View.VISIBLE);
        // Today is taken from the device clock in the same yyyyMMdd form as mDate. Equal days hide
        // nothing.
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        try {
            if (Integer.valueOf(today) < Integer.valueOf(mDate)) {
                workContentLayout.setVisibility(View.GONE);
                finishStatusLayout.setVisibility(View.GONE);
            } else if (Integer.valueOf(today) > Integer.valueOf(mDate)) {
                remindLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the start and end fields; the pick is written with toStringWithoutDay, unlike the
     * reminder, which keeps the full toString.
     */
    private void pickTime(String title, final TextView target) {
        TimePicker.create(this)
                .title(title)
                .initUI(false, true)
                .show(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePick(@NonNull TimePicker.SimpleDate date) {
                        target.setText(date.toStringWithoutDay());
                    }
                });
    }

    /**
     * The reminder: a date and a time.
     */
    @OnClick(R.id.et_modify_time)
    public void onModifyTxsj() {
        TimePicker.create(this)
                .title("提醒时间")
                .initUI(true, true)
                .show(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePick(@NonNull TimePicker.SimpleDate date) {
                        etModifyTime.setText(date.toString());
                    }
                });
    }

    @OnClick(R.id.tv_schedule_type)
    public void showScheduleType(View view) {
        loadScheduleTypes();
    }

    /**
     * Single choice among the type codes: the text shows the content, the tag keeps the code.
     */
    protected void showScheduleTypes(final List<CodeResponse.Code> codeList) {
        // Contents are added in the order of codeList, so a selected index maps straight back to
        // the same code.
        final ArrayList<String> data = new ArrayList<>();
        for (CodeResponse.Code code : codeList) {
            data.add(code.getContent());
        }
        new MultiSelectPopWindow.Builder(this)
                .setTitle("请选择日志分类")
                .setConfirm("确定")
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(ArrayList<Integer> selectedId, ArrayList<String> selectedContents) {
                        // An empty selection clears both text and tag, so a later commit stops at
                        // the type check.
                        String content = "";
                        String code = "";
                        if (selectedId.size() > 0) {
                            content = codeList.get(selectedId.get(0)).getContent();
                            code = codeList.get(selectedId.get(0)).getCode();
                        }
                        tvScheduleType.setText(content);
                        tvScheduleType.setTag(code);
                    }
                })
                .setData(data)
                .setSingleMode(true)
                .build()
                .show(tvScheduleType);
    }

    /**
     * Checks in order (start, end, type, content, time order) and stops at the first failure.
     */
    @OnClick(R.id.tv_commit)
    public void onModifyScheduleClick() {
        String sTime = tvModifyStart.getText().toString().trim();
        String eTime = tvModifyEnd.getText().toString().trim();
        if (TextUtils.isEmpty(sTime)) {
            ToastUtils.shortInfoToast(getApplicationContext(), R.string.start_date_null);
            return;
        }
        if (TextUtils.isEmpty(eTime)) {
            ToastUtils.shortInfoToast(getApplicationContext(), R.string.end_date_null);
            return;
        }
        // The tag is either null or the code set by showScheduleTypes or by a subclass. Null
        // counts as empty for TextUtils.isEmpty, which shows the type hint.
        String rcfl = (String) tvScheduleType.getTag();
        if (TextUtils.isEmpty(rcfl)) {
            ToastUtils.shortInfoToast(getApplicationContext(), R.string.hint_schedule_type);
            return;
        }
        String rcxq = etModifyRcxq.getText().toString();
        // Work content is required only while its section shows, that is, when the day is not
        // later than today.
        if (workContentLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(rcxq)) {
            ToastUtils.shortInfoToast(getApplicationContext(), R.string.rcxq_null);
            return;
        }
        // "09:00" becomes "0900": the HHmm digits compare numerically, equal times are allowed.
        if (Long.parseLong(sTime.replace(" ", "").replace(":", ""))
                > Long.parseLong(eTime.replace(" ", "").replace(":", ""))) {
            ToastUtils.shortInfoToast(getApplicationContext(), R.string.start_date_greater_than_end);
            return;
        }
        // The day from mDate becomes yyyy-MM-dd and is put in front of each time with a space, so
        // qssj and zzsj carry a full day and time.
        String day = DateUtils.format(mDate, "yyyyMMdd", "yyyy-MM-dd");
        Map<String, String> fields = new HashMap<>();
        fields.put("rcmc", etModifyTitle.getText().toString());
        fields.put("qssj", day + " " + sTime);
        fields.put("zzsj", day + " " + eTime);
        fields.put("rcfl", rcfl);
        // Fields of hidden sections are left out of the map, not sent as empty strings.
        if (workContentLayout.getVisibility() == View.VISIBLE) {
            fields.put("rcxq", rcxq);
        }
        if (finishStatusLayout.getVisibility() == View.VISIBLE) {
            fields.put("wcqk", etModifyContent.getText().toString());
        }
        // The reminder is sent only if its section shows and a value was picked.
        if (remindLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etModifyTime.getText())) {
            fields.put("txsj", etModifyTime.getText().toString());
        }
        // Files are keyed by absolute path, so the same file picked twice, or picked in both
        // lists, is sent only once.
        Map<String, File> files = new HashMap<>();
        for (Extra extra : imageExtraAdapter.getExtras()) {
            files.put(extra.file().getAbsolutePath(), extra.file());
        }
        for (Extra extra : fileExtraAdapter.getExtras()) {
            files.put(extra.file().getAbsolutePath(), extra.file());
        }
        submit(fields, files);
    }

    @OnClick(R.id.iv_add_extra)
    public void onAddExtraClick() {
        // Index 0 opens the gallery and 1 the camera; any other index opens the system file
        // picker.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"图片", "拍照", "文件"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                onImageClick();
                                break;
                            case 1:
                                onCameraClick();
                                break;
                            default:
                                onFileClick();
                                break;
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.iv_image)
    public void onImageClick() {
        // Up to nine images can be picked from a three-column grid, with no camera tile.
        Album.album(this)
                .title("图库")
                .selectCount(9)
                .columnCount(3)
                .camera(false)
                .start(REQUEST_IMAGE);
    }

    @OnClick(R.id.iv_camera)
    public void onCameraClick() {
        Album.camera(this).start(REQUEST_CAMERA);
    }

    @OnClick(R.id.iv_file)
    public void onFileClick() {
        // Any MIME type is accepted; CATEGORY_OPENABLE limits the choices to content that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data go to super unchanged, and nothing is added.
        if (resultCode != RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE:
            case REQUEST_CAMERA:
                // Every returned path becomes one image attachment; each addExtra signals its own
                // insert at the end of the list.
                for (String path : Album.parseResult(data)) {
                    imageExtraAdapter.addExtra(new Extra(new File(path)));
                }
                break;
            case REQUEST_FILE:
                Uri uri = data.getData();
                // The content uri is resolved to a local path. A missing uri, no path, or a path
                // with no file shows an error, and nothing is added.
                String path = uri == null ? null : FileUtils.getFileAbsolutePath(this, uri);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    ToastUtils.shortErrorToast(this, "无法读取该文件");
                } else {
                    fileExtraAdapter.addExtra(new Extra(new File(path)));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
