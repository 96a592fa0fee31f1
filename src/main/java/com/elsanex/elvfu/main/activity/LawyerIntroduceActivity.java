/*
 * Lets the lawyer edit a self-introduction that starts filled from local storage, then submit it
 * to the server. initData fills the EditText from the value saved under "content". The finish
 * button calls submitIntroduction, which posts the stored phone number together with the current
 * text. The back button closes the screen without sending anything.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.LayerInfoEvent;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律师自我介绍的Activity
 */

public class LawyerIntroduceActivity extends BaseActivity {

    private EditText et_content;
    private TextView tv_finish;
    private LinearLayout ll_back;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_lawyer_introduce);
    }

    @Override
    protected void initView() {
        ll_back = findViewById(R.id.ll_back);
        et_content = findViewById(R.id.et_content);
        tv_finish = findViewById(R.id.tv_finish);
    }

    @Override
    protected void bindListener() {
        // Both clickable views route to onClick below.
        ll_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
    }

    /**
     * initData reads the text saved under "content", the same key submitIntroduction writes. The ""
     * default means nothing is saved, so the hint is shown.
     */
    @Override
    protected void initData() {
        //先获取本地是否存储自我介绍的内容,不为空就显示
        String savedContent= (String) GetUserInfo.getData(LawyerIntroduceActivity.this,"content","");
        if ("".equals(savedContent)){
            et_content.setHint("输入内容");
        }else{
            // The saved text is shown as it was typed.
            et_content.setText(savedContent);
        }
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {
        // Only these two ids are handled; other clicks do nothing.
        switch (view.getId()){
            case R.id.tv_finish://完成提交服务器
                submitIntroduction();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public void submitIntroduction(){
        // The text is sent exactly as typed, with no trimming or empty check, so an empty
        // introduction is submitted too.
        OkHttpUtils.post()
                .url(Constants.baseUrl+"weblawyer/backLawyerPassword.htmls")
                .addParams("mobile",GetUserInfo.getPhoneNum(LawyerIntroduceActivity.this))
                .addParams("content",et_content.getText().toString())
                .build()
                .execute(new UserCallback() {
                    // Only a success reply saves the text locally and posts it under "content" so
                    // other screens can update, then closes this screen.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A reply whose "code" is not "1" counts as failure, and a reply that
                            // is not valid JSON is only logged, with the screen left open.
                            if ("1".equals(new JSONObject(response).optString("code"))) {
                                Toast.makeText(LawyerIntroduceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                // The field is read again here instead of reusing the sent value,
                                // so any text edited while the request was pending is what gets
                                // saved and posted.
                                GetUserInfo.putData(LawyerIntroduceActivity.this,"content",et_content.getText().toString());
                                EventBus.getDefault().post(new LayerInfoEvent("content",et_content.getText().toString()));
                                finish();
                            } else {
                                // On failure the screen stays open with the text intact, so the
                                // user can submit again.
                                Toast.makeText(LawyerIntroduceActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
