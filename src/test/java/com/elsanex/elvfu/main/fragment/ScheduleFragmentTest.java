/*
 * Tests the schedule tab of the home screen. It lists upcoming entries by customer name, and a
 * delete button removes a row at once. A refresh reloads from the server and shows the same
 * remaining rows. names joins the row names with spaces so that a whole list can be compared as
 * one string.
 */
package com.elsanex.elvfu.main.fragment;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;
import com.elsanex.elvfu.main.activity.MainActivity3;

import org.junit.Test;

import static com.elsanex.elvfu.main.fragment.Lists.fragment;
import static org.junit.Assert.assertEquals;

public class ScheduleFragmentTest extends AppHarness {
    @Test
    public void listsUpcomingDeletesAndRefreshes() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_tab_schedule));
        View rv = fragment(home, ScheduleFragment.class).getView().findViewById(R.id.mRecyclerView);
        assertEquals("张三 王五 何五", names(rv));
        // Deleting row 0 drops the first name from the list.
        click(Rows.row(rv, 0).findViewById(R.id.tv_delete));
        assertEquals("王五 何五", names(rv));
        // A refresh reloads from the server, where the memo is gone.
        fragment(home, ScheduleFragment.class).onRefresh();
        waitIdle();
        assertEquals("王五 何五", names(rv));
    }

    /** The customer names of a schedule list's rows. */
    public static String names(View rv) {
        StringBuilder sb = new StringBuilder();
        // Each name gets a trailing space and trim removes the last one, so three rows give "张三 王五
        // 何五" and an empty list gives "".
        for (int i = 0; i < Rows.count(rv); i++) sb.append(Rows.tv(Rows.row(rv, i), R.id.tv_name)).append(' ');
        return sb.toString().trim();
    }
}
