/*
 * Shows a booked meeting's details from intent extras, all set once in initView, while the other
 * hooks are empty. Text rows get fixed prefixes, and the amount gets a currency sign only when it
 * is non-empty. The status extra chooses the status label, its colour, and the visibility of the
 * status icon and reason row. The customer's avatar is loaded with rounded corners through
 * GlideImgManager.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

public class OrderMeetDeatilActivity extends BaseActivity {


    private TextView tvName, tvLocation, tvTel, tvTime, tvReason, tvDate, order_tv_info, order_tv_num;

    private ImageView ivStatus, userImg;
    private TextView tv_money,tv_status;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_order_meet_detail);
        initTitle(R.drawable.ic_arrow_left, "预约会见详情");
    }

    @Override
    protected void initView() {
        order_tv_num = findViewById(R.id.order_tv_num);
        tv_status=findViewById(R.id.tv_status);
        userImg = findViewById(R.id.userImg);
        tvName = findViewById(R.id.tvName);
        tvLocation = findViewById(R.id.tvLocation);
        tvTime = findViewById(R.id.tvTime);
        tvTel = findViewById(R.id.tvTel);
        tvReason = findViewById(R.id.tvReason);
        tvDate = findViewById(R.id.tvDate);
        ivStatus = findViewById(R.id.ivStaus);
        tv_money = findViewById(R.id.tv_money);
        order_tv_info = findViewById(R.id.order_tv_info);

            order_tv_info.setText("案件描述:" + getIntent().getStringExtra("caseContent"));
            tvName.setText(getIntent().getStringExtra("custName"));
            tvLocation.setText(getIntent().getStringExtra("location"));
            // mettTime is shown as a count of days. For example, "3" renders as the meeting-time
            // prefix followed by "3" and the within-days suffix.
            tvTime.setText("会见时间:" + getIntent().getStringExtra("mettTime") + "日内");
            tvDate.setText(getIntent().getStringExtra("createTime"));
            tvTel.setText("联系电话:" + getIntent().getStringExtra("tel"));
        // An empty amount leaves the money row blank instead of showing a lone currency sign.
        if ("".equals(getIntent().getStringExtra("amount"))){
            tv_money.setText("");
        }else {
            tv_money.setText("￥" + getIntent().getStringExtra("amount"));
        }

            order_tv_num.setText("订单编号:" + getIntent().getStringExtra("appoNum"));
            // Switching on a String needs the status extra to be non-null. Status 2 marks the
            // booking ignored and shows the reason row, and 3 marks it completed with the
            // completion icon. Codes 4 and 5 are refund appeal and refund processing in red, 6 and
            // 7 are refund ended and completed in the home colour, and 8 is expired in gray. Any
            // other value keeps the layout's defaults.
            switch (getIntent().getStringExtra("status")){
                case "2":
                    tv_status.setText("预约已忽略");
                    ivStatus.setVisibility(View.INVISIBLE);
                    tvReason.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    tv_status.setText("预约已完成");
                    ivStatus.setImageResource(R.drawable.ic_order_complete);
                    tvReason.setVisibility(View.GONE);
                    break;
                case "6":
                    tv_status.setTextColor(getResources().getColor(R.color.home_color));
                    tv_status.setText("退款已结束");
                    ivStatus.setVisibility(View.INVISIBLE);
                    tvReason.setVisibility(View.GONE);
                    break;
                // Unlike the neighbouring cases, this one leaves tvReason's visibility as the
                // layout sets it.
                case "4":
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText("退款申诉中");
                    ivStatus.setVisibility(View.INVISIBLE);

                    break;
                case "5":
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText("退款处理中");
                    ivStatus.setVisibility(View.INVISIBLE);
                    break;
                case "7":
                    tv_status.setTextColor(getResources().getColor(R.color.home_color));
                    tv_status.setText("预约已完成");
                    ivStatus.setVisibility(View.INVISIBLE);
                    break;
                case "8":
                    tv_status.setTextColor(getResources().getColor(R.color.home_gray));
                    tv_status.setText("预约已失效");
                    ivStatus.setVisibility(View.INVISIBLE);
                    break;

            }
            // The avatar URL comes from the headImgUrl extra and is loaded after all the text is
            // set.
            GlideImgManager.loadRoundCornerImage(this,getIntent().getStringExtra("headImgUrl"),userImg);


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
