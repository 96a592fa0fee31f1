/*
 * Entry screen that opens either the login or the registration screen through
 * AnimationUtil.startActivity, without finishing itself. It adds itself to
 * NimApplication.activityList in bindView and removes itself in onDestroy, so the list holds it
 * only while it is alive. Both a back press and destruction call WelcomeActivity.setIsFirst(true).
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.login.NewLoginActivity;
import com.elsanex.elvfu.login.RegistActivity;
import com.elsanex.elvfu.utils.AnimationUtil;

/**
 * 登陆注册的页面
 */

public class LoginStartActivity extends BaseActivity {
    private TextView tv_loginstart,tv_regester;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_loginstart);
        NimApplication myApp = (NimApplication)getApplication();
        myApp.activityList.add(this);
    }

    @Override
    protected void initView() {
        tv_loginstart = findViewById(R.id.tv_loginstart);
        tv_regester = findViewById(R.id.tv_regester);
    }

    @Override
    protected void bindListener() {
        tv_loginstart.setOnClickListener(this);
        tv_regester.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are handled; other ids do nothing.
        switch (v.getId()){
            case R.id.tv_loginstart:
                //登录
                Intent loginIntent = new Intent(this, NewLoginActivity.class);
                AnimationUtil.startActivity(this, loginIntent);
                break;
            case R.id.tv_regester:
                //注册
                Intent registIntent = new Intent(this, RegistActivity.class);
                AnimationUtil.startActivity(this, registIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press that finishes this screen also leads to onDestroy, so setIsFirst(true) then
        // runs twice with the same value.
        WelcomeActivity.setIsFirst(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WelcomeActivity.setIsFirst(true);
        NimApplication myApp = (NimApplication)getApplication();
        // Pairs with the add in bindView, so the application's list does not keep this destroyed
        // activity.
        myApp.activityList.remove(this);
    }
}
