/*
 * Registers a lawyer in two requests. The code request stores the sendCodePC and sendTime values
 * the server returns, and the register request sends them back together with the typed code, phone
 * number and password. Both values start empty, so registering before a code has been sent posts
 * empty strings. A code of "1" opens the login screen, "2" reports the number as taken, and
 * anything else shows a generic failure.
 */
package com.elsanex.elvfu.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号、短信验证码和密码
 */
public class RegistActivity extends BaseActivity {

    private EditText et_mobile;
    private EditText et_code;
    private EditText et_password;
    private TextView tv_get_code;
    private TextView tv_regist;
    /**
     * Overwritten on each successful code request, so only the latest pair is sent at
     * registration.
     */
    private String   sendCodePC = "";      //验证码凭证
    private String   sendTime = "";        //时间

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_regist);
        initTitle(R.drawable.ic_arrow_left, "注册");
    }

    @Override
    protected void initView() {
        et_mobile = findViewById(R.id.et_mobile);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_regist = findViewById(R.id.tv_regist);
    }

    @Override
    protected void bindListener() {
        tv_get_code.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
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
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.tv_regist:
                regist();
                break;
        }
    }

    /***
     * 获取验证码
     */
    private void requestVerifyCode() {
        // Only the trimmed mobile number is sent; it is not checked before the request.
        OkHttpUtils.post().url(Constants.baseUrl + "weblawyer/reCaptcha.htmls")
                .addParams("mobile", et_mobile.getText().toString().trim())
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // On any other code nothing is shown, and the stored pair keeps its
                            // previous values, which a later registration then sends, empty
                            // strings included.
                            if ("1".equals(object.optString("code"))) {
                                sendCodePC = object.optString("sendCodePC");
                                sendTime = object.optString("sendTime");
                                Toast.makeText(RegistActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 注册
     */
    private void regist() {
        // The typed code goes out as reCaptcha and the stored value as sendCode; the password is
        // neither trimmed nor entered twice.
        OkHttpUtils.post().url(Constants.baseUrl + "weblawyer/lawyerRegister.htmls")
                .addParams("mobile", et_mobile.getText().toString().trim())
                .addParams("password", et_password.getText().toString())
                .addParams("reCaptcha", et_code.getText().toString().trim())
                .addParams("sendCode", sendCodePC)
                .addParams("sendTime", sendTime)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // optString gives an empty string when code is missing, which falls
                            // through to the generic failure message.
                            String code = new JSONObject(response).optString("code");
                            if ("1".equals(code)) {
                                Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                // Opens login and finishes this screen, so registration is not
                                // left on the back stack.
                                startActivity(new Intent(RegistActivity.this, NewLoginActivity.class));
                                finish();
                            } else if ("2".equals(code)) {
                                Toast.makeText(RegistActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RegistActivity.this, "注册失败，请检查验证码和密码", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
