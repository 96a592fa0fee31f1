/*
 * Collects card number, holder name, ID number and phone, validates them, and posts them to the
 * server to bind the lawyer's bank card. The intent extra "addbankAccount" picks the mode. With
 * it, a confirm button is shown, and on success the activity posts BindBankCardEvent and finishes.
 * Without it, a next button is shown, and on success WithdrawCashActivity opens. Both buttons run
 * the same checks and the same bindBankCard request. On success the returned bank fields are
 * cached in user info, where AccountsReceivableActivity reads them.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.BindBankCardEvent;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.VerificationUtil;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindBankCardActivity extends BaseActivity{

    private TextView tv_next,tv_makesure;
    private EditText et_bankcard,et_name,et_idcard,et_phonenum;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_bankcard);
        // The right title text acts as cancel, and onClickTitleRight simply finishes.
        initTitle(R.drawable.ic_arrow_left, "绑定收款账户","取消");
    }


    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        finish();
    }

    @Override
    protected void initView() {
        tv_next = findViewById(R.id.tv_next);
        tv_makesure = findViewById(R.id.tv_makesure);
        et_bankcard = findViewById(R.id.et_bankcard);
        et_name = findViewById(R.id.et_name);
        et_idcard = findViewById(R.id.et_idcard);
        et_phonenum = findViewById(R.id.et_phonenum);

        // The extra's value must equal the string "addbankAccount"; if it is absent or has any
        // other value, the next button is shown.
        if ("addbankAccount".equals(getIntent().getStringExtra("addbankAccount"))){
            tv_makesure.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.GONE);
        }else {
            tv_makesure.setVisibility(View.GONE);
            tv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindListener() {
        tv_next.setOnClickListener(this);
        tv_makesure.setOnClickListener(this);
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
            case R.id.tv_next:
                // Checks run in order: card number, then name must be non-empty, then ID and phone
                // go through VerificationUtil. The first failure shows its toast and no request is
                // sent.
                if ("".equals(et_bankcard.getText().toString())) {
                    Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(et_name.getText().toString())) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (!VerificationUtil.isValidIdCard(et_idcard.getText().toString())) {
                    Toast.makeText(this, "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
                } else if (!VerificationUtil.isValidTelNumber(et_phonenum.getText().toString())) {
                    Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();
                }else{
                    bindBankCard();
                }

                break;
              // Same checks as tv_next. The two modes differ only after a successful response
              // inside bindBankCard.
              case  R.id.tv_makesure:
                  if ("".equals(et_bankcard.getText().toString())) {
                      Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
                  } else if ("".equals(et_name.getText().toString())) {
                      Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                  } else if (!VerificationUtil.isValidIdCard(et_idcard.getText().toString())) {
                      Toast.makeText(this, "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
                  } else if (!VerificationUtil.isValidTelNumber(et_phonenum.getText().toString())) {
                      Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();
                  }else{
                      bindBankCard();
                  }
                  break;
        }
    }

    public void bindBankCard(){
        // The dialog shown here is dismissed at the start of onResponse.
        LoadDialog.show(this);
        Log.e("devlog", GetUserInfo.getLawyerId(this));
        // POST with the lawyerId and the four fields exactly as typed.
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"lawyerBank/editeLawyerBank.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(BindBankCardActivity.this))
                .addParams("enBankCardNum",et_bankcard.getText().toString())
                .addParams("enHoldCarName",et_name.getText().toString())
                .addParams("enHoldCardNum",et_idcard.getText().toString())
                .addParams("enBankPhoneNum",et_phonenum.getText().toString())
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(BindBankCardActivity.this);
                        Log.e("devlog", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code "1" counts as success. optString returns an empty string
                            // for missing keys, so absent fields are cached as "" rather than
                            // null.
                            if ("1".equals(object.optString("code"))){
                                 Toast.makeText(BindBankCardActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                                // Caching happens before the event is posted, so onBankCardBound
                                // in AccountsReceivableActivity reads the new values.
                                GetUserInfo.putData(BindBankCardActivity.this,"hasTraderPassword",object.optString("hasTraderPassword"));
                                GetUserInfo.putData(BindBankCardActivity.this,"bankId",object.optString("bankId"));
                                GetUserInfo.putData(BindBankCardActivity.this,"bankName",object.optString("bankName"));
                                GetUserInfo.putData(BindBankCardActivity.this,"bankType",object.optString("bankType"));
                                GetUserInfo.putData(BindBankCardActivity.this,"bankCardNum",object.optString("bankCardNum"));
                                GetUserInfo.putData(BindBankCardActivity.this,"bankicon",object.optString("bankicon"));
                                GetUserInfo.putData(BindBankCardActivity.this,"bankBg",object.optString("bankBg"));
                                // Re-reads the launch extra to decide between notifying and
                                // finishing or moving on to withdrawal.
                                if ("addbankAccount".equals(getIntent().getStringExtra("addbankAccount"))){
                                    EventBus.getDefault().post(new BindBankCardEvent("achieve"));
                                    finish();
                                }else {
                                    Intent intent = new Intent(BindBankCardActivity.this, WithdrawCashActivity.class);
                                    // In next mode this activity stays on the back stack under the
                                    // withdraw screen.
                                    startActivity(intent);
                                }
                            }else {
                                // Any code other than "1" shows this toast and caches nothing.
                                Toast.makeText(BindBankCardActivity.this,"绑定失败或该银行卡已经绑定过了",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON only prints the stack trace. The dialog is already
                            // dismissed and the screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
