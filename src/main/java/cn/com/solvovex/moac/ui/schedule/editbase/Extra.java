package cn.com.solvovex.moac.ui.schedule.editbase;

import android.net.Uri;

import java.io.File;

/**
 * One attachment of a schedule being edited: a local file, shown by its name (files) or its uri
 * (images).
 */
public class Extra {
    private final File file;

    public Extra(File file) {
        this.file = file;
    }

    public File file() {
        return file;
    }

    public String fileName() {
        return file.getName();
    }

    public Uri uri() {
        return Uri.fromFile(file);
    }
}
