/*
 * Owns one native OFD document handle, obtained from open and released by closeDocument or
 * finalize; every other method passes that handle to native code. Public page indexes start at 0
 * and are converted to native page numbers by adding one. Rendering asks native code for a pixmap,
 * copies its pixels into a Bitmap and then frees the pixmap. Successful inserts and signatures set
 * the modified flag, and a successful save clears it.
 */
package com.almetix.ireader.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.sydanor.pdf.core.SPJNIInitializer;

import java.nio.ByteBuffer;

/**
 * ofd document object.
 * ofd文档对象
 */
public class KgOfdDocument {

    private final static String TAG = "KgOfdDocument";
    static {
        // Loads the OFD native library when the class is initialised, before any native method
        // here can run.
        SPJNIInitializer.loadOFDSo();
    }

    /**
     * Zero means no document is open; closeDocument, saveDocument, saveAsDocument, countPages,
     * insertTextAnnot and getRootOutline check for zero before calling native code.
     */
    private long documentHandle;
    private static long krc;
    private float pageHeight;
    private float pageWidth;
    private String mFileName;
    /**
     * Set by a successful image insert, text insert or signature, and cleared by a successful
     * saveDocument or by setModified.
     */
    private boolean isModified = false;

    /**
     * True only between the start of drawPageByRect's native render and the freeing of its pixmap.
     */
    private boolean mIsRendering = false;

    @Override
    protected void finalize() throws Throwable {
        // Releases the native document if the object is collected without an explicit close; once
        // the handle is zero, closeDocument makes no native call.
        closeDocument();
        super.finalize();
    }

    /**
     * open ofd file.
     * 打开ofd文档
     */
    public long open(String filePath, String password) {
        // openFile returns zero on failure. This method maps zero to -1 and any other handle to 0,
        // and stores the path only on success.
        documentHandle = openFile(filePath, password);
        System.out.println("====ofd open documentHandle:" + documentHandle);
        if (documentHandle != 0) {
            this.mFileName = filePath;
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * close ofd file.
     * 关闭ofd文档
     */
    public synchronized boolean closeDocument() {

        Log.d(TAG, "closeDocument(): called.");
        // Starting at -1 makes the method return false when no document was open.
        long ret = -1;
        if (documentHandle != 0) {
            ret = close(documentHandle);
            System.out.println("====ofd close result: " + ret);
            // Clearing the handle keeps a second close, or a later finalize, from closing the same
            // native document again.
            documentHandle = 0;
            mFileName = null;
        }

        return ret == 0;
    }

    public boolean isRendering() {
        return mIsRendering;
    }

    public String getFileName() {
        return mFileName;
    }

    public float[] getPageBounds(int pageIndex) {
        // Native pages are numbered from 1, so index 0 is requested as page 1.
        float[] rect = getPageRect(documentHandle, pageIndex + 1);
        return rect;
    }

    /**
     * draw ofd
     * 绘制ofd
     */
    public synchronized Bitmap drawPageByRect(int pageIndex, Rect rect, float zoom) {
        Log.d(TAG, "====ofd drawPageByRect(): called.");

        // The rectangle is sent to native code in the order left, top, right, bottom.
        int[] box = new int[]{rect.left, rect.top, rect.right, rect.bottom};
        mIsRendering = true;
        // Before rendering, the zoom is placed in the dpiX slot of the show parameters and zero in
        // the dpiY slot.
        setShowParam(documentHandle, zoom, 0);
        long pixHandle = showPageByRect(documentHandle, pageIndex + 1, box);

        System.out.println("====ofd pixmap handle: " + pixHandle);
        // new KGPixmap
        KgOfdPixmap pixmap = new KgOfdPixmap(pixHandle);

        // create bitmap from pixmap
        int width = (int) pixmap.getPixWidth();
        int height = (int) pixmap.getPixHeight();
        System.out.println("====ofd kPixmap.getWidth = " + width + " , kPixmap.getHeight = " + height);

        ByteBuffer byteBuffer = pixmap.getPixByteData();

        Bitmap bitmap = null;
        // An empty buffer leaves the result null, but the pixmap is still freed below.
        if (byteBuffer.capacity() != 0) {
            // ARGB_4444 uses two bytes per pixel, so copyPixelsFromBuffer needs at least
            // width*height*2 bytes; a 100x50 page needs 10000 bytes, or the copy throws.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.copyPixelsFromBuffer(byteBuffer);
        }
        pixmap.freePixmap(documentHandle);
        mIsRendering = false;
        return bitmap;
    }

    /**
     * save ofd file.
     * 保存ofd文档
     */
    public int saveDocument() {

        Log.d(TAG, "saveDocument(): called.");
        int ret = -1;
        if (documentHandle != 0) {
            // Only a zero result counts as success and clears the modified flag; saveAsDocument
            // never changes the flag.
            ret = (int) saveFile(documentHandle);
            if (ret == 0)
                isModified = false;
        }
        return ret;
    }

    /**
     * save as ofd file.
     * 另存为ofd文档
     */
    public int saveAsDocument(String saveFileName) {

        Log.d(TAG, "saveAsDocument(): called.");
        int ret = -1;
        if (documentHandle != 0) {
            ret = (int) saveAsFile(documentHandle, saveFileName);
        }
        return ret;
    }

    public long getDocumentHandle() {
        return documentHandle;
    }

    public int countPages() {

        Log.d(TAG, "countPages(): called.");
        int pageCount = 0;
        if (this.documentHandle != 0) {
            // With no open document the count stays 0.
            pageCount = getPageCount(this.documentHandle);
        }
        return pageCount;
    }

    public synchronized Bitmap drawPage(int pageIndex, int dpiX, int dpiY, int rotate) {

        Log.d(TAG, "drawPage(): called.");
        // An index at or above the page count returns null without rendering; for a 5-page
        // document, index 5 stops here.
        if (pageIndex >= getPageCount(this.documentHandle))
            return null;

        Bitmap bitmap = null;

        // Renders with explicit dpi and rotation values, instead of the show parameters that
        // drawPageByRect sets.
        long pix = showPage(this.documentHandle, (pageIndex + 1), dpiX, dpiY, rotate);

        KgOfdPixmap pixmap = new KgOfdPixmap(pix);
        int width = (int) pixmap.getWidth(pix);
        int height = (int) pixmap.getHeight(pix);
        ByteBuffer byteBuffer = pixmap.getSamples(pix);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.copyPixelsFromBuffer(byteBuffer);
        pixmap.freePixmap(documentHandle);

        return bitmap;
    }

    /**
     * 插入图片
     */
    public long insertImage(int pageIndex, byte[] imgData, int id, int width, int height, float xPos, float yPos, int desWidth, int desHeight, String colorPalette) {
        // The page index is converted to a 1-based number, and only a zero native result marks the
        // document modified.
        long ret = insertPicture(documentHandle, pageIndex + 1, imgData, id, width, height, xPos, yPos, desWidth, desHeight, colorPalette);
        if (ret == 0) {
            isModified = true;
        }
        return ret;
    }

    /**
     * 插入文本
     */
    public long insertTextAnnot(int pageNo, int xPos, int yPos, int width, int height, String viewBox, String text, int color, int id, int flags, String colorPalette, String fontName) {

        long ret = -1;
        if (documentHandle != 0) {
            // pageNo is forwarded unchanged, with none of the +1 conversion used by insertImage.
            ret = insertText(documentHandle, pageNo, xPos, yPos, width, height, viewBox, text, color, id, flags, colorPalette, fontName);
            if (ret == 0) {
                isModified = true;
            }
        }
        return ret;
    }

    /**
     * 获取根节点目录
     */
    public KgOfdOutline getRootOutline() {
        KgOfdOutline outline = null;
        if (documentHandle != 0) {
            long handle = getOutline(documentHandle);
            if (handle != 0) {
                // The document handle is stored with the outline so that its page and position
                // queries can reach this document.
                outline = new KgOfdOutline(handle, documentHandle);
            }
        }
        return outline;
    }

    /**
     * 获取点击地点的批注
     */
    public KgOfdAnnotation annotationFromPoint(int pageIndex, int xPos, int yPos) {

        KgOfdAnnotation annotation = null;
        // A zero handle means no annotation at that point, and the result is null; the type and
        // subtype are read only for logging.
        long handle = queryPageAnnotation(this.documentHandle, pageIndex + 1, xPos, yPos);
        if (handle != 0) {
            annotation = new KgOfdAnnotation(handle);
            String type = annotation.getAnnotType(this.documentHandle);
            String subType = annotation.getAnnotSubType(this.documentHandle);
            System.out.println("====ofd annot type:" + type);
            System.out.println("====ofd annot sub type: " + subType);
        }
        return annotation;
    }

    /**
     * 获取点击地点的签章
     */
    public KgOfdSignature signatureFromPoint(int pageIndex, int xPos, int yPos) {

        KgOfdSignature signature = null;
        // A zero result means no signature at that point, and the result is null.
        long ret = queryPageSignature(this.documentHandle, pageIndex + 1, xPos, yPos);
        if (ret != 0) {
            signature = new KgOfdSignature(ret);
        }
        return signature;
    }

    /**
     * 将此文档中的所有批注添加到一个批注列表中，
     * 返回此列表的地址。
     */
    public long[] getAnnotationList() {
        // Returns the native array as it is, with no zero-handle check.
        return getAnnotList(this.documentHandle);
    }

    /**
     * 设置文档浏览的DPI
     */
    public long setDpi(float dpiX, float dpiY) {
        return setShowParam(this.documentHandle, dpiX, dpiY);
    }

    /**
     * 文档签章
     */
    public long docSign(byte[] signatureName, int xPos, int yPos, int pageIndex) {
        // The signature is placed on the 1-based page, and only a zero result marks the document
        // modified.
        long ret = simpleSign(documentHandle, signatureName, xPos, yPos, pageIndex+1);
        System.out.println("ofd doc sign ret: " + ret);
        if (ret == 0) {
            isModified = true;
        }
        return ret;
    }

    public boolean isModified()  {
        return this.isModified;
    }

    public void setModified(boolean modified)  {
        this.isModified = modified;
    }

    private native long openFile(String filePath, String password);

    private native long close(long docHandle);

    public native long saveFile(long docHandle);

    public native long saveAsFile(long docHandle, String saveFileName);

    private native int getPageCount(long docHandle);

    public native long showPage(long docHandle, int pageNo, int dpiX, int dpiY,
                                 int rotate);

    public native long showPageByRect(long docHandle, int pageIndex, int[] box);

    public native long insertPicture(long docHandle, int pageNo, byte[] imgData, int id
            , int width, int height, float xPos, float yPos, int desWidth, int desHeight, String colorPalette);

    public native long insertText(long docHandle, int pageNo, int xPos, int yPos
            , int width, int height, String viewBox, String text, int color, int id, int flags, String colorPalette, String fontName);

    public native float[] getPageRect(long docHandle, int pageNo);

    public native long getOutline(long docHandle);

    public native long queryPageAnnotation(long docHandle, int pageNo, int xPos, int yPos);

    public native long queryPageSignature(long docHandle, int pageNo, int xPos, int yPos);

    /**
     * 获取字体列表
     */
    public native long[] getFontList(long docHandle);

    public native long[] getAnnotList(long docHandle);

    /**
     * 删除所有批注
     */
    public native long deleteAllAnnot(long docHandle);

    public native long setFontPath(String fontPath);

    /**
     * 文档签章
     */
    public native long simpleSign(long docHandle, byte[] signatureName, int xPos, int yPos, int pageIndex);

    /**
     * 设置DPI
     */
    public native long setShowParam(long docHandle, float dpiX, float dpiY);

}
