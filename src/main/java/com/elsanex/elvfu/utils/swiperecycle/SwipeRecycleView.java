/*
 * A RecyclerView with just the two standard constructors and no added behaviour, so layouts can
 * refer to it by its own name.
 */
package com.elsanex.elvfu.utils.swiperecycle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 侧滑条目的列表（条目自身处理侧滑）
 */
public class SwipeRecycleView extends RecyclerView {

    public SwipeRecycleView(Context context) {
        super(context);
    }

    public SwipeRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
