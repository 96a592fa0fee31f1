/*
 * Tests OrderMeetDeatilActivity, opened by tapping rows of OrderMeetFragment inside
 * MyOrderActivity. It checks the shown fields and how each status text pairs with the stamp image
 * and the reason text.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.fragment.Lists;
import com.elsanex.elvfu.main.fragment.OrderMeetFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An appointment order opened from my orders. */
public class OrderMeetDeatilActivityTest extends AppHarness {
    /**
     * Root of the appointment list. It is created on the first open() call and reused afterwards,
     * so later opens tap the same list.
     */
    private View list;

    private OrderMeetDeatilActivity open(int row) {
        // Signs in and starts the orders screen only once per test.
        if (list == null) {
            signIn();
            list = Lists.fragment(start(MyOrderActivity.class, null), OrderMeetFragment.class).getView();
        }
        click(Lists.row(list, row));
        return start(OrderMeetDeatilActivity.class, nextStarted());
    }

    /**
     * Joins both visibilities with a slash, for example INVISIBLE/VISIBLE, so a single assertion
     * covers the pair.
     */
    private static String stampAndReason(OrderMeetDeatilActivity d) {
        return d.findViewById(R.id.ivStaus).getVisibility() + "/" + d.findViewById(R.id.tvReason).getVisibility();
    }

    @Test
    public void showsTheTappedAppointment() {
        OrderMeetDeatilActivity d = open(3);
        int[] ids = {R.id.order_tv_info, R.id.tvName, R.id.tvLocation, R.id.tvTime, R.id.tvDate, R.id.tvTel, R.id.tv_money,
                R.id.order_tv_num, R.id.tv_status};
        String[] want = {"案件描述:合同审查", "许六", "广东-深圳-南山", "会见时间:3日内", "2025-02-01 10:00", "联系电话:13700000013",
                "￥200", "订单编号:YY2025020100013", "预约已忽略"};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(d, ids[i]));
        // Row 3's status hides the stamp, which still keeps its space because it is INVISIBLE, and
        // shows the reason.
        assertEquals(View.INVISIBLE + "/" + View.VISIBLE, stampAndReason(d));
    }

    @Test
    public void statusPicksTheTextStampAndReason() {
        OrderMeetDeatilActivity d = open(2);
        assertEquals("预约已完成", text(d, R.id.tv_status));
        // Row 2's status shows the stamp and removes the reason entirely. Row 1's status hides
        // both, with the stamp still only INVISIBLE.
        assertEquals(View.VISIBLE + "/" + View.GONE, stampAndReason(d));
        d = open(1);
        assertEquals("退款已结束", text(d, R.id.tv_status));
        assertEquals(View.INVISIBLE + "/" + View.GONE, stampAndReason(d));
        assertEquals("预约已失效", text(open(0), R.id.tv_status));
    }
}
