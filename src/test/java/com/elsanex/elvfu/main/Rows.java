package com.elsanex.elvfu.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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

    /** Row i of the list, after a fresh layout pass. */
    public static View row(View list, int i) {
        return laidOut(list).findViewHolderForAdapterPosition(i).itemView;
    }

    public static String tv(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    public static int count(View list) {
        RecyclerView rv = laidOut(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
