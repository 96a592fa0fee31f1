/*
 * Signs a lawyer in by posting the phone number and password. When the code is "1", it copies each
 * key in LAWYER_KEYS from the returned lawyer object into stored user info, finishes every screen
 * held in NimApplication's activityList, opens MainActivity3 and closes itself. For any other code
 * it shows the server's message.
 */
package com.elsanex.elvfu.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 登录：手机号和密码
 */
public class NewLoginActivity extends BaseActivity {
    /**
     * 登录成功后保存的律师信息
     */
    private static final String[] LAWYER_KEYS = {"lawyerId", "mobile", "name", "isAuth", "hasTraderPassword",
            "bankId", "bankName", "bankType", "bankCardNum", "bankicon", "bankBg", "content"};

    private EditText et_mobile;
    private EditText et_password;
    private TextView tv_login;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_new_login);
        initTitle(R.drawable.ic_arrow_left, "登录");
    }

    @Override
    protected void initView() {
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        tv_login = findViewById(R.id.tv_login);
    }

    @Override
    protected void bindListener() {
        tv_login.setOnClickListener(this);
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
            case R.id.tv_login:
                login();
                break;
        }
    }

    /***
     * 登录
     */
    private void login() {
        // The mobile number is trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces count as part of it.
        OkHttpUtils.post().url(Constants.baseUrl + "weblawyer/lawyerLogin.htmls")
                .addParams("mobile", et_mobile.getText().toString().trim())
                .addParams("password", et_password.getText().toString())
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Compared as a string, so a numeric 1 in the JSON also matches,
                            // because optString converts it to "1".
                            if ("1".equals(object.optString("code"))) {
                                // getJSONObject throws if lawyer is absent, which lands in the
                                // catch below before any key is stored.
                                JSONObject lawyer = object.getJSONObject("lawyer");
                                for (String key : LAWYER_KEYS) {
                                    // optString yields an empty string for any key missing from
                                    // the response, so every key is always written and earlier
                                    // values are overwritten.
                                    GetUserInfo.putData(NewLoginActivity.this, key, lawyer.optString(key));
                                }
                                // 关闭登录流程中的页面
                                NimApplication myApp = (NimApplication) getApplication();
                                // A copy is iterated so that any change to activityList while
                                // screens finish does not disturb the loop.
                                for (Activity activity : new ArrayList<>(myApp.activityList)) {
                                    activity.finish();
                                }
                                // MainActivity3 is started before this screen finishes, so the
                                // task never stands empty between the two.
                                startActivity(new Intent(NewLoginActivity.this, MainActivity3.class));
                                finish();
                            } else {
                                // Any code other than "1" shows the server's own message text.
                                Toast.makeText(NewLoginActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
