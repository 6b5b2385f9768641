/*
 * Writes each collected handwriting record into its PDF page as a stamp annotation.
 * saveHandwriting walks the records in order and copies each one's page index into mPageIndex. It
 * then passes the record's strokes, raw bounding box, largest pen width, colour and names to
 * saveHandwritingSubFun. That method converts a padded box to PDF user space and, when vector data
 * is kept, rewrites point coordinates relative to the box's lower-left corner. It then builds a
 * content stream from the strokes, attaches it to a new annotation, and frees and refreshes the
 * page.
 */
package com.almetix.iapppdf.handwritingutil;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.handwriting.SPStrokeTimedPoint;
import com.sydanor.pdf.handwriting.SPTimedPoint;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.util.SPStringConstant;
import com.almetix.iapppdf.util.ToastUtils;

import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.LinkedList;

public class SPHandwritingUtils {
	public static final String LOG_TAG = "SPHandwritingUtils";
	
	private LinkedList<SPHandwritingInfo> mHandwritingInfos = new LinkedList<SPHandwritingInfo>();

	
	/** 页面pageIndex */
	private int mPageIndex = -1;
	
	/**{@link SPAnnotation#setVertorData(float, float, float, float, String)}*/
	private boolean saveVectorData = true;

	private SPView mView;

	public SPHandwritingUtils(SPView pdfView, LinkedList<SPHandwritingInfo> handwritings) {
		
		this.mView = pdfView;
		this.mHandwritingInfos = handwritings;
	}

	
	public int saveHandwriting(){
		// An empty list returns the index of the last saved page, or -1 if nothing has been saved
		// yet.
		if(mHandwritingInfos.size() == 0)
			return mPageIndex;
		
		Iterator<SPHandwritingInfo> iterator = mHandwritingInfos.iterator();
		
		while (iterator.hasNext()) {
			SPHandwritingInfo handwritingInfo = iterator.next();
			// mPageIndex must be set before saveHandwritingSubFun runs, because that method reads
			// it instead of its realPageIndex argument.
			mPageIndex = handwritingInfo.getPageIndex();
			// 获取缓存信息
			LinkedList<SPStrokeTimedPoint> bezierStrokes = handwritingInfo
					.getStrokes();
			
			// A record without strokes stops the whole run with -1; records after it are not
			// saved, while earlier ones already were.
			if (bezierStrokes.size() == 0)
				return -1;

			saveVectorData = handwritingInfo.isSaveRelativeVector();
			RectF dirtyRect = handwritingInfo.getDirtyRect();
			int realPageIndex = handwritingInfo.getPageIndex();
			float penWidth = handwritingInfo.getMaxPenWidth();
			int color = handwritingInfo.getPenColor();
			String author = handwritingInfo.getUserName();
			String uniqueName = handwritingInfo.getUniqueName();

			// abs carries isRelativeCoordinate(); true sends the box through the view's own
			// conversion.
			boolean abs = handwritingInfo.isRelativeCoordinate();
			saveHandwritingSubFun(realPageIndex, bezierStrokes, dirtyRect, penWidth, color, author, uniqueName, abs);
		}
		
		return mPageIndex;
	}
	
	private void saveHandwritingSubFun(int realPageIndex,
			LinkedList<SPStrokeTimedPoint> bezierStrokes, RectF dirtyRect,
			float penWidth, int color, String author, String uniqueName, boolean abs) {
		StringBuilder scoorBuilder = new StringBuilder("");
		
		PointF ptStartView = new PointF(dirtyRect.left, dirtyRect.bottom); // 实际大小起始点
		PointF ptEndView = new PointF(dirtyRect.right, dirtyRect.top);

		// 扩展保存的序列图形大小，避免画面紧贴边缘生成的图像过大
		float strokeFactor = 2.0f;
		// The box is padded by twice the largest pen width on each side. Example: a raw box with
		// left 100, top 50, right 200 and bottom 150, and width 5, gives (90,160) to (210,40).
		PointF boundStart = new PointF(dirtyRect.left - penWidth
				* strokeFactor, dirtyRect.bottom + penWidth * strokeFactor);
		PointF boundEnd = new PointF(dirtyRect.right + penWidth * strokeFactor,
				dirtyRect.top - penWidth * strokeFactor);

		if (abs) {
			mView.coordinateViewToUser(mPageIndex, boundStart);
			mView.coordinateViewToUser(mPageIndex, boundEnd);

			mView.coordinateViewToUser(mPageIndex, ptStartView);
			mView.coordinateViewToUser(mPageIndex, ptEndView);
		} else {
			// 坐标转换，绝对坐标
			float[] rptRangeStart = new float[2];
			SPPage page = mView.getDocument().getPages().getPage(mPageIndex);

			float zoom = mView.getPageViewAspectRatio(mPageIndex) * 1f;
			// If the page does not load, the four points stay in view coordinates.
			if (page.load()) {
				rptRangeStart[0] = boundStart.x;
				rptRangeStart[1] = boundStart.y;
				page.transformDevToPage(zoom, 0L, rptRangeStart);
				page.transformPointPageToUser(rptRangeStart);
				boundStart.set(rptRangeStart[0], rptRangeStart[1]);

				rptRangeStart[0] = boundEnd.x;
				rptRangeStart[1] = boundEnd.y;
				page.transformDevToPage(zoom, 0L, rptRangeStart);
				page.transformPointPageToUser(rptRangeStart);
				boundEnd.set(rptRangeStart[0], rptRangeStart[1]);

				rptRangeStart[0] = ptStartView.x;
				rptRangeStart[1] = ptStartView.y;
				page.transformDevToPage(zoom, 0L, rptRangeStart);
				page.transformPointPageToUser(rptRangeStart);
				ptStartView.set(rptRangeStart[0], rptRangeStart[1]);

				rptRangeStart[0] = ptEndView.x;
				rptRangeStart[1] = ptEndView.y;
				page.transformDevToPage(zoom, 0L, rptRangeStart);
				page.transformPointPageToUser(rptRangeStart);
				ptEndView.set(rptRangeStart[0], rptRangeStart[1]);
			}
		}

		// 调整有效范围
		if (boundStart.x > boundEnd.x) { // x轴
			// The converted corners can come out in either order; these swaps leave start holding
			// the minimum and end the maximum on each axis.
			float temp = boundStart.x;
			boundStart.x = boundEnd.x;
			boundEnd.x = temp;
		}

		if (boundStart.y > boundEnd.y) { // y轴
			float temp = boundStart.y;
			boundStart.y = boundEnd.y;
			boundEnd.y = temp;
		}

		if (ptStartView.x > ptEndView.x) { // x轴
			float temp = ptStartView.x;
			ptStartView.x = ptEndView.x;
			ptEndView.x = temp;
		}

		if (ptStartView.y > ptEndView.y) { // y轴
			float temp = ptStartView.y;
			ptStartView.y = ptEndView.y;
			ptEndView.y = temp;

		}

		// With vector data kept, each point's page coordinates are rebased so the box's lower-left
		// corner becomes the origin; the points are changed in place through pt.update.
		if (saveVectorData) {
			Iterator<SPStrokeTimedPoint> iterator = bezierStrokes.iterator();

			while (iterator.hasNext()) {
				SPStrokeTimedPoint stroke = iterator.next();
				LinkedList<SPTimedPoint> points = stroke.getTimedPoints();

				for (SPTimedPoint pt : points) {
					float oldX = pt.x;
					float oldY = pt.y;

					float pageX = pt.cvtX;
					float pageY = pt.cvtY;

					pt.update(oldX, oldY, pt.p, (pageX - boundStart.x),
							(pageY - boundStart.y), pt.a, pt.tool);
				}
			}
		}
		String pre = "";
		Log.d(LOG_TAG, "Save------1");
		// The whole stream sits inside one q/Q pair, and each stroke sits inside a /Handwriting
		// BMC/EMC section with its own colour.
		scoorBuilder.append("q\n");
		try {
			Iterator<SPStrokeTimedPoint> iterator = bezierStrokes.iterator();
			// first is reset for each stroke, so each stroke's path is painted before its EMC,
			// while its own colour is set.
			boolean first = true;

			while (iterator.hasNext()) {
				SPStrokeTimedPoint stroke = iterator.next();
				first = true;
				color = stroke.getStrokeColor();

				// Channels become 0–1 fractions with two decimals; a red of 128 gives 0.50. The
				// same values set both the stroke (RG) and fill (rg) colour, and 1 j 1 J make
				// joins and caps round.
				float r = (float) Color.red(color) / 255;
				float g = (float) Color.green(color) / 255;
				float b = (float) Color.blue(color) / 255;
				scoorBuilder.append("/Handwriting BMC\n");
				scoorBuilder.append(SPTimedPoint.fastFormat(r, 2)).append(" ")
						.append(SPTimedPoint.fastFormat(g, 2)).append(" ")
						.append(SPTimedPoint.fastFormat(b, 2)).append(" RG\n");
				scoorBuilder.append(SPTimedPoint.fastFormat(r, 2)).append(" ")
						.append(SPTimedPoint.fastFormat(g, 2)).append(" ")
						.append(SPTimedPoint.fastFormat(b, 2))
						.append(" rg\n");
				scoorBuilder.append(" 1 j 1 J\n");
				LinkedList<SPTimedPoint> points = stroke.getTimedPoints();

				for (SPTimedPoint pt : points) {
					if (pt.a == 0) { // 保存起点的笔触,秒笔，划线到结点， 但如果还没有附近点， 则理解为只是划一个点
						if (!first) {
							// 划线
							scoorBuilder.append("S f\n");
						}
						scoorBuilder.append(pt.sp).append(" w\n");// 线宽
						// 划线起点
						scoorBuilder.append(pt.scoor).append(" m\n");// 起始点
						pre = pt.sp;
					} else {
						// A width change splits the path: draw to the point, paint, set the new
						// width and restart at that point. Example: widths 1.0, 1.0, 1.2 give m,
						// l, then l, S f, 1.2 w, m.
						if (pre.compareTo(pt.sp) != 0) { // 线宽不同将拆分新笔触
							// 划线结束
							scoorBuilder.append(pt.scoor).append(" l").append("\n");
							scoorBuilder.append("S f\n");
							scoorBuilder.append(pt.sp).append(" w\n");
							scoorBuilder.append(pt.scoor).append(" m\n");
							pre = pt.sp;
						} else { // 保存相同笔触的轮廓
							scoorBuilder.append(pt.scoor).append(" l").append("\n");
						}

					}
					first = false;
				}
				if (!first) {
					scoorBuilder.append("S f\n");
				}
				scoorBuilder.append("EMC\n");
			}
		} catch (OutOfMemoryError e) {
			// Running out of memory while building the stream shows a message and returns before
			// any annotation is created.
			ToastUtils.showToast(mView.getContext(),
					SPStringConstant.OUT_OF_MEMORY);
			return;
		}
		// Emits the Q that matches the opening q.
		scoorBuilder.append("Q");

		Log.d(LOG_TAG, "Save------2");
		SPPage page = mView.getDocument().getPages().getPage(mPageIndex);

		if (page != null) {
			SPAnnotSubtype subtype = SPAnnotSubtype.SP_ANNOT_STAMP;
			// A new stamp annotation with Multiply blending, locked when the view's annotation
			// lock is on.
			SPAnnotation annotation = page.addAnnotation(subtype);
			annotation.setBlendMode("Multiply");
			annotation.setTitle(author);
			annotation.setUniqueName(uniqueName);
			if (mView.getAnnotLock())
				annotation.setLock(true);

			// Vector mode stores the stream with the user-space box as its rect. Otherwise the
			// stream bytes, in the default charset, become a form appearance spanning the same
			// box.
			if (saveVectorData) {
				System.out.println("====handwriteUtil saveVectorData call.");

				float rect[] = {boundStart.x, boundStart.y, boundEnd.x, boundEnd.y}; // 实际大小区域
				annotation.setRect(rect);
				String str = scoorBuilder.toString();
				annotation.setVertorData(boundStart.x, boundStart.y,  boundEnd.x, boundEnd.y, str);
			} else {
				String str = scoorBuilder.toString();
				annotation.setFormApByAbsoluteCoordinate(
						boundStart.x, boundStart.y, boundEnd.x, boundEnd.y,
						str.getBytes());
			}

			// The page is freed and then redrawn so the new annotation appears.
			page.free();
			mView.getDocument().refreshPage(mPageIndex, false);
		}
		Log.d(LOG_TAG, "Save------3");
	}
	
	private void writeStringToTxt(String content, String fileName) {
		try {

			FileOutputStream fout = new FileOutputStream(fileName);
			byte[] bytes = content.getBytes("UTF-8");
			fout.write(bytes);
			fout.flush();
			fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
