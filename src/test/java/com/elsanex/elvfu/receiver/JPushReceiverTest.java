/*
 * Robolectric tests for JPushReceiver. push sends each payload the way the push SDK does and runs
 * the main looper, so the receiver has finished before any assertion. The tests then read what it
 * left behind: notifications, activities started with FLAG_ACTIVITY_NEW_TASK, the stored isAuth
 * value and the collected events. The payload's videoType, and pushType for opened notifications,
 * picks the branch; the broadcast action decides whether the payload is handled at all.
 */
package com.elsanex.elvfu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.JpushBean;
import com.elsanex.elvfu.main.activity.GrashOrderActivity;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.main.activity.MyOrderActivity;
import com.elsanex.elvfu.main.bean.RefreshDataBean;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JPushReceiverTest extends AppHarness {
    /**
     * Holds every JpushBean and the type of every RefreshDataBean posted on the default EventBus,
     * in arrival order; it sees events only in tests that register it.
     */
    private final Events events = new Events();

    public static class Events {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(JpushBean e) {
            got.add(e);
        }

        @Subscribe
        public void on(RefreshDataBean e) {
            got.add(e.getType());
        }
    }

    /** Sends a broadcast as the push SDK does: its action, the app's category, the extras JSON and a notification id. */
    private static void push(String action, String extra) {
        Context app = RuntimeEnvironment.getApplication();
        // The notification id 7 is the one the first test reads back from NotificationManager.
        Intent i = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(i);
        // sendBroadcast only queues delivery on the main looper. Idling it runs the receiver now;
        // without that, every check below would see nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent started(Class<?> type) {
        Intent i = nextStarted();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // A receiver has no activity to start from, so each start needs FLAG_ACTIVITY_NEW_TASK;
        // this helper fails the test if the flag is missing.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return i;
    }

    @Test
    public void videoCallMessageNotifiesAndOpensTheDialog() throws Exception {
        String json = "{\"videoType\":\"1\",\"id\":\"call1\",\"msgTitle\":\"视频咨询请求\",\"msgContent\":\"用户邀请您视频\"}";
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, json);
        // The notification uses a custom RemoteViews layout. Applying it inflates a real view, so
        // its title and content text can be read.
        android.view.View shown = shadowOf(notifications()).getNotification(7).contentView
                .apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("视频咨询请求", ((android.widget.TextView) shown.findViewById(R.id.tv_custom_title)).getText().toString());
        assertEquals("用户邀请您视频", ((android.widget.TextView) shown.findViewById(R.id.tv_custom_content)).getText().toString());
        // The same message also opens JPushActivity, with the payload given both as result and
        // under the SDK's extra key.
        Intent i = started(JPushActivity.class);
        assertEquals("call1", new JSONObject(i.getStringExtra("result")).optString("id"));
        assertEquals(json, i.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    @Test
    public void receivedNotificationBranchesByVideoType() {
        signIn();
        // videoType 7 and videoType 6 only set the stored isAuth, to "3" and "2", and start no
        // screen.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"videoType\":\"7\"}");
        assertEquals("3", GetUserInfo.getData(RuntimeEnvironment.getApplication(), "isAuth", ""));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"videoType\":\"6\"}");
        assertEquals("2", GetUserInfo.getData(RuntimeEnvironment.getApplication(), "isAuth", ""));
        assertNull(nextStarted());
        // Notice types 11, 12 and 14 reach JPushActivity with their videoType, which picks the
        // dialog that JPushActivityTest checks.
        for (String type : new String[]{"11", "12", "14"}) {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"videoType\":\"" + type + "\",\"msgTitle\":\"t\"}");
            assertEquals(type, started(JPushActivity.class).getStringExtra("videoType"));
        }
        // A videoType 2 notification is forwarded as a call: there is no videoType extra, and the
        // raw payload is the result.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"videoType\":\"2\",\"id\":\"call1\"}");
        Intent call = started(JPushActivity.class);
        assertNull(call.getStringExtra("videoType"));
        assertTrue(call.getStringExtra("result").contains("call1"));
        // The rich-push callback also opens JPushActivity for videoType 1; a registration-id
        // broadcast with a similar payload starts nothing.
        push(JPushInterface.ACTION_RICHPUSH_CALLBACK, "{\"videoType\":\"1\",\"id\":\"call1\"}");
        started(JPushActivity.class);
        push(JPushInterface.ACTION_REGISTRATION_ID, "{\"videoType\":\"1\"}");
        assertNull(nextStarted());
    }

    @Test
    public void onlyTheFirstPendingGrabOrderOpensTheGrabScreen() {
        // grabPushCount is static state, so the test sets it to 0 first. The first grab order
        // (videoType 9) then opens GrashOrderActivity and the second opens nothing.
        NimApplication.grabPushCount = 0;
        EventBus.getDefault().register(events);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"videoType\":\"9\",\"id\":\"g1\",\"amount\":\"50\"}");
        assertTrue(started(GrashOrderActivity.class).getStringExtra("result").contains("g1"));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"videoType\":\"9\",\"id\":\"g2\"}");
        assertNull(nextStarted());
        // Both orders still post a JpushBean that carries the payload's id and amount.
        assertEquals(2, events.got.size());
        assertEquals("g1", ((JpushBean) events.got.get(0)).getId());
        assertEquals("50", ((JpushBean) events.got.get(0)).getAmount());
        assertEquals("g2", ((JpushBean) events.got.get(1)).getId());
    }

    @Test
    public void openedNotificationClearsAllAndOpensOrdersOrHome() {
        EventBus.getDefault().register(events);
        // Notification 3 is posted directly, so the test can see that opening a push cancels every
        // notification, not only the pushed one.
        notifications().notify(3, new Notification());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"pushType\":\"13\",\"videoType\":\"13\"}");
        assertEquals(0, shadowOf(notifications()).size());
        Intent orders = started(MyOrderActivity.class);
        assertEquals("13", orders.getStringExtra("videoType"));
        assertEquals("13", orders.getStringExtra("pushType"));
        // videoType 10 with no pushType opens MainActivity3, while pushType 13 with videoType 12
        // opens nothing.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"videoType\":\"10\"}");
        assertEquals("10", started(MainActivity3.class).getStringExtra("videoType"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"pushType\":\"13\",\"videoType\":\"12\"}");
        assertNull(nextStarted());
        // Across the three opens, only two RefreshDataBean types were posted, CANCELYY before
        // NEWYY, and no JpushBean.
        assertEquals("[CANCELYY, NEWYY]", events.got.toString());
    }
}
