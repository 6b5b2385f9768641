/*
 * Deletes app cache, files and WebView data from the context's own directories and from fixed
 * absolute paths. Public methods choose directories and pass them to private helpers: two
 * identical recursive deleters that remove a whole tree and stop at the first failed delete, and
 * deleteFilesByDirectory, which deletes only the direct children of a directory. External storage
 * is touched only when its state is MEDIA_MOUNTED. No state is shared between calls, and the
 * methods that catch exceptions print them rather than rethrow.
 */
package cn.com.solvovex.moac.ui.view;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class CacheUtils {
    //清理缓存（内部缓存、外部缓存）
    public static void  clearAllCache(Context context){
        deleteDirRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteDirRecursively(context.getExternalCacheDir() );
        }
    }
    /**
     * Works depth-first because File.delete fails on a non-empty directory; the first child that
     * fails ends the walk with false and leaves the remaining siblings in place.
     */
    private static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i<children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    // 清除本应用内部缓存(/data/data/com.example.cleandemo/cache)
    public static void cleanInternalCache(Context context)
    {
        deleteFilesByDirectory(context.getCacheDir());
    }
    // 清除本应用内部文件(files目录)
    public static void cleanFiles(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }
    // 清除外部缓存(/mnt/sdcard/android/data/com.example.cleandemo/cache)
    public static void cleanExternalCache(Context context)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteFilesByDirectory(context.getExternalCacheDir());
        }

    }
    // 清除自定义路径下的文件，使用需小心，请不要误删。而且只支持目录下的文件删除
    public static void cleanCustomCache( String filePath)
    {
        deleteFilesByDirectory(new File(filePath));
    }
    public static void cleanTest( Context context) {
        // Spawns a separate rm -rf process instead of walking the tree in Java; exec returns
        // without waiting, so the directory may still exist when this method returns.
        File cacheDir = new File("/data/user/0/cn.com.solvovex.moac_weinan");
        if (cacheDir.exists()){
            Log.d("---del","del");
            String cmdLine = "rm -rf "+cacheDir.toString();
            try {
                Runtime.getRuntime().exec(cmdLine);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }public static void cleanAppAndWebViewData( Context context) {
        // Each group has its own try, so an exception in one group does not skip the deletions
        // after it.
        try {
            deleteFilesByDirectory(new File("/data/data/cn.com.solvovex.moac_gaoxin"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deleteFilesByDirectory(new File("/data/data/cn.com.solvovex.moac"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deleteDir(new File("/data/data/cn.com.solvovex.moac_weinan/app_webview"));
            deleteDir(new File("/data/data/cn.com.solvovex.moac_weinan/cache"));
            deleteDir(new File("/data/data/cn.com.solvovex.moac_weinan/files"));
            deleteDir(new File("/storage/emulated/0/Android/data/cn.com.solvovex.moac_weinan"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deleteDir(new File("/data/data/cn.com.solvovex.moac_gaoxin/shared_prefs/WebViewChromiumPrefs.xml"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both database and databases folders are tried; for a missing path deleteDir just returns
        // false.
        try {
            deleteDir(new File("/data/data/cn.com.solvovex.moac_gaoxin/database/webview.db"));
            deleteDir(new File("/data/data/cn.com.solvovex.moac_gaoxin/database/webviewCache.db"));
            deleteDir(new File("/data/data/cn.com.solvovex.moac_gaoxin/databases/webview.db"));
            deleteDir(new File("/data/data/cn.com.solvovex.moac_gaoxin/databases/webviewCache.db"));
        } catch (Exception e) {
        }

        // Runs last, so the context's own cache directories are removed after the fixed paths
        // above.
        clearAllCache(context);
    }


    public static void cleanApplicationData(Context context) {
        try {
            deleteDirRecursively(new File("/data/data/cn.com.solvovex.moac_weinan/cache"));
            // If deleteDirRecursively stopped early, this clears the top-level files it left.
            deleteFilesByDirectory(new File("/data/data/cn.com.solvovex.moac_weinan/cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deleteDirRecursively(new File("/data/data/cn.com.solvovex.moac/cache"));
            deleteFilesByDirectory(new File("/data/data/cn.com.solvovex.moac/cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These resolve directories from the context and delete only top-level entries, so the
        // directories themselves remain.
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanFiles(context);
    }
    // 删除指定目录下的文件
    private static void deleteFilesByDirectory(File directory) {
        // Only direct children are deleted; a subdirectory that still has content stays, because
        // File.delete returns false and that result is ignored.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
                // Logs the parent path once per entry, not the entry's own path.
                Log.d("---ExgetPath", directory.getPath()+"");
            }
        }
    }
    /**
     * Same depth-first, stop-on-first-failure walk as deleteDir; returns true only when the
     * directory itself was deleted.
     */
    public static boolean deleteDirRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();}

}
