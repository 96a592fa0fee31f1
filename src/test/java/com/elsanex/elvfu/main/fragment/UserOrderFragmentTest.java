/*
 * Tests the pending-appointment list on the home screen. It covers paging, the notice shown to an
 * uncertified lawyer, and accepting or ignoring a row along with the server's answer. It also
 * covers refreshes that the server refuses. home starts the home activity and keeps the fragment
 * and its root view in fields that row and the Lists helpers read. Each test calls signIn first
 * and may change stored user data before home or before a pull.
 */
package com.elsanex.elvfu.main.fragment;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pending appointments on the home screen. */
public class UserOrderFragmentTest extends AppHarness {
    private UserOrderFragment fragment;
    private View v;

    /**
     * Call after signIn; it replaces both fields each time.
     */
    private void home() {
        fragment = Lists.fragment(start(MainActivity3.class, null), UserOrderFragment.class);
        v = fragment.getView();
    }

    private String row(int i) {
        return texts(Lists.row(v, i));
    }

    @Test
    public void listsPendingAppointmentsNewestFirstPageByPage() {
        signIn();
        home();
        assertEquals(10, Lists.count(v));
        // The first row's texts: name, price, place, time, phone and status.
        assertEquals("何五\n￥500\n会见地点:广东-深圳-南山\n会见时间:3日\n联系电话:13700000012\n申诉处理中\n", row(0));
        assertTrue(row(1).endsWith("用户申诉中\n"));
        assertTrue(row(2).endsWith("用户确认中\n"));
        assertTrue(row(3).endsWith("已接受\n"));
        // A row still waiting ends with its ignore and accept buttons instead of a status.
        assertTrue(row(5).endsWith("忽略\n接受\n"));
        // Row 9 has no price line and its place shows a placeholder.
        assertEquals("赵六\n会见地点:无\n会见时间:2日\n联系电话:13700000003\n忽略\n接受\n", row(9));
        Lists.drag(v);
        waitIdle();
        // Page 2 adds two rows: 10 + 2 = 12.
        assertEquals(12, Lists.count(v));
        assertTrue(row(11).startsWith("张三\n"));
        Lists.drag(v); // page 3 is past the end: code "2" keeps the list
        waitIdle();
        assertEquals(12, Lists.count(v));
        assertEquals(View.VISIBLE, Lists.list(v).getVisibility());
    }

    @Test
    public void uncertifiedLawyerGetsNoListButTheCertificationNotice() {
        signIn();
        // isAuth is set to "1" before the home screen starts, so the list never loads.
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "isAuth", "1");
        home();
        assertEquals(0, Lists.count(v));
        // A pull while uncertified shows the certification notice instead of loading.
        Lists.pull(fragment);
        waitIdle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("尊敬的用户您好，请先填写个人信息完成认证", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        click(d.findViewById(R.id.tv_ok));
        assertFalse(d.isShowing());
        assertEquals(0, Lists.count(v));
    }

    @Test
    public void acceptsFromTheList() throws Exception {
        signIn();
        home();
        // Accepting row 5 replaces its buttons with the accepted status.
        click(Lists.row(v, 5).findViewById(R.id.tvAccept));
        assertEquals("接受成功", toast());
        assertTrue(row(5).endsWith("已接受\n"));
        // a holder last bound to a row in state 5 (申诉处理中), reused for the accepted row, then a pending one
        RecyclerView rv = Lists.list(v);
        // One holder is rebound to rows 5 and 6 in turn, to check that each bind resets what the
        // previous row left in it.
        RecyclerView.ViewHolder reused = rv.findViewHolderForAdapterPosition(0);
        rv.getAdapter().bindViewHolder(reused, 5);
        assertEquals("郑十\n￥100\n会见地点:广东-深圳-龙岗\n会见时间:1日\n联系电话:13700000007\n已接受\n", texts(reused.itemView));
        rv.getAdapter().bindViewHolder(reused, 6);
        assertTrue(texts(reused.itemView).startsWith("吴九\n") && texts(reused.itemView).endsWith("联系电话:13700000006\n忽略\n接受\n"));
        // Accepting a row that is already accepted only shows a toast.
        click(Lists.row(v, 5).findViewById(R.id.tvAccept));
        assertEquals("已是接受状态", toast());
        Lists.amend("a6", "2"); // the row below was refused elsewhere meanwhile
        // Row 6 is a6, which is now in state 2 on the server, so the server refuses the accept.
        click(Lists.row(v, 6).findViewById(R.id.tvAccept));
        assertEquals("接受失败", toast());
        // After the reload, row 5 is still accepted, so the earlier accept reached the server.
        Lists.pull(fragment);
        waitIdle();
        assertTrue(row(5).startsWith("郑十\n") && row(5).endsWith("已接受\n"));
    }

    @Test
    public void ignoresFromTheListWithAReason() throws Exception {
        signIn();
        home();
        // The ignore button opens a popup of reasons; ll_quxiao closes it without ignoring.
        click(Lists.row(v, 5).findViewById(R.id.tvIngore));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        click(p.getContentView().findViewById(R.id.ll_quxiao));
        assertFalse(p.isShowing());
        click(Lists.row(v, 5).findViewById(R.id.tvIngore));
        // Picking a reason ignores the row: it leaves the list, nine rows remain, and the next row
        // moves up to index 5.
        click(p.getContentView().findViewById(R.id.ll_popdistance));
        assertEquals("忽略成功", toast());
        assertFalse(p.isShowing());
        assertEquals(9, Lists.count(v));
        assertTrue(row(5).startsWith("吴九\n"));
        Lists.amend("a6", "1"); // accepted elsewhere meanwhile: the server refuses to ignore it
        click(Lists.row(v, 5).findViewById(R.id.tvIngore));
        // a6 was accepted on the server in the meantime, so ignoring it with another reason fails.
        click(p.getContentView().findViewById(R.id.ll_popqita));
        assertEquals("忽略失败", toast());
        Lists.pull(fragment);
        waitIdle();
        // A reload fills page one back to ten rows, with a6 still at index 5.
        assertEquals(10, Lists.count(v));
        assertTrue(row(5).startsWith("吴九\n"));
    }

    @Test
    public void aFailedRefreshKeepsTheRows() {
        signIn();
        home();
        // lawyerId is swapped after the list has loaded, so only the refresh gets the failing
        // answer.
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "lawyerId", "9999"); // server answers code "0"
        Lists.pull(fragment);
        waitIdle();
        assertFalse(Lists.spinning(v));
        assertEquals(10, Lists.count(v));
        assertTrue(row(9).startsWith("赵六\n"));
    }

    @Test
    public void anUnknownLawyerGetsEmptyListsAndNoEndlessSpinner() {
        signIn();
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "lawyerId", "9999"); // server answers code "0"
        MainActivity3 a = start(MainActivity3.class, null);
        // Both home-screen fragments go through the same pull and checks.
        for (BaseFragment f : new BaseFragment[]{Lists.fragment(a, UserOrderFragment.class),
                Lists.fragment(a, UserVideoOrderFragment.class)}) {
            Lists.pull(f);
            waitIdle();
            // The spinner stops even when the server answers with a failure.
            assertFalse(Lists.spinning(f.getView()));
            assertEquals(0, Lists.count(f.getView()));
        }
    }
}
