/*
 * Lets the user type an account and opens the profile screen for it; nothing is looked up here,
 * and the trimmed text is passed on only as an intent extra.
 */
package com.elsanex.elvfu.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;

/**
 * 添加好友：输入账号后打开该账号的资料
 */
public class AddFriendActivity extends BaseActivity {
    private EditText et_account;
    private TextView tv_search;

    /**
     * Static entry point, so callers need not build the intent themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_add_friend);
        initTitle(R.drawable.ic_arrow_left, "添加好友");
    }

    @Override
    protected void initView() {
        et_account = findViewById(R.id.et_account);
        tv_search = findViewById(R.id.tv_search);
    }

    @Override
    protected void bindListener() {
        tv_search.setOnClickListener(this);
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
            case R.id.tv_search:
                // The input is trimmed but not checked, so an empty field still opens the profile
                // with an empty account.
                UserProfileActivity.start(this, et_account.getText().toString().trim());
                break;
        }
    }
}
