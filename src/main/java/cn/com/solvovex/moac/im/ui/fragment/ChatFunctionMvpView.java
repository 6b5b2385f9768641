package cn.com.solvovex.moac.im.ui.fragment;

import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;

/**
 * The chat attachment panel as ChatFunctionPresenter sees it.
 */
public interface ChatFunctionMvpView extends MvpView {

    /**
     * Opens the upload progress dialog for the file named title, of the given size text.
     */
    void showLoading(String title, String size);

    /**
     * Closes the upload progress dialog opened by showLoading(String, String).
     */
    void hideProgress();

    /**
     * The picture has been compressed to fileUri and can be uploaded.
     */
    void compressSuccess(String fileUri);

    /**
     * The picture is on the server at filePath.
     */
    void onChatPictureUpload(String filePath);

    /**
     * file is on the server at result.
     */
    void onChatFileUpload(String result, File file);
}
