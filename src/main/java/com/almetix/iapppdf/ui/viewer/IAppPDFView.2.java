package com.almetix.iapppdf.ui.viewer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPField;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.SPStringConstant;
import com.almetix.iapppdf.util.ToastUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class IAppPDFView extends SPReaderViews implements AlmetixConstant{
	
	SPView mView;
	
	private boolean isVectorSign;
   	private boolean isSupportEbenT7Mode;

	View mHandwritingToolbar; // 手写工具条
	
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
		Log.d("IAppPDFView", "insertTextAnnotation(): called");
		if(mDocType==SPView.DocType.PDF){
			// -1 means no page, so nothing is inserted.
			if(pageIndex==-1){
				return;
			}
			// 获取页
			SPPage page = mDoc.getPages().getPage(pageIndex);
			// 添加注释
			SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
			// The annotation gets the page's rotation so it appears upright with the rotated page.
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
		Log.d("IAppPDFView", "insertImgAnnot(): called");
		if(mDocType==SPView.DocType.PDF){
			// 获得指定页
			SPPage page = mDoc.getPages().getPage(pageIndex);
			// The page is loaded before the annotation is added. The page is freed only after
			// updateAppearance, because the annotation is not touched after free.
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
			annot.setAnnotInfo(annotInfo2Json("Stamp", title, imagePath, null));
			// 设置批注ID
			annot.setAnnotID(annotId);
			annot.setUniqueName(unique_Name);
			annot.setBlendMode("Multiply");
			// 添加图片图章
			annot.setImageAppearance(SPAnnotation.Appearance_Type.STANDARD, imageType,imagePath);
			// 更新注释外观
			annot.updateAppearance();
			// 释放资源
			page.free();
			mDoc.refreshPage(pageIndex, false);
		} else if (mDocType == SPView.DocType.OFD) {
			float aspectRatio = mView.getPageViewAspectRatio(pageIndex);
			float intScale = aspectRatio * mView.getZoom();
			// DPI is derived from the on-screen scale. For example, aspect ratio 2 at zoom 1.5
			// gives 3 * 25.4 = 76.2.
			float fDpi = intScale * 25.4f;
			mOfdDoc.setDpi(fDpi, 0);
			System.out.println("====imageIndex:"+pageIndex);
			System.out.println("====imagePath:"+imagePath);
			System.out.println("====image rect:("+ rect[0] + ", " + rect[1] + "," + rect[2] + "," + rect[3] + ")");
			// Width and height are cut to whole units by the int cast. For example, a 120.9 wide
			// rect is inserted 120 wide.
			int iWidth = (int)(rect[2]-rect[0]);
			int iHeight = (int)(rect[3]-rect[1]);
			byte[] imgData = getBytesFromFile(new File(imagePath));
			
			// 在此页中的指定坐标插入图片
			mOfdDoc.insertImage(pageIndex, imgData, iWidth, iHeight, 255, 1, 0, (int)rect[0], (int)rect[1], title);
		}
		// Async and batch callers pass false. The view is then redrawn later on the UI thread in
		// onPostExecute, or not at all.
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
		Log.d("IAppPDFView", "insertSignatureInField(): called");
		if(mDocType==SPView.DocType.PDF){
			ArrayList<SPField> fields = getFieldByName(fieldName);
			for (int i = 0; i < fields.size(); i++) {
				SPField field = fields.get(i);
				int pgIndex = field.getPageIndex();
				SPRect fieldRect = field.getRect();
				float[] rect = new float[] { fieldRect.llx, fieldRect.lly, fieldRect.urx, fieldRect.ury};
				// Every field with this name gets its own stamp on that field's page. With
				// isRefresh false, only mDoc.refreshPage runs here.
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
		if(mDocType==SPView.DocType.PDF){
			// 搜索文字,取第一个结果
			List searchText = mView.searchText(signatureText, 0);
			// Only the first match is used, and it also decides the page. The search must return
			// at least one RectF.
			RectF rect = (RectF) searchText.get(0);
			// 将定位的当前矩形转换为在某一页面
			int pageIndex = mView.pageIndexFromPoint(new PointF(rect.left,rect.top));
			// View y grows downward, but user space has its origin at the bottom left. So the
			// view's bottom edge becomes the lower-left corner after conversion.
			PointF pointLT = new PointF(rect.left, rect.bottom); // 左下角
			PointF pointRB = new PointF(rect.right, rect.top);// 右上角
			mView.coordinateViewToUser(pageIndex, pointLT); // 单位: PDF pt pt 72 point = 1 inch 左下角为原点
			mView.coordinateViewToUser(pageIndex, pointRB);
			SPRect rectPosition = new SPRect(pointLT.x, pointLT.y, pointRB.x,pointRB.y);
			float width = rectPosition.width();
			float height = rectPosition.height();
			// 获得矩形的中心坐标
			float[] pointCenter = { rectPosition.llx + width / 2,rectPosition.lly + height / 2 };
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			// 转换成PDF pt单位
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			// The factor 0.75 turns image pixels into points (72 / 96). A 200 x 100 px image
			// becomes a 150 x 75 pt rect centred on the found text.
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
		// A blank pad saves nothing. For PDF, only the first field with the name is signed, and an
		// unknown name does nothing.
		if(handWriteView.isEmpty()) return;
		if(mDocType==SPView.DocType.PDF){
			// 获得指定区域
			ArrayList<SPField> fields = getFieldByName(fieldName);
			if(fields.size()==0) return;
			final SPField field = fields.get(0);
			final SPRect fieldRect = field.getRect();
			final int pageIndex = field.getPageIndex();
			// Vector output needs pen type 0 plus one of the two flags. Any other case saves a
			// JPEG image instead.
			if ((isSupportEbenT7Mode || isVectorSign) && handWriteView.getPenType() == 0) {
				doSaveFieldSignVectorHandwriteInfo(handWriteView, fieldRect, pageIndex);
			} else {
				doSaveFieldSignImageHandwriteInfo(handWriteView, fieldRect, pageIndex);
			}
		} else if (mDocType == SPView.DocType.OFD) {
			ToastUtils.showToast(mContext, "暂不支持ofd文档域相关操作。");
		}
	}
	
	private void doSaveFieldSignImageHandwriteInfo(final PDFHandWriteView handWriteView, final SPRect fieldRect, final int pageIndex) {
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
				Bitmap bitmap = handWriteView.exportToBitmapArea(signRect);
				long time = System.currentTimeMillis();
				String strTempPath = FILEDIR_PATH+"/tempsignatures/";
				SPAnnotation.Image_Type type = SPAnnotation.Image_Type.JPEG;
				// 保存生成的签章到sdcard临时地址
				String fileName = DateFormat.format("yyyyMMddkkmmss", time).toString();
				// The annotation is only inserted when the bitmap was written. The dialog is
				// dismissed and the page refreshed either way.
				boolean saveSuccess = saveBitmap2File(strTempPath+fileName, bitmap,Bitmap.CompressFormat.JPEG, true);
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
				// This runs on the UI thread after doInBackground, so the view refresh is done
				// here rather than in the background.
				mView.refresh(pageIndex);
				if(mOnHandwritingSavedListener!=null){
					mOnHandwritingSavedListener.onHandwritingSaved(null);
				}
			}
		}.execute();
	}
	
	private void doSaveFieldSignVectorHandwriteInfo(final PDFHandWriteView handwriteView, final SPRect fieldRect, final int pageIndex) {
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
				// Worked example: a 300 px wide signature, a 600 pt page, a 1200 px view and a 100
				// pt field give 300 * 600 / 1200 / 100 = 1.5. The larger of the X and Y scales is
				// passed on, so the strokes fit the field on both axes.
				float scaleX = (signRect.width() * pageBounds.width()) / mView.getWidth()/fieldWidth;
				float scaleY = (signRect.height() * pageBounds.height())/ mView.getHeight()/fieldHeight;
				// The modulo keeps the angle under 360, so 450 becomes 90. The same reduction is
				// applied in the other insert methods.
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
		Log.d("IAppPDFView", "insertSoundAnnotation(): called");
		if(mDocType==SPView.DocType.PDF){
			// 获得当前页
			SPPage page = mDoc.getPages().getPage(pageIndex);
			// 添加音频注释
			SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_SOUND);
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
		// On JSONException the empty string is returned. org.json's put with a null value drops
		// the key, so a null author or filename leaves that key out.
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
		Log.d("IAppPDFView", "openHandWriteAnnotation(): called");
		// This runs before the null check, so it happens even when no handwrite view is given.
		super.onBackPressed();

		
		if(handWriteView == null) return;
		
		// The old toolbar is removed first, so the layout holds at most one handwriting toolbar.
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
		
		// The current pen values are written back unchanged, so the view's own settings pass
		// through its setters.
		handWriteView.setPenColor(nPenColor);
		handWriteView.setPenSize(nPenWidth);
		handWriteView.setPenType(nPenType);
	}
	
	public void openTextAnnotation() {
		Log.d("IAppPDFView", "openTextAnnotation(): called");
		// This only sets the mode flag and shows a hint; no annotation is created here.
		this.isAnnotation = true;
		ToastUtils.showToast(mContext, SPStringConstant.TEXT_COMMENT_POS);
	}
	
	public void openSoundAnnotation() {
		Log.d("IAppPDFView", "openSoundAnnotation(): called");
		this.isSound = true;
		ToastUtils.showToast(mContext, SPStringConstant.SOUND_COMMENT_POS);
	}
}
