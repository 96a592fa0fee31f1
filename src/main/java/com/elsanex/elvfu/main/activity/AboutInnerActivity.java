/*
 * Shows a static about page: only the layout and a title bar with a closing back icon are set, and
 * every other hook and the click handler stay empty.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;

/**
 * 关于律服通（静态文字）
 */
public class AboutInnerActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_about_inner);
        initTitle(R.drawable.ic_arrow_left, "关于律服通");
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
