/*
 * Tests MeetingActivity, the appointment detail reached by tapping a row of the home screen's
 * UserOrderFragment list. It also checks that accepting, ignoring or completing an appointment
 * updates that same list. The @Before step signs in, starts MainActivity3 and keeps the list's
 * root view, and open() taps a row and starts the detail from the intent that tap produced.
 * Lists.amend changes an appointment's state after the list has loaded, so the detail's guards can
 * be tested against a stale list.
 */
package com.elsanex.elvfu.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.fragment.Lists;
import com.elsanex.elvfu.main.fragment.UserOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The appointment detail opened from the home screen's list, and the list kept in step. */
public class MeetingActivityTest extends AppHarness {
    /**
     * Root view of the home screen's appointment list. It is kept across detail screens so that
     * row checks see the list's refreshed content.
     */
    private View list;

    @Before
    public void home() {
        signIn();
        list = Lists.fragment(start(MainActivity3.class, null), UserOrderFragment.class).getView();
    }

    /**
     * Taps the row and starts the detail from the intent that tap started, so the detail receives
     * exactly the extras the list put there.
     */
    private MeetingActivity open(int row) {
        click(Lists.row(list, row));
        return start(MeetingActivity.class, nextStarted());
    }

    /**
     * texts() of one list row. The checks treat it as lines each ending in a newline, with the
     * client name first and the status last.
     */
    private String row(int i) {
        return texts(Lists.row(list, i));
    }

    /**
     * Reduces the bottom area to one label by testing three layouts in a fixed order: the
     * accept/ignore bar, then the complete button, then the appeal layout, which is reported by
     * its tv_status text. It returns "none" when none of them is visible, and the order decides
     * the answer if more than one were visible.
     */
    private static String controls(MeetingActivity m) {
        if (m.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE) return "accept/ignore";
        if (m.findViewById(R.id.layoutCommit).getVisibility() == View.VISIBLE) return "complete";
        if (m.findViewById(R.id.layoutAppeal).getVisibility() == View.VISIBLE) return text(m, R.id.tv_status);
        return "none";
    }

    @Test
    public void showsTheTappedAppointment() {
        MeetingActivity m = open(5);
        int[] ids = {R.id.tvName, R.id.dateTv, R.id.tv_money, R.id.tvOrderNum, R.id.tvOrderType, R.id.tvOrderTime,
                R.id.locationTv, R.id.tvTel, R.id.tvCaseDesc};
        // Expected texts pair with ids by index. Row 5 belongs to 郑十, and its detail must show the
        // accept/ignore controls.
        String[] want = {"郑十", "2025-03-07 19:10", "￥100", "订单编号:YY2025030700007", "订单类型:预约会见", "会见时间:1日内",
                "广东-深圳-龙岗", "13700000007", "劳动仲裁"};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(m, ids[i]));
        assertEquals("accept/ignore", controls(m));
    }

    @Test
    public void bottomControlsFollowTheRowStatusAndEmptyFieldsShowPlaceholders() {
        String[] want = {"申诉处理中", "申诉中", "none", "complete"};
        // Rows 0 to 3 give, in order, the two appeal status texts, no controls, and the complete
        // button.
        for (int i = 0; i < want.length; i++) assertEquals(want[i], controls(open(i)));
        MeetingActivity m = open(9);
        // Row 9 has empty fields: description and place fall back to placeholder texts, and the
        // amount is left blank.
        assertEquals("暂无", text(m, R.id.tvCaseDesc));
        assertEquals("地点:无", text(m, R.id.locationTv));
        assertEquals("", text(m, R.id.tv_money));
    }

    @Test
    public void callsTheClient() {
        click(open(5).findViewById(R.id.callLayout));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only prefills the client's number from row 5.
        assertEquals("tel:13700000007", dial.getDataString());
    }

    @Test
    public void acceptingMarksTheListRowAccepted() {
        MeetingActivity m = open(5);
        click(m.findViewById(R.id.tvAccept));
        assertEquals("接受成功", toast());
        assertTrue(m.isFinishing());
        // After accepting, the detail finishes and row 5 keeps its client name, but its last line
        // becomes the accepted status.
        assertTrue(row(5).startsWith("郑十\n") && row(5).endsWith("已接受\n"));
    }

    @Test
    public void refusingRemovesTheListRow() {
        MeetingActivity m = open(5);
        click(m.findViewById(R.id.tvIgnore));
        // Ignoring first opens a popup window, and the application shadow's latest popup is the
        // one just shown.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        // Choosing ll_poptime sends the ignore, and the row is dropped from the list. Ten rows
        // become 9, and 吴九, formerly at index 6, moves up to index 5.
        click(p.getContentView().findViewById(R.id.ll_poptime));
        assertEquals("忽略成功", toast());
        assertTrue(m.isFinishing());
        assertEquals(9, Lists.count(list));
        assertTrue(row(5).startsWith("吴九\n"));
    }

    @Test
    public void completingWaitsForTheVideoClientOrClosesTheMeeting() {
        MeetingActivity m = open(3); // 陈二, a video appointment (epuipTypeId "1")
        click(m.findViewById(R.id.layoutCommit));
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling with tv_no must close the dialog and leave the detail open. The next click
        // opens a new dialog, which is fetched again through getLatestDialog.
        click(d.findViewById(R.id.tv_no));
        assertFalse(d.isShowing());
        assertFalse(m.isFinishing());
        click(m.findViewById(R.id.layoutCommit));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(m.isFinishing()); // before the reply
        // The detail has already finished, and waitIdle() lets the reply arrive so the toast and
        // the list refresh can be checked.
        waitIdle();
        assertEquals("已完成", toast());
        // A video appointment stays in the list on completion: row 3 keeps its place, and its
        // status line shows it waiting on the client.
        assertTrue(row(3).startsWith("陈二\n") && row(3).endsWith("用户确认中\n"));
        m = open(4); // 钱一, met in person (epuipTypeId "0")
        click(m.findViewById(R.id.layoutCommit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // An in-person appointment is removed instead, so the list drops to 9 rows and 郑十 moves
        // from index 5 to index 4.
        assertEquals(9, Lists.count(list));
        assertTrue(row(4).startsWith("郑十\n"));
    }

    @Test
    public void guardsReadTheServerStateAndRefusalsAreReported() throws Exception {
        // The appointment changed here is the one opened next. Its detail must therefore judge by
        // the current state, not by the row that was loaded.
        Lists.amend("a7", "2"); // refused elsewhere after the list was loaded
        MeetingActivity m = open(5);
        click(m.findViewById(R.id.tvIgnore));
        assertEquals("已是忽略状态", toast());
        click(m.findViewById(R.id.tvAccept));
        assertEquals("接受失败", toast());
        // Both refusals leave the detail open.
        assertFalse(m.isFinishing());
        // a6 goes through two state changes in turn. After them, accept reports it as already
        // accepted and the ignore request fails.
        Lists.amend("a6", "1");
        Lists.amend("a6", "3");
        m = open(6);
        click(m.findViewById(R.id.tvAccept));
        assertEquals("已是接受状态", toast());
        click(m.findViewById(R.id.tvIgnore));
        // ll_popqita is another choice in the same popup, and this time the ignore request is
        // refused.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_popqita));
        assertEquals("忽略失败", toast());
        Lists.amend("a9", "3"); // completed elsewhere
        m = open(3);
        click(m.findViewById(R.id.layoutCommit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("操作失败", toast());
        // An id the list never supplied, passed straight in the start intent, makes the detail's
        // own load fail with a retry toast.
        m = start(MeetingActivity.class, new Intent().putExtra("appoId", "a99"));
        assertEquals("请求失败，请重试", toast());
    }
}
