/*
 * Reserves one pixel below every RecyclerView row and paints a line into that pixel on each draw
 * pass. The line runs from the list's left padding plus the inset to its right padding.
 */
package com.valreto.itaian.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey line under each row, indented by inset pixels on the left.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int inset;

    public SimpleDividerItemDecoration(Context context) {
        this(context, 0);
    }

    protected SimpleDividerItemDecoration(Context context, int insetDp) {
        // The inset arrives in dp and is scaled by screen density, then truncated; for example, 16
        // dp at density 1.5 gives 24 pixels.
        inset = (int) (insetDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This single pixel below each item is the gap that onDraw fills; without it the line
        // would overlap the next row.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
