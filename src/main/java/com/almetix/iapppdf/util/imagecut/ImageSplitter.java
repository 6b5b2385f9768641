/*
 * Cuts a bitmap into a grid of pieces, writes each as a PNG named from a shared path prefix, and
 * returns the pieces with their bitmaps in row-major order. The parent folder of the prefix is
 * created first. save reports nothing to the caller; on a failed write it deletes the partial
 * file, so a failure shows only as the file's absence.
 */
package com.almetix.iapppdf.util.imagecut;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片分割：把图片按列、行切成等大的块，按行优先顺序返回，并各自保存为PNG文件
 */
public class ImageSplitter {

    /**
     * Cuts bitmap into xPiece columns and yPiece rows. Piece i is saved to pathPrefix + i + ".png";
     * the last column and row take the remainder pixels.
     */
    public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece, String pathPrefix) {
        List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division; the last column and row take the remainder: width 103 with xPiece 4
        // gives widths 25, 25, 25 and 28 (x = 75, w = 103 − 75). A count of 0 throws
        // ArithmeticException here.
        int pieceWidth = width / xPiece;
        int pieceHeight = height / yPiece;
        // The parent of the prefix itself, so /a/b/img_ creates /a/b if it is missing.
        File dir = new File(pathPrefix).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                // Row-major: with 3 columns, row 1 column 2 is index 5 and is saved as pathPrefix
                // + "5.png".
                int index = i * xPiece + j;
                int x = j * pieceWidth;
                int y = i * pieceHeight;
                int w = j == xPiece - 1 ? width - x : pieceWidth;
                int h = i == yPiece - 1 ? height - y : pieceHeight;
                Bitmap piece = Bitmap.createBitmap(bitmap, x, y, w, h);
                String path = pathPrefix + index + ".png";
                save(piece, path);
                pieces.add(new ImagePiece(index, piece, path));
            }
        }
        return pieces;
    }

    private static void save(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                new File(path).delete();
            }
        } catch (IOException e) {
            new File(path).delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
