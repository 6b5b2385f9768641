/*
 * Builds and shows a modal ListPopupWindow of KeyValue items, configured through chained setters
 * and shown with show(). The setters only store values. show() builds the adapter from the current
 * list and applies width, height, anchor and prompt position, so every setting has to be made
 * before it. A click passes the item and its position to the listener and then dismisses the
 * popup.
 */
package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleChooser {

    /**
     * ArrayAdapter takes each row's text from toString(), so that method supplies the display
     * text.
     */
    public interface KeyValue {
        String getKey();
        String getValue();
        String toString();
    }

    private List<KeyValue> list = new ArrayList<>();
    private ListPopupWindow popupWindow;
    private View anchor;
    private Context context;
    /**
     * -1 leaves the popup's own prompt position unchanged; show() applies only values of 0 or
     * more.
     */
    private int promptPosition = -1;
    private int width = ListPopupWindow.WRAP_CONTENT;
    private int height = ListPopupWindow.WRAP_CONTENT;

    private ItemClickListener<KeyValue> choseListener;

    private SimpleChooser(Context context) {
        this.context = context;
        popupWindow = new ListPopupWindow(context);
    }

    public static SimpleChooser create(@NonNull Context context) {
        return new SimpleChooser(context);
    }

    /**
     * Replaces the current items. A null list leaves the chooser empty.
     */
    public SimpleChooser bindData(List<? extends KeyValue> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        return this;
    }

    public SimpleChooser bindItemChoseListener(ItemClickListener<KeyValue> clickListener) {
        this.choseListener = clickListener;
        return this;
    }

    /**
     * Array form of bindData, with the same replace-and-null rules.
     */
    public <T extends KeyValue> SimpleChooser bindData(T[] data) {
        list.clear();
        if (data != null) {
            Collections.addAll(list, data);
        }
        return this;
    }

    public SimpleChooser bindAnchorView(View view) {
        anchor = view;
        return this;
    }

    public SimpleChooser setWidth(int width) {
        this.width = width;
        return this;
    }

    public SimpleChooser setWidthWrapContent() {
        setWidth(ListPopupWindow.WRAP_CONTENT);
        return this;
    }

    public SimpleChooser setWidthMatchParent() {
        setWidth(ListPopupWindow.MATCH_PARENT);
        return this;
    }

    public SimpleChooser setHeight(int height) {
        this.height = height;
        return this;
    }

    public SimpleChooser setPromptPosition(int position) {
        promptPosition = position;
        return this;
    }

    /**
     * Row text is bound to android.R.id.text1 inside item_chooser, so that layout needs a TextView
     * with this id.
     */
    public void show() {
        ArrayAdapter<KeyValue> adapter =
                new ArrayAdapter<>(context, R.layout.item_chooser, android.R.id.text1, list);

        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (choseListener != null) {
                    // position indexes list directly, because list is the adapter's backing list.
                    choseListener.onItemCLick(list.get(position), position);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setModal(true);

        // The anchor is applied only when one was bound.
        if (anchor != null) {
            popupWindow.setAnchorView(anchor);
        }

        if (promptPosition >= 0) {
            popupWindow.setPromptPosition(promptPosition);
        }

        popupWindow.show();
    }
}
