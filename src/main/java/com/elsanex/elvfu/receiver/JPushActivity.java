/*
 * Shows a dialog chosen from the "result" JSON string and the "videoType" extra it is started
 * with, and reports the lawyer's answer to a video request to the server. For videoType "11", "12"
 * or "14" it shows one single-button dialog. For any other value it reads id, videoType, msgTitle
 * and roomAddress from the JSON, and shows an accept/refuse dialog when the JSON's videoType is
 * "1" or "2". The room address is kept in a field, and the request callbacks save it to user data
 * under "address". All three dialogs ignore outside taps and consume the back key while their
 * field is set.
 */
package com.elsanex.elvfu.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.SystemUtils;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushActivity extends Activity {


    /**
     * The current video dialog. While it is non-null, its key listener consumes the back key.
     */
    private Dialog dialog = null;
    private String result;
    /**
     * Holds the videoType extra from the intent. It is only compared with "11", "12" and "14".
     */
    private String videoType;
    /**
     * The room address from the parsed JSON. It stays empty until onCreate reaches the generic
     * branch, and it is the value both request callbacks store.
     */
    String address="";

    /**
     * The two single-button dialogs. Each is set to null when its button is pressed, which ends
     * its back-key block.
     */
    private Dialog mTuiKuanDialog = null;
    private Dialog shouKuanDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
           result = getIntent().getStringExtra("result");
           videoType = getIntent().getStringExtra("videoType");
        }
        // With no "result" extra, no dialog is shown and the activity stays open.
        if (result != null) {
            // A null videoType extra matches none of these constants, so it falls through to the
            // generic branch.
            if ("11".equals(videoType)) {
                Log.e("JPushDebug",videoType);
                try {
                    // A JSONException here is only logged, and no dialog appears.
                    JSONObject jsonObject = new JSONObject(result);
                    String msgTitle = jsonObject.optString("msgTitle");
                    // msgTitle fills both the title and the body.
                    showTuiKuanDialog(msgTitle,msgTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("12".equals(videoType)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msgContent = jsonObject.optString("msgContent");
                    // Here msgContent fills both the title and the body.
                    showShouKuanDialog(msgContent,msgContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if ("14".equals(videoType)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msgTitle = jsonObject.optString("msgTitle");
                    // Shows the same dialog as the "12" case, but filled from msgTitle.
                    showShouKuanDialog(msgTitle,msgTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                String videoid = null;
                // These locals shadow the fields, so the videoType checked below comes from the
                // JSON, not from the intent.
                String videoType = null;
                String msgTitle = null;
                String roomAddress = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns a default instead of throwing when a key is missing.
                    videoid = jsonObject.optString("id");
                    videoType = jsonObject.optString("videoType");
                    msgTitle = jsonObject.optString("msgTitle");
                    roomAddress = jsonObject.optString("roomAddress");
                    // Copied to the field so the request callbacks can store it after the dialog
                    // is answered.
                    address=roomAddress;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("视频会议",videoid);
                // Any other JSON videoType shows nothing and leaves the activity open.
                if (videoType.equals("1") || videoType.equals("2")) {
                    showVideoDialog(videoid,msgTitle,address);
                }
            }
        }
    }
    /**
     * Sends an acceptance with the given isAccept. Only response code 1 saves the room address
     * under "address"; code 0 shows a toast saying the user cancelled.
     */
    public void acceptVideo(String videoid, String isAccept) {
        Log.e("接受id",videoid);
        // Posts id, isAccept and the stored lawyer id to lawyerOperation.htmls. The reply comes
        // back through UserCallback.onResponse.
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"app/lawyerOperation.htmls")
                .addParams("id",videoid)
                .addParams("isAccept", isAccept)
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response,int i) {
                        Log.e("接受视频返回数据", response);
                        try {
                            // A reply that cannot be parsed is only logged, and codes other than
                            // "1" and "0" do nothing.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            if ("1".equals(code)) {
                                GetUserInfo.putData(JPushActivity.this,"address",address);
                            }else if ("0".equals(code)) {
                                Toast.makeText(JPushActivity.this, "用户已经取消视频咨询请求", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Posts a refusal to the same endpoint as acceptVideo, adding meetingStuts "2", and stores
     * address whatever the response contains.
     */
    public void refuseVideo(String videoid, String isAccept) {
        Log.e("拒绝id",videoid);
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"app/lawyerOperation.htmls")
                .addParams("id", videoid)
                .addParams("isAccept", isAccept)
                .addParams("meetingStuts","2")
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response,int i) {
                        Log.e("拒绝视频返回数据", response);
                        GetUserInfo.putData(JPushActivity.this,"address",address);

                    }
                });
    }
    /**
     * Builds the accept/refuse dialog from dialog_tongzhi, showing msgTitle and roomAddress.
     * videoid is final because both click listeners capture it.
     */
    public void showVideoDialog(final String videoid, String msgTitle,String roomAddress) {
        dialog = new Dialog(this, R.style.Theme_ShareDialog);
        View view = View.inflate(this, R.layout.dialog_tongzhi, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msgTitle);
        TextView addressTv= view.findViewById(R.id.addressTv);
        addressTv.setText(roomAddress);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the app process is alive, the acceptance is posted and this activity
                // finishes. Otherwise the app is launched at MainActivity3 without sending an
                // acceptance, and this activity is not finished.
                if (SystemUtils.isAppAlive(JPushActivity.this,"com.elsanex.elvfu")) {
                    Log.i("NotificationReceiver", "the app process is alive");

                    //同意进入视频
                    acceptVideo(videoid, "1");
                    finish();

                } else {
                    Log.i("NotificationReceiver", "the app process is dead");

                    //启动app
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.elsanex.elvfu");
                    // setClass replaces the component of the package's launch intent, so
                    // MainActivity3 opens instead.
                    LaunchIntent.setClass(JPushActivity.this, MainActivity3.class);
                    LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(LaunchIntent);
                }

                // Setting the field to null after dismiss turns off the back-key block in the
                // listener below.
                dialog.dismiss();
                dialog = null;
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is posted and the activity finishes whether or not the app process
                // is alive.
                refuseVideo(videoid,"0");
                finish();
                dialog.dismiss();
                dialog = null;
            }
        });

        dialog.setContentView(view);
        // Outside taps do not close the dialog, so only the two buttons can end it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back is consumed while the dialog field is set, so the user has to choose a
                // button.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        dialog != null) {
                    return true;
                }
                return false;
            }
        });

        dialog.show();
    }

    /**
     * Follows the same pattern as showVideoDialog, but has one button that closes the dialog and
     * finishes the activity.
     */
    public void showTuiKuanDialog(String msgTitle,String msgContent) {
        mTuiKuanDialog = new Dialog(this, R.style.Theme_ShareDialog);
        View view = View.inflate(this, R.layout.dialog_tuikuan, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(msgTitle);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msgContent);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                mTuiKuanDialog.dismiss();
                mTuiKuanDialog = null;
                finish();
            }
        });
        mTuiKuanDialog.setContentView(view);
        mTuiKuanDialog.setCanceledOnTouchOutside(false);
        mTuiKuanDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mTuiKuanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        mTuiKuanDialog != null) {
                    return true;
                }
                return false;
            }
        });

        mTuiKuanDialog.show();
    }

    /**
     * Uses the same single-button pattern as showTuiKuanDialog with a different layout; back is
     * blocked until the button clears the field.
     */
    public void showShouKuanDialog(String msgTitle,String msgContent) {
        shouKuanDialog = new Dialog(this, R.style.Theme_ShareDialog);
        View view = View.inflate(this, R.layout.dialog_shoukuan, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(msgTitle);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msgContent);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes in the same order as the other single-button dialog: dismiss, set the
                // field to null, then finish.
                shouKuanDialog.dismiss();
                shouKuanDialog = null;
                finish();
            }
        });
        shouKuanDialog.setContentView(view);
        shouKuanDialog.setCanceledOnTouchOutside(false);
        shouKuanDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        shouKuanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        shouKuanDialog != null) {
                    return true;
                }
                return false;
            }
        });

        shouKuanDialog.show();
    }
}
