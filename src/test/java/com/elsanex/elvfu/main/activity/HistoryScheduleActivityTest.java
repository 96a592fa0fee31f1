/*
 * Tests the past-memo list. Memos appear newest first, and a delete removes the row and the
 * server's memo, as a reopened screen shows. A delete the server refuses keeps the row, and back
 * closes the screen.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;

import org.junit.Test;

import static com.elsanex.elvfu.main.fragment.ScheduleFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryScheduleActivityTest extends AppHarness {
    @Test
    public void listsPastMemosNewestFirstAndDeletes() {
        signIn();
        HistoryScheduleActivity a = start(HistoryScheduleActivity.class, null);
        View rv = a.findViewById(R.id.mRecyclerView);
        assertEquals("赵六 孙七 吴九", names(rv));
        // Deleting the middle memo, 孙七's, takes its row out at once.
        click(Rows.row(rv, 1).findViewById(R.id.tv_delete));
        assertEquals("赵六 吴九", names(rv));
        // A fresh screen reloads from the server, so the delete must have reached it.
        HistoryScheduleActivity again = start(HistoryScheduleActivity.class, null);
        View list = again.findViewById(R.id.mRecyclerView);
        assertEquals("赵六 吴九", names(list));
        post("app/delMemo.htmls", "mid", "s4"); // 赵六's memo is already gone on the server: a failed delete keeps the row
        click(Rows.row(list, 0).findViewById(R.id.tv_delete));
        assertEquals("删除失败", toast());
        assertEquals("赵六 吴九", names(list));
        click(again.findViewById(R.id.ll_back));
        assertTrue(again.isFinishing());
    }
}
