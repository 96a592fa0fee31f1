/*
 * Lets the user create a schedule entry and post it to the server. bindView builds a date-and-time
 * picker, and initView fills the date label with the current time. initData prefills the name and
 * place from intent extras and, when a name arrived, a greeting for the content field. Tapping
 * finish runs submitSchedule, which validates the three text fields and posts them with the lawyer
 * id. A response whose code is "1" is announced on EventBus and closes the screen, and the picker
 * writes the same text pattern into the label that is later sent as startTime.
 */
package com.elsanex.elvfu.main.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.SchedulEvent;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewScheduleActivity extends BaseActivity {


    private TextView tv_back;
    private TextView tv_finish;
    private TextView tv_date;
    private EditText et_name;
    private EditText et_place;
    private EditText et_content;
    /**
     * Date-and-time picker built in bindView. Its selection is written into tv_date, and onKeyDown
     * dismisses it so that Back closes the dialog before the activity.
     */
    private TimePickerView pvData;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_new_schedule);
        initTimePicker();
    }

    @Override
    protected void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_finish = findViewById(R.id.tv_finish);
        tv_date = findViewById(R.id.tv_date);
        et_name = findViewById(R.id.et_name);
        et_place = findViewById(R.id.et_place);
        et_content = findViewById(R.id.et_content);
        // Starts the label at the current minute in the same year/month/day pattern getTime
        // produces, so startTime has a value even if the picker is never opened.
        tv_date.setText(new SimpleDateFormat("yyyy"+"年"+"MM"+"月"+"dd"+"日"+" HH:mm", Locale.CHINA)
                    .format(System.currentTimeMillis()));
    }

    @Override
    protected void bindListener() {
        tv_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_date.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        et_name.setText(getIntent().getStringExtra("orgName"));
        et_place.setText(getIntent().getStringExtra("orgAddress"));

        // The greeting is composed only when an orgName extra filled the name field. Otherwise the
        // content stays empty and must be typed before submitting succeeds.
        if (!et_name.getText().toString().equals("")){

        et_content.setText(GetUserInfo.getUserName(this) + "律师，您好！"+getIntent().getStringExtra("orgName")+"在押人员邀请您，到所会见，请您及时确认！");

        }
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: finish submits, back closes the screen, and the date label opens
        // the picker if it was built.
        switch (v.getId()){
            case R.id.tv_finish:
                submitSchedule();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_date:
                if (pvData != null) {
                    pvData.show();
                }
                break;
        }
    }

    /**
     * Checks the trimmed name, then the place, then the content, and toasts only the first empty
     * one. The place and content checks are not trimmed, so whitespace-only text passes them. The
     * request is posted only when all three are non-empty.
     */
    public void submitSchedule() {
        Log.e("参数：","id"+GetUserInfo.getLawyerId(this));
        Log.e("参数：","custName"+et_name.getText().toString().trim());
        Log.e("参数：","startTime"+tv_date.getText().toString());
        Log.e("参数：","address"+et_place.getText().toString());
        Log.e("参数：","scheContent"+et_content.getText().toString());
        if ("".equals(et_name.getText().toString().trim())){
            Toast.makeText(this, "预约者姓名不能为空", Toast.LENGTH_SHORT).show();
        }else if ("".equals(et_place.getText().toString())){
            Toast.makeText(this, "地点不能为空", Toast.LENGTH_SHORT).show();
        }
        else if ("".equals(et_content.getText().toString())){
            Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show();
        }else {

            // The name is sent trimmed and the other fields as typed. startTime is the label text
            // in the year/month/day pattern, not a timestamp.
            OkHttpUtils.post()
                    .url(Constants.baseUrl+"app/addSchedule.htmls")
                    .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                    .addParams("custName", et_name.getText().toString().trim())
                    .addParams("startTime", tv_date.getText().toString())
                    .addParams("address", et_place.getText().toString())
                    .addParams("scheContent",et_content.getText().toString())
                    .build().execute(new UserCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e("成了",response);
                    try {
                        JSONObject object=new JSONObject(response);
                        // Success is only a code field equal to "1". Any other code, or a body
                        // that is not JSON, shows the failure toast and keeps the screen open with
                        // the entered values.
                        if ("1".equals(object.optString("code"))){
                            Toast.makeText(NewScheduleActivity.this, "添加日程成功", Toast.LENGTH_SHORT).show();
                            // Announces the new entry on the default EventBus before this activity
                            // finishes, so subscribers elsewhere can react to it.
                            EventBus.getDefault().post(new SchedulEvent("schedul",""));
                            finish();
                        } else {
                            Toast.makeText(NewScheduleActivity.this, "添加日程失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(NewScheduleActivity.this, "添加日程失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    private void initTimePicker() {

        // isDialog(true) shows the picker as a dialog. The YEAR_MONTH_DAY_HOUR_MIN type matches
        // the minute precision of the label pattern.
        pvData = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_date.setText( getTime(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).isDialog(true).build();
    }
    private String getTime(Date time) {

        // Uses the same pattern as initView, but with the default locale instead of Locale.CHINA.
        return new SimpleDateFormat("yyyy"+"年"+"MM"+"月"+"dd"+"日"+" HH:mm").format(time);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // While the picker dialog is showing, Back only dismisses it and returns true to consume
        // the key. Every other key, and Back with the picker closed, goes to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvData.isShowing()) {
            pvData.dismiss();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
