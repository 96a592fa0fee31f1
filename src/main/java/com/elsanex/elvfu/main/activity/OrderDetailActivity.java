/*
 * Shows the details of one income or expense record, taken entirely from intent string extras in
 * initView. The listener, data and refresh hooks are empty. The orderType extra picks the icon,
 * and it also picks which labels and extras fill the rows. A withdrawal shows a bank account and
 * payee, and any other type shows a paying account and payment method.
 */
package com.elsanex.elvfu.main.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;

public class OrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {



    /**
     * Row views filled once from extras. tv_account_name and tv_name are the captions whose text
     * switches with the record type.
     */
    private TextView tv_order_type,tv_order_amount,tv_order_mobile,tv_order_mode,tv_order_payTime,tv_order_no,tv_account_name,tv_name;
    private ImageView iv_icon;
    @Override
    protected void bindView() {
        setContentView(R.layout.order_detail_activity);
        initTitle(R.drawable.ic_arrow_left, "收支详情");
    }

    @Override
    protected void initView() {
        iv_icon=findViewById(R.id.iv_icon);
        tv_order_type=findViewById(R.id.tv_order_type);
        tv_order_amount=findViewById(R.id.tv_order_amount);
        tv_order_mobile=findViewById(R.id.tv_order_mobile);
        tv_order_mode=findViewById(R.id.tv_order_mode);
        tv_order_payTime=findViewById(R.id.tv_order_payTime);
        tv_order_no=findViewById(R.id.tv_order_no);
        tv_account_name=findViewById(R.id.tv_account_name);
        tv_name=findViewById(R.id.tv_name);
        // A type containing the refund text gets the refund icon, a type equal to the withdrawal
        // text gets the withdrawal icon, and anything else gets the order icon. contains is called
        // on the extra itself, so orderType must be present.
        if (getIntent().getStringExtra("orderType").contains("退款")){
            iv_icon.setImageResource(R.drawable.ic_tuikuan2);
        }else if ("提现".equals(getIntent().getStringExtra("orderType"))){
            iv_icon.setImageResource(R.drawable.ic_tixian2);
        }else
        iv_icon.setImageResource(R.drawable.ic_dingdan);
         // For withdrawals, the mobile and mode rows are reused for the card number and holder
         // name, and their captions are relabeled to match.
         if ("提现".equals(getIntent().getStringExtra("orderType"))){
             tv_account_name.setText("银行账户");
             tv_name.setText("收款人");
             tv_order_type.setText(getIntent().getStringExtra("orderType"));
             tv_order_amount.setText(getIntent().getStringExtra("amount"));
             tv_order_mobile.setText(getIntent().getStringExtra("bankCardNum"));
             tv_order_mode.setText(getIntent().getStringExtra("holdCarName"));
             tv_order_payTime.setText(getIntent().getStringExtra("payTime"));
             tv_order_no.setText(getIntent().getStringExtra("orderNo"));

        }else {
             // Non-withdrawal records fill the same rows with the paying mobile and payment mode.
             tv_account_name.setText("付款账户");
             tv_name.setText("付款方式");
             tv_order_type.setText(getIntent().getStringExtra("orderType"));
             tv_order_amount.setText(getIntent().getStringExtra("amount"));
             tv_order_mobile.setText(getIntent().getStringExtra("payMobile"));
             tv_order_mode.setText(getIntent().getStringExtra("payMode"));
             tv_order_payTime.setText(getIntent().getStringExtra("payTime"));
             tv_order_no.setText(getIntent().getStringExtra("orderNo"));

         }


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

    @Override
    public void onRefresh() {


    }

}
