/*
 * Lists the user's own orders in a RecyclerView inside a SwipeRefreshLayout. initData fills the
 * list with ten MySelfOrderBean objects built with the default constructor and passes them to
 * setAdapter. setAdapter attaches the layout manager, the adapter, item clicks and a scroll
 * listener. A pull gesture calls onRefresh, and stopping a scroll at the last row sets state to 1.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.adapter.FreeCommentAdapter;
import com.elsanex.elvfu.main.adapter.MySelfOrderAdapter;
import com.elsanex.elvfu.main.bean.MySelfOrderBean;
import com.elsanex.elvfu.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class MySelfOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout orderRefreshLayout;
    private RecyclerView orderRecyclerView;
    private int num = 1;
    private int size = 6;
    private LinearLayoutManager manager;
    private MySelfOrderAdapter mySelfOrderAdapter;
    private String type;
    private List<MySelfOrderBean> mySelfOrderBeanList = new ArrayList<>();

    //是否正在加载或者加载完成
    private int state = 0;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_order_my);
        initTitle(R.drawable.ic_arrow_left, "我的订单");
    }

    @Override
    protected void initView() {

        orderRefreshLayout = findViewById(R.id.orderRefreshLayout);
        orderRecyclerView = findViewById(R.id.orderRecyclerView);
        // The refresh spinner cycles through these four platform colors while it is showing.
        orderRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void bindListener() {

        orderRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

        // Ten beans from the default constructor become the list's rows, each with that
        // constructor's field values.
        for (int i = 0; i < 10; i++) {
            mySelfOrderBeanList.add(new MySelfOrderBean());
        }
        setAdapter(mySelfOrderBeanList);
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Creates a new layout manager and adapter on each call. The scroll listener reads the manager
     * field, so that field must be set before any scroll event arrives.
     */
    private void setAdapter(final List<MySelfOrderBean> orders) {
        manager = new LinearLayoutManager(this);
        orderRecyclerView.setLayoutManager(manager);
        mySelfOrderAdapter = new MySelfOrderAdapter(orders);
        orderRecyclerView.setAdapter(mySelfOrderAdapter);
        mySelfOrderAdapter.setOnItemClickListener(new FreeCommentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row opens the same detail screen with an empty orderType (the rows are blank); position is not used.
                AnimationUtil.startActivity(MySelfOrderActivity.this, new Intent(MySelfOrderActivity.this, OrderDetailActivity.class).putExtra("orderType", ""));
            }
        });
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle state is checked, so a fling is judged once it has stopped rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Example: with 10 rows, getItemCount() - 1 is 9, so the bottom counts as
                    // reached once row 9 is the last visible row.
                    if (lastVisiblePosition >= manager.getItemCount() - 1) {
                        //已滑动到列表底部
                        state = 1;
                    }
                }
            }
        });


    }

}
