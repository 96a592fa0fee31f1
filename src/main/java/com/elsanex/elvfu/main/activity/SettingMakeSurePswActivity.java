/*
 * Second step of setting a trade password. It reuses the first step's layout, reveals the confirm
 * button, and compares each new entry with the result extra. A match arms the button, whose click
 * hashes the digits salted with the lawyer id and a fixed suffix and posts the hash. A mismatch
 * disarms the button and shows a toast. On a "1" response the server's hasTraderPassword flag is
 * saved through GetUserInfo and the screen closes.
 */
package com.elsanex.elvfu.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.MD5Utils;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.PswInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingMakeSurePswActivity extends BaseActivity {

    PswInputView view;
    private TextView tv_makesurepsw;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_settingbankcarpwd);
        initTitle(R.drawable.ic_arrow_left, "确认密码");
    }

    @Override
    protected void initView() {
        tv_makesurepsw=findViewById(R.id.tv_makesurepsw);
        tv_makesurepsw.setVisibility(View.VISIBLE);

        view=findViewById(R.id.psw_input);
        view.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(final String result) {
                String password=getIntent().getStringExtra("result");
                // password comes from the result extra, so this screen expects to be started by
                // the first step. Every completed entry re-runs the comparison, so a later
                // matching entry re-arms the button.
                if (password.equals(result)){
                    tv_makesurepsw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The hash input is the entered digits followed by the lawyer id and
                            // the fixed suffix, and MD5Utils defines the second argument's effect.
                            String pwd= MD5Utils.md5(result+GetUserInfo.getLawyerId(SettingMakeSurePswActivity.this)+"_SALT_PLACEHOLDER",2);
                            settingPsw(pwd);
                        }
                    });
                }else {
                    tv_makesurepsw.setOnClickListener(null);
                    Toast.makeText(SettingMakeSurePswActivity.this, "您两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
    /**
     * Sends the already-hashed password with the lawyer id as the id parameter. Only the hash
     * leaves the device, never the raw digits.
     */
    public void settingPsw(String pwd){
        OkHttpUtils.post()
                .url(Constants.baseUrl+"weblawyer/amendTradePwd.htmls")
                .addParams("id", GetUserInfo.getLawyerId(this))
                .addParams("tradePwd",pwd)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("devuser",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Code "1" stores the returned flag and closes the screen, and code "0" shows
                    // the server's message. Any other code, or a body that is not JSON, only logs
                    // and leaves the screen open.
                    if ("1".equals(jsonObject.optString("code"))){
                        Toast.makeText(SettingMakeSurePswActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        GetUserInfo.putData(SettingMakeSurePswActivity.this,"hasTraderPassword",jsonObject.optString("hasTraderPassword"));
                        finish();
                    }else if ("0".equals(jsonObject.optString("code"))){
                        Toast.makeText(SettingMakeSurePswActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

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
