package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.main.fragment.Lists;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J-C6: the placeholder order list. */
public class MySelfOrderActivityTest extends AppHarness {
    @Test
    public void showsTenRowsThatOpenTheOrderDetail() {
        View v = start(MySelfOrderActivity.class, null).getWindow().getDecorView();
        assertEquals(10, Lists.count(v));
        click(Lists.row(v, 9));
        Intent i = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("", i.getStringExtra("orderType"));
        start(OrderDetailActivity.class, i); // opens without crashing on the blank order
    }
}
