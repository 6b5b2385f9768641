package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import cn.com.solvovex.moac.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local files of the app: where downloads are kept and under which name, their type, size and
 * icon, and opening them.
 */
public final class FileUtils {

    /**
     * The app's own PDF viewer (Kotlin), opened by name. It reads the "filePath" and "fileName"
     * extras.
     */
    private static final String PDF_VIEWER = "cn.com.solvovex.moac.common.PdfViewerActivity";

    /**
     * A chat file message's content: file(url)[name].
     */
    private static final Pattern RECEIVE_FILE = Pattern.compile("^file\\((.*)\\)\\[(.*)\\]$", Pattern.DOTALL);

    private static final int MAX_NAME_LENGTH = 120;

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("png", AppConstants.MIME_TYPE_IMAGE_PNG);
        MIME_TYPES.put("jpg", AppConstants.MIME_TYPE_IMAGE_JPEG);
        MIME_TYPES.put("jpeg", AppConstants.MIME_TYPE_IMAGE_JPEG);
        MIME_TYPES.put("bmp", AppConstants.MIME_TYPE_IMAGE_BMP);
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("zip", AppConstants.MIME_TYPE_ZIP);
        MIME_TYPES.put("rar", AppConstants.MIME_TYPE_RAR);
        MIME_TYPES.put("pdf", AppConstants.MIME_TYPE_PDF);
        MIME_TYPES.put("doc", AppConstants.MIME_TYPE_DOC);
        MIME_TYPES.put("docx", AppConstants.MIME_TYPE_DOCX);
        MIME_TYPES.put("xls", AppConstants.MIME_TYPE_XLS);
        MIME_TYPES.put("xlsx", AppConstants.MIME_TYPE_XLSX);
        MIME_TYPES.put("ppt", AppConstants.MIME_TYPE_PPT);
        MIME_TYPES.put("pptx", AppConstants.MIME_TYPE_PPTX);
        MIME_TYPES.put("txt", AppConstants.MIME_TYPE_TEXT);
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("amr", "audio/amr");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("htm", "text/html");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    private FileUtils() {
    }

    /**
     * The folder downloads are saved in, created when missing: the app's "download" folder on
     * shared storage, or in its private files when there is no shared storage.
     */
    public static String getDownloadFileDir(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The local name a download is saved under, the same for the same text every time. A
     * "fname=" parameter gives the name (prefixed by the "wjbh=" file number when there is one);
     * otherwise the text after the last '/' is used with '?', '&' and '=' turned into '_', so
     * different queries get different names and a trailing ".ext" stays the extension. It also
     * accepts a plain name, or an id or URL with a name appended.
     *
     * @throws IllegalArgumentException when the text holds no usable name
     */
    public static String getSaveFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("empty url");
        }
        String name;
        String fname = decode(RegexUtils.getFileName(url));
        if (!TextUtils.isEmpty(fname)) {
            String wjbh = decode(RegexUtils.getWjbh(url));
            name = TextUtils.isEmpty(wjbh) ? fname : wjbh + "_" + fname;
        } else {
            String decoded = decode(url);
            int hash = decoded.indexOf('#');
            if (hash >= 0) {
                decoded = decoded.substring(0, hash);
            }
            name = decoded.substring(decoded.lastIndexOf('/') + 1).replaceAll("[?&=]", "_");
        }
        name = name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        while (name.startsWith(".") || name.startsWith("_")) {
            name = name.substring(1);
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("no file name in " + url);
        }
        if (name.length() > MAX_NAME_LENGTH) {
            // The end is kept, because it carries the extension.
            name = name.substring(name.length() - MAX_NAME_LENGTH);
        }
        return name;
    }

    /**
     * Whether the file for this URL has been downloaded into getDownloadFileDir.
     */
    public static boolean isFileExit(Context context, String url) {
        try {
            return new File(getDownloadFileDir(context), getSaveFileName(url)).exists();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isFileExit(String dir, String fileName) {
        return !TextUtils.isEmpty(fileName) && new File(dir, fileName).exists();
    }

    /**
     * Deletes the file if there is one.
     */
    public static void deleteFileExit(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void openFile(Context context, File file) {
        openFile(context, file, null);
    }

    /**
     * Opens a local file: PDFs in the app's own viewer when it is installed, everything else (and
     * PDFs otherwise) in another app chosen by the file's type. The type comes from name when that
     * has an extension, else from the file's own name.
     *
     * @param name the attachment's display name, may be null
     */
    public static void openFile(Context context, File file, String name) {
        if (context == null) {
            return;
        }
        if (file == null || !file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        String extension = getExtension(name);
        if (extension.isEmpty()) {
            extension = getExtension(file.getName());
        }
        boolean newTask = !(context instanceof Activity);

        if ("pdf".equals(extension)) {
            Intent viewer = new Intent();
            viewer.setClassName(context, PDF_VIEWER);
            viewer.putExtra("filePath", file.getAbsolutePath());
            viewer.putExtra("fileName", TextUtils.isEmpty(name) ? file.getName() : name);
            if (newTask) {
                viewer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (viewer.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(viewer);
                    return;
                } catch (RuntimeException e) {
                    // falls back to another app below
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getShareUri(context, file), getMimeType(extension));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "打开文件失败，请检查是否安装了操作应用", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Toast.makeText(context, "打开文件失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The content Uri of the app's FileProvider on Android 7 and later, else a file Uri. Falls
     * back to the file Uri when no provider with that authority is declared.
     */
    private static Uri getShareUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, AppConstants.PROVIDER_AUTHORITY, file);
            } catch (RuntimeException e) {
                // no such provider, or the file lies outside its paths
            }
        }
        return Uri.fromFile(file);
    }

    public static String getMIMEType(File file) {
        return getMimeType(getExtension(file == null ? null : file.getName()));
    }

    private static String getMimeType(String extension) {
        String type = MIME_TYPES.get(extension);
        if (type == null && !extension.isEmpty()) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? "*/*" : type;
    }

    /**
     * The name in a chat file message's content "file(url)[name]". Content of another form is
     * returned whole; null gives "".
     */
    public static String getReceiveFileName(String content) {
        if (content == null) {
            return "";
        }
        Matcher m = RECEIVE_FILE.matcher(content.trim());
        return m.matches() ? m.group(2) : content;
    }

    /**
     * The extension of a file name without the dot, in its own case: "a.PDF" gives "PDF". No
     * extension gives "".
     */
    public static String getFileType(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1).trim() : "";
    }

    /**
     * The lower-case extension of the file without the dot, e.g. "docx". No extension gives "".
     */
    public static String getEndName(File file) {
        return getExtension(file == null ? null : file.getName());
    }

    /**
     * The last part of a path or URL, e.g. "/sdcard/a/b.pdf" gives "b.pdf". Null gives "".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The local path behind a shared or picked Uri (see ContentUriUtil.getPath).
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        return ContentUriUtil.getPath(context, uri);
    }

    /**
     * Size in bytes.
     *
     * @throws FileNotFoundException when there is no such file
     */
    public static float getFileSizeFloat(String path) throws FileNotFoundException {
        if (path == null) {
            throw new FileNotFoundException("null path");
        }
        return getFileSizeFloat(new File(path));
    }

    /**
     * Size in bytes.
     *
     * @throws FileNotFoundException when there is no such file
     */
    public static float getFileSizeFloat(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null file" : file.getPath());
        }
        return file.length();
    }

    /**
     * Byte count as text in B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + units[unit];
    }

    /**
     * As formatFileSize(long) for a size sent as text; text that is not a number gives "0B".
     */
    public static String formatFileSize(String size) {
        if (size == null) {
            return "0B";
        }
        try {
            return formatFileSize((long) Double.parseDouble(size.trim()));
        } catch (NumberFormatException e) {
            return "0B";
        }
    }

    /**
     * The icon for a file type. Accepts a file name, a URL, ".pdf" or "pdf" alike.
     */
    @DrawableRes
    public static int getIconByType(String nameOrType) {
        String type = getExtension(nameOrType);
        if (type.isEmpty() && nameOrType != null) {
            type = nameOrType.trim().toLowerCase(Locale.US);
        }
        switch (type) {
            case "doc":
            case "docx":
            case "wps":
                return R.mipmap.icon_file_word;
            case "xls":
            case "xlsx":
            case "et":
                return R.mipmap.icon_file_excel;
            case "ppt":
            case "pptx":
                return R.mipmap.icon_file_ppt;
            case "pdf":
                return R.mipmap.icon_file_pdf;
            case "zip":
            case "rar":
            case "7z":
                return R.mipmap.icon_file_zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.mipmap.icon_file_img;
            default:
                return R.mipmap.icon_file_other;
        }
    }

    private static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        String n = name;
        int query = n.indexOf('?');
        if (query >= 0 && n.contains("://")) {
            n = n.substring(0, query);
        }
        int dot = n.lastIndexOf('.');
        if (dot < 0 || dot < n.lastIndexOf('/')) {
            return "";
        }
        return n.substring(dot + 1).trim().toLowerCase(Locale.US);
    }

    private static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
