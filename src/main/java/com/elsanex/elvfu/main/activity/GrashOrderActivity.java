/*
 * Shows one pushed order at a time and grabs it with a POST. orderId always holds the order on
 * screen: first from the result extra, then from each JpushBean event, which overwrites the
 * previous one. Registration on the event bus lasts from bindView to onDestroy, and onDestroy also
 * resets the shared push counter.
 */
package com.elsanex.elvfu.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.JpushBean;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a pushed order (videoType 9) and lets the lawyer grab it. JPushReceiver opens it only
 * while NimApplication.grabPushCount is 1; the first order comes in the "result" extra, later ones as
 * JpushBean events.
 */
public class GrashOrderActivity extends BaseActivity {

    private TextView tv_grash_title, tv_grash_content, tv_grash_amount, tv_grash;
    //当前显示的订单id
    private String orderId = "";

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_grash_order);
        initTitle(R.drawable.ic_arrow_left, "抢单");
        // Registration must come before any push that should update this screen; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tv_grash_title = findViewById(R.id.tv_grash_title);
        tv_grash_content = findViewById(R.id.tv_grash_content);
        tv_grash_amount = findViewById(R.id.tv_grash_amount);
        tv_grash = findViewById(R.id.tv_grash);
    }

    @Override
    protected void bindListener() {
        tv_grash.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("result"));
            // Fields absent from the JSON become empty strings through optString, so orderId can
            // be empty; for example, amount "50" shows as "50元", and a missing amount shows only
            // "元".
            orderId = json.optString("id");
            tv_grash_title.setText(json.optString("msgTitle"));
            tv_grash_content.setText(json.optString("msgContent"));
            tv_grash_amount.setText(json.optString("amount") + "元");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A later order push, posted by JPushReceiver while this screen is open. It carries no title
     * or content: the order's id and room address take their places.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJpushEvent(JpushBean jpushBean) {
        // The new id replaces orderId, so a grab after this event targets the newest order, not
        // the first.
        orderId = jpushBean.getId();
        tv_grash_title.setText(jpushBean.getId());
        tv_grash_content.setText(jpushBean.getRoomAddress());
        tv_grash_amount.setText(jpushBean.getAmount() + "元");
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_grash:
                grabOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the displayed orderId with the signed-in lawyer's id. Code "1" closes the screen, "0"
     * keeps it open with a taken notice, and any other code gives no feedback.
     */
    private void grabOrder() {
        OkHttpUtils.post()
                .url(Constants.baseUrl + "app/grabOrder.htmls")
                .addParams("id", orderId)
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("抢单", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.optString("code"))) {
                        Toast.makeText(GrashOrderActivity.this, "抢单成功", Toast.LENGTH_SHORT).show();
                        // Finishing leads to onDestroy, which resets the push counter so the next
                        // push can open this screen again.
                        finish();
                    } else if ("0".equals(jsonObject.optString("code"))) {
                        Toast.makeText(GrashOrderActivity.this, "订单已被抢", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView; without it the bus would keep a reference to
        // the destroyed screen and post to it.
        EventBus.getDefault().unregister(this);
        // 关闭后下一条抢单推送才能再次打开本页面
        NimApplication.grabPushCount = 0;
    }
}
