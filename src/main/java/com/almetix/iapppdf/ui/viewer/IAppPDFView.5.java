package com.almetix.iapppdf.ui.viewer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.core.kgsignature.KGBase64;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.OnInsertKGSealCompleteListener;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.SearchTextInfo;
import com.almetix.iapppdf.signature.SignatureUtil;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.ToastUtils;
import com.almetix.iapppdf.util.imagecut.ImagePiece;
import com.almetix.iapppdf.util.imagecut.ImageSplitter;
import com.almetix.signatureserver.SignatureInfo;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * This adds signature and seal annotations and text search for PDF documents. For OFD it mostly
 * shows a toast.
 */
public class IAppPDFView extends SPReaderViews implements AlmetixConstant {
	SPView mView;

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
		new AsyncTask<Void, Void, Integer>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(mContext, "", "正在插入电子签章...");
			}

			@Override
			protected Integer doInBackground(Void... voids) {
				// pageNo is 0-based. Anything outside 0 to count-1 returns 3001 and adds no
				// annotation.
				if (pageNo < 0 || pageNo > mDoc.getPages().getCount() - 1)
					return 3001;
				// The raw data is wrapped in PEM certificate header and footer lines, then sent as
				// UTF-16LE bytes (two per character). Every Java platform supports UTF-16LE, so
				// the catch below does not fire in practice.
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
				// The rect is corner plus size. For example, left 100, top 200, width 120, height
				// 80 gives [100, 200, 220, 280].
				rect[2] = rect[0] + width;
				rect[3] = rect[1] + height;
				String sealName = new File(pagePdf).getName();
				long currentTimeMillis = System.currentTimeMillis();
				String baseInfo = getKGBaseInfo(signatureInfo, hash, currentTimeMillis);
				SPPage page = mDoc.getPages().getPage(pageNo);
				SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_UNKNOWN);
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
				// The dialog is dismissed before the listener runs. The listener gets retCode
				// whether or not the seal succeeded.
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
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(mContext, "", "正在插入电子签章...");
			}

			@Override
			protected Integer doInBackground(Void... voids) {
				// Pages here are 1-based and inclusive. A bad range returns 3001, null rects
				// returns 3002, and a count mismatch returns 3003, all before any page is touched.
				// For example, pages 2 to 4 need exactly 3 rects.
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
				String timeDay = DateFormat.format("yyyyMMddHHmmss", currentTimeMillis).toString();
				for (int i = 0; i < 6; i++) {
					// Each pass appends nextInt(36)+48 as decimal text, a value from 48 to 83, so
					// always two digits. The result is 14 date digits, then 12 digits, then "D":
					// 27 characters. Every page in the series gets this same value.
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
					// rects[0] belongs to startPageNo. With startPageNo 2, pageNo 1 (0-based) maps
					// to rects[0].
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
					for (int pageNo = startPageNo - 1; pageNo < endPageNo; pageNo++) {
						mView.refresh(pageNo);
					}
				}
				if (listener != null) {
					listener.onResult(success, retCode);
				}
			}
		};
		// The task runs only for PDF. For OFD only a toast is shown, and the listener is never
		// called.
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
		// The listener is passed on only on the KGSEAL path, so DIGITALLY callers never get
		// onResult from here.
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

	/**
	 * pageIndex is 1-based. Any value outside 1 to count, including 0, searches every page
	 * instead. Results store the 0-based page index.
	 */
	public ArrayList<SearchTextInfo> getSearchTextInfo(String searchText, int pageIndex) {
		ArrayList<SearchTextInfo> list = new ArrayList<>();
		if (mDocType == SPView.DocType.PDF) {
			if (pageIndex-1 >= 0 && pageIndex-1 < mDoc.getPages().getCount()) {
				if (mDoc.getPages().getPage(pageIndex-1).searchFirst(searchText, false, false)) {
					while (mDoc.getPages().getPage(pageIndex-1).searchNext()) {
						SPRect spRect = mDoc.getPages().getPage(pageIndex-1).searchResultRect();
						float[] rect = new float[4];
						rect[0] = spRect.llx;
						rect[1] = spRect.lly;
						rect[2] = spRect.urx;
						rect[3] = spRect.ury;
						float[] location = new float[2];
						// This is the centre of the match rect. For example, llx 10 and width 40
						// give x 30.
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

	/**
	 * Taking (llx, ury) and (urx, lly) makes the converted points the left-top and right-bottom of
	 * the RectF. Subtracting the scroll offsets moves them from view content to the visible area.
	 */
	public RectF getAnnotRectInScreen(SPRect spRect, int pageIndex) {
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
				// A perforation seal spans page boundaries, so fewer than two pages returns 3008
				// before the image is split.
				if (pageCount < 2) {
					Log.e("IAppPDFView", "页数不够，无法盖骑缝章，请在两页以上的文档重试");
					return 3008;
				}
				// 图片分割
				List<ImagePiece> pieces = ImageSplitter.split(signature, 2, 1, FILEDIR_PATH + "/tempsignatures/" + mUserName + "_");

				// This assumes split produced at least two pieces.
				Bitmap bitmap0 = pieces.get(0).getBitmap();
				Bitmap bitmap1 = pieces.get(1).getBitmap();
				String filePath0 = pieces.get(0).getFilePath();
				String filePath1 = pieces.get(1).getFilePath();
				// Both piece files must exist on disk, because annotations load their appearance
				// from the path. Otherwise 3007 is returned.
				boolean pass = new File(filePath0).exists() && new File(filePath1).exists();
				// 左半张盖在页面右侧，右半张盖在页面左侧
				if (pass) {
					String sealName = new File(filePath0).getName();
					long currentTimeMillis = System.currentTimeMillis();
					String baseInfo = getKGBaseInfo(signatureInfo, hmac, currentTimeMillis);
					String timeDay = DateFormat.format("yyyyMMddHHmmss", currentTimeMillis).toString();
					for (int i = 0; i < 6; i++) {
						// Same 27-character value as in doSaveKGSeriesSeal, shared by every
						// half-seal annotation on every page.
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
						// This aligns the left half flush with the right page edge. For example,
						// page width 595 and a piece 60 wide give x 535. Bitmap pixel sizes are
						// used directly as page units.
						float w11 = pageWidth - width1Real;
						String kgseal="-----BEGIN CERTIFICATE-----\n" + kgSealData+ "\n-----END CERTIFICATE-----\n";

						byte[] cert = null;byte[] sign = null;
						try {
							cert = kgseal.getBytes("UTF-16LE");
							sign= dataSign.getBytes("UTF-16LE");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// The first page gets only the left half and the last page only the right
						// half. Middle pages get both, the left half at the right edge and the
						// right half at the left edge.
						if (i == 0) {
							insertSubAnnotation(w11,top,width1Real, height1Real, i,baseInfo, timeDay, cert,sign,sealName, filePath0);
						} else if (i == pageCount - 1) {
							insertSubAnnotation(0,top, width2Real, height2Real, i,baseInfo, timeDay, cert,sign,sealName, filePath1);
						} else {
							insertSubAnnotation(w11,top, width1Real, height1Real, i,baseInfo, timeDay, cert,sign,sealName, filePath0);
							insertSubAnnotation( 0,top,width2Real, height2Real, i, baseInfo, timeDay, cert,sign,sealName, filePath1);
						}
					}
					// The bitmaps are recycled only after every page is written, and are unusable
					// afterwards.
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
					// Every page changed, so the whole document is refreshed rather than single
					// pages.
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

	/**
	 * This follows the same annotation steps as doSaveKGSeal, but with an explicit image path and
	 * a shared timeDay. The rect is (x, y, x+width, y+height).
	 */
	private void insertSubAnnotation(float x, float y,float width, float height,int pageNo,String baseinfo,String timeDay,final byte[] cert,final byte[] sign,String sealName,String bmpPath) {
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

	/**
	 * With null signatureInfo, the six seal fields are still written, and map2String renders them
	 * as "key=null". CreateTime uses a yyyy-MM-dd HH:mm:ss layout from the given millis, so one
	 * seal operation shares one time.
	 */
	private String getKGBaseInfo(SignatureInfo signatureInfo, String hmac, long currentTimeMillis) {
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

	/**
	 * This writes one "key=value" line per entry with CRLF endings, encodes the text as UTF-16LE,
	 * then applies KGBase64 with the table set below. Line order follows HashMap iteration, not
	 * insertion order. The method returns null on IOException.
	 */
	private String map2String(Map<String ,String > map) {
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
}
