/*
 * Checks three password fields locally, and only then posts the old and new password with the
 * lawyer id. A code of "1" closes the screen with a success notice, "0" reports a wrong old
 * password, and other codes give no feedback.
 */
package com.elsanex.elvfu.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the sign-in password: the old one, and the new one twice.
 */
public class UpdatePwdActivity extends BaseActivity {

    private EditText et_old_pwd, et_new_pwd, et_new_pwd_again;
    private TextView tv_update_pwd;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_update_pwd);
        initTitle(R.drawable.ic_arrow_left, "修改登录密码");
    }

    @Override
    protected void initView() {
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_new_pwd_again = findViewById(R.id.et_new_pwd_again);
        tv_update_pwd = findViewById(R.id.tv_update_pwd);
    }

    @Override
    protected void bindListener() {
        tv_update_pwd.setOnClickListener(this);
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
            case R.id.tv_update_pwd:
                // None of the fields are trimmed, so a value made only of spaces passes the empty
                // check, and spaces count as characters.
                String oldPwd = et_old_pwd.getText().toString();
                String newPwd = et_new_pwd.getText().toString();
                String newPwdAgain = et_new_pwd_again.getText().toString();
                // Emptiness is tested before equality, so two empty new-password fields report the
                // empty message rather than counting as a match.
                if ("".equals(oldPwd) || "".equals(newPwd) || "".equals(newPwdAgain)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!newPwd.equals(newPwdAgain)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first new-password field is sent, since both are equal at this
                    // point.
                    updatePwd(oldPwd, newPwd);
                }
                break;
            default:
                break;
        }
    }

    private void updatePwd(String oldPwd, String newPwd) {
        // The request carries the stored lawyer id along with both passwords.
        OkHttpUtils.post()
                .url(Constants.baseUrl + "weblawyer/updatePassword.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("oldPassword", oldPwd)
                .addParams("newPassword", newPwd)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("devuser", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString turns a missing code into an empty string, which matches neither
                    // branch, so nothing is shown.
                    if ("1".equals(jsonObject.optString("code"))) {
                        Toast.makeText(UpdatePwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // Finishing returns to the screen that opened this one.
                        finish();
                    } else if ("0".equals(jsonObject.optString("code"))) {
                        Toast.makeText(UpdatePwdActivity.this, "原密码错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
