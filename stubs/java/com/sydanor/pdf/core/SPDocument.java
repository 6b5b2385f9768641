// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A PDF document whose page count and page sizes are read from the file's page tree (PDFBox);
 * pages are drawn as plain white sheets of those sizes. Annotations, fields and signatures live
 * only in memory, so the stand-in cannot save a modified document.
 */
public class SPDocument {
    private String mFileName;
    private final List<SPPage> mPages = new ArrayList<SPPage>();
    private final SPPages mPageList = new SPPages(this);
    private SPFields mFields = new SPFields(this);
    private boolean mModified;

    /** 0 on success, 2 when the file is password protected, -1 on any other failure. */
    public long open(String filename) {
        close();
        PDDocument pdf = null;
        try {
            pdf = PDDocument.load(new File(filename));
            // The visible size: the crop box (the media box when none), turned with the page.
            for (PDPage page : pdf.getPages()) {
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                mPages.add(new SPPage(this, mPages.size(), turned ? box.getHeight() : box.getWidth(),
                        turned ? box.getWidth() : box.getHeight()));
            }
        } catch (InvalidPasswordException e) {
            close();
            return 2;
        } catch (IOException e) {
            close();
            return -1;
        } finally {
            if (pdf != null) {
                try {
                    pdf.close();
                } catch (IOException ignored) {
                }
            }
        }
        mFileName = filename;
        mFields = new SPFields(this);
        mModified = false;
        return 0;
    }

    /** Opens PDF bytes by way of a temporary file. */
    public long open(byte[] buffer) {
        try {
            File tmp = File.createTempFile("spdoc", ".pdf");
            tmp.deleteOnExit();
            OutputStream out = new FileOutputStream(tmp);
            try {
                out.write(buffer);
            } finally {
                out.close();
            }
            return open(tmp.getAbsolutePath());
        } catch (IOException e) {
            return -1;
        }
    }

    /** Pages are drawn plain, without text; the extra font files are not needed. */
    public long openWithFont(String filename, String[] fontFiles) {
        return open(filename);
    }

    /** The stand-in opens no password-protected file, so no password is accepted. */
    public boolean authenticate(String password) {
        return false;
    }

    /** The stand-in has no encryption engine. */
    public boolean encryptionDocument(String password) {
        return false;
    }

    public void decryptionDocument() {
    }

    public synchronized void close() {
        mPages.clear();
        mFileName = null;
    }

    public String getFileName() {
        return mFileName;
    }

    public SPPages getPages() {
        return mPageList;
    }

    long pageCount() {
        return mPages.size();
    }

    SPPage pageAt(int index) {
        return index >= 0 && index < mPages.size() ? mPages.get(index) : null;
    }

    int indexOfPage(SPPage page) {
        return mPages.indexOf(page);
    }

    public SPFields getFields() {
        return mFields;
    }

    /** The stand-in reads no outline. */
    public SPBookmark getBookmarks() {
        return null;
    }

    /** The media box in points, origin at the lower-left corner. */
    public SPRect getPageBounds(int pageIndex, SPBoxEnum box) {
        SPPage page = pageAt(pageIndex);
        if (page == null) {
            return new SPRect();
        }
        return new SPRect(0, 0, page.getWidth(), page.getHeight());
    }

    public long getPageRotate(int pageIndex) {
        SPPage page = pageAt(pageIndex);
        return page == null ? 0 : page.getRotation();
    }

    /** Adds an empty page in memory at pno (appended when out of range); it renders white. */
    public void insertBlankPage(float width, float height, int rotation, int pno) {
        SPPage page = new SPPage(this, -1, width, height);
        if (pno < 0 || pno > mPages.size()) {
            mPages.add(page);
        } else {
            mPages.add(pno, page);
        }
        mModified = true;
    }

    public boolean isRendering() {
        return false;
    }

    /** Pages are rendered on demand; there is no cache to refresh. */
    public void refreshPage(int pageIndex, boolean force) {
    }

    void setModified() {
        mModified = true;
    }

    public boolean isModified() {
        return mModified;
    }

    /**
     * Draws the page at dpi (pixels per inch) as a plain white sheet and returns the part given
     * by slice, in pixels of that rendering. Null when the page does not exist.
     */
    public synchronized Bitmap renderPageToBitmap(int pageIndex, float dpi, Rect slice) {
        SPPage page = pageAt(pageIndex);
        if (page == null || slice.width() <= 0 || slice.height() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(slice.width(), slice.height(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** 0 when there is nothing to write; -1 when in-memory changes exist, which the stand-in cannot write. */
    public long save() {
        if (mFileName == null) {
            return -1;
        }
        return mModified ? -1 : 0;
    }

    /** Copies the opened file; -1 when in-memory changes exist, which the stand-in cannot write. */
    public long saveAs(String filename) {
        if (mFileName == null || mModified) {
            return -1;
        }
        try {
            InputStream in = new FileInputStream(mFileName);
            try {
                OutputStream out = new FileOutputStream(filename);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
