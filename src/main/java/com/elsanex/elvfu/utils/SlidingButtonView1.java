/*
 * A HorizontalScrollView whose single child is wider than itself; the extra width is the menu.
 * Down and move touches are reported through onDownOrMove. On release, changeScrollx snaps to
 * fully open or fully closed, and only the open case is announced through onMenuIsOpen. closeMenu
 * scrolls back to the start.
 */
package com.elsanex.elvfu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单的条目：内容区与屏幕同宽，右侧菜单在屏幕外，左滑超过菜单一半宽度时打开，否则收回。
 * 按下或滑动时通知 onDownOrMove，菜单打开时通知 onMenuIsOpen。
 */
public class SlidingButtonView1 extends HorizontalScrollView {

    private IonSlidingButtonListener mIonSlidingButtonListener;

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView1 slidingButtonView);
    }

    public SlidingButtonView1(Context context) {
        this(context, null);
    }

    public SlidingButtonView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No overscroll glow and no scrollbar, so the item looks like a plain row.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    //菜单宽度：内容超出本控件的部分
    private int getMenuWidth() {
        // Example: a 1200 px child in a 1000 px view gives a 200 px menu. This requires a child at
        // index 0.
        return getChildAt(0).getWidth() - getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mIonSlidingButtonListener != null) {
            // Reporting the down during interception means a touch that starts on a child view
            // still notifies the listener.
            mIonSlidingButtonListener.onDownOrMove(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent finish its own release handling first, then changeScrollx sets
                // the final position. Returning true keeps the event consumed.
                super.onTouchEvent(ev);
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    //抬手时根据滑动距离打开或关闭菜单
    private void changeScrollx() {
        int menuWidth = getMenuWidth();
        // With a 200 px menu, a scrollX of 100 or more opens to 200 and 99 closes to 0. A menu
        // width of 0 or less always closes.
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
