package com.elsanex.elvfu.main.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;
import com.elsanex.elvfu.manager.Constants;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helpers for the app's paged lists: find a hosted fragment, lay its list out, drag it. */
public final class Lists {
    private Lists() {
    }

    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's list after a layout pass. */
    public static RecyclerView list(View root) {
        return Rows.laidOut(root.findViewById(R.id.orderRecyclerView));
    }

    /** Whether the list's pull-to-refresh spinner still turns. */
    public static boolean spinning(View root) {
        return ((SwipeRefreshLayout) root.findViewById(R.id.orderRefreshLayout)).isRefreshing();
    }

    /** A pull-to-refresh: the gesture shows the spinner and calls the fragment's listener. */
    public static void pull(Fragment f) {
        ((SwipeRefreshLayout) f.getView().findViewById(R.id.orderRefreshLayout)).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
    }

    public static View row(View root, int i) {
        list(root).scrollToPosition(i);
        RecyclerView.ViewHolder h = list(root).findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("no row " + i);
        return h.itemView;
    }

    public static int count(View root) {
        return Rows.count(root.findViewById(R.id.orderRecyclerView));
    }

    /** A slow finger drag upwards that ends without a fling: the list goes dragging, then idle. */
    public static void drag(View root) {
        RecyclerView rv = list(root);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 1450, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 100, 500, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /** Changes an appointment on the server behind the app's back (the customer's or another screen's doing). */
    public static void amend(String appoId, String appostate) throws java.io.IOException {
        FormBody body = new FormBody.Builder().add("appoId", appoId).add("appostate", appostate)
                .add("lawyerId", "1001").add("refuseReason", "其它原因").build();
        new OkHttpClient().newCall(new Request.Builder().url(Constants.baseUrl + "aioAppoint/amendAppoints.htmls")
                .post(body).build()).execute().close();
    }
}
