/*
 * Displays the account handed over by start(); the value travels only as an intent extra and is
 * read once, while the views are being found.
 */
package com.elsanex.elvfu.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.model.Extras;

/**
 * 用户资料：显示传入的账号
 */
public class UserProfileActivity extends BaseActivity {
    private TextView tv_account;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        // The same key is read back in initView below.
        intent.putExtra(Extras.EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_user_profile);
        initTitle(R.drawable.ic_arrow_left, "个人资料");
    }

    @Override
    protected void initView() {
        tv_account = findViewById(R.id.tv_account);
        // Set here rather than in initData because the value needs no loading; if the extra is
        // missing, getStringExtra returns null and the TextView shows empty text.
        tv_account.setText(getIntent().getStringExtra(Extras.EXTRA_ACCOUNT));
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {

    }
}
