/*
 * Shows one month of income and expense records, loaded page by page from the server and listed in
 * a RecyclerView. loadData asks for page num of the month string "yyyy-MM" and parses the reply
 * with Gson. It then clears or appends to the one list the adapter holds. Pull-to-refresh and the
 * month picker restart at page 1, refresh using the current month and the picker using the chosen
 * month. A scroll listener asks for the next page of the month shown in tv_time. The fields num,
 * state, the list and tv_time's text are shared by these paths.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.adapter.AccountDetailAdapter;
import com.elsanex.elvfu.main.bean.AccountDetailBean;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.DateFormatUtils;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_date;
    private RecyclerView accountDetailRcy;
    private SwipeRefreshLayout swipeRefresh;
    private TimePickerView pvData;
    private TextView tv_time;
    /**
     * The one list instance given to the adapter; replies clear and fill it in place, so it must
     * never be swapped for a new list or the adapter would keep showing the old one.
     */
    private List<AccountDetailBean.Orders> accountDetailBeanList = new ArrayList<>();
    private AccountDetailAdapter accountDetailAdapter;
    private LinearLayoutManager manager;
    /**
     * Page number of the last request, starting at 1; loadData moves it before sending, and the
     * reply rolls it back on codes "2" and "0".
     */
    private int num = 1;
    private int showSize = 10;
    /**
     * 0 restarts at page 1 and 1 asks for the next page; any other value leaves num as it is.
     */
    private int state = 0;
    private AccountDetailBean accountDetailBean;
    private Gson gson = new Gson();
    private LinearLayout noData_layout;
    private TextView noDataTv;

    @Override
    protected void bindView() {
        setContentView(R.layout.account_detail_activity);
        initTitle(R.drawable.ic_arrow_left, "收支详情");
        initTimePicker();
    }

    @Override
    protected void initView() {
        noDataTv = findViewById(R.id.noDataTv);
        noData_layout = findViewById(R.id.noData_layout);
        rl_date = findViewById(R.id.rl_date);
        accountDetailRcy = findViewById(R.id.accountDetailRcy);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        //设置下拉刷新进度条颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        tv_time = findViewById(R.id.tv_time);
        //取当前时间设置给textView
        tv_time.setText(getTime(new Date(System.currentTimeMillis())));
    }

    @Override
    protected void bindListener() {
        rl_date.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        loadData(state, getTime(new Date(System.currentTimeMillis())));
    }

    /**
     * Trace: the first load sets num to 1. A bottom scroll with state 1 makes it 2. A code "2"
     * reply sets it back to 1, so the next bottom scroll asks for page 2 again.
     */
    private void loadData(int state, String time) {
        if (state == 0) {
            num = 1;
        } else if (state == 1) {
            num += 1;
        }

        OkHttpUtils.get().url(Constants.baseUrl+"balancePays/findBalancePays.htmls")
                .addParams("pageNum", String.valueOf(num))
                .addParams("lawyerId", (String) GetUserInfo.getData(this,"lawyerId",""))
                .addParams("times", time)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("janedoe",response);
                swipeRefresh.setRefreshing(false);
                // The list is cleared in the reply rather than before the request, so old rows
                // stay on screen until a first page arrives; later pages append.
                if (num == 1) {
                    accountDetailBeanList.clear();
                }
                accountDetailBean = gson.fromJson(response, AccountDetailBean.class);
                // Code "1" carries orders. Code "2" means no more rows, and code "0" means the page
                // failed.
                if ("1".equals(accountDetailBean.getCode())) {
                    accountDetailBeanList.addAll(accountDetailBean.getOrders());
                    // A first page whose orders list is empty leaves the list empty and shows the
                    // no-data layout instead of the RecyclerView.
                    if (accountDetailBeanList.size() > 0) {
                        setAdapter(accountDetailBeanList);
                        accountDetailRcy.setVisibility(View.VISIBLE);
                        noData_layout.setVisibility(View.INVISIBLE);
                    } else {
                        accountDetailRcy.setVisibility(View.INVISIBLE);
                        noData_layout.setVisibility(View.VISIBLE);
                    }
                } else if ("2".equals(accountDetailBean.getCode())) {
                    // Rows already loaded stay visible; the no-data layout appears only when
                    // nothing has been loaded at all.
                    if (accountDetailBeanList.size() > 0) {
                        accountDetailRcy.setVisibility(View.VISIBLE);
                        noData_layout.setVisibility(View.INVISIBLE);
                    } else {
                        accountDetailRcy.setVisibility(View.INVISIBLE);
                        noData_layout.setVisibility(View.VISIBLE);
                    }
                    num -= 1;
                    swipeRefresh.setRefreshing(false);
                } else if ("0".equals(accountDetailBean.getCode())) {
                    // The failed page is asked again by the next bottom scroll.
                    num -= 1;
                    swipeRefresh.setRefreshing(false);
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
            case R.id.rl_date:
                if (pvData != null) {
                    pvData.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always returns to the current month, both in the label and in the request,
        // dropping any month picked earlier.
        tv_time.setText(getTime(new Date(System.currentTimeMillis())));
        state = 0;
        loadData(state, getTime(new Date(System.currentTimeMillis())));
    }

    /**
     * 初始化日期选择器
     */
    private void initTimePicker() {
        //TimePickerView 构造器 类型，成功回调接口
        pvData = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                DateFormatUtils dateFormatUtils = new DateFormatUtils(System.currentTimeMillis());
                // The picked "yyyy-MM" string is split into year and month; for example "03"
                // parses to 3. A later year, or the same year with a later month than now, only
                // shows a toast and keeps the current list; any other month reloads from page 1.
                if (Integer.parseInt(getTime(date).split("-")[0]) > dateFormatUtils.getYearInt()) {
                    Toast.makeText(AccountDetailActivity.this, "请选择正确的时间", Toast.LENGTH_SHORT).show();
                } else if (dateFormatUtils.getYearInt() == Integer.parseInt(getTime(date).split("-")[0]) && Integer.parseInt(getTime(date).split("-")[1]) > dateFormatUtils.getMonthInt()) {
                    Toast.makeText(AccountDetailActivity.this, "请选择正确的时间", Toast.LENGTH_SHORT).show();
                } else {
                    tv_time.setText(getTime(date));
                    state = 0;
                    loadData(state, getTime(date));
                }
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setType(TimePickerView.Type.YEAR_MONTH)
                .isDialog(false)
                .build();
    }

    private String getTime(Date date) {
        // Same "yyyy-MM" form that the server's times parameter, the picker check and tv_time all
        // use; the default locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open picker instead of leaving the screen; pvData is built in
        // bindView, so it exists here.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvData.isShowing()) {
            pvData.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setAdapter(final List<AccountDetailBean.Orders> list) {
        // Built once over the list that later replies fill; a later reply only refreshes it, so
        // the list keeps its scroll position.
        if (accountDetailAdapter != null) {
            accountDetailAdapter.notifyDataSetChanged();
            return;
        }
        manager = new LinearLayoutManager(this);
        accountDetailRcy.setLayoutManager(manager);
        accountDetailAdapter = new AccountDetailAdapter(list);
        accountDetailRcy.setAdapter(accountDetailAdapter);
        // Old listeners are removed first; otherwise they would stack and request several pages
        // per scroll.
        accountDetailRcy.clearOnScrollListeners();
        // Paging is driven by scroll state changes only; onScrolled does nothing.
        accountDetailRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //滑动到底部时加载下一页
                if (recyclerView.getChildCount() >= 9) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        int lastPosition = manager.findLastVisibleItemPosition();
                        // True when the last row is visible; for example, with 10 rows a last
                        // visible position of 9 meets 10 - 1 and asks for the next page.
                        if (lastPosition >= manager.getItemCount() - 1) {
                            Log.e("jjj","进入了");
                            state = 1;
                            // The month comes from tv_time, so paging stays in the month currently
                            // shown.
                            loadData(state,tv_time.getText().toString().trim());
                        }

                        if (manager.findFirstVisibleItemPosition() >= showSize && manager.findLastVisibleItemPosition() >= showSize) {

                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        int firstPosition = manager.findFirstVisibleItemPosition();
                        if (firstPosition >= showSize) {

                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // The position indexes the shared list, which matches the adapter's rows; the order's
        // fields go to OrderDetailActivity as extras.
        accountDetailAdapter.setOnItemClickListener(new AccountDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到详情界面
                Intent intent = new Intent(AccountDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderType", list.get(position).getOrderType());
                intent.putExtra("payTime", list.get(position).getPayTime());
                intent.putExtra("payMode", list.get(position).getPayMode());
                intent.putExtra("orderNo", list.get(position).getOrderNo());
                //电话号码
                intent.putExtra("payMobile", list.get(position).getPayMobile());
                //订单金额
                intent.putExtra("amount", list.get(position).getAmount());
                intent.putExtra("holdCarName", list.get(position).getHoldCarName());
                intent.putExtra("bankCardNum", list.get(position).getBankCardNum());
                AnimationUtil.startActivity(AccountDetailActivity.this, intent);
            }
        });
    }
}
