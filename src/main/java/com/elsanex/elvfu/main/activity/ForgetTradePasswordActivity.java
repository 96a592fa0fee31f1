/*
 * Lets the user recover a trade password by proving control of the account's phone number with a
 * verification code. Tapping tv_reg starts a 60-second countdown and asks the server for a code,
 * and a successful reply fills the four send fields. The confirm tap checks those fields locally
 * against the typed code and phone, then sends them back to the server. A successful server check
 * opens SettingBankCardPwdActivity and closes this screen. The countdown timer shares tv_reg with
 * the click handler and is cancelled in onDestroy.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetTradePasswordActivity extends BaseActivity {

    private TextView      tv_phonenum;
    private TextView      tv_reg;
    private EditText      et_reg;
    private TextView      tv_makesure;
    private TimeCount     time;                       /*倒计时*/
    /**
     * Stays empty until a code request succeeds, so before that any non-empty input fails the
     * "验证码有误" check.
     */
    private String        sendCode   = "";        //获取的验证码
    /**
     * The phone number at request time joined with the received code, e.g. phone P and code C give
     * P+C, so the confirm step can tell that the code was issued for this same number.
     */
    private String        sentPhoneAndCode   = "";       //唯一标识码 用于校验
    private String        sendTime   = "";           //时间
    private String        sendCodePC = "";


    @Override
    protected void bindView() {
        setContentView(R.layout.activity_forget_trade_password);
        initTitle(R.drawable.ic_arrow_left, "找回交易密码");
        // 60000 ms in total, ticking every 1000 ms, so the button stays locked for about a minute.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initView() {
        tv_phonenum = findViewById(R.id.tv_phonenum);
        tv_reg = findViewById(R.id.tv_reg);
        tv_makesure = findViewById(R.id.tv_makesure);
        et_reg = findViewById(R.id.et_reg);
    }

    @Override
    protected void bindListener() {
        tv_reg.setOnClickListener(this);
        tv_makesure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_phonenum.setText(GetUserInfo.getPhoneNum(this));
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg:
                // The timer starts before the request and does not depend on its outcome, so a
                // failed request still locks the button for the full minute.
                time.start();
                requestVerifyCode();
                break;
            case R.id.tv_makesure:
                // Checks run in a fixed order: empty input, wrong code, then phone and code
                // mismatch. Only when all three pass is the server asked to verify.
                if (et_reg.getText().toString().equals("")) {
                    Toast.makeText(this, "验证码为空", Toast.LENGTH_SHORT).show();
                } else if (!sendCode.equals(et_reg.getText().toString().trim())) {
                    Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                } else if (!sentPhoneAndCode.equals(tv_phonenum.getText().toString().trim() + sendCode)) {
                    Toast.makeText(this, "手机号与验证码不匹配", Toast.LENGTH_SHORT).show();
                } else {
                    checkReCaptcha();
                }

                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later onTick or onFinish calls that would otherwise write to tv_reg
        // after the screen is gone.
        time.cancel();
    }

    /***
     * 获取验证码
     */
    private void requestVerifyCode() {
        OkHttpUtils.post().url(Constants.baseUrl+"weblawyer/reCaptcha.htmls")
                .addParams("mobile", tv_phonenum.getText().toString().trim())
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The fields change only on code "1". Any other code, or a reply that
                            // is not JSON, leaves the previous values in place.
                            if (object.optString("code").equals("1")) {
                                sendCode = object.optString("sendCode");
                                sentPhoneAndCode = tv_phonenum.getText().toString().trim() + sendCode;
                                sendTime = object.optString("sendTime");
                                sendCodePC = object.optString("sendCodePC");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 验证
     */
    public void checkReCaptcha() {
        OkHttpUtils.post().url(Constants.baseUrl+"weblawyer/checkReCaptcha.htmls")
                .addParams("mobile", tv_phonenum.getText().toString().trim())
                .addParams("sendCode", sendCodePC)
                .addParams("reCaptcha", et_reg.getText().toString().trim())
                .addParams("sendTime", sendTime)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("devlog===", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code "1" counts as success and any other code shows "验证失败"; a
                            // reply that is not JSON shows nothing.
                            if (object.optString("code").equals("1")) {
                                Toast.makeText(ForgetTradePasswordActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ForgetTradePasswordActivity.this, SettingBankCardPwdActivity.class);
                                AnimationUtil.startActivity(ForgetTradePasswordActivity.this, intent);
                                finish();
                            } else {
                                Toast.makeText(ForgetTradePasswordActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, tv_reg becomes clickable again so another code can be
            // requested.
            tv_reg.setText("重新验证");
            tv_reg.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_reg.setClickable(false);
            // Integer division drops the fraction, e.g. 42700 ms left shows as 42 seconds.
            tv_reg.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }
}
