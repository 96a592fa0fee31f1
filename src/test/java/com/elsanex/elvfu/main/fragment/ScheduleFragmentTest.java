package com.elsanex.elvfu.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.SchedulEvent;
import com.elsanex.elvfu.main.activity.MainActivity3;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static com.elsanex.elvfu.main.fragment.Lists.fragment;
import static org.junit.Assert.assertEquals;

public class ScheduleFragmentTest extends AppHarness {
    @Test
    public void listsUpcomingDeletesAndReloadsOnEvent() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_tab_schedule));
        RecyclerView rv = fragment(home, ScheduleFragment.class).getView().findViewById(R.id.mRecyclerView);
        assertEquals("张三 王五 何五", names(rv));
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        assertEquals("王五 何五", names(rv));
        // The reload rebuilds the list from the server, where the memo is gone.
        EventBus.getDefault().post(new SchedulEvent("schedul", ""));
        waitIdle();
        assertEquals("王五 何五", names(rv));
    }

    /** The customer names of a schedule list's rows, after a layout pass. */
    public static String names(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            sb.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ');
        }
        return sb.toString().trim();
    }
}
