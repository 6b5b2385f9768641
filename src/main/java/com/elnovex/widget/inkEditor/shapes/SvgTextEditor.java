/*
 * An EditText that edits one text box node in place. setShapeNode loads the node's color and
 * content, and reposition and transform place the view through ScaleLayout params derived from the
 * node's area. getTextContent writes the current state back: the edit area, text, spacing, each
 * line's start offset and left/baseline position, and font data. A modified flag is set by text
 * edits or layout moves and cleared by setTextContent.
 */
package com.elnovex.widget.inkEditor.shapes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elnovex.util.LayoutUtil;
import com.elnovex.utils.latest.Log;
import com.elnovex.widget.inkBrowser.gvt.TextBoxNode;

public class SvgTextEditor extends EditText {
    public static final String TAG = "SvgTextEditor";

    private boolean mModified;
    private TextBoxNode mTextNode;
    private String mFontName;
    private RectF mTempRectF = new RectF();
    private Rect mTempRect = new Rect();

    public SvgTextEditor(Context context) {
        super(context, null);
    }

    public SvgTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change marks the editor modified, including the setText inside
        // setTextContent; that method clears the flag afterwards.
        this.setModified(true);
    }

    public void setModified(boolean modified) {
        this.mModified = modified;
    }

    public boolean isModified() {
        // The node's status 1 also counts as modified; this requires a node to have been set.
        return this.mModified || this.mTextNode.mStatus == 1;
    }

    public void setShapeNode(TextBoxNode node) {
        // Color and content are reloaded only for a different non-null node. Passing the same node
        // or null just replaces the reference.
        if (node != null && node != this.mTextNode) {
            this.setTextColor(node.getTextColor());
            this.setTextContent(node.getTextContent());
        }

        this.mTextNode = node;
    }

    public TextBoxNode getShapeNode() {
        return this.mTextNode;
    }

    public void reposition(RectF bounds) {
        Rect dst = this.mTempRect;
        bounds.round(dst);
        ScaleLayout.LayoutParams layoutParams = (ScaleLayout.LayoutParams)this.getLayoutParams();
        // Params change only if the rounded bounds differ, so an unchanged position causes no
        // relayout and leaves the flag alone. Bounds (10.4,20.6,110.5,60.2) round to
        // (10,21,111,60), giving width 101 and height 39.
        if (layoutParams != null && (layoutParams.x != dst.left || layoutParams.y != dst.top || layoutParams.width != dst.width() || layoutParams.height != dst.height())) {
            layoutParams.x = dst.left;
            layoutParams.y = dst.top;
            layoutParams.width = dst.width();
            layoutParams.height = dst.height();
            this.setLayoutParams(layoutParams);
            this.setModified(true);
        }

    }

    public void transform(Matrix matrix) {
        if (matrix != null && this.mTextNode != null) {
            RectF bounds = this.mTextNode.getTextContent().mArea;
            // The node's stored area is mapped through the matrix into a reused rectangle, then
            // applied as the layout position.
            matrix.mapRect(this.mTempRectF, bounds);
            this.reposition(this.mTempRectF);
        }

    }

    public void getTextContent(TextBoxNode.TextContent textContent) {
        ScaleLayout.LayoutParams layoutParams = (ScaleLayout.LayoutParams)this.getLayoutParams();
        RectF editArea = new RectF((float)layoutParams.x, (float)layoutParams.y, (float)(layoutParams.x + layoutParams.width), (float)(layoutParams.y + layoutParams.height));
        textContent.setEditArea(editArea);
        Layout text = this.getLayout();
        // Without a layout yet, only the edit area is written and the text fields are left
        // unchanged.
        if (text == null) {
            Log.w("SvgTextEditor", "getTextContent(): getLayout() return null,");
            if (text == null) {
                return;
            }
        }

        textContent.mContent = text.getText().toString();
        textContent.mSpacingMult = text.getSpacingMultiplier();
        textContent.mSpacingAdd = text.getSpacingAdd();
        int lineCount = text.getLineCount();
        textContent.mLinesStart = new int[lineCount];
        // Each line takes two floats, its left edge and its baseline. Empty text returns with
        // these arrays zero-filled and the font fields unchanged.
        textContent.mLinesLeftBottom = new float[lineCount * 2];
        if (textContent.mContent.length() == 0) {
            return;
        }

        float left = (float)layoutParams.x;
        float bottom = (float)layoutParams.y;
        int i = 0;

        int k;
        for(k = 0; k < lineCount; ++k) {
            textContent.mLinesStart[k] = text.getLineStart(k);
            float l = text.getLineLeft(k) + left;
            // Line positions are offset by the params x and y so they share the edit area's
            // coordinate space; `bottom` actually holds the top y.
            float b = text.getLineBaseline(k) + bottom;
            textContent.mLinesLeftBottom[i++] = l;
            textContent.mLinesLeftBottom[i++] = b;
        }

        textContent.mFontFamily = this.mFontName;
        textContent.mFontSize = (int)this.getTextSize();
        // Style starts from the typeface style, then bit 1 is added for fake bold and bit 2 for a
        // nonzero skew. A plain typeface with skew -0.25 gives 2.
        k = this.getTypeface() == null ? 0 : this.getTypeface().getStyle();
        TextPaint paint = this.getPaint();
        k = paint.isFakeBoldText() ? k | 1 : k;
        k = paint.getTextSkewX() == 0.0F ? k : k | 2;
        textContent.mFontStyle = k;
    }

    public Path getTextOutline() {
        Layout sl = this.getLayout();
        String testStr = sl.getText().toString();
        testStr = testStr.replaceAll("\n", "\r");
        ScaleLayout.LayoutParams layoutParams = (ScaleLayout.LayoutParams)this.getLayoutParams();
        // The height passed is the view height minus 12; a height of 100 passes 88.
        return LayoutUtil.getTextOutline(sl, layoutParams.x, layoutParams.y, (int)((float)this.getHeight() - 20.0F + 8.0F));
    }

    public void setTextContent(TextBoxNode.TextContent textContent) {
        // Repositioning and setText can both set the modified flag, so it is cleared last to mark
        // the loaded content as unmodified.
        this.reposition(textContent.mArea);
        this.setText(textContent.mContent);
        this.setModified(false);
    }
}
