/*
 * Tests the video-consultation tab of the order screen. It shows ten rows newest first with state
 * texts. A drag appends an eleventh row without replacing the layout manager, and a further drag
 * past the end keeps the rows and the list's visibility. No page is loaded while a pull-to-refresh
 * is pending, and a recycled holder drops a stale status. Each test signs in and starts the order
 * screen first.
 */
package com.elsanex.elvfu.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.main.activity.MyOrderActivity;
import com.elsanex.elvfu.main.adapter.OrderVideoAdapter;
import com.elsanex.elvfu.main.bean.VideoOrderBean;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The video-consultation orders, page by page. */
public class OrderVideoFragmentTest extends AppHarness {
    @Test
    public void listsVideoOrdersNewestFirstPageByPage() {
        signIn();
        View v = Lists.fragment(start(MyOrderActivity.class, null), OrderVideoFragment.class).getView();
        assertEquals(10, Lists.count(v));
        assertEquals("黄四\n视频咨询\n2025-03-11 20:00\n￥50\n视频已完成\n", texts(Lists.row(v, 0)));
        assertTrue(texts(Lists.row(v, 2)).endsWith("用户退款中\n"));
        // Row 7 ends with its date and the refund-finished status.
        assertTrue(texts(Lists.row(v, 7)).endsWith("2025-03-04 13:00\n退款已结束\n"));
        assertTrue(texts(Lists.row(v, 8)).endsWith("退款处理中\n"));
        RecyclerView.LayoutManager shown = Lists.list(v).getLayoutManager();
        Lists.drag(v);
        waitIdle();
        // Page 2 holds a single row: 10 + 1 = 11.
        assertEquals(11, Lists.count(v));
        assertSame(shown, Lists.list(v).getLayoutManager()); // the list keeps its place, no jump to the top
        assertTrue(texts(Lists.row(v, 10)).startsWith("张三\n"));
        Lists.drag(v); // page 3 is past the end: code "2" keeps the list
        waitIdle();
        assertEquals(11, Lists.count(v));
        assertEquals(View.VISIBLE, Lists.list(v).getVisibility());
    }

    @Test
    public void noNextPageWhileARefreshIsOut() {
        signIn();
        OrderVideoFragment f = Lists.fragment(start(MyOrderActivity.class, null), OrderVideoFragment.class);
        // pull shows the spinner and calls onRefresh; the drag that follows at once runs while
        // that refresh is still pending.
        Lists.pull(f);
        Lists.drag(f.getView());
        waitIdle();
        // Ten rows, with page one's last row at index 9, show that no second page was appended.
        assertEquals(10, Lists.count(f.getView()));
        assertTrue(texts(Lists.row(f.getView(), 9)).startsWith("王五\n"));
    }

    @Test
    public void aRecycledRowWithoutRefundStateShowsNoStatus() {
        signIn();
        RecyclerView rv = Lists.list(Lists.fragment(start(MyOrderActivity.class, null), OrderVideoFragment.class).getView());
        // Two rows: the first with appeState "1", the second with an empty state and amount.
        OrderVideoAdapter a = new OrderVideoAdapter(new Gson().fromJson("{meetingMinutes:[{custName:'王五',appeState:'1',"
                + "amount:''},{custName:'张三',appeState:'',amount:''}]}", VideoOrderBean.class).getMeetingMinutes());
        OrderVideoAdapter.ViewHoder h = a.createViewHolder(rv, 0);
        a.bindViewHolder(h, 0);
        a.bindViewHolder(h, 1);
        // After rebinding to the second row, only the name remains; the status from the first row
        // is cleared.
        assertEquals("张三\n", texts(h.itemView));
    }
}
