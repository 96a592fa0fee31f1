/*
 * Routes app start: with a saved lawyer id it opens MainActivity3, otherwise LoginStartActivity,
 * and then finishes so back never returns to the welcome page.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.GetUserInfo;

/**
 * 启动页：已登录进入首页，否则进入登录注册页
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Static, so one value is shared by all instances and lasts for the process; it is set from
     * outside through setIsFirst.
     */
    private static boolean isFirst = false;

    public static void setIsFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(GetUserInfo.getLawyerId(this))) {
            startActivity(new Intent(this, MainActivity3.class));
        } else {
            startActivity(new Intent(this, LoginStartActivity.class));
        }
        finish();
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {

    }
}
