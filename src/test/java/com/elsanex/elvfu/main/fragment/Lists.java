package com.elsanex.elvfu.main.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elsanex.elvfu.R;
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

    /** The fragment's list after a layout pass on a 1080x1920 screen. */
    public static RecyclerView list(View root) {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.orderRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    public static View row(View root, int i) {
        list(root).scrollToPosition(i);
        RecyclerView.ViewHolder h = list(root).findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("no row " + i);
        return h.itemView;
    }

    public static int count(View root) {
        RecyclerView rv = list(root);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A slow finger drag upwards that ends without a fling: the list goes dragging, then idle. */
    public static void drag(View root) {
        RecyclerView rv = list(root);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500, 1450, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 500, 500, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 500, 500, 0));
    }

    /** Changes an appointment on the server behind the app's back (the customer's or another screen's doing). */
    public static void amend(String appoId, String appostate) throws java.io.IOException {
        FormBody body = new FormBody.Builder().add("appoId", appoId).add("appostate", appostate)
                .add("lawyerId", "1001").add("refuseReason", "其它原因").build();
        new OkHttpClient().newCall(new Request.Builder().url(Constants.baseUrl + "aioAppoint/amendAppoints.htmls")
                .post(body).build()).execute().close();
    }
}
