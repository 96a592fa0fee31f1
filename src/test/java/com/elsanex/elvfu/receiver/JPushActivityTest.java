/*
 * Robolectric tests for JPushActivity, the screen a push opens. Each test starts it with open,
 * works the dialog it shows through ShadowDialog, then checks the stored "address" value, the
 * toast, whether the activity finishes and which activity starts next. The video-call tests use
 * calls the harness seeds and call signIn first; the notice test does not sign in.
 */
package com.elsanex.elvfu.receiver;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JPushActivityTest extends AppHarness {
    /**
     * Both values go in as intent extras. The video-call tests pass null for videoType, matching
     * the intent JPushReceiverTest checks for a videoType 2 push.
     */
    private static JPushActivity open(String videoType, String result) {
        return start(JPushActivity.class, new Intent().putExtra("videoType", videoType).putExtra("result", result));
    }

    /** A video-call push for a seeded call; its room is the seeded one ("lf1370000000" + the call's number). */
    private static String call(String id) {
        // The fifth character of id becomes the room's last digit, so id needs at least five
        // characters: "call1" gives roomAddress "lf13700000001".
        return "{\"videoType\":\"1\",\"id\":\"" + id + "\",\"msgTitle\":\"视频咨询请求\",\"roomAddress\":\"lf1370000000"
                + id.charAt(4) + "\"}";
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored "address" user value, or "" when none is stored.
     */
    private static String address() {
        return (String) GetUserInfo.getData(RuntimeEnvironment.getApplication(), "address", "");
    }

    @Test
    public void acceptingAVideoCallTellsTheServerAndKeepsTheRoom() {
        signIn();
        JPushActivity a = open(null, call("call1"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("视频咨询请求", text(d, R.id.tv_content));
        assertEquals("lf13700000001", text(d, R.id.addressTv));
        // Accepting stores the dialog's room as the address and finishes the activity.
        click(d.findViewById(R.id.tv_ok));
        assertEquals("lf13700000001", address());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelledCallToastsOnAcceptRefusalKeepsRoomDeadAppOpensHome() {
        signIn();
        open(null, call("call2"));
        // Accepting call2 only gets the user-cancelled toast and stores no room, which is why
        // address is still empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("用户已经取消视频咨询请求", toast());
        assertEquals("", address());
        JPushActivity refused = open(null, call("call2"));
        // Refusing the same call with tv_no still stores its room and finishes the activity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        assertEquals("lf13700000002", address());
        assertTrue(refused.isFinishing());
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // With an empty process list the app counts as not running, so accepting opens
        // MainActivity3 and leaves the stored room at call2's.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        open(null, call("call1"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(MainActivity3.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("lf13700000002", address());
    }

    @Test
    public void noticeDialogsByVideoTypeHoldBackAndCloseOnOk() {
        String json = "{\"msgTitle\":\"退款通知\",\"msgContent\":\"邀请您认证\"}";
        String[][] cases = {{"11", "退款通知"}, {"12", "邀请您认证"}, {"14", "退款通知"}};
        for (String[] c : cases) {
            JPushActivity a = open(c[0], json);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals(c[1], text(d, R.id.tv_title));
            assertEquals(c[1], text(d, R.id.tv_content));
            // A full back-key press (down, then up) must leave the notice open; only tv_ok closes
            // it and finishes the activity.
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(d.isShowing());
            click(d.findViewById(R.id.tv_ok));
            assertTrue(!d.isShowing() && a.isFinishing());
        }
    }
}
