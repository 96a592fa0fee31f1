/*
 * Adds setNoScroll on top of DispatchViewPager and inverts the flag, so passing true blocks swipe
 * paging.
 */
package com.elsanex.elvfu.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.elsanex.elvfu.view.DispatchViewPager;

/**
 * 可禁止左右滑动的 ViewPager（setCurrentItem 不受影响），即 DispatchViewPager 的另一个名字
 */
public class MyViewPager extends DispatchViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        setCanScroll(!noScroll);
    }
}
