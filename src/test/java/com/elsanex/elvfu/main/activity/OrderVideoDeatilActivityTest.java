/*
 * Tests OrderVideoDeatilActivity, opened from OrderVideoFragment rows inside MyOrderActivity. It
 * checks the fields of row 0 and the status text that rows in different appeal states produce.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.fragment.Lists;
import com.elsanex.elvfu.main.fragment.OrderVideoFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A video order opened from my orders. */
public class OrderVideoDeatilActivityTest extends AppHarness {
    /**
     * List root created on the first open() and reused by later opens in the same test.
     */
    private View list;

    private OrderVideoDeatilActivity open(int row) {
        if (list == null) {
            signIn();
            list = Lists.fragment(start(MyOrderActivity.class, null), OrderVideoFragment.class).getView();
        }
        click(Lists.row(list, row));
        return start(OrderVideoDeatilActivity.class, nextStarted());
    }

    @Test
    public void showsTheTappedOrder() {
        OrderVideoDeatilActivity d = open(0);
        int[] ids = {R.id.tvName, R.id.tvType, R.id.tvDate, R.id.tvVideoTime, R.id.tv_money, R.id.tvOrderNo, R.id.typeTv,
                R.id.tv_status};
        // Texts pair with ids by index. Labels such as 通话时长: come from the screen, and the values
        // come from row 0.
        String[] want = {"黄四", "通话设备:一体机", "2025-03-11 20:00", "通话时长:00:10:00", "￥50", "订单编号:SP2025031100011",
                "视频咨询", "视频已完成"};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(d, ids[i]));
    }

    @Test
    public void statusFollowsTheAppealStateAndAnEmptyAmountShowsNothing() {
        // Rows 2, 8 and 7 cover three appeal states. Row 7 also has no amount, so tv_money stays
        // blank rather than showing a bare currency sign.
        assertEquals("用户申诉中", text(open(2), R.id.tv_status));
        assertEquals("申诉处理中", text(open(8), R.id.tv_status));
        OrderVideoDeatilActivity d = open(7);
        assertEquals("申诉已结束", text(d, R.id.tv_status));
        assertEquals("", text(d, R.id.tv_money));
    }
}
