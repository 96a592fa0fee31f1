/*
 * First step of setting a trade password, which collects the digits in a PswInputView. When input
 * is complete, the entered string is passed as the result extra to SettingMakeSurePswActivity,
 * that screen is started through AnimationUtil, and this one finishes.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.view.PswInputView;

public class SettingBankCardPwdActivity extends BaseActivity {


    PswInputView view;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_settingbankcarpwd);
        initTitle(R.drawable.ic_arrow_left, "设置密码");
    }

    @Override
    protected void initView() {
        view=findViewById(R.id.psw_input);
        view.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                Intent intent = new Intent(SettingBankCardPwdActivity.this, SettingMakeSurePswActivity.class);
                intent.putExtra("result",result);
                AnimationUtil.startActivity(SettingBankCardPwdActivity.this, intent);
                // The clear is posted on the view with a one-second delay rather than done at
                // once, so it runs after finish() has already been called.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearResult();
                    }
                }, 1000);

                finish();
            }
        });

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
