/*
 * Tests the finished-appointment tab of the order screen. Rows come newest first, each with a
 * status text for its state. A "CANCELYY" refresh event reloads the list, while "NEWYY" leaves it
 * alone. A second page appends without replacing the layout manager, and a recycled holder clears
 * its status text for an unknown state. Lists.amend changes server data beforehand, so a reload
 * has something new to show.
 */
package com.elsanex.elvfu.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.main.activity.MyOrderActivity;
import com.elsanex.elvfu.main.adapter.OrderMeetAdapter;
import com.elsanex.elvfu.main.bean.MeetOrderBean;
import com.elsanex.elvfu.main.bean.RefreshDataBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The finished appointment orders, reloaded when a customer cancels. */
public class OrderMeetFragmentTest extends AppHarness {
    /**
     * Signs in, starts the order screen and returns the root view of the finished tab.
     */
    private View open() {
        signIn();
        return Lists.fragment(start(MyOrderActivity.class, null), OrderMeetFragment.class).getView();
    }

    @Test
    public void listsFinishedAppointmentsNewestFirst() {
        View v = open();
        assertEquals(4, Lists.count(v));
        // The first row's texts in order: name, kind, time, amount and status.
        assertEquals("沈九\n预约会见\n2025-02-04 13:00\n￥100\n预约已失效\n", texts(Lists.row(v, 0)));
        assertTrue(texts(Lists.row(v, 1)).endsWith("退款已结束\n"));
        assertTrue(texts(Lists.row(v, 2)).endsWith("预约已完成\n"));
        assertTrue(texts(Lists.row(v, 3)).endsWith("预约已忽略\n"));
    }

    @Test
    public void cancelPushReloadsTheList() throws Exception {
        View v = open();
        // Appointment a7 moves to state 2 on the server before the events are posted.
        Lists.amend("a7", "2"); // the customer cancelled: the appointment is ignored
        EventBus.getDefault().post(new RefreshDataBean("NEWYY"));
        waitIdle();
        // NEWYY does not reload this tab, so the list keeps four rows.
        assertEquals(4, Lists.count(v));
        EventBus.getDefault().post(new RefreshDataBean("CANCELYY"));
        waitIdle();
        // CANCELYY reloads the tab, and the newly ignored a7 shows at the top: 4 + 1 = 5.
        assertEquals(5, Lists.count(v));
        assertTrue(texts(Lists.row(v, 0)).startsWith("郑十\n"));
    }

    @Test
    public void aSecondPageKeepsTheListInPlace() {
        // Moving a1 to a7 into state 2 and adding them to the four finished ones gives eleven
        // rows: ten on page one and one on page two.
        for (int i = 1; i <= 7; i++) Lists.amend("a" + i, "2"); // eleven finished appointments: two pages
        View v = open();
        assertEquals(10, Lists.count(v));
        RecyclerView.LayoutManager shown = Lists.list(v).getLayoutManager();
        Lists.drag(v);
        waitIdle();
        assertEquals(11, Lists.count(v));
        assertTrue(texts(Lists.row(v, 10)).startsWith("许六\n"));
        // The same layout manager instance shows the list was not rebuilt by the append.
        assertSame(shown, Lists.list(v).getLayoutManager()); // no jump back to the top
    }

    @Test
    public void aRecycledRowWithAnUnknownStateShowsNoStatus() {
        RecyclerView rv = Lists.list(open());
        // A hand-built adapter with two rows: the first in state 2, the second with an empty
        // state.
        OrderMeetAdapter a = new OrderMeetAdapter(new Gson().fromJson("{appoint:[{appoName:'许六',appostate:'2',amount:''},"
                + "{appoName:'冯七',appostate:'',amount:''}]}", MeetOrderBean.class).getAppoint());
        // Binding one holder to row 0 and then to row 1 imitates recycling; the second bind must
        // clear the status left by the first, leaving only the name and kind.
        OrderMeetAdapter.ViewHoder h = a.createViewHolder(rv, 0);
        a.bindViewHolder(h, 0);
        a.bindViewHolder(h, 1);
        assertEquals("冯七\n预约会见\n", texts(h.itemView));
    }
}
