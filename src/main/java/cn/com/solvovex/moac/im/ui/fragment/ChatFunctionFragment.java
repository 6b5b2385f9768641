/*
 * Lets a chat user attach a photo, album image, local file, location or contact, and hands each
 * finished attachment to the chat as a MessageInfo posted on EventBus. Button taps either launch a
 * picker or camera activity right away, or first request a runtime permission and launch it from
 * onRequestPermissionsResult. Results come back through onActivityResult, which routes by request
 * code to the injected presenter: images go through compressImg, then compressSuccess, then
 * uploadChatPicture, while files go to uploadChatFile. The presenter calls back
 * onChatPictureUpload or onChatFileUpload, which build and post the message. The upload dialog
 * (showLoading/hideProgress) and the shared uploadProgressListener show progress meanwhile.
 */
package cn.com.solvovex.moac.im.ui.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.api.CheckFileApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.CheckFile;
import cn.com.solvovex.moac.data.network.model.FileResult;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.ContactActivity;
import cn.com.solvovex.moac.im.ui.location.BaiduActivity;
import cn.com.solvovex.moac.im.ui.sharecontact.ShareContactActivity;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.custom.NumberProgressBarGradient;
import cn.com.solvovex.moac.ui.document.DocumentActivity;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.PathUtils;
import cn.com.solvovex.moac.utils.PhotoUtil;
import cn.com.solvovex.moac.utils.RelativePopFactory;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.androidnetworking.interfaces.UploadProgressListener;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import static android.app.Activity.RESULT_OK;

public class ChatFunctionFragment extends BaseFragment implements ChatFunctionMvpView {

    private static final String TAG = "ChatFunctionFragment";

    /**
     * Request codes route results: the camera and picker codes are matched in onActivityResult and
     * the permission codes in onRequestPermissionsResult, so codes in the same switch must stay
     * distinct.
     */
    private static final int CODE_TAKE_PHOTO = 273;
    private int output_X = 480;
    private int output_Y = 480;
    private static final int CODE_CROP_PHOTO = 162;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 166;
    private static final int MY_PERMISSIONS_REQUEST_CAMERACODE = 168;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE = 167;
    //用来存放拍照图片
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    //用来存放剪切后的图片
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    //用来存储源文件URI
    private Uri imageUri;
    //用来存储剪切图片的URI
    private Uri cropImageUri;
    private static final int CODE_REQUEST_CAMERA = 165;
    private static final int REQUEST_CODE_PICK_IMAGE = 163;
    private static final int REQUEST_CODE_PICK_FILE = 164;
    private static final int REQUEST_CODE_PICK_CLOUD_FILE = 169;
    private static final int REQUEST_CODE_LOCATION = 170;
    /**
     * Attached in onCreateView and detached in onDestroyView; every upload and compression request
     * goes through it.
     */
    @Inject
    ChatFunctionMvpPresenter<ChatFunctionMvpView> mPresenter;
    private PopupWindow popupWindow;
    private AlertDialog dialog;
    /**
     * Set by showLoading from the freshly inflated progress layout and read by
     * uploadProgressListener; stays null until the first upload dialog is shown.
     */
    private NumberProgressBarGradient progress;
    private TextView tvTitle;
    private TextView tvSize;
    /**
     * Replaced by a new popup each time showContact runs, so dismissPopup only works after
     * showContact has run at least once.
     */
    private RelativePopFactory mRelativePopFactory;
    /**
     * True from show() until the popup's dismiss listener fires; readable through isPopupShown().
     */
    private boolean isPopupShown;
    /**
     * Set before the storage permission check: false by the album button, true by the file button,
     * so the shared permission callback knows which picker to open.
     */
    private boolean pickFileOnGrant;

    TextView tvCapture, tvAlbum, tvFile, tvCloud, tvLocation, tvContact;
    View llRoot;
    private View rootView;

    /**
     * Chat name taken from the fragment arguments; stays null without arguments and is forwarded
     * as the "name" extra to both contact screens.
     */
    private String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            name = arguments.getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, injection and click listeners are set up once per fragment instance; later
        // calls return the cached rootView. The presenter is attached on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
            getActivityComponent().inject(this);
            findViewByIds(rootView);
            setItemClick();
        }
        mPresenter.onAttach(this);
        return rootView;
    }

    /**
     * Caches the six buttons and the popup anchor; must run before setItemClick, which
     * dereferences them.
     */
    private void findViewByIds(View rootView) {
        tvCapture = rootView.findViewById(R.id.chat_function_capture);
        tvAlbum = rootView.findViewById(R.id.chat_function_album);
        tvContact = rootView.findViewById(R.id.chat_function_contact);
        tvCloud = rootView.findViewById(R.id.chat_function_cloud);
        tvFile = rootView.findViewById(R.id.chat_function_file);
        tvLocation = rootView.findViewById(R.id.chat_function_location);
        llRoot = rootView.findViewById(R.id.ll_root);

        // In the dazhou flavor the file button is removed from the layout with GONE, so its click
        // listener can never fire.
        if (Flavor.dazhou.match()){
            tvFile.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; all view setup is done once in onCreateView.
     */
    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    //检测相机和读取存储权限
    private void autoObtainCameraPermission() {

        // Both camera and storage read permission must already be granted to launch the camera
        // directly; otherwise both are requested together under the camera code.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri(android 7.0需要这样的方法跨应用访问)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority passed here must match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                imageUri = FileProvider.getUriForFile(mActivity, "cn.com.solvovex.moac_gaoxin.fileProvider", fileUri);//通过FileProvider创建一个content类型的Uri
            }
            // The camera writes the full image to fileUri; onActivityResult later uploads from
            // that same file path, not from the returned Intent.
            PhotoUtil.takePicture(this, imageUri, CODE_TAKE_PHOTO);
        } else {
            // Returns true only after the user has denied once without choosing never ask again,
            // so the toast appears on repeat requests only.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
                Toast.makeText(mActivity, "您已拒绝过一次", Toast.LENGTH_SHORT).show();//当手机拒绝弹框后，在此利用吐司进行提示
            }
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERACODE);
        }
    }


    /**
     * Wires the six attachment buttons; the album and file buttons share one storage permission
     * flow and differ only in pickFileOnGrant.
     */
    public void setItemClick() {
        tvCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoObtainCameraPermission();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileOnGrant = false;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE);
                } else {
                    choosePhoto();
                }
            }
        });
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileOnGrant = true;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE);
                } else {
                    chooseFile();
                }
            }
        });
        // Opens the in-app document screen marked as coming from IM, with a bottom slide-in
        // transition, and expects a result.
        tvCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DocumentActivity.class);
                intent.putExtra("from", "IM");
                startActivityForResult(intent, REQUEST_CODE_PICK_CLOUD_FILE);
                mActivity.overridePendingTransition(R.anim.activity_push_bottom_in, android.R.anim.fade_out);
            }
        });
        // Opens the map screen in location-picking mode; the chosen PoiInfo comes back under the
        // "position" extra.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BaiduActivity.class);
                intent.putExtra("ui_location", true);
                startActivityForResult(intent, REQUEST_CODE_LOCATION);
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContact();
            }
        });
    }

    public boolean isPopupShown() {
        return isPopupShown;
    }

    /**
     * Builds a fresh two-option popup anchored to the bottom of llRoot on each call; both options
     * dismiss it before opening their screen.
     */
    private void showContact() {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_contact_type, null);
        TextView tvPhoneContact = popView.findViewById(R.id.tv_phone_contact);
        TextView tvAppContact = popView.findViewById(R.id.tv_app_contact);
        tvPhoneContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativePopFactory.dismiss();
                Intent intent = new Intent(mActivity, ContactActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        tvAppContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativePopFactory.dismiss();
                Intent intent = new Intent(mActivity, ShareContactActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("from", "IM");
                startActivity(intent);
            }
        });
        mRelativePopFactory = new RelativePopFactory.Builder(mActivity).setContentView(popView)
                .setAnchorView(llRoot)//目标view
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)//设置宽度
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)//设置高度
                .setAnimation(R.style.PopupWindowAnimation)//设置动画
                .setGravity(Gravity.BOTTOM)//设置显示位置 (相对于目标view)
                .setOutCancel(true)//点击region区域外是否关闭弹窗
                .setResponseBack(true).build();//区域外点击事件是否传递
        // Resets isPopupShown on every dismissal, whether by an option tap, dismissPopup or a tap
        // outside.
        mRelativePopFactory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopupShown = false;
            }
        });
        mRelativePopFactory.show();
        isPopupShown = true;
    }


    //调起文件管理器
    private void chooseFile() {
        // ACTION_GET_CONTENT with the openable category asks for content that can be opened as a
        // stream; the result Uri is resolved to a path later.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Without any app that handles the chooser the launch throws ActivityNotFoundException,
        // which is turned into a toast.
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件发送"), REQUEST_CODE_PICK_FILE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "该手机中没有文件管理器，请先安装一个。", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePhoto() {
        imageUri = Uri.fromFile(fileUri);//拍图片，从URI的文件形式创建URI  content:file
        //通过FileProvider创建一个content类型的Uri(android 7.0需要这样的方法跨应用访问)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mActivity, "cn.com.solvovex.moac_gaoxin.fileProvider", fileUri);//通过FileProvider创建一个content类型的Uri
            PhotoUtil.takePicture(this, imageUri, CODE_TAKE_PHOTO);
        }

    }

    //调起系统相册
    private void choosePhoto() {
        // ACTION_PICK limited to images; the result Uri is turned into a file path by
        // getImageRealPathFromURI.
        Intent innerIntent = new Intent(Intent.ACTION_PICK);
        innerIntent.setType("image/*");   //如果要限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        startActivityForResult(innerIntent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Shows the dialog first and then replaces its window content with the progress layout, so the
     * title, size label and bar live in that custom view.
     */
    @Override
    public void showLoading(String title, String size) {
        View inflate = LayoutInflater.from(getBaseActivity()).inflate(R.layout.pop_progress, null);
        tvTitle = inflate.findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
        tvSize = inflate.findViewById(R.id.tv_size);
        progress = inflate.findViewById(R.id.npb_progress);
        tvTitle.setText(title);
        tvSize.setText(size);
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setTitle("上传中...");
        dialog = builder.show();
        dialog.getWindow().setContentView(inflate);
    }

    /**
     * Assumes showLoading has already created the dialog; calling it first would hit a null
     * dialog.
     */
    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    /**
     * Progress events update the bar only while the dialog is open. The cast to double avoids
     * integer division: 512 of 2048 bytes gives 0.25 * 100 = 25, where long division would give 0.
     */
    private UploadProgressListener uploadProgressListener = (bytesUploaded, totalBytes) -> {
            if (progress != null && dialog.isShowing()) {

                progress.setProgress((int) ((double)bytesUploaded/totalBytes * 100));
            }
    };

    /**
     * 上传聊天图片
     */
    private void uploadPicture(String fileUri) {
        // Compression is asynchronous; the upload starts only when the presenter calls
        // compressSuccess with the compressed file path.
        mPresenter.compressImg(getBaseActivity(), fileUri);
    }

    @Override
    public void compressSuccess(String fileUri) {
        mPresenter.uploadChatPicture(fileUri, uploadProgressListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera result is read from fileUri, since the image was written there and the
            // Intent carries no data.
            case CODE_TAKE_PHOTO: {
                if (resultCode == RESULT_OK) {
                    uploadPicture(fileUri.getAbsolutePath());
                }
            }
            break;
            // The camera launched after a camera permission grant uses this code, so its result
            // lands here and uploads the same fileUri path.
            case CODE_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        uploadPicture(fileUri.getAbsolutePath());
                    } catch (Exception e) {

                    }
                } else {
                    Log.d("rance", "失败");
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                //处理相册图片
                if (resultCode == RESULT_OK) {
                    try {
                        // A null data Intent throws here and is caught and logged, so nothing is
                        // uploaded; on success this call also starts the upload.
                        getImageRealPathFromURI(data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("rance", String.valueOf(e.getMessage()));
                    }

                } else {//Callback if the operator is canceled without choosing pictures
                    Log.d("rance", "失败");
                }
                break;
            case REQUEST_CODE_PICK_FILE:
                //处理文件
                if (resultCode == RESULT_OK) {
                    try {
                        Uri originalUri = data.getData();
                        // The donga flavor validates type and size against the server's rules
                        // before uploading; other flavors upload the resolved path directly.
                        if (Flavor.donga.match()){
                            checkFile(originalUri);
                        }else {
                            mPresenter.uploadChatFile(new File(PathUtils.getPath(mActivity,originalUri)), uploadProgressListener);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("rance", String.valueOf(e.getMessage()));
                    }

                } else {//Callback if the operator is canceled without choosing a file
                    Log.d("rance", "失败");
                }
                break;
            case REQUEST_CODE_LOCATION:
                if (resultCode == RESULT_OK) {
                    try {
                        // The picker returns a PoiInfo parcelable; without it, no location message
                        // is sent.
                        PoiInfo position = data.getParcelableExtra("position");
                        if (position != null) {
                            sendLocation(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("rance", String.valueOf(e.getMessage()));
                    }
                } else {//Callback if the operator is canceled without choosing a location
                    Log.d("rance", "失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验文件类型和大小
     *
     */
    private void checkFile(Uri uri) {
        // The check asks the server for allowed types and per-type size limits, then decides on
        // the client whether to upload.
        CheckFileApi checkFileApi = new CheckFileApi() {
            @Override
            protected BaseRequest param() {
                return new BaseRequest();
            }

            @Override
            protected void onSuccess(CheckFile response) {
                CheckFile.DataBean data = response.getData();
                if (data != null){
                    String fjlist = data.getFjlist();
                    FileResult fileResult = FileResult.fromJson(fjlist, FileResult.class);
                    File file = new File(PathUtils.getPath(mActivity,uri));
                    String endName = FileUtils.getEndName(file);
                    // A substring test of the file's extension against the server's filetype
                    // string; a miss shows the unsupported type toast.
                    if (fileResult.getFiletype().contains(endName)){
                        List<FileResult.FileInfo> lsds = fileResult.getLsds();
                        int max = 0;
                        if (lsds != null && lsds.size() > 0){
                            // The limit comes from the entry whose lowercased fjlx equals the
                            // extension; with several matches the last one wins, and with none max
                            // stays 0.
                            for (FileResult.FileInfo info : lsds) {
                                if (endName.equals(info.getFjlx().toLowerCase())){
                                    max = info.getSize();
                                }
                            }
                        }
                        long length = file.length();
                        // max is in megabytes and length in bytes: with max 10 the limit is
                        // 10485760, so a 12 MB file is rejected; with max 0 any non-empty file is
                        // rejected.
                        if (length > max*1024*1024){
                            ToastUtils.showToast(getContext(),"文件体积过大");
                        }else{
                            mPresenter.uploadChatFile(new File(PathUtils.getPath(mActivity,uri)), uploadProgressListener);
                        }
                    }else{
                        ToastUtils.showToast(getContext(),"不支持上传"+FileUtils.getEndName(file)+"类型文件");
                    }
                }
            }

            @Override
            protected void onFail(String errCode, String errMsg) {
                ToastUtils.showToast(getContext(),errMsg);
            }
        };
        // Builds and sends the check request; the upload or toast happens only in the asynchronous
        // callbacks above.
        checkFileApi.build().post();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the first result, the camera permission, is checked before launching the camera
            // with CODE_CROP_PHOTO.
            case MY_PERMISSIONS_REQUEST_CAMERACODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageUri = Uri.fromFile(fileUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mActivity, "cn.com.solvovex.moac_gaoxin.fileProvider", fileUri);
                    }
                    PhotoUtil.takePicture(this, imageUri, CODE_CROP_PHOTO);
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    onError("请同意系统权限后继续");
                    // Permission Denied
                }

                break;
            // The album and file buttons share this request code; a grant here continues with the
            // picker of the button that asked.
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pickFileOnGrant) {
                        chooseFile();
                    } else {
                        choosePhoto();
                    }
                } else {
                    onError("请同意系统权限后继续");
                    // Permission Denied
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获得相册路径
     *
     * @param contentUri 图片的uri
     * @return path
     */
    public String getImageRealPathFromURI(Uri contentUri) {
        // Reads the path from the DATA column. A null cursor falls back to the Uri's own path. An
        // empty cursor leaves result null, and then nothing is uploaded.
        String result = null;
        // Only the DATA column is requested, which holds the file path of the media row.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(column_index);
            }
            cursor.close();
        } else {
            result = contentUri.getPath();
        }
        if (result != null) {
            uploadPicture(result);
        }
        return result;
    }

    /**
     * 文件上传成功利用eventbus回调给聊天栏
     */

    @Override
    public void onChatPictureUpload(String filePath) {
        // Type 2 is shared with the file and location messages; content wraps the uploaded path,
        // so "a/b.jpg" becomes "img[a/b.jpg]".
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(2);
        messageInfo.setMessageType("img");
        messageInfo.setImageUrl(filePath);
        messageInfo.setText("[图片]");
        messageInfo.setContent("img["+filePath+"]");
        EventBus.getDefault().post(messageInfo);
    }

    @Override
    public void onChatFileUpload(String result, File file) {
        // Keeps both the local path and the returned server reference; content joins them, so
        // result "u" with file "r.pdf" becomes "file(u)[r.pdf]" and text "[文件]r.pdf".
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(2);
        messageInfo.setMessageType("file");
        messageInfo.setFilePath(file.getAbsolutePath());
        messageInfo.setFileName(FileUtils.getFileName(file.getAbsolutePath()));
        messageInfo.setFileUrl(result);
        messageInfo.setText("[文件]"+messageInfo.getFileName());
        messageInfo.setContent("file("+result+")" + "[" + messageInfo.getFileName() + "]");
        messageInfo.setFileName(FileUtils.getFileName(file.getAbsolutePath()));
        // If reading the size fails the error is only logged, and the message is still posted
        // without a size.
        try {
            messageInfo.setFileSize(FileUtils.getFileSizeFloat(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(messageInfo);
    }

    /**
     * Inner non-static class, so it can only be created through a fragment instance; the XLS value
     * holds two MIME types separated by a space.
     */
    public class MimeType {
        public final String DOC = "application/msword";
        public final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        public final String XLS = "application/vnd.ms-excel application/x-excel";
        public final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        public final String PPT = "application/vnd.ms-powerpoint";
        public final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        public final String PDF = "application/pdf";
        public String[] mimeTypes = {DOC, DOCX, XLS, PDF, PPT, PPTX};
    }

    /**
     * Copies the POI's name, coordinates and address into a location message; poi.location must be
     * non-null or this throws before posting.
     */
    public void sendLocation(PoiInfo poi) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setLocationName(poi.name);
        messageInfo.setLatitude(poi.location.latitude);
        messageInfo.setLongitude(poi.location.longitude);
        messageInfo.setLocationDigest(poi.address);
        messageInfo.setType(2);
        messageInfo.setMessageType("location");
        EventBus.getDefault().post(messageInfo);
    }

    public void dismissPopup() {
        mRelativePopFactory.dismiss();
    }

    /**
     * Detaching here pairs with the attach in onCreateView, so a recreated view attaches again
     * while the cached rootView is reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDetach();
    }
}
