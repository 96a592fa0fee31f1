/*
 * Shows the saved bank name and card number, fetches the balance, and sends a withdrawal once the
 * typed amount passes checks against it. initView fills the card info from stored data. initData
 * requests the balance and keeps it in balance, and onClick validates the input before
 * withdrawCash posts it. The amount goes out as the trimmed typed text, not the parsed number. The
 * screen closes only when the server answers code "1".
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
 * Withdraws part of the balance to the bound bank card.
 */
public class WithdrawCashActivity extends BaseActivity {

    private TextView tv_bankname, tv_bankcardnum, tv_balance, tv_withdraw;
    private EditText et_amount;
    //余额，收到回复前为0
    private double balance = 0;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_withdraw_cash);
        initTitle(R.drawable.ic_arrow_left, "提现");
    }

    @Override
    protected void initView() {
        tv_bankname = findViewById(R.id.tv_bankname);
        tv_bankcardnum = findViewById(R.id.tv_bankcardnum);
        tv_balance = findViewById(R.id.tv_balance);
        tv_withdraw = findViewById(R.id.tv_withdraw);
        et_amount = findViewById(R.id.et_amount);
        // getData returns an Object that is cast to String; the "" default leaves the text empty
        // when nothing was saved.
        tv_bankname.setText((String) GetUserInfo.getData(this, "bankName", ""));
        tv_bankcardnum.setText((String) GetUserInfo.getData(this, "bankCardNum", ""));
    }

    @Override
    protected void bindListener() {
        tv_withdraw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 与 AccountInfoActivity 相同的请求，只取余额
        OkHttpUtils.get().url(Constants.baseUrl + "balancePays/findTotalsLawyer.htmls").addParams("lawyerId", GetUserInfo.getLawyerId(this)).build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("余额", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    // Both "1" and "-1" count as a usable balance reply.
                    if ("1".equals(code) || "-1".equals(code)) {
                        tv_balance.setText(jsonObject.optString("balanceValue"));
                        // The text is shown as received; the parsed copy is what onClick compares
                        // against, e.g. "120.50" becomes 120.5.
                        balance = Double.parseDouble(jsonObject.optString("balanceValue"));
                    } else {
                        Toast.makeText(WithdrawCashActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                String amount = et_amount.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty.
                if ("".equals(amount)) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                double value;
                try {
                    // Input such as "1.2.3" throws here and gets the wrong-amount toast.
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                // With balance 100: "0" or "-5" are wrong amounts, "150" is over balance, and
                // "100" passes because the test is strictly greater.
                if (value <= 0) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                } else if (value > balance) {
                    Toast.makeText(this, "提现金额不能大于余额", Toast.LENGTH_SHORT).show();
                } else {
                    withdrawCash(amount);
                }
                break;
            default:
                break;
        }
    }

    private void withdrawCash(String amount) {
        OkHttpUtils.post()
                .url(Constants.baseUrl + "balancePays/withdrawCash.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("amount", amount)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("提现", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.optString("code"))) {
                        Toast.makeText(WithdrawCashActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                        // Only success closes the screen; on failure the form stays for a retry.
                        finish();
                    } else {
                        Toast.makeText(WithdrawCashActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
