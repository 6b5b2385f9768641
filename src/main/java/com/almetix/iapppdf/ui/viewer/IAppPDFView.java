/*
 * Opens a PDF or OFD file, chosen by its file-name suffix, into the base reader and keeps the
 * SPView that showDocument returns in mView. Each later document, search, annotation, form-field
 * and signing call then goes to the PDF engine (mDoc) or the OFD engine (mOfdDoc), according to
 * mDocType. Most stamp-insertion paths end in insertImgAnnot, from field and text placement to
 * area, toolbar and pen-layer handwriting. It writes the annotation and refreshes the engine page,
 * and refreshes the view only when asked. Most handwriting and seal saves run as AsyncTasks. The
 * background step converts view rectangles to page user space and writes annotations; the UI step
 * dismisses a progress dialog, refreshes the affected pages and calls mOnHandwritingSavedListener
 * with null. An open call must come first, since nearly every other method dereferences mView or a
 * document object.
 */
package com.almetix.iapppdf.ui.viewer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBookmark;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPDestination;
import com.sydanor.pdf.core.SPDocument;
import com.sydanor.pdf.core.SPField;
import com.sydanor.pdf.core.SPFields;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.core.SPSignature;
import com.sydanor.pdf.core.kgsignature.KGBase64;
import com.sydanor.pdf.handwriting.SPHandwritingImageInfo;
import com.sydanor.pdf.handwriting.SPTimedPoint;
import com.sydanor.pdf.viewer.OnPageChangeListener;
import com.sydanor.pdf.viewer.OnPageLoadFinishListener;
import com.sydanor.pdf.viewer.OnViewMovedListener;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.commonrequestauthority.AppRegister;
import com.almetix.iapppdf.Annotation;
import com.almetix.iapppdf.OnClickLocateViewOkBtnListener;
import com.almetix.iapppdf.OnInsertKGSealCompleteListener;
import com.almetix.iapppdf.OutlineLink;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.SearchTextInfo;
import com.almetix.iapppdf.signature.Asn1EncodingFile;
import com.almetix.iapppdf.signature.SignatureUtil;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;
import com.almetix.iapppdf.util.ToastUtils;
import com.almetix.iapppdf.util.imagecut.ImagePiece;
import com.almetix.iapppdf.util.imagecut.ImageSplitter;
import com.almetix.ireader.core.KgOfdAnnotation;
import com.almetix.ireader.core.KgOfdDocument;
import com.almetix.ireader.core.KgOfdOutline;
import com.almetix.signatureserver.OfdServerSignInfo;
import com.almetix.signatureserver.SignatureInfo;
import com.almetix.signatureserver.SignatureServer;
import com.elnovex.eink.api.PennableLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over one viewer that serves either PDF or OFD. Every call dispatches on mDocType, which
 * only the open methods set, so document calls made before an open fall through to their default
 * result.
 *
 * 自定义View，封装{@link SPReaderViews}
 *
 * This adds signature and seal annotations and text search for PDF documents. For OFD it mostly
 * shows a toast.
 */
public class IAppPDFView extends SPReaderViews implements AlmetixConstant
{
	/**
	 * Action of the broadcast sent after a successful saveDocument. FLAG_INCLUDE_STOPPED_PACKAGES
	 * is set on it so that receivers in apps that are in the stopped state also get it.
	 */
	private static final String BROADCAST_SAVE = "com.almetix.iapppdf.broadcast.savepdf";
	private static final String LOG_TAG = "IAppPDFView";
	/**
	 * Together with isSupportEbenT7Mode, this flag makes ballpoint-pen handwriting save as vector
	 * stamp data instead of a raster image. The check is made in doSaveSignByFieldName,
	 * closeAreaHandwrite, doSaveHandwriteInfo, doSaveHandwriting and the pen-layer saves.
	 */
	private boolean isVectorSign = false;       //是否为矢量批注模式。
	private boolean isSupportEbenT7Mode = false; //是否支持Eben T7批注模式。
    private String mCopyRight;
	/** 
	 * 手写区域截图控件
	 */
	AreaView mAreaView;
	/**
	 * 笔迹工具条
	 */
	View mHandwritingToolbar; // 手写工具条
	/**
	 * Preview image placed over the locate rectangle. openLocateSignature replaces it, its
	 * position callback resizes it, and the OK and cancel buttons of showBtnPopup remove it from
	 * mLayout.
	 */
	ImageView mLocateSignatureImageView;
	// 定位签章控件mLocateSignatureView
	LocateSignatureView mLocateSignatureView;
	/**
	 * Receives the page index and the user-space position and size that the OK button of
	 * showBtnPopup computes from the located rectangle.
	 */
	OnClickLocateViewOkBtnListener mOnClickLocateViewOkBtnListener;
	/**
	 * Holds the current OK/cancel popup so that showBtnPopup can dismiss the previous one before
	 * it builds another.
	 */
	PopupWindow mPopWindow;
	/**
	 * Set from showDocument by each successful fresh open. It stays null until then, and most
	 * methods dereference it without a check.
	 */
	SPView mView;
	/**
	 * Passed on to every SPHandwritingInfo built from the pen layer; setSaveRelativeVector changes
	 * it, and it starts as true.
	 */
	private boolean saveRelativeVector = true;
	/**
	 * Page of the handwriting being saved. A background step writes it and its UI step reads it to
	 * refresh that page; both steps reset it to -1, which stands for no page.
	 */
	int handwritingPage = -1;//手写板保存图片时有用到
	
	public IAppPDFView(Context context) 
	{
		// Only hands the context to the base reader. No document or SPView exists until one of the
		// open methods succeeds.
		super(context);
	}

	public int openDocument(String filename)
    {
        // The format is chosen from the name suffix, case-sensitive. A name ending in neither
        // ".pdf" nor ".ofd" returns -1 and leaves the type, document and view untouched.
        Log.d(LOG_TAG, "openDocument(): called");

        int result = -1;
        File fileInfo = new File(filename);
        if (fileInfo.getName().endsWith(".pdf")) {
            // The type is set before checkCopyRight because checkCopyRight reads mDocType to
            // decide whether the OFD or the PDF licence check is requested.
            super.setDocType(SPView.DocType.PDF);
            checkCopyRight();
            SPDocument doc = new SPDocument();
            // The engine returns 0 on success. Any other code is returned as it is, and the
            // document is then not attached to the reader.
            result = (int) doc.open(filename);
            if (result == 0) {
                System.out.println("====pdf result: " + result);
                // setDocument must come before showDocument, which builds the page view for the
                // document just attached; its result becomes mView for every later call.
                super.setDocument(doc);
                mView = super.showDocument();
            }
		}else if(fileInfo.getName().endsWith(".ofd")){
            super.setDocType(SPView.DocType.OFD);
			checkCopyRight();
			KgOfdDocument doc = new KgOfdDocument();
            // OFD documents are opened with the constant font directory OFD_FONT_PATH, which the
            // engine uses to render text.
            result = (int) doc.open(filename, OFD_FONT_PATH);
            if (result == 0) {
                System.out.println("====ofd result: " + result);
                super.setDocument(doc);
                System.out.println("====ofd showDocument start");
                mView = super.showDocument();
                System.out.println("====ofd showDocument end");
            }
		}
		return result;
	}
	
	public int reOpenDocument(String filename) 
	{
		// Reuses the existing engine object and view instead of building new ones. The old
		// document is closed and the same object is reopened, and the view is then reloaded in
		// serial mode. No showDocument call is made, so if mView is still null the file is opened
		// but nothing is displayed.
		Log.d(LOG_TAG, "reOpenDocument(): called");
		checkCopyRight();
		int result = -1;
		File fileInfo = new File(filename);
		if (fileInfo.getName().endsWith(".pdf")) {
			super.setDocType(SPView.DocType.PDF);
            // With an earlier PDF it is closed and reused; without one a fresh SPDocument is made.
            // That keeps mDoc as the one object the view already draws from.
            if (mDoc != null) {
                mDoc.close();
            } else {
                mDoc = new SPDocument();
            }
            result = (int) mDoc.open(filename);
            if (result == 0) {
                if (mView != null) {
                    mView.reLoadView(SPView.ReadMode.SERIAL, false);
                }
            }
        } else if (fileInfo.getName().endsWith(".ofd")) {
            super.setDocType(SPView.DocType.OFD);
            // Same reuse rule for OFD: close and reopen mOfdDoc, or create it the first time.
            if (mOfdDoc != null) {
                mOfdDoc.closeDocument();

            } else {
                mOfdDoc = new KgOfdDocument();
            }
            result = (int) mOfdDoc.open(filename, OFD_FONT_PATH);
            if (result == 0) {
            	if (mView != null) {
            		// The scroll offsets are read before the reload and scrolled back to
            		// afterwards, so the reader stays where it was after an OFD reopen. The PDF
            		// branch does not do this.
            		int scrollOffsetX = mView.getScrollX();
            		int scrollOffsetY = mView.getScrollY();
            		mView.reLoadView(SPView.ReadMode.SERIAL, false);
            		mView.scrollTo(scrollOffsetX, scrollOffsetY);
            	}
            }
        }
		return result;
	}
	
	
	public int reOpenAuthenticateDocument(String filename, String password) 
	{
		// Like reOpenDocument, but it handles a password. An open result of 2 is turned into 0
		// when authenticate accepts the password and into -1 when it does not.
		Log.d(LOG_TAG, "reOpenAuthenticateDocument(): called");
		checkCopyRight();
		
		int result = -1;
		File fileInfo = new File(filename);
		if (fileInfo.getName().endsWith(".pdf")) {
			super.setDocType(SPView.DocType.PDF);
            if (mDoc != null) {
                mDoc.close();
            } else {
                mDoc = new SPDocument();
            }
			
            result = (int) mDoc.open(filename);
            // 2: 需要密码验证
            if (result == 2) {
                if (mDoc.authenticate(password)) {
                    result = 0;
                } else {
                    // A rejected password gives -1, the same value as an unknown suffix, so
                    // callers cannot tell these two apart by the result.
                    result = -1;
                }
            }
            if (result == 0) {
                if (mView != null) {
                    mView.reLoadView(SPView.ReadMode.SERIAL, false);
                }
            }
		}else if(fileInfo.getName().endsWith(".ofd")){
			// Encrypted OFD files are not handled here: only a toast is shown, and -1 is returned.
			ToastUtils.showToast(mContext,"暂不支持打开ofd加密文档。");
		}
		return result;
	}
	
	public int openAuthenticateDocument(String filename, String password) 
	{
		// Fresh-open version of the password flow. On success it attaches the document, shows it
		// and jumps to the first page.
		Log.d(LOG_TAG, "openAuthenticateDocument(): called");
		int result = -1;
		File fileInfo = new File(filename);
		if (fileInfo.getName().endsWith(".pdf")) {
			super.setDocType(SPView.DocType.PDF);
			checkCopyRight();
			SPDocument doc = new SPDocument();
			// Result codes are as in reOpenAuthenticateDocument: 2 asks for the password, and it
			// then becomes 0 or -1.
			result = (int) doc.open(filename);
        // 2: 需要密码验证
        if (result == 2) {
            if (doc.authenticate(password)) {
                result = 0;
            } else {
                result = -1;
            }
        }
			if (result == 0) {
				super.setDocument(doc);
				mView = super.showDocument();
			    mView.goToPage(0);
			}
		}else if(fileInfo.getName().endsWith(".ofd")){
			ToastUtils.showToast(mContext,"暂不支持打开ofd加密文档。");
		}
		return result;
	}
	
	public int openDocument(byte[] buffer)
	{
		// Opens PDF bytes from memory. There is no suffix to test, so the type is always PDF, and
		// on success the view is shown at page 0.
		Log.d(LOG_TAG, "openDocument(): called");
		super.setDocType(SPView.DocType.PDF);
		checkCopyRight();
		SPDocument doc = new SPDocument();
		int result =  (int)doc.open(buffer);
		if (result == 0) 
		{
			super.setDocument(doc);
			mView = super.showDocument();
			mView.goToPage(0);
		}
		
		return result;
		
	}
	
	public int openDocumentWithFont(String filename, String[] fontFiles) 
	{
		// Passes extra font files to the PDF engine for this document. The type is set to PDF
		// before the suffix is checked, and a ".ofd" name only gets a toast and returns -1.
		Log.d(LOG_TAG, "openDocument(): called");
		super.setDocType(SPView.DocType.PDF);
		checkCopyRight();
		int result = -1;
		File fileInfo = new File(filename);
		if (fileInfo.getName().endsWith(".pdf")) {
			SPDocument doc = new SPDocument();
			result = (int) doc.openWithFont(filename,fontFiles);
			if (result == 0) {
				super.setDocument(doc);
				mView = super.showDocument();
				mView.goToPage(0);
			}
		}else if(fileInfo.getName().endsWith(".ofd")){
			ToastUtils.showToast(mContext,"暂不支持传字体文件打开ofd文档。");
		}
		return result;
	}

	public SPDocument getDocument() 
	{
		// Returns the PDF engine object of the base reader; it is null until a PDF has been
		// opened.
		return mDoc;
	}

	public KgOfdDocument getOfdDocument() {
		// Returns the OFD engine object of the base reader; it is null until an OFD has been
		// opened.
		return mOfdDoc;
	}

	//保存文档
	public int saveDocument()
    {
    	// Saves to the file the document was opened from. It returns the engine's code, or -1 when
    	// no document type has been set.
    	Log.d(LOG_TAG, "saveDocument(): called");
    	int res = -1;
		if (mDocType == SPView.DocType.PDF) {
			res = (int) mDoc.save();
			// The save broadcast is sent only when the engine reports 0. It carries success
			// "TRUE", the current user name and the document's file name.
			if (res == 0) {
				Intent failedIntent = new Intent(BROADCAST_SAVE);
				failedIntent.putExtra("success", "TRUE");
				failedIntent.putExtra("userName", mUserName);
				failedIntent.putExtra("fileName", mDoc.getFileName());
				failedIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				mContext.sendBroadcast(failedIntent);
			}
		} else if (mDocType == SPView.DocType.OFD) {
			// The OFD save result is already an int, so no cast is needed; the broadcast rule is
			// the same as for PDF.
			res = mOfdDoc.saveDocument();
			System.out.println("====saveDocument: " + res);
			if (res == 0) {
				Intent failedIntent = new Intent(BROADCAST_SAVE);
				failedIntent.putExtra("success", "TRUE");
				failedIntent.putExtra("userName", mUserName);
				failedIntent.putExtra("fileName", mOfdDoc.getFileName());
				failedIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				mContext.sendBroadcast(failedIntent);
			}
		}
    	Log.d(LOG_TAG, "saveDocument(): return "+res);
    	return res;
	}
	
	/**
	 * 刷新文档
	 */
	public void refreshDocument() 
	{
		// Refreshes every page of the view in turn. getPageCount is evaluated again on each pass,
		// so it is logged once per page.
		Log.d(LOG_TAG, "refreshDocument(): called");
		for (int i = 0; i < getPageCount(); i++) 
		{
			mView.refresh(i);
		}
	}

    public void reloadView()
    {
        // Reloads the whole view in serial mode and does nothing when no view exists yet. A caller
        // uses this after a change that affects the page layout.
        Log.d(LOG_TAG, "reloadView(): called");
        if (mView != null)
        {
            mView.reLoadView(SPView.ReadMode.SERIAL, false);
        }
    }
	
	/**
	 * 判断文档是否有修改过
	 */
	public boolean isDocumentModified() 
	{
		// Asks the active engine whether unsaved changes exist. It returns false when no type has
		// been set.
		Log.d(LOG_TAG, "isDocumentModified(): called");
		if (mDocType == SPView.DocType.PDF) {
			return mDoc.isModified();
		}else if (mDocType == SPView.DocType.OFD) {
			return mOfdDoc.isModified();
		}
		return false;
	}

	public int saveAsDocument(String filename) 
	{
		// Writes to a new path through the active engine and returns its code, or -1 when no type
		// has been set.
		Log.d(LOG_TAG, "saveAsDocument(): called");
		int res = -1;
		if (mDocType == SPView.DocType.PDF) {
			 res = (int)mDoc.saveAs(filename);
		} else if (mDocType == SPView.DocType.OFD) {
			res = mOfdDoc.saveAsDocument(filename);
		}
		return res;
	}
	
	public void closeDocument() 
	{
		// Closes the engine document but keeps both the object and mView. The reOpen methods later
		// reuse that closed object.
		Log.d(LOG_TAG, "closeDocument(): called");
		if (mDocType == SPView.DocType.PDF) {
			if (mDoc != null) {
				mDoc.close();
			}
		}else if (mDocType == SPView.DocType.OFD) {
			if (mOfdDoc != null) {
				mOfdDoc.closeDocument();
			}
		}
	}
	
	public boolean encryptionDocument(String password) 
	{
		// Password-protects a PDF through the engine. For OFD it only shows a toast and returns
		// false, as it also does without a type.
		if (mDocType == SPView.DocType.PDF) {
            return mDoc.encryptionDocument(password);
		}else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext,"暂不支持ofd文档加密功能。");
			return false;
		}
		return false;
	}
	
	public void decryptionDocument() 
	{
		// Removes PDF protection through the engine; for OFD it only shows a toast.
		if (mDocType == SPView.DocType.PDF) {
            mDoc.decryptionDocument();
		}else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext,"暂不支持ofd文档解密功能。");
		}
	}
	
	//获取显示比例
	public float getDocumentZoom() 
	{
		// Reads the zoom from mView. It needs an opened document, because mView is null before
		// that.
		return mView.getZoom();
	}

	//设置显示比例
	public void setDocumentZoom(float zoom) 
	{
		// Sets the zoom without calling commitZoom, unlike setPageZoom, which commits the new
		// value right away.
		mView.setZoom(zoom);
	}
	
	//获取目录
	ArrayList<OutlineLink> mOutlineLinks=null;
	public ArrayList<OutlineLink> getOutlineList() 
	{
		// Rebuilds mOutlineLinks from the root node on every call, so earlier lists are not
		// shared. It returns null when the document has no outline or no type is set.
		if (mDocType == SPView.DocType.PDF) {
            SPBookmark bookmark = mDoc.getBookmarks();
			if (bookmark != null) {
				mOutlineLinks = new ArrayList<OutlineLink>();
				enumbookmark(bookmark, 0);
				return mOutlineLinks;
			}
		} else if (mDocType == SPView.DocType.OFD) {
			KgOfdOutline ofdOutline = mOfdDoc.getRootOutline();
			if (ofdOutline != null)
			{
				mOutlineLinks = new ArrayList<OutlineLink>();
				enumbookmark(ofdOutline, 0);
				return mOutlineLinks;
			}
		}
		return null;
	}
	private void enumbookmark(SPBookmark bookmark, int level) 
	{
		// Depth-first walk: it adds the node, then its children one level deeper, then its next
		// siblings at the same level. Example: root A with child B and next sibling C gives A(0),
		// B(1), C(0).
		if (bookmark == null)
			return ;
		
		mOutlineLinks.add(new OutlineLink(bookmark.getTitle(),bookmark,level));  
		
		SPBookmark son = bookmark.getChild();
		if (son != null) 
		{
			enumbookmark(son, level + 1);
		}
		
		SPBookmark brother = bookmark.getNext();
		enumbookmark(brother, level);
	}
	private void enumbookmark(KgOfdOutline bookmark, int level)
	{
		// OFD counterpart of the walk above, with the same order and level numbering, reading
		// getOutlineTitle for the entry text.
		if (bookmark == null)
		{
			return;
		}
		mOutlineLinks.add(new OutlineLink(bookmark.getOutlineTitle(), bookmark, level));
		
		KgOfdOutline son = bookmark.getChild();
		if (son != null) 
		{
			enumbookmark(son, level + 1);
		}
		
		KgOfdOutline brother = bookmark.getNext();
		enumbookmark(brother, level);
	}
	
	//跳转目录
	public void gotoOutlineItem(OutlineLink link) 
	{
		// A PDF entry jumps through its bookmark's destination, which can point inside a page. An
		// OFD entry only carries a page index, so the jump lands on that page.
		if (mDocType == SPView.DocType.PDF) {
            SPDestination dest = link.getBookmark().getDest();
			mView.gotoDestination(dest);
		} else if (mDocType == SPView.DocType.OFD) {
			int pageIndex = link.getOutline().getPageIndex();
			mView.goToPage(pageIndex);
		}
	}
	
	//搜索文本
	public ArrayList<RectF> searchText(String fetText,int flags) 
	{
        // Delegates PDF search to the view, which keeps the result rectangles for searchTextNext
        // and searchTextPrevious. For OFD, or without a type, it returns null.
        ArrayList<RectF> list = null;
		if (mDocType == SPView.DocType.PDF) {
            list = mView.searchText(fetText, flags);
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext,"暂不支持ofd文档搜索文本功能。");
		}
		return list;
	}
	//搜索下一个
	public void searchTextNext() 
	{
		mView.searchTextNext();
	}
	//搜索上一个
	public void searchTextPrevious() 
	{
		mView.searchTextPrevious();
	}
	//停止搜索
	public void stopSearchText() 
	{
		// Clears the view's match list and current match, then invalidates it so the highlights
		// disappear on the next draw.
		mView.mSearchTextRect.clear();
		mView.mCurrRect = null;
        mView.invalidate();
	}

	//=============翻页===================
	public int getPageCount() 
	{
    	// Reads the count from the active engine and returns 0 when no type is set. Loops
    	// elsewhere use this value as their upper bound.
    	Log.d(LOG_TAG, "getPageCount(): called");
		if (mDocType == SPView.DocType.PDF) {
            return (int) mDoc.getPages().getCount();
		} else if (mDocType == SPView.DocType.OFD) {
			return mOfdDoc.countPages();
		}
		return 0;
	}

	public int getCurrentPageNo() 
	{
    	Log.d(LOG_TAG, "getCurrentPageNo(): called");
		// Current page as the view reports it.
		return mView.getCurrentPage();
	}
	
	public void jumpToPage(int index) 
	{
    	Log.d(LOG_TAG, "jumpToPage(): called");
		// Scrolls the view to the given page.
		mView.goToPage(index);
	}
	
	public void setPageZoom(float zoom)
	{
		Log.d(LOG_TAG, "setPageZoom(): called");
		// Unlike setDocumentZoom, this applies the new zoom at once through commitZoom.
		mView.setZoom(zoom);
		mView.commitZoom();
	}
	
	public float getPageZoom()
	{
		Log.d(LOG_TAG, "getPageZoom(): called");
		return mView.getZoom();
	}
	
	/**
	 * 刷新当前页面
	 */
	public void refreshPage(int pageNo) 
	{
    	Log.d(LOG_TAG, "refreshPage(): called");
		// Redraws one page of the view after an engine-side change. Engine calls such as
		// refreshPage do not redraw the view by themselves.
		mView.refresh(pageNo);
	}

	
	public void addBlankPage(int pno) 
	{
		// The size and rotation of page 0's media box are used for the new page, and it is
		// inserted at index pno. The view is then reloaded so its layout includes the extra page.
		Log.d(LOG_TAG, "addBlankPage(): called");
		
		if (mDocType == SPView.DocType.PDF) {
            SPRect pageMediaBounds = mDoc.getPageBounds(0, SPBoxEnum.MEDIA);
			float width = pageMediaBounds.width(); // Size of the first page
			float height = pageMediaBounds.height();
		
			int pageRotation = (int) mDoc.getPageRotate(0); // Rotation of the first page

            mDoc.insertBlankPage(width, height, pageRotation, pno);
			mView.reLoadView(mView.getReadMode(),false);
		}else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext,"暂不支持ofd文档增加空白页功能。");
		}
	}
	
	public synchronized ArrayList<Bitmap> pagesToBitmaps()
	{
		// Synchronized so that two renders of all pages do not run on the same engine at the same
		// time. The slice size comes from page 0's zoom-1 view bounds and is used for every page.
		Log.d(LOG_TAG, "pagesToBitmaps(): called");
		
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		
		RectF rect = mView.getPageView1fBounds(0);
		
		float fDrawSize = 1f;	
		Rect mPageSliceBounds = new Rect(0, 0, (int)rect.width(), (int)rect.height());
		
		Bitmap bitmap = null;
		for(int i=0;i<getPageCount();i++)
		{
			if(mDocType == SPView.DocType.PDF)
			{
                // Draw size = view ratio × 72 for PDF (points per inch) and × 25.4 for OFD
                // (millimetres per inch). Example: a ratio of 1.5 gives 108 for PDF and 38.1 for
                // OFD.
                fDrawSize = mView.getPageViewAspectRatio(i) * 1.0F * 72.0F;
                bitmap = mDoc.renderPageToBitmap(i, fDrawSize, mPageSliceBounds);
                bitmaps.add(bitmap);
            }
            else if(mDocType == SPView.DocType.OFD)
            {
                fDrawSize = mView.getPageViewAspectRatio(i) * 1.0F * 25.4F;
                bitmap = mOfdDoc.drawPageByRect(i, mPageSliceBounds ,fDrawSize);
                bitmaps.add(bitmap);
            }
		}
		return bitmaps;
	}
	
	public synchronized Bitmap pageToBitmap(int pageIndex){
		Log.d(LOG_TAG, "pageToBitmap(): called");
		
		// Renders one page with that page's own zoom-1 bounds and the same draw-size rule as
		// pagesToBitmaps. It returns null when no type is set.
		RectF rectF = mView.getPageView1fBounds(pageIndex);
		Rect mPageSliceBounds = new Rect(0, 0, (int)rectF.width(), (int)rectF.height());
		float fDrawSize = 1f;		
		Bitmap bitmap = null;
		if(mDocType == SPView.DocType.PDF)
		{
			fDrawSize = mView.getPageViewAspectRatio(pageIndex) * 1.0F * 72.0F;
			bitmap = mDoc.renderPageToBitmap(pageIndex, fDrawSize, mPageSliceBounds);
        } else if (mDocType == SPView.DocType.OFD) {
			fDrawSize = mView.getPageViewAspectRatio(pageIndex) * 1.0F * 25.4F;
			bitmap = mOfdDoc.drawPageByRect(pageIndex, mPageSliceBounds, fDrawSize);
		}
		return bitmap;
	}
	
	
	/**
	 * 插入手写签章或者印章
	 * @param x	X坐标	
	 * @param y	Y坐标
	 * @param imgPath 图片路径
	 */
	public void insertHandWriteAnnotation(int pageIndex,float x, float y,float width,float height,String imgPath,
								String signerUserId,String signerName,int iAlpha,String ssText,String id)
	{	
		// Page -1 means no page was found, and nothing is inserted. Otherwise the box runs from
		// (x, y) to (x + width, y + height), and the image type is read from the file's first
		// bytes. The arguments land in insertImgAnnot's title, creationDate, annotId and
		// unique-name slots in that order. isRefresh is false, so the caller refreshes the view.
		Log.d(LOG_TAG, "insertHandWriteAnnotation(): called");
		 if(pageIndex == -1)
		 {
			 return;
		 }
		
		
		float[] rect = new float[4];
		rect[0] = x;
		rect[1] = y;
		rect[2] = x+width;
		rect[3] = y+height;
		insertImgAnnot(imgPath, getFileType(imgPath), rect, pageIndex,signerUserId,signerName,false,ssText,id);	
		
	}
	
	/**
	 * 获取文件类型
	 * @param fileName
	 * @return
	 */
	private SPAnnotation.Image_Type getFileType(String fileName)
	{
		// JPEG is the default: a JPEG signature or any unknown header both give JPEG, and only a
		// PNG signature changes it. Both letter cases are tested.
		SPAnnotation.Image_Type returnType = SPAnnotation.Image_Type.JPEG;
		// The header is the lowercase hex text of the first 20 bytes, or "" when the file cannot
		// be read.
		String fileHeader = getFileHeader(fileName);
		
		if (fileHeader.startsWith("FFD8FF") || fileHeader.startsWith("ffd8ff"))
		{
			returnType = SPAnnotation.Image_Type.JPEG;
		}
		else if (fileHeader.startsWith("89504E47") || fileHeader.startsWith("89504e47"))
		{
			returnType = SPAnnotation.Image_Type.PNG ;
		}
		else
		{
			returnType = SPAnnotation.Image_Type.JPEG ;
		}
		
		return returnType;
	}
	
	/**
	 * 读取文件头信息
	 * @param fileName
	 * @return
	 */
	private String getFileHeader(String fileName)
	{
		// A single read of up to 20 bytes is hex-encoded. A shorter file leaves the unfilled bytes
		// at zero, so they appear as "00" pairs. Example: a file starting FF D8 FF gives
		// "ffd8ff…". Any exception leaves the result as "".
		FileInputStream is = null;
		String value = "";
		try 
		{
			is = new FileInputStream(fileName);
			byte[] b = new byte[20];

			is.read(b, 0, b.length);
			value = bytesToHexString(b);
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (is != null)
			{
				try 
				{
					is.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return value;
	}

	
	/**
	 * 插入文本注释<br/>
	 * pageIndex 页码 从0开始<br/>
	 * x:批注起始坐标x(距页面最左侧)<br/>
     * y:批注起始坐标y<br/>
     * contents:注释内容<br/>
     * title:注释标题<br/>
     * creationDate:创建时间<br/>
     * annotId:批注ID<br/>
     */
	public void insertTextAnnotation(int pageIndex, float x, float y,String contents, String title, String creationDate,String annotId) {
		// For PDF, a text note is added at (x, y) in page user space, with a fixed 20×18 icon box
		// and the page's rotation folded into 0–359. Only the engine page is refreshed, so the
		// caller must refresh the view itself. Page -1 inserts nothing.
		Log.d("IAppPDFView", "insertTextAnnotation(): called");
		if(mDocType==SPView.DocType.PDF){
			if(pageIndex==-1){
				return;
			}
			// 获取页
			SPPage page = mDoc.getPages().getPage(pageIndex);
			// 添加注释
			SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
			// Rotation modulo 360 keeps the value in 0–359 even when the engine reports a multiple
			// of a full turn.
			annot.setRotation(mDoc.getPageRotate(pageIndex)%360);
			// 创建一个默认大小20*18,在（x，y）坐标的矩形，表示批注区域
			float[] rect = new float[] { x, y, x + 20, y + 18 };
			// 设置注释内容
			annot.setContents(contents);
			// 在当前页面内容的（x，y）坐标插入批注
			annot.setRect(rect);
			// 设置外框宽度为0
			annot.setBorderWidth(0);
			// 设置批注的标题
			annot.setTitle(title);
			// 设置批注的创建时间
			annot.setCreationDate(creationDate);
			// 设置批注的ID
			annot.setAnnotID(annotId);
			// 更新显示注释外观
			annot.updateAppearance();
			// 释放资源
			page.free();
			// 刷新页面
			mDoc.refreshPage(pageIndex, false);
		} else if (mDocType == SPView.DocType.OFD) {
			// 适用于OFD的文档
			// 添加注释
			mOfdDoc.insertTextAnnot(1, 100, 100, 400, 200, "This is Text", "", 12, 0, 0, "", "");
		}
	}

	private void insertImgAnnot(String imagePath,SPAnnotation.Image_Type imageType,float[] rect,int pageIndex,String title,String creationDate,boolean isRefresh,String annotId, String unique_Name){
		// All image stamps funnel through here. For PDF, rect is {llx, lly, urx, ury} in page user
		// space. Title and creation date are written only when they are not null. The page is
		// freed after the update and the engine page is refreshed. For OFD, the picture is placed
		// at (rect[0], rect[1]) with its size taken from the rect. The view is refreshed only when
		// isRefresh is true.
		Log.d("IAppPDFView", "insertImgAnnot(): called");
		if(mDocType==SPView.DocType.PDF){
			// 获得指定页
			SPPage page = mDoc.getPages().getPage(pageIndex);
			// The page is loaded before adding, so the new stamp joins the page's existing
			// annotation list.
			page.load();
			// 添加注释
			SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);
			annot.setRotation(page.getRotation());
			// x轴坐标：左下角向右方向为正，y轴坐标：左下角向上方向为正
			annot.setRect(rect);
			// 设置注释标题
			if (title != null) {
				annot.setTitle(title);
			}
			// 设置注释创建时间
			if (creationDate != null) {
				System.out.println("====image annot create time:"+creationDate);
				annot.setCreationDate(creationDate);
			}
			// The stamp records "Stamp" as the type, the title as the author and the image path as
			// the file name, in the JSON layout of annotInfo2Json.
			annot.setAnnotInfo(annotInfo2Json("Stamp", title, imagePath, null));
			// 设置批注ID
			annot.setAnnotID(annotId);
			annot.setUniqueName(unique_Name);
			// Multiply blending makes white pixels leave the page below unchanged. This matters
			// because saveBitmap2File flattens JPEG stamps onto white.
			annot.setBlendMode("Multiply");
			// 添加图片图章
			annot.setImageAppearance(SPAnnotation.Appearance_Type.STANDARD, imageType,imagePath);
			// 更新注释外观
			annot.updateAppearance();
			// 释放资源
			page.free();
			mDoc.refreshPage(pageIndex, false);
		} else if (mDocType == SPView.DocType.OFD) {
			// The OFD engine's DPI is set to match the current on-screen scale: view ratio × zoom
			// × 25.4.
			float aspectRatio = mView.getPageViewAspectRatio(pageIndex);
			float intScale = aspectRatio * mView.getZoom();
			float fDpi = intScale * 25.4f;
			mOfdDoc.setDpi(fDpi, 0);
			System.out.println("====imageIndex:"+pageIndex);
			System.out.println("====imagePath:"+imagePath);
			System.out.println("====image rect:("+ rect[0] + ", " + rect[1] + "," + rect[2] + "," + rect[3] + ")");
			// Width and height are truncated to ints. Example: rect {10, 20, 110, 70.9} inserts a
			// 100×50 image at (10, 20).
			int iWidth = (int)(rect[2]-rect[0]);
			int iHeight = (int)(rect[3]-rect[1]);
			byte[] imgData = getBytesFromFile(new File(imagePath));
			
			// 在此页中的指定坐标插入图片
			mOfdDoc.insertImage(pageIndex, imgData, iWidth, iHeight, 255, 1, 0, (int)rect[0], (int)rect[1], title);
		}
		if(isRefresh){
			mView.refresh(pageIndex);
		}
	}

	
	/**
	 * 在指定位置插入签章(相同域名签章均会插入)
	 * @param imagePath :签章路径
	 * @param fieldName :域名
	 * @param pageNo :页码
	 * @param zoom :缩放比
	 */
	public void insertSignatureInField(String imagePath, String fieldName, int pageNo,float zoom) {
		// Every field whose name matches gets the image, each on that field's own page and over
		// that field's exact rectangle. The file is always passed as JPEG, and the engine page is
		// refreshed but the view is not.
		Log.d("IAppPDFView", "insertSignatureInField(): called");
		if(mDocType==SPView.DocType.PDF){
			ArrayList<SPField> fields = getFieldByName(fieldName);
			for (int i = 0; i < fields.size(); i++) {
				SPField field = fields.get(i);
				int pgIndex = field.getPageIndex();
				SPRect fieldRect = field.getRect();
				float[] rect = new float[] { fieldRect.llx, fieldRect.lly, fieldRect.urx, fieldRect.ury};
				insertImgAnnot(imagePath, SPAnnotation.Image_Type.JPEG, rect, pgIndex, mUserName,null,false,null,null);
			}
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档域相关操作。");
		}
	}

	/**
	 * 在指定文字处插入签章(插入在第一个搜索结果处)
	 * @param imagePath :签章路径
	 * @param signatureText :要插入签章的文字
	 * @param scale :缩放比(当前未使用)
	 */
	public void insertSignatureInText(String imagePath, String signatureText, float scale) {
		Log.d("IAppPDFView", "insertSignatureInText(): called");
		// Only the first search match is used. With no match the method returns without inserting
		// anything.
		if(mDocType==SPView.DocType.PDF){
			// 搜索文字,取第一个结果
			List searchText = mView.searchText(signatureText, 0);
			if (searchText == null || searchText.isEmpty()) {
				return;
			}
			// Only the first match is used, and it also decides the page. With no match nothing
			// is inserted.
			RectF rect = (RectF) searchText.get(0);
			// 将定位的当前矩形转换为在某一页面
			int pageIndex = mView.pageIndexFromPoint(new PointF(rect.left,rect.top));
			PointF pointLT = new PointF(rect.left, rect.bottom); // 左下角
			PointF pointRB = new PointF(rect.right, rect.top);// 右上角
			// The match's bottom-left and top-right corners are converted from view to page user
			// space, with the origin at the bottom-left and 72 units per inch.
			mView.coordinateViewToUser(pageIndex, pointLT); // 单位: PDF pt pt 72 point = 1 inch 左下角为原点
			mView.coordinateViewToUser(pageIndex, pointRB);
			SPRect rectPosition = new SPRect(pointLT.x, pointLT.y, pointRB.x,pointRB.y);
			float width = rectPosition.width();
			float height = rectPosition.height();
			// 获得矩形的中心坐标
			float[] pointCenter = { rectPosition.llx + width / 2,rectPosition.lly + height / 2 };
			// Only the image bounds are decoded (inJustDecodeBounds), so no bitmap memory is used
			// just to learn the width and height.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			// 转换成PDF pt单位
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			// Multiplying pixels by 0.75 (72/96) sizes the image in points, centred on the match.
			// Example: a 200×100 image on a match centred at (300, 500) gives (225, 462.5, 375,
			// 537.5).
			float[] recPxRect = {
					(float) (pointCenter[0] - imageWidth * 0.75 / 2),
					(float) (pointCenter[1] - imageHeight * 0.75 / 2),
					(float) (pointCenter[0] + imageWidth * 0.75 / 2),
					(float) (pointCenter[1] + imageHeight * 0.75 / 2) };
			insertImgAnnot(imagePath, SPAnnotation.Image_Type.JPEG, recPxRect,pageIndex, mUserName,null,false,null,null);
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档文本定位插入图片功能。");
		}
	}

	
	public void doSaveSignByFieldName(PDFHandWriteView handWriteView,final String fieldName){
		// Nothing happens when no ink was drawn. For PDF only the first field with the name is
		// used, and a missing field returns silently. Vector saving is used when a vector flag is
		// on and the pen is the ballpoint; otherwise the ink is saved as an image.
		if(handWriteView.isEmpty()) return;
		if(mDocType==SPView.DocType.PDF){
			// 获得指定区域
			ArrayList<SPField> fields = getFieldByName(fieldName);
			if(fields.size()==0) return;
			final SPField field = fields.get(0);
			final SPRect fieldRect = field.getRect();
			final int pageIndex = field.getPageIndex();
			if ((isSupportEbenT7Mode || isVectorSign) && handWriteView.getPenType() == PDFHandWriteView.TYPE_BALLPEN) {
				doSaveFieldSignVectorHandwriteInfo(handWriteView, fieldRect, pageIndex);
			} else {
				doSaveFieldSignImageHandwriteInfo(handWriteView, fieldRect, pageIndex);
			}
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档域相关操作。");
		}
	}

	
	private void doSaveFieldSignImageHandwriteInfo(final PDFHandWriteView handWriteView, final SPRect fieldRect, final int pageIndex) {
		// The work runs in the background with a progress dialog. The dialog is created in
		// onPreExecute and dismissed in onPostExecute, both on the UI thread.
		new AsyncTask<Void,Void, Void>(){
			ProgressDialog dialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = ProgressDialog.show(mContext, "", "正在保存...");
			}
			
			@Override
			protected Void doInBackground(Void... params) {
				// 获取手写区域并导出为图片
				RectF signRect = handWriteView.getAdjustiveCoordinatesRect(1.0f);
				// Only the ink's bounding area is exported, so the saved image is trimmed to the
				// strokes.
				Bitmap bitmap = handWriteView.exportToBitmapArea(signRect);
				long time = System.currentTimeMillis();
				String strTempPath = FILEDIR_PATH+"/tempsignatures/";
				SPAnnotation.Image_Type type = SPAnnotation.Image_Type.JPEG;
				// 保存生成的签章到sdcard临时地址
				String fileName = DateFormat.format("yyyyMMddkkmmss", time).toString();
				boolean saveSuccess = saveBitmap2File(strTempPath+fileName, bitmap,Bitmap.CompressFormat.JPEG, true);
				// The stamp is stretched over the field rectangle. It is inserted only if the file
				// was written; saveBitmap2File has already recycled the bitmap by this point.
				if(saveSuccess){
					float[] pxRect = new float[]{fieldRect.llx,fieldRect.lly,fieldRect.urx,fieldRect.ury};
					insertImgAnnot(strTempPath+fileName,type, pxRect,pageIndex,mUserName,DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString(),false,null,null);
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				dialog.dismiss();
				// The page is refreshed here on the UI thread because insertImgAnnot was called
				// with isRefresh false.
				mView.refresh(pageIndex);
				if(mOnHandwritingSavedListener!=null){
					mOnHandwritingSavedListener.onHandwritingSaved(null);
				}
			}
		}.execute();
	}

	
	private void doSaveFieldSignVectorHandwriteInfo(final PDFHandWriteView handwriteView, final SPRect fieldRect, final int pageIndex) {
		// Saves field handwriting as vector stamp data inside the field rectangle instead of as an
		// image.
		new AsyncTask<Void,Void, Void>(){
			ProgressDialog dialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = ProgressDialog.show(mContext, "", "正在保存...");
			}
			
			@Override
			protected Void doInBackground(Void... params) {
				float fieldWidth = fieldRect.width();
				float fieldHeight = fieldRect.height();
				RectF signRect = handwriteView.getAdjustiveCoordinatesRect(1.0f);
				SPRect pageBounds = mDoc.getPageBounds(pageIndex, SPBoxEnum.MEDIA);
				new DisplayMetrics();
				float density = getResources().getDisplayMetrics().density;
				// The scales relate ink size to field size through page width/view width and page
				// height/view height, and the larger one wins. Example: ink 300×150, page 600×800,
				// view 1200×1600, field 100×50 gives 1.5 and 1.5, so the scale is 1.5.
				float scaleX = (signRect.width() * pageBounds.width()) / mView.getWidth()/fieldWidth;
				float scaleY = (signRect.height() * pageBounds.height())/ mView.getHeight()/fieldHeight;
				// The page rotation, folded into 0–359, is passed with the vector data.
				long rotation = mDoc.getPageRotate(pageIndex) % 360;
				String vertorData = handwriteView.getVertorInfo(mView.getWidth(),density, mView.getZoom(), pageBounds.width(),signRect.left, signRect.bottom, 0, 0, Math.max(scaleX, scaleY),(int) rotation);
				// 矢量签章插入的逻辑开始
				// 根据坐标获得指定页
				SPPage page = mDoc.getPages().getPage(pageIndex);
				if (page != null) {
					// 添加注释
					SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);
					annot.setBlendMode("Multiply");
					annot.setTitle(getUserName());
					annot.setRect(new float[] { fieldRect.llx, fieldRect.lly, fieldRect.urx, fieldRect.ury });
					// The vector data spans the same rectangle as the stamp box, which is the
					// field rectangle.
					annot.setVertorData(fieldRect.llx, fieldRect.lly,fieldRect.urx, fieldRect.ury, vertorData);
					annot.setAnnotID(null);
					annot.updateAppearance();
					page.free();
					mDoc.refreshPage(pageIndex, false);
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				dialog.dismiss();
				mView.refresh(pageIndex);
				if(mOnHandwritingSavedListener!=null){
					mOnHandwritingSavedListener.onHandwritingSaved(null);
				}
			}
		}.execute();
	}

	
	/**
	 * 在指定域名插入一幅证件照(相同域名均会插入)
	 * @param filePath
	 * @param fieldName
	 */
	public void insertPhotoIntoPDF(String filePath, String fieldName) {
		// For PDF this is insertSignatureInField with its page and zoom arguments fixed, so every
		// field with the name gets the photo.
		Log.d("IAppPDFView", "insertPhotoIntoPDF(): called");
		if(mDocType==SPView.DocType.PDF){
			insertSignatureInField(filePath, fieldName, -1, 1f);
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档域相关操作。");
		}
	}

	
	/**
	 * 插入录音批注
	 * 
	 * @param soundPath 录音文件路径
	 * @param pageIndex
	 *            在当前页添加批注
	 * @param x 批注起始坐标x
	 * @param y 批注起始坐标y
	 * @param title 批注标题
	 * @param notation_data 批注的编码后的音频数据
	 * @param notation_off 音频数据偏移量
	 * @param notation_size 编码后的音频数据大小
	 * @param soundFlag 音频数据的编码方式
	 * @param creationDate 创建时间
	 */
	public void insertSoundAnnotation(String soundPath, int pageIndex,
			float x, float y, String title, byte[] notation_data,
			int notation_off, int notation_size, int soundFlag,
			String creationDate) {
		// For PDF, a sound note is added at (x, y) in page user space with a fixed 20×18 box. The
		// audio bytes, offset, size and encoding flag are passed to the engine as they are. Only
		// the engine page is refreshed.
		Log.d("IAppPDFView", "insertSoundAnnotation(): called");
		if(mDocType==SPView.DocType.PDF){
			// 获得当前页
			SPPage page = mDoc.getPages().getPage(pageIndex);
			// 添加音频注释
			SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_SOUND);
			// The sound note records "Sound" as the type, the title as the author and the sound
			// path as the file name.
			annot.setAnnotInfo(annotInfo2Json("Sound", title, soundPath, null));
			// 批注区域大小20*18
			annot.setRect(new float[] { x, y, x + 20, y + 18 });
			// 设置注释旋转角度
			annot.setRotation(page.getRotation()%360);
			// 插入音频数据到注释中
			annot.setAnnotSound(notation_data, notation_off, notation_size,soundFlag);
			// 设置注释标题
			annot.setTitle(title);
			// 设置外框宽度为0
			annot.setBorderWidth(0);
			// 设置批注ID
			annot.setAnnotID(null);
			// 设置注释创建时间
			annot.setCreationDate(creationDate);
			annot.updateAppearance();
			page.free();
			mDoc.refreshPage(pageIndex, false);
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档插入语音批注。");
		}
	}

	/**
	 * 批注Json字符串格式：{"type":"...","author":"...","filename":"...","keySN":"..."}
	 * 
	 * @param annotType 批注类型
	 * @param author 作者名称
	 * @param filename 批注文件全路径
	 * @param keySN 密钥盘的序列号，为null时不写入
	 */
	private String annotInfo2Json(String annotType, String author, String filename, String keySN) {
		// Builds one JSON object per annotation. Android's JSONObject.put drops a key whose value
		// is null, so a null author or file name leaves that key out. A JSONException leaves the
		// result as "".
		String json = "";
		JSONObject jo = new JSONObject();
		try {
			jo.put("type", annotType);
			jo.put("author", author);
			jo.put("filename", filename);
			if (keySN != null)
				jo.put("keySN", keySN);
			json = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	
	/**
	 * 插入矢量批注
	 * 
	 * @param pageIndex 页码 注意页码从0开始计算
	 * @param x 批注起始坐标x(距页面最左侧)
	 * @param y 批注起始坐标y
	 * @param width 宽度
	 * @param height 高度
	 * @param vector 矢量数据
	 * @param title 批注标题
	 * @param createDate 创建时间
	 * @param publish 发布标志
	 * @param annotId 批注ID
	 * @param unique_name 批注唯一名称
	 */
	public void insertVectorAnnotation(int pageIndex, float x, float y,
			float width, float height, String vector, String title,
			String createDate, int publish, String annotId, String unique_name) {
		// For PDF, adds a stamp at (x, y) with the given size. A string that starts with 'q' and
		// ends with 'Q' is stored as vector path data; any other string becomes the stamp
		// appearance. The string must not be empty, because charAt(0) throws on an empty string.
		Log.d("IAppPDFView", "insertVectorAnnotation(): called");
		if(mDocType==SPView.DocType.PDF){
			// 根据坐标获得指定页
			SPPage page = mDoc.getPages().getPage(pageIndex);

			if (page != null) {
				// 添加注释
				SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);
				annot.setBlendMode("Multiply");
				annot.setTitle(title);
				annot.setCreationDate(createDate);
				annot.setUniqueName(unique_name);
				annot.setRect(new float[] { x, y, x + width, y + height });
				// 以q开头、Q结尾的数据作为矢量路径数据写入，否则作为图章外观
				if (vector.charAt(0) == 'q'
						&& vector.charAt(vector.length() - 1) == 'Q') {
					System.out.println("====line start with q");
					annot.setVertorData(x, y, x + width, y + height, vector);
				} else {
					annot.setStampAP(vector);
				}
				annot.setAnnotID(annotId);
				annot.updateAppearance();
				page.free();
				// Only the engine page is refreshed, so the caller refreshes the view to see the
				// new stamp.
				mDoc.refreshPage(pageIndex, false);
			}
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
		}
	}

	/**
	 * 添加手写注释：显示手写工具条并初始化手写视图
	 */
	public void openHandWriteAnnotation(View toolBar, PDFHandWriteView handWriteView) {
		// The base class's back handling runs first, and only after that is a null handwriting
		// view rejected. The previous toolbar is removed before the new one is added, so only one
		// toolbar sits in mLayout.
		Log.d("IAppPDFView", "openHandWriteAnnotation(): called");
		super.onBackPressed();

		
		if(handWriteView == null) return;
		
		if(mHandwritingToolbar!=null){
			mLayout.removeView(mHandwritingToolbar);
			mHandwritingToolbar = null;
		}
		mHandwritingToolbar = toolBar;
		initHandWriteView(handWriteView);
		mLayout.addView(toolBar);
	}

	
	private void initHandWriteView(PDFHandWriteView handWriteView) {
		handWriteView.setCopyRight(null, getCopyRight());
		
		float nPenWidth = handWriteView.getPenWidth();
		int nPenColor = handWriteView.getPenColor();
		int nPenType = handWriteView.getPenType();
		
		handWriteView.setPenColor(nPenColor);
		handWriteView.setPenSize(nPenWidth);
		handWriteView.setPenType(nPenType);
	}

	
	public void openTextAnnotation() {
		// Sets the inherited text-annotation flag and shows a prompt that tells the user where to
		// tap.
		Log.d("IAppPDFView", "openTextAnnotation(): called");
		this.isAnnotation = true;
		ToastUtils.showToast(mContext, SPStringConstant.TEXT_COMMENT_POS);
	}

	
	public void openSoundAnnotation() {
		// Sets the inherited sound-annotation flag and shows a prompt that tells the user where to
		// tap.
		Log.d("IAppPDFView", "openSoundAnnotation(): called");
		this.isSound = true;
		ToastUtils.showToast(mContext, SPStringConstant.SOUND_COMMENT_POS);
	}

	/**
	 * 定位签章
	 * 
	 * @param signatureBitmap
	 * @param ratio
	 * @param backgroundColor
	 */
	public LocateSignatureView openLocateSignature(Bitmap signatureBitmap, float ratio, final int backgroundColor) {
		// Any earlier locate overlay and preview are removed first, so at most one pair exists.
		if (mLocateSignatureView != null) {
			mLayout.removeView(mLocateSignatureView);
		}
		if (mLocateSignatureImageView != null) {
			mLayout.removeView(mLocateSignatureImageView);
		}
		int w = getWidth();
		int h = getHeight();
		System.out.println("====locate w&h:(" + w + ", " + h + ")");
		// The default box is a square with side w/ratio, centred horizontally and centred
		// vertically within the top two thirds. Example: w=1080, h=1920, ratio=4 gives side 270
		// and the box (405, 505, 675, 775).
		float left = (w - (float) w / ratio) / 2.0f;
		float top = ((h * 2 / 3) - (float) w / ratio) / 2.0f;
		float right = left + (float) w / ratio;
		float bottom = top + (float) w / ratio;
		// ratio == 0 时使用原始图片大小
		if (ratio == 0) {
			int bitmap_w = signatureBitmap.getWidth();
			int bitmap_h = signatureBitmap.getHeight();
			left = (w - bitmap_w) / 2;
			top = (h * 2 / 3 - bitmap_h) / 2;
			right = left + bitmap_w;
			bottom = top + bitmap_h;

			Log.i("IAppPDFView", "====locate rect:(" + left + ", " + top + ", " + right + ", " + bottom + ")");
			Log.i("IAppPDFView", "====signatureBitmap width & height:(" + signatureBitmap.getWidth() + ", " + signatureBitmap.getHeight() + ")");
		}

		RectF locateRectF = new RectF(left, top, right, bottom);
		// 定位签章控件mLocateSignatureView
		mLocateSignatureView = new LocateSignatureView(mContext, this, w, h, locateRectF);
		mLocateSignatureImageView = new ImageView(mContext);
		mLocateSignatureImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mLocateSignatureImageView.setImageBitmap(signatureBitmap);
		RelativeLayout.LayoutParams locateIamgeLayoutParams = new RelativeLayout.LayoutParams((int) locateRectF.width(), (int) locateRectF.height());
		locateIamgeLayoutParams.leftMargin = (int) locateRectF.left;
		locateIamgeLayoutParams.topMargin = (int) locateRectF.top;
		mLayout.addView(mLocateSignatureImageView, locateIamgeLayoutParams);
		mLayout.addView(mLocateSignatureView);

		mLocateSignatureView.setLocatePosition(new LocateSignatureView.ILocatePosition() {

			@Override
			public void setLocatePosition(RectF new_rectF, int who) {
				// who 2 makes the preview image follow the box as it is moved or resized; who 1
				// opens the confirm popup for the box's current rectangle.
				if (who == 2) {
					RelativeLayout.LayoutParams locateIamgeLayoutParams = (RelativeLayout.LayoutParams) mLocateSignatureImageView.getLayoutParams();
					locateIamgeLayoutParams.leftMargin = (int) new_rectF.left;
					locateIamgeLayoutParams.topMargin = (int) new_rectF.top;
					locateIamgeLayoutParams.height = (int) new_rectF.height();
					locateIamgeLayoutParams.width = (int) new_rectF.width();
					mLocateSignatureImageView.setLayoutParams(locateIamgeLayoutParams);
				} else if (who == 1) {
					Log.i("IAppPDFView", "====new_rectF width & height:(" + new_rectF.width() + ", " + new_rectF.height());
					showBtnPopup(mLocateSignatureImageView, new_rectF, 0, backgroundColor);
				}
			}
		});
		return mLocateSignatureView;
	}

	/**
	 * 展示定位签章确定按钮悬浮窗
	 * 
	 * @param view
	 * @param new_rectF 区域
	 * @param popPos
	 * @param backgroundColor
	 */
	public void showBtnPopup(View view, RectF new_rectF, int popPos, int backgroundColor) {
		// Dismisses the old popup, then builds one with OK and cancel buttons and places it next
		// to the box. Cancel only removes the overlays. OK also turns the box into a page index
		// and a user-space position and size for the listener.
		if (mPopWindow != null)
			mPopWindow.dismiss();
		// 1. 展示定位签章确定按钮悬浮窗

		final RectF area_rectF = new_rectF;
		System.out.println("====showBtnPopup area rect:( " + area_rectF.left + ", " + area_rectF.top + ", " + area_rectF.right + ", " + area_rectF.bottom + ")");
		int textPadding = SPLayoutUtil.dip2px(mContext, 8);
		// One bordered white drawable is shared as the background of both buttons.
		GradientDrawable btnGradientDrawable = new GradientDrawable();
		btnGradientDrawable.setCornerRadius(2);// 设置四个角的弧度
		btnGradientDrawable.setStroke(2, Color.BLUE);// 设置线条的粗细和颜色
		btnGradientDrawable.setColor(Color.WHITE);// 设置填充的颜色

		TextView cancelBtn = new TextView(mContext);
		cancelBtn.setText("\u53d6\u6d88");
		cancelBtn.setTextColor(Color.BLACK);
		cancelBtn.setTextSize(18);
		cancelBtn.setPadding(textPadding, textPadding, textPadding, textPadding);
		cancelBtn.setBackgroundDrawable(btnGradientDrawable);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopWindow.dismiss();
				mLayout.removeView(mLocateSignatureView);
				mLayout.removeView(mLocateSignatureImageView);
			}
		});
		TextView okBtn = new TextView(mContext);
		okBtn.setText("\u786e\u5b9a");
		okBtn.setTextColor(Color.BLACK);
		okBtn.setTextSize(18);
		okBtn.setPadding(textPadding, textPadding, textPadding, textPadding);
		okBtn.setBackgroundDrawable(btnGradientDrawable);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mPopWindow != null)
					mPopWindow.dismiss();
				mLayout.removeView(mLocateSignatureView);
				mLayout.removeView(mLocateSignatureImageView);

				// The page is found from the box's bottom-left corner, which is also the point
				// converted to user space below.
				int pageindex = pageIndexFromPoint(area_rectF.left, area_rectF.bottom);
				// scale = page media width / view width, and dividing by zoom turns screen pixels
				// into page units. Example: page 595, view 1190, zoom 2, box 400×200 gives 100×50.
				float scale = mDoc.getPages().getPage(pageindex).getBounds(SPBoxEnum.MEDIA).width() / getWidth();// 文档大小/视图大小
				float foreign_w = area_rectF.width() * scale / mView.getZoom();
				float foreign_h = area_rectF.height() * scale / mView.getZoom();
				PointF point = new PointF(area_rectF.left, area_rectF.bottom);
				coordinateViewToUser(pageindex, point);

				if (mOnClickLocateViewOkBtnListener != null) {
					mOnClickLocateViewOkBtnListener.clickOkBtn(pageindex, point.x, point.y, foreign_w, foreign_h);
				}
			}
		});

		// 添加至线性布局管理器
		LinearLayout lv = new LinearLayout(mContext);
		lv.setOrientation(LinearLayout.VERTICAL);
		lv.setBackgroundColor(Color.TRANSPARENT);

		lv.addView(okBtn);
		lv.addView(cancelBtn);

		// 创建一个PopuWidow对象
		mPopWindow = new PopupWindow(lv, -2, -2);

		// 使其聚集
		mPopWindow.setFocusable(true);
		// A background drawable lets a focusable popup close on an outside touch on older platform
		// versions.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());

		int[] pos = calculatePopWindowPos(area_rectF, mPopWindow.getContentView());
		System.out.println("====showBtnPopup pos:(" + pos[0] + ", " + pos[1] + ")");
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int heightPixels = dm.heightPixels;// 高
		System.out.println("====showBtnPopup heightPixels:" + heightPixels);
		// The positions are relative to this view, but showAtLocation uses window coordinates, so
		// the difference between screen height and view height is added. Example: screen 1920 and
		// view 1776 add 144.
		int bar_h = heightPixels - getHeight();
		if (view == null)
			mPopWindow.showAtLocation(mLocateSignatureImageView, Gravity.NO_GRAVITY, pos[0], pos[1] + bar_h);
		else {
			mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0], pos[1] + bar_h);
		}
	}

	private int[] calculatePopWindowPos(final RectF area_rectF, final View contentView) {
		// measure(0, 0) asks for the content's natural height. If the space below the box is
		// smaller than the popup, it opens above the box; otherwise it opens right under it.
		// Example: view 1000, box top 800 and height 150 leave 50, so a 120-high popup opens at y
		// 680.
		final int windowPos[] = new int[2];
		final int areaHeight = (int) (area_rectF.bottom - area_rectF.top);
		final int screenHeight = getHeight();
		contentView.measure(0, 0);
		final int popupHeight = contentView.getMeasuredHeight();
		final boolean isNeedShowUp = (screenHeight - area_rectF.top - areaHeight < popupHeight);
		if (isNeedShowUp) {
			windowPos[0] = (int) area_rectF.left;
			windowPos[1] = (int) area_rectF.top - popupHeight;
		} else {
			windowPos[0] = (int) area_rectF.left;
			windowPos[1] = (int) area_rectF.top + areaHeight;
		}
		return windowPos;
	}

	/**
	 * 打开手写区域截图控件
	 * 
	 * @param context
	 */
	public void openAreaHandwrite(Context context) {
		// The base class's back handling runs first. Any earlier area control is removed, so only
		// one exists, and the new one is sized to this view.
		super.onBackPressed();
		if (mAreaView != null) {
			mLayout.removeView(mAreaView);
			mAreaView = null;
		}

		mAreaView = new AreaView(context, this, getWidth(), getHeight());
		mLayout.addView(mAreaView);

		mAreaView.getAreaFrameRect();
	}

	/**
	 * 关闭区域截图控件，手写签批控件不关闭
	 */
	public void closeAreaHandwrite() {
		// Removes only the area control and keeps the handwriting view and its ink.
		if (mAreaView != null) {
			mLayout.removeView(mAreaView);
			mAreaView = null;
		}
	}

	/**
	 * 关闭区域截图控件
	 * 
	 * @param penView
	 *            手写控件
	 * @param isClearHandWrite
	 */
	public void closeAreaHandwrite(final PDFHandWriteView penView, final boolean isClearHandWrite) {
		// Does nothing without an area control. The area rectangle is read before the control is
		// removed, so the background save still has it. With a vector flag set and the ballpoint
		// pen, PDF gets vector data and OFD only gets a toast; every other case saves an image.
		if (mAreaView == null) {
			return;
		}
		if (isSupportEbenT7Mode || isVectorSign) {
			if (penView.getPenType() == PDFHandWriteView.TYPE_BALLPEN) { // 1. 保存矢量数据
				if (mDocType == SPView.DocType.PDF) {
					doSaveAreaVectorHandwriteInfo(penView, isClearHandWrite, mAreaView.getFloatFrameRect());
				} else if (mDocType == SPView.DocType.OFD) {
					ToastUtils.showToast(mContext, "\u6682\u4e0d\u652f\u6301ofd\u6587\u6863\u63d2\u5165\u77e2\u91cf\u6279\u6ce8\u529f\u80fd\u3002");
				}
			} else {
				doSaveAreaImageHandwriteInfo(penView, isClearHandWrite, mAreaView.getFloatFrameRect());
			}
		} else {
			// 1. 保存图片
			doSaveAreaImageHandwriteInfo(penView, isClearHandWrite, mAreaView.getFloatFrameRect());
		}

		// The area control is removed straight away, while the save may still be running in the
		// background.
		mLayout.removeView(mAreaView);
		mAreaView = null;
	}

	private void doSaveAreaVectorHandwriteInfo(final PDFHandWriteView penView, final boolean isClearHandWrite, final RectF areaRectF) {
		// Saves area handwriting as vector stamp data and fits the strokes into the chosen area.
		new AsyncTask<Void, Void, Void>() {
			// 保存进度对话框
			ProgressDialog pdia;
			// Written in the background and read in onPostExecute to know which page to refresh.
			int pageIndex;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pdia = ProgressDialog.show(mContext, "\u63d0\u793a", "\u6b63\u5728\u4fdd\u5b58...");
			}

			/* 后台耗时操作 */
			@Override
			protected Void doInBackground(Void... params) {
				// 获取pageIndex
				pageIndex = mView.pageIndexFromPoint(areaRectF.left, areaRectF.top);

				RectF writeRectF = penView.getAdjustiveCoordinatesRect(1);
				SPRect pageRect = mDoc.getPageBounds(pageIndex, SPBoxEnum.MEDIA);
				// page width / view width turns view pixels into page units. Example: page 600 and
				// view 1200 give 0.5, so a 400×200 area becomes 200×100.
				float mSCALE2 = pageRect.width() / mView.getWidth();
				float needInsertWidth = areaRectF.width() * mSCALE2;
				float needInsertHeight = areaRectF.height() * mSCALE2;
				long pageRotate = mDoc.getPageRotate(pageIndex) % 360;
				DisplayMetrics dm = new DisplayMetrics();
				dm = getResources().getDisplayMetrics();
				float D = dm.density;
				String resultString = "";

				float insertwriteW = writeRectF.width() * mSCALE2;// 矢量批注在pdf文档下的宽度
				float insertwriteH = writeRectF.height() * mSCALE2;// 矢量批注在pdf文档下的高度
				// The larger ink/area ratio is used, so the whole ink fits. Example: 150×150 of
				// ink in a 200×100 area gives max(0.75, 1.5) = 1.5.
				float ratio2 = Math.max(insertwriteW / needInsertWidth, insertwriteH / needInsertHeight);// 缩放系数ratio
				resultString = penView.getVertorInfo(mView.getWidth(), D, mView.getZoom(), pageRect.width(), writeRectF.left, writeRectF.bottom, 0, 0, ratio2, (int) pageRotate);

				PointF bapoint = new PointF(areaRectF.left, areaRectF.bottom);
				PointF taoint = new PointF(areaRectF.right, areaRectF.top);
				mView.coordinateViewToUser(pageIndex, bapoint);
				mView.coordinateViewToUser(pageIndex, taoint);
				// After conversion the corners can swap order (the y axis points up in user
				// space). The swaps make the first point the minimum on both axes before the rect
				// is written.
				if (bapoint.x > taoint.x) {
					float tmpf = bapoint.x;
					bapoint.x = taoint.x;
					taoint.x = tmpf;
				}
				if (bapoint.y > taoint.y) {
					float tmpf = bapoint.y;
					bapoint.y = taoint.y;
					taoint.y = tmpf;
				}

				// 保存数据
				SPPage page = mDoc.getPages().getPage(pageIndex);
				if (page != null) {
					SPAnnotation a = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);
					a.setBlendMode("Multiply");
					a.setTitle(getUserName());
					a.setUniqueName(mUniqueName);
					a.setRect(new float[] { bapoint.x, bapoint.y, taoint.x, taoint.y });
					a.setVertorData(bapoint.x, bapoint.y, taoint.x, taoint.y, resultString);
					a.setAnnotID(null);// 不设置批注ID
					a.updateAppearance();

					page.free();
					mDoc.refreshPage(pageIndex, false);
				}

				return null;
			}

			/* 执行完成之后 */
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pdia.dismiss(); // 关闭对话框
				mView.refresh(pageIndex); // 重绘页面
				// The ink is cleared on every successful run, whatever isClearHandWrite holds.
				penView.doClearHandwriteInfo();
				if (mOnHandwritingSavedListener != null)
					mOnHandwritingSavedListener.onHandwritingSaved(null);
			}

		}.execute();
	}

	/**
	 * 保存图片批注，并插入文档（pdf,ofd）
	 * 
	 * @param penView
	 * @param isClearHandWrite
	 * @param areaRectF
	 */
	private void doSaveAreaImageHandwriteInfo(final PDFHandWriteView penView, final boolean isClearHandWrite, final RectF areaRectF) {
		// Saves area handwriting as an image. PDF stretches it over the whole area; OFD fits it,
		// centred, without enlarging it.
		new AsyncTask<Void, Void, Void>() {
			// 保存进度对话框
			ProgressDialog pdia;
			int pageIndex;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pdia = ProgressDialog.show(mContext, "", "\u6b63\u5728\u4fdd\u5b58...");
			}

			/* 后台耗时操作 */
			@Override
			protected Void doInBackground(Void... params) {
				long d = System.currentTimeMillis();
				String pngnameDir = FILEDIR_PATH + "/tempsignatures/";
				String imageName = "";
				Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;
				// 获取pageIndex
				pageIndex = mView.pageIndexFromPoint(areaRectF.left, areaRectF.top);
				// 保存手写批注到指定文件
				RectF writeRectF = penView.getAdjustiveCoordinatesRect(1);// view的坐标系
				Bitmap bitmap = penView.exportToBitmapArea(writeRectF);
				// PDF images are JPEG files without an extension; OFD images are PNG files ending
				// in ".png", which keeps their transparency.
				if (mDocType == SPView.DocType.PDF) {
					imageName = DateFormat.format("yyyyMMddkkmmss", d).toString();
					imageFormat = Bitmap.CompressFormat.JPEG;
				} else if (mDocType == SPView.DocType.OFD) {
					imageName = DateFormat.format("yyyyMMddkkmmss", d).toString() + ".png";
					imageFormat = Bitmap.CompressFormat.PNG;
				}
				boolean saveImage = saveBitmap2File(pngnameDir + imageName, bitmap, imageFormat, true);
				if (saveImage) {
					if (mDocType == SPView.DocType.PDF) {
						// 插入图片信息
						System.out.println("====writeRectF:(" + writeRectF.left + ", " + writeRectF.top + ", " + writeRectF.right + ", " + writeRectF.bottom + ")");
						System.out.println("====areaRectF:(" + areaRectF.left + ", " + areaRectF.top + ", " + areaRectF.right + ", " + areaRectF.bottom + ")");
						// For PDF the annotation rectangle is the area itself, converted to user
						// space and normalised.
						PointF bapoint = new PointF(areaRectF.left, areaRectF.bottom);
						PointF taoint = new PointF(areaRectF.right, areaRectF.top);
						mView.coordinateViewToUser(pageIndex, bapoint);
						mView.coordinateViewToUser(pageIndex, taoint);
						if (bapoint.x > taoint.x) {
							float tmpf = bapoint.x;
							bapoint.x = taoint.x;
							taoint.x = tmpf;
						}
						if (bapoint.y > taoint.y) {
							float tmpf = bapoint.y;
							bapoint.y = taoint.y;
							taoint.y = tmpf;
						}
						float[] rect = { bapoint.x, bapoint.y, taoint.x, taoint.y };
						insertImgAnnot(pngnameDir + imageName, SPAnnotation.Image_Type.JPEG, rect, pageIndex, mUserName, DateFormat.format("yyyy-MM-dd HH:mm:ss", d).toString(), false, null, null);
					} else if (mDocType == SPView.DocType.OFD) {
						// 插入图片信息
						System.out.println("====writeRectF:(" + writeRectF.left + ", " + writeRectF.top + ", " + writeRectF.right + ", " + writeRectF.bottom + ")");
						System.out.println("====areaRectF:(" + areaRectF.left + ", " + areaRectF.top + ", " + areaRectF.right + ", " + areaRectF.bottom + ")");
						PointF bapoint = new PointF();// 批注在view中的起始位置
						PointF taoint = new PointF();// 批注在view中的终止位置

						// OFD scale = min(area/ink width, area/ink height, 1), and the result is
						// centred. Example: a 400×200 area and 200×200 of ink give 1, so 200×200
						// placed 100 in from the left.
						float width_midvariable = areaRectF.width() / (writeRectF.width());
						float height_midvariable = areaRectF.height() / (writeRectF.height());
						float ratio3 = Math.min(Math.min(width_midvariable, height_midvariable), 1);// 缩放系数ratio
						float ratio_width = writeRectF.width() * ratio3;
						float ratio_height = writeRectF.height() * ratio3;
						bapoint.x = areaRectF.left + Math.max((areaRectF.width() - ratio_width) / 2, 0);
						bapoint.y = areaRectF.top + Math.max((areaRectF.height() - ratio_height) / 2, 0);
						taoint.x = bapoint.x + ratio_width;
						taoint.y = bapoint.y + ratio_height;
						// OFD takes page coordinates, not user coordinates, so the corners stay
						// top-left and bottom-right.
						mView.coordinateViewToPage(pageIndex, bapoint);
						mView.coordinateViewToPage(pageIndex, taoint);

						float[] rect = { bapoint.x, bapoint.y, taoint.x, taoint.y };
						insertImgAnnot(pngnameDir + imageName, SPAnnotation.Image_Type.PNG, rect, pageIndex, mUserName, DateFormat.format("yyyy-MM-dd HH:mm:ss", d).toString(), false, null,
								mUniqueName);
					}
				}

				return null;
			}

			/* 执行完成之后 */
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pdia.dismiss(); // 关闭对话框
				mView.refresh(pageIndex); // 重绘页面
				penView.doClearHandwriteInfo();
				if (mOnHandwritingSavedListener != null)
					mOnHandwritingSavedListener.onHandwritingSaved(null);
			}

		}.execute();
	}

    /**
     * Gets the page number and the page coordinates of the insert point and
     * appends a voice annotation there.
     *
     * @param annotation
     *			for sound annot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     */
    public void doSaveSoundAnnot(Annotation annotation, float x, float y) {
        // The page is found from the tap point, and the point is converted to user space. The page
        // index is stored on the Annotation as text, which the delete and update methods later
        // parse back. The author is passed as the title and the date-time text as the creation
        // date.
        Log.d("IAppPDFView", "doSaveSoundAnnot(): called");
        String title = annotation.getCurDateTime();
        byte[] audioData = annotation.getSoundData();
        String soundName = annotation.getUnType();
        int dwVersion = (int) annotation.getSoundBitspersample();
        int dwSampleRate = (int) annotation.getSoundRate();
        int dwChannel = (int) annotation.getSoundChannels();
        String userName = annotation.getAuthorName();

        int pageNo = mView.pageIndexFromPoint(x, y);
        PointF pt = new PointF(x, y);
        mView.coordinateViewToUser(pageNo, pt);

        annotation.setPageNo(String.valueOf(pageNo));
        insertSoundAnnotation(soundName, pageNo, pt.x, pt.y, userName, audioData, dwSampleRate, dwChannel, dwVersion, title);
    }

    /**
     * For pdf doc,get the rect(PageNumber,Coordinateleft,Coordinatetop,
     * Coordinateright, Coordinatebottom),using for doSaveTextAnnot(), add to
     * append Text annotation.
     *
     * @param annotation
     *			for TextAnnot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     */
    public void doSaveTextAnnot(Annotation annotation, float x, float y) {
        // For PDF, a yellow (RGB 1, 1, 0) text note is added in a 20×18 box centred on the tap
        // point. Example: user point (100, 200) gives (90, 191, 110, 209). Both the engine page
        // and the view are refreshed.
        Log.d("IAppPDFView", "doSaveTextAnnot(): called");

        if (mDocType == SPView.DocType.PDF) {
            int pageNo = mView.pageIndexFromPoint(x, y);
            SPPage pdfPage = mDoc.getPages().getPage(pageNo);
            SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
            annot.setTitle(annotation.getAuthorName());
            annot.setCreationDate(annotation.getCurDateTime());
            annot.setContents(annotation.getAnnoContent());
            PointF pt = new PointF(x, y);
            mView.coordinateViewToUser(pageNo, pt);
            float rect[] = new float[4];
            rect[0] = pt.x - 10;
            rect[1] = pt.y - 9;
            rect[2] = pt.x + 10;
            rect[3] = pt.y + 9;
            annot.setRect(rect);
            annot.setRotation(pdfPage.getRotation());
            annot.setColor(new float[] { 1, 1, 0 });
            annot.setBorderWidth(0);
            annot.setAnnotID(null);

            annot.updateAppearance();

            pdfPage.free();
            mDoc.refreshPage(pageNo, false);
            mView.refresh(pageNo);
        } else if (mDocType == SPView.DocType.OFD) {
            ToastUtils.showToast(mContext, "暂不支持ofd文档插入文本注释功能。");
        }
    }

    /**
     * Get the rect(PageNumber,Coordinateleft,Coordinatetop,
     * Coordinateright, Coordinatebottom),using for doSaveTextAnnot(), add to
     * append Text annotation.
     *
     * @param annotation
     *			for TextAnnot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     * @param size
     *			extra half width and half height of the annotation rect
     */
    public void doSaveTextAnnot(Annotation annotation, float x, float y, int size) {
        // Grows the box by size on each side. Example: size 5 around (100, 200) gives (85, 186,
        // 115, 214). There is no type check, so it always goes to the PDF engine.
        Log.d("IAppPDFView", "doSaveTextAnnot(): called");

        int pageNo = mView.pageIndexFromPoint(x, y);
        SPPage pdfPage = mDoc.getPages().getPage(pageNo);
        SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
        annot.setTitle(annotation.getAuthorName());
        annot.setCreationDate(annotation.getCurDateTime());
        annot.setContents(annotation.getAnnoContent());
        PointF pt = new PointF(x, y);
        mView.coordinateViewToUser(pageNo, pt);
        float rect[] = new float[4];
        rect[0] = pt.x - (size + 10);
        rect[1] = pt.y - (size + 9);
        rect[2] = pt.x + (size + 10);
        rect[3] = pt.y + (size + 9);
        annot.setRect(rect);
        annot.setRotation(pdfPage.getRotation());
        annot.setColor(new float[] { 1, 1, 0 });
        annot.setBorderWidth(0);
        annot.setAnnotID(null);

        annot.updateAppearance();

        pdfPage.free();
        mDoc.refreshPage(pageNo, false);
        mView.refresh(pageNo);
    }

    /**
     * For pdf doc,get the rect(PageNumber,Coordinateleft,Coordinatetop,
     * Coordinateright, Coordinatebottom),using for doSaveFreeTextAnnot(), add
     * to append Type annotation.
     *
     * @param annotation
     *			for TypeTextAnnot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     */
    public void doSaveFreeTextAnnot(Annotation annotation, float x, float y) {
        // For PDF, adds a free-text note whose 12×12 box starts at the converted tap point.
        Log.d("IAppPDFView", "doSaveFreeTextAnnot(): called");
        if (mDocType == SPView.DocType.PDF) {
            int pageNo = mView.pageIndexFromPoint(x, y);
            SPPage pdfPage = mDoc.getPages().getPage(pageNo);
            SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_FREE_TEXT);

            annot.setTitle(annotation.getAuthorName());
            annot.setCreationDate(annotation.getCurDateTime());
            annot.setContents(annotation.getAnnoContent());

            // do convert the view coordinate to pdf coordinate
            PointF pt = new PointF(x, y);
            mView.coordinateViewToUser(pageNo, pt);
            float rect[] = new float[4];

            rect[0] = pt.x;
            rect[1] = pt.y;
            rect[2] = pt.x + 12f;
            rect[3] = pt.y + 12f;
            annot.setRect(rect);

            // color
            int color = annotation.getAnnotFontColor();
            // The colour int is split into 0–1 channels. Example: 0xFFFF8000 gives (1.0, 0.502,
            // 0.0); alpha is dropped.
            annot.setFontColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
            // fontsize
            annot.setFontSize(annotation.getAnnotFontSize());
            annot.setRotation(pdfPage.getRotation());

            annot.setBorderWidth(0);
            annot.setFreeTextLineFeed(0);
            annot.setAnnotID(null);

            annot.updateAppearance();

            pdfPage.free();
            mDoc.refreshPage(pageNo, false);
            mView.refresh(pageNo);
        } else if (mDocType == SPView.DocType.OFD) {
            ToastUtils.showToast(mContext, "暂不支持ofd文档插入打字机注释功能。");
        }
    }

    /**
     * Saves the handwriting, as vector data or as an image
     *
     * @param isRefresh
     *			isRefresh View dynamicly
     * @param isScreenCut
     *			passed on to the image handwriting save
     * @param handWriteView
     *			the view holding the handwriting
     */
    public void doSaveHandwriteInfo(boolean isRefresh, boolean isScreenCut, PDFHandWriteView handWriteView) {
        // With a vector flag on and the ballpoint pen, PDF saves vector data with no area and no
        // fixed page, while OFD only gets a toast and returns. Every other case saves an image.
        Log.d("IAppPDFView", "doSaveHandwriteInfo(): called");

        if (isSupportEbenT7Mode || isVectorSign) {
            if(handWriteView.getPenType()==PDFHandWriteView.TYPE_BALLPEN) {
                if (mDocType == SPView.DocType.PDF) {
                    doSaveVectorHandwriteInfo(isRefresh,handWriteView,null,-1);
                } else if (mDocType == SPView.DocType.OFD) {
                    ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
                }
                return;
            }
        }
        doSaveImageHandwriteInfo(isRefresh, isScreenCut, handWriteView ,null,-1);
    }

    /**
     *  保存矢量批注
     * @param isRefresh 是否刷新
     * @param handWriteView 画布区域
     * @param areaRect 批注范围
     * @param pageI 指定在某一页签名
     */
    private void doSaveVectorHandwriteInfo(final boolean isRefresh, final PDFHandWriteView handWriteView, final Rect areaRect, final int pageI) {
        // Saves toolbar handwriting as vector data. pageI -1 picks the page under the ink's
        // top-left corner. areaRect, when given, replaces the ink bounds as the stamp box.
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = ProgressDialog.show(mContext, "", "正在保存...");
            }

            @Override
            protected Void doInBackground(Void... params) {
                RectF rectF = handWriteView.getAdjustiveCoordinatesRect(1f);
                int pageNo;
                if (pageI != -1) { // 指定在某一页签名
                    pageNo = pageI;
                } else { // 否则取笔迹左上角所在页
                    pageNo = mView.pageIndexFromPoint(rectF.left, rectF.top);
                }
                handwritingPage = pageNo;

                long rotate = mDoc.getPageRotate(pageNo) % 360;
                DisplayMetrics metrics = new DisplayMetrics();
                float densityDpi =getResources().getDisplayMetrics().density;
                SPRect pageRect = mDoc.getPageBounds(pageNo, SPBoxEnum.MEDIA);

                float scale = 1;
                // For a page turned 90 or 270 degrees the scale is media width/height. Otherwise
                // it is 1.
                if (rotate == 90 || rotate == 270) {
                    scale = pageRect.width()/ pageRect.height();
                }
                float scale1 = scale;
                // When an area is given, its ink/area ratio replaces the rotation scale. Example:
                // 300×100 of ink in a 200×100 area gives 1.5.
                if (areaRect != null) {
                    float scaleW = rectF.width() / areaRect.width();
                    float scaleH = rectF.height() / areaRect.height();
                    scale1 = Math.max(scaleW, scaleH);
                }
                PointF start,end;
                if (areaRect != null) {
                    start = new PointF(areaRect.left, areaRect.bottom);
                    end = new PointF(areaRect.right, areaRect.top);
                } else {
                    start = new PointF(rectF.left, rectF.bottom);
                    end = new PointF(rectF.right, rectF.top);
                }


                mView.coordinateViewToUser(pageNo, start);
                mView.coordinateViewToUser(pageNo, end);
                // Normalises the converted corners so that the stamp rect and the vector box go
                // from minimum to maximum.
                if (start.x > end.x) { // 保证起点坐标不大于终点坐标
                    float tmp = start.x;
                    start.x = end.x;
                    end.x = tmp;
                }
                if (start.y > end.y) {
                    float tmp = start.y;
                    start.y = end.y;
                    end.y = tmp;
                }
                String vector = handWriteView.getVertorInfo(mView.getWidth(), densityDpi, mView.getZoom(), pageRect.width(), rectF.left, rectF.bottom, rectF.right, rectF.top, scale1,(int)rotate);
                SPPage pdfPage = mDoc.getPages().getPage(pageNo);
                if (pdfPage != null) {
                    SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);

                    annot.setBlendMode("Multiply");
                    annot.setTitle(getUserName());

                    annot.setUniqueName(mUniqueName);
                    annot.setRect(new float[]{start.x, start.y, end.x, end.y});
                    annot.setVertorData(start.x, start.y, end.x, end.y, vector);
                    annot.setAnnotID(null);
                    annot.updateAppearance();
                    pdfPage.free();
                    mDoc.refreshPage(pageNo, false);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                dialog.dismiss();
                if (isRefresh) {
                    mView.refresh(handwritingPage);
                }
                // The ink is cleared and the toolbar removed only when a toolbar is showing.
                if (mHandwritingToolbar != null) {
                    handWriteView.doClearHandwriteInfo();
                    // 移除操作条
                    mLayout.removeView(mHandwritingToolbar);
                    mHandwritingToolbar = null;
                }
                // Reset after use, so a later save cannot refresh a stale page.
                handwritingPage = -1;
                if (mOnHandwritingSavedListener != null) {
                    mOnHandwritingSavedListener.onHandwritingSaved(null);
                }
            }
        }.execute();
    }

    public void testAddWaterMark() {
        ViewGroup group=new ViewGroup(mContext) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int count=getChildCount();
                for(int i=0;i<count;i++) {
                    View view=getChildAt(i);
                    view.setVisibility(VISIBLE);
                    view.layout(0, 0, getWidth(), getHeight());
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int count=getChildCount();
                for(int i=0;i<count;i++) {
                    View view=getChildAt(i);
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        RelativeLayout relative=new RelativeLayout(mContext);
        relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        View child=new View(mContext);
        DisplayMetrics metrics=new DisplayMetrics();
        metrics= getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels);
        layoutParams.setMargins(0, 0, 0, 0);
        child.setLayoutParams(layoutParams);
        child.setBackgroundDrawable(SPLayoutUtil.getTextAnnotBG(mContext));
        // Adds a plain view, sized to the display, with the text-annotation background to the
        // reader layout.
        mLayout.addView(child);
    }

    public void hideLongPressRect(boolean isHideLongPressRect) {
        // Stores the flag on the inherited field.
        this.isHideLongPressRect = isHideLongPressRect;
    }

    public void hideAnnotToast(boolean isHideAnnotToast) {
        // Stores the flag on the inherited field.
        this.isHideAnnotToast = isHideAnnotToast;
    }

    private void doSaveLocalDigitallySign(float x, float y, float w, float h, int pageNo, String path) {
        // The box runs from (x, y) to (x + w, y + h). A trial signature over a fixed payload
        // decides between inserting the signature field and showing the error toast.
        float rect[] = new float[4];
        rect[0] = x;
        rect[1] = y;
        rect[2] = x + w;
        rect[3] = y + h;
        byte[] bs = SignatureUtil.getInstance().sign("123".getBytes());
        if (bs != null) {
            SPFields mFields = mDoc.getFields();
            SPField field = mFields.createFormField(SPFields.FieldType.SIGNATURE);
            // The new field is named from the current signature count. Example: two existing
            // signatures give "Signature3".
            field.setName("Signature" + (mFields.getSignatureCount() + 1L));
            SPPage mPage = mDoc.getPages().getPage(pageNo);
            SPAnnotation annot = mPage.addField(field);
            annot.setRect(rect);
            annot.setBlendMode("Multiply");
            // The image file becomes the signature appearance of the field.
            annot.setImageAppearance(SPAnnotation.Appearance_Type.SIG, SPAnnotation.Image_Type.JPEG, path);
            SPSignature mSign = field.createSignature();
            if (mSign != null) {
                mSign.setName(SignatureUtil.getInstance().getSubjectName());
                String password = "";
                String savePath = "";
                mSign.signSavePKCS7(password, savePath);
            }
            mDoc.refreshPage(pageNo, false);
            mView.refresh(pageNo);
        } else {
            ToastUtils.showToast(mContext, SPStringConstant.SIGNATURE_ERROR);
        }
    }

    public static byte[] pdfSignature(byte[] bytes) {
        Log.d("IAppPDFView", "====pdfSignature");
        // Static, so it works without a view instance; it signs through the SignatureUtil
        // singleton.
        return SignatureUtil.getInstance().sign(bytes);
    }

    public static int getPDFSignatureLength() {
        Log.d("IAppPDFView", "====getPDFSignatureLength");
        // Signature length reported by the SignatureUtil singleton.
        int length = SignatureUtil.getInstance().getLength();
        return length;
    }

    public static byte[] ofdSignature(byte[] eFDRdatas, byte[] dateForMat, byte[] code, byte[] cerSn, byte[] issuer) {
        System.out.println("====ofd signature called!");
        // The steps are: read the server settings, fetch the Base64 certificate, build the data to
        // sign, have the server sign it, decode and process the result, and then assemble the
        // final data. Both server calls run on the calling thread. A missing setting returns null,
        // and any exception is printed and also gives null.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(eFDRdatas);
        // The date format and issuer bytes are turned into text with the platform default charset.
        String dateForMat1 = new String(dateForMat);
        String issuer1 = new String(issuer);
        byte[] datFileValue = null;
        try {
            String authCode = OfdServerSignInfo.getInstance().getAuthcode();
            String keySn = OfdServerSignInfo.getInstance().getKeysn();
            String cerUrlPath = OfdServerSignInfo.getInstance().getCerUrlPath();
            String signUrlPath = OfdServerSignInfo.getInstance().getSignUrlPath();

            if (authCode == null || keySn == null || cerUrlPath == null || signUrlPath == null) {
                return null;
            }
            String b64_cer = SignatureServer.ofdServerGetCer(cerUrlPath, keySn, authCode);
            byte[] certData = Base64.decode(b64_cer, Base64.DEFAULT);

            byte[] tempDat = new Asn1EncodingFile(inputStream, code, certData, dateForMat1, issuer1).getToSignData();

            String b64_SignatureValue = SignatureServer.ofdServerSign(signUrlPath, keySn, authCode, tempDat);
            byte[] signatureValue = Base64.decode(b64_SignatureValue, Base64.DEFAULT);
            // 处理sm2
            signatureValue = SignatureUtil.getInstance().ofdDealSignData(signatureValue);
            datFileValue = new Asn1EncodingFile(tempDat, signatureValue).getDatFileData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datFileValue;
    }

    public static byte[] ofdGetSignMethod() {
        System.out.println("====ofd getSignMethod called!");
        // Returns the algorithm identifier as the bytes of its dotted text.
        return "1.2.156.10197.1.501".getBytes();    // sm2
    }

    /**
     * 对ofd文档进行电子签章
     *
     * @param seal      印章数据
     * @param pageIndex 盖章的页索引
     * @param pox       盖章的x坐标
     * @param poy       盖章的y坐标
     */
    public void doSaveOFDSeal(byte[] seal, int pageIndex, int pox, int poy) {
        // Only PDF is rejected; every other type goes to the OFD engine.
        if (mDocType == SPView.DocType.PDF) {
            ToastUtils.showToast(mContext, "该方法仅支持对ofd文档做电子签章操作。");
            return;
        }
        mOfdDoc.docSign(seal, pageIndex, pox, poy);
    }

	/**
	 * 盖章功能
	 * @param kgSealData 电子印章证书数据
	 * @param dataSign 签名数据
	 * @param hash 文档摘要
	 * @param pagePdf 印章图片路径
	 * @param width 印章宽
	 * @param height 印章高
	 * @param left 印章左侧坐标
	 * @param top 印章顶部坐标
	 * @param pageNo 页码（从0开始）
	 * @param signatureInfo 印章信息
	 * @param listener 完成回调
	 */
	public void doSaveKGSeal(String kgSealData,String dataSign, String hash, final String pagePdf, final float width, final float height, final float left, final float top, final int pageNo, final SignatureInfo signatureInfo, final OnInsertKGSealCompleteListener listener) {
		// On success onPostExecute refreshes the page; the listener always receives (success,
		// code).
		new AsyncTask<Void, Void, Integer>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(mContext, "", "正在插入电子签章...");
			}

			@Override
			protected Integer doInBackground(Void... voids) {
				// A page outside 0..count-1 returns 3001 before the document is touched.
				if (pageNo < 0 || pageNo > mDoc.getPages().getCount() - 1)
					return 3001;
				// The certificate body is wrapped in PEM header and footer lines, then both texts
				// are encoded as UTF-16LE. The platform always supports that charset, so the catch
				// does not run in practice.
				String kgseal="-----BEGIN CERTIFICATE-----\n" + kgSealData+ "\n-----END CERTIFICATE-----\n";

				byte[] cert = null;byte[] sign = null;
				try {
					cert = kgseal.getBytes("UTF-16LE");
					sign= dataSign.getBytes("UTF-16LE");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				float[] rect = new float[4];
				rect[0] = left;
				rect[1] = top;
				// The box runs from (left, top) to (left + width, top + height).
				rect[2] = rect[0] + width;
				rect[3] = rect[1] + height;
				String sealName = new File(pagePdf).getName();
				long currentTimeMillis = System.currentTimeMillis();
				String baseInfo = getKGBaseInfo(signatureInfo, hash, currentTimeMillis);
				SPPage page = mDoc.getPages().getPage(pageNo);
				SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_UNKNOWN);
				// The seal is written into the new annotation first; the remaining properties and
				// the image appearance are set afterwards. This single seal gets an empty series
				// string.
				annot.insertKGSeal(baseInfo,cert,sign,"");
				annot.setRotation(page.getRotation());
				annot.setRect(rect);
				annot.setUniqueName(sealName);
				annot.setTitle(mUserName);
				annot.setBlendMode("Multiply");
				annot.setImageAppearance(SPAnnotation.Appearance_Type.STANDARD, SPAnnotation.Image_Type.JPEG, pagePdf);
                mDoc.refreshPage(pageNo,false);
				return 0;
			}

			@Override
			protected void onPostExecute(Integer retCode) {
				super.onPostExecute(retCode);
				progressDialog.dismiss();
				boolean success = false;
				if (retCode == 0) {
					success = true;
					mView.refresh(pageNo);
				}
				if (listener != null) {
					listener.onResult(success, retCode);
				}
			}
		}.execute();
	}

	/**
	 * 盖连续章功能
	 * @param kgSealData 电子印章证书数据
	 * @param dataSign 签名数据
	 * @param hash 文档摘要
	 * @param pagePdf 印章图片路径
	 * @param rects 每页印章位置
	 * @param startPageNo 起始页（从1开始）
	 * @param endPageNo 结束页
	 * @param signatureInfo 印章信息
	 * @param listener 完成回调
	 */
	public void doSaveKGSeriesSeal(String kgSealData,String dataSign, String hash, final String pagePdf, final RectF[] rects, final int startPageNo, final int endPageNo, final SignatureInfo signatureInfo, final OnInsertKGSealCompleteListener listener) {
		// Seals a page range with one rectangle per page. Range or input errors return a code
		// before anything is written, and the task runs only for PDF.
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(mContext, "", "正在插入电子签章...");
			}

			@Override
			protected Integer doInBackground(Void... voids) {
				// 3001 covers a start before 1, an end past the page count, or start > end; 3002
				// is returned for null rects and 3003 for a count mismatch. Example: pages 2–4
				// need exactly 3 rects.
				if (startPageNo < 1 || endPageNo > getPageCount())
					return 3001;

				if (startPageNo > endPageNo)
					return 3001;
				if (rects == null)
					return 3002;

				if (rects.length != endPageNo - startPageNo + 1) {
					return 3003;
				}
				String sealName = new File(pagePdf).getName();
				long currentTimeMillis = System.currentTimeMillis();
				String baseInfo = getKGBaseInfo(signatureInfo, hash, currentTimeMillis);
				// The series string is a 14-digit timestamp, then six random two-digit numbers
				// (48–83) and a closing "D", 27 characters in all. The same string goes to every
				// page's seal.
				String timeDay = DateFormat.format("yyyyMMddHHmmss", currentTimeMillis).toString();
				for (int i = 0; i < 6; i++) {
					timeDay = timeDay.concat(new Random().nextInt(36) + 48 + "");
				}
				timeDay = timeDay.concat("D");

				String kgseal="-----BEGIN CERTIFICATE-----\n" + kgSealData+ "\n-----END CERTIFICATE-----\n";

				byte[] cert = null;byte[] sign = null;
				try {
					cert = kgseal.getBytes("UTF-16LE");
					sign= dataSign.getBytes("UTF-16LE");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				for (int pageNo = startPageNo - 1; pageNo < endPageNo; pageNo++) {
					// rects[0] belongs to startPageNo. Example: start 2 puts rects[0] on page
					// index 1.
					RectF rectF = rects[pageNo + 1 - startPageNo];
					float[] rect = new float[4];
					rect[0] = rectF.left;
					rect[1] = rectF.top;
					rect[2] = rect[0] + rectF.width();
					rect[3] = rect[1] + rectF.height();
					SPPage page = mDoc.getPages().getPage(pageNo);
					SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_UNKNOWN);
					annot.insertKGSeal(baseInfo, cert,sign,timeDay);
					annot.setRotation(page.getRotation());
					annot.setRect(rect);
					annot.setUniqueName(sealName);
					annot.setTitle(mUserName);
					annot.setBlendMode("Multiply");
					annot.setImageAppearance(SPAnnotation.Appearance_Type.STANDARD, SPAnnotation.Image_Type.JPEG, pagePdf);
					mDoc.refreshPage(pageNo,false);
				}
				return 0;
			}

			@Override
			protected void onPostExecute(Integer retCode) {
				super.onPostExecute(retCode);
				progressDialog.dismiss();
				boolean success = false;
				if (retCode == 0) {
					success = true;
					// On success each sealed page is refreshed in the view.
					for (int pageNo = startPageNo - 1; pageNo < endPageNo; pageNo++) {
						mView.refresh(pageNo);
					}
				}
				if (listener != null) {
					listener.onResult(success, retCode);
				}
			}
		};
		if (mDocType == SPView.DocType.PDF) {
			task.execute();
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档插入电子签章功能。");
		}
	}

	/**
	 * 按签章类型插入数字签名或电子签章
	 * @param kgSealData 电子印章证书数据
	 * @param dataSign 签名数据
	 * @param hmac 文档摘要
	 * @param pagePdf 印章图片路径
	 * @param width 印章宽
	 * @param height 印章高
	 * @param x 印章左侧坐标
	 * @param y 印章顶部坐标
	 * @param pageNo 页码
	 * @param signatureInfo 印章信息
	 * @param listener 完成回调
	 */
	public void doSaveSignature(String kgSealData,String dataSign,String hmac,String pagePdf, float width, float height, float x, float y, int pageNo, SignatureInfo signatureInfo, final OnInsertKGSealCompleteListener listener) {
		// The sign type of SignatureUtil picks the path: DIGITALLY signs locally, KGSEAL inserts
		// an electronic seal, and any other type does nothing. The listener is passed only to the
		// seal path. Width and height are reordered to fit doSaveLocalDigitallySign's (x, y, w,
		// h).
		SignatureUtil.SignType signType = SignatureUtil.getInstance().getSignType();
		if (signType == SignatureUtil.SignType.DIGITALLY) {
			if (mDocType == SPView.DocType.PDF) {
				doSaveLocalDigitallySign(x,y,width,height,pageNo,pagePdf);
			} else if (mDocType == SPView.DocType.OFD) {
				ToastUtils.showToast(mContext, "不支持ofd文档插入数字签名功能。");
			}
		}else if (signType == SignatureUtil.SignType.KGSEAL){
			if (mDocType == SPView.DocType.PDF) {
				doSaveKGSeal(kgSealData,dataSign,hmac,pagePdf,width,height, x, y, pageNo, signatureInfo, listener);
			} else if (mDocType == SPView.DocType.OFD) {
				ToastUtils.showToast(mContext, "暂不支持ofd文档插入电子签章功能。");
			}
		}
	}

	public ArrayList<SearchTextInfo> getSearchTextInfo(String searchText, int pageIndex) {
		ArrayList<SearchTextInfo> list = new ArrayList<>();
		if (mDocType == SPView.DocType.PDF) {
			// pageIndex counts from 1. A value in range searches only that page, and any other
			// value searches every page. The stored results use 0-based page indices.
			if (pageIndex-1 >= 0 && pageIndex-1 < mDoc.getPages().getCount()) {
				if (mDoc.getPages().getPage(pageIndex-1).searchFirst(searchText, false, false)) {
					// Results are read one by one while searchNext returns true. Each one keeps
					// its user-space rect and its centre, e.g. rect (10, 20, 50, 30) has its
					// centre at (30, 25).
					while (mDoc.getPages().getPage(pageIndex-1).searchNext()) {
						SPRect spRect = mDoc.getPages().getPage(pageIndex-1).searchResultRect();
						float[] rect = new float[4];
						rect[0] = spRect.llx;
						rect[1] = spRect.lly;
						rect[2] = spRect.urx;
						rect[3] = spRect.ury;
						float[] location = new float[2];
						location[0] = spRect.llx + spRect.width() / 2;
						location[1] = spRect.lly + spRect.height() / 2;
						SearchTextInfo searchTextInfo = new SearchTextInfo(pageIndex-1, rect, location);
						list.add(searchTextInfo);
					}
				}
			} else {
				for (int i = 0; i < mDoc.getPages().getCount(); i++) {
					if (mDoc.getPages().getPage(i).searchFirst(searchText, false, false)) {
						while (mDoc.getPages().getPage(i).searchNext()) {
							SPRect spRect = mDoc.getPages().getPage(i).searchResultRect();
							float[] rect = new float[4];
							rect[0] = spRect.llx;
							rect[1] = spRect.lly;
							rect[2] = spRect.urx;
							rect[3] = spRect.ury;
							float[] location = new float[2];
							location[0] = spRect.llx + spRect.width() / 2;
							location[1] = spRect.lly + spRect.height() / 2;
							SearchTextInfo searchTextInfo = new SearchTextInfo(i, rect, location);
							list.add(searchTextInfo);
						}
					}
				}
			}
		}else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档搜索文本功能。");
		}
		return list;
	}

	public RectF getAnnotRectInScreen(SPRect spRect, int pageIndex) {
		// The user-space corners (llx, ury) and (urx, lly) become the top-left and bottom-right in
		// view coordinates. Subtracting the scroll gives the position on screen.
		float[] rect1 = new float[2];
		rect1[0] = spRect.llx;
		rect1[1] = spRect.ury;

		float[] rect2 = new float[2];
		rect2[0] = spRect.urx;
		rect2[1] = spRect.lly;

		mView.coordinateUserToView(pageIndex, rect1);
		mView.coordinateUserToView(pageIndex, rect2);
		RectF rectF = new RectF(rect1[0] - mView.getScrollX(), rect1[1] - mView.getScrollY(), rect2[0] - mView.getScrollX(), rect2[1] - mView.getScrollY());
		return rectF;
	}

	public void doSavePerforationDivSeal(final Bitmap signature, final float top, final String kgSealData,final String dataSign, final String hmac, final String pagePdf, final SignatureInfo signatureInfo, final OnInsertKGSealCompleteListener listener) {
		// Splits the seal into two pieces and seals every page: the first page gets the left
		// piece, the last page the right piece, and each middle page gets both. At least two pages
		// are needed, and the task runs only for PDF.
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(mContext, "", "正在插入电子签章...");
			}

			@Override
			protected Integer doInBackground(Void... voids) {
				int pageCount = getPageCount();
				if (pageCount < 2) {
					Log.e("IAppPDFView", "页数不够，无法盖骑缝章，请在两页以上的文档重试");
					return 3008;
				}
				// 图片分割
				List<ImagePiece> pieces = ImageSplitter.split(signature, 2, 1, FILEDIR_PATH + "/tempsignatures/" + mUserName + "_");

				Bitmap bitmap0 = pieces.get(0).getBitmap();
				Bitmap bitmap1 = pieces.get(1).getBitmap();
				String filePath0 = pieces.get(0).getFilePath();
				String filePath1 = pieces.get(1).getFilePath();
				boolean pass = new File(filePath0).exists() && new File(filePath1).exists();
				// 左半张盖在页面右侧，右半张盖在页面左侧
				if (pass) {
					String sealName = new File(filePath0).getName();
					long currentTimeMillis = System.currentTimeMillis();
					String baseInfo = getKGBaseInfo(signatureInfo, hmac, currentTimeMillis);
					String timeDay = DateFormat.format("yyyyMMddHHmmss", currentTimeMillis).toString();
					for (int i = 0; i < 6; i++) {
						timeDay = timeDay.concat(new Random().nextInt(36) + 48 + "");
					}
					timeDay = timeDay.concat("D");

					mView.getZoom();
					for (int i = 0; i < pageCount; i++) {
						float pageWidth = mDoc.getPageBounds(i, SPBoxEnum.MEDIA).width();
						float width1 = bitmap0.getWidth();
						float height1 = bitmap0.getHeight();
						float width2 = bitmap1.getWidth();
						float height2 = bitmap1.getHeight();
						float width1Real = width1;
						float width2Real = width2;
						float height1Real = height1;
						float height2Real = height2;
						// The left piece is placed against the right edge. Example: a 595-wide
						// page and a 60-wide piece give x 535. The bitmap pixel sizes are used
						// directly as page units.
						float leftHalfX = pageWidth - width1Real;
						String kgseal="-----BEGIN CERTIFICATE-----\n" + kgSealData+ "\n-----END CERTIFICATE-----\n";

						byte[] cert = null;byte[] sign = null;
						try {
							cert = kgseal.getBytes("UTF-16LE");
							sign= dataSign.getBytes("UTF-16LE");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						if (i == 0) {
							insertSubAnnotation(leftHalfX,top,width1Real, height1Real, i,baseInfo, timeDay, cert,sign,sealName, filePath0);
						} else if (i == pageCount - 1) {
							insertSubAnnotation(0,top, width2Real, height2Real, i,baseInfo, timeDay, cert,sign,sealName, filePath1);
						} else {
							insertSubAnnotation(leftHalfX,top, width1Real, height1Real, i,baseInfo, timeDay, cert,sign,sealName, filePath0);
							insertSubAnnotation( 0,top,width2Real, height2Real, i, baseInfo, timeDay, cert,sign,sealName, filePath1);
						}
					}
					// The piece bitmaps are recycled only after every page has been sealed from
					// their files.
					bitmap0.recycle();
					bitmap1.recycle();
				} else {
					Log.e("IAppPDFView","骑缝章图片路径不存在！");
					return 3007;
				}
				return 0;
			}

			@Override
			protected void onPostExecute(Integer retCode) {
				super.onPostExecute(retCode);
				progressDialog.dismiss();
				boolean success = false;
				if (retCode == 0) {
					success = true;
					// A multi-page seal touches all pages, so every page is refreshed.
					refreshDocument();
				}
				if (listener != null) {
					listener.onResult(success, retCode);
				}
			}
		};
		if (mDocType == SPView.DocType.PDF) {
			task.execute();
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档插入电子签章功能。");
		}
	}

	private void insertSubAnnotation(float x, float y,float width, float height,int pageNo,String baseinfo,String timeDay,final byte[] cert,final byte[] sign,String sealName,String bmpPath) {
		// Adds one seal piece at (x, y, x + width, y + height) on a page, with the shared series
		// string, and refreshes the engine page only.
		float[] rect = new float[4];
		rect[0] = x;
		rect[1] = y;
		rect[2] = rect[0] + width;
		rect[3] = rect[1] + height;
		SPPage page = mDoc.getPages().getPage(pageNo);
		SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_UNKNOWN);
		annot.insertKGSeal(baseinfo,cert,sign,timeDay);
		annot.setRotation(page.getRotation());
		annot.setRect(rect);
		annot.setUniqueName(sealName);
		annot.setTitle(mUserName);
		annot.setBlendMode("Multiply");
		annot.setImageAppearance(SPAnnotation.Appearance_Type.STANDARD, SPAnnotation.Image_Type.JPEG, bmpPath);
		mDoc.refreshPage(pageNo,false);
	}

	private String getKGBaseInfo(SignatureInfo signatureInfo, String hmac, long currentTimeMillis) {
		// Collects the seal properties into a key/value map. A null signatureInfo stores null
		// values, which map2String writes as the text "null". The protection and effect flags are
		// fixed.
		Map<String ,String > map = new HashMap<>();
		if (signatureInfo != null) {
			map.put("actWidth", String.valueOf(signatureInfo.getWidth()));
			map.put("actHeight", String.valueOf(signatureInfo.getHeight()));
			map.put("CompName", signatureInfo.getCompName());
			map.put("KeySerial", signatureInfo.getKeySN());
			map.put("SealSerial", signatureInfo.getSignSN());
			map.put("KeyName", signatureInfo.getFileName());
		} else {
			map.put("actWidth", null);
			map.put("actHeight", null);
			map.put("CompName", null);
			map.put("KeySerial", null);
			map.put("SealSerial", null);
			map.put("KeyName", null);
		}
		map.put("bProtectDoc", "1");
		map.put("bEffect", "1");
		map.put("bCertSign", "0");
		map.put("AppName", "iAppPDF(V4.0)");
		map.put("UserName", mUserName);
		String timeDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", currentTimeMillis).toString();
		map.put("CreateTime", timeDay);
		map.put("strMd5", hmac);
		map.put("doffSign", "0");
		map.put("DateCheck", "0");
		map.put("noConnection", "0");
		return map2String(map);
	}

	private String map2String(Map<String ,String > map) {
		// Writes "key=value" lines ending in CRLF, encodes the text as UTF-16LE and then as Base64
		// with a custom table. Example: one entry a=1 gives "a=1\r\n" before encoding. HashMap
		// order is not defined, so the line order can vary. It returns null on an IOException.
		KGBase64 base64 = new KGBase64();
		SignatureUtil.getInstance();
		base64.setBase64Table("=ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
		try {
			StringBuilder stringBuilder = new StringBuilder();
			Iterator<String> iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				stringBuilder.append(key + "=" + map.get(key));
				stringBuilder.append("\r\n");
			}

			String s = stringBuilder.toString();
			String encode = base64.encode(s.getBytes("UTF-16LE"));
			Log.d("IAppPDFView","baseInfo1: "+encode);
			return encode;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从txt文档中读全部内容
	 *
	 * @param url
	 *            文件路径
	 * @return 文件内容
	 */
	private String readFromTxt(String url) {
		// Reads the whole file in 4 KiB blocks and decodes it with the platform default charset.
		// It returns "" on any error.
		String context = "";
		Log.d("Kevin", url);
		try {
			FileInputStream inputStream = new FileInputStream(url);
			byte[] buffer = new byte[4096];
			int len = 0;
			Log.d("Kevin", "bytes");
			ByteArrayOutputStream outStrm = new ByteArrayOutputStream();
			while ((len = inputStream.read(buffer)) != -1) {
				outStrm.write(buffer, 0, len);
			}
			Log.d("Kevin", "inputStream");
			inputStream.close();
			outStrm.close();
			context = new String(outStrm.toByteArray());
			Log.d("Kevin", context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return context;
	}

	private void writeStringToTxt(String context, String url) {
		// Writes the text as UTF-8, replacing the file; errors are only printed.
		try {
			FileOutputStream fos = new FileOutputStream(url);
			byte[] buf = context.getBytes("UTF-8");
			fos.write(buf);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private String bytesToHexString(byte[] array) {
		// Each byte is masked to 0–255 and written as two lowercase hex digits with zero padding.
		// Example: {0x0A, (byte) 0xFF} gives "0aff". It returns null for a null or empty array.
		StringBuilder sb = new StringBuilder("");
		if(array != null && array.length > 0) {
			String stmp = "";
			for (int i = 0; i < array.length; ++i) {
				stmp = Integer.toHexString(array[i] & 0xFF);
				if (stmp.length() < 2) {
					sb.append(0);
				}
				sb.append(stmp);
			}
			return sb.toString();
		}
		return null;
	}

	
	private byte[] getBytesFromFile(File file) {
		// Reads the whole file into memory. It returns null for a null file or any I/O failure,
		// including a missing file.
		if(file == null) {
			return null;
		}
		try {
			int len;
			FileInputStream inputStream = new FileInputStream(file);
			ByteArrayOutputStream outStrm = new ByteArrayOutputStream(4096);
			byte[] buffer = new byte[4096];
			while ((len = inputStream.read(buffer)) != -1) {
				outStrm.write(buffer, 0, len);
			}
			inputStream.close();
			outStrm.close();
			return outStrm.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 矢量笔迹平移
	 */
	private String vectorStrTranform(String vecS, PointF point) {
		// Copies the vector text character by character. After 'q' the numbers up to the 'R' run
		// are rewritten to two decimals and then repeated before "rg". After 'w' or 'm' the
		// space-ended numbers up to the next 'm' or 'l' get point.x and point.y added in turn.
		// Example: "10 20 " with point (5, 7) becomes "15.0 27.0 ".
		String resultS = "";
		StringBuilder sText = new StringBuilder(""); // 保存转换后的字符串
		StringBuilder sColor = new StringBuilder(""); // 颜色数值序列
		if(vecS != null) {
			// x、y 坐标交替，整个字符串共用
			boolean isAdvance = true;
			int temp = 0;

			for (int i = 0; i < vecS.length(); i++) {

				// A 'Q' that is not third from the end removes the last five characters written
				// and skips the two that follow it.
				if (vecS.charAt(i) == 'Q') { 
					// 遇到 "Q" 时删除前面已写入的 5 个字符并跳过其后 2 个字符
					if (i != vecS.length() - 3) {
						int length = sText.length();
						sText.delete(length - 5, length);
						i = i+2;
					}
					else {
						sText.append(vecS.charAt(i));
					}
				}
				else {
					sText.append(vecS.charAt(i));
				}

				if (vecS.charAt(i) == 'q') {
					sText.append(vecS.charAt(i + 1));
					sText.append(vecS.charAt(i + 2));
					int j = i + 3;
					temp = j;

					while (j < vecS.length()) {
						if (vecS.charAt(j) == ' ') {
							j = j + 1;
							double d_x = Double.valueOf(vecS.substring(temp, j - 1));
							String s_x = SPTimedPoint.fastFormat(d_x, 2);
							sText.append(s_x); // 字符串中写入数值
							sText.append(vecS.charAt(j - 1)); // 写入空格
							// 拼接颜色数值列表（数值 + 1空格）
							sColor.append(s_x + " ");
							temp = j;
						}

						// At 'R' the marker and the next three characters are copied, then the
						// collected numbers and "rg \n", and the number list is emptied for the
						// next group.
						if (vecS.charAt(j) == 'R') {
							sText.append(vecS.charAt(j));
							sText.append(vecS.charAt(j + 1));
							sText.append(vecS.charAt(j + 2));
							i = j + 3;
							sText.append(vecS.charAt(i));
							sText.append(sColor);
							sText.append("rg \n");
							sColor = new StringBuilder("");
							j = vecS.length() + 1;
						}
						j = j + 1;
					}
				}

				if (vecS.charAt(i) == 'w' || vecS.charAt(i) == 'm') {
					sText.append(vecS.charAt(i + 1));
					sText.append(vecS.charAt(i + 2));
					int j = i + 3;
					temp = j;
					while (j < vecS.length()) {
						if (vecS.charAt(j) == ' ') {
							String sNum = vecS.substring(temp, j);
							String sData = "";
							if (isAdvance) {
								isAdvance = false;
								sData = String.valueOf((Float.valueOf(sNum) + point.x));
							} else {
								isAdvance = true;
								sData = String.valueOf((Float.valueOf(sNum) + point.y));
							}

							sText.append(sData); // 字符串中写入坐标数值
							sText.append(vecS.charAt(j)); // 写入空格
							System.out.println(sNum);

							temp = j + 1;
							// A number followed by 'm' or 'l' ends the run; the outer loop goes on
							// from that space so it sees the operator.
							if ((vecS.charAt(temp) == 'm') || (vecS.charAt(temp) == 'l')) {
								// 外层循环从空格之后继续
								i = j;
								j = vecS.length() + 1;
							} else {
								j = temp + 1;
							}
						}

						else {
							j = j + 1;
						}
					}
				}
			}
		}
		
		resultS = sText.toString();
		return resultS;
	}

	
	/**
	 * 保存手写批注图片
	 * @param isRefresh 保存后是否刷新所在页
	 */
	private void doSaveImageHandwriteInfo(final boolean isRefresh, final boolean isBackground, final PDFHandWriteView writeview, final Rect mRect, final int pageIndex ) {
		// Saves toolbar handwriting as an image. mRect, when given, sets both the image size and
		// the target box, and pageIndex -1 looks the page up. The task is shared by both document
		// types.
		new AsyncTask<Void, Void, Void>() {

			private ProgressDialog mDialog;
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = ProgressDialog.show(mContext, "", "正在保存...");
			};
			protected Void doInBackground(Void... params) {
				RectF adjustiveCoordinatesRect = writeview.getAdjustiveCoordinatesRect(1.0f);
				//导出笔迹手写区域的bitmap
				Bitmap bitmap = writeview.exportToBitmapArea(adjustiveCoordinatesRect);
				int imageWidth = bitmap.getWidth();
				int imageHeight = bitmap.getHeight();
				Bitmap date = null;
				if(mRect != null) {
					int rectWidth = mRect.width();
					int rectHeight = mRect.height();
					Matrix matrix = new Matrix();
					// Scales the ink image to mRect's size, changing the aspect if needed.
					// Example: 300×150 into 100×100 uses 1/3 and 2/3. The unscaled image is
					// recycled.
					matrix.postScale((float)rectWidth/imageWidth, (float)rectHeight/imageHeight);
					date = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true);
					bitmap.recycle();
				}
				long time = System.currentTimeMillis();
				String filePathName = FILEDIR_PATH + "/tempsignatures/";
				String fileName = "";	//图片名称
				SPAnnotation.Image_Type imgType = SPAnnotation.Image_Type.JPEG;
				Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
				if(mDocType == SPView.DocType.PDF) {
					imgType = SPAnnotation.Image_Type.JPEG;
					compressFormat = Bitmap.CompressFormat.JPEG;
					fileName = DateFormat.format("yyyyMMddkkmmss", time).toString();	//图片名称
				}else if(mDocType == SPView.DocType.OFD) {
					imgType = SPAnnotation.Image_Type.PNG;
					compressFormat = Bitmap.CompressFormat.PNG;
					fileName = DateFormat.format("yyyyMMddkkmmss", time).toString() + ".png";
				}

				if(date != null) {
					saveBitmap2File(filePathName+fileName, date, compressFormat, true);
				}else {
					saveBitmap2File(filePathName+fileName, bitmap, compressFormat, true);
				}
				//判断pageIndex是否由外部传入的，如果不是由外部传入，则计算当前页码
				int realPageIndex = pageIndex;
				// The page under the top-left corner is tried first, then the one under the
				// bottom-right corner when that lookup gives -1.
				if(pageIndex == -1) {
					realPageIndex = mView.pageIndexFromPoint(adjustiveCoordinatesRect.left, adjustiveCoordinatesRect.top);
					if(realPageIndex == -1) {
						realPageIndex = mView.pageIndexFromPoint(adjustiveCoordinatesRect.right, adjustiveCoordinatesRect.bottom);
					}
				}
				handwritingPage = realPageIndex;
				if(mDocType == SPView.DocType.PDF) {
					PointF minPoint ;
					PointF maxPoint ;
					if(mRect != null) {
						// For PDF the bottom-left and top-right corners go to user space and are
						// then normalised.
						minPoint = new PointF(mRect.left, mRect.bottom);	//手写区域左下角的点
						maxPoint = new PointF(mRect.right, mRect.top);	//手写区域右上角的点
					}else {
						minPoint = new PointF(adjustiveCoordinatesRect.left, adjustiveCoordinatesRect.bottom);	//手写区域左下角的点
						maxPoint = new PointF(adjustiveCoordinatesRect.right, adjustiveCoordinatesRect.top);	//手写区域右上角的点
					}
					//根据当前阅读页码，将手写区域左下角，右上角的坐标点转为当前PDF页码的坐标值
					mView.coordinateViewToUser(realPageIndex, minPoint);
					mView.coordinateViewToUser(realPageIndex, maxPoint);
					if(minPoint.x>maxPoint.x) {
						float temp = minPoint.x;
						minPoint.x = maxPoint.x;
						maxPoint.x = temp;
					}
					if(minPoint.y>maxPoint.y) {
						float temp = minPoint.y;
						minPoint.y = maxPoint.y;
						maxPoint.y = temp;
					}
					float[] arr = new float[4];
					arr[0] = minPoint.x;
					arr[1] = minPoint.y;
					arr[2] = maxPoint.x;
					arr[3] = maxPoint.y;
					insertImgAnnot(filePathName+fileName, imgType, arr, realPageIndex, mUserName, DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString(), false, null,null);
				}else if(mDocType == SPView.DocType.OFD) {
					// OFD uses page coordinates with the top-left and bottom-right corners, and
					// also passes mUniqueName.
					PointF minPoint = new PointF(adjustiveCoordinatesRect.left, adjustiveCoordinatesRect.top);	//手写区域左上角的点
					PointF maxPoint = new PointF(adjustiveCoordinatesRect.right, adjustiveCoordinatesRect.bottom);	//手写区域右下角的点
					mView.coordinateViewToPage(realPageIndex, minPoint);
					mView.coordinateViewToPage(realPageIndex, maxPoint);
					RectF viewpageBounds = mView.getPageViewBounds(realPageIndex);
					System.out.println("====pageview rect:("+viewpageBounds.left+", "+viewpageBounds.top+", "+viewpageBounds.right+", "+viewpageBounds.bottom);

					float[] arr = new float[4];
					arr[0] = minPoint.x;
					arr[1] = minPoint.y;
					arr[2] = maxPoint.x;
					arr[3] = maxPoint.y;
					insertImgAnnot(filePathName+fileName, imgType, arr, realPageIndex, mUserName, DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString(), false, null,mUniqueName);
				}
				return null;
			}
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if(isRefresh) {
					mView.refresh(handwritingPage);
				}
				if(mHandwritingToolbar != null) {
					writeview.doClearHandwriteInfo();
					mLayout.removeView(mHandwritingToolbar);
					mHandwritingToolbar = null;
				}
				handwritingPage = -1;
				if(mOnHandwritingSavedListener != null) {
					mOnHandwritingSavedListener.onHandwritingSaved(null);
				}
			}
		}.execute();
	}

	
	/**
	 * 打开手写验证
	 */
	public void openHandwriting() {
		// Switches the view into handwriting input.
		mView.setHandwritingStatus(true);
	}

	
	/**
	 * 保存手写验证信息
	 */
	public void doSaveHandwriting() {
		// Input is switched off first. With a vector flag on, the view saves the strokes itself
		// (PDF only) and returns the pages it changed. Otherwise it writes one image per page and
		// each one is inserted as a stamp.
		mView.setHandwritingStatus(false);
		if(isSupportEbenT7Mode || isVectorSign) {//按矢量笔迹保存
			final AsyncTask<Activity, Void, ArrayList<Integer>> task = new AsyncTask<Activity, Void, ArrayList<Integer>>() {
				ProgressDialog progressDialog;
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = ProgressDialog.show(mContext, "", "正在保存...");
				};
				protected ArrayList<Integer> doInBackground(Activity... params) {
					// The pages returned here are refreshed in onPostExecute. The ink is then
					// cleared without the full clear used by doClearHandwriting.
					ArrayList<Integer> pageList = mView.saveHandwriting(getUserName());
					mView.clearHandwriting(false);
					return pageList;
				}
				protected void onPostExecute(ArrayList<Integer> result) {
					super.onPostExecute(result);
					progressDialog.dismiss();
					if(result != null) {
						for(int i = 0; i< result.size(); i++) {
							mView.refresh(result.get(i));
						}
					}
					if(mOnHandwritingSavedListener != null) {
						mOnHandwritingSavedListener.onHandwritingSaved(null);
					}
				}
			};
				if(mDocType == SPView.DocType.PDF)
					task.execute();
				else if(mDocType == SPView.DocType.OFD) {
					ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
				}
		}else {
			new AsyncTask<Activity, Void, SparseArray<SPHandwritingImageInfo>>() {
				ProgressDialog progressDialog;
				JSONArray jsonArray = new JSONArray();

				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = ProgressDialog.show(mContext, "", "正在保存...");
				};

				protected SparseArray<SPHandwritingImageInfo> doInBackground(Activity... params) {
					String fileName = FILEDIR_PATH + "/tempsignatures/";
					// Gives one image per page with its view rectangle and name; the files go to
					// the temp signature folder.
					SparseArray<SPHandwritingImageInfo> infos = mView.getBitmapFilePath(fileName);
					System.out.println("====infos size:"+infos.size());
					for(int i = 0; i< infos.size(); i++) {
						int pageIndex = infos.keyAt(i);
						String signFilePath = infos.valueAt(i).getImagePath();
						RectF rect = infos.valueAt(i).getImageRect();
						String uniqueName = infos.valueAt(i).getImageName();

						float minx = rect.left;
						float miny = rect.bottom;
						float maxx = rect.right;
						float maxy = rect.top;
						PointF minPoint = new PointF(minx, miny);
						PointF maxPoint = new PointF(maxx, maxy);
						// Bottom-left and top-right are converted with coorViewToUser, the view's
						// other conversion, then normalised.
						mView.coorViewToUser(pageIndex, minPoint);
						mView.coorViewToUser(pageIndex, maxPoint);
						if(minPoint.x > maxPoint.x) {
							float temp = minPoint.x;
							minPoint.x = maxPoint.x;
							maxPoint.x = temp;
						}
						if(minPoint.y>maxPoint.y) {
							float temp = minPoint.y;
							minPoint.y = maxPoint.y;
							maxPoint.y = temp;
						}
						float[] arr = new float[4];
						arr[0] = minPoint.x;
						arr[1] = minPoint.y;
						arr[2] = maxPoint.x;
						arr[3] = maxPoint.y;
						String dateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
						insertImgAnnot(signFilePath, SPAnnotation.Image_Type.JPEG, arr, pageIndex, getUserName(), dateStr, false, null,null);

						try {
							JSONObject obj = new JSONObject();
							obj.put("authorId", "");
							obj.put("authorName", getUserName());
							obj.put("unType", uniqueName);
							obj.put("styleName", "Stamp");
							// Each record lists the page counting from 1, the user-space box and
							// the image bytes as hex, built with the helpers below.
							obj.put("pageNo", pageIndex+1);
							obj.put("X", minPoint.x);
							obj.put("Y", minPoint.y);
							obj.put("width", maxPoint.x - minPoint.x);
							obj.put("height", maxPoint.y - minPoint.y);
							obj.put("createTime", dateStr);
							obj.put("annotContent", signFilePath);
							obj.put("styleId", String.valueOf(SPAnnotSubtype.SP_ANNOT_STAMP.ordinal()));
							obj.put("annotSignature", bytesToHexString(getBytesFromFile(new File(signFilePath))));
							jsonArray.put(obj);
						}catch (JSONException e) {
							e.printStackTrace();
						}
					}
					mView.clearHandwriting(false);
					return infos;

				}

				protected void onPostExecute(SparseArray<SPHandwritingImageInfo> result) {
					super.onPostExecute(result);
					progressDialog.dismiss();
					for(int i = 0; i< result.size(); i++) {
						int pageIndex = result.keyAt(i);
						mView.refresh(pageIndex);
					}
					if(mOnHandwritingSavedListener != null) {
						mOnHandwritingSavedListener.onHandwritingSaved(null);
					}
				}
			}.execute();
		}
	}

	/**
	 * 是否包含手写注释
	 * @return true:有手写注释 false:没有手写注释
	 */
	public boolean isHaveHandwriting() {
		// Asks the view whether any handwriting ink exists.
		return mView.isHaveHandwriting();
	}

	
	public void doClearHandwriting() {
		// Clears all ink with the full clear and keeps handwriting input on.
		mView.clearHandwriting(true);
	}

	
	/**
	 * 关闭手写验证（会清除落墨）
	 */
	public void doCloseHandwriting() {
		// Clears the ink before input is switched off.
		mView.clearHandwriting(true);
		mView.setHandwritingStatus(false);
	}

	
	/**
	 * 橡皮擦开关
	 */
	public void doEraserHandwriting(boolean isEraser) {
		// Turns the view's eraser on or off.
		mView.setEraserStatus(isEraser);
	}

	public boolean isEraser() {
		return mView.getEraserStatus();
	}

	//set PenColor and PenType
	public void setPenColor(int color) {
		// Forwarded to the view's handwriting settings.
		mView.setPenColor(color);
	}

	public void setPenType(int type) {
		mView.setPenType(type);
	}

	public void setPenWidth(float width) {
		mView.setPenWidth(width);
	}

	/**
	 * 打开平板手写界面
	 */
	public PennableLayout openEBHandwriteView() {
		// The base class's back handling runs first, and any earlier pen layer is removed. The new
		// layer fills the reader, draws black at width 4, and has its transform matched to the
		// current scroll and zoom. A missing native library clears the field and raises a new
		// UnsatisfiedLinkError.
		super.onBackPressed();
		try {
			if(mPennableLayout != null) {
				mLayout.removeView(mPennableLayout);
				mPennableLayout = null;
			}
			mPennableLayout = new PennableLayout(mContext);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mPennableLayout.setBackgroundColor(Color.TRANSPARENT);
			mPennableLayout.setLayoutParams(params);
			mPennableLayout.setStrokeColor(Color.BLACK);
			mPennableLayout.setStrokeWidth(4);
			mPennableLayout.getTransform().move(-mView.getScrollX(), -mView.getScrollY());
			mPennableLayout.getTransform().scale(mView.getZoom(), mView.getZoom());
			mLayout.addView(mPennableLayout);
		} catch (UnsatisfiedLinkError e) {
			mPennableLayout = null;
			throw new UnsatisfiedLinkError();
		}
		return mPennableLayout;
	}

	/**
	 * 为平板手写界面添加删除批注功能
	 */
	public void setEBPenDeleteAnnot() {
		// Needs a pen layer. An eraser-tip event goes to the view's eraser; returning false lets
		// the layer still handle it.
		if(mPennableLayout != null) {
			mPennableLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent e) {
					if(e.getToolType(e.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER) {
						mView.eraserEvent(e);
					}
					return false;
				}
			});
		}
	}

	/**
	 * Background version. Vector mode saves only PDF and shows a toast for OFD, while image mode
	 * saves only when the layer reports changes.
	 */
	public void doSaveEBHandwriteInfo(final boolean removePennbleLayout) {
        if (isSupportEbenT7Mode || isVectorSign) {
			if (mDocType == SPView.DocType.PDF) {
				doSaveVectorEBHandwriteInfoTask(removePennbleLayout,saveRelativeVector);
			} else if (mDocType == SPView.DocType.OFD) {
				ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
			}
		} else {
			if(mPennableLayout!=null && mPennableLayout.isDataModified()){
				doSaveImageEBHandwriteInfo(removePennbleLayout);
			}

		}
	}

	/**
	 * 保存笔迹并关闭画板视图。
	 */
	public void doSaveEBHandwriteSync(final boolean autoRemove){
		// Same choice as doSaveEBHandwriteInfo, but it runs on the calling thread with no progress
		// dialog and no listener call.
		if (isSupportEbenT7Mode || isVectorSign) {
			if (mDocType == SPView.DocType.PDF) {
				doSaveVectorEB(autoRemove,saveRelativeVector);
			} else if (mDocType == SPView.DocType.OFD) {
				ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
			}
		} else {
			if(mPennableLayout!=null && mPennableLayout.isDataModified()){
				doSaveImageEB(autoRemove,saveRelativeVector);
			}

		}
	}

	
	/**
	 * Synchronous version. The pen layout is removed (when autoRemove is set) before the affected
	 * pages are refreshed.
	 */
	private void doSaveImageEB(boolean autoRemove,boolean removePennbleLayout) {
		// Reading the bitmaps empties the pen layer. The returned map gives each page its saved
		// file, and that is used for the refresh.
		SparseArray<Bitmap> bitmap = getPennableLayoutBitmap();
		SparseArray<String> pens = saveImageEBHandwriteSubFun(bitmap);

		if (autoRemove && mPennableLayout!=null){
			mLayout.removeView(mPennableLayout);
			mPennableLayout=null;
		}
		
		for (int i = 0; i < pens.size(); i++) {
			int pageIndex = pens.keyAt(i);
			mView.refresh(pageIndex);
		}
	}

	/**
	 * Saves the pen layer's strokes as vector handwriting annotations, one per page, in the
	 * background. The strokes are taken and cleared on the UI thread first; afterwards the pages
	 * are refreshed and, when removePennbleLayout is set, the pen layer is removed.
	 */
	private void doSaveVectorEBHandwriteInfoTask(final boolean removePennbleLayout, boolean saveRelativeVector) {
		// Without a pen layer it returns at once, with no dialog and no listener call.
		if (mPennableLayout == null) {
			return;
		}
		final java.util.LinkedList<com.almetix.iapppdf.handwritingutil.SPHandwritingInfo> infos =
				getPennableLayoutHandwritingInfos(saveRelativeVector);
		new AsyncTask<Void, Void, Void>() {
			ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = ProgressDialog.show(mContext, "", "正在保存...");
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The strokes were already taken from the layer on the UI thread; here only the
				// engine writes run.
				new com.almetix.iapppdf.handwritingutil.SPHandwritingUtils(mView, infos).saveHandwriting();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				dialog.dismiss();
				if (removePennbleLayout) {
					doCloseEBHandwriteView();
				}
				for (com.almetix.iapppdf.handwritingutil.SPHandwritingInfo info : infos) {
					mView.refresh(info.getPageIndex());
				}
				if (mOnHandwritingSavedListener != null) {
					mOnHandwritingSavedListener.onHandwritingSaved(null);
				}
			}
		}.execute();
	}

	/**
	 * Synchronous version: the pen layer is removed (when autoRemove is set) before the affected
	 * pages are refreshed.
	 */
	private void doSaveVectorEB(boolean autoRemove, boolean saveRelativeVector) {
		// Without a pen layer it returns at once and does nothing.
		if (mPennableLayout == null) {
			return;
		}
		java.util.LinkedList<com.almetix.iapppdf.handwritingutil.SPHandwritingInfo> infos =
				getPennableLayoutHandwritingInfos(saveRelativeVector);
		new com.almetix.iapppdf.handwritingutil.SPHandwritingUtils(mView, infos).saveHandwriting();
		if (autoRemove) {
			doCloseEBHandwriteView();
		}
		for (com.almetix.iapppdf.handwritingutil.SPHandwritingInfo info : infos) {
			mView.refresh(info.getPageIndex());
		}
	}

	/**
	 * One handwriting info per page holding the pen layer's strokes, then the layer is cleared.
	 * The layer keeps its strokes in the page views' zoom-1 coordinates (as the image export
	 * reads them), so each point is made page-local and handed over as absolute coordinates. A
	 * stroke belongs to the first page it touches. The curve fitting needs three points: a
	 * two-point stroke gets its middle point added, a single point is dropped.
	 */
	private java.util.LinkedList<com.almetix.iapppdf.handwritingutil.SPHandwritingInfo> getPennableLayoutHandwritingInfos(boolean saveRelativeVector) {
		java.util.LinkedList<com.almetix.iapppdf.handwritingutil.SPHandwritingInfo> infos =
				new java.util.LinkedList<com.almetix.iapppdf.handwritingutil.SPHandwritingInfo>();
		java.util.HashSet<PennableLayout.Stroke> taken = new java.util.HashSet<PennableLayout.Stroke>();
		// Strokes are tested against each page's zoom-1 view bounds in page order.
		int pageCount = (int) mDoc.getPages().getCount();
		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
			RectF bound = mView.getPageView1fBounds(pageIndex);
			com.almetix.iapppdf.handwritingutil.SPHandwritingInfo info = new com.almetix.iapppdf.handwritingutil.SPHandwritingInfo(
					mView, pageIndex, false, getUserName(), mUniqueName, saveRelativeVector);
			for (PennableLayout.Stroke stroke : mPennableLayout.select(bound, PennableLayout.SelectMode.INTERSECT)) {
				// The shared set skips a stroke already taken for an earlier page.
				if (!taken.add(stroke)) {
					continue;
				}
				List<float[]> points = new ArrayList<float[]>();
				for (float[] p : stroke.getPoints()) {
					float[] last = points.isEmpty() ? null : points.get(points.size() - 1);
					// Consecutive repeats are dropped. Example: (1,1), (1,1), (5,3) becomes (1,1),
					// (5,3), and then the midpoint (3,2) is added.
					if (last == null || last[0] != p[0] || last[1] != p[1]) {
						points.add(p);
					}
				}
				if (points.size() < 2) {
					continue;
				}
				if (points.size() == 2) {
					float[] a = points.get(0);
					float[] b = points.get(1);
					points.add(1, new float[] { (a[0] + b[0]) / 2, (a[1] + b[1]) / 2 });
				}
				info.setPenColor(stroke.getColor());
				info.setPenWidth(stroke.getWidth());
				int last = points.size() - 1;
				for (int i = 0; i <= last; i++) {
					float[] p = points.get(i);
					// segment state: 0 starts the stroke, 1 ends it, 2 is in between
					int state = i == 0 ? 0 : (i == last ? 1 : 2);
					// Subtracting the page's top-left makes the point page-local. Example: y 1300
					// on a page whose top is 1200 becomes 100.
					info.addPoint(new SPTimedPoint(p[0] - bound.left, p[1] - bound.top, 1.0f, 2, 2), state);
				}
			}
			if (info.getStrokes().size() > 0) {
				infos.add(info);
			}
		}
		// The layer is cleared after capture, so a second save finds no strokes.
		mPennableLayout.clear();
		return infos;
	}

	private SparseArray<Bitmap> getPennableLayoutBitmap(){
		// The current view transform is kept in mMatrix. Export then runs with identity
		// transforms, and the view transform is restored at the end.
		Matrix mMatrix = new Matrix();
		mPennableLayout.getTransform().getViewTransform(mMatrix);
		mPennableLayout.setTransform(new Matrix());
		// 设置导出效果Matrix为单位矩阵
		mPennableLayout.getTransform().setExportTransform(
				new Matrix());
		Matrix mExportMatrix = new Matrix();
		// The row-major values of the 3×3 identity matrix.
		mExportMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mPennableLayout.setTransform(mExportMatrix);

		// 1、记录笔迹数据

		int pageCount=0;
		if (mDocType == SPView.DocType.PDF) {
			pageCount = (int)mDoc.getPages().getCount();
		}else{
			if (mDocType == SPView.DocType.OFD) {
				pageCount = (int)mOfdDoc.countPages();
			}
		}
		SparseArray<Bitmap> bitmap = new SparseArray<Bitmap>();
		int x, y, w, h;
		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
			RectF bound = mView.getPageView1fBounds(pageIndex);

			// x, y, w and h hold left, top, right and bottom, so the Rect spans the page bounds.
			// Example: (0, 1210.5, 800, 2410.9) gives (0, 1210, 800, 2410), exported at 800×1200.
			x = (int) bound.left;
			y = (int) bound.top;
			w = (int) bound.right;
			h = (int) bound.bottom;

			Rect rect = new Rect(x, y, w, h);

			// Only pages that some stroke touches get a bitmap, keyed by page index.
			if (mPennableLayout.select(bound,
					PennableLayout.SelectMode.INTERSECT).length != 0) {
				Bitmap bp = mPennableLayout.export(rect, rect.width(),
						rect.height());
				bitmap.put(pageIndex, bp);
			}
		}
		mPennableLayout.clear();
		mPennableLayout.setTransform(mMatrix);

		return bitmap;
	}

	private SparseArray<String> saveImageEBHandwriteSubFun(SparseArray<Bitmap> bp){
		// First it writes each page's bitmap to a file, then inserts each file as a full-page
		// stamp. One timestamp plus the page suffix names every file of this save.
		SparseArray<String> pens = new SparseArray<String>();
		int pageIndex;
		Bitmap bitmap;
		String formate;
		String strSigPath = FILEDIR_PATH + "/tempsignatures/";
		long curTime = System.currentTimeMillis();
		for (int i = 0; i < bp.size(); i++) {
			pageIndex = bp.keyAt(i);
			bitmap = bp.valueAt(i);
			formate = "";
			
			if (mDocType == SPView.DocType.PDF) {
				formate = DateFormat.format("yyyyMMddkkmmss",curTime).toString();
				formate += "_" + pageIndex;
				saveBitmap2File(strSigPath + formate, bitmap, Bitmap.CompressFormat.JPEG, true);
				bitmap.recycle();
				System.gc();
			} else if (mDocType == SPView.DocType.OFD) {
				formate = DateFormat.format("yyyyMMddkkmmss",curTime).toString();
				formate += "_" + pageIndex+".png";
				// OFD images are scaled to 1080 wide and saved as PNG; PDF images are saved as
				// JPEG.
				Bitmap scaledBitmap = scaleBitmap(bitmap, 1080);
				saveBitmap2File(strSigPath + formate, scaledBitmap, Bitmap.CompressFormat.PNG, true);
				scaledBitmap.recycle();
				bitmap.recycle();
				System.out.println("====handwrite bitmap recycle.");
				System.gc();
			}
			pens.put(pageIndex, strSigPath + formate);
		}
		bp.clear();

		// 2、保存生成文档
		float pw = 0, ph = 0;
		for (int i = 0; i < pens.size(); i++) {
			pageIndex = pens.keyAt(i);
			String fileName = pens.valueAt(i);
			// The stamp covers the whole page: the PDF media box in user units, or the page's view
			// bounds for OFD.
			if (mDocType == SPView.DocType.PDF) {
				SPRect pageRect = mDoc.getPageBounds(pageIndex,SPBoxEnum.MEDIA);
				pw = pageRect.width();
				ph = pageRect.height();
			} else if (mDocType == SPView.DocType.OFD) {
				RectF pageRect = mView.getPageViewBounds(pageIndex);
				pw = pageRect.width();
				ph = pageRect.height();
			}
			float bounds[] = new float[] { 0, 0, pw, ph };
			String createData = DateFormat.format("yyyy-MM-dd HH:mm:ss",curTime).toString();
			insertImgAnnot(fileName, SPAnnotation.Image_Type.JPEG, bounds, pageIndex, getUserName(), createData, false, null, mUniqueName);
		}

		return pens;
	}

	
	private void doSaveImageEBHandwriteInfo(final boolean removePennbleLayout){
		// The bitmaps are taken, and the layer cleared, on the calling thread before the task
		// starts; they reach the task as its argument.
		final SparseArray<Bitmap> bitmap = getPennableLayoutBitmap();
        AsyncTask<SparseArray<Bitmap>, Void, SparseArray<String>> sparseArrayAsyncTask = new AsyncTask<SparseArray<Bitmap>, Void, SparseArray<String>>() {
			ProgressDialog progressDialog;
            @Override
            protected void onPreExecute() {
				progressDialog = ProgressDialog.show(mContext, "", "正在保存...");
                super.onPreExecute();
            }

            @Override
            protected SparseArray<String> doInBackground(SparseArray<Bitmap>[] arrays) {
                SparseArray<String> pens = saveImageEBHandwriteSubFun(arrays[0]);
                return pens;
            }

            @Override
            protected void onPostExecute(SparseArray<String> pens) {
                super.onPostExecute(pens);
				progressDialog.dismiss();
				// The layout is removed (when asked) and pages are refreshed only after all
				// annotations are inserted. Listeners are always given null.
				if (removePennbleLayout) {
					doCloseEBHandwriteView();
				}
                for (int i = 0; i < pens.size(); i++) {
                    int pageIndex = pens.keyAt(i);
                    mView.refresh(pageIndex);
                }
				if(mOnHandwritingSavedListener!=null){
					mOnHandwritingSavedListener.onHandwritingSaved(null);
				}
            }
        };
        sparseArrayAsyncTask.execute(bitmap);
     }


	/**
	 * 关闭画板视图
	 */
	public void doCloseEBHandwriteView() {
		// Removes the pen layer from the reader and drops the reference.
		if (mPennableLayout!=null){
			mLayout.removeView(mPennableLayout);
			mPennableLayout=null;
		}
	}

	
	/**
	 * 按宽度缩放bitmap
	 * @param bitmap
	 * @param dstWidth
	 * @return
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int dstWidth) {
		// Scales uniformly so the width equals dstWidth. Example: 2160×3000 to 1080 gives 0.5 and
		// 1080×1500. The input bitmap is recycled.
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		float scale = dstWidth * 1.0f / bmpWidth;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
		bitmap.recycle();
		System.gc();
		return resizeBmp;
	}

	

	/**
	 * bitmap 另存为文件
	 * @param strPath 文件路径
	 * @param bitmap 图片
	 * @param mFormat 保存格式
	 * @return
	 */
	public boolean saveBitmap2File(String strPath, Bitmap bitmap,
			Bitmap.CompressFormat mFormat,Bitmap.Config config, int quality) {
		// Creates the parent folder and the file if needed. JPEG is drawn onto white because JPEG
		// has no alpha. The given config and quality apply, and the input bitmap is not recycled.
		// It returns false on a create or write error.
		File file = new File(strPath);
		File dir = new File(file.getParent());
		if (!dir.exists())
			dir.mkdirs();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		Bitmap backgroundBitmap = null;
		if (mFormat == Bitmap.CompressFormat.JPEG) {
			// 用白色作底色
			backgroundBitmap = bitmap.copy(config, true);// 对手写前的bitmap拷贝
			Canvas canvas = new Canvas(backgroundBitmap);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(bitmap, 0, 0, null);// 在 0，0坐标开始画入手写前的位图
		} else if (mFormat == Bitmap.CompressFormat.PNG) {
			backgroundBitmap = bitmap.copy(config, true);
		}

		try {
			FileOutputStream fos = new FileOutputStream(file);
			if (backgroundBitmap != null) {
				backgroundBitmap.compress(mFormat, quality, fos);
			} else {
				bitmap.compress(mFormat, quality, fos);
			}
			fos.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	
	/**
	 * bitmap 另存为文件
	 * @param strPath 文件路径
	 * @param bitmap 图片
	 * @param mFormat 保存格式
	 * @return
	 */
	public boolean saveBitmap2File(String strPath, Bitmap bitmap,Bitmap.CompressFormat mFormat,boolean isRecycle) {
		// Same rules with ARGB_8888 and quality 75. After a successful write both the copy and the
		// input bitmap are recycled, so callers must not use the input afterwards.
		File file = new File(strPath);
		File dir = new File(file.getParent());
		if (!dir.exists())
			dir.mkdirs();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		Bitmap backgroundBitmap = null;
		if (mFormat == Bitmap.CompressFormat.JPEG) {
			// 用白色作底色
			backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);// 对手写前的bitmap拷贝
			Canvas canvas = new Canvas(backgroundBitmap);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(bitmap, 0, 0, null);// 在 0，0坐标开始画入手写前的位图
		}

		try {
			FileOutputStream fos = new FileOutputStream(file);
			if (backgroundBitmap != null) {
				backgroundBitmap.compress(mFormat, 75, fos);
			} else {
				bitmap.compress(mFormat, 75, fos);
			}
			fos.close();
			
			if(backgroundBitmap!=null){
				backgroundBitmap.recycle();				
			}
			bitmap.recycle();
			
			System.gc();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	
	/**
	 * 关闭笔迹面板
	 * @param view
	 * @param saveTask
	 */
	public void doCloseHandwriteInfo(View view,PDFHandWriteView saveTask){		
		// Clears the ink and removes the toolbar only when a toolbar is showing; handwritingPage
		// is reset in all cases.
		if (mHandwritingToolbar!=null){
			saveTask.doClearHandwriteInfo();
			mLayout.removeView(mHandwritingToolbar);
			mHandwritingToolbar=null;
			
		}

		handwritingPage=-1;
	}

	public void doDeleteSoundAnnot(Annotation info, String strPath) {
		// For PDF, deletes the audio file first, then deletes whatever annotation lies at the
		// stored point on the stored page. Both values are parsed from text, so a non-numeric
		// value throws.
		if(mDocType==SPView.DocType.PDF){
			File file = new File(strPath);
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			
			int pageNo=Integer.parseInt(info.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(info.getX()),Float.parseFloat(info.getY()));
		    SPAnnotation annotSound  = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
		    if(annotSound!=null){
		    	annotSound.delete();
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
		    }
		}
	}

	
	
	public void doDeleteTextAnnotation(Annotation annotation) {

		// Deletes whatever annotation lies at the stored point and refreshes that page in both
		// engine and view.
		if(mDocType==SPView.DocType.PDF){
			int pageNo=Integer.parseInt(annotation.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(annotation.getX()),Float.parseFloat(annotation.getY()));
			SPAnnotation annotText = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
			if(annotText!=null){
				annotText.delete();
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
			}
		}
	}

	
	
	public void doDeleteFreeTextAnnotation(Annotation annotation) {

		// Same point lookup as doDeleteTextAnnotation.
		if(mDocType==SPView.DocType.PDF){
			int pageNo=Integer.parseInt(annotation.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(annotation.getX()),Float.parseFloat(annotation.getY()));
			SPAnnotation annotText = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
			if(annotText!=null){
				annotText.delete();
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
			}
		}
	}

	
	public void doUpdateTextAnnotation(Annotation annotation) {

		// Updates the content and date of whatever annotation lies at the stored point, then
		// rebuilds its appearance.
		if(mDocType==SPView.DocType.PDF){
			int pageNo=Integer.parseInt(annotation.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(annotation.getX()),Float.parseFloat(annotation.getY()));
			SPAnnotation annotText = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
			if(annotText!=null){
				annotText.setContents(annotation.getAnnoContent());
				annotText.setCreationDate(annotation.getCurDateTime());
				annotText.updateAppearance();
				
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
			}
		}
	}

	
	
	public void doUpdateFreeTextAnnotation(Annotation annotation) {

		// Also sets the font colour, as 0–1 channels, and the font size before rebuilding the
		// appearance.
		if(mDocType==SPView.DocType.PDF){
			int pageNo=Integer.parseInt(annotation.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(annotation.getX()),Float.parseFloat(annotation.getY()));
			SPAnnotation annotText = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
			if(annotText!=null){
				annotText.setContents(annotation.getAnnoContent());
				annotText.setCreationDate(annotation.getCurDateTime());
				int color = annotation.getAnnotFontColor();
				annotText.setFontColor(Color.red(color)/255.0f, Color.green(color)/255.0f, Color.blue(color)/255.0f);
				annotText.setFontSize(annotation.getAnnotFontSize());
				annotText.updateAppearance();
				
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
			}
		}
	}

	public ArrayList<Annotation> getAnnotationNewList(String authorName,int annotationType) {	
		// Codes 1, 2, 4 and 5 map to stamp, text, sound and free text; 3, unknown codes and OFD
		// keep -1. An empty or null author lists all annotations of the type, otherwise only that
		// author's.
		int subtype=-1;
		ArrayList<Annotation> annoList=null;
		if(mDocType==SPView.DocType.PDF){
			switch (annotationType) {
			case 1:
				subtype=SPAnnotSubtype.SP_ANNOT_STAMP.ordinal(); //印章
				break;
			case 2:
				subtype=SPAnnotSubtype.SP_ANNOT_TEXT.ordinal(); //注释批注
				break;
			case 3:
				subtype=-1; //签名
				break;
			case 4:
				subtype=SPAnnotSubtype.SP_ANNOT_SOUND.ordinal(); //声音
				break;
			case 5:
				subtype=SPAnnotSubtype.SP_ANNOT_FREE_TEXT.ordinal(); //文本批注
				break;
			default:
				break;
			}
		}
		
		if(null == authorName || "".equals(authorName))
			annoList = getAllAnnotaionByType(subtype);
		else
			annoList = getUserAnnotaionByType(authorName, subtype);
		
		return annoList;
	}

	
	public ArrayList<Annotation> getAnnotationList(int annotationType) {	
		// Same mapping as getAnnotationNewList, without the author filter.
		int subtype=-1;
		ArrayList<Annotation> annoList=null;
		if(mDocType==SPView.DocType.PDF){
			switch (annotationType) {
			case 1:
				subtype=SPAnnotSubtype.SP_ANNOT_STAMP.ordinal(); //印章
				break;
			case 2:
				subtype=SPAnnotSubtype.SP_ANNOT_TEXT.ordinal(); //注释批注
				break;
			case 3:
				subtype=-1; //签名
				break;
			case 4:
				subtype=SPAnnotSubtype.SP_ANNOT_SOUND.ordinal(); //声音
				break;
			case 5:
				subtype=SPAnnotSubtype.SP_ANNOT_FREE_TEXT.ordinal(); //文本批注
				break;
			default:
				break;
			}
		}
		
		annoList = getAllAnnotaionByType(subtype);
		return annoList;
	}

	


	/**
	 *  得到自定义类型的所有的的批注列表。
	 * @param annotationType 自定义批注类型
	 * @return 批注列表
	 */
	public ArrayList<Annotation> getAnnotationList(byte annotationType) {	
		// A byte argument selects the bit-mask overload. Example: 5 (binary 101) lists stamps and
		// sounds. It returns null for OFD.
		byte subtype;
		if (mDocType == SPView.DocType.PDF) {
			subtype = annotationType;
			return getAllAnnotaionByType(subtype);
		}
		return null;
	}

	
	/**
	 *  得到自定义类型的所有的的批注列表。
	 * @param annotationTypes 自定义批注类型
	 * @return 批注列表
	 */
	public ArrayList<Annotation> getAnnotationList(int[] annotationTypes) {	
		// The array is zero-filled, so code 3 and unknown codes match type 0. It returns null for
		// OFD or a null array.
		int[] subtypes;
		if (mDocType == SPView.DocType.PDF) {
			if (annotationTypes==null) return null;
			int len = annotationTypes.length;
			subtypes = new int[len];
			for (int i = 0; i < annotationTypes.length; i++) {
				if(annotationTypes[i]==1){
					subtypes[i]=SPAnnotSubtype.SP_ANNOT_STAMP.ordinal(); //印章
				}
				else if(annotationTypes[i]==2){
					subtypes[i]=SPAnnotSubtype.SP_ANNOT_TEXT.ordinal(); //注释批注
				}
				else if (annotationTypes[i]==3) {
					// 类型3不做映射，保持为0
				}
				else if(annotationTypes[i]==4){
					subtypes[i]=SPAnnotSubtype.SP_ANNOT_SOUND.ordinal(); //声音
				}
				else if(annotationTypes[i]==5){
					subtypes[i]=SPAnnotSubtype.SP_ANNOT_FREE_TEXT.ordinal(); //文本批注
				}
			}
			
			return getAllAnnotaionByType(subtypes);
		}
		return null;
	}

	
	/**
	 *  内部函数。得到自定义类型的所有的的批注列表。
	 * @param subtype 自定义批注类型
	 * @return 批注列表
	 */
	private ArrayList<Annotation> getAllAnnotaionByType(int subtype) {
		// PDF walks each page's annotation chain and keeps those of the exact type. OFD ignores
		// the type and lists every annotation with its date, author and page.
		ArrayList<Annotation> annoList = new ArrayList<Annotation>();
		
		if (mDocType == SPView.DocType.PDF) {
			int pageCount = (int) mDoc.getPages().getCount();
			SPAnnotation spAnnotation;
			for (int i = 0; i < pageCount; i++)  {
				spAnnotation = mDoc.getPages().getPage(i).loadAnnotation();
				while (spAnnotation != null) {
					if (spAnnotation.getType() == subtype) {// 判断当前批注类型
						annoList.add(spAnnot2Annotaion(spAnnotation));
					}
					spAnnotation = spAnnotation.getNext();
				}
			}
		} else if (mDocType == SPView.DocType.OFD) {
			long[] annorlist = mOfdDoc.getAnnotationList();
			KgOfdAnnotation annot;
			if (annorlist != null) {
				for (int i = 0; i < annorlist.length; i++) {
					annot = new KgOfdAnnotation(annorlist[i]);
					Annotation jAnn = new Annotation();
					jAnn.setCreateTime(annot.getCreationDate(mOfdDoc.getDocumentHandle()));
					jAnn.setAuthorName(annot.getTitle(mOfdDoc.getDocumentHandle()));
					jAnn.setPageNo(String.valueOf(annot.getPageIndex(mOfdDoc.getDocumentHandle())));
					annoList.add(jAnn);
				}
			}
		}

		return annoList;
	}

	/**
	 * Collects the annotations whose type is selected by the bit mask
	 * (1 stamp, 2 text, 4 sound, 8 free text).
	 */
	private ArrayList<Annotation> getAllAnnotaionByType(byte filterAnnotType){
		ArrayList<Annotation> list = new ArrayList<Annotation>() ;
		// get total page count by call method getPages of SPDocument.
		int pageCount = (int) mDoc.getPages().getCount();
		// get all annotations.
		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				// find all stamp annotation
				if((filterAnnotType & 1) == 1){
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_STAMP
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				if((filterAnnotType & 2) == 2) {
					// find all text annotation
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_TEXT
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				if((filterAnnotType & 4) == 4) {
					// find all sound annotation
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_SOUND
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				if((filterAnnotType & 8) == 8) {
					// find all freetext annotation
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_FREE_TEXT
							.ordinal()) {
						list.add(spAnnot2Annotaion(annot));
					}
				}

				annot = annot.getNext();
			}
		}
		return list;
	}

	/**
	 * Duplicate entries in types add the same annotation more than once.
	 */
	private ArrayList<Annotation> getAllAnnotaionByType(int[] types) {
		ArrayList<Annotation> list = new ArrayList<Annotation>();
		int pageCount = (int) mDoc.getPages().getCount();

		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				for (int j = 0; j < types.length; j++) {
					if (annot.getType() == types[j]) {
						list.add(spAnnot2Annotaion(annot));
					}
				}
				annot = annot.getNext();
			}
		}
		return list;
	}

	private ArrayList<Annotation> getUserAnnotaionByType(String findType,
			int annotType) {
		// PDF requires both an exact title match and the type; OFD matches the author only.
		ArrayList<Annotation> list = new ArrayList<Annotation>();
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					// match by author and annotation type
					if (annot.getTitle().equals(findType) && annot.getType() == annotType) {
						list.add(spAnnot2Annotaion(annot));
					}
					annot = annot.getNext();
				}
			}
		}else if(mDocType == SPView.DocType.OFD){
			long[] annotationList = mOfdDoc.getAnnotationList();
			if(annotationList != null){
				for(int i = 0; i < annotationList.length; i++){
					KgOfdAnnotation kgOfdAnnotation = new KgOfdAnnotation(annotationList[i]);
					String authorName = kgOfdAnnotation.getTitle(mOfdDoc.getDocumentHandle());
					if(authorName.equals(findType)){
						Annotation annotation = new Annotation();
						annotation.setCreateTime(kgOfdAnnotation.getCreationDate(mOfdDoc.getDocumentHandle()));
						annotation.setAuthorName(authorName);
						annotation.setPageNo(String.valueOf(kgOfdAnnotation.getPageIndex(mOfdDoc.getDocumentHandle())));
						list.add(annotation);
					}
				}
			}
		}
		return list;
	}

	public void setAllAnnotationsVisible(boolean isVisible ,int annotType){
		// Codes 1, 2 and 4 select stamp, text and sound; any other code keeps -1. Only the engine
		// pages are refreshed.
		boolean invisible = !isVisible;
		int type = -1;
		if (annotType == 1) {
			type = SPAnnotSubtype.SP_ANNOT_STAMP.ordinal();
		} else if (annotType == 2) {
			type = SPAnnotSubtype.SP_ANNOT_TEXT.ordinal();
		} else if (annotType == 4) {
			type = SPAnnotSubtype.SP_ANNOT_SOUND.ordinal();
		}
		int pageCount = (int) mDoc.getPages().getCount();
		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				if (annot.getType() == type) {
					annot.setInvisible(invisible);
				}
				annot = annot.getNext();
			}
			mDoc.refreshPage(i,false);
		}
	}

	
	public void setAnnotationsVisible(boolean isVisible,String userName){
		// Hides or shows every PDF annotation whose title equals the user name, then refreshes
		// each engine page.
		if(mDocType == SPView.DocType.PDF){
			boolean invisible = !isVisible;
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(annot.getTitle().equals(userName)){
						annot.setInvisible(invisible);
					}
					annot = annot.getNext();
				}
				mDoc.refreshPage(i,false);
			}
		}
	}

	
	public void setAnnotationsVisible(boolean isVisible,String userName ,int annotType){
		// Same as the two-argument version, limited to codes 1, 2 and 4.
		boolean invisible = !isVisible;
		int type = -1;
		if (annotType == 1) {
			type = SPAnnotSubtype.SP_ANNOT_STAMP.ordinal();
		} else if (annotType == 2) {
			type = SPAnnotSubtype.SP_ANNOT_TEXT.ordinal();
		} else if (annotType == 4) {
			type = SPAnnotSubtype.SP_ANNOT_SOUND.ordinal();
		}
		int pageCount = (int) mDoc.getPages().getCount();
		for (int i = 0; i < pageCount; i++) {
			SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
			while (annot != null) {
				if(annot.getTitle().equals(userName)&& annot.getType() == type){
					annot.setInvisible(invisible);
				}
				annot = annot.getNext();
			}
			mDoc.refreshPage(i,false);
		}
	}

	
	public void setAnnotationsVisibleByUnique(boolean isVisible,String uniqueName){
		// Annotations without a unique name are skipped.
		if(mDocType == SPView.DocType.PDF){
			boolean invisible = !isVisible;
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(annot.getUniqueName() != null && annot.getUniqueName().equals(uniqueName)){
						annot.setInvisible(invisible);
					}
					annot = annot.getNext();
				}
				mDoc.refreshPage(i,false);
			}
		}
	}

	public void setAllAnnotationsOnlyRead(boolean onlyRead){
		// Sets read-only on every PDF annotation.
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					annot.setReadOnly(onlyRead);
					annot = annot.getNext();
				}
			}
		}
	}

	
	public void setAnnotationsOnlyRead(boolean onlyRead ,int annotType){
		// annotType here is the engine subtype number, not the 1–5 code used elsewhere.
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(annot.getType() == annotType){
						annot.setReadOnly(onlyRead);
					}
					annot = annot.getNext();
				}
			}
		}
	}

	/**
	 * For PDF deletes the current user's annotations of the given type;
	 * for OFD deletes every annotation.
	 */
	public void deleteAllAnnotations(int annotType){
		if(mDocType == SPView.DocType.PDF){
			// Codes 1, 2, 4 and 5 map to subtypes; 3 and other values are used as the subtype
			// number itself.
			int type = annotType;
			if (annotType == 1) {
				type = SPAnnotSubtype.SP_ANNOT_STAMP.ordinal();
			} else if (annotType == 2) {
				type = SPAnnotSubtype.SP_ANNOT_TEXT.ordinal();
			}else if (annotType == 3) {
			
			}else if (annotType == 4) {
				type = SPAnnotSubtype.SP_ANNOT_SOUND.ordinal();
			}else if (annotType == 5) {
				type = SPAnnotSubtype.SP_ANNOT_FREE_TEXT.ordinal();
			}
			
			ArrayList<SPAnnotation> annotations = new ArrayList<SPAnnotation>();
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if (annot.getType() == type) {
						if(annot.getTitle().equals(getUserName())){
							annotations.add(annot);
						}
					}
					annot = annot.getNext();
				}
			}
			// Deletion waits until the walk ends, so nothing is removed while getNext is still
			// reading the chain. No page is refreshed.
			for (int i = 0 ; i < annotations.size(); ++i) {
				annotations.get(i).delete();
			}
		}else if(mDocType == SPView.DocType.OFD){
			long[] annotationList = mOfdDoc.getAnnotationList();
			if(annotationList != null){
				for(int i = 0; i < annotationList.length; i++){
					KgOfdAnnotation kgOfdAnnotation = new KgOfdAnnotation(annotationList[i]);
					long result = kgOfdAnnotation.deleteAnnot(mOfdDoc.getDocumentHandle());
					if(result == 0){
						mOfdDoc.setModified(true);
					}
				}
			}
		}
	}

	public void deleteAllStampAnnot() {
		
		if(mDocType == SPView.DocType.PDF){
			
			ArrayList<SPAnnotation> arrayList = new ArrayList<SPAnnotation>();
			
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					
					if (annot.getType() == SPAnnotSubtype.SP_ANNOT_STAMP
							.ordinal()) {
						arrayList.add(annot);
					}
					annot = annot.getNext();
				}
			}
			for(int i=0;i<arrayList.size();++i){
				arrayList.get(i).delete();
			}
		}
	}

	public  void deleteAnnotWithId(String id){
		// Deletes every PDF annotation with the id, on any page; a null id matches none.
		if(mDocType == SPView.DocType.PDF){
			ArrayList<SPAnnotation> arrayList = new ArrayList<SPAnnotation>();
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation  annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if (annot.getAnnotID() != null && annot.getAnnotID().equals(id)) {
						arrayList.add(annot);
					}
					annot = annot.getNext();
				}
			}
			for(int i=0;i<arrayList.size();++i){
				arrayList.get(i).delete();
			}
		}
	}

	
	/**
	 * Moves the annotation with the given id so that its rectangle starts at (x, y),
	 * keeping its size.
	 */
	public void updateAnnotRect(String id,int pageIndex,int x,int y){
		// Only the given page is searched; TextUtils.equals also matches a null id. The size is
		// kept. Example: a 100×50 box moved to (20, 30) gives (20, 30, 120, 80).
		if(mDocType == SPView.DocType.PDF){
			SPAnnotation  annot = mDoc.getPages().getPage(pageIndex).loadAnnotation();
			while (annot != null && !TextUtils.equals(annot.getAnnotID(), id)) {
				annot = annot.getNext();
			}
			if (annot == null) {
				return;
			}
			SPRect rc = annot.getRect();
			float width = rc.width();
			float height = rc.height();
			float left,top,right,bottom;
			left=x;top=y;right=left+width;bottom=top+height;
			float[] b = { left, top ,right,  bottom  };
			annot.setRect(b);
			annot.updateAppearance();

			mDoc.refreshPage(pageIndex, false);
			mView.refresh(pageIndex);
		}
	}

	public int pageIndexFromPoint(float x, float y) {
		// Finds which page lies under a view point.
		return mView.pageIndexFromPoint(x, y);
	}

	
	public void updateTextAnnotContent(String id,String text){
		// Sets the content of every matching annotation on every page. It does not rebuild
		// appearances or refresh pages.
		if(mDocType == SPView.DocType.PDF){
			int pageCount = (int) mDoc.getPages().getCount();
			for (int i = 0; i < pageCount; i++) {
				SPAnnotation annot = mDoc.getPages().getPage(i).loadAnnotation();
				while (annot != null) {
					if(TextUtils.equals(annot.getAnnotID(), id)){
						annot.setContents(text);
					}
					annot = annot.getNext();
				}
			}
		}
		
	}

	public void coordinateViewToUser(int pageIndex, PointF point){
		// Converts a view point to page user space in place.
		mView.coordinateViewToUser(pageIndex, point);
	}

	
	public void setFieldContent(final String name ,final String value){
		// Only the first field with the name gets the value, and its engine page is refreshed. A
		// null name, or a document that is not PDF, does nothing.
		if(mDocType != SPView.DocType.PDF)
			return ;
		if(name == null)
			return ;
		SPField field = mDoc.getFields().getRootField();
		while(field != null){
			if(field.getName().equals(name)){
				field.setValue(value);
				int pageIndex = field.getPageIndex();
				mDoc.refreshPage(pageIndex, false);
				break;
			}
			field = field.getNext();
		}
	}

	
	private ArrayList<SPField> getFieldByName(final String name){
		
		// Returns null unless the document is PDF, so callers test the type before calling size.
		if(mDocType != SPView.DocType.PDF)
			return null ;
		SPField field = mDoc.getFields().getRootField();
		ArrayList<SPField> fields = new ArrayList<SPField>();
		while(field != null){
			if(field.getName().equals(name)){
				fields.add(field);
			}
			field = field.getNext();
		}
		return fields;
	}

	public void addField(final SPFields.FieldType type, final int pageIndex, final float[] rect, final String name) {
		// Checks mDoc, not mDocType. It creates the field, puts it on the page at rect and
		// refreshes the engine page.
		if(mDoc != null){
			SPField field = mDoc.getFields().createFormField(type);
			field.setName(name);
			mDoc.getPages().getPage(pageIndex).addField(field).setRect(rect);
			mDoc.refreshPage(pageIndex, false);
		}
	}

	public String getFieldContent(final String name) {
		// Returns the first matching field's value, or null.
		if(mDocType != SPView.DocType.PDF)
			return null ;
		if(name == null)
		{
			return null;
		}
		SPField field = mDoc.getFields().getRootField();
		while(field != null){
			if(field.getName().equals(name)){
				return field.getValue();
			}
			field = field.getNext();
		}
		return null;
	}

	/**
	 * Returns the editable, visible text fields.
	 */
	private ArrayList<SPField> getAllTextField(){
		// Matches the field type against the TEXT constant's ordinal.
		SPField field = mDoc.getFields().getRootField();
		ArrayList<SPField> fields = new ArrayList<SPField>();
		while(field != null){
			if(field.getType() == SPFields.FieldType.TEXT.ordinal() && !field.isReadOnly() && !field.isInvisible()){
				fields.add(field);
			}
			field = field.getNext();
		}
		return fields;
	}

	
	public ArrayList<String> getAllFieldContent(){
	
		// Returns values in field-chain order, an empty list if no field qualifies, and null for
		// non-PDF documents.
		if(mDocType != SPView.DocType.PDF)
			return null ;
		else if(mDocType == SPView.DocType.PDF)
		{
			ArrayList<String> arrayList = new ArrayList<String>();
			ArrayList<SPField> field = getAllTextField();
			if(field.size() == 0)
				return arrayList;
			else {
				for (int i = 0; i < field.size(); i++) {
					arrayList.add(field.get(i).getValue());
				}
				return arrayList;
			}
		}
		else 
			return null;
	}

	public boolean hasFieldInDocument(String name){
		// False for non-PDF documents, otherwise true when at least one field has the name.
		if(mDocType != SPView.DocType.PDF)
			return false ;
		else
		{
			ArrayList<SPField> field = getFieldByName(name);
			if(field.size() == 0)
				return false ;
			else {
				return true;
			}
		
		}
	}

	/**
	 * Passes the listener through to the base reader.
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		super.setOnPageChangeListener(onPageChangeListener);
	}

	@Override
	public void setOnPageLoadFinishListener(OnPageLoadFinishListener onPageLoadFinishListener) {
		super.setOnPageLoadFinishListener(onPageLoadFinishListener);
	}

	@Override
	public void setOnViewMovedListener(
			OnViewMovedListener onViewMovedListener) {
		super.setOnViewMovedListener(onViewMovedListener);
	}

	
	/**
	 * Used by the OK button of showBtnPopup.
	 */
	public void setOnClickLocateViewOkBtnListener(OnClickLocateViewOkBtnListener l){
		mOnClickLocateViewOkBtnListener = l;
	}

	private  void setMaxPageZoom(float maxZoom){
		
	}

	public void documentSetting() {
	
	}

	public void removeThumnailsView(){
		
	}

	public void setScreenPort(){
		
	}

	public void setScreenLand(){
		
	}

	public void setPageListenerFlag(){
		
	}

	public void printDocument(int start,int end){
		
	}

	/**
	 * Returns the value set by setCopyRight.
	 */
	public String getCopyRight(){
		return mCopyRight;
	}

	public String getUserName(){
		return mUserName;
	}

	public void setCopyRight(String copyRight){
		this.mCopyRight = copyRight;
	}

	public void setUserName(String userName){
		// Written through the class name because the field is static, so every instance shares one
		// user name.
		IAppPDFView.mUserName = userName;
	}

	/**
	 * Used by later pen-layer saves.
	 */
	public void setSaveRelativeVector(boolean saveRelativeVector) {
		this.saveRelativeVector = saveRelativeVector;
	}

	/**
	 * Ordinal of the current type, read by callers as an int.
	 */
	public int getDocType(){
		return mDocType.ordinal();
	}

	public void showThumnailsView(final int pageCount, View thumbnailsViewID,int needSavePage,int totalPages,boolean isAllPrint){
		
	}

	public void showAnnotInfo(String[] annotInfoContent, String annotType){
	
		
	}

	public void setUniqueName(String uniqueName){
		// Static like the user name, so the unique name is shared by all instances.
		IAppPDFView.mUniqueName = uniqueName;
	}

	public void setAnnotLocked(boolean isAnnotLocked){
		// Does nothing when no view exists.
		if(mView != null){
			mView.setAnnotLock(isAnnotLocked);
		}
	}

	public void setSupportEbenT7Mode(boolean isSupport){
		// Used together with isVectorSign for the save paths.
		this.isSupportEbenT7Mode = isSupport;
	}

	public void setVectorSign(boolean isVectorSign) {
		this.isVectorSign = isVectorSign;
	}

	public void checkCopyRight(){
		// Asks for an OFD check unless the type is PDF, so it must run after setDocType. The exit
		// listener casts mContext to Activity, so the context must be an Activity when that
		// callback fires.
		AppRegister.DEBUG = true;
		// 当前认证文档格式是pdf 还是ofd
		if(mDocType == SPView.DocType.PDF){
			AppRegister.requestCheckOfdType = false;
		}else {
			AppRegister.requestCheckOfdType = true;
		}
		final AppRegister appRegister = new AppRegister(getContext(), getCopyRight(), "1", "", "用户名:iAppPDF4.0") {
			@Override
			protected void onPostExecute(SparseArray<String> result) {
				super.onPostExecute(result);
			}
		};
		appRegister.setDialogListener(new AppRegister.ProgressDialogListener() {
			@Override
			public void onExitDialog() {
				appRegister.closeDialog((Activity) IAppPDFView.this.mContext);
			}
		});
	}
}
