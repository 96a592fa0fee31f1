/*
 * Draws a light grey horizontal line under each visible child of a RecyclerView. getItemOffsets
 * reserves mSize pixels below every item, and onDraw fills exactly that gap, spanning from the
 * parent's left padding to its right padding.
 */
package com.elsanex.elvfu.uikit.team.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线：在条目下方画横线（orientation 只有 VERTICAL 用到）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // One density-independent pixel rounded to whole pixels and never below 1: density 0.75
        // rounds to 1, and density 2.625 rounds to 3.
        mSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so every item, the last one included, gets a gap of mSize
        // below it.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin puts the line in the offset that RecyclerView adds
            // after the margin.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
        }
    }
}
