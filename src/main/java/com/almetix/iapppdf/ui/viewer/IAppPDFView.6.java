package com.almetix.iapppdf.ui.viewer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elnovex.eink.api.PennableLayout;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.handwriting.SPHandwritingImageInfo;
import com.sydanor.pdf.handwriting.SPTimedPoint;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.ToastUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAppPDFView extends SPReaderViews implements AlmetixConstant{
	SPView mView;
	private boolean isSupportEbenT7Mode;
	/**
	 * 笔迹工具条
	 */
	View mHandwritingToolbar;
	int handwritingPage = -1;//手写板保存图片时有用到
	private boolean isVectorSign = false;

	/**
	 * 从txt文档中读全部内容
	 *
	 * @param url
	 *            文件路径
	 * @return 文件内容
	 */
	private String readFromTxt(String url) {
		// On any failure this returns "" and never null. The bytes are decoded with the platform
		// default charset, while writeStringToTxt encodes as UTF-8.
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

	/**
	 * Overwrites the file at url. Errors are printed and not reported to the caller.
	 */
	private void writeStringToTxt(String context, String url) {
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
	
	/**
	 * Gives lowercase hex with two digits per byte, e.g. {0x0A, (byte)0xFF} gives "0aff". Returns
	 * null, not "", for a null or empty array.
	 */
	private String bytesToHexString(byte[] array) {
		StringBuilder sb = new StringBuilder("");
		if(array != null && array.length > 0) {
			String stmp = "";
			for (int i = 0; i < array.length; ++i) {
				// Masking with 0xFF stops negative bytes sign-extending to "ffffff..".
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
	
	/**
	 * Returns null if the file is null or cannot be read, so callers must accept a null result.
	 */
	private byte[] getBytesFromFile(File file) {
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
		// Moves each coordinate after 'w' or 'm' by point. Numbers after 'q' up to 'R' are rounded
		// to two decimals and also written again before "rg". The input must have at least two
		// characters after every 'q', 'w' or 'm', and a character after every space in a
		// coordinate run, or charAt throws.
		String resultS = "";
		StringBuilder sText = new StringBuilder(""); // 保存转换后的字符串
		StringBuilder sColor = new StringBuilder(""); // 颜色数值序列
		if(vecS != null) {
			// x、y 坐标交替，整个字符串共用
			boolean isAdvance = true;
			int temp = 0;

			for (int i = 0; i < vecS.length(); i++) {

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

				// The rounded values are gathered in sColor and appended once the matching 'R' is
				// reached. sColor is then reset for the next 'q'.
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

						if (vecS.charAt(j) == 'R') {
							sText.append(vecS.charAt(j));
							sText.append(vecS.charAt(j + 1));
							sText.append(vecS.charAt(j + 2));
							i = j + 3;
							sText.append(vecS.charAt(i));
							sText.append(sColor);
							sText.append("rg \n");
							sColor = new StringBuilder("");
							// Setting j past the end ends the scan. The outer loop resumes after
							// the characters just copied.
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
							// X and y alternate across the whole string, not per segment. For
							// example, with point (3, 4), "10.5 20" becomes "13.5 24.0".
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
							// A following 'm' or 'l' starts a new token, so the outer loop takes
							// over from the space.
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
					// Stretches the export to the rect size, e.g. 200x100 into 100x50 gives scale
					// 0.5 on both axes. The source is recycled only when a scaled copy exists.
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
					// PDF images are saved without an extension, while OFD gets ".png".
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
				if(pageIndex == -1) {
					realPageIndex = mView.pageIndexFromPoint(adjustiveCoordinatesRect.left, adjustiveCoordinatesRect.top);
					if(realPageIndex == -1) {
						// If the top-left corner lies on no page, the bottom-right corner is tried
						// instead.
						realPageIndex = mView.pageIndexFromPoint(adjustiveCoordinatesRect.right, adjustiveCoordinatesRect.bottom);
					}
				}
				// Stored in a field so onPostExecute can refresh the same page. It is reset to -1
				// there.
				handwritingPage = realPageIndex;
				if(mDocType == SPView.DocType.PDF) {
					PointF minPoint ;
					PointF maxPoint ;
					if(mRect != null) {
						minPoint = new PointF(mRect.left, mRect.bottom);	//手写区域左下角的点
						maxPoint = new PointF(mRect.right, mRect.top);	//手写区域右上角的点
					}else {
						minPoint = new PointF(adjustiveCoordinatesRect.left, adjustiveCoordinatesRect.bottom);	//手写区域左下角的点
						maxPoint = new PointF(adjustiveCoordinatesRect.right, adjustiveCoordinatesRect.top);	//手写区域右上角的点
					}
					//根据当前阅读页码，将手写区域左下角，右上角的坐标点转为当前PDF页码的坐标值
					mView.coordinateViewToUser(realPageIndex, minPoint);
					mView.coordinateViewToUser(realPageIndex, maxPoint);
					// After conversion the corners may be flipped, so the swaps ensure arr holds
					// min x, min y, max x, max y.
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
					// OFD uses top-left and bottom-right page coordinates with no swapping, unlike
					// PDF.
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
				// The writer is cleared and the toolbar removed only while a toolbar is shown.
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
		mView.setHandwritingStatus(true);
	}
	
	/**
	 * 保存手写验证信息
	 */
	public void doSaveHandwriting() {
		// Input is turned off before saving, so no strokes are added during the save.
		mView.setHandwritingStatus(false);
		if(isSupportEbenT7Mode || isVectorSign) {//按矢量笔迹保存
			final AsyncTask<Activity, Void, ArrayList<Integer>> task = new AsyncTask<Activity, Void, ArrayList<Integer>>() {
				ProgressDialog progressDialog;
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = ProgressDialog.show(mContext, "", "正在保存...");
				};
				protected ArrayList<Integer> doInBackground(Activity... params) {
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
				// For OFD the task never runs, so no pages refresh and the saved listener is not
				// called.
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
					// Keys are 0-based page indexes, one image per page.
					SparseArray<SPHandwritingImageInfo> infos = mView.getBitmapFilePath(fileName);
					System.out.println("====infos size:"+infos.size());
					for(int i = 0; i< infos.size(); i++) {
						int pageIndex = infos.keyAt(i);
						String signFilePath = infos.valueAt(i).getImagePath();
						RectF rect = infos.valueAt(i).getImageRect();
						String uniqueName = infos.valueAt(i).getImageName();

						float minx = rect.left;
						// The view rect's bottom and top become the lower and upper points. After
						// conversion they are swapped as needed so that width and height come out
						// non-negative.
						float miny = rect.bottom;
						float maxx = rect.right;
						float maxy = rect.top;
						PointF minPoint = new PointF(minx, miny);
						PointF maxPoint = new PointF(maxx, maxy);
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
							// pageNo is 1-based, while pageIndex is 0-based.
							obj.put("pageNo", pageIndex+1);
							obj.put("X", minPoint.x);
							obj.put("Y", minPoint.y);
							obj.put("width", maxPoint.x - minPoint.x);
							obj.put("height", maxPoint.y - minPoint.y);
							obj.put("createTime", dateStr);
							obj.put("annotContent", signFilePath);
							obj.put("styleId", String.valueOf(SPAnnotSubtype.SP_ANNOT_STAMP.ordinal()));
							// Hex of the saved image file. This is null if the file is empty or
							// cannot be read.
							obj.put("annotSignature", bytesToHexString(getBytesFromFile(new File(signFilePath))));
							jsonArray.put(obj);
						}catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Runs only after every image has been inserted, because the infos paths come
					// from the current handwriting.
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
		return mView.isHaveHandwriting();
	}
	
	public void doClearHandwriting() {
		mView.clearHandwriting(true);
	}
	
	/**
	 * 关闭手写验证（会清除落墨）
	 */
	public void doCloseHandwriting() {
		// Strokes are discarded before input is turned off.
		mView.clearHandwriting(true);
		mView.setHandwritingStatus(false);
	}
	
	/**
	 * 橡皮擦开关
	 */
	public void doEraserHandwriting(boolean isEraser) {
		mView.setEraserStatus(isEraser);
	}
	public boolean isEraser() {
		return mView.getEraserStatus();
	}

	//set PenColor and PenType
	public void setPenColor(int color) {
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
		super.onBackPressed();
		try {
			// Any earlier layout is removed so only one pen layer sits in mLayout.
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
			// Offsets by scroll and scales by zoom so that strokes line up with the page view
			// underneath.
			mPennableLayout.getTransform().move(-mView.getScrollX(), -mView.getScrollY());
			mPennableLayout.getTransform().scale(mView.getZoom(), mView.getZoom());
			mLayout.addView(mPennableLayout);
		} catch (UnsatisfiedLinkError e) {
			// The field is cleared so a failed native load leaves no half-built layout. The error
			// is then passed on to the caller.
			mPennableLayout = null;
			throw new UnsatisfiedLinkError();
		}
		return mPennableLayout;
	}

	/**
	 * 为平板手写界面添加删除批注功能
	 */
	public void setEBPenDeleteAnnot() {
		// Does nothing until openEBHandwriteView has created the layout.
		if(mPennableLayout != null) {
			mPennableLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent e) {
					// Only eraser-tool touches are forwarded. Returning false lets the layout
					// handle the event as well.
					if(e.getToolType(e.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER) {
						mView.eraserEvent(e);
					}
					return false;
				}
			});
		}
	}

}
