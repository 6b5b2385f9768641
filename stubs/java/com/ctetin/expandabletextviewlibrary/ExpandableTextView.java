// Stand-in for the unserved ExpandableTextView library: a TextView that folds text past a line limit behind an expand/collapse toggle and makes [text](value) links clickable.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends TextView {
    /**
     * Only [text](value) links are recognised in this stub; the ExpandableTextView library also
     * turns web addresses and @ mentions into clickable links.
     */
    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final int DEFAULT_LIMIT_LINES = 4;
    private static final int LINK_COLOR = 0xFF448AFF;

    private String mContent;
    private SpannableStringBuilder mFormatted;
    private boolean mExpanded;
    private int mLimitLines = DEFAULT_LIMIT_LINES;
    private OnLinkClickListener mLinkClickListener;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    /**
     * This stub does not read the library's own XML attributes, such as the line limit; only the
     * plain TextView attributes take effect.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    /**
     * Sets the text. [shown](value) parts become links; text past the line limit is folded.
     */
    public void setContent(String content) {
        mContent = content;
        mExpanded = false;
        mFormatted = format(content == null ? "" : content);
        if (getWidth() > 0) {
            render();
        } else {
            // The folding needs the view's width; until then the whole text is shown.
            setText(mFormatted);
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    public String getContent() {
        return mContent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mFormatted != null && w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private SpannableStringBuilder format(String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Matcher m = SELF_LINK.matcher(content);
        int last = 0;
        while (m.find()) {
            ssb.append(content, last, m.start());
            final String shown = m.group(1);
            final String value = m.group(2);
            int start = ssb.length();
            ssb.append(shown);
            ssb.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    if (mLinkClickListener != null) {
                        mLinkClickListener.onLinkClickListener(LinkType.SELF, shown, value);
                    }
                }
            }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        ssb.append(content, last, content.length());
        return ssb;
    }

    private void render() {
        if (mFormatted == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(mFormatted);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(mFormatted, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= mLimitLines) {
            setText(mFormatted);
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (mExpanded) {
            shown.append(mFormatted).append(" ");
            appendToggle(shown, CONTRACT_TEXT);
        } else {
            int lineStart = layout.getLineStart(mLimitLines - 1);
            int end = layout.getLineEnd(mLimitLines - 1);
            String tail = ELLIPSIS + " " + EXPAND_TEXT;
            float tailWidth = paint.measureText(tail);
            // Drop characters from the last visible line until "... 展开" fits after it.
            while (end > lineStart && (mFormatted.charAt(end - 1) == '\n'
                    || paint.measureText(mFormatted, lineStart, end) + tailWidth > width)) {
                end--;
            }
            shown.append(mFormatted.subSequence(0, end)).append(ELLIPSIS).append(" ");
            appendToggle(shown, EXPAND_TEXT);
        }
        setText(shown);
    }

    private void appendToggle(SpannableStringBuilder ssb, String label) {
        int start = ssb.length();
        ssb.append(label);
        ssb.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                render();
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }

    public interface OnLinkClickListener {
        /**
         * For LinkType.SELF, content is the shown text and selfContent the value in parentheses.
         */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }
}
