/*
 * Tests the video appointment and appeal tab on the home screen. It shows four rows with state
 * texts, and a drag past the end keeps them. Tapping a row opens the detail screen with that row's
 * name and date. No page loads while a refresh is pending. A "NEWYY" refresh event loads the rows
 * once isAuth is "2"; with isAuth "0" it shows the certification notice instead.
 */
package com.elsanex.elvfu.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.main.activity.OrderVideoDeatilActivity;
import com.elsanex.elvfu.main.bean.RefreshDataBean;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video appointments and appeals on the home screen. */
public class UserVideoOrderFragmentTest extends AppHarness {
    @Test
    public void listsVideoAppealsAndOpensOne() {
        signIn();
        View v = Lists.fragment(start(MainActivity3.class, null), UserVideoOrderFragment.class).getView();
        assertEquals(4, Lists.count(v));
        // Row 0's texts: name, kind, state, device, place and call duration.
        assertEquals("孙七\n视频咨询\n视频已完成\n通话设备:一体机\n通话地点:深圳南山\n通话时长:00:12:00\n", texts(Lists.row(v, 0)));
        assertTrue(texts(Lists.row(v, 1)).contains("￥80\n申诉已结束\n"));
        // Row 2's customer name is a phone number, and it shows as the row's first text.
        assertTrue(texts(Lists.row(v, 2)).startsWith("13700000002\n视频咨询\n￥50\n申诉处理中\n"));
        assertTrue(texts(Lists.row(v, 3)).contains("用户申诉中\n"));
        Lists.drag(v); // page 2 is past the end
        waitIdle();
        assertEquals(4, Lists.count(v));
        assertEquals(View.VISIBLE, Lists.list(v).getVisibility());
        // Tapping row 2 passes its custName and createDate as extras.
        click(Lists.row(v, 2));
        Intent i = nextStarted();
        assertEquals(OrderVideoDeatilActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13700000002", i.getStringExtra("custName"));
        assertEquals("2025-03-02 11:30", i.getStringExtra("createDate"));
    }

    @Test
    public void noNextPageWhileARefreshIsOut() {
        signIn();
        UserVideoOrderFragment f = Lists.fragment(start(MainActivity3.class, null), UserVideoOrderFragment.class);
        // The drag runs while the refresh is pending and adds nothing; the spinner is off once the
        // refresh completes.
        Lists.pull(f);
        Lists.drag(f.getView());
        waitIdle();
        assertEquals(4, Lists.count(f.getView()));
        assertFalse(Lists.spinning(f.getView()));
    }

    @Test
    public void newAppointmentPushRefreshesOnlyForACertifiedLawyer() {
        signIn();
        // With isAuth "0" set before start, the tab opens empty.
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "isAuth", "0");
        View v = Lists.fragment(start(MainActivity3.class, null), UserVideoOrderFragment.class).getView();
        assertEquals(0, Lists.count(v));
        // For an uncertified lawyer the event shows the certification notice and loads nothing.
        EventBus.getDefault().post(new RefreshDataBean("NEWYY"));
        waitIdle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("尊敬的用户您好，请先填写个人信息完成认证", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, Lists.count(v));
        // Once isAuth is "2", the same event loads the four rows.
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "isAuth", "2");
        EventBus.getDefault().post(new RefreshDataBean("NEWYY"));
        waitIdle();
        assertEquals(4, Lists.count(v));
    }
}
