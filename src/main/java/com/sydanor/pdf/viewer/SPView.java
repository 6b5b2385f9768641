/*
 * A scrolling, zooming Android view that shows every page of either a PDF document or an OFD
 * document, one SPPageView per page, stacked vertically in SERIAL mode or laid side by side in
 * SINGLE mode. All page bounds share one content space: invalidatePageSizes derives each page's
 * rectangle from the view size, the page's base aspect ratio and the zoom model's zoom, and
 * scrollTo clamps the scroll offset to that space. Touches go, in priority order, to the eraser,
 * to stylus handwriting, to multi-touch zoom and finally to drag and fling scrolling, while zoom
 * steps arrive through zoomChanged and commitZoom. Coordinate helpers convert between screen,
 * content, page-pixel and PDF user space, and hit-testing, search and destinations are built on
 * them. Page views need the view's measured size, so showDocument posts init or initOFD to run
 * later on the UI thread; methods that index pages find none before that.
 */
package com.sydanor.pdf.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPDestination;
import com.sydanor.pdf.core.SPDocument;
import com.sydanor.pdf.core.SPField;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.handwriting.SPHandwritingImageInfo;
import com.sydanor.pdf.viewer.zoom.SPMultiTouchZoom;
import com.sydanor.pdf.viewer.zoom.SPZoomListener;
import com.sydanor.pdf.viewer.zoom.SPZoomModel;
import com.almetix.ireader.core.KgOfdDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Implements SPZoomListener and registers itself on its own zoom model, so the model's listener
 * calls land in zoomChanged and commitZoom below.
 */
public class SPView extends View implements SPZoomListener
{
    private static final String LOG_TAG = "SPView";

    /**
     * One model per view, created by each constructor; its zoom multiplies every page's base
     * aspect ratio to give pixels per page unit.
     */
    private final SPZoomModel mZoomModel;

    /**
     * Set only by the PDF constructor; methods that read it (hit-testing, search, fields,
     * coordinate conversion to user space) need a view built for a PDF.
     */
    private SPDocument mDocument;

    /**
     * Set only by the OFD constructor; it is read only by initOFD and its getter.
     */
    private KgOfdDocument mOfdDocument;

    /**
     * Stays null when reflection in initMultiTouchZoomIfAvailable fails, and onTouchEvent then
     * skips pinch handling.
     */
    private SPMultiTouchZoom mMultiTouchZoom;

    private OnPageChangeListener mOnPageChangeListener;

    private OnPageLoadFinishListener mOnPageLoadFinishListener;

    private OnSPViewMovedListener mOnSPViewMovedListener;

    /**
     * SERIAL stacks pages vertically at full content width; SINGLE places pages left to right,
     * each centred in a cell at least one view wide.
     */
    public enum ReadMode
    {
        SERIAL, SINGLE
    }

    /**
     * Chooses between init and initOFD inside the runnable posted by showDocument.
     */
    public enum DocType
    {
        PDF, OFD
    }

    private boolean annotLock;
    
    /**
     * onSPViewMoved gets the clamped scroll deltas from scrollTo; onSPViewZoomChanged gets
     * newZoom/oldZoom as both of its arguments.
     */
    public interface OnSPViewMovedListener
    {
        void onSPViewMoved(int movedX, int movedY);

        void onSPViewZoomChanged(float oldRatio, float oldZoom);
    }

    private OnViewMovedListener mOnViewMovedListener;

    /**
     * Makes init and initOFD run once; invalidatePageSizes and invalidateScroll do nothing until
     * it is true. reLoadView clears it to force a rebuild.
     */
    private boolean mIsInitialized = false;

    /**
     * Total content size in pixels; getRightLimit and getBottomLimit subtract the view size from
     * these to get the largest scroll offset.
     */
    private float mScrollSizeX;
    private float mScrollSizeY;

    /**
     * Keyed by page index 0..count-1 with no gaps, so size() equals the page count and get(i) is
     * non-null for every i in that range.
     */
    private final SparseArray<SPPageView> mPageViews = new SparseArray<SPPageView>();

    /**
     * Drives both flings and animated jumps; computeScroll pulls each step through scrollTo.
     */
    private final Scroller mScroller;

    /**
     * Pixels between neighbouring pages, vertical in SERIAL and horizontal in SINGLE.
     */
    private static final int GAP = 5;

    /**
     * Obtained lazily on the first touch of a gesture and recycled on ACTION_UP.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Only MOVE lets ACTION_MOVE drag the content; DBCLICK and ZOOM leave the position alone until
     * the next ACTION_UP resets to IDLE.
     */
    private TouchState mState = TouchState.IDLE;

    private enum TouchState
    {
        IDLE, MOVE, ZOOM, DBCLICK
    }

    /**
     * True from zoomChanged until commitZoom; onScrollChanged returns early meanwhile so scrolls
     * made by the zoom do not change the tracked page.
     */
    private boolean mInZoom;

    private float mLastX;

    private float mLastY;

    /**
     * Updated only on a down that is not a double tap, so a third quick tap is still measured
     * against the first tap's time.
     */
    private long mLastDownEventTime;

    /**
     * Visible region in content coordinates, cached until the next scrollTo nulls it.
     */
    private RectF mViewRect;

    private int mCurrentPage;

    /**
     * Page index to field rectangles; filled only when isHighLightField is set before init, or by
     * reLoadFieldRects.
     */
    public TreeMap<Integer, ArrayList<SPRect>> mFieldsRect = new TreeMap<Integer, ArrayList<SPRect>>();

    /**
     * Reset to 0 by init and replaced by searchText when it receives a non-zero color.
     */
    public int highLightColor;

    private ReadMode mReadMode = ReadMode.SERIAL;

    public DocType mDocType = DocType.PDF;

    private boolean isHandwriting = false;

    private boolean isEraser = false;

    private boolean canErasure = false;

    /**
     * Milliseconds between two ACTION_DOWN events for the second to count as a double tap.
     */
    private static final int DOUBLE_TAP_TIME = 500;

    public String mUserName;

    /**
     * Page view chosen at the pen's or eraser's ACTION_DOWN; later MOVE and UP events go to it
     * even when the pointer leaves that page.
     */
    private SPPageView mCurrPageView;

    /**
     * True only while goToPage scrolls, so onScrollChanged keeps the page index goToPage already
     * set instead of deriving it from the scroll direction.
     */
    private boolean gotoPage = false;
    
    /**
     * When false, onTouchEvent bypasses multi-touch zoom and all pointers are treated as
     * scrolling.
     */
    private boolean zoomState = true;
    
    /**
     * Currently selected search hit, in content coordinates; mCurrRectIndex is its position in
     * mRectLists.
     */
    public RectF mCurrRect;

    private int mCurrRectIndex;

    /**
     * Every hit of the last search, page by page in page order; it holds the same RectF objects as
     * mSearchTextRect.
     */
    public ArrayList<RectF> mRectLists;

    public HashMap<Integer, ArrayList<RectF>> mSearchTextRect = new HashMap<Integer, ArrayList<RectF>>();

    /**
     * One cache instance handed to every page view this view creates.
     */
    private SPCacheBitmapTool mCacheBitmapTool = new SPCacheBitmapTool();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Taken before invalidatePageSizes so page 0 still has its old bounds; the result is new
        // content size over old. In SERIAL a view widened from 1080 to 1920 at zoom 1 gives 1920 /
        // 1080 ≈ 1.78.
        final float newScrollScaleRatio = getScrollScaleRatio();
        invalidatePageSizes();
        invalidateScroll(newScrollScaleRatio);
        // Invalidates each page view and clears mInZoom once the new layout is in place.
        commitZoom();
    }

    /**
     * Builds the view for a PDF; no page views exist until showDocument runs init.
     */
    public SPView(Context context, SPDocument document, String userName)
    {
        super(context);
        System.out.println("====pdf new SPView");
        // Kept for asset access in getBitmapByStream.
        this.context = context;
        mZoomModel = new SPZoomModel();
        mDocument = document;
        mUserName = userName;

        mScroller = new Scroller(getContext());

        setKeepScreenOn(true);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.LTGRAY);
        initMultiTouchZoomIfAvailable(mZoomModel);
        mZoomModel.addEventListener(this);
    }
    
    /**
     * Builds the view for an OFD document; mDocument stays null, so the PDF-only methods need the
     * other constructor.
     */
    public SPView(Context context, KgOfdDocument document, String userName)
    {
        super(context);
        System.out.println("====ofd new SPView");
        this.context = context;
        mZoomModel = new SPZoomModel();
        mOfdDocument = document;
        mUserName = userName;

        mScroller = new Scroller(getContext());

        setKeepScreenOn(true);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.LTGRAY);
        initMultiTouchZoomIfAvailable(mZoomModel);
        mZoomModel.addEventListener(this);
    }
    
    /**
     * Loads the multi-touch implementation by name; any exception, such as a missing class or
     * constructor, is printed and leaves mMultiTouchZoom null.
     */
    private void initMultiTouchZoomIfAvailable(SPZoomModel zoomModel)
    {
        // Use whatever class is available.
        try
        {
            Class<?> multiTouchZoomClass = Class.forName("com.sydanor.pdf.viewer.zoom.SPMultiTouchZoomImpl");
            Constructor<?> multiTouchZoomConstructor = multiTouchZoomClass.getConstructor(SPZoomModel.class);

            mMultiTouchZoom = (SPMultiTouchZoom) multiTouchZoomConstructor.newInstance(zoomModel);
        }
        catch (Exception e)
        {
            System.out.println("Multi touch zoom is not available: " + e);
        }
    }

    // 获得document的实例
    public SPDocument getDocument()
    {
        return mDocument;
    }
    
    // 获得OFDocument的实例
    public KgOfdDocument getOFDDocument()
    {
        return mOfdDocument;
    }

    /**
     * Returns 0 until page 0 has bounds. SERIAL divides the new content width by page 0's current
     * width; SINGLE divides the zoomed view height by page 0's height plus its vertical centring
     * margins. Example in SERIAL: width 1080, zoom 2, old page width 1080 gives 2.0.
     */
    private float getScrollScaleRatio()
    {
        final SPPageView pageView = mPageViews.get(0);
        if ((pageView == null || pageView.mBounds == null))
        {
            return 0;
        }
        else
        {
            float zoom = mZoomModel.getZoom();
            if (mReadMode == ReadMode.SERIAL) {
                return getWidth() * zoom / pageView.mBounds.width();
            } else if (mReadMode == ReadMode.SINGLE) {
                Point off = subScreenSizeOffset((int) pageView.mBounds.width(),
                        (int) pageView.mBounds.height());
                return getHeight() * zoom / (pageView.mBounds.height() + 2 * off.y);
            }
        }
        return 0;
    }
    
    /**
     * Scroll Y at the previous callback, used to tell whether the user scrolled up or down.
     */
    private int mLastScrollY = 0;
    /**
     * Page last reported to the page-change listener; starting at -1 makes the first tracked page
     * differ and be reported.
     */
    private int prevPageIndex = -1;
    int newPageIndex = 0;
    
    /**
     * In SERIAL this tracks the current page by comparing the view's vertical midpoint with page
     * tops, moving at most one page forward per callback. It then posts updatePageVisibility,
     * which runs after this scroll step.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mInZoom) {
            return;
        }

        if (mReadMode == ReadMode.SERIAL) {
            if (!gotoPage) {
                final int hh = getHeight() / 2;
                if (getScrollY() > mLastScrollY) {
                    if (mCurrentPage + 1 < mPageViews.size()) {
                        // 向下方滑动
                        float nextPageOffsetY = mPageViews.get(mCurrentPage + 1).getBounds().top;
                        // Example: height 800 gives hh 400; with the next page's top at 1205, a
                        // scroll Y of 805 puts the midpoint on it and the page advances.
                        if (getScrollY() + hh >= nextPageOffsetY) {
                            mCurrentPage++;
                        }
                    }
                } else if (getScrollY() < mLastScrollY) {
                    // Scrolling up: if the midpoint is above the top of the last reported page,
                    // the current page becomes the one before it, otherwise it stays at that page.
                    if (prevPageIndex < mPageViews.size()) {
                        // 向上方滑动
                        float prevPageOffsetY = mPageViews.get(prevPageIndex).getBounds().top;
                        if (getScrollY() + hh < prevPageOffsetY) {
                            mCurrentPage = prevPageIndex - 1;
                        } else {
                            mCurrentPage = prevPageIndex;
                        }
                    }
                }

                mLastScrollY = getScrollY();
            }

            // The listener is called only when the index differs from the last reported one, and
            // receives it as a string.
            if (prevPageIndex != mCurrentPage) {
                prevPageIndex = mCurrentPage;

                System.out.println("====onScrollChange mCurrentPage: " + mCurrentPage);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageChange(String.valueOf(mCurrentPage));
                }
            }
        }

        // In SERIAL updatePageVisibility also resets mCurrentPage to the first visible page, so it
        // can override the value chosen above.
        post(new Runnable()
        {
            public void run()
            {
                updatePageVisibility();
            }
        });
    }

    private int getLeftLimit()
    {
        return 0;
    }

    private int getTopLimit()
    {
        return 0;
    }

    /**
     * SINGLE allows vertical scrolling only within the current page: a 1600-pixel page in a
     * 1000-pixel view gives 600, a page shorter than the view gives 0. SERIAL uses the whole
     * content height, which invalidatePageSizes keeps at least the view height.
     */
    private int getBottomLimit()
    {
        if (mReadMode == ReadMode.SINGLE) {
            float pageHeight = getPageViewBounds(mCurrentPage).height();
            if (pageHeight < getHeight()) {
                return 0;
            } else {
                return Math.round(pageHeight) - getHeight();
            }
        }
        return Math.round(mScrollSizeY) - getHeight();
    }

    private int getRightLimit()
    {
        return Math.round(mScrollSizeX) - getWidth();
    }

    /**
     * Every scroll path, including scrollBy from dragging and computeScroll from the scroller,
     * passes through here, so clamping and listener calls happen once per move.
     */
    @Override
    public void scrollTo(int x, int y)
    {
        x = Math.max(x, getLeftLimit());
        x = Math.min(x, getRightLimit());
        y = Math.max(y, getTopLimit());
        y = Math.min(y, getBottomLimit());
        // Deltas are taken after clamping, so listeners see the movement that really happens
        // rather than the one requested.
        int scrollByX = x - getScrollX();
        int scrollByY = y - getScrollY();
        if (mOnSPViewMovedListener != null)
        {
            mOnSPViewMovedListener.onSPViewMoved(scrollByX, scrollByY);
        }
        if (mOnViewMovedListener != null)
        {
            mOnViewMovedListener.onViewMoved(scrollByX, scrollByY);
        }
        super.scrollTo(x, y);
        // The view rectangle moved, so the cache is rebuilt on the next getViewRect call.
        mViewRect = null;
    }

    RectF getViewRect()
    {
        if (mViewRect == null)
        {
            mViewRect = new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        }
        return mViewRect;
    }

    /**
     * Called by the framework while drawing; invalidate asks for another frame so the animation
     * continues until computeScrollOffset returns false.
     */
    @Override
    public void computeScroll()
    {
        if (mScroller.computeScrollOffset())
        {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * The framework has already shifted the canvas by the scroll offset, so each page view draws
     * at its content-space bounds; pages are drawn in index order.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        final int pageCount = mPageViews.size();

        for(int i = 0; i < pageCount; i++)
        {
            final SPPageView pageView = mPageViews.get(i);
            pageView.draw(canvas);
        }
    }

    @Override
    public boolean performClick()
    {
        super.performClick();
        return true;
    }

    /**
     * Every event is consumed (true is always returned). The eraser, the stylus in handwriting
     * mode and an active pinch each take the event before scrolling code sees it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);

        performClick();

        // Either an eraser tool or eraser mode routes the event to the eraser, whatever pointer
        // type sent it.
        if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER || isEraser)
        {
            eraserEvent(event);
            return true;
        }

        // In handwriting mode only stylus events draw; finger events fall through so fingers can
        // still zoom and scroll.
        if (isHandwriting)
        {
            if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS)
            {
                handwritingEvent(event);
                return true;
            }
        }
        if (mMultiTouchZoom != null && zoomState)
        {
            if (mMultiTouchZoom.onTouchEvent(event))
            {
                mState = TouchState.ZOOM;
                return true;
            }
            else
            {
                // After a pinch the stored position belongs to an earlier finger location;
                // resetting it stops the first drag step from jumping by that distance.
                if (mMultiTouchZoom.isResetLastPointAfterZoom())
                {
                    setLastPosition(event);
                    mMultiTouchZoom.setResetLastPointAfterZoom(false);
                }
            }
        }
        if (mVelocityTracker == null)
        {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event of the gesture is recorded so ACTION_UP can compute a release velocity.
        mVelocityTracker.addMovement(event);

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                stopScroller();
                setLastPosition(event);
                // Example: downs at 1000 ms and 1300 ms differ by 300 < 500, so the second becomes
                // DBCLICK and the following moves do not drag.
                if (event.getEventTime() - mLastDownEventTime < DOUBLE_TAP_TIME)
                {
                    mState = TouchState.DBCLICK;
                }
                else
                {
                    mLastDownEventTime = event.getEventTime();
                    mState = TouchState.MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState == TouchState.MOVE)
                {
                    // The delta is old minus new position, so a finger moving 30 pixels down
                    // scrolls by -30 and the content follows the finger.
                    scrollBy((int) (mLastX - event.getX()), (int) (mLastY - event.getY()));
                    setLastPosition(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in pixels per second. In SERIAL any speed over 10 on either axis counts
                // as a fling.
                velocityTracker.computeCurrentVelocity(1000);
                // SINGLE always enters this branch so a slow release can still snap to a page;
                // SERIAL enters only when the release is faster than 10 px/s on some axis.
                if (mReadMode == ReadMode.SINGLE || Math.abs(velocityTracker.getXVelocity()) > 10 || Math.abs(velocityTracker.getYVelocity()) > 10)
                {
                    if (mReadMode == ReadMode.SERIAL) {
                        // Velocities are negated because scroll offsets move opposite to the
                        // finger; the fling is bounded by the same limits as scrollTo.
                        mScroller.fling(getScrollX(), getScrollY(), (int) -velocityTracker
                                .getXVelocity(), (int) -velocityTracker.getYVelocity(),
                                getLeftLimit(), getRightLimit(), getTopLimit(), getBottomLimit());
                    } else if (mReadMode == ReadMode.SINGLE) {
                        // Over 1000 px/s horizontally flips a page with animation; slower releases
                        // after a drag snap with slideView. Exactly 1000, or any release after a
                        // double tap, does neither.
                        if (Math.abs(velocityTracker.getXVelocity()) > 1000.0f) {
                            flingSlideView();
                        } else if (Math.abs(velocityTracker.getXVelocity()) < 1000.0f && mState == TouchState.MOVE)
                        {
                            slideView();
                        }
                    }
                }
                // The tracker is released here, so flingSlideView must read its velocity before
                // this line, which it does since it is called above.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mState = TouchState.IDLE;
                break;
        }

        invalidate();
        return true;
    }

    private void setLastPosition(MotionEvent event)
    {
        mLastX = event.getX();
        mLastY = event.getY();
    }

    // 滑动界面,单页滚动模式
    private void flingSlideView()
    {
        RectF nextRect = getPageViewBounds(mCurrentPage + 1);
        RectF prevRect = getPageViewBounds(mCurrentPage - 1);
        Point nextOff = null;
        Point prevOff = null;
        if (nextRect != null)
        {
            nextOff = subScreenSizeOffset((int) nextRect.width(), (int) nextRect.height());
        }
        if (prevRect != null)
        {
            prevOff = subScreenSizeOffset((int) prevRect.width(), (int) prevRect.height());
        }
        int dx = 0;
        if (mVelocityTracker.getXVelocity() < 0)
        {
            if (nextRect != null)
            {
                dx = (int) nextRect.left - nextOff.x;
                mScroller.startScroll(getScrollX(), getScrollY(), dx - getScrollX(), 0);
                mCurrentPage++;
            }
        }
        else if (mVelocityTracker.getXVelocity() > 0)
        {
            if (prevRect != null)
            {
                dx = (int) prevRect.left - prevOff.x;
                mScroller.startScroll(getScrollX(), getScrollY(), dx - getScrollX(), 0);
                mCurrentPage--;
            }
        }
    }

    // 滑动界面,单页滚动模式
    private void slideView()
    {
        RectF nextRect = getPageViewBounds(mCurrentPage + 1);
        RectF prevRect = getPageViewBounds(mCurrentPage - 1);
        RectF currentRect = getPageViewBounds(mCurrentPage);

        Point nextOff = null;
        Point prevOff = null;
        Point currentOff = null;
        if (nextRect != null)
        {
            nextOff = subScreenSizeOffset((int) nextRect.width(), (int) nextRect.height());
        }
        if (prevRect != null)
        {
            prevOff = subScreenSizeOffset((int) prevRect.width(), (int) prevRect.height());
        }
        if (currentRect != null)
        {
            currentOff = subScreenSizeOffset((int) currentRect.width(), (int) currentRect.height());
        }
        // The view's right edge has passed the next page's left by more than half a view width.
        // Example: width 1080, next page left 1500, so any scroll X above 960 moves to the next
        // page.
        if (nextRect != null && getScrollX() + getWidth() > nextRect.left + getWidth() / 2)
        {

            int x = Math.max((int) nextRect.left - nextOff.x, getLeftLimit());
            x = Math.min(x, getRightLimit());

            int y = Math.max(getScrollY(), getTopLimit());
            y = Math.min(y, getBottomLimit());
            scrollTo(x, y);
            mCurrentPage++;
        }
        else if (prevRect != null && getScrollX() < prevRect.right + prevOff.x - getWidth() / 2)
        {
            int x = Math.max((int) prevRect.left - prevOff.x, getLeftLimit());
            x = Math.min(x, getRightLimit());

            int y = Math.max(getScrollY(), getTopLimit());
            y = Math.min(y, getBottomLimit());
            scrollTo(x, y);

            mCurrentPage--;
        }
        else if (currentRect != null && getScrollX() + getWidth() > currentRect.right + currentOff.x)
        {
            int x = Math.max((int) currentRect.right + currentOff.x - getWidth(), getLeftLimit());
            x = Math.min(x, getRightLimit());

            int y = Math.max(getScrollY(), getTopLimit());
            y = Math.min(y, getBottomLimit());
            scrollTo(x, y);
        }
        else if (currentRect != null && getScrollX() < currentRect.left - currentOff.x)
        {
            int x = Math.max((int) currentRect.left - currentOff.x, getLeftLimit());
            x = Math.min(x, getRightLimit());

            int y = Math.max(getScrollY(), getTopLimit());
            y = Math.min(y, getBottomLimit());
            scrollTo(x, y);
        }
    }

    /**
     * Margins that centre a width by height box in the view, floored at 0. Example: view
     * 1080x1920, page 800x1100 gives (140, 410); a page larger than the view gives 0.
     */
    public Point subScreenSizeOffset(int width, int height)
    {
        int xoff = (getWidth() - width) / 2;
        xoff = Math.max(xoff, 0);
        int yoff = (getHeight() - height) / 2;
        yoff = Math.max(yoff, 0);

        return new Point(xoff, yoff);
    }

    /**
     * Every page view updates its visibility. In SERIAL the first page whose isVisible is true
     * becomes current; that check precedes the page's own updateVisibility call, so it reflects
     * the state from the previous update.
     */
    private void updatePageVisibility()
    {
        boolean findFirstCurrentIndex = false;
        for (int i = 0; i < mPageViews.size(); i++)
        {
            SPPageView pageView = mPageViews.get(i);
            if (!findFirstCurrentIndex)
            {
                if (pageView.isVisible())
                {
                    findFirstCurrentIndex = true;
                    if (mReadMode == ReadMode.SERIAL)
                        mCurrentPage = i;
                    else if (mReadMode == ReadMode.SINGLE)
                    {
                    }
                }
            }
            pageView.updateVisibility();
        }
    }

    /**
     * SERIAL aligns the page's top with the view's top; SINGLE scrolls to the start of the page's
     * cell, using the same centring margin as flingSlideView, with Y reset to 0.
     */
    private void goToPageImpl(int pageIndex)
    {
        SPPageView pageView = mPageViews.get(pageIndex);
        if (mReadMode == ReadMode.SERIAL) {
            scrollTo(0, pageView.getTop());
        } else if (mReadMode == ReadMode.SINGLE) {
            Point off = subScreenSizeOffset((int) pageView.getBounds().width(),
                    (int) pageView.getBounds().height());
            scrollTo(pageView.getLeft() - off.x, 0);
        }

        // Cleared only after scrollTo, so the onScrollChanged call that scrollTo triggers still
        // sees the flag set.
        gotoPage = false;
    }

    /**
     * Ignored before init or for an index outside the page range; the page index is stored before
     * scrolling so scroll tracking does not replace it.
     */
    public void goToPage(int pageIndex)
    {
        if (mIsInitialized && pageIndex >= 0 && pageIndex < mPageViews.size())
        {
            mCurrentPage = pageIndex;
            gotoPage = true;
            goToPageImpl(pageIndex);
        }
    }

    public int getCurrentPage()
    {
        return mCurrentPage;
    }
    
    /**
     * Must be set before init runs for the field rectangles to be loaded there.
     */
    public boolean isHighLightField = false;

    /**
     * Needs a non-zero view size because each aspect ratio divides the view size by the page size,
     * which is why showDocument posts it. Rotations of 90 or 270 swap the media box sides, so a
     * 612 by 792 box rotated 90 becomes 792 wide and 612 tall.
     */
    private void init()
    {
    	System.out.println("====pdf init start");
        if (mIsInitialized)
        {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        long count = mDocument.getPages().getCount();
        System.out.println("====pdf init count:" + count);

        for (int index = 0; index < count; index++)
        {
            SPPageView view = new SPPageView(this, index, mCacheBitmapTool);
            mPageViews.put(index, view);
            float pageWidth = 0, pageHeight = 0, aspectRatio = 0;
            SPRect mediaBox = mDocument.getPageBounds(index, SPBoxEnum.MEDIA);
            long rotate = mDocument.getPageRotate(index);
            rotate %= 360;

            if (rotate == 90 || rotate == 270) {
                pageWidth = mediaBox.height();
                pageHeight = mediaBox.width();
            } else {
                pageHeight = mediaBox.height();
                pageWidth = mediaBox.width();
            }
            view.setPageSize(pageWidth, pageHeight);

            aspectRatio = this.getAspectRatio(width, pageWidth, height, pageHeight);
            view.setAspectRatio(aspectRatio);
        }

        mIsInitialized = true;
        invalidatePageSizes();

        // Scrolls to mCurrentPage, which reLoadView keeps unless asked to reset it.
        goToPageImpl(mCurrentPage);

        if(isHighLightField)
        {
        	mFieldsRect = mDocument.getFields().getFieldsRects();
        }
        
        highLightColor = 0;
        System.out.println("====pdf init end");
    }
    
    /**
     * Pixels per page unit at zoom 1. SERIAL fits the page width; SINGLE takes the smaller of
     * width fit and height fit. Example: view 1080x1920, page 612x792 gives 1.765 and 2.424, so
     * SINGLE uses 1.765.
     */
    private float getAspectRatio(int viewWidth, float pageWidth, int viewHeight, float pageHeight)
    {
        float aspectRatio = 0;
        if (mReadMode == ReadMode.SERIAL)
        {
            aspectRatio = viewWidth / pageWidth;
        }
        else if (mReadMode == ReadMode.SINGLE)
        {
            aspectRatio = viewWidth / pageWidth;
            float aspectRatio2 = viewHeight / pageHeight;

            // choose the smaller one
            if (aspectRatio < aspectRatio2)
            {
                // nothing to do
            }
            else
            {
                aspectRatio = aspectRatio2;
            }
        }

        return aspectRatio;
    }

    
    /**
     * Same steps as init for an OFD document: entries 2 and 3 of the page bounds array are used as
     * width and height, no rotation is applied and no field rectangles are loaded.
     */
    private void initOFD()
    {
    	System.out.println("====ofd init start");
        if (mIsInitialized)
        {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int count = mOfdDocument.countPages();
        System.out.println("====ofd initOFD count:" + count);

        for (int index = 0; index < count; index++)
        {
            SPPageView view = new SPPageView(this, index, mCacheBitmapTool);
            mPageViews.put(index, view);
            float pageWidth = 0, pageHeight = 0, aspectRatio = 0;
            float[] mediaBox = mOfdDocument.getPageBounds(index);
            pageWidth = mediaBox[2];
            pageHeight = mediaBox[3];
            view.setPageSize(pageWidth, pageHeight);
            aspectRatio = this.getAspectRatio(width, pageWidth, height, pageHeight);
            view.setAspectRatio(aspectRatio);
        }

        mIsInitialized = true;
        invalidatePageSizes();

        goToPageImpl(mCurrentPage);
        
        System.out.println("====ofd init end");
    }

    /**
     * Rebuilds every page rectangle and the content size from the current view size and zoom;
     * callers run it after a size or zoom change and before any scroll depends on the new layout.
     */
    public void invalidatePageSizes()
    {
        if (!mIsInitialized)
        {
            return;
        }
        final int width = getWidth();
        final int height = getHeight();
        float zoom = getZoom();

        if (mReadMode == ReadMode.SERIAL)
        {
            float offset = 0;

            // In SERIAL every page spans the whole content width, the view width times the zoom.
            mScrollSizeX = width * zoom;
            for(int i = 0; i < mPageViews.size(); i++)
            {
                final SPPageView pageView = mPageViews.get(i);

                System.out.println("====invalidatePageSize AspectRatio: " + pageView.getAspectRatio());

                float oldAspectRatio = pageView.getAspectRatio();
                // re-calculate aspect ratio
                float newAspectRatio = getAspectRatio(width, pageView.getPageActWidth(), height,
                        pageView.getPageActHeight());
                // The base ratio is recomputed because the view size may have changed since init,
                // for example after a rotation.
                if (pageView.getAspectRatio() == 0
                        || oldAspectRatio != newAspectRatio)
                {
                    pageView.setAspectRatio(newAspectRatio);
                }

                float pageHeight = pageView.getPageHeight(zoom);

                // Example: width 1080, zoom 1, two pages 1400 tall give bounds 0 to 1400 and 1405
                // to 2805, and a content height of 2805 once the trailing gap is removed.
                pageView.setBounds(new RectF(0, offset, mScrollSizeX, offset + pageHeight));

                offset += pageHeight + GAP;
            }

            mScrollSizeY = offset - GAP;

            // Content shorter than the view is centred: one 1400-pixel page in a 1920-pixel view
            // starts at 260, and the content height becomes 1920 so vertical scrolling stops.
            if (height > mScrollSizeY)
            {
                offset = (height - mScrollSizeY) / 2;
                for(int i = 0; i < mPageViews.size(); i++)
                {
                    final SPPageView pageView = mPageViews.get(i);
                    float pageHeight = pageView.getPageHeight(zoom);
                    pageView.setBounds(new RectF(0, offset, mScrollSizeX, offset + pageHeight));
                    offset += pageHeight + GAP;
                }
                mScrollSizeY = height;
            }
        }
        else if (mReadMode == ReadMode.SINGLE)
        {
            float offset = 0;
            for(int i = 0; i < mPageViews.size(); i++)
            {
                final SPPageView pageView = mPageViews.get(i);
                float oldAspectRatio = pageView.getAspectRatio();
                // re-calculate aspect ratio
                float newAspectRatio = getAspectRatio(width, pageView.getPageActWidth(), height,
                        pageView.getPageActHeight());
                if (pageView.getAspectRatio() == 0
                        || oldAspectRatio != newAspectRatio)
                {
                    pageView.setAspectRatio(newAspectRatio);
                }

                float pageWidth = pageView.getPageWidth(zoom);
                float pageHeight = pageView.getPageHeight(zoom);

                // center the page within the view
                int topOff = 0, leftOff = 0;
                if (pageHeight < height)
                {
                    topOff = (height - (int) pageHeight) / 2;
                }

                if (pageWidth < width)
                {
                    leftOff = (width - (int) pageWidth) / 2;
                }

                // Overwritten on every pass, so the last page's height remains; getBottomLimit in
                // SINGLE uses the current page's height instead.
                mScrollSizeY = pageHeight;

                pageView.setBounds(
                        new RectF(offset + leftOff, topOff, offset + pageWidth + leftOff, pageHeight + topOff));

                // Each cell is the page width plus both margins: an 800-pixel page in a 1080-pixel
                // view fills a 1080 cell and the next one starts at 1085.
                offset += pageWidth + 2 * leftOff + GAP;
            }
            mScrollSizeX = offset - GAP;
        }
    }

    /**
     * Scales the scroll offset by the layout ratio so the same content stays near the top-left
     * corner. Example: ratio 2 with offset (100, 3000) requests (200, 6000), which scrollTo then
     * clamps.
     */
    private void invalidateScroll(float newScrollScaleRatio)
    {
        if (!mIsInitialized)
        {
            return;
        }
        stopScroller();
        final SPPageView pageView = mPageViews.get(0);
        if ((pageView == null || pageView.mBounds == null))
        {
            return;
        }
        else
        {
            scrollTo((int) (newScrollScaleRatio * getScrollX()), (int) (newScrollScaleRatio
                    * getScrollY()));
        }
    }

    private void stopScroller()
    {
        if (!mScroller.isFinished())
        {
            mScroller.abortAnimation();
        }
    }

    public float getZoom()
    {
        return mZoomModel.getZoom();
    }

    public void setZoom(float zoom)
    {
        mZoomModel.setZoom(zoom);
    }

    /**
     * Lays the pages out at the new zoom and keeps the content under the view centre in place.
     * Example: width 1080, scroll X 460, ratio 2: (460 + 540) * 2 - 540 = 1460.
     */
    @Override
    public void zoomChanged(float newZoom, float oldZoom)
    {
        mInZoom = true;
        stopScroller();
        float ratio = newZoom / oldZoom;
        invalidatePageSizes();

        if (mOnSPViewMovedListener != null)
        {
            mOnSPViewMovedListener.onSPViewZoomChanged(ratio, ratio);
        }

        if (mOnViewMovedListener != null)
        {
            mOnViewMovedListener.onViewZoomChanged(newZoom, oldZoom);
        }

        scrollTo((int) ((getScrollX() + getWidth() / 2) * ratio - getWidth() / 2),
                (int) ((getScrollY() + getHeight() / 2) * ratio - getHeight() / 2));
        if (mReadMode == ReadMode.SINGLE) {
            slideView();
        }
        Log.d(LOG_TAG, "zoomChanged + " + newZoom);
    }

    /**
     * Ends a zoom step: page views are invalidated and re-evaluate their visibility, and page
     * tracking in onScrollChanged resumes.
     */
    @Override
    public void commitZoom()
    {
        for(int i = 0; i < mPageViews.size(); i++)
        {
            final SPPageView pageView = mPageViews.get(i);
            pageView.invalidate();
            pageView.updateVisibility();
        }

        mInZoom = false;

        invalidate();
        Log.d(LOG_TAG, "zoomChanged - commitZoom");
    }

    /**
     * An index with no page view only invalidates the whole view.
     */
    public void refresh(int pageIdx)
    {
        final SPPageView pageView = mPageViews.get(pageIdx);
        if (pageView != null)
        {
            pageView.invalidate();
        }
        invalidate();
    }

    /**
     * Stores the modes and defers building pages until the posted runnable runs, after layout has
     * sized the view. SINGLE caps multi-touch zoom at 2. Once initialized, a repeat call skips
     * init but still updates visibility and notifies the load listener.
     */
    public void showDocument(ReadMode readMode, DocType docType)
    {
        Log.d(LOG_TAG, "showDocument");
        mReadMode = readMode;
        mDocType = docType;
        if (mReadMode == ReadMode.SINGLE && mMultiTouchZoom != null) {
            mMultiTouchZoom.setMaxZoom(2);
        }
        post(new Runnable()
        {
            public void run()
            {
                if(mDocType == DocType.PDF){
                	init();
                } else if(mDocType == DocType.OFD){
                	initOFD();
                } 


                updatePageVisibility();
                if (mOnPageLoadFinishListener != null)
                {
                    mOnPageLoadFinishListener.onPageLoadFinish();
                }
            }
        });
    }

    /**
     * pt is given in screen coordinates and is converted in place to user space, so the caller's
     * point changes. Returns null off any page or while the document is rendering.
     */
    public SPAnnotation annotationOnTouch(PointF pt)
    {
        int pageIndex = pageIndexFromPoint(pt);
        Log.d(LOG_TAG, "pageIndex is " + pageIndex);
        if (pageIndex < 0)
        {
            return null;
        }

        if (mDocument.isRendering())
        {
            return null;
        }

        coordinateViewToUser(pageIndex, pt);
        SPPage page = mDocument.getPages().getPage(pageIndex);
        return page.annotationFromPoint(pt.x, pt.y);
    }

    /**
     * Same lookup as annotationOnTouch but asks the page for a stamp annotation; pt is likewise
     * changed in place.
     */
    public SPAnnotation stampAnnotationOnTouch(PointF pt)
    {
        SPAnnotation annot = null;
        
        int pageIndex = pageIndexFromPoint(pt);
        Log.d(LOG_TAG, "pageIndex is " + pageIndex);
        if (pageIndex < 0)
        {
            return null;
        }

        if (mDocument.isRendering())
        {
            return null;
        }

        coordinateViewToUser(pageIndex, pt);
        SPPage page = mDocument.getPages().getPage(pageIndex);
        annot = page.stampAnnotationFromPoint(pt.x, pt.y);
        
        if(annot != null){
        	System.out.println("====stampAnnot type: "+annot.getType());
        }
        
        return annot;
    }

    /**
     * Walks the field list from the root through getNext, skipping invisible fields. A later hit
     * replaces the best one only if it lies strictly inside it, so the innermost strictly nested
     * field wins. Example: outer (0,0,200,100), inner (10,10,50,50), point (20,20) returns inner.
     */
    public SPField fieldOnTouch(PointF pt)
    {
        int pageIndex = pageIndexFromPoint(pt);
        Log.d(LOG_TAG, "pageIndex is " + pageIndex);
        if (pageIndex < 0)
        {
            return null;
        }

        if (mDocument.isRendering())
        {
            return null;
        }

        coordinateViewToUser(pageIndex, pt);

        SPField fl = mDocument.getFields().getRootField();

        SPField bestfield = null;
        SPRect bestfield_rect = null;

        SPRect rect = null;
        boolean b = false;

        while (fl != null)
        {
            if (fl.isInvisible())
            {
                fl = fl.getNext();
                continue;
            }

            rect = fl.getRect();
            b = pt.x >= rect.llx && pt.x <= rect.urx && pt.y >= rect.lly && pt.y <= rect.ury;
            if (b)
            {
                if (bestfield == null ||
                        rect.llx > bestfield_rect.llx && rect.urx < bestfield_rect.urx &&
                                rect.lly > bestfield_rect.lly && rect.ury < bestfield_rect.ury)
                {
                    bestfield = fl;
                    bestfield_rect = rect;
                }
            }

            fl = fl.getNext();
        }
        return bestfield;
    }

    /**
     * Adds the scroll offset to turn a screen point into content coordinates and returns the first
     * page whose bounds contain it, or -1 for gaps and outside areas.
     */
    public int pageIndexFromPoint(PointF pt)
    {
        final float scrollx = getScrollX();
        final float scrolly = getScrollY();
        final float x = scrollx + pt.x;
        final float y = scrolly + pt.y;

        for(int i = 0; i < mPageViews.size(); i++)
        {
            final SPPageView view = mPageViews.get(i);
            RectF viewRect = view.getBounds();
            if (viewRect.contains(x, y))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like the PointF version, but also tests integer-truncated bounds: with a page top of 260.5,
     * y 260.2 fails the float test yet matches as 260 against a top of 260.
     */
    public int pageIndexFromPoint(float screenX, float screenY)
    {
        final float scrollx = getScrollX();
        final float scrolly = getScrollY();
        final float x = scrollx + screenX;
        final float y = scrolly + screenY;

        for(int i = 0; i < mPageViews.size(); i++)
        {
            final SPPageView view = mPageViews.get(i);
            RectF viewRect = view.getBounds();
            Rect rect = new Rect((int) viewRect.left, (int) viewRect.top, (int) viewRect.right,
                    (int) viewRect.bottom);
            if (viewRect.contains(x, y))
            {
                return i;
            }
            else if (rect.contains((int) x, (int) y))
            {
                return i;
            }
        }
        return -1;
    }

    // from view coordinate to page coordinate
    public void coordinateViewToPage(int pageIndex, PointF pt)
    {

        if (pageIndex < 0 || pageIndex >= mPageViews.size())
        {
            return;
        }

        final float scrollx = getScrollX();
        final float scrolly = getScrollY();
        final float x = scrollx + pt.x;
        final float y = scrolly + pt.y;

        final SPPageView view = mPageViews.get(pageIndex);
        RectF viewRect = view.getBounds();
        pt.set(x - viewRect.left, y - viewRect.top);
    }

    /**
     * Adds only the page view's offset, so the result is in content coordinates, not screen
     * coordinates.
     */
    public void coordinatePageToView(int pageIndex, float[] pt)
    {
        final SPPageView view = mPageViews.get(pageIndex);
        RectF viewRect = view.getBounds();
        pt[0] += viewRect.left;
        pt[1] += viewRect.top;
    }

    /**
     * Screen point to content, then to page pixels, then through the page's device transform at
     * the page's real zoom and into user space. If the page fails to load, pt stays in screen
     * coordinates.
     */
    public void coordinateViewToUser(int pageIndex, PointF pt)
    {
        if (pageIndex < 0 || pageIndex >= mPageViews.size())
        {
            return;
        }

        final float scrollx = getScrollX();
        final float scrolly = getScrollY();
        final float x = scrollx + pt.x;
        final float y = scrolly + pt.y;

        SPPageView view = mPageViews.get(pageIndex);

        RectF viewRect = view.getBounds();
        float px = x - viewRect.left;
        float py = y - viewRect.top;
        final float zoom = view.getAspectRatio() * getZoom();
        final float com[] = new float[]
                {
                    px, py
                };
        final SPPage page = mDocument.getPages().getPage(pageIndex);
        if (page.load())
        {
            page.transformDevToPage(zoom, 0, com);
            page.transformPointPageToUser(com);
            px = com[0];
            py = com[1];
            pt.set(px, py);
        }
    }
    
    /**
     * Same conversion, but pt must already be relative to the page view's top-left, so no scroll
     * or page offset is removed.
     */
    public void coorViewToUser(int pageIndex, PointF pt){
    	if (pageIndex < 0 || pageIndex >= mPageViews.size())
        {
            return;
        }

        final float x = pt.x;
        final float y = pt.y;

        SPPageView view = mPageViews.get(pageIndex);

        float px = x;
        float py = y;
        final float zoom = view.getAspectRatio() * getZoom();
        final float com[] = new float[]
                {
                    px, py
                };
        final SPPage page = mDocument.getPages().getPage(pageIndex);
        if (page.load())
        {
            page.transformDevToPage(zoom, 0, com);
            page.transformPointPageToUser(com);
            px = com[0];
            py = com[1];
            pt.set(px, py);
        }
    }

    public void coordinateViewToUser(int pageIndex, float[] pt)
    {
        PointF pf = new PointF(pt[0], pt[1]);
        coordinateViewToUser(pageIndex, pf);
        pt[0] = pf.x;
        pt[1] = pf.y;
    }

    /**
     * Converts the two corners separately and rebuilds the rectangle from them.
     */
    public void coordinateViewToUser(int pageIndex, RectF rect)
    {
        PointF lft = new PointF(rect.left, rect.top);
        PointF rgt = new PointF(rect.right, rect.bottom);
        coordinateViewToUser(pageIndex, lft);
        coordinateViewToUser(pageIndex, rgt);
        rect.set(lft.x, lft.y, rgt.x, rgt.y);
    }

    /**
     * Inverse of coordinateViewToUser without the scroll: user space to zoomed page pixels, then
     * shifted by the page's offset into content coordinates. Without mDocument only that offset is
     * added.
     */
    public void coordinateUserToView(int pageIndex, float[] pt)
    {
        final SPPageView pageView = mPageViews.get(pageIndex);
        RectF viewRect = pageView.getBounds();
        final float zoom = pageView.getAspectRatio() * getZoom();

        if (mDocument != null)
        {
            final SPPage page = mDocument.getPages().getPage(pageIndex);
            if (page.load())
            {
                page.transformPointUserToPage(pt);
                page.transformPageToDev(zoom, 0, pt);
            }
        }

        pt[0] += viewRect.left;
        pt[1] += viewRect.top;
    }

    /**
     * Pixels per page unit: base aspect ratio times the current zoom.
     */
    public float getPageRealZoom(int pageIndex)
    {
        return mPageViews.get(pageIndex).getAspectRatio() * getZoom();
    }

    /**
     * Returns null for an index outside the page range, which flingSlideView and slideView treat
     * as no such page.
     */
    public RectF getPageViewBounds(int pageIndex)
    {
        if (pageIndex < 0 || pageIndex >= mPageViews.size())
        {
            return null;
        }
        return mPageViews.get(pageIndex).getBounds();
    }

    public RectF getPageView1fBounds(int pageIndex)
    {
        return mPageViews.get(pageIndex).get1fBounds();
    }

    public void refreshUnsignedRect(int pageIndex)
    {
        final SPPageView pageView = mPageViews.get(pageIndex);
        pageView.setNeedsRepaintUnsignedRect();
        pageView.invalidate();
    }

    /**
     * Drops every page view and runs showDocument again; without the reset, init returns to the
     * previous page. Pen settings pushed to the old page views are not reapplied here.
     */
    public void reLoadView(ReadMode readMode, boolean resetCurrentPage)
    {
        mReadMode = readMode;
        mPageViews.clear();
        mIsInitialized = false;
        if (resetCurrentPage)
        {
            mCurrentPage = 0;
        }
        showDocument(mReadMode, mDocType);
    }

    public void reLoadFieldRects()
    {
        mFieldsRect.clear();
        mFieldsRect = mDocument.getFields().getFieldsRects();
    }

    /**
     * Discards the recorded samples, so a following ACTION_UP computes zero velocity: no fling in
     * SERIAL, while SINGLE can still snap.
     */
    public void stopVelocity()
    {
        if (mVelocityTracker != null)
        {
            mVelocityTracker.clear();
        }
    }

    /**
     * Only GOTO destinations inside the document are handled. With all four coordinates left at
     * their default the whole page is shown; otherwise defaults fall back to 0 or to the
     * lower-left corner and negatives are raised to 0 before scrolling to the top-left point.
     */
    public void gotoDestination(SPDestination dest)
    {
        if (dest == null || dest.getType() != SPDestination.DestType.GOTO.ordinal())
        {
            return;
        }
        int pageIndex = dest.getGotoPageIndex();
        SPRect rect = dest.getGotoPageRect();
        if (pageIndex < 0 || pageIndex >= mDocument.getPages().getCount())
        {
            return;
        }

        // go to page view
        if (rect.llx == SPDestination.DEST_USE_DEFAULT && rect.lly == SPDestination.DEST_USE_DEFAULT
                && rect.urx == SPDestination.DEST_USE_DEFAULT && rect.ury == SPDestination.DEST_USE_DEFAULT)
        {
            goToPage(pageIndex);
        }
        else
        // go to page rect
        {
            if (rect.llx == SPDestination.DEST_USE_DEFAULT)
            {
                rect.llx = 0;
            }

            if (rect.lly == SPDestination.DEST_USE_DEFAULT)
            {
                rect.lly = 0;
            }

            if (rect.urx == SPDestination.DEST_USE_DEFAULT)
            {
                rect.urx = rect.llx;
            }

            if (rect.ury == SPDestination.DEST_USE_DEFAULT)
            {
                rect.ury = rect.lly;
            }

            if (rect.llx < 0)
            {
                rect.llx = 0;
            }
            if (rect.lly < 0)
            {
                rect.lly = 0;
            }
            if (rect.urx < 0)
            {
                rect.urx = 0;
            }
            if (rect.ury < 0)
            {
                rect.ury = 0;
            }

            float assistPt[] = new float[]
                    {
                        rect.llx, rect.ury
                    };
            // The top-left user point becomes a content-coordinate scroll target.
            coordinateUserToView(pageIndex, assistPt);

            if (pageIndex + 1 < mPageViews.size())
            {
                final int hh = getHeight() / 2;
                float nextPageOffsetY = mPageViews.get(pageIndex + 1).getBounds().top;
                // if overflow current page, then offset it
                if (assistPt[1] + hh >= nextPageOffsetY)
                {
                    // Keeps the view's midpoint 3 pixels above the next page so tracking does not
                    // move past this page. Example: hh 400, next top 2805, y 2600 gives 3000 ≥
                    // 2805, so y drops by 198 to 2402.
                    assistPt[1] -= assistPt[1] + hh - nextPageOffsetY + 3;
                }
            }
            // Starting at the origin with the target as the delta makes the scroller finish at the
            // absolute target.
            mScroller.startScroll(0, 0, (int) assistPt[0], (int) assistPt[1]);
            invalidate();
        }
    }

    /**
     * Searches every page of the PDF, converting each hit's top-left and bottom-right corners to
     * content coordinates at the current layout. A color of 0 keeps the previous highlight color.
     * Returns null, not an empty list, when nothing matches; otherwise the first hit is selected.
     */
    public ArrayList<RectF> searchText(String str, int color)
    {

        if (color != 0)
        {
            highLightColor = color;
        }

        mRectLists = new ArrayList<RectF>();

        if (mSearchTextRect.size() != 0)
            mSearchTextRect.clear();

        if (mCurrRect != null)
        {
            mCurrRect = null;
            mCurrRectIndex = 0;
        }
        float pt[][] = new float[2][2];
        ArrayList<RectF> reList = null;

        for(int i = 0; i < mDocument.getPages().getCount(); i++)
        {
            reList = new ArrayList<RectF>();
            // searchFirst starts the search on the page; each true searchNext makes
            // searchResultRect return another hit.
            mDocument.getPages().getPage(i).searchFirst(str, false, false);
            while (mDocument.getPages().getPage(i).searchNext())
            {

                SPRect rect = mDocument.getPages().getPage(i).searchResultRect();
                pt[0][0] = rect.llx;
                pt[0][1] = rect.ury;

                pt[1][0] = rect.urx;
                pt[1][1] = rect.lly;

                coordinateUserToView(i, pt[0]);
                coordinateUserToView(i, pt[1]);

                // The RectF copies the values, so reusing the pt arrays for the next hit is
                // harmless.
                reList.add(new RectF(pt[0][0], pt[0][1], pt[1][0], pt[1][1]));
            }
            if (reList.size() != 0)
            {
                mSearchTextRect.put(i, reList);
                mRectLists.addAll(reList);
            }
        }

        if (mSearchTextRect.size() != 0 && mRectLists.size() != 0)
        {
            mCurrRect = mRectLists.get(0);
            mCurrRectIndex = 0;
        }
        else
        {
            mRectLists = null;
        }

        invalidate();
        return mRectLists;
    }

    /**
     * Does nothing without results. At index 0 it first centres on hit 0 and then, if there is a
     * hit 1, moves on to it in the same call; at the last hit it stays put.
     */
    public void searchTextNext()
    {

        if (mRectLists == null || mRectLists.size() == 0)
            return;

        if (mCurrRect == null)
        {
            mCurrRect = new RectF();
        }

        if (mCurrRectIndex == 0)
        {
            mCurrRect = mRectLists.get(0);
            scrollTo(Math.round(mCurrRect.left - getWidth() / 2), Math.round(mCurrRect.top)
                    - getHeight() / 2);
            invalidate();
        }

        if (mCurrRectIndex + 1 < mRectLists.size())
        {
            mCurrRectIndex += 1;
            mCurrRect = mRectLists.get(mCurrRectIndex);
            scrollTo(Math.round(mCurrRect.left - getWidth() / 2), Math.round(mCurrRect.top)
                    - getHeight() / 2);
            invalidate();
        }

    }

    /**
     * Steps back one hit, centring vertically only and resetting X to 0; at the first hit it
     * re-centres on it.
     */
    public void searchTextPrevious()
    {

        if (mRectLists == null || mRectLists.size() == 0)
            return;
        if (mCurrRectIndex == 0)
        {
            mCurrRect = mRectLists.get(0);
            scrollTo(0, Math.round(mCurrRect.top) - getHeight() / 2);
            invalidate();
        }
        if (mCurrRectIndex - 1 >= 0)
        {
            mCurrRectIndex -= 1;
            mCurrRect = mRectLists.get(mCurrRectIndex);
            scrollTo(0, Math.round(mCurrRect.top) - getHeight() / 2);
            invalidate();
        }
    }

    /**
     * Rescales stored hits after a zoom: X by the ratio of zoomed content widths, Y by page 0's
     * height ratio. Since mRectLists holds the same RectF objects, it sees the change too.
     */
    private void resetSearchRect(float zoom, float oldZoom)
    {

        float oldPageWidth = getWidth() * oldZoom;
        float oldPageHeight = mPageViews.get(0).getPageHeight(oldZoom);

        float newPageWidth = getWidth() * zoom;
        float newPageHeight = mPageViews.get(0).getPageHeight(zoom);

        float xScale = newPageWidth / oldPageWidth;
        float yScale = newPageHeight / oldPageHeight;

        Iterator<ArrayList<RectF>> itMap = null;
        Iterator<RectF> itLst = null;
        if (mSearchTextRect != null)
        {
            itMap = mSearchTextRect.values().iterator();
            while (itMap.hasNext())
            {
                itLst = itMap.next().iterator();
                while (itLst.hasNext())
                {
                    RectF r = itLst.next();
                    System.out.println("rect 1s:(" + r.left + ", " + r.top + ", " + r.right + ", "
                            + r.bottom + ")");
                    r.left *= xScale;
                    r.top *= yScale;
                    r.right *= xScale;
                    r.bottom *= yScale;
                    System.out.println("rect 1e:(" + r.left + ", " + r.top + ", " + r.right + ", "
                            + r.bottom + ")");
                }
            }
        }
    }

    public void setSPViewMovedListener(OnSPViewMovedListener listener)
    {
        mOnSPViewMovedListener = listener;
    }

    public float getPageViewAspectRatio(int pageIndex)
    {
        return mPageViews.get(pageIndex).getAspectRatio();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener)
    {
        mOnPageChangeListener = listener;
    }

    public void setOnPageLoadFinishListener(OnPageLoadFinishListener listener)
    {
        mOnPageLoadFinishListener = listener;
    }

    public void setOnViewMovedListener(OnViewMovedListener listener)
    {
        mOnViewMovedListener = listener;
    }

    /**
     * Only stylus events draw while this is set; see onTouchEvent.
     */
    public void setHandwritingStatus(boolean b)
    {
        isHandwriting = b;
    }

    /**
     * While set, every pointer type erases.
     */
    public void setEraserStatus(boolean b)
    {
        isEraser = b;
    }

    public boolean getEraserStatus()
    {
        return isEraser;
    }

    /**
     * Converts the event to content coordinates; the page is chosen on ACTION_DOWN and later moves
     * and the lift go to it, with the current scroll Y passed along on moves.
     */
    public void eraserEvent(MotionEvent event)
    {
        final float scrollx = getScrollX();
        final float scrolly = getScrollY();
        final float x = scrollx + event.getX();
        final float y = scrolly + event.getY();

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                int findIdx = pageIndexFromPoint(event.getX(), event.getY());
                if (findIdx != -1)
                {
                    mCurrPageView = mPageViews.get(findIdx);
                    mCurrPageView.eraserTouchDown(x, y, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrPageView != null)
                    mCurrPageView.eraserTouchMove(x, y, event, getScrollY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrPageView != null)
                    mCurrPageView.eraserTouchUp(x, y, event);
                invalidate();
                break;

        }
    }

    /**
     * A down outside every page clears the target page and returns without invalidating, so the
     * moves and lift that follow are ignored. Coordinates are content-space, and pressure and tool
     * type are passed on.
     */
    private void handwritingEvent(MotionEvent e)
    {
        final int scrollX = getScrollX();
        final int scrollY = getScrollY();
        final float x = scrollX + e.getX();
        final float y = scrollY + e.getY();
        final float pressure = e.getPressure();
        final int toolMode = e.getToolType(e.getActionIndex());

        switch(e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                int findIdx = pageIndexFromPoint(e.getX(), e.getY());
                if (findIdx == -1)
                {
                    mCurrPageView = null;
                    return;
                }
                else
                {
                    mCurrPageView = mPageViews.get(findIdx);
                    mCurrPageView.touch_down(x, y, pressure, toolMode, null);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrPageView != null)
                    mCurrPageView.touch_up(x, y, pressure, toolMode, null);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrPageView != null)
                    mCurrPageView.touch_move(x, y, pressure, toolMode, null, e, scrollX, scrollY);
                break;
        }
        invalidate();
    }

    /**
     * Each page converts its stroke points before saving; the indexes of pages whose save returns
     * true are collected, and null, not an empty list, is returned when none did.
     */
    public ArrayList<Integer> saveHandwriting(String path)
    {

        ArrayList<Integer> modPages = new ArrayList<Integer>();
        int pageCount = mPageViews.size();
        SPPageView pageView = null;
        for(int i = 0; i < pageCount; i++)
        {
            pageView = mPageViews.get(i);
            pageView.cvtCoorPoint();

            if (pageView.saveHandwriting(path))
            {
                modPages.add(i);
            }
        }

        if (modPages.size() != 0)
        {
            return modPages;
        }
        else
        {
            return null;
        }
    }

    /**
     * True as soon as any page view has at least one stored Bezier stroke.
     */
    public boolean isHaveHandwriting()
    {
        int pageCount = mPageViews.size();
        for(int i = 0; i < pageCount; i++)
        {
            final SPPageView pageView = mPageViews.get(i);
            if (pageView.mBezierStrokes.size() != 0)
                return true;
        }
        return false;
    }

    /**
     * Clears every page's strokes; the caller may skip the redraw to batch it with other work.
     */
    public void clearHandwriting(boolean isInvalidate)
    {
        int pageCount = mPageViews.size();
        SPPageView pageView = null;
        for(int i = 0; i < pageCount; i++)
        {
            pageView = mPageViews.get(i);
            pageView.clear();
        }
        if (isInvalidate)
        {
            invalidate();
        }
    }

    /**
     * Creates the directory with mkdir, which makes one level only. Names are a timestamp
     * formatted as yyyyMMddkkmmss, an underscore and the page index, appended directly to path, so
     * path must end with a separator. Pages whose saveBitmap returns null are left out; the result
     * is keyed by page index.
     */
    public SparseArray<SPHandwritingImageInfo> getBitmapFilePath(String path)
    {

        int owner = mPageViews.size();
        File file = new File(path);
        if (!file.exists())
            file.mkdir();

        SparseArray<SPHandwritingImageInfo> fileList = new SparseArray<SPHandwritingImageInfo>();
        String bitmapName = "";
        for(int i = 0; i < owner; i++)
        {
            SPPageView pageView = mPageViews.get(i);
            long time = System.currentTimeMillis();
            String timeString = DateFormat.format("yyyyMMddkkmmss", time).toString();
            bitmapName = timeString + "_" + i;
            SPHandwritingImageInfo info = pageView.saveBitmap(path + bitmapName);

            if (info != null)
            {
                info.setImageName(bitmapName);
                fileList.put(i, info);
            }
        }
        return fileList;
    }

    /**
     * Pushed to the page views that exist now; page views built by a later init do not receive it
     * from here.
     */
    public void setPenColor(int color)
    {
        int pageCount = mPageViews.size();
        SPPageView pageView = null;
        for(int i = 0; i < pageCount; i++)
        {
            pageView = mPageViews.get(i);
            pageView.setPenColor(color);
        }
    }

    public void setPenWidth(float width)
    {
        int pageCount = mPageViews.size();
        SPPageView pageView = null;
        for(int i = 0; i < pageCount; i++)
        {
            pageView = mPageViews.get(i);
            pageView.setPenWidth(width);
        }
    }

    public void setPenType(int type)
    {
        int pageCount = mPageViews.size();
        SPPageView pageView = null;
        for(int i = 0; i < pageCount; i++)
        {
            pageView = mPageViews.get(i);
            pageView.setPenType(type);
        }
    }
    
    private Context context;
	/**
	 * Decodes an asset from the application's assets; returns null when opening fails or the
	 * stream cannot be decoded.
	 */
	public Bitmap getBitmapByStream(String filename){
		Bitmap bitmap = null;
		try {
			InputStream stream = context.getAssets().open(filename);
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}



    public ReadMode getReadMode() {
        return mReadMode;
    }

    public void setHighlightField(boolean need){
    	isHighLightField = need;
    }

    /**
     * Applied on the next touch: false routes every pointer to scrolling.
     */
    public void setZoomState(boolean zoomState){
    	this.zoomState = zoomState;
    }

    /**
     * Only stored and returned by this class.
     */
    public void setAnnotLock(boolean lock){
    	annotLock = lock;
    }
    
    public boolean getAnnotLock(){
    	return annotLock;
    }
}
