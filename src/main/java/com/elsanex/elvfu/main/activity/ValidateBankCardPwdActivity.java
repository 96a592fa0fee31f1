/*
 * Takes the trade password from a PswInputView, hashes it, and posts the hash to the server for
 * checking. When input finishes, checkPsw sends the hash. A reply code of "1" leads to goOn, which
 * picks the next screen from the extras of the starting intent; any other code clears the input
 * for another try. The unbind branch makes one more request and closes the screen once its
 * response arrives. The forget link opens a reset screen and leaves this one open underneath.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.MD5Utils;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.PswInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the trade password on the server, then goes on by the extra it was started with:
 * "addbank", "withdrawcash", "unbind", or none (set a new trade password).
 */
public class ValidateBankCardPwdActivity extends BaseActivity {

    /**
     * The password input; cleared after a wrong password so the user can type again.
     */
    PswInputView view;
    private TextView tv_forget_pwd;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_validate_bank_card_pwd);
        initTitle(R.drawable.ic_arrow_left, "验证交易密码");
    }

    @Override
    protected void initView() {
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        view = findViewById(R.id.psw_input);
        view.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // 与设置交易密码时相同的加密方式
                String pwd = MD5Utils.md5(result + GetUserInfo.getLawyerId(ValidateBankCardPwdActivity.this) + "_SALT_PLACEHOLDER", 2);
                // Only the hash is passed on, never the raw digits; it mixes in the lawyer id and
                // a fixed suffix, so the same digits hash differently for different accounts.
                checkPsw(pwd);
            }
        });
    }

    /**
     * Posts the lawyer id and hashed password; only the code field of the reply is read.
     */
    public void checkPsw(String pwd) {
        OkHttpUtils.post()
                .url(Constants.baseUrl + "weblawyer/checkTradePwd.htmls")
                .addParams("id", GetUserInfo.getLawyerId(this))
                .addParams("tradePwd", pwd)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("devuser", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives "" for a missing code, so a reply without one counts as a
                    // wrong password.
                    if ("1".equals(jsonObject.optString("code"))) {
                        goOn();
                    } else {
                        Toast.makeText(ValidateBankCardPwdActivity.this, "交易密码错误", Toast.LENGTH_SHORT).show();
                        view.clearResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Extras are tested in this order, and each must hold its own key as value, e.g. started with
     * extra "withdrawcash"="withdrawcash". If several match, the first wins; with none the user
     * goes on to set a new trade password.
     */
    private void goOn() {
        Intent from = getIntent();
        if ("addbank".equals(from.getStringExtra("addbank"))) {
            // 添加银行卡：BindBankCardActivity 以 addbankAccount 区分添加模式
            Intent intent = new Intent(this, BindBankCardActivity.class);
            intent.putExtra("addbankAccount", "addbankAccount");
            AnimationUtil.startActivity(this, intent);
            finish();
        } else if ("withdrawcash".equals(from.getStringExtra("withdrawcash"))) {
            // Same target as the add case but without the addbankAccount extra.
            AnimationUtil.startActivity(this, new Intent(this, BindBankCardActivity.class));
            finish();
        } else if ("unbind".equals(from.getStringExtra("unbind"))) {
            // No finish here; unbindBankCard closes the screen after its reply.
            unbindBankCard();
        } else {
            // 修改交易密码
            AnimationUtil.startActivity(this, new Intent(this, SettingBankCardPwdActivity.class));
            finish();
        }
    }

    private void unbindBankCard() {
        OkHttpUtils.post()
                .url(Constants.baseUrl + "lawyerBank/unbindLawyerBank.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("devuser", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.optString("code"))) {
                        // After a successful unbind the saved bankId is overwritten with "0".
                        GetUserInfo.putData(ValidateBankCardPwdActivity.this, "bankId", "0");
                        Toast.makeText(ValidateBankCardPwdActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ValidateBankCardPwdActivity.this, "解绑失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, failure or a malformed reply alike.
                finish();
            }
        });
    }

    @Override
    protected void bindListener() {
        tv_forget_pwd.setOnClickListener(this);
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
            case R.id.tv_forget_pwd:
                // This screen is not finished, so going back returns here.
                AnimationUtil.startActivity(this, new Intent(this, ForgetTradePasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
