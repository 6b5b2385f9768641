package cn.com.solvovex.moac.im.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

/**
 * The text of a chat message. Web addresses in it become links. When the text carries image
 * spans with animated pictures (gif emotions) and animation is asked for, their frames are
 * redrawn through the list's handler, so the list can stop all of them at once by clearing that
 * handler (it does so while scrolling).
 */
public class GifTextView extends AppCompatTextView {

    /**
     * Time between two redraws of animated pictures.
     */
    private static final long FRAME_MILLIS = 100;

    private Handler handler;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            invalidate();
            Handler h = handler;
            if (h != null && isShown()) {
                h.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public GifTextView(Context context) {
        this(context, null);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text (null shows nothing).
     *
     * @param handler the handler that animated pictures are redrawn through
     * @param text    the message text
     * @param isGif   whether animated pictures in the text are animated
     */
    public void setSpanText(Handler handler, CharSequence text, boolean isGif) {
        if (this.handler != null) {
            this.handler.removeCallbacks(redraw);
        }
        this.handler = handler;
        setText(text == null ? "" : text);
        if (Linkify.addLinks(this, Linkify.WEB_URLS)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (isGif && handler != null && startAnimatedSpans()) {
            handler.postDelayed(redraw, FRAME_MILLIS);
        }
    }

    /**
     * Starts the animated pictures of the shown text; returns whether there was any.
     */
    private boolean startAnimatedSpans() {
        CharSequence shown = getText();
        if (!(shown instanceof Spanned)) {
            return false;
        }
        boolean animated = false;
        for (ImageSpan span : ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class)) {
            Drawable drawable = span.getDrawable();
            if (drawable instanceof Animatable) {
                drawable.setCallback(this);
                ((Animatable) drawable).start();
                animated = true;
            }
        }
        return animated;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(redraw);
        }
        super.onDetachedFromWindow();
    }
}
