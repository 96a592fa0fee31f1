/*
 * Shows a fixed help page: bindView sets the layout and a back-arrow title, and every other
 * BaseActivity hook is left empty, so nothing loads or reacts.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;

/**
 * 使用帮助（静态文字）
 */
public class UserHelpActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_user_help);
        initTitle(R.drawable.ic_arrow_left, "使用帮助");
    }

    @Override
    protected void initView() {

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
