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
        click(Rows.row(rv, 1).findViewById(R.id.tv_delete));
        assertEquals("赵六 吴九", names(rv));
        HistoryScheduleActivity again = start(HistoryScheduleActivity.class, null);
        assertEquals("赵六 吴九", names(again.findViewById(R.id.mRecyclerView)));
        click(again.findViewById(R.id.ll_back));
        assertTrue(again.isFinishing());
    }
}
