/*
 * Shows the details of one video consultation from intent extras, all set once in initView, while
 * the other hooks are empty. The amount gets a currency sign only when it is non-empty. The appeal
 * state extra, kept in status, selects the status text and its colour. The customer's avatar is
 * loaded with rounded corners through GlideImgManager.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

public class OrderVideoDeatilActivity extends BaseActivity {

    private TextView  tvName, tvLocation,  tvVideoTime, tvType, tvVideoLocation, tvDate,tvOrderNo,tv_money,tv_status,typeTv;
    private ImageView userImg;
    /**
     * Raw appeal state from the appeLState extra, read before the views are found and used only
     * for the status row.
     */
    private String status;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_order_video_detail);
        initTitle(R.drawable.ic_arrow_left, "视频咨询详情");
    }

    @Override
    protected void initView() {
        status=getIntent().getStringExtra("appeState");
        tvOrderNo=findViewById(R.id.tvOrderNo);
        userImg=findViewById(R.id.userImg);
        tvName=findViewById(R.id.tvName);
        tvLocation=findViewById(R.id.tvLocation);
        tvVideoLocation=findViewById(R.id.tvVideoLocation);
        tvType=findViewById(R.id.tvType);
        tvVideoTime=findViewById(R.id.tvVideoTime);
        tvDate=findViewById(R.id.tvDate);
        tv_money=findViewById(R.id.tv_money);
        tv_status=findViewById(R.id.tv_status);
        typeTv=findViewById(R.id.typeTv);


        tvName.setText(getIntent().getStringExtra("custName"));
        tvType.setText("通话设备:"+getIntent().getStringExtra("insetType"));
        tvDate.setText(getIntent().getStringExtra("createDate"));
        tvVideoTime.setText("通话时长:"+getIntent().getStringExtra("meetingTime"));
        // An empty amount blanks the money row instead of showing a bare currency sign.
        if ("".equals(getIntent().getStringExtra("amount"))){
            tv_money.setText("");
        }else {
            tv_money.setText("￥" + getIntent().getStringExtra("amount"));
        }

        tvOrderNo.setText("订单编号:" + getIntent().getStringExtra("meeting"));
        typeTv.setText(getIntent().getStringExtra("videoType"));
        // States 1 and 2 (user appeal and appeal processing) are red, and states 3 and 4 (appeal
        // ended and video completed) use the home colour. Because equals is called on the literal,
        // a missing or unknown state simply leaves the layout's default status text.
        if ("1".equals(status)){
            tv_status.setText("用户申诉中");
            tv_status.setTextColor(getResources().getColor(R.color.red));
        }else if ("2".equals(status)){
            tv_status.setText("申诉处理中");
            tv_status.setTextColor(getResources().getColor(R.color.red));
        }else if ("3".equals(status)){
            tv_status.setText("申诉已结束");
            tv_status.setTextColor(getResources().getColor(R.color.home_color));
        }else if ("4".equals(status)){
            tv_status.setText("视频已完成");
            tv_status.setTextColor(getResources().getColor(R.color.home_color));
        }
        GlideImgManager.loadRoundCornerImage(this,getIntent().getStringExtra("custUrl"),userImg);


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
