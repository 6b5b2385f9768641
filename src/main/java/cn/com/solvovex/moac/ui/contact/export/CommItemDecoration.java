/*
 * Draws a filled divider of fixed thickness below every row of a RecyclerView except the last.
 * getItemOffsets reserves the space under each such row, and onDraw paints into that space. Both
 * use the same rule: a row at adapter position p gets a divider only when p is a real position and
 * p < itemCount - 1. With 5 items, rows 0 to 3 get a divider and row 4 gets none.
 */
package cn.com.solvovex.moac.ui.contact.export;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain divider line of the given colour and thickness (in pixels) between the rows of a
 * vertical list. No line follows the last row.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every divider; the FILL style makes drawRect paint the whole band.
     */
    private final Paint paint = new Paint();
    private final int thickness;

    private CommItemDecoration(int color, int thickness) {
        this.thickness = thickness;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static CommItemDecoration createVertical(Context context, int color, int thickness) {
        return new CommItemDecoration(color, thickness);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // NO_POSITION covers rows that are being removed or are not yet bound. With an empty list,
        // count - 1 is -1, so no row gets space.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adds the bottom margin and the child's translation so the line follows animating
            // rows and starts where the gap reserved below the margin begins.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + thickness, paint);
        }
    }
}
