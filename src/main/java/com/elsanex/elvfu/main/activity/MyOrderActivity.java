/*
 * Shows the user's orders as two tabs, video consultations first and appointment meetings second,
 * in a ViewPager bound to a TabLayout. initView reads videoType and pushType from the intent, and
 * initData builds the pages. The second tab opens only when both extras equal "13"; otherwise the
 * first opens.
 */
package com.elsanex.elvfu.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.adapter.OrdFgtPagAdapter;
import com.elsanex.elvfu.main.fragment.OrderMeetFragment;
import com.elsanex.elvfu.main.fragment.OrderVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    /**
     * Tab titles are matched by index with the fragments added in initFragment, so the two orders
     * must agree.
     */
    private String[] orderType = {"视频咨询", "预约会见"};

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private String videoType;
    private List<Fragment> orderFragment = new ArrayList<>();
    private String pushType;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_my_order);
        initTitle(R.drawable.ic_arrow_left, "我的订单");
    }

    @Override
    protected void initView() {

        videoType = getIntent().getStringExtra("videoType"); //videoType 判断进行跳转
        pushType = getIntent().getStringExtra("pushType"); //pushType 判断进行跳转
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    protected void initNav() {
    }

    @Override
    public void onClick(View view) {

    }

    private void initFragment() {
        orderFragment.add(new OrderVideoFragment());
        orderFragment.add(new OrderMeetFragment());
        OrdFgtPagAdapter ordFgtPageAdapter = new OrdFgtPagAdapter(getSupportFragmentManager(),
                Arrays.asList(orderType), orderFragment);
        mViewPager.setAdapter(ordFgtPageAdapter);
        // Example: videoType "13" with pushType missing still opens the first tab, because both
        // must match.
        if ("13".equals(videoType) && "13".equals(pushType)) {
            mViewPager.setCurrentItem(1, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        // Linking the tabs after the page is chosen lets the TabLayout start with that page's tab
        // selected. The false flag skips the slide animation.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
