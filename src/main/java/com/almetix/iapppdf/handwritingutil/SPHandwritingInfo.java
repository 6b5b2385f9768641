/*
 * Turns one page's touch samples into smoothed strokes whose points carry a width and PDF
 * user-space coordinates. addPoint keeps the last four samples in a ring buffer, derives Bezier
 * control points from neighbouring triples and hands each segment to addBezier. addBezier samples
 * the segment about once per unit of length, with a linearly ramped width. Every sample passes
 * through cvtPoint, whose matrices and scroll or scale factors are captured once, at the first
 * converted point. The saver later reads the raw bounding box, the largest pen width and the
 * stroke list from getStrokes.
 */
package com.almetix.iapppdf.handwritingutil;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.handwriting.SPBezier;
import com.sydanor.pdf.handwriting.SPControlTimedPoints;
import com.sydanor.pdf.handwriting.SPStrokeTimedPoint;
import com.sydanor.pdf.handwriting.SPTimedPoint;
import com.sydanor.pdf.viewer.SPView;

import java.util.LinkedList;

/**
 * 画笔信息， 页面信息等对象
 * 
 */
public class SPHandwritingInfo {
	private SPView mView; // SPView
	private String mUserName; // Annotation {@link annotation.getTitle()}
	private String mUniqueName; //{@link annotation.getUniqueName()}
	private int mToolType = 2;// 手写类型
	private int mPageIndex; // 指定页码
	private RectF mDirtyRect; // 实际书写区域
	/**
	 * Only grows; the saver pads the annotation box by this width.
	 */
	private float mMaxWidth; // 最大笔宽
	private float mPenWidth; // 笔宽
	private float mLastWidth; // 前一个笔宽（用于下一个Stroke的起始位置）
	private int mColor; // 笔颜色
	private boolean isRelativeCoordinates; // false:绝对坐标，true:相对坐标

	private int mPointCount = 0; // 记录坐标点个数（用于绘制最后的线段）
	/**
	 * Ring buffer of the last four samples, indexed by mPointCount % 4; the first sample fills two
	 * slots so a segment can start at it.
	 */
	private SPTimedPoint[] mPoints = new SPTimedPoint[4]; // 缓存分析点
	private SPStrokeTimedPoint mBezierStroke; // 贝塞尔曲线
	private SPBezier mBezierCurve = new SPBezier(null, null, null,
			null);;

	private PointF mPointCvt = new PointF();;
	private SPTimedPoint midPoint1 = new SPTimedPoint(0, 0, 0, 0, 0);
	private SPTimedPoint midPoint2 = new SPTimedPoint(0, 0, 0, 0, 0);
	private SPTimedPoint controlMidPoint = new SPTimedPoint(0, 0, 0, 0, 0);
	private SPTimedPoint firstControlPoint1 = new SPTimedPoint(0, 0, 0, 0, 0);
	private SPTimedPoint firstControlPoint2 = new SPTimedPoint(0, 0, 0, 0, 0);
	/**
	 * Two separate output holders: the second control-point calculation must not overwrite c2 from
	 * the first, which the same curve still needs.
	 */
	private SPControlTimedPoints firstControlPoints = new SPControlTimedPoints(
			firstControlPoint1, firstControlPoint2);
	private SPTimedPoint secondControlPoint1 = new SPTimedPoint(0, 0, 0, 0, 0);
	private SPTimedPoint secondControlPoint2 = new SPTimedPoint(0, 0, 0, 0, 0);
	private SPControlTimedPoints secondControlPoints = new SPControlTimedPoints(
			secondControlPoint1, secondControlPoint2);

	private boolean mIsEmpty = true; // 是否为空
	private LinkedList<SPStrokeTimedPoint> mBezierStrokes; // 保存所有的贝塞尔曲线信息

	private float mScrollX; // 换算坐标需要， 相对坐标时为X偏移量，绝对坐标时为X缩放比例
	private float mScrollY; // 换算坐标需要， 相对坐标时为Y偏移量，绝对坐标时为Y缩放比例
	private RectF mPageBounds; // 页面在View中显示位置缩放信息（缩放后页面的left,top,right,bottom）

	private Matrix mPageCTM; // 矩阵1
	private Matrix mDevCTM; // 矩阵1
	private boolean isInitTransformCTM = false; // 变换矩阵是否已经初始化（只需要进行一次）

	private float[] mMatrix = new float[9]; // 矩阵

	private boolean isSaveRelativeVector = true; // 用于保存手绘的矢量数据 true :情况下以页面为坐标系的用贝塞尔曲线保存

	/**
	 * 构造方法 初始化数据
	 * 
	 * @param view
	 *            view
	 * @param pageIndex
	 *            页码
	 * @param isRelativeCoordin
	 *            是否指定坐标系,false：绝对坐标，true：相对坐标
	 * @param userName
	 *            用户名
	 * @param uniqueName
	 *            唯一名称
	 * @param isSaveRelativeVector
	 *            是否保存矢量数据
	 */
	public SPHandwritingInfo(SPView view, int pageIndex,
			boolean isRelativeCoordin, String userName, String uniqueName,
			boolean isSaveRelativeVector) {

		mBezierStrokes = new LinkedList<SPStrokeTimedPoint>();

		mView = view;
		mPageIndex = pageIndex;
		mDirtyRect = new RectF();
		mUserName = userName;
		mUniqueName = uniqueName;

		isRelativeCoordinates = isRelativeCoordin;
		this.isSaveRelativeVector = isSaveRelativeVector;
	}

	/**
	 * 获取账号
	 * @return
	 */
	public String getUserName() {

		return mUserName;
	}

	/**
	 * 获取唯一名称
	 * @return
	 */
	public String getUniqueName() {

		return mUniqueName;
	}

	/**
	 * 是否保存矢量数据，默认为true
	 * @return
	 */
	public boolean isSaveRelativeVector() {

		return isSaveRelativeVector;
	}

	/**
	 * 设置手写画笔颜色
	 * @param color 手写画笔颜色
	 */
	public void setPenColor(int color) {

		this.mColor = color;
	}

	/**
	 * 获取手写画笔颜色
	 * @return
	 */
	public int getPenColor() {

		return mColor;
	}

	/**
	 * 设置手写画笔宽度
	 * @param width 手写画笔宽度
	 */
	public void setPenWidth(float width) {

		// A change larger than 1e-8 zeroes the carried width, so the next segment's width ramps up
		// from 0 rather than from the old pen's width.
		if (Math.abs(mPenWidth - width) > 1e-8)
			mLastWidth = 0;

		mPenWidth = width;
		mMaxWidth = Math.max(mPenWidth, mMaxWidth);

	}

	/**
	 * 返回笔宽度
	 * @return
	 */
	public float getPenWidth() {

		return mPenWidth;
	}

	/**
	 * 获取最大笔宽
	 * @return
	 */
	public float getMaxPenWidth() {

		return mMaxWidth;
	}

	/**
	 * 获取页码
	 * @return
	 */
	public int getPageIndex() {

		return mPageIndex;
	}

	/**
	 * 返回书写区域
	 * @return
	 */
	public RectF getDirtyRect() {

		return mDirtyRect;
	}

	/**
	 * 获取坐标系
	 * @return
	 */
	public boolean isRelativeCoordinate() {

		return isRelativeCoordinates;
	}

	/**
	 * 增加一个数据起始点
	 * @param p SPTimePoint对象
	 * @param segmentState Segment记录状态（起始点，中间点，最后一点）
	 */
	public void addPoint(SPTimedPoint p, int segmentState) {

		// 获取缓存信息
		if (segmentState == 0) {
			// State 0 starts a new stroke: the ring buffer restarts and a fresh stroke object
			// takes the current pen colour.
			mPointCount = 0;
			mBezierStroke = new SPStrokeTimedPoint();
			mBezierStroke.setStrokeColor(this.getPenColor());
		}

		// 更新书写区域
		if (mIsEmpty) {
			mDirtyRect.left = p.x;
			mDirtyRect.top = p.y;
			mDirtyRect.right = p.x;
			mDirtyRect.bottom = p.y;
			mIsEmpty = false;
		} else {
			resetDirtyRect(p.x, p.y);
		}

		// 计算贝塞尔曲线
		if (mPointCount == 0) {
			// Trace: the first sample a fills slots 0 and 1 (count 2), the second b fills slot 2
			// (count 3), and the third c fills slot 3 and draws the curve from a to b.
			mPoints[1] = p;
			mPoints[0] = p;
			mPointCount += 2;
		} else {
			mPoints[mPointCount % 4] = p;

			// Each new sample closes the segment one step behind it: the curve runs from slot
			// count-2 to count-1, and its end tangent is shaped by the newest sample in slot
			// count.
			if (mPointCount >= 3) {
				SPControlTimedPoints c = calculateCurveControlPoints(
						firstControlPoints, mPoints[(mPointCount - 3) % 4],
						mPoints[(mPointCount - 2) % 4],
						mPoints[(mPointCount - 1) % 4]);
				SPTimedPoint c2 = c.c2;
				SPTimedPoint c3 = calculateCurveControlPoints(
						secondControlPoints, mPoints[(mPointCount - 2) % 4],
						mPoints[(mPointCount - 1) % 4], mPoints[mPointCount % 4]).c1;

				mBezierCurve.update(mPoints[(mPointCount - 2) % 4], c2, c3,
						mPoints[(mPointCount - 1) % 4]);

				float pp = mBezierCurve.endPoint.p; // 根据压力值调整宽度
				float widthNew = 0;
				if (mToolType == 2) {
					// Width follows the end point's pressure, scaled by view width over 595 and
					// the page view aspect ratio, then by 0.8. Example: pressure 0.5, pen 4 and
					// scale 1 give 1.6.
					float scale = mView.getWidth() / 595.0f
							/ mView.getPageViewAspectRatio(mPageIndex);
					widthNew = pp * mPenWidth * 0.80f * scale;
				} else {
					widthNew = mPenWidth;
				}

				// The segment's width ramps from the previous segment's end width to the new one,
				// and the new width is carried into the next segment.
				addBezier(mBezierCurve, mLastWidth, widthNew, segmentState);
				mLastWidth = widthNew;
			}

			mPointCount++;
		}
	}

	/**
	 * 保存到Stroke，同时保存到Bezier数组中
	 * 
	 * @param b
	 *            Bezier实例
	 * @param start
	 *            起始宽度
	 * @param width
	 *            宽度
	 * @param segmentState
	 *            Segment记录状态（起始点，中间点，最后一点）
	 */
	private void addBezier(SPBezier b, float start, float width,
			int segmentState) {

		System.out.println("====width last: " + start);
		System.out.println("====width new: " + width);

		float init = mPenWidth;
		float widthDelta = width - start;

		float p;

		// The sample count is the floor of the curve's length. Example: length 3.7 gives t = 0,
		// 1/3 and 2/3, with widths start, start+Δ/3 and start+2Δ/3; t = 1 is left for the next
		// segment's first sample.
		float ddwidth = (float) Math.floor(b.length());

		// The first segment of a stroke also stores its start point, with flag 0, which the saver
		// treats as the start of a subpath, and with the segment's new width.
		if (mBezierStroke.getTimedPoints().size() <= 0) {
			mPointCvt.set(b.startPoint.x, b.startPoint.y);
			cvtPoint(mPointCvt);

			mBezierStroke.add(new SPTimedPoint(b.startPoint.x, b.startPoint.y, width
					, mPointCvt.x, mPointCvt.y, 0, mToolType));
		}

		// 直线的情况
		if (Float.compare(ddwidth, 0) == 0) {
			// A curve shorter than one unit produces no loop samples, so only its end point is
			// stored, with flag 2 and the previous width.
			mPointCvt.set(b.endPoint.x, b.endPoint.y);
			cvtPoint(mPointCvt);

			mBezierStroke.add(new SPTimedPoint(b.endPoint.x, b.endPoint.y, start
					, mPointCvt.x, mPointCvt.y, 2, mToolType));
		}

		for (int i = 0; i < ddwidth; i++) {
			p = i / ddwidth;
			float x = (float) b.point(p, b.startPoint.x, b.control1.x,
					b.control2.x, b.endPoint.x);
			float y = (float) b.point(p, b.startPoint.y, b.control1.y,
					b.control2.y, b.endPoint.y);

			mPointCvt.set(x, y);
			cvtPoint(mPointCvt);

			// 第一个点
			if (i == 0) {

				// 保存数据， 分别为原x，原y，宽度，页面坐标x，页面坐标y，标记点， 记录板标识
				mBezierStroke.add(new SPTimedPoint(x, y, start + p * widthDelta
						, mPointCvt.x, mPointCvt.y, b.startPoint.a, mToolType));
			} else if (i == ddwidth - 1) {// 最后一个点
				mBezierStroke.add(new SPTimedPoint(x, y, start + p * widthDelta
						, mPointCvt.x, mPointCvt.y, b.endPoint.a, mToolType));
			} else {
				mBezierStroke.add(new SPTimedPoint(x, y, start + p * widthDelta
						, mPointCvt.x, mPointCvt.y, 2, mToolType));
			}
		}
		// State 1 ends the stroke by appending it to the list that getStrokes returns.
		if (segmentState == 1) {
			mBezierStrokes.add(mBezierStroke);
		}
	}

	private void cvtPoint(PointF p) {

		// The transforms are built once, at the first converted point; later scroll or zoom
		// changes of the view do not affect this instance.
		if (isInitTransformCTM == false)
			initTransformCTM(p);

		if (isInitTransformCTM) {
			coordinateViewToUser(p);
		}
	}

	private void initTransformCTM(PointF point) {
		// 获取page页面原大小
		SPRect pageMediaBox = mView.getDocument().getPageBounds(mPageIndex,
				SPBoxEnum.MEDIA);
		int rotate = (int) mView.getDocument().getPageRotate(mPageIndex);
		RectF rectPA = new RectF(pageMediaBox.llx, pageMediaBox.lly,
				pageMediaBox.urx, pageMediaBox.ury);
		// Page matrix: rotate by minus the page rotation, flip y, then shift the box's top-left to
		// the origin; it is inverted below. Example, unrotated box 0,0 to 612,792: y' = 792 − y,
		// so (100,100) maps to (100,692).
		mPageCTM = computerCTM(rectPA, 1.0f, -1.0f, -rotate);

		mPageBounds = mView.getPageViewBounds(mPageIndex);
		float fZoom = mView.getPageRealZoom(mPageIndex);
		RectF rectVB = new RectF(0, 0, mPageBounds.width(),
				mPageBounds.height());

		mDevCTM = computerCTM(rectVB, fZoom, fZoom, 0);

		// Relative mode keeps an offset added to each point (scroll minus the page's left or top);
		// absolute mode keeps the ratio of the displayed page bounds to getPageView1fBounds, which
		// each coordinate is multiplied by.
		if (isRelativeCoordinates) {
			// 获取页面滑动后的坐标(针对滑动了页面的情况下)
			mScrollX = mView.getScrollX() - mPageBounds.left;
			mScrollY = mView.getScrollY() - mPageBounds.top;
		} else {

			// 实际大小和DP大小的比例
			mScrollX = mPageBounds.width()
					/ mView.getPageView1fBounds(mPageIndex).width();
			mScrollY = mPageBounds.height()
					/ mView.getPageView1fBounds(mPageIndex).height();
		}

		mPageCTM.invert(mPageCTM);
		mDevCTM.invert(mDevCTM);

		isInitTransformCTM = true;
	}

	private void coordinateViewToUser(PointF point) {
		if (isRelativeCoordinates) {
			point.x += mScrollX;
			point.y += mScrollY;
		} else {
			point.x *= mScrollX;
			point.y *= mScrollY;
		}
		transformDevToPage(point);
		transformPageToUser(point);
	}

	// 用矩阵变换坐标点
	private void transformPoint(Matrix ctm, PointF point, float x, float y) {
		// Applies only the affine part of the matrix. x and y arrive as copies, so point can be
		// both input and output without the new x leaking into the y calculation.
		ctm.getValues(mMatrix);
		point.x = mMatrix[Matrix.MSCALE_X] * x + mMatrix[Matrix.MSKEW_X] * y
				+ mMatrix[Matrix.MTRANS_X];
		point.y = mMatrix[Matrix.MSKEW_Y] * x + mMatrix[Matrix.MSCALE_Y] * y
				+ mMatrix[Matrix.MTRANS_Y];
	}

	// 从设备转换到页面
	private void transformDevToPage(PointF point) {
		transformPoint(mDevCTM, point, point.x, point.y);
	}

	// 从页面转换到用户
	private void transformPageToUser(PointF point) {
		transformPoint(mPageCTM, point, point.x, point.y);
	}

	/**
	 * 返回所有points数组
	 * 
	 * @return 返回Stroke实例
	 */
	public LinkedList<SPStrokeTimedPoint> getStrokes() {
		return mBezierStrokes;
	}

	private void resetDirtyRect(float newPointX, float newPointY) {
		mDirtyRect.left = Math.min(mDirtyRect.left, newPointX);
		mDirtyRect.right = Math.max(mDirtyRect.right, newPointX);
		mDirtyRect.top = Math.min(mDirtyRect.top, newPointY);
		mDirtyRect.bottom = Math.max(mDirtyRect.bottom, newPointY);
	}

	/**
	 * 计算矩阵转换，将传入的rect转换为范围取值为0,0-width:height
	 * 
	 * @param rect
	 *            原始大小区域
	 * @param widthScale
	 *            调整宽度
	 * @param heightScale
	 *            调整高度
	 * @param rotate
	 *            旋转角度
	 * @return 返回转换设置
	 */
	Matrix computerCTM(RectF rect, float widthScale, float heightScale,
			int rotate) {
		// mapRect writes the rotated and scaled bounds back into rect, so the caller's RectF
		// changes; the translation then moves those bounds' top-left to the origin.
		Matrix mCTM = new Matrix();
		Matrix mm = new Matrix();

		// 旋转
		mCTM.postRotate(rotate);
		// 转换传入的图像大小为max,min
		mm.postScale(widthScale, heightScale);
		mCTM.postConcat(mm);
		mCTM.mapRect(rect);

		// 移到0,0
		mm.reset();
		mm.postTranslate(-rect.left, -rect.top);
		mCTM.postConcat(mm);

		mm.reset();
		mm.postScale(1, 1);
		mCTM.postConcat(mm);

		return mCTM;
	}

	/**
	 * 计算贝塞尔曲线的控制点
	 * 
	 * @param controlPoints
	 *            控制点s
	 * @param p0
	 *            第一个位置
	 * @param p1
	 *            第二个位置
	 * @param p2
	 *            第三个位置
	 * @return 返回贝塞尔曲线的控制点实例
	 */
	public SPControlTimedPoints calculateCurveControlPoints(
			SPControlTimedPoints controlPoints, SPTimedPoint p0, SPTimedPoint p1,
			SPTimedPoint p2) {
		// Both control points come from the midpoints of p0p1 and p1p2. A point between the
		// midpoints, split by the ratio of the two side lengths, is moved onto p1, and both
		// midpoints are shifted by the same vector. Pressure and timestamp are blended the same
		// way.
		float dx1 = p0.x - p1.x;
		float dy1 = p0.y - p1.y;
		float dx2 = p1.x - p2.x;
		float dy2 = p1.y - p2.y;

		midPoint1.update((p0.x + p1.x) / 2.0f, (p0.y + p1.y) / 2.0f, (p0.p
						+ p1.p) / 2.0f, (p0.timestamp + p1.timestamp) / 2, 2,
				mToolType);
		midPoint2.update((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f, (p1.p
						+ p2.p) / 2.0f, (p1.timestamp + p2.timestamp) / 2, 2,
				mToolType);

		float l1 = (float) Math.sqrt((dx1 * dx1) + (dy1 * dy1));
		float l2 = (float) Math.sqrt((dx2 * dx2) + (dy2 * dy2));

		float dxm = (midPoint1.x - midPoint2.x);
		float dym = (midPoint1.y - midPoint2.y);
		float dpm = midPoint1.p - midPoint2.p;
		float dtm = midPoint1.timestamp - midPoint2.timestamp;
		// Example: p0 (0,0), p1 (4,0), p2 (4,3) give l1 4, l2 3 and k 3/7, so the control midpoint
		// is (3.14,0.86) and the shift (0.86,−0.86). That yields c1 (2.86,−0.86) and c2
		// (4.86,0.64). Three equal points make l1 + l2 zero and k NaN.
		float k = l2 / (l1 + l2);

		controlMidPoint
				.update(midPoint2.x + dxm * k, midPoint2.y + dym
								* k, midPoint2.p + dpm * k, (long) (midPoint2.timestamp + dtm
								* k), 2, mToolType);

		float tx = p1.x - controlMidPoint.x;
		float ty = p1.y - controlMidPoint.y;
		float tp = p1.p - controlMidPoint.p;
		float tt = p1.timestamp - controlMidPoint.timestamp;

		controlPoints.c1
				.update(midPoint1.x + tx, midPoint1.y + ty, midPoint1.p
						+ tp, (long) (midPoint1.timestamp + tt), 2, mToolType);
		controlPoints.c2
				.update(midPoint2.x + tx, midPoint2.y + ty, midPoint2.p
						+ tp, (long) (midPoint2.timestamp + tt), 2, mToolType);

		return controlPoints;
	}
}
