/*
 * Tests the remote-login path. A DISTANCE_LOGIN broadcast carrying a message starts the notice
 * activity in a new task, and that activity shows the message. Its OK button clears the stored
 * lawyer id, starts the login-start screen with the task cleared, and finishes.
 */
package com.elsanex.elvfu.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.activity.DistanceLoginHandleActivity;
import com.elsanex.elvfu.main.activity.LoginStartActivity;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DistanceLoginReceiverTest extends AppHarness {
    @Test
    public void remoteLoginNoticeSignsOutToLoginStart() {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("com.elsanex.elvfu.DISTANCE_LOGIN").setPackage(app.getPackageName())
                .putExtra("msg", "您的账号于10:20在另一台设备登录"));
        // Idling the main looper delivers the broadcast before the test reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = nextStarted();
        assertEquals(DistanceLoginHandleActivity.class.getName(), notice.getComponent().getClassName());
        // The notice activity is started from a receiver's context, not from an activity, so it
        // needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Starting the notice with the captured intent gives it the same "msg" extra.
        DistanceLoginHandleActivity a = start(DistanceLoginHandleActivity.class, notice);
        assertEquals("您的账号于10:20在另一台设备登录", text(a, R.id.tv_content));
        click(a.findViewById(R.id.tv_ok));
        assertEquals("", GetUserInfo.getLawyerId(a));
        Intent login = nextStarted();
        assertEquals(LoginStartActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the earlier screens, so back cannot return to them.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
    }
}
