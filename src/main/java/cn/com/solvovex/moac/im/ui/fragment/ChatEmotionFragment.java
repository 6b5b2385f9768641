/*
 * Builds its whole panel in code: one seven-column grid holding every entry of EMOJI as text,
 * followed by a delete key. The input box is looked up by id on each click rather than kept, so a
 * click does nothing while the activity or box is absent. Inserting edits the box's Editable
 * directly, and deleting is done by sending key events.
 */
package cn.com.solvovex.moac.im.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel of the chat input: a tap writes the emoji into the chat's input box
 * (R.id.edit_text of the host screen) at the cursor; the last key deletes backwards.
 */
public class ChatEmotionFragment extends Fragment {

    /**
     * Label of the delete key; a tapped key is compared with it to tell it apart from an emoji.
     */
    private static final String DELETE = "⌫";

    /**
     * Unicode code points. Those above U+FFFF need two chars, which is why each one goes through
     * Character.toChars rather than a char cast.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614, 0x1F616,
            0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F625, 0x1F628, 0x1F62D, 0x1F631, 0x1F633,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x2764};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Final because the click listener reads it by position. Its order is the grid's order,
        // with the delete key last.
        final List<String> keys = new ArrayList<>();
        for (int code : EMOJI) {
            keys.add(new String(Character.toChars(code)));
        }
        keys.add(DELETE);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Reuses the stock list row and only centres its text within each cell.
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText editText = getActivity() == null ? null : (EditText) getActivity().findViewById(R.id.edit_text);
                if (editText == null) {
                    return;
                }
                String key = keys.get(position);
                if (DELETE.equals(key)) {
                    // A key down and key up pair lets the EditText carry out the deletion itself,
                    // as it does for a backspace key.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    return;
                }
                // Selection ends are -1 when the box has no cursor. Clamping them to 0 makes the
                // emoji go in at the start, and min/max handle a reversed selection: start 5 and
                // end 2 replace chars 2 to 5.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), key);
            }
        });
        return grid;
    }
}
