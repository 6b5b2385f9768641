package com.almetix.iapppdf.ui.viewer;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.OnClickLocateViewOkBtnListener;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.ToastUtils;

/**
 * 自定义View，封装{@link SPReaderViews}
 */
public class IAppPDFView extends SPReaderViews implements AlmetixConstant {

	SPView mView;

	private boolean isVectorSign = false;

	private boolean isSupportEbenT7Mode = false;

	// 定位签章控件mLocateSignatureView
	LocateSignatureView mLocateSignatureView;

	ImageView mLocateSignatureImageView;

	PopupWindow mPopWindow;

	OnClickLocateViewOkBtnListener mOnClickLocateViewOkBtnListener;

	/** 
	 * 手写区域截图控件
	 */
	AreaView mAreaView;

	/**
	 * 定位签章
	 * 
	 * @param signatureBitmap
	 * @param ratio
	 * @param backgroundColor
	 */
	public LocateSignatureView openLocateSignature(Bitmap signatureBitmap, float ratio, final int backgroundColor) {
		// Calling this again replaces any earlier locate overlay, so at most one frame and one
		// image are on screen.
		if (mLocateSignatureView != null) {
			mLayout.removeView(mLocateSignatureView);
		}
		if (mLocateSignatureImageView != null) {
			mLayout.removeView(mLocateSignatureImageView);
		}
		int w = getWidth();
		int h = getHeight();
		System.out.println("====locate w&h:(" + w + ", " + h + ")");
		// The default frame is a square of side w / ratio, centred horizontally and vertically
		// within the top two thirds of the view. For example, w=1080, h=1920 and ratio=4 give side
		// 270, left 405 and top (1280-270)/2 = 505.
		float left = (w - (float) w / ratio) / 2.0f;
		float top = ((h * 2 / 3) - (float) w / ratio) / 2.0f;
		float right = left + (float) w / ratio;
		float bottom = top + (float) w / ratio;
		// ratio == 0 时使用原始图片大小
		if (ratio == 0) {
			// When ratio is 0, the float divisions above give infinite values, so the bitmap's own
			// size replaces them. Integer division truncates the centring offsets here.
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
		// Add order matters. The image goes in first, so the locate view, added after it, draws
		// above it and gets touches first.
		mLayout.addView(mLocateSignatureImageView, locateIamgeLayoutParams);
		mLayout.addView(mLocateSignatureView);

		mLocateSignatureView.setLocatePosition(new LocateSignatureView.ILocatePosition() {

			@Override
			public void setLocatePosition(RectF new_rectF, int who) {
				// who 2 makes the image follow the frame's new bounds. who 1 opens the confirm
				// popup. Other values are ignored.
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
		// Only one confirm popup exists at a time.
		if (mPopWindow != null)
			mPopWindow.dismiss();
		// 1. 展示定位签章确定按钮悬浮窗

		final RectF area_rectF = new_rectF;
		System.out.println("====showBtnPopup area rect:( " + area_rectF.left + ", " + area_rectF.top + ", " + area_rectF.right + ", " + area_rectF.bottom + ")");
		int textPadding = SPLayoutUtil.dip2px(mContext, 8);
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

				int pageindex = pageIndexFromPoint(area_rectF.left, area_rectF.bottom);
				// The page is picked by the frame's bottom-left corner. Dividing by zoom turns
				// on-screen pixels into page units. For example, a 595-wide page in a 1080 px view
				// gives scale ≈0.551, so a 270 px frame at zoom 1 is ≈149 units.
				float scale = mDoc.getPages().getPage(pageindex).getBounds(SPBoxEnum.MEDIA).width() / getWidth();// 文档大小/视图大小
				float foreign_w = area_rectF.width() * scale / mView.getZoom();
				float foreign_h = area_rectF.height() * scale / mView.getZoom();
				PointF point = new PointF(area_rectF.left, area_rectF.bottom);
				// point is converted in place, so the listener receives page user coordinates of
				// the bottom-left corner.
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
		// Without a background drawable, older Android versions do not dismiss the popup on an
		// outside touch or on back.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());

		int[] pos = calculatePopWindowPos(area_rectF, mPopWindow.getContentView());
		System.out.println("====showBtnPopup pos:(" + pos[0] + ", " + pos[1] + ")");
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int heightPixels = dm.heightPixels;// 高
		System.out.println("====showBtnPopup heightPixels:" + heightPixels);
		// Everything above this view is taken as screen height minus view height. The popup is
		// shifted down by that amount because the positions from calculatePopWindowPos are
		// relative to this view.
		int bar_h = heightPixels - getHeight();
		if (view == null)
			mPopWindow.showAtLocation(mLocateSignatureImageView, Gravity.NO_GRAVITY, pos[0], pos[1] + bar_h);
		else {
			mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0], pos[1] + bar_h);
		}
	}

	/**
	 * The popup sits under the frame unless the space between the frame bottom and the view bottom
	 * is smaller than the popup; then it sits above. For example, view 1920, top 1700, area 150
	 * leaves 70, so a 120 px popup goes to y 1580.
	 */
	private int[] calculatePopWindowPos(final RectF area_rectF, final View contentView) {
		final int windowPos[] = new int[2];
		final int areaHeight = (int) (area_rectF.bottom - area_rectF.top);
		final int screenHeight = getHeight();
		// measure(0, 0) uses UNSPECIFIED in both dimensions, giving the popup's natural height
		// before it is shown.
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
		// With no area view open nothing is saved, and the pen view is left untouched.
		if (mAreaView == null) {
			return;
		}
		// The vector path is used only with pen type 0 and either mode flag set. For OFD it only
		// shows a message, yet the area view is still removed below.
		if (isSupportEbenT7Mode || isVectorSign) {
			if (penView.getPenType() == 0) { // 1. 保存矢量数据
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

		// The area view is removed at once while saving continues in the background, since the
		// area rectangle was already read.
		mLayout.removeView(mAreaView);
		mAreaView = null;
	}

	private void doSaveAreaVectorHandwriteInfo(final PDFHandWriteView penView, final boolean isClearHandWrite, final RectF areaRectF) {
		new AsyncTask<Void, Void, Void>() {
			// 保存进度对话框
			ProgressDialog pdia;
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
				// This converts view pixels to page units without the zoom factor. Zoom is passed
				// to getVertorInfo separately.
				float mSCALE2 = pageRect.width() / mView.getWidth();
				float needInsertWidth = areaRectF.width() * mSCALE2;
				float needInsertHeight = areaRectF.height() * mSCALE2;
				// The modulo keeps a non-negative rotation within 0..359.
				long pageRotate = mDoc.getPageRotate(pageIndex) % 360;
				DisplayMetrics dm = new DisplayMetrics();
				dm = getResources().getDisplayMetrics();
				float D = dm.density;
				String resultString = "";

				float insertwriteW = writeRectF.width() * mSCALE2;// 矢量批注在pdf文档下的宽度
				float insertwriteH = writeRectF.height() * mSCALE2;// 矢量批注在pdf文档下的高度
				// Both ratios share mSCALE2, so it cancels. For example, strokes of 400x100 px
				// against a 200x200 area give 2.
				float ratio2 = Math.max(insertwriteW / needInsertWidth, insertwriteH / needInsertHeight);// 缩放系数ratio
				resultString = penView.getVertorInfo(mView.getWidth(), D, mView.getZoom(), pageRect.width(), writeRectF.left, writeRectF.bottom, 0, 0, ratio2, (int) pageRotate);

				PointF bapoint = new PointF(areaRectF.left, areaRectF.bottom);
				PointF taoint = new PointF(areaRectF.right, areaRectF.top);
				mView.coordinateViewToUser(pageIndex, bapoint);
				mView.coordinateViewToUser(pageIndex, taoint);
				// After conversion the corners may come out flipped, so each axis is sorted to get
				// min and max for the annotation rectangle.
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

					// The page is freed only after every call on the annotation has been made.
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
				// This runs on the UI thread after doInBackground, so pageIndex is already set.
				// The pen view is cleared every time.
				mView.refresh(pageIndex); // 重绘页面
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
				// JPEG is the default, so a document type other than PDF or OFD saves as JPEG
				// under an empty name.
				Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;
				// 获取pageIndex
				pageIndex = mView.pageIndexFromPoint(areaRectF.left, areaRectF.top);
				// 保存手写批注到指定文件
				RectF writeRectF = penView.getAdjustiveCoordinatesRect(1);// view的坐标系
				Bitmap bitmap = penView.exportToBitmapArea(writeRectF);
				if (mDocType == SPView.DocType.PDF) {
					// kk is the 01-24 hour. Names resolve to the second, so two saves in the same
					// second get the same file name.
					imageName = DateFormat.format("yyyyMMddkkmmss", d).toString();
					imageFormat = Bitmap.CompressFormat.JPEG;
				} else if (mDocType == SPView.DocType.OFD) {
					imageName = DateFormat.format("yyyyMMddkkmmss", d).toString() + ".png";
					imageFormat = Bitmap.CompressFormat.PNG;
				}
				boolean saveImage = saveBitmap2File(pngnameDir + imageName, bitmap, imageFormat, true);
				// If the file cannot be written nothing is inserted, but onPostExecute still
				// clears the pen and notifies the listener.
				if (saveImage) {
					if (mDocType == SPView.DocType.PDF) {
						// 插入图片信息
						System.out.println("====writeRectF:(" + writeRectF.left + ", " + writeRectF.top + ", " + writeRectF.right + ", " + writeRectF.bottom + ")");
						System.out.println("====areaRectF:(" + areaRectF.left + ", " + areaRectF.top + ", " + areaRectF.right + ", " + areaRectF.bottom + ")");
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
						// For PDF the image is stretched to the whole area rectangle.
						insertImgAnnot(pngnameDir + imageName, SPAnnotation.Image_Type.JPEG, rect, pageIndex, mUserName, DateFormat.format("yyyy-MM-dd HH:mm:ss", d).toString(), false, null, null);
					} else if (mDocType == SPView.DocType.OFD) {
						// 插入图片信息
						System.out.println("====writeRectF:(" + writeRectF.left + ", " + writeRectF.top + ", " + writeRectF.right + ", " + writeRectF.bottom + ")");
						System.out.println("====areaRectF:(" + areaRectF.left + ", " + areaRectF.top + ", " + areaRectF.right + ", " + areaRectF.bottom + ")");
						PointF bapoint = new PointF();// 批注在view中的起始位置
						PointF taoint = new PointF();// 批注在view中的终止位置

						float width_midvariable = areaRectF.width() / (writeRectF.width());
						float height_midvariable = areaRectF.height() / (writeRectF.height());
						// For OFD the strokes are only scaled down, never up, and are centred in
						// the area. For example, writing 400x200 in a 200x200 area gives ratio
						// 0.5, a 200x100 image and a y offset of 50.
						float ratio3 = Math.min(Math.min(width_midvariable, height_midvariable), 1);// 缩放系数ratio
						float ratio_width = writeRectF.width() * ratio3;
						float ratio_height = writeRectF.height() * ratio3;
						bapoint.x = areaRectF.left + Math.max((areaRectF.width() - ratio_width) / 2, 0);
						bapoint.y = areaRectF.top + Math.max((areaRectF.height() - ratio_height) / 2, 0);
						taoint.x = bapoint.x + ratio_width;
						taoint.y = bapoint.y + ratio_height;
						// OFD uses page coordinates with the top-left corner first, so no corner
						// swap is done.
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

}
