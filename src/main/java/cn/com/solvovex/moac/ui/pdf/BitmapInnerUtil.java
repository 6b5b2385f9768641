/*
 * Builds and combines Android bitmaps for stamping a page. It renders a time or owner text line
 * into a transparent bitmap and joins it to a seal image side by side, or places it below an
 * original picture. It also trims blank margins, and reads or writes PNG files so that a new image
 * can be merged onto one already saved. One shared instance holds the text settings that
 * setTimeTextInfo writes and getTimeBitmap and makeTextBitmap read, so a getStampBitmap call
 * changes the settings seen by later callers. The splice methods recycle their input bitmaps and
 * groupBitmap does not. A touch listener drags, and optionally pinch-zooms, an ImageView through
 * its image matrix.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位图工具类
 * bitmap,  画笔 相关功能，及图片操作
 */
public class BitmapInnerUtil {
    /**
     * Log tag used by getBitmapFromFile when reading a file fails.
     */
    private static final String TAG = "iAppRevisionInnerUtil";
    /**
     * Lazily created shared instance returned by getInstance; the static getStampBitmap goes
     * through it, so text settings persist between calls.
     */
    private static BitmapInnerUtil bitmapUtil;
    private int time_textSize = 20;// 时间字体大小
    private int time_textColor = Color.BLACK;// 时间字体颜色
    private Paint.Align time_textAlign = Paint.Align.LEFT;//字体对齐方式
    /**
     * Lower bound for the text bitmap width: getTimeBitmap uses the larger of this and the
     * requested width.
     */
    private int timeTextWidth = 300; // 时间图片的最小宽度
    private int timeTextHeight = 15;// 时间文字高度
    private int timeTextSpace = 10;// 时间文字和图片的间距
    /**
     * Gap between the text baseline and the bottom edge. setTimeTextInfo leaves it unchanged; only
     * setStampTextBottomSpace writes it.
     */
    private int timeTextBottomSpace = 5;//字体底部的间距
    /**
     * Gates the pinch-zoom branch of the touch listener; while false, a two-finger gesture leaves
     * the image matrix as it was.
     */
    private boolean isRevisionImgCanZoom = false;

    private BitmapInnerUtil() {

    }

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static BitmapInnerUtil getInstance() {
        if (bitmapUtil == null) {
            bitmapUtil = new BitmapInnerUtil();
        }
        return bitmapUtil;
    }

    /**
     * 获取屏幕快照后的位图
     *
     * @param v
     * @return
     */
    protected Bitmap getViewCacheBitmap(View v) {
        // Turning the cache on makes the view render into its drawing cache. The returned bitmap
        // belongs to that cache, not to the caller.
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    public void setStampTextBottomSpace(int timeTextBottomSpace) {
        this.timeTextBottomSpace = timeTextBottomSpace;
    }

    /**
     * 设置文字相关设置
     *
     * @param timeTextWidth
     * @param timeTextHeight
     * @param timeTextSpace
     * @param time_textSize
     * @param time_textColor
     */
    public void setTimeTextInfo(int timeTextWidth, int timeTextHeight,
                                int timeTextSpace, int time_textSize, int time_textColor, Paint.Align time_textAlign) {
        // Only these six fields change; timeTextBottomSpace keeps its earlier value.
        this.timeTextWidth = timeTextWidth;
        this.timeTextHeight = timeTextHeight;
        this.timeTextSpace = timeTextSpace;
        this.time_textSize = time_textSize;
        this.time_textColor = time_textColor;
        this.time_textAlign = time_textAlign;
    }


    /**
     * 在快照后的位图（原位图）底部添加时间,获得新的位图
     *
     * @param bmp
     * @param timeText
     * @return
     */
    public Bitmap addTimeToBitmap(Bitmap bmp, String timeText, boolean isFillWhite) {
        // Returns null when bmp is null; otherwise bmp is recycled and must not be used
        // afterwards.
        Bitmap bitmap = null;
        if (bmp != null) {
            // The text bitmap is taller than bmp by the spacing plus the text height. With the
            // defaults and a 200x100 bmp it is 300x130 and the baseline sits at y=125, just under
            // where bmp is drawn.
            Bitmap timeBitmap = getTimeBitmap(bmp.getWidth(), bmp.getHeight(),
                    timeText);
            // Both bitmaps are drawn at the origin and the canvas takes the larger size, so the
            // result matches the text bitmap and the text shows in the strip below bmp.
            bitmap = groupBitmap(bmp, timeBitmap, isFillWhite, new float[]{0, 0},
                    new float[]{0, 0});
            bmp.recycle();
            timeBitmap.recycle();
        }
        return bitmap;
    }

    /**
     * 生成时间文本图片（底部对齐）
     *
     * @param drawBmpWidth
     * @param drawBmpHeight
     * @param timeText
     * @return
     */
    public Bitmap getTimeBitmap(int drawBmpWidth, int drawBmpHeight, String timeText) {
        // Height is always recomputed below, so the starting value only matters as the base term.
        int width = drawBmpWidth;
        int height = drawBmpHeight;
        // Width is max(drawBmpWidth, timeTextWidth); requesting 0 gives exactly timeTextWidth.
        if (timeTextWidth > drawBmpWidth) {
            width = timeTextWidth;
        }
        // For example, drawBmpHeight 0 with height 10, space 10 and bottom space 5 gives a
        // 25-pixel-high strip.
        height = drawBmpHeight + timeTextSpace + timeTextHeight + timeTextBottomSpace;
        return makeTextBitmap(width, height, timeText);
    }


    /**
     * 拼接图片(覆盖)
     *
     * @param bitmap1        原图
     * @param bitmap2        添加的图
     * @param isFillWhite    是否填白
     * @param paint1TopLeft  原图左上角
     * @param paint2TopLeft  添加图片左上角
     * @return
     */
    public Bitmap groupBitmap(Bitmap bitmap1, Bitmap bitmap2, boolean isFillWhite,
                              float[] paint1TopLeft, float[] paint2TopLeft) {
        // Canvas size is the larger width and the larger height of the two inputs. bitmap2 is
        // drawn after bitmap1, so it covers bitmap1 where they overlap. The inputs are not
        // recycled here.
        Bitmap bmpTemp1 = Bitmap.createBitmap(bitmap1.getWidth() > bitmap2.getWidth() ? bitmap1.getWidth() : bitmap2.getWidth(),
                bitmap1.getHeight() > bitmap2.getHeight() ? bitmap1.getHeight() : bitmap2.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpTemp1);
        // Without the white fill the uncovered areas stay transparent.
        if (isFillWhite) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(bitmap1, paint1TopLeft[0], paint1TopLeft[1], null);
        canvas.drawBitmap(bitmap2, paint2TopLeft[0], paint2TopLeft[1], null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmpTemp1;
    }

    /**
     * 解析文本的通用方法
     *
     * @param textWidth  文本图片的宽度
     * @param textHeight 文本图片的高度
     * @param text       文本数据
     * @return
     */
    private Bitmap makeTextBitmap(int textWidth, int textHeight, String text) {
        // Stays null when either dimension is zero or negative, so callers receive null for an
        // empty size.
        Bitmap pBitmap = null;
        if (textWidth > 0 && textHeight > 0) {
            pBitmap = Bitmap.createBitmap(textWidth, textHeight,
                    Config.ARGB_8888);
            Canvas canvas = new Canvas(pBitmap);
            canvas.drawColor(Color.TRANSPARENT);
            Paint pPaint = new Paint();
            pPaint.setAntiAlias(true);
            pPaint.setColor(time_textColor);
            pPaint.setTextSize(time_textSize);
            pPaint.setTextAlign(time_textAlign);
            // With these settings the x coordinate is the anchor the paint aligns to: left edge,
            // centre or right edge. The y coordinate is the baseline, offset up by the bottom
            // spacing.
            if (time_textAlign == Paint.Align.LEFT) {
                canvas.drawText(text, 0, textHeight - timeTextBottomSpace, pPaint);
            } else if (time_textAlign == Paint.Align.CENTER) {
                // For a 300-pixel-wide bitmap the text is centred on x=150.
                canvas.drawText(text, textWidth / 2, textHeight - timeTextBottomSpace, pPaint);
            } else if (time_textAlign == Paint.Align.RIGHT) {
                canvas.drawText(text, textWidth, textHeight - timeTextBottomSpace, pPaint);
            }
        }
        return pBitmap;
    }

    /**
     * 设置图片的拖动事件监听
     *
     * @param move_view
     */
    public void setViewInLayoutMoveListener(final ImageView move_view) {
        // The anonymous listener keeps its gesture state in its own fields, so each ImageView
        // passed in gets independent state.
        move_view.setOnTouchListener(new View.OnTouchListener() {
            // Holds the nine values of the matrix captured at touch-down: index 0 and 4 are the X
            // and Y scale, and index 2 and 5 are the X and Y translation.
            private float matrixValues[] = new float[9];
            private float scaleA = 0;//缩放的大小
            private float width,// 缩放后的图片宽度
                    height,// 缩放后的图片高度
                    matrixX, matrixY,// 图片在矩阵上的横移距离
                    dx, dy,// 终点坐标与起点坐标的差
                    startDis;// 刚开始的时候两指距离
            Matrix matrix = new Matrix();
            Matrix currentMatrix = new Matrix();
            PointF startPoint = new PointF();// 用于移动
            PointF midPoint;// 两指初始的中点
            private final int MODE_DEFAULT = 0, MODE_DRAG = 1, MODE_ZOOM = 2;// 不做任何操作，拖动，缩放
            private int mode = MODE_DEFAULT;// 动作标记，初始设为不做任何动作

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking the action strips the pointer index, so second-finger down and up events
                // match the POINTER cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mode = MODE_DRAG;
                        // The matrix is captured once per gesture, and every move is computed from
                        // it, so offsets are totals since touch-down rather than increments.
                        currentMatrix.set(move_view.getImageMatrix());
                        startPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = MODE_ZOOM;
                        // If the fingers are 10 pixels or less apart, the midpoint and base matrix
                        // are not refreshed for this gesture.
                        startDis = distance(event);// 计算两指的初始距离
                        if (startDis > 10f) {// 避免手指抖动
                            midPoint = mid(event);// 计算两指的中点
                            currentMatrix.set(move_view.getImageMatrix());// 记录图片的原始状态
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        // Lifting any finger ends the gesture, so dragging does not resume until a
                        // new ACTION_DOWN.
                        mode = MODE_DEFAULT;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Switching to MATRIX makes the ImageView honour setImageMatrix instead of
                        // its own fit scaling.
                        move_view.setScaleType(ScaleType.MATRIX);// 切换ImageView可缩放模式
                        if (mode == MODE_DRAG) {
                            matrix.set(currentMatrix);
                            matrix.getValues(matrixValues);
                            matrixX = matrixValues[2];
                            matrixY = matrixValues[5];
                            scaleA = matrixValues[0];
                            // The drawn size is the intrinsic size times the current scale. A
                            // 400-pixel-wide drawable at scale 0.5 is 200 pixels wide on screen.
                            width = scaleA * ((ImageView) v).getDrawable().getIntrinsicWidth();// 缩放后的图片宽度
                            height = matrixValues[4] * ((ImageView) v).getDrawable().getIntrinsicHeight();// 缩放后的图片高度
                            dx = event.getX() - startPoint.x;
                            dy = event.getY() - startPoint.y;
                            // checkLimit clamps dx and dy in place, so the translation below is
                            // already clamped.
                            checkLimit(v, true);
                            matrix.postTranslate(dx, dy);
                        } else if (mode == MODE_ZOOM) {
                            // 缩放是否打开
                            if (isRevisionImgCanZoom) {
                                float tempDis = distance(event);// 计算两指之间的距离
                                if (tempDis > 10f) {
                                    // (新的连线长度/原连线长度 = 新的移动距离/原移动距离)计算缩放比率
                                    float scale = (tempDis / startDis);
                                    matrix.set(currentMatrix);
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                }
                            }
                        }
                        break;
                }
                // Runs for every event, including down and up, reapplying the last computed
                // matrix.
                move_view.setImageMatrix(matrix);
                // Returning true consumes the event, which is what lets the later MOVE and UP
                // events of the gesture reach this listener.
                return true;
            }

            /**
             * 计算两指之间的距离
             *
             * @param event
             * @return
             */
            private float distance(MotionEvent event) {
                // Gives 0 with a single pointer, which falls under the 10-pixel threshold used by
                // the callers.
                if (event.getPointerCount() >= 2) {
                    float x = event.getX(1) - event.getX(0);
                    float y = event.getY(1) - event.getY(0);
                    return (float) Math.sqrt(x * x + y * y);
                }
                return 0;
            }

            /**
             * 两指初始中点坐标
             *
             * @param event
             * @return
             */
            private PointF mid(MotionEvent event) {
                // Reads pointers 0 and 1, so it needs at least two pointers in the event.
                float midX = (event.getX(1) + event.getX(0)) / 2;
                float midY = (event.getY(1) + event.getY(0)) / 2;
                return new PointF(midX, midY);
            }

            /**
             * 检查图片是否超出ImageView边界,是：图片移动 否:图片不移动
             *
             * @param v
             * @param inout 如果不用检查直接移动的话传false,进行检查边界后移动的话传true
             * @return 没有出边界返回true，反之false
             */
            private boolean checkLimit(View v, boolean inout) {
                // The left and top checks run before the right and bottom ones, so when both apply
                // the right or bottom clamp decides the final dx or dy.
                boolean tag = true;
                // Keeps the left edge from moving past 0. With matrixX 20 and dx -50, dx becomes
                // -20 and the edge lands on 0.
                if (matrixX + dx < 0) {
                    tag = false;
                    if (inout)
                        dx = -matrixX;
                }
                // Keeps the right edge inside the view width. With view width 500, matrixX 0 and
                // image width 450, any dx above 50 is cut to 50.
                if (matrixX + dx + width > v.getWidth()) {
                    tag = false;
                    if (inout)
                        dx = v.getWidth() - matrixX - width;
                }
                if (matrixY + dy < 0) {
                    tag = false;
                    if (inout)
                        dy = -matrixY;
                }
                if (matrixY + dy + height > v.getHeight()) {
                    tag = false;
                    if (inout)
                        dy = v.getHeight() - matrixY - height;
                }
                // Lands exactly on the left or top edge counts as within bounds, even if a clamp
                // was applied.
                if (matrixX + dx == 0 || matrixY + dy == 0)
                    tag = true;
                return tag;
            }
        });
    }

    /**
     * 从文件加载图片，在该图片基础上合成图片，并保存
     *
     * @param path
     * @param bitmap
     */
    public Bitmap overlapBitmapToFile(String path, Bitmap bitmap) {
        // When the file exists, the new bitmap is stacked under the saved image; otherwise the new
        // bitmap is saved as is.
        File file = new File(path);
        Bitmap mergeBitmap;
        if (file.exists()) {
            // spliceBitmap recycles both the loaded image and the passed bitmap, so the caller
            // must use the returned bitmap instead.
            mergeBitmap = spliceBitmap(getBitmapFromFile(file), bitmap, true);
            // The file is deleted before saving because saveBitmap2File with isDelete false writes
            // nothing when the file already exists.
            file.delete();
            saveBitmap2File(path, mergeBitmap, CompressFormat.PNG, false);
        } else {
            saveBitmap2File(path, bitmap, CompressFormat.PNG, false);
            mergeBitmap = bitmap;
        }
        return mergeBitmap;
    }

    /**
     * 在已生成和新生成的图片中作合并保存操作
     *
     * @param path
     * @param newBitmap    新生成的图片
     */
    public void mergeSaveBitmapToFile(String path, Bitmap newBitmap) {
        // Unlike overlapBitmapToFile, this overlays the new image on the old one at the origin
        // instead of stacking them, and returns nothing.
        File file = new File(path);
        Bitmap bmpMerge;
        Bitmap oldBitmap;
        if (file.exists()) {
            float[] oldBmpPoint = new float[]{0, 0};
            float[] newBmpPoint = new float[]{0, 0};
            oldBitmap = getBitmapFromFile(file);
            // The merged size is the larger width and height of the two images, and transparent
            // areas become white.
            bmpMerge = groupBitmap(oldBitmap, newBitmap, true, oldBmpPoint, newBmpPoint);
            file.delete();
            saveBitmap2File(path, bmpMerge, CompressFormat.PNG, false);
            // The merged bitmap is recycled after saving. Neither the old nor the new bitmap is
            // recycled here.
            bmpMerge.recycle();
        } else {
            saveBitmap2File(path, newBitmap, CompressFormat.PNG, false);
        }
    }


    /**
     * 拼接图片
     *
     * @param bitmap 原图片
     * @param bitmap1        拼接的图片
     * @param
     * @return
     */
    public Bitmap spliceBitmap(Bitmap bitmap, Bitmap bitmap1, boolean isFillWhite) {
        // The result width is the wider of the two and the height is their sum. A 400x300 image
        // and a 250x65 strip give 400x365.
        Bitmap bmpTemp1 = Bitmap.createBitmap(bitmap.getWidth() > bitmap1
                        .getWidth() ? bitmap.getWidth() : bitmap1.getWidth(),
                bitmap.getHeight() + bitmap1.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpTemp1);
        if (isFillWhite) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        float padding = bitmap.getWidth() - bitmap1.getWidth();
        // The second image is right-aligned under the first: in the example it is drawn at (150,
        // 300). When it is wider, it starts at x 0.
        canvas.drawBitmap(bitmap1, padding > 0 ? padding : 0, bitmap.getHeight(), null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // Both inputs are recycled, so callers must not draw them again.
        bitmap.recycle();
        bitmap1.recycle();
        return bmpTemp1;
    }


    /**
     * 图片裁剪，去掉空白区域
     *
     * @param bitmap1
     * @param isFillWhite
     */
    protected Bitmap cutImage(Bitmap bitmap1, boolean isFillWhite) {
        // A pixel counts as blank only when its value is 0, which is fully transparent black.
        // Opaque white is content.
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }

        // 重点 组合图片-裁剪空白区域
        int left = 0;
        int top = 0;
        int right = bitmap1.getWidth();
        int bottom = bitmap1.getHeight();
        int pix = 0;
        int xFlag = 0;
        // 左边：记录有内容的列之前最后一个空白列
        for (int x = 0; x < bitmap1.getWidth(); x++) {
            pix = 0;
            for (int y = 0; y < bitmap1.getHeight(); y++) {
                if (bitmap1.getPixel(x, y) != 0) {
                    pix = bitmap1.getPixel(x, y);
                    break;
                }
            }
            if (pix != 0) {
                // 找到有内容的列
                break;
            }
            xFlag = x;
        }
        left = xFlag;
        // 上边：记录有内容的行之前最后一个空白行
        int yFlag = 0;
        for (int y = 0; y < bitmap1.getHeight(); y++) {
            pix = 0;
            for (int x = 0; x < bitmap1.getWidth(); x++) {
                if (bitmap1.getPixel(x, y) != 0) {
                    pix = bitmap1.getPixel(x, y);
                    break;
                }
            }
            if (pix != 0) {
                // 找到有内容的行
                break;
            }
            yFlag = y;
        }
        top = yFlag;

        // 右边：记录有内容的列之后第一个空白列
        xFlag = bitmap1.getWidth() - 1;
        while (xFlag >= 0) {
            pix = 0;
            for (int y = 0; y < bitmap1.getHeight(); y++) {
                if (bitmap1.getPixel(xFlag, y) != 0) {
                    pix = bitmap1.getPixel(xFlag, y);
                    break;
                }
            }
            if (pix != 0) {
                // 找到有内容的列
                break;
            }
            right = xFlag;
            xFlag--;
        }
        // 底边：记录有内容的行之后第一个空白行
        yFlag = bitmap1.getHeight() - 1;
        while (yFlag >= 0) {
            pix = 0;
            for (int x = 0; x < bitmap1.getWidth(); x++) {
                if (bitmap1.getPixel(x, yFlag) != 0) {
                    pix = bitmap1.getPixel(x, yFlag);
                    break;
                }
            }
            if (pix != 0) {
                // 找到有内容的行
                break;
            }
            bottom = yFlag;
            yFlag--;
        }
        // A fully blank bitmap drives left to the last column and right to 0, so the width check
        // fails and null is returned.
        if (right - left > 0 && bottom - top > 0) {
            if (isFillWhite) {
                Bitmap tempBmp = Bitmap.createBitmap(bitmap1, left, top,
                        right - left, bottom - top);
                // Drawing the crop onto a white-filled copy turns its transparent pixels white.
                // The intermediate crop is recycled; the input bitmap is not.
                Bitmap target = Bitmap.createBitmap(tempBmp.getWidth(),
                        tempBmp.getHeight(), tempBmp.getConfig());
                android.graphics.Canvas canvas = new android.graphics.Canvas(
                        target);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(tempBmp, 0, 0, null);
                tempBmp.recycle();
                return target;
            } else {
                return Bitmap.createBitmap(bitmap1, left, top, right
                        - left, bottom - top);
            }
        } else {
            return null;
        }
    }

    /**
     * 将位图压缩为相应格式，保存到文件
     *
     * @param path
     * @param bmp
     * @param format
     * @param isDelete // 是否删除原文件
     */
    public void saveBitmap2File(String path, Bitmap bmp, CompressFormat format,
                                boolean isDelete) {
        File file = new File(path);
        // Without isDelete, an existing file is left untouched and nothing is written.
        if (isDelete && file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 75 affects lossy formats; PNG is lossless and ignores it. Failures are
                // printed and swallowed, so the caller gets no signal.
                bmp.compress(format, 75, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载资源文件
     *
     * @param context
     * @param fileName
     * @return
     */
    protected Bitmap loadBitmpFromRes(Context context, String fileName) {
        // 加载资源文件图片
        Bitmap bitmap = null;
        // Reads from the app's assets folder by file name, not from resource IDs. Returns null on
        // an IO error, and may return null if the data cannot be decoded.
        AssetManager assetManage = context.getResources().getAssets();
        try {
            InputStream is = assetManage.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 从文件中获取位图
     *
     * @param file
     * @return
     */
    protected Bitmap getBitmapFromFile(File file) {
        if (file.exists()) {
            try {
                // Reads the whole file into memory in 1000-byte chunks, then decodes the bytes.
                // Returns null for a missing file or an IO error.
                FileInputStream inputStream = new FileInputStream(file);
                int capacity = 1000;
                // 一次读多个字节
                ByteArrayOutputStream baos = new ByteArrayOutputStream(capacity);
                byte[] tempBytes = new byte[capacity];
                int size = 0;
                while ((size = inputStream.read(tempBytes)) != -1) {
                    baos.write(tempBytes, 0, size);
                }
                inputStream.close();
                baos.close();
                byte[] buffer = baos.toByteArray();
                return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            } catch (IOException e) {
                Log.e(TAG, "getBytesFromFile==" + e.toString());
            }
        }
        return null;
    }

    public int getTime_textSize() {
        return time_textSize;
    }

    public int getTime_textColor() {
        return time_textColor;
    }

    public Paint.Align getTime_textAlign() {
        return time_textAlign;
    }

    public int getTimeTextWidth() {
        return timeTextWidth;
    }

    public int getTimeTextHeight() {
        return timeTextHeight;
    }

    public int getTimeTextSpace() {
        return timeTextSpace;
    }

    /**
     * 拼接图片
     * @param bitmap  原图
     * @param bitmap1  拼接的图片
     * @param
     * @return
     */
    public Bitmap spliceLandBitmap(Bitmap bitmap, Bitmap bitmap1, boolean isFillWhite) {
        // Joins side by side: the width is the sum and the height is the taller one. A 120x120
        // seal and a 200x25 strip give 320x120, the strip top-aligned at x 120.
        Bitmap bmpTemp1 = Bitmap.createBitmap(bitmap.getWidth() + bitmap1.getWidth(),
                bitmap.getHeight() > bitmap1.getHeight() ? bitmap.getHeight() : bitmap1.getHeight(),
                Bitmap.Config.ARGB_8888);  //新的位图
        Canvas canvas = new Canvas(bmpTemp1);
        if (isFillWhite) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(bitmap, 0, 0, null); //直接图片的绘制到bmpTemp1 图片的左上角
        canvas.drawBitmap(bitmap1, bitmap.getWidth(), 0, null); //直接图片的绘制到bmpTemp1 图片的右上角
        canvas.save(Canvas.ALL_SAVE_FLAG);  //保存
        canvas.restore();
        // Both inputs are recycled, as in spliceBitmap.
        bitmap.recycle();
        bitmap1.recycle();
        return bmpTemp1;
    }

    /**
     * 将图片与印章组合起来
     *
     * @param originalBitmap 原图片
     * @param operatorName 操作员名称
     * @param ownerName 图纸权属人
     * @param timeText 时间
     * @param isSignLand 是否是横版
     * @param sealBitmap 印章图片
     * @param compactMode
     * @return
     */
    public static Bitmap getStampBitmap(Bitmap originalBitmap, String operatorName, String ownerName, String timeText,
                                        boolean isSignLand, Bitmap sealBitmap, boolean compactMode) {

        // When the names differ, the tag becomes "(" + operator + "代录)". For operator A and owner
        // B that is "(A代录)".
        String agentTag = ""; //代操作的标识
        //原操作人名称和图纸权属人不一致 就是代操作
        if (!operatorName.equals(ownerName)) {
            agentTag = "(" + operatorName + "代录)";  //代操作标识
        }

        Bitmap stampBitmap = null;
        if (isSignLand) {  //横版
            if (sealBitmap != null) {
                if (operatorName.equals(ownerName)) {  //不是代录
                    // These calls change the shared settings for all later users. Compact mode
                    // gives a 200x25 text strip and normal mode a 300x65 one, both with the
                    // default bottom space of 5.
                    if (compactMode){
                        getInstance().setTimeTextInfo(200, 10, 10, 20,
                                Color.BLACK, Paint.Align.LEFT);
                    }else {
                        getInstance().setTimeTextInfo(300, 40, 20, 50,
                                Color.BLACK, Paint.Align.CENTER);
                    }
                    // A width and height of 0 make the strip exactly timeTextWidth wide and only
                    // as tall as the spacing, text height and bottom space.
                    Bitmap bmp = getInstance().getTimeBitmap(0, 0, timeText);//仅仅显示时间
                    //印章位图和时间位图拼接起来 左右拼接 高度取最大者，宽度取相加
                    stampBitmap = getInstance().spliceLandBitmap(sealBitmap, bmp, false);
                } else {  //是代录
                    // This branch does not set the text settings, so it uses whatever the shared
                    // instance last held. The strip is at least as wide as the original, and the
                    // text bitmap is placed left of the seal.
                    Bitmap bmp = getInstance()
                            .getTimeBitmap(originalBitmap.getWidth(), 0, ownerName + "\n" + timeText + "\n" + "代录人");
                    stampBitmap = getInstance().spliceLandBitmap(bmp, sealBitmap, false);
                }

            }
        } else { // 竖版
            // Vertical mode ignores the seal and only produces the text strip, which is at least
            // as wide as the original.
            stampBitmap = getInstance().getTimeBitmap(originalBitmap.getWidth(), 0, ownerName + "\n" + timeText + "\n" + agentTag); //竖版只生成文字图片
        }
        //创建一个长度或高度（宽度取最宽者，高度相加），大小适合图片和印章的新位图
        if (stampBitmap == null) {
            return originalBitmap;
        }
        // Stacks the stamp under the original, right-aligned. Both are recycled, so callers must
        // use only the returned bitmap.
        return getInstance().spliceBitmap(originalBitmap, stampBitmap, false);
    }
}
