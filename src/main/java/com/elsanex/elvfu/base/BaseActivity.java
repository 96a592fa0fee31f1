/*
 * Base for screens whose subclasses fill five hooks and act as their own click listener. The
 * initTitle overloads build on each other: each right-side version first runs the two-argument
 * one, then shows one right-hand view and sends its clicks through a single shared listener to the
 * overridable onClickTitleRight.
 */
package com.elsanex.elvfu.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;

/**
 * 所有界面的基类。onCreate 依次调用 bindView、initView、bindListener、initData、initNav。
 * 标题栏(layout_title)只在 initTitle 里查找，没有标题栏的界面不调用 initTitle。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework needs super.onCreate first, because the hooks that follow call
        // setContentView and findViewById.
        super.onCreate(savedInstanceState);
        bindView();
        // initView runs after bindView, so the layout is already set before any lookup;
        // bindListener then relies on the views initView stored, and swapping the order would
        // leave them null.
        initView();
        bindListener();
        initData();
        initNav();
    }

    //设置布局
    protected abstract void bindView();

    //查找控件
    protected abstract void initView();

    //设置监听
    protected abstract void bindListener();

    //加载数据
    protected abstract void initData();

    protected abstract void initNav();

    /**
     * 标题栏：左侧图标关闭界面
     */
    protected void initTitle(int leftIconRes, String title) {
        // Looked up on each call, so the layout set in bindView must contain the title bar, or
        // findViewById returns null and the next line throws.
        ImageView iv_title_left_back = findViewById(R.id.iv_title_left_back);
        iv_title_left_back.setImageResource(leftIconRes);
        iv_title_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon always closes the screen, whatever image resource it shows.
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    /**
     * 标题栏：右侧文字，点击调用 onClickTitleRight
     */
    protected void initTitle(int leftIconRes, String title, String rightText) {
        // Reuses the two-argument setup, so the left icon and the title behave the same in all
        // three overloads.
        initTitle(leftIconRes, title);
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(rightText);
        // The right-hand views are made visible only here, so a screen that uses the two-argument
        // overload leaves them untouched.
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(titleRightListener);
    }

    /**
     * 标题栏：右侧图标，点击调用 onClickTitleRight
     */
    protected void initTitle(int leftIconRes, String title, int rightIconRes) {
        initTitle(leftIconRes, title);
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setImageResource(rightIconRes);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setOnClickListener(titleRightListener);
    }

    /**
     * One listener instance serves both right-hand variants and passes on the clicked view, so an
     * override can tell the text from the icon by id.
     */
    private final View.OnClickListener titleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickTitleRight(v);
        }
    };

    //标题栏右侧点击，子类按需重写
    protected void onClickTitleRight(View v) {
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
