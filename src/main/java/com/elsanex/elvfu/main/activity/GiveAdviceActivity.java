/*
 * Collects a free-text suggestion and submits it with the user's phone number, closing the screen
 * on success. A click on the finish button runs the empty and emoji checks in onClick before
 * updateAdvice sends the request.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.EmojiFilter;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveAdviceActivity extends BaseActivity {
    private EditText et_content;
    private TextView tv_finish;




    @Override
    protected void bindView() {
        setContentView(R.layout.activity_give_advice);
        initTitle(R.drawable.ic_arrow_left, "给予建议");
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
        tv_finish = findViewById(R.id.tv_finish);
    }

    @Override
    protected void bindListener() {
        // Clicks go to this activity's onClick, which dispatches on the view id.
        tv_finish.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // The check is on the untrimmed text, so input of only spaces passes and is
                // submitted.
                if ("".equals(et_content.getText().toString())) {
                    Toast.makeText(this, "意见建议不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Text that EmojiFilter.isEmojiCharacter flags is refused with a toast and not
                    // sent.
                    if (EmojiFilter.isEmojiCharacter(et_content.getText().toString())) {
                        showToast("输入内容不能包含表情");
                    } else {
                        updateAdvice();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将建议提交
     */
    public void updateAdvice() {
        // The advice is read from et_content again when the request is built, so it is the field's
        // text at click time.
        OkHttpUtils.post()
                .url(Constants.baseUrl+"app/addAdvice.htmls")
                .addParams("mobile", GetUserInfo.getPhoneNum(this))
                .addParams("advice", et_content.getText().toString())
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.optString("code");
                        // Only code "1" closes the activity; any other code or an unparseable
                        // response shows the failure toast and leaves the text in place for
                        // another attempt.
                        if ("1".equals(code)) {
                            Toast.makeText(GiveAdviceActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(GiveAdviceActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(GiveAdviceActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }
}
