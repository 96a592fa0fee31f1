/*
 * Tests the order-grab screen that a pushed order opens. The order arrives as a JSON string in the
 * "result" extra and is shown as title, content and amount. A grab either succeeds and closes the
 * screen or is refused because the order is taken. A later push posted on the EventBus replaces
 * the order on screen.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.JpushBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GrashOrderActivityTest extends AppHarness {
    private static ActivityController<GrashOrderActivity> open(String id, String amount) {
        // Builds the extra by hand with videoType "9", runs the activity through setup, then
        // waitIdle before returning the controller.
        String result = "{\"videoType\":\"9\",\"id\":\"" + id + "\",\"msgTitle\":\"新订单\",\"msgContent\":\"有用户发起咨询\",\"amount\":\""
                + amount + "\"}";
        ActivityController<GrashOrderActivity> c = Robolectric.buildActivity(GrashOrderActivity.class,
                new Intent().putExtra("result", result)).setup();
        waitIdle();
        return c;
    }

    @Test
    public void showsThePushedOrderAndGrabsIt() {
        signIn();
        // Sets the shared grab counter to 1 so the test can see destroying the screen bring it
        // back to 0.
        NimApplication.grabPushCount = 1;
        ActivityController<GrashOrderActivity> c = open("grab1", "50");
        GrashOrderActivity a = c.get();
        assertEquals("新订单", text(a, R.id.tv_grash_title));
        assertEquals("有用户发起咨询", text(a, R.id.tv_grash_content));
        // The amount is shown with 元 appended.
        assertEquals("50元", text(a, R.id.tv_grash_amount));
        click(a.findViewById(R.id.tv_grash));
        assertEquals("抢单成功", toast());
        assertTrue(a.isFinishing());
        c.destroy();
        assertEquals(0, NimApplication.grabPushCount);
    }

    @Test
    public void takenOrderIsRefusedAndALaterPushReplacesIt() {
        signIn();
        ActivityController<GrashOrderActivity> c = open("grab2", "80");
        GrashOrderActivity a = c.get();
        click(a.findViewById(R.id.tv_grash));
        // grab2 is refused as already taken, and the screen stays open for another order.
        assertEquals("订单已被抢", toast());
        assertFalse(a.isFinishing());
        EventBus.getDefault().post(new JpushBean(true, true, "7", "grab1", "lf13700000003", "50"));
        waitIdle();
        // nothing of grab2 stays: the order's id and room address stand for its title and content
        assertEquals("grab1\nlf13700000003\n50元\n", texts((android.view.View) a.findViewById(R.id.tv_grash_title).getParent()));
        click(a.findViewById(R.id.tv_grash));
        assertEquals("抢单成功", toast());
        c.destroy();
    }
}
