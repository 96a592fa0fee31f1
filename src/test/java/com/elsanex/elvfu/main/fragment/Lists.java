package com.elsanex.elvfu.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;

/** Test helpers for the app's paged lists: find a hosted fragment, read, pull or scroll its list. */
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
        return Rows.row(root.findViewById(R.id.orderRecyclerView), i);
    }

    public static int count(View root) {
        return Rows.count(root.findViewById(R.id.orderRecyclerView));
    }

    /** Scrolls to the last row and stops there: a load-more. */
    public static void drag(View root) {
        Rows.scrollStops(root.findViewById(R.id.orderRecyclerView));
    }

    /** Changes an appointment on the server behind the app's back (the customer's or another screen's doing). */
    public static void amend(String appoId, String appostate) {
        AppHarness.post("aioAppoint/amendAppoints.htmls", "appoId", appoId, "appostate", appostate, "lawyerId", "1001",
                "refuseReason", "其它原因");
    }
}
