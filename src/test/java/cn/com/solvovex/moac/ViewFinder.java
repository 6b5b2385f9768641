package cn.com.solvovex.moac;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds what the user sees: the shown text views under a root, or the one with a given text. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The first shown TextView whose text is text, or null. */
    public static TextView text(View root, String text) {
        for (TextView tv : texts(root, View.NO_ID)) {
            if (text.contentEquals(tv.getText())) return tv;
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in layout order; id limits them to views with that id. */
    public static List<String> strings(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView tv : texts(root, id)) out.add(tv.getText().toString());
        return out;
    }

    private static List<TextView> texts(View root, int id) {
        List<TextView> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && (id == View.NO_ID || v.getId() == id)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
