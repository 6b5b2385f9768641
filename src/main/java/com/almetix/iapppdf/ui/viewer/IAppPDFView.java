package com.almetix.iapppdf.ui.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBookmark;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPDestination;
import com.sydanor.pdf.core.SPDocument;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.OnClickLocateViewOkBtnListener;
import com.almetix.iapppdf.OutlineLink;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.ToastUtils;
import com.almetix.ireader.core.KgOfdDocument;
import com.almetix.ireader.core.KgOfdOutline;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Facade over one viewer that serves either PDF or OFD. Every call dispatches on mDocType, which
 * only the open methods set, so document calls made before an open fall through to their default
 * result.
 */
public class IAppPDFView extends SPReaderViews implements AlmetixConstant
{
	private static final String BROADCAST_SAVE = "com.almetix.iapppdf.broadcast.savepdf";
	private static final String LOG_TAG = "IAppPDFView";
	private boolean isVectorSign;
	private boolean isSupportEbenT7Mode;
    private String mCopyRight;
	AreaView mAreaView;
	View mHandwritingToolbar;
	ImageView mLocateSignatureImageView;
	LocateSignatureView mLocateSignatureView;
	OnClickLocateViewOkBtnListener mOnClickLocateViewOkBtnListener;
	PopupWindow mPopWindow;
	SPView mView;
	private boolean saveRelativeVector = true;
	int handwritingPage = -1;
	
	public IAppPDFView(Context context) 
	{
		super(context);
	}

	public int openDocument(String filename)
    {
        Log.d(LOG_TAG, "openDocument(): called");

        int result = -1;
        File fileInfo = new File(filename);
        // The format is chosen only by a case-sensitive ".pdf" or ".ofd" suffix. Any other name
        // skips both branches and returns -1.
        if (fileInfo.getName().endsWith(".pdf")) {
            super.setDocType(SPView.DocType.PDF);
            // checkCopyRight runs before the document is opened, as in every open path.
            checkCopyRight();
            SPDocument doc = new SPDocument();
            result = (int) doc.open(filename);
            // mView is assigned only when open returns 0, so a failed first open leaves it null.
            if (result == 0) {
                System.out.println("====pdf result: " + result);
                super.setDocument(doc);
                mView = super.showDocument();
            }
		}else if(fileInfo.getName().endsWith(".ofd")){
            super.setDocType(SPView.DocType.OFD);
			checkCopyRight();
			KgOfdDocument doc = new KgOfdDocument();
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
		Log.d(LOG_TAG, "reOpenDocument(): called");
		checkCopyRight();
		int result = -1;
		File fileInfo = new File(filename);
		if (fileInfo.getName().endsWith(".pdf")) {
			super.setDocType(SPView.DocType.PDF);
            // The existing document object is closed and reused rather than replaced, so
            // getDocument keeps returning the same instance.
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
            if (mOfdDoc != null) {
                mOfdDoc.closeDocument();

            } else {
                mOfdDoc = new KgOfdDocument();
            }
            result = (int) mOfdDoc.open(filename, OFD_FONT_PATH);
            if (result == 0) {
            	if (mView != null) {
            		// The scroll offsets are saved before the reload and restored after it, so the
            		// reader stays at the same spot in the OFD file.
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
                    result = -1;
                }
            }
            if (result == 0) {
                if (mView != null) {
                    mView.reLoadView(SPView.ReadMode.SERIAL, false);
                }
            }
		}else if(fileInfo.getName().endsWith(".ofd")){
			// Encrypted OFD files only get a toast, and the method returns -1.
			ToastUtils.showToast(mContext,"暂不支持打开ofd加密文档。");
		}
		return result;
	}
	
	public int openAuthenticateDocument(String filename, String password) 
	{
		Log.d(LOG_TAG, "openAuthenticateDocument(): called");
		int result = -1;
		File fileInfo = new File(filename);
		if (fileInfo.getName().endsWith(".pdf")) {
			super.setDocType(SPView.DocType.PDF);
			checkCopyRight();
			SPDocument doc = new SPDocument();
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
		Log.d(LOG_TAG, "openDocument(): called");
		// A byte buffer is always treated as PDF, because the format cannot be inferred from a
		// name here.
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
		Log.d(LOG_TAG, "openDocument(): called");
		// The type is set to PDF before the suffix check, so an ".ofd" name still leaves mDocType
		// as PDF and returns -1.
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
		return mDoc;
	}

	public KgOfdDocument getOfdDocument() {
		return mOfdDoc;
	}

	//保存文档
	public int saveDocument()
    {
    	Log.d(LOG_TAG, "saveDocument(): called");
    	int res = -1;
		if (mDocType == SPView.DocType.PDF) {
			res = (int) mDoc.save();
			// The broadcast is sent only when save returns 0. Its extras are strings, with
			// "success" fixed to "TRUE".
			if (res == 0) {
				Intent failedIntent = new Intent(BROADCAST_SAVE);
				failedIntent.putExtra("success", "TRUE");
				failedIntent.putExtra("userName", mUserName);
				failedIntent.putExtra("fileName", mDoc.getFileName());
				// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped
				// state receive this broadcast.
				failedIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				mContext.sendBroadcast(failedIntent);
			}
		} else if (mDocType == SPView.DocType.OFD) {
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
		Log.d(LOG_TAG, "refreshDocument(): called");
		for (int i = 0; i < getPageCount(); i++) 
		{
			mView.refresh(i);
		}
	}

    public void reloadView()
    {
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
		Log.d(LOG_TAG, "isDocumentModified(): called");
		if (mDocType == SPView.DocType.PDF) {
			return mDoc.isModified();
		}else if (mDocType == SPView.DocType.OFD) {
			return mOfdDoc.isModified();
		}
		// With no document type set, the document is reported as unmodified.
		return false;
	}

	public int saveAsDocument(String filename) 
	{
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
		Log.d(LOG_TAG, "closeDocument(): called");
		// Only the document that matches the current type is closed, and mDocType is left
		// unchanged.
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
		if (mDocType == SPView.DocType.PDF) {
            mDoc.decryptionDocument();
		}else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext,"暂不支持ofd文档解密功能。");
		}
	}
	
	//获取显示比例
	public float getDocumentZoom() 
	{
		return mView.getZoom();
	}

	//设置显示比例
	public void setDocumentZoom(float zoom) 
	{
		mView.setZoom(zoom);
	}
	
	//获取目录
	ArrayList<OutlineLink> mOutlineLinks=null;
	/**
	 * Each call rebuilds mOutlineLinks and returns that field itself, so a later call replaces the
	 * list. Returns null when there is no outline.
	 */
	public ArrayList<OutlineLink> getOutlineList() 
	{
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
	/**
	 * Depth-first pre-order walk. A child gets level + 1 and a sibling keeps the level. For
	 * example, A with child B and next sibling C yields A(0), B(1), C(0). Siblings are also walked
	 * by recursion, so stack depth grows with sibling count as well as nesting.
	 */
	private void enumbookmark(SPBookmark bookmark, int level) 
	{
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
		if (mDocType == SPView.DocType.PDF) {
            // PDF entries jump to their bookmark destination, while OFD entries only carry a page
            // index.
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
		// Clearing the match rectangles and the current match, then invalidating, removes the
		// highlights on the next draw.
		mView.mSearchTextRect.clear();
		mView.mCurrRect = null;
        mView.invalidate();
	}

	//=============翻页===================
	public int getPageCount() 
	{
    	Log.d(LOG_TAG, "getPageCount(): called");
		if (mDocType == SPView.DocType.PDF) {
            // Returns 0 when no document type is set, which also makes refreshDocument and
            // pagesToBitmaps do nothing.
            return (int) mDoc.getPages().getCount();
		} else if (mDocType == SPView.DocType.OFD) {
			return mOfdDoc.countPages();
		}
		return 0;
	}

	public int getCurrentPageNo() 
	{
    	Log.d(LOG_TAG, "getCurrentPageNo(): called");
		return mView.getCurrentPage();
	}
	
	public void jumpToPage(int index) 
	{
    	Log.d(LOG_TAG, "jumpToPage(): called");
		mView.goToPage(index);
	}
	
	public void setPageZoom(float zoom)
	{
		Log.d(LOG_TAG, "setPageZoom(): called");
		mView.setZoom(zoom);
		// Unlike setDocumentZoom, this also commits the zoom.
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
		mView.refresh(pageNo);
	}

	
	public void addBlankPage(int pno) 
	{
		Log.d(LOG_TAG, "addBlankPage(): called");
		
		if (mDocType == SPView.DocType.PDF) {
            // The new page copies the media box size and rotation of page 0, whatever pno is.
            SPRect pageMediaBounds = mDoc.getPageBounds(0, SPBoxEnum.MEDIA);
			float width = pageMediaBounds.width(); // Size of the first page
			float height = pageMediaBounds.height();
		
			int pageRotation = (int) mDoc.getPageRotate(0); // Rotation of the first page

            mDoc.insertBlankPage(width, height, pageRotation, pno);
			// The reload keeps the current read mode.
			mView.reLoadView(mView.getReadMode(),false);
		}else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext,"暂不支持ofd文档增加空白页功能。");
		}
	}
	
	/**
	 * Synchronized, so two bitmap exports on the same view never run at once.
	 */
	public synchronized ArrayList<Bitmap> pagesToBitmaps()
	{
		Log.d(LOG_TAG, "pagesToBitmaps(): called");
		
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		
		// The slice bounds come from page 0 and are reused for every page.
		RectF rect = mView.getPageView1fBounds(0);
		
		float fDrawSize = 1f;	
		Rect mPageSliceBounds = new Rect(0, 0, (int)rect.width(), (int)rect.height());
		
		Bitmap bitmap = null;
		for(int i=0;i<getPageCount();i++)
		{
			if(mDocType == SPView.DocType.PDF)
			{
                // 72 is PDF points per inch and 25.4 is millimetres per inch. For example, an
                // aspect ratio of 2 gives 144 for PDF and 50.8 for OFD.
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
		// Null when no document type is set.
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
		Log.d(LOG_TAG, "insertHandWriteAnnotation(): called");
		 // -1 means no target page, so nothing is inserted.
		 if(pageIndex == -1)
		 {
			 return;
		 }
		
		
		// Left, top, right, bottom. For example, x=10, y=20, width=100, height=50 gives {10, 20,
		// 110, 70}.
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
		SPAnnotation.Image_Type returnType = SPAnnotation.Image_Type.JPEG;
		String fileHeader = getFileHeader(fileName);
		
		// Both letter cases of the JPEG and PNG signatures are accepted. Any other header,
		// including the empty one from an unreadable file, falls back to JPEG.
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
		FileInputStream is = null;
		String value = "";
		try 
		{
			is = new FileInputStream(fileName);
			// A single read of up to 20 bytes. A shorter file leaves the remaining bytes zero.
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

}
