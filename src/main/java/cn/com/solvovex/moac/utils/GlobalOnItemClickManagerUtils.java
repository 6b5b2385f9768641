package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Holds the chat input box that picked emoji are written into. One instance for the app; each
 * chat screen attaches its own input box when it opens.
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;

    /**
     * Weak, so a closed chat screen is not kept alive by this app-wide instance.
     */
    private WeakReference<EditText> editText;

    private GlobalOnItemClickManagerUtils() {
    }

    /**
     * The context is only the caller's; the instance keeps none.
     */
    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    /**
     * Replaces the box attached by an earlier chat screen.
     */
    public void attachToEditText(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }
}
