/*
 * Fetches the signed-in lawyer's income totals and shows them in one of two layouts: a
 * summary-only layout, or a detailed layout with a withdraw button and a five-slice pie chart of
 * income by source. initData and every pull-to-refresh call loadAccount. Its callback stores the
 * parsed response in accountInfoBean, and both the chart builder and the withdraw click handler
 * read that shared field later. Responses with code "-1" or "1" also post the current balance on
 * EventBus as an AmountEvent for any subscribers. Taps lead to the receivable-account, detail and
 * withdraw screens, chosen by flags cached in local user info.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.AmountEvent;
import com.elsanex.elvfu.main.bean.zhifu.AccountInfoBean;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnRefreshListener so that pulling down the swipe layout calls onRefresh, which
 * reloads the same data.
 */
public class AccountInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ImageView iv_title_left_back;
    private TextView tv_accounts_receivable;

    private RelativeLayout account_detail_rel;
    private Gson gson = new Gson();
    /**
     * Last parsed server response. It is null until the first response arrives and is replaced on
     * every refresh.
     */
    private AccountInfoBean accountInfoBean;
    private PieChart pieChart;
    private SwipeRefreshLayout swipe_refresh;
    private TextView tv_account;
    /**
     * Two alternative layouts. A response with code "-1" or "1" makes exactly one of them visible,
     * and any other code leaves both as they were.
     */
    private LinearLayout account_detail_layout, account_no_detail_layout;
    private TextView tv_account_all, tv_account_sheng, tv_month_account;

    @Override
    protected void bindView() {
        setContentView(R.layout.account_info_activity);
    }

    @Override
    protected void initView() {
        account_detail_rel = findViewById(R.id.account_detail_rel);
        iv_title_left_back = findViewById(R.id.iv_title_left_back);
        tv_accounts_receivable = findViewById(R.id.tv_accounts_receivable);
        pieChart = findViewById(R.id.pieChart);
        tv_account = findViewById(R.id.tv_account);
        swipe_refresh = findViewById(R.id.swipe_refresh);
        // The refresh spinner cycles through these four colours while loading.
        swipe_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        account_detail_layout = findViewById(R.id.account_detail_layout);
        account_no_detail_layout = findViewById(R.id.account_no_detail_layout);
        tv_account_all = findViewById(R.id.tv_account_all);
        tv_account_sheng = findViewById(R.id.tv_account_sheng);
        tv_month_account = findViewById(R.id.tv_month_account);
    }

    @Override
    protected void bindListener() {
        // The activity itself is the click listener, and onClick dispatches on the view id.
        account_detail_rel.setOnClickListener(this);
        iv_title_left_back.setOnClickListener(this);
        tv_accounts_receivable.setOnClickListener(this);
        tv_account.setOnClickListener(this);
        swipe_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // First load on entering the screen. Later loads come only from onRefresh.
        loadAccount();

    }

    private void loadAccount() {
        // GET request keyed by the cached lawyerId, which defaults to an empty string when nothing
        // is stored.
        OkHttpUtils.get().url(Constants.baseUrl+"balancePays/findTotalsLawyer.htmls").addParams("lawyerId", (String) GetUserInfo.getData(this, "lawyerId", "")).build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("收入记录", response);
                // Stops the spinner before parsing so it stops whichever code branch follows.
                swipe_refresh.setRefreshing(false);
                accountInfoBean = gson.fromJson(response, AccountInfoBean.class);
                // Code "-1" shows the summary layout only: totals, balance and month income, with
                // no chart and no withdraw button state.
                if ("-1".equals(accountInfoBean.getCode())) {
                    // The first AmountEvent argument is always empty here; only the balance string
                    // is carried.
                    EventBus.getDefault().post(new AmountEvent("", accountInfoBean.getBalanceValue()));
                    account_no_detail_layout.setVisibility(View.VISIBLE);
                    account_detail_layout.setVisibility(View.GONE);
                    tv_account_all.setText("累计收入 " + accountInfoBean.getTotalIncome() + " 元");
                    tv_account_sheng.setText(accountInfoBean.getBalanceValue());
                    tv_month_account.setText(accountInfoBean.getMonthIncome() + "元");
                } else if ("1".equals(accountInfoBean.getCode())) {
                    EventBus.getDefault().post(new AmountEvent("", accountInfoBean.getBalanceValue()));
                    account_detail_layout.setVisibility(View.VISIBLE);
                    account_no_detail_layout.setVisibility(View.GONE);
                    // isPostalCash "0" shows an active blue withdraw button, and "1" shows the
                    // non-clickable style labelled as already withdrawn this month. Any other
                    // value leaves the button untouched.
                    if ("0".equals(accountInfoBean.getIsPostalCash())) {
                        tv_account.setText("提现");
                        tv_account.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_5));
                    } else if ("1".equals(accountInfoBean.getIsPostalCash())) {
                        tv_account.setText("本月已提现");

                        tv_account.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_no_click_5));
                    }
                    tv_account_all.setText("累计收入 " + accountInfoBean.getTotalIncome() + " 元");
                    tv_account_sheng.setText(accountInfoBean.getBalanceValue());
                    tv_month_account.setText(accountInfoBean.getMonthIncome() + "元");
                    // The chart is built only in the detailed branch, because it reads the five
                    // per-source income fields of this response.
                    initPieChart();
                } else if ("0".equals(accountInfoBean.getCode())) {
                    Toast.makeText(AccountInfoActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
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
            case R.id.iv_title_left_back:
                finish();
                break;
            case R.id.tv_accounts_receivable:
                AnimationUtil.startActivity(this, new Intent(this, AccountsReceivableActivity.class));
                break;
            case R.id.account_detail_rel:
                AnimationUtil.startActivity(this, new Intent(this, AccountDetailActivity.class));
                break;
            case R.id.tv_account:
                // Taps do nothing when isPostalCash is "1", matching the greyed style set in
                // loadAccount. The trade password is checked before the bank card, so a user with
                // neither is sent to set a password first.
                if (!"1".equals(accountInfoBean.getIsPostalCash())) {
                    if ("0".equals(GetUserInfo.getData(AccountInfoActivity.this, "hasTraderPassword", ""))) {
                        AnimationUtil.startActivity(AccountInfoActivity.this, new Intent(AccountInfoActivity.this, SettingBankCardPwdActivity.class));

                    } else if ("0".equals(GetUserInfo.getData(AccountInfoActivity.this, "bankId", ""))) {
                        Intent intent = new Intent(AccountInfoActivity.this, ValidateBankCardPwdActivity.class);
                        intent.putExtra("withdrawcash", "withdrawcash");
                        AnimationUtil.startActivity(AccountInfoActivity.this, intent);

                    } else {
                        // Both a password and a card exist, so the user goes straight to
                        // withdrawal.
                        AnimationUtil.startActivity(AccountInfoActivity.this, new Intent(AccountInfoActivity.this, WithdrawCashActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws a donut with a hole of radius 50, no translucent ring, and slices starting at 90
     * degrees. Rotation and taps are disabled, and raw amounts are used instead of percentages.
     */
    private void initPieChart() {
        // 设置描述,大小写
        pieChart.setDescription("");
        // 设置是否绘制成甜甜圈样式
        pieChart.setHoleColorTransparent(true); // 设置为内边界绘制颜色为透明色
        pieChart.setHoleRadius(50f); // 设置空洞半径
        pieChart.setTransparentCircleRadius(0f); // 设置半透明区域半径
        // 设置为false后将没有中间的绘制区,所以上述属性将无效(后2个属性)
        pieChart.setDrawCenterText(true); // 设置为允许绘制中间文本
        pieChart.setDrawHoleEnabled(true); // 设置为允许绘制空洞
        pieChart.setRotationAngle(90); // 设置环形图绘制起始角度
        pieChart.setClickable(false);

        //设置是否允许绘制显示数据
        pieChart.setDrawSliceText(true);
        //设置是否支持旋转操作
        pieChart.setRotationEnabled(false);

        //设置是否使用百分百显示数据
        pieChart.setUsePercentValues(false);

        // Count 5 matches the five income fields and the five colours in getPieData.
        pieChart.setData(getPieData(5));

        Legend mLegend = pieChart.getLegend(); // 设置比例图
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART); // 显示在图表左侧
        mLegend.setTextSize(13); // 设置字体大小
        mLegend.setEnabled(true);
        mLegend.setXEntrySpace(5.0f);
        mLegend.setYEntrySpace(5.0f);
        pieChart.animateXY(1000, 1000);  //设置动画
        pieChart.invalidate(); // 刷新
    }

    /**
     * Builds labels and entries aligned by index. For example, if getAppoIncome returns "120.5",
     * index 0 gets the label "预约会见  120.5元" and an Entry with value 120.5f at x-index 0. count
     * must not exceed 5, the length of incomes.
     */
    private PieData getPieData(int count) {

        String[] incomes = {accountInfoBean.getAppoIncome(), accountInfoBean.getVideoIncome(),
                accountInfoBean.getFastVideoIncome(), accountInfoBean.getCommodityDocIncome(),
                accountInfoBean.getCommoditySpeIncome()};
        ArrayList<String> xValues = new ArrayList<String>();  //饼状图上方的内容
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                xValues.add("预约会见  " + incomes[i] + "元");
            } else if (i == 1) {
                xValues.add("视频咨询  " + incomes[i] + "元");
            } else if (i == 2) {
                xValues.add("快速咨询  " + incomes[i] + "元");
            } else if (i == 3) {
                xValues.add("商品文书  " + incomes[i] + "元");
            } else if (i == 4) {
                xValues.add("商品专题  " + incomes[i] + "元");
            }

        }
        ArrayList<Entry> yValues = new ArrayList<Entry>(); //饼状图上的内容
        for (int i = 0; i < count; i++) {
            // Each income string is parsed with Float.valueOf, which throws NumberFormatException
            // for text that is not a number.
            float val = Float.valueOf(incomes[i]);

            yValues.add(new Entry(val, i));
        }

        // y轴的数据集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");


        // 饼图上显示的颜色
        pieDataSet.setValueTextSize(0f);
        // Slice values are not drawn; the amounts appear only through the labels built above.
        pieDataSet.setDrawValues(false);
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours are applied to slices in order, one for each income source.
        colors.add(Color.parseColor("#FFD2A4"));
        colors.add(Color.parseColor("#FBB675"));
        colors.add(Color.parseColor("#FAA04C"));
        colors.add(Color.parseColor("#BBD5EE"));
        colors.add(Color.parseColor("#0063C0"));
        pieDataSet.setColors(colors);
        //选中态多出的长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return new PieData(xValues, pieDataSet);
    }

    @Override
    public void onRefresh() {
        // Same request as the initial load; its callback turns the spinner off.
        loadAccount();
    }
}
