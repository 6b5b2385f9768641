package cn.com.solvovex.moac.im.ui.externalsharing;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import com.androidnetworking.interfaces.UploadProgressListener;

@PerActivity
public interface ExternalSharingMvpPresenter<V extends ExternalSharingMvpView> extends MvpPresenter<V> {

    /**
     * Uploads the image at path as a chat picture.
     */
    void uploadImage(String path, UploadProgressListener uploadProgressListener);

    /**
     * Uploads the file at path as a chat file.
     */
    void uploadFile(String path);

    /**
     * ApiEndPoint.TRANSFORM_IM_IMG_URL: registers the uploaded image or file of messageInfo as sent by
     * from (wjscr) to talkerId (dxbh) and puts the address the server gives back into it.
     */
    void transformChatFileUrlToUrl(String from, String talkerId, MessageInfo messageInfo);

    void saveMessageInfo(MessageInfo messageInfo);

    void saveMessageHis(MessageHis messageHis);
}
