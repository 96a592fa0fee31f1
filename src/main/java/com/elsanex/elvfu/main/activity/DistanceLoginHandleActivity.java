/*
 * Tells the user the account is in use on another device. Confirming clears stored user info and
 * restarts the task at the login start screen.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.GetUserInfo;

/**
 * 账号在其他设备登录：显示提示，确定后清除登录信息并回到登录注册页
 */
public class DistanceLoginHandleActivity extends BaseActivity {
    private TextView tv_content;
    private TextView tv_ok;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_distance_login);
    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_ok = findViewById(R.id.tv_ok);
        // The layout's own text is kept when no msg extra was passed.
        if (getIntent().getStringExtra("msg") != null) {
            tv_content.setText(getIntent().getStringExtra("msg"));
        }
    }

    @Override
    protected void bindListener() {
        tv_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Clearing happens before the restart, so the login flow starts from cleared user
                // data.
                GetUserInfo.clear(this);
                // 关闭原有页面，重新登录
                Intent intent = new Intent(this, LoginStartActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task and makes
                // the login screen its root, so Back cannot return to signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Still called, although clearing the task already removes this screen.
                finish();
                break;
        }
    }
}
