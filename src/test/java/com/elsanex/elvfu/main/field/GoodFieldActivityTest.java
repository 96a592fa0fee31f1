/*
 * Robolectric tests of the practice-field picker, which shows four groups of tiles that toggle on
 * each click and allows at most five choices. Confirming writes the choice into user preferences,
 * posts one GoodFiled event and finishes the screen. Backing out finishes without touching what
 * was stored. The helpers find a tile by group index and row index through that group's recycler
 * view, and read whether it is chosen from its tab text view. Each test signs in first; the second
 * test seeds five saved ids before starting the activity, so they open preselected.
 */
package com.elsanex.elvfu.main.field;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.GoodFiled;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.elsanex.elvfu.main.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoodFieldActivityTest extends AppHarness {
    /**
     * Counts the GoodFiled events it receives; the test registers it only around the confirm
     * click.
     */
    public static class Posted {
        int count;

        @Subscribe
        public void on(GoodFiled e) {
            count++;
        }
    }

    /** Field i of group g (0 刑事, 1 民事, 2 行政, 3 商事). */
    private static View tile(GoodFieldActivity a, int g, int i) {
        LinearLayout groups = a.findViewById(R.id.ll_contain);
        // Child g of the container is one group; row takes row i of that group's recycler view.
        return row(groups.getChildAt(g).findViewById(R.id.mRecyclerView), i);
    }

    private static boolean chosen(GoodFieldActivity a, int g, int i) {
        return tile(a, g, i).findViewById(R.id.tv_tab).isSelected();
    }

    @Test
    public void choosesFieldsAndSaves() {
        signIn();
        GoodFieldActivity a = start(GoodFieldActivity.class, null);
        LinearLayout groups = a.findViewById(R.id.ll_contain);
        assertEquals(4, groups.getChildCount());
        assertTrue(texts(groups.getChildAt(1)).startsWith("民事\n"));
        click(tile(a, 0, 0)); // 刑事辩护 9
        click(tile(a, 1, 0)); // 财产纠纷 11
        click(tile(a, 1, 1)); // 人格权纠纷 12
        // Clicking a chosen tile again deselects it, so ids 9 and 12 remain.
        click(tile(a, 1, 0)); // 财产纠纷 again: dropped
        assertTrue(chosen(a, 1, 1));
        assertFalse(chosen(a, 1, 0));
        Posted posted = new Posted();
        // Registering just before the click and unregistering right after limits the count to
        // events posted by that click.
        EventBus.getDefault().register(posted);
        click(a.findViewById(R.id.makesure));
        EventBus.getDefault().unregister(posted);
        assertTrue(a.isFinishing());
        assertEquals(1, posted.count);
        // The choice is stored as a count under SCLYL, one key SCLY<n> per id, and a joined
        // fieldsIds string with a trailing comma: ids 9 then 12 give "9,12,".
        assertEquals(2, GetUserInfo.getData(a, "SCLYL", 0));
        assertEquals("9", GetUserInfo.getData(a, "SCLY0", ""));
        assertEquals("12", GetUserInfo.getData(a, "SCLY1", ""));
        assertEquals("9,12,", GetUserInfo.getData(a, "fieldsIds", ""));
    }

    @Test
    public void allowsFiveAndBackKeepsTheSavedChoice() {
        signIn();
        Context ctx = RuntimeEnvironment.getApplication();
        String[] saved = {"9", "11", "12", "13", "14"};
        // Seeds five ids in the same key layout the activity writes, so the screen opens already
        // at the cap.
        GetUserInfo.putData(ctx, "SCLYL", saved.length);
        for (int i = 0; i < saved.length; i++) GetUserInfo.putData(ctx, "SCLY" + i, saved[i]);
        GoodFieldActivity a = start(GoodFieldActivity.class, null);
        assertTrue(chosen(a, 0, 0));
        // With five chosen, a sixth click shows the toast and leaves that tile unselected.
        click(tile(a, 1, 4)); // 交通事故 15: a sixth
        assertEquals("最多只能选五个", toast());
        assertFalse(chosen(a, 1, 4));
        click(tile(a, 0, 0)); // a saved one can be dropped, then another taken
        click(tile(a, 1, 4));
        assertFalse(chosen(a, 0, 0));
        assertTrue(chosen(a, 1, 4));
        // Back finishes without saving: the count stays 5 and SCLY0 is still "9", even though tile
        // (0, 0) was dropped on screen.
        click(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
        assertEquals(5, GetUserInfo.getData(a, "SCLYL", 0));
        assertEquals("9", GetUserInfo.getData(a, "SCLY0", ""));
    }
}
