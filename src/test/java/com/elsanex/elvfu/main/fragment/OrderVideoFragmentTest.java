package com.elsanex.elvfu.main.fragment;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.main.activity.MyOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J-C2: the video-consultation orders, page by page. */
public class OrderVideoFragmentTest extends AppHarness {
    @Test
    public void listsVideoOrdersNewestFirstPageByPage() {
        signIn();
        View v = Lists.fragment(start(MyOrderActivity.class, null), OrderVideoFragment.class).getView();
        assertEquals(10, Lists.count(v));
        assertEquals("黄四\n视频咨询\n2025-03-11 20:00\n￥50\n视频已完成\n", texts(Lists.row(v, 0)));
        assertTrue(texts(Lists.row(v, 2)).endsWith("用户退款中\n"));
        assertTrue(texts(Lists.row(v, 7)).endsWith("2025-03-04 13:00\n退款已结束\n"));
        assertTrue(texts(Lists.row(v, 8)).endsWith("退款处理中\n"));
        Lists.drag(v);
        waitIdle();
        assertEquals(11, Lists.count(v));
        assertTrue(texts(Lists.row(v, 10)).startsWith("张三\n"));
        Lists.drag(v); // page 3 is past the end: code "2" keeps the list
        waitIdle();
        assertEquals(11, Lists.count(v));
        assertEquals(View.VISIBLE, Lists.list(v).getVisibility());
    }
}
