/*
 * On each broadcast, passes its "msg" extra on to DistanceLoginHandleActivity and starts that
 * activity.
 */
package com.elsanex.elvfu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elsanex.elvfu.main.activity.DistanceLoginHandleActivity;

public class DistanceLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg=intent.getStringExtra("msg");
        Intent intentLog=new Intent(context, DistanceLoginHandleActivity.class);
        // A receiver's context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        intentLog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentLog.putExtra("msg",msg);
        context.startActivity(intentLog);
    }
}
