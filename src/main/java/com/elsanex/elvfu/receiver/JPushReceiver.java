/*
 * Receives JPush SDK broadcasts and, by intent action, logs them, shows notifications, starts
 * screens, posts EventBus events or saves a verification flag. For payload actions, the extras
 * bundle's EXTRA_EXTRA string is parsed as JSON, and its "videoType" (and sometimes "pushType")
 * value picks the branch. Each started activity gets FLAG_ACTIVITY_NEW_TASK and usually carries
 * the bundle plus the raw JSON as "result". Two pieces of state cross calls: the sdkNotificationId
 * field, written before processCustomMessage reads it, and the static
 * NimApplication.grabPushCount, which lets only the first order push open the order screen.
 */
package com.elsanex.elvfu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.JpushBean;
import com.elsanex.elvfu.main.activity.GrashOrderActivity;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.main.activity.MyOrderActivity;
import com.elsanex.elvfu.main.bean.RefreshDataBean;
import com.elsanex.elvfu.utils.GetUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理极光推送的各类广播
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JiGuangPush";
    /**
     * Written only in the custom-message branch, just before processCustomMessage may read it to
     * clear the SDK's own notification; it holds 0 until first written.
     */
    private int sdkNotificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The same extras bundle feeds every branch below, the log line and the extras copied into
        // started activities.
        Bundle bundle = intent.getExtras();
        // Runs for every action, not just notification actions, so the limit of 3 is reapplied on
        // each broadcast.
        JPushInterface.setLatestNotificationNumber(context, 3);//设置最多通知栏显示的消息条数
        // printBundle expands the extras, including each key of the JSON payload, so one log line
        // shows the whole push.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Actions are compared one by one; only the first match runs, and unknown actions fall
        // through to the final log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // A custom message is not displayed by the SDK, so this branch builds its own
            // notification before acting on the payload.
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            // Kept in the field so processCustomMessage can clear the notification with this id
            // before posting its own.
            sdkNotificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            // Local copy used as the custom notification id and, as a string, inside the JpushBean
            // event.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            try {
                // If EXTRA_EXTRA is not valid JSON, the catch below only prints the stack trace
                // and nothing else in this branch runs.
                final JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

                Log.e(TAG, "onReceive接收到推送下来的自定义消息: =====" + json.toString());

                // optString returns "" for a missing key, so a payload without "videoType" matches
                // no branch and is ignored.
                if (json.optString("videoType").equals("1") || json.optString("videoType").equals("2")){//通话指令
                    //判断Android手机型号
                    if ("OPPO A37m".equals(Build.MODEL)) {
                        // On this one device model a plain system notification with fixed id 2 is
                        // used instead of the custom-layout one.
                        processCustomMessage(context, json.optString("msgTitle"));
                    } else {
                        // Other devices get the custom RemoteViews notification keyed by the
                        // push's notification id, so a repeated id replaces the earlier one.
                        showNotification(context, JPushActivity.class, json.optString("msgTitle"), json.optString("msgContent"), "", false, notifactionId, 6);
                    }

                    // The call screen is started whichever notification path ran above.
                    Intent i = new Intent(context, JPushActivity.class);  //自定义打开的界面
                    i.putExtras(bundle);
                    i.putExtra("result", json.toString());
                    // The receiver's context is not an Activity, so a new task flag is needed for
                    // startActivity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                }else if (json.optString("videoType").equals("9")){//接单指令
                    if ("OPPO A37m".equals(Build.MODEL)) {
                        processCustomMessage(context, json.optString("msgTitle"));
                    } else {
                        showNotification(context, JPushActivity.class, json.optString("msgTitle"), json.optString("msgContent"), "", false, notifactionId, 6);
                    }

                    // Shared static counter that this receiver only increments; the order screen
                    // opens only when this push brings it to exactly 1. Example: 0 becomes 1,
                    // screen opens and the event is posted; the next push makes it 2 and only the
                    // event is posted.
                    NimApplication.grabPushCount++;
                    if (NimApplication.grabPushCount == 1) {
                        Intent grabIntent = new Intent(context, GrashOrderActivity.class);
                        grabIntent.putExtras(bundle);
                        grabIntent.putExtra("result", json.toString());
                        grabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(grabIntent);
                        String id = json.optString("id");
                        String roomAddress = json.optString("roomAddress");
                        String amount = json.optString("amount");
                        // The event carries the notification id as text plus order id, room
                        // address and amount; both branches post the same event, so the counter
                        // only decides whether the activity is started.
                        EventBus.getDefault().post(new JpushBean(false, true, String.valueOf(notifactionId), id, roomAddress, amount));

                    } else {
                        String id = json.optString("id");
                        String roomAddress = json.optString("roomAddress");
                        String amount = json.optString("amount");
                        EventBus.getDefault().post(new JpushBean(false, true, String.valueOf(notifactionId), id, roomAddress, amount));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Here the SDK has already shown the notification; this branch reacts to the payload
            // on arrival, without waiting for a tap.
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            try {
                // Branches on "videoType": 1 or 2 open the call screen, 6 stores "isAuth" = "2", 7
                // stores "isAuth" = "3", 9 runs the order logic, and 11, 12 and 14 open
                // JPushActivity.
                final JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

                Log.e(TAG, "onReceive接收到推送下来的通知: =====" + json.toString());

                if (json.optString("videoType").equals("1") || json.optString("videoType").equals("2")) {//通话指令
                    Log.e("videoType", "----" + json.optString("videoType"));
                    Intent i = new Intent(context, JPushActivity.class);  //自定义打开的界面
                    i.putExtras(bundle);

                    i.putExtra("result", json.toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                } else if(json.optString("videoType").equals("6")){//已认证
                    //把是否已认证存入sp
                    GetUserInfo.putData(context,"isAuth","2");
                }else if (json.optString("videoType").equals("7")){//未通过
                    //把是否已认证存入sp
                    GetUserInfo.putData(context,"isAuth","3");
                } else if (json.optString("videoType").equals("9")){
                    Log.e("videoType", "----" + json.optString("videoType"));
                    // Same counter as the custom-message branch, so order pushes arriving by
                    // either route count toward the single screen launch.
                    NimApplication.grabPushCount++;
                    if (NimApplication.grabPushCount == 1) {
                        Intent grabIntent = new Intent(context, GrashOrderActivity.class);
                        grabIntent.putExtras(bundle);
                        grabIntent.putExtra("result", json.toString());
                        grabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(grabIntent);
                        String id = json.optString("id");
                        String roomAddress = json.optString("roomAddress");
                        String amount = json.optString("amount");
                        // Posted right after startActivity, so only subscribers already registered
                        // at this moment receive it.
                        EventBus.getDefault().post(new JpushBean(false, true, String.valueOf(notifactionId), id, roomAddress, amount));

                    } else {
                        String id = json.optString("id");
                        String roomAddress = json.optString("roomAddress");
                        String amount = json.optString("amount");
                        EventBus.getDefault().post(new JpushBean(false, true, String.valueOf(notifactionId), id, roomAddress, amount));
                    }

                }else if ("11".equals(json.optString("videoType"))){//语音呼叫
                    Log.e("pushDebug", json.optString("videoType"));
                    Intent i = new Intent(context, JPushActivity.class);  //自定义打开的界面
                    i.putExtras(bundle);

                    // Unlike the 1/2 branch, the type is also passed as its own "videoType" extra
                    // alongside the full JSON.
                    i.putExtra("videoType", json.optString("videoType"));

                    i.putExtra("result", json.toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else if ("12".equals(json.optString("videoType"))){//邀请认证
                    Intent i = new Intent(context, JPushActivity.class);  //自定义打开的界面
                    i.putExtras(bundle);

                    // Same launch shape as the 11 branch; only the videoType value differs.
                    i.putExtra("videoType", json.optString("videoType"));

                    i.putExtra("result", json.toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else if ("14".equals(json.optString("videoType"))) {//畅聊认证
                    Intent i = new Intent(context, JPushActivity.class);  //自定义打开的界面
                    i.putExtras(bundle);

                    // Same launch shape again; JPushActivity tells these cases apart by the
                    // "videoType" extra.
                    i.putExtra("videoType", json.optString("videoType"));

                    i.putExtra("result", json.toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // All of the app's JPush notifications are cleared before navigating, not just the one
            // that was tapped.
            JPushInterface.clearAllNotifications(context);

            try {
                final JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                Log.e(TAG, "onReceive: =====" + json.toString());

                // Both "pushType" and "videoType" must equal "13"; either one alone falls through
                // to the next checks.
                if ("13".equals(json.optString("pushType")) && "13".equals(json.optString("videoType"))) {//订单提醒
                    Intent i = new Intent(context, MyOrderActivity.class);  //自定义打开的界面
                    i.putExtra("videoType", json.optString("videoType"));
                    i.putExtra("pushType", json.optString("pushType"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only the two type strings are passed; the bundle and raw JSON are not
                    // forwarded to this screen.
                    context.startActivity(i);
                    //取消预约成功，发送EventBus给我的订单
                    EventBus.getDefault().post(new RefreshDataBean("CANCELYY"));
                } else if ("10".equals(json.optString("videoType"))) {//预约，定位到首页--我的预约
                    // The home screen gets videoType "10" so it can switch to the appointment
                    // view.
                    Intent i = new Intent(context, MainActivity3.class);  //自定义首页
                    i.putExtra("videoType", json.optString("videoType"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    //新的预约来了，发送EventBus给我的预约
                    EventBus.getDefault().post(new RefreshDataBean("NEWYY"));
                } else if ("16".equals(json.optString("pushType"))) {
                }

                if (!json.optString("videoType").equals("1") && json.optString("videoType").equals("2")) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击了通知栏按钮");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // Only call types 1 and 2 are acted on for rich push callbacks; other types are parsed
            // and ignored.
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //根据 JPushInterface.EXTRA_EXTRA 的内容打开对应界面
            try {
                final JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                Log.e(TAG, "onReceive: =====" + json.toString());

                // Same launch as the call case in the notification-received branch, with the
                // bundle and "result" JSON attached.
                if (json.optString("videoType").equals("1") || json.optString("videoType").equals("2")) {//视频拨打

                    Intent i = new Intent(context, JPushActivity.class);  //自定义打开的界面
                    i.putExtras(bundle);

                    i.putExtra("result", json.toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Every other action is only logged.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds one "\nkey:..., value:..." line per extras key, using the typed getter each key
     * needs: int for the notification id, boolean for the connection flag, string otherwise. The
     * JSON extra is expanded to one line per JSON key, each tagged with the extra's key; e.g.
     * {"videoType":"9","id":"5"} gives two lines, "videoType - 9" and "id - 5".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped with continue, so it adds no line to
                // the result.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // On a parse failure an error is logged and this key contributes no lines; the
                // remaining keys are still printed.
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such keys
                // print as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Builds a standard notification whose title and text are both msgTitle, with the app logo and
     * the app's raw notify sound. It removes the SDK notification recorded in sdkNotificationId,
     * then posts under fixed id 2, so each call replaces the previous one.
     */
    private void processCustomMessage(Context context, String msgTitle) {

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);

        mBuilder.setAutoCancel(true)
                .setContentText(msgTitle)
                .setContentTitle(msgTitle)
                .setSmallIcon(R.drawable.ic_logo);
        mBuilder.setSound(Uri.parse("android.resource://"
                + context.getPackageName() + "/" + R.raw.notify));
        // Must run after the custom-message branch has set sdkNotificationId; otherwise it targets
        // the default id 0.
        JPushInterface.clearNotificationById(context, sdkNotificationId);
        // Fixed id 2: a second custom message replaces the first instead of stacking.
        mNotificationManager.notify(2, mBuilder.build());

    }


    /**
     * 使用自定义布局显示通知
     *
     * @param title          显示在标题栏的文字
     * @param content        显示在内容栏的文字
     * @param notificationId 本条通知的id（同一个id会覆盖上一条通知）
     */
    private static void showNotification(Context context, Class<?> cls, String title, String content, String url, boolean isPushMsg, int notificationId, int type) {
        //点击通知时的空意图
        Intent resultIntent = new Intent();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String date = sdf.format(new Date());

        // A random UUID hash as request code gives each notification a distinct PendingIntent, so
        // FLAG_UPDATE_CURRENT never overwrites an earlier notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //初始化自定义通知栏
        RemoteViews view_custom = new RemoteViews(context.getPackageName(), R.layout.layout_custom_notification);
        // Fills the custom layout: logo icon, title, receive time and content text.
        view_custom.setImageViewResource(R.id.custom_icon,
                R.drawable.ic_logo);
        //修改标题
        view_custom.setTextViewText(R.id.tv_custom_title,
                title);
        //获取系统当前时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Formats the current time as hour and minute only, e.g. 14:05, shown in the time view.
        String receiveTime = format.format(new Date());
        //修改发送时间
        view_custom.setTextViewText(R.id.tv_custom_time,
                receiveTime);
        //修改发送内容
        view_custom.setTextViewText(R.id.tv_custom_content, content);
        //通知栏文字的颜色
        view_custom.setInt(R.id.tv_custom_time,
                "setTextColor",
                context.getResources().getColor( R.color.home_color));
        // setInt calls setTextColor on the view by name, giving title, time and content the same
        // home_color.
        view_custom.setInt(R.id.tv_custom_title,
                "setTextColor",
                context.getResources().getColor( R.color.home_color));
        view_custom.setInt(R.id.tv_custom_content,
                "setTextColor",
                context.getResources().getColor( R.color.home_color));
        //获取通知管理器
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The custom view is set here through setContent and again below on contentView, so the
        // built notification uses it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        //添加自定义的通知栏消息
        builder.setContent(view_custom)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_logo))
                //点击后进入的地方
                .setContentIntent(pendingIntent);

        // Auto-cancel is set on the builder and again via FLAG_AUTO_CANCEL, so tapping removes the
        // notification.
        builder.setAutoCancel(true);

        //状态栏小图标
        builder.setSmallIcon(R.drawable.ic_logo);

        // Same bundled notify sound as processCustomMessage, addressed by package name and raw
        // resource id.
        builder.setSound(Uri.parse("android.resource://"
                + context.getPackageName() + "/" + R.raw.notify));

        //创建通知对象
        Notification notification = builder.build();
        //点击后自动取消通知
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //设置自定义布局
        notification.contentView = view_custom;
        //发送该通知
        nm.notify(notificationId, notification);
    }
}
