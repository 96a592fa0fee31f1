/*
 * An account-and-security screen that shows the stored phone number and whether a trade password
 * is set. Both the label and the trade-password row read the stored "hasTraderPassword" value
 * through GetUserInfo.getData. The label is set once in initData. The row re-reads the value on
 * each tap and sends the user either to set a new trade password or to validate the existing one.
 * The login-password row always opens UpdatePwdActivity.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;

public class AccountActivity extends BaseActivity {

    private TextView tv_account;
    private TextView tv_password_status;
    private RelativeLayout update_password_layout;
    private RelativeLayout rl_tradepsw;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_account);
        initTitle(R.drawable.ic_arrow_left, "账户与安全");
        Log.e("tagjohndoe", GetUserInfo.getData(AccountActivity.this, "hasTraderPassword", "") + "hhhhhhhhhh");
    }

    @Override
    protected void initView() {
        tv_account = findViewById(R.id.tv_account);
        tv_password_status = findViewById(R.id.tv_password_status);
        update_password_layout = findViewById(R.id.update_password_layout);
        rl_tradepsw = findViewById(R.id.rl_tradepsw);
        //显示账户
        tv_account.setText(GetUserInfo.getPhoneNum(AccountActivity.this));
    }

    @Override
    protected void bindListener() {
        update_password_layout.setOnClickListener(this);
        rl_tradepsw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 初始化时判断是否已设置过交易密码
        if (((String) GetUserInfo.getData(AccountActivity.this, "hasTraderPassword", "")) == null || "0".equals(GetUserInfo.getData(AccountActivity.this, "hasTraderPassword", ""))) {
            // Shown as not set only when the stored value is "0" or getData returns null; any
            // other value is shown as set.
            tv_password_status.setText("未设置");
        } else {
            tv_password_status.setText("已设置");
        }
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_password_layout:
                // Plain startActivity, so this screen opens without the AnimationUtil transition
                // used for the trade-password screens.
                startActivity(new Intent(AccountActivity.this, UpdatePwdActivity.class));
                break;
            case R.id.rl_tradepsw:
                // 未设置交易密码时进入设置界面，否则先验证原密码
                if ("0".equals(GetUserInfo.getData(AccountActivity.this, "hasTraderPassword", ""))) {
                    AnimationUtil.startActivity(AccountActivity.this, new Intent(AccountActivity.this, SettingBankCardPwdActivity.class));
                } else {
                    Intent intent = new Intent(AccountActivity.this, ValidateBankCardPwdActivity.class);
                    AnimationUtil.startActivity(AccountActivity.this, intent);
                }
                break;
            default:
                break;
        }
    }
}
