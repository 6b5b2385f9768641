/*
 * Receives content shared into the app from another app and sends it as a chat message to a
 * contact or group that the user picks. setUp turns the incoming intent into a normalized bundle
 * keyed by linkType. Once the IM socket is connected, it builds three tabs of pickers, and each
 * tab gets that bundle. A ContactPickEvent calls handleIncoming, which fills a MessageInfo: text
 * and link messages go straight to prepareToSend, while images and files are first uploaded
 * through the presenter, whose callbacks rejoin that path. loadMembersDone is a second ending that
 * sends one copy to each listed member.
 */
package cn.com.solvovex.moac.im.ui.externalsharing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.model.ReconnectedEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.allcontact.AllContactFragment;
import cn.com.solvovex.moac.ui.contact.dapartment.DepartmentFragment;
import cn.com.solvovex.moac.ui.group.GroupFragment;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.MessageCenter;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.moac.websocket.WsStatus;

import com.androidnetworking.interfaces.UploadProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ExternalSharingActivity extends ValidateTokenActivity implements ExternalSharingMvpView {

    private static final String TAG = "ExternalSharingActivity";

    /**
     * Injected in onCreate before onAttach; attached there and detached in onDestroy.
     */
    @Inject
    ExternalSharingMvpPresenter<ExternalSharingMvpView> mPresenter;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_sharing)
    TabLayout tbSharing;
    @BindView(R.id.vp_sharing)
    ViewPager vpSharing;
    @BindView(R.id.tv_net_work_hint)
    TextView tvNetWorkHint;
    ExternalSharingAdapter mAdapter;

    /**
     * extras is the raw intent bundle plus the mimeType key; cookedBundle is the normalized result
     * of generateBundle, and both the pickers and handleIncoming read it.
     */
    Bundle extras, cookedBundle;
    /**
     * Message being built, shared across the asynchronous upload callbacks; onTransFinish replaces
     * it with the presenter's version.
     */
    MessageInfo messageInfo;

    //upload progress listener
    private UploadProgressListener uploadProgressListener = new UploadProgressListener() {
        // Progress events are dropped, so the loading indicator shown in handleIncoming is the
        // only feedback during an upload.
        @Override
        public void onProgress(long bytesWritten, long totalSize) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_sharing);

        // Order matters: mPresenter must be injected before onAttach, and views bound before setUp
        // touches the toolbar and hint.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        Log.e(TAG, "setUp: ->11");
        // Starts the IM service first; the tabs built below depend on its connection status.
        IMService.start(this);

        extras = getIntent().getExtras();
        String mimeType = getIntent().getType();
        // Unlike the branches below, a missing MIME type shows a toast but does not finish the
        // screen, which stays open with no tabs.
        if (mimeType == null) {
            ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
            return;
        }
        if (extras == null) {
            ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
            finish();
        } else {
            // The MIME type is copied into extras because generateBundle reads it from there.
            extras.putString("mimeType", mimeType);
            cookedBundle = generateBundle(extras);
            // null means generateBundle has already rejected the content and shown its own toast.
            if (cookedBundle == null) {
                finish();
                return;
            }
            String linkType = cookedBundle.getString("linkType");
            // Reached for an unlisted MIME type, or for a text share with neither text nor stream,
            // since both leave linkType unset.
            if (linkType == null) {
                ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
                finish();
                return;
            }
            // Added after validation so every fragment built in initUI gets the same origin tag.
            cookedBundle.putString("from", "FROM_SHARING");
            toolbar.setNavigationIcon(R.mipmap.icon_return);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tvToolbarTitle.setText(R.string.title_sharing);
            // The hint is shown by default and hidden only when the socket is already connected;
            // otherwise socketChanged builds the tabs later.
            tvNetWorkHint.setVisibility(View.VISIBLE);
            if (MvpApp.instance.getImServiceStatus() == WsStatus.CONNECT_SUCCESS) {
                tvNetWorkHint.setVisibility(View.GONE);
                initUI();
            }
        }
    }

    /**
     * Type 1 counts as connected and builds the tabs, while any other type shows the hint. initUI
     * runs again on every type-1 event and replaces the adapter each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketChanged(ReconnectedEvent e) {
        if (e.getType() == 1) {
            tvNetWorkHint.setVisibility(View.GONE);
            initUI();
        } else {
            tvNetWorkHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three fragments share one cookedBundle instance. Fragment order must match the titles
     * list (all, department, group), so the two lists change together.
     */
    private void initUI() {
        List<Fragment> fragments = new ArrayList<>();
        AllContactFragment allContactFragment = new AllContactFragment();
        allContactFragment.setArguments(cookedBundle);
        DepartmentFragment departmentFragment = new DepartmentFragment();
        departmentFragment.setArguments(cookedBundle);
        GroupFragment groupFragment = new GroupFragment();
        groupFragment.setArguments(cookedBundle);
        fragments.add(allContactFragment);
        fragments.add(departmentFragment);
        fragments.add(groupFragment);
        List<String> titles = new ArrayList<>();
        titles.add("所有");
        titles.add("部门");
        titles.add("群");
        mAdapter = new ExternalSharingAdapter(getSupportFragmentManager(), fragments, titles);
        vpSharing.setAdapter(mAdapter);
        tbSharing.setupWithViewPager(vpSharing);
    }

    /**
     * Maps a share intent's extras to a bundle whose linkType is TEXT, LINK, IMAGE or FILE, plus
     * the keys that type needs. Returns null after a toast when a file URI lies inside the app's
     * data directory, or when an image link lacks its subject, text or stream. An unlisted MIME
     * type yields a bundle holding only mimeType.
     */
    private Bundle generateBundle(Bundle bundle) {
        Bundle result = new Bundle();
        result.putString("mimeType", bundle.getString("mimeType"));
        switch (bundle.getString("mimeType")) {
            case "text/plain":
                String ts = bundle.getString(Intent.EXTRA_TEXT);
                if (RegexUtils.matchString(ts, "((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+")) {
                    Pattern pattern = Pattern.compile("((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+");
                    Matcher m = pattern.matcher(ts);
                    String linkOrigin = "";
                    if (m.find()) {
                        linkOrigin = m.group();
                    }
                    ts = pattern.matcher(ts).replaceAll("");

                    String title = bundle.getString(Intent.EXTRA_SUBJECT);

                    String picUrl = bundle.getString("file");

                    // A missing subject falls back to a fixed placeholder title.
                    result.putString("linkTitle", title == null ? "未知内容" : title);
                    result.putString("linkDigest", ts);
                    // All spaces are removed from the "file" extra before it is stored as the
                    // picture URL, and a missing value becomes an empty string.
                    result.putString("linkPicUrl", picUrl == null ? "" : picUrl.replaceAll(" ", ""));
                    result.putString("linkOriginUrl", linkOrigin);
                    result.putString("linkType", "LINK");
                } else {
                    String content = bundle.getString(Intent.EXTRA_TEXT);
                    Object stream = bundle.get(Intent.EXTRA_STREAM);
                    String uri = stream == null ? null : stream.toString();
                    // Plain text takes priority; the stream is used only when the text is null or
                    // empty.
                    if (content != null && !"".equals(content)) {
                        result.putString("linkType", "TEXT");
                        result.putString("linkText", bundle.getString(Intent.EXTRA_TEXT));
                    } else if (uri != null && !"".equals(uri)) {
                        Uri textStreamUri = (Uri) bundle.get(Intent.EXTRA_STREAM);
                        // The stream URI is checked against the app's private directory before its
                        // path is resolved.
                        if (isAppPrivateFile(textStreamUri)) {
                            ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
                            return null;
                        }
                        result.putString("linkType", "FILE");
                        result.putString("linkFileUrl", FileUtils.getFileAbsolutePath(this, textStreamUri));
                    }
                }
                break;
            case "image/png":
            case "image/jpeg":
            case "image/jpg":
            case "image/x-ms-bmp":
            case "image/*":
            case "image/x-adobe-dng":
                // An image share with a non-empty "url" extra becomes a link card and needs
                // subject, text and stream all present; without "url" it is a plain image upload.
                if (bundle.containsKey("url") && bundle.getString("url") != null && !"".equals(bundle.getString("url"))) {
                    if (bundle.getString(Intent.EXTRA_SUBJECT) != null && bundle.getString(Intent.EXTRA_TEXT) != null && bundle.get(Intent.EXTRA_STREAM) != null) {
                        result.putString("linkTitle", bundle.getString(Intent.EXTRA_SUBJECT));
                        result.putString("linkDigest", bundle.getString(Intent.EXTRA_TEXT));
                        result.putString("linkPicUrl", bundle.get(Intent.EXTRA_STREAM).toString());
                        result.putString("linkType", "LINK");
                        result.putString("linkOriginUrl", bundle.getString("url"));
                    } else {
                        ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
                        return null;
                    }
                } else {
                    Uri imageStreamUri = (Uri) bundle.get(Intent.EXTRA_STREAM);
                    if (isAppPrivateFile(imageStreamUri)) {
                        ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
                        return null;
                    }
                    result.putString("linkPicUrl", FileUtils.getFileAbsolutePath(this, imageStreamUri));
                    result.putString("linkType", "IMAGE");
                }
                break;
            case "application/pdf":
            case "application/msword":
            case "application/rar":
            case "application/zip":
            case "application/vnd.ms-excel":
            case "application/vnd.ms-powerpoint":
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                // Every document type goes through the same stream check and becomes a FILE
                // message.
                Uri docStreamUri = (Uri) bundle.get(Intent.EXTRA_STREAM);
                if (isAppPrivateFile(docStreamUri)) {
                    ToastUtils.shortErrorToast(this, R.string.UNSUPPORT_SHARE_TYPE);
                    return null;
                }
                result.putString("linkType", "FILE");
                result.putString("linkFileUrl", FileUtils.getFileAbsolutePath(this, docStreamUri));
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Only file URIs are checked; null and other schemes count as not private. Both paths are
     * canonicalized, so ".." segments and symlinks are resolved before comparing. The separator
     * suffix keeps a sibling such as "/data/app_x2" from matching "/data/app_x". If
     * canonicalization fails, the URI is treated as private and rejected.
     */
    private boolean isAppPrivateFile(Uri uri) {
        if (uri == null || !"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * EventBus delivers picks on the main thread, where the views and loading indicator are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactPick(ContactPickEvent event) {
        handleIncoming(event);
    }

    public void handleIncoming(ContactPickEvent event) {
        showLoading();
        messageInfo = new MessageInfo();
        messageInfo.setType(2);
        // The timestamp is the current clock plus AppConstants.TIME_INTERVAL rather than the raw
        // clock.
        messageInfo.setTime(System.currentTimeMillis() + AppConstants.TIME_INTERVAL);
        // Key is the employee number followed by the current millis, e.g. "E100" and 123456789
        // give "E100123456789".
        messageInfo.setClhzkey(MvpApp.instance.getUser_2().getEmpno() + System.currentTimeMillis());
        String linkType = cookedBundle.getString("linkType");
        String mimeType = cookedBundle.getString("mimeType");

        // A friend chat targets the contact's id, and a group chat uses the group id as both
        // message id and talker. Any other chat type leaves sender and target unset.
        if ("friend".equals(event.getChatType())) {
            messageInfo.setBelongId(MvpApp.instance.getUser_2().getEmpno().toLowerCase());
            messageInfo.setFromId(MvpApp.instance.getUser_2().getEmpno().toLowerCase());
            messageInfo.setId(MvpApp.instance.getUser_2().getEmpno().toLowerCase());
            messageInfo.setUsername(MvpApp.instance.getUser_2().getUserName());
            messageInfo.setTalkerId(event.gettId().toLowerCase());
            messageInfo.setTalkerName(event.gettName());
            messageInfo.setTalkerAvatar(event.gettAvatar());
            messageInfo.setAvatar(MvpApp.instance.getUser_2().getAvatar() == null ? "" : MvpApp.instance.getUser_2().getAvatar());
            messageInfo.setChatType("friend");
        } else if ("group".equals(event.getChatType())) {
            messageInfo.setBelongId(MvpApp.instance.getUser_2().getEmpno().toLowerCase());
            messageInfo.setFromId(MvpApp.instance.getUser_2().getEmpno().toLowerCase());
            messageInfo.setAvatar(MvpApp.instance.getUser_2().getAvatar() == null ? "" : MvpApp.instance.getUser_2().getAvatar());
            messageInfo.setUsername(MvpApp.instance.getUser_2().getUserName());
            messageInfo.setId(event.getgId().toLowerCase());
            messageInfo.setTalkerId(event.getgId().toLowerCase());
            messageInfo.setChatType("group");
            messageInfo.setGroupName(event.getgName());
        }

        messageInfo.setLinkMimeType(mimeType);
        // TEXT and LINK are sent at once; IMAGE and FILE are sent only after the presenter's
        // upload callbacks return.
        switch (linkType) {
            case "TEXT":
                messageInfo.setText(cookedBundle.getString("linkText"));
                messageInfo.setMessageType("text");
                prepareToSend();
                break;
            case "IMAGE":
                messageInfo.setImageUrl(cookedBundle.getString("linkPicUrl"));
                messageInfo.setMessageType("img");
                mPresenter.uploadImage(cookedBundle.getString("linkPicUrl"), uploadProgressListener);

                break;
            case "FILE":
                messageInfo.setMessageType("file");
                messageInfo.setFileUrl(cookedBundle.getString("linkFileUrl"));
                messageInfo.setFileName(FileUtils.getFileName(cookedBundle.getString("linkFileUrl")));
                // A failed size lookup is logged, and the upload still goes ahead without a size.
                try {
                    messageInfo.setFileSize(FileUtils.getFileSizeFloat(cookedBundle.getString("linkFileUrl")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPresenter.uploadFile(cookedBundle.getString("linkFileUrl"));
                break;
            case "LINK":
                messageInfo.setMessageType("link");
                messageInfo.setLinkTitle(cookedBundle.getString("linkTitle"));
                messageInfo.setLinkDigest(cookedBundle.getString("linkDigest"));
                messageInfo.setLinkPicUrl(cookedBundle.getString("linkPicUrl"));
                messageInfo.setLinkOriginUrl(cookedBundle.getString("linkOriginUrl"));
                prepareToSend();
                break;
        }
    }

    /**
     * Serializes the message and hands it to IMService as a "sendMessage" operation addressed to
     * target.
     */
    private void sendMessage(MessageInfo messageInfo, String target) {
        JSONObject sendContent = MessageCenter.getSendData(messageInfo);
        Intent intent = new Intent(this, IMService.class);
        intent.putExtra("operation", "sendMessage");
        intent.putExtra("message", sendContent.toString());
        intent.putExtra("targetId", target);
        startService(intent);
    }

    /**
     * Sends one copy of the current message to each member except the current user, matched by
     * lower-cased employee number. A null or empty list sends nothing but still reports success
     * and finishes.
     */
    @Override
    public void loadMembersDone(List<Member> memberList) {
        if (memberList != null && memberList.size() > 0) {
            for (Member m : memberList) {
                if (m.getEmpno().toLowerCase().equals(MvpApp.instance.getUser_2().getEmpno().toLowerCase())) {

                } else {
                    sendMessage(messageInfo, (m.getEmpno().toLowerCase()));
                }
            }
        }
        hideLoading();
        ToastUtils.shortSuccessToast(this, "发送成功");
        finish();
    }


    @Override
    public void uploadImageDone(String url) {
        // An image goes through the presenter's URL transform; a link message instead takes the
        // uploaded URL as its picture and is sent directly.
        if (messageInfo.getMessageType().equals("img")) {
            messageInfo.setImageUrl(url);
            mPresenter.transformChatFileUrlToUrl(MvpApp.instance.getUser_2().getEmpno().toUpperCase(),
                    messageInfo.getTalkerId(), messageInfo);
        } else if (messageInfo.getMessageType().equals("link")) {
            messageInfo.setLinkPicUrl(url);
            prepareToSend();
        }
    }

    @Override
    public void uploadFileDone(String url) {
        // The uploaded URL replaces the local path before the presenter transforms it, and
        // onTransFinish then sends.
        messageInfo.setFileUrl(url);
        mPresenter.transformChatFileUrlToUrl(MvpApp.instance.getUser_2().getEmpno().toUpperCase(),
                messageInfo.getTalkerId(), messageInfo);
    }

    @Override
    public void onTransFinish(MessageInfo messageInfo) {
        // The presenter's returned message replaces the field, so prepareToSend uses its
        // transformed URLs.
        this.messageInfo = messageInfo;
        prepareToSend();
    }

    /**
     * Generates the content, saves the message and a history entry marked read, sends to the
     * talker and closes. All four message types end here unless loadMembersDone sends instead.
     */
    private void prepareToSend() {
        MessageCenter.generateContent(messageInfo);
        mPresenter.saveMessageInfo(messageInfo);
        MessageHis h = MessageCenter.getMessageHis(messageInfo);
        h.setHasRead(1);
        mPresenter.saveMessageHis(h);
        sendMessage(messageInfo, messageInfo.getTalkerId());
        hideLoading();
        ToastUtils.shortSuccessToast(this, "发送成功");
        finish();
    }

        @Override
        protected void onDestroy() {
                // Pairs with onAttach in onCreate.
                mPresenter.onDetach();
                super.onDestroy();
        }
}
