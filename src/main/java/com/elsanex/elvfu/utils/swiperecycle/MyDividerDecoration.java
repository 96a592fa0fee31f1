/*
 * Reserves one pixel under every item and paints a #E5E5E5 line into it for each visible child,
 * between the list's left and right padding.
 */
package com.elsanex.elvfu.utils.swiperecycle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目下方 1 像素的灰色分割线
 */
public class MyDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public MyDividerDecoration() {
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1 is raw pixels, not dp, so the line looks thinner on denser screens.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts at the child's bottom edge with no margin added, so the reserved pixel lies
            // directly below it only when the item has no bottom margin.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + 1, mPaint);
        }
    }
}
