package com.elsanex.elvfu.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Method;

/** Lays a RecyclerView out at screen width (as Robolectric draws no frames) and reads its rows. */
public final class Rows {
    private Rows() {
    }

    public static RecyclerView laidOut(View v) {
        RecyclerView rv = (RecyclerView) v;
        int w = rv.getResources().getDisplayMetrics().widthPixels;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, w, 1920);
        return rv;
    }

    /** Row i of the list, scrolled into view. */
    public static View row(View list, int i) {
        laidOut(list).scrollToPosition(i);
        RecyclerView.ViewHolder h = laidOut(list).findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("no row " + i);
        return h.itemView;
    }

    public static String tv(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    public static int count(View list) {
        RecyclerView rv = laidOut(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A drag to the last row that stops there, as the list's scroll listeners see it (then wait for the load). */
    public static void scrollStops(View list) {
        row(list, count(list) - 1);
        try {
            Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
            state.setAccessible(true);
            state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
            state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
