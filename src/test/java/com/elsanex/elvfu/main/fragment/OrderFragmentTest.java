/*
 * Tests the free-consultation board, the first page of the home activity. It lists ten
 * consultations and opens one with its id and position. Scrolling appends a later page and a
 * refresh replaces the rows. For a lawyer whose isAuth is 0, 1 or 3, it shows a notice dialog
 * instead of the list. boardList is public so other tests can reach the board's recycler view.
 * notice searches the shown dialogs for one that carries a given message.
 */
package com.elsanex.elvfu.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;
import com.elsanex.elvfu.main.activity.FreeConsulActivity2;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.elsanex.elvfu.main.Rows.count;
import static com.elsanex.elvfu.main.Rows.row;
import static com.elsanex.elvfu.main.Rows.tv;
import static com.elsanex.elvfu.main.fragment.Lists.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderFragmentTest extends AppHarness {

    /** The free-consultation board, MainActivity3's first page. */
    public static View boardList(MainActivity3 home) {
        // Fails with an AssertionError from Lists.fragment if the home activity hosts no
        // OrderFragment.
        return fragment(home, OrderFragment.class).getView().findViewById(R.id.allFreeRecyclerView);
    }

    @Test
    public void listsConsultationsAndOpensOne() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        View list = boardList(home);
        assertEquals(10, count(list));
        View first = row(list, 0);
        assertTrue(texts(first).contains("何五\n") && texts(first).contains("家人被刑事拘留\n"));
        assertEquals("51", tv(first, R.id.countTv));
        // tv reads the text of a child view in the row; both values come from the server's data
        // for the first consultation.
        assertEquals("2", tv(first, R.id.tvMessage));
        click(row(list, 0));
        Intent opened = nextStarted();
        assertEquals(FreeConsulActivity2.class.getName(), opened.getComponent().getClassName());
        // The consultation id travels as "lid" and the row index as "position"; the default of -1
        // would expose a missing extra.
        assertEquals("m12", opened.getStringExtra("lid"));
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    @Test
    public void laterPagesAppendAndRefreshStartsAgain() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        OrderFragment board = fragment(home, OrderFragment.class);
        View list = boardList(home);
        assertEquals(10, count(list));
        // Scrolling to the last row and stopping asks for page 2, which adds two rows: 10 + 2 =
        // 12.
        Rows.scrollStops(list);
        waitIdle();
        assertEquals(12, count(list));
        Rows.scrollStops(list); // past the end: "2" keeps the rows
        waitIdle();
        assertEquals(12, count(list));
        // The list stays visible after the server answers that there are no more rows.
        assertEquals(View.VISIBLE, list.getVisibility());
        board.onRefresh(); // page 1 replaces the rows
        waitIdle();
        assertEquals(10, count(list));
        board.onRefresh();
        // The second refresh is still pending when the scroll happens, so no next page is appended
        // and the count stays 10.
        Rows.scrollStops(list); // no next page while page 1 is out
        waitIdle();
        assertEquals(10, count(list));

        server.stop(); // a network error only stops the spinner
        board.onRefresh();
        waitIdle();
        // The board's spinner is in refreshLayout, not the orderRefreshLayout that the Lists
        // helpers read, so the test reads it directly.
        assertFalse(((SwipeRefreshLayout) board.getView().findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(10, count(list));
    }

    @Test
    public void unverifiedLawyerGetsNoticeInsteadOfBoard() {
        // Each case pairs an isAuth value with the string resource that the notice must show.
        String[][] cases = {{"0", RuntimeEnvironment.getApplication().getString(R.string.message_commit)},
                {"1", RuntimeEnvironment.getApplication().getString(R.string.message_certification)},
                {"3", RuntimeEnvironment.getApplication().getString(R.string.message_cert_failed)}};
        signIn();
        for (String[] c : cases) {
            GetUserInfo.putData(RuntimeEnvironment.getApplication(), "isAuth", c[0]);
            MainActivity3 home = start(MainActivity3.class, null);
            Dialog notice = notice(c[1]);
            // While the lawyer is unverified, the board gets no adapter at all.
            assertNull(((RecyclerView) boardList(home)).getAdapter());
            click(notice.findViewById(R.id.tv_ok));
            assertFalse(notice.isShowing());
            // A refresh while unverified brings the notice back instead of loading the board.
            fragment(home, OrderFragment.class).onRefresh();
            assertTrue(notice(c[1]).isShowing());
        }
    }

    /**
     * Walks every dialog shown so far and keeps the last one that matches and is still showing, so
     * an earlier dismissed copy with the same text is passed over.
     */
    private static Dialog notice(String message) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tv_content);
            if (content != null && message.equals(content.getText().toString()) && d.isShowing()) found = d;
        }
        // Fails with an AssertionError instead of returning null.
        if (found == null) throw new AssertionError("no dialog " + message);
        return found;
    }
}
