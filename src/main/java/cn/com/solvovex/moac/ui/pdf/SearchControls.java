/*
 * A search bar with a query field and prev, next and close buttons that drives text search in the
 * PDF view handed to its constructor. Submitting a query calls searchText with 0 as the second
 * argument and keeps the returned rectangle list in mRectFs. The result shows in a toast and sets
 * whether prev and next are enabled. Prev and next move through matches only when that list is
 * non-empty. Close removes the bar's children, hides it and stops the search in the view. Typing
 * alone never searches; only submission does.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.content.Context;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.R;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;

import java.util.ArrayList;

public class SearchControls extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    private IAppPDFView mPDFView;
    private ImageButton m_prevButton;
    private ImageButton m_nextButton;
    private ImageButton m_closeButton;
    private Context mContext;
    private EditText m_edit;
    private boolean firstLoad = true;
    private SearchView mSearchView;
    /**
     * Starts empty, so prev and next do nothing until a search returns matches.
     */
    private ArrayList<RectF> mRectFs = new ArrayList<>();


    public SearchControls(Context context, IAppPDFView hhPDFView) {
        super(context);
        this.setVisibility(VISIBLE);
        mPDFView = hhPDFView;
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.seach_controls, this, true);
        m_closeButton = (ImageButton) this.findViewById(R.id.search_controls_close);
        m_prevButton = (ImageButton) this.findViewById(R.id.search_controls_prev);
        m_nextButton = (ImageButton) this.findViewById(R.id.search_controls_next);
        mSearchView = (SearchView) this.findViewById(R.id.search_controls_edit);
        // Expands the SearchView so the text field is shown at once instead of a collapsed search
        // icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setOnQueryTextListener(new SearchListener());

        m_prevButton.setOnClickListener(this);
        m_nextButton.setOnClickListener(this);
        m_closeButton.setOnClickListener(this);

    }

    /**
     * Makes the bar visible and puts focus in the query field.
     */
    public void show() {
        this.setVisibility(VISIBLE);
        mSearchView.requestFocus();
    }

    /**
     * 底部查询输入框隐藏
     */
    public void dismiss() {
        this.setVisibility(GONE);
    }

    /**
     * 底部查询输入框高度
     */
    public int getActualHeight() {
        // Reports the search field's height, not the whole bar's, and is 0 before the field has
        // been laid out.
        return mSearchView.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches on the bar itself unconsumed, so they go back up to the
        // parent.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_controls_prev:
                // On a null result both buttons are disabled, so in practice these size checks run
                // only after a search that returned a list.
                if (mRectFs.size() != 0) {
                    mPDFView.searchTextPrevious();
                }
                break;
            case R.id.search_controls_next:
                if (mRectFs.size() != 0) {
                    mPDFView.searchTextNext();
                }
                break;
            case R.id.search_controls_close:
                // Removes the inflated children as well as hiding the bar, so a later show() has
                // no field or buttons left to display.
                this.removeAllViews();
                setVisibility(GONE);
                mPDFView.stopSearchText();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    class SearchListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            if (query != null) {
                mRectFs = mPDFView.searchText(query, 0);
                // A null result means no matches; a list means matches. For example, a 3-element
                // list gives the toast "搜索到3个结果。" and enables both buttons.
                if (mRectFs == null) {
                    Toast.makeText(mContext, "未搜索到结果。", Toast.LENGTH_SHORT).show();
                    m_prevButton.setEnabled(false);
                    m_nextButton.setEnabled(false);
                } else {
                    Toast.makeText(mContext, "搜索到" + mRectFs.size() + "个结果。", Toast.LENGTH_SHORT).show();
                    m_prevButton.setEnabled(true);
                    m_nextButton.setEnabled(true);
                }
            }

            // Runs for every submission, including a null query, so the keyboard is hidden and
            // focus leaves the field either way.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
            }
            mSearchView.clearFocus();

            // Returning true marks the submission as handled, so the SearchView takes no default
            // action of its own.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to the SearchView's default handling and starts
            // no search.
            return false;
        }
    }
}
