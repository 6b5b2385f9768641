package com.almetix.iapppdf.ui.viewer;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.View;

import com.elnovex.eink.api.PennableLayout;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.Annotation;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.ToastUtils;
import com.almetix.ireader.core.KgOfdAnnotation;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class IAppPDFView extends SPReaderViews  implements AlmetixConstant {

	private boolean isSupportEbenT7Mode = false; //是否支持Eben T7批注模式。
	private boolean isVectorSign = false;       //是否为矢量批注模式。
	private boolean saveRelativeVector = true;
    int handwritingPage = -1;
	View mHandwritingToolbar;
	SPView mView;

	public void doSaveEBHandwriteInfo(final boolean removePennbleLayout) {
        // The vector path is taken only for PDF. The image path runs only when the pen layout has
        // unsaved strokes; otherwise nothing is saved and the layout stays open.
        if (isSupportEbenT7Mode || isVectorSign) {
			if (mDocType == SPView.DocType.PDF) {
				doSaveVectorEBHandwriteInfoTask(removePennbleLayout,saveRelativeVector);
			} else if (mDocType == SPView.DocType.OFD) {
				ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
			}
		} else {
			if(mPennableLayout!=null && mPennableLayout.isDataModified()){
				doSaveImageEBHandwriteInfo();
			}

		}
	}

	/**
	 * 保存笔迹并关闭画板视图。
	 */
	public void doSaveEBHandwriteSync(final boolean autoRemove){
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
	 * Synchronous version. The pen layout is removed before the affected pages are refreshed.
	 */
	private void doSaveImageEB(boolean autoRemove,boolean removePennbleLayout) {
		SparseArray<Bitmap> bitmap = getPennableLayoutBitmap();
		SparseArray<String> pens = saveImageEBHandwriteSubFun(bitmap);

		if (mPennableLayout!=null){
			mLayout.removeView(mPennableLayout);
			mPennableLayout=null;
		}
		
		for (int i = 0; i < pens.size(); i++) {
			int pageIndex = pens.keyAt(i);
			mView.refresh(pageIndex);
		}
	}

	private SparseArray<Bitmap> getPennableLayoutBitmap(){
		Matrix mMatrix = new Matrix();
		// The current view transform is kept here and put back at the end, so the export below
		// runs with an identity transform and strokes come out in page-view coordinates.
		mPennableLayout.getTransform().getViewTransform(mMatrix);
		mPennableLayout.setTransform(new Matrix());
		// 设置导出效果Matrix为单位矩阵
		mPennableLayout.getTransform().setExportTransform(
				new Matrix());
		Matrix mExportMatrix = new Matrix();
		mExportMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mPennableLayout.setTransform(mExportMatrix);

		// 1、记录笔迹数据

		int pageCount=0;
		if (mDocType == SPView.DocType.PDF) {
			// For any type other than PDF or OFD, pageCount stays 0 and no page is exported.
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

			x = (int) bound.left;
			y = (int) bound.top;
			w = (int) bound.right;
			h = (int) bound.bottom;

			// Rect takes left, top, right, bottom, so w and h hold edges, not sizes. Bounds (10.7,
			// 0, 810.2, 1130) truncate to a 800 x 1130 rect.
			Rect rect = new Rect(x, y, w, h);

			// Only pages that some stroke intersects get a bitmap. The result is keyed by page
			// index and may be sparse or empty.
			if (mPennableLayout.select(bound,
					PennableLayout.SelectMode.INTERSECT).length != 0) {
				Bitmap bp = mPennableLayout.export(rect, rect.width(),
						rect.height());
				bitmap.put(pageIndex, bp);
			}
		}
		// Strokes are cleared only after every page has been exported. The saved view transform is
		// restored afterwards, so the layout shows the same zoom and scroll as before.
		mPennableLayout.clear();
		mPennableLayout.setTransform(mMatrix);

		return bitmap;
	}

	private SparseArray<String> saveImageEBHandwriteSubFun(SparseArray<Bitmap> bp){
		SparseArray<String> pens = new SparseArray<String>();
		int pageIndex;
		Bitmap bitmap;
		String formate;
		String strSigPath = FILEDIR_PATH + "/tempsignatures/";
		// One timestamp is shared by every page in this save. Names differ only by the
		// "_pageIndex" suffix, such as "yyyyMMddkkmmss_3".
		long curTime = System.currentTimeMillis();
		for (int i = 0; i < bp.size(); i++) {
			pageIndex = bp.keyAt(i);
			bitmap = bp.valueAt(i);
			formate = "";
			
			if (mDocType == SPView.DocType.PDF) {
				formate = DateFormat.format("yyyyMMddkkmmss",curTime).toString();
				// PDF files get no extension. OFD files end in ".png".
				formate += "_" + pageIndex;
				saveBitmap2File(strSigPath + formate, bitmap, Bitmap.CompressFormat.JPEG, true);
				// Each bitmap is recycled after it is written, and the array is cleared below.
				// Callers must not use the input array afterwards.
				bitmap.recycle();
				System.gc();
			} else if (mDocType == SPView.DocType.OFD) {
				formate = DateFormat.format("yyyyMMddkkmmss",curTime).toString();
				formate += "_" + pageIndex+".png";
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
			if (mDocType == SPView.DocType.PDF) {
				SPRect pageRect = mDoc.getPageBounds(pageIndex,SPBoxEnum.MEDIA);
				pw = pageRect.width();
				ph = pageRect.height();
			} else if (mDocType == SPView.DocType.OFD) {
				RectF pageRect = mView.getPageViewBounds(pageIndex);
				pw = pageRect.width();
				ph = pageRect.height();
			}
			// The image annotation covers the whole page, from the PDF media box or the OFD view
			// bounds, so the full-page export lines up with the page.
			float bounds[] = new float[] { 0, 0, pw, ph };
			String createData = DateFormat.format("yyyy-MM-dd HH:mm:ss",curTime).toString();
			insertImgAnnot(fileName, SPAnnotation.Image_Type.JPEG, bounds, pageIndex, getUserName(), createData, false, null, mUniqueName);
		}

		return pens;
	}
	
	private void doSaveImageEBHandwriteInfo(){
		// Export runs on the UI thread because it reads and clears the pen layout. Only file
		// writing and annotation insertion run in the background.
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
				// The layout is removed and pages are refreshed only after all annotations are
				// inserted. Listeners are always given null.
				doCloseEBHandwriteView();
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
		// Aspect ratio is kept. A 2160 x 3000 bitmap gets scale 0.5 and becomes 1080 x 1500. The
		// source bitmap is recycled, so callers must not reuse it.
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
		// JPEG has no alpha. The copy is filled white and the original is drawn over it, so
		// transparent areas come out white instead of black.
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
		if (mHandwritingToolbar!=null){
			saveTask.doClearHandwriteInfo();
			mLayout.removeView(mHandwritingToolbar);
			mHandwritingToolbar=null;
			
		}

		// Reset even when no toolbar was shown; -1 means no page is being handwritten.
		handwritingPage=-1;
	}

	public void doDeleteSoundAnnot(Annotation info, String strPath) {
		if(mDocType==SPView.DocType.PDF){
			File file = new File(strPath);
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			
			// The annotation is found again by its stored page and point. A non-numeric page, x or
			// y throws NumberFormatException.
			int pageNo=Integer.parseInt(info.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(info.getX()),Float.parseFloat(info.getY()));
		    SPAnnotation annotSound  = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
		    if(annotSound!=null){
		    	annotSound.delete();
				// The document page is refreshed before the view, so the view redraws the changed
				// page.
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
		    }
		}
	}
	
	
	public void doDeleteTextAnnotation(Annotation annotation) {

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

		if(mDocType==SPView.DocType.PDF){
			int pageNo=Integer.parseInt(annotation.getPageNo());
		    PointF clickPt = new PointF(Float.parseFloat(annotation.getX()),Float.parseFloat(annotation.getY()));
			SPAnnotation annotText = mDoc.getPages().getPage(pageNo).annotationFromPoint(clickPt.x, clickPt.y);
			if(annotText!=null){
				annotText.setContents(annotation.getAnnoContent());
				annotText.setCreationDate(annotation.getCurDateTime());
				int color = annotation.getAnnotFontColor();
				// Channels are converted from 0–255 to 0–1; 255 gives 1.0 and 128 gives about
				// 0.502.
				annotText.setFontColor(Color.red(color)/255.0f, Color.green(color)/255.0f, Color.blue(color)/255.0f);
				annotText.setFontSize(annotation.getAnnotFontSize());
				annotText.updateAppearance();
				
				mDoc.refreshPage(pageNo, false);
				mView.refresh(pageNo);
			}
		}
	}

	public ArrayList<Annotation> getAnnotationNewList(String authorName,int annotationType) {	
		int subtype=-1;
		ArrayList<Annotation> annoList=null;
		if(mDocType==SPView.DocType.PDF){
			// Codes 1–5 map to subtype ordinals. Code 3 and unknown codes stay -1, and OFD always
			// passes -1.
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
		
		// A null or empty author lists annotations from all authors.
		if(null == authorName || "".equals(authorName))
			annoList = getAllAnnotaionByType(subtype);
		else
			annoList = getUserAnnotaionByType(authorName, subtype);
		
		return annoList;
	}
	
	public ArrayList<Annotation> getAnnotationList(int annotationType) {	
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
		byte subtype;
		if (mDocType == SPView.DocType.PDF) {
			// The byte is passed through unmapped as the subtype. Non-PDF documents get null.
			subtype = (byte) annotationType;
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
		int[] subtypes;
		if (mDocType == SPView.DocType.PDF) {
			// Codes 3 and unknown codes leave the slot at the array default 0.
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
		ArrayList<Annotation> annoList = new ArrayList<Annotation>();
		
		if (mDocType == SPView.DocType.PDF) {
			int pageCount = (int) mDoc.getPages().getCount();
			SPAnnotation spAnnotation;
			for (int i = 0; i < pageCount; i++)  {
				spAnnotation = mDoc.getPages().getPage(i).loadAnnotation();
				// Annotations on a page form a chain walked through getNext until null.
				while (spAnnotation != null) {
					if (spAnnotation.getType() == subtype) {// 判断当前批注类型
						annoList.add(spAnnot2Annotaion(spAnnotation));
					}
					spAnnotation = spAnnotation.getNext();
				}
			}
		} else if (mDocType == SPView.DocType.OFD) {
			// The OFD branch ignores subtype and returns every annotation, with only creation
			// time, author and page filled in.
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
}
