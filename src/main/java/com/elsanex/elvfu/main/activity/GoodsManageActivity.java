/*
 * Hosts three goods fragments in a pager under a three-tab header. Tapping action1, action2 or
 * action3 jumps the pager to page 0, 1 or 2 without animation. Every page change calls checkTab,
 * which greys all tabs through resetTabs and then colours the selected tab's label and bar blue.
 */
package com.elsanex.elvfu.main.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment1;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment2;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment3;
import com.elsanex.elvfu.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageActivity extends BaseActivity{
    private LinearLayout action1;
    private LinearLayout action2;
    private LinearLayout action3;
    private MyViewPager mViewPager;
    /**
     * Pager pages in tab order: index i matches action(i+1) in onClick and case i in checkTab.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mPagerAdapter;
    private TextView tv_menu1,tv_menu2,tv_menu3;
    private TextView action_bar1;
    private TextView action_bar2;
    private TextView action_bar3;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_goods_manager);
        initTitle(R.drawable.ic_arrow_left, "我的商品");
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.mViewPager);
        action1 = findViewById(R.id.action1);
        action2 = findViewById(R.id.action2);
        action3 = findViewById(R.id.action3);
        tv_menu1= findViewById(R.id.tv_menu1);
        tv_menu2= findViewById(R.id.tv_menu2);
        tv_menu3= findViewById(R.id.tv_menu3);
        action_bar1= findViewById(R.id.action_bar1);
        action_bar2= findViewById(R.id.action_bar2);
        action_bar3= findViewById(R.id.action_bar3);
    }

    @Override
    protected void bindListener() {
        action1.setOnClickListener(this);
        action2.setOnClickListener(this);
        action3.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        initFragment();
    }

    /**
     * The adapter returns the list's fragments by position, so the list order fixes which fragment
     * sits under each tab. The change listener is attached after setAdapter, so checkTab does not
     * run for the first page shown, and nothing here styles tab 0 when the screen opens.
     */
    private void initFragment() {
        mViewPager.setNoScroll(false);
        mFragments = new ArrayList<>();
        // The three pages are GoodsManagerFragment1-3 (goods in states 2, -1 and 4), and their
        // order in the list is the tab order.
        mFragments.add(new GoodsManagerFragment1());
        mFragments.add(new GoodsManagerFragment2());
        mFragments.add(new GoodsManagerFragment3());

        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initNav() {

    }

    /**
     * Passing false to setCurrentItem makes it jump without a smooth scroll. Highlighting follows
     * through onPageSelected, which fires only when the page actually changes, so tapping the
     * current tab changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action1:
                mViewPager.setCurrentItem(0,false);
                break;
            case R.id.action2:
                mViewPager.setCurrentItem(1,false);
                break;
            case R.id.action3:
                mViewPager.setCurrentItem(2,false);
                break;
        }
    }
    /**
     * Resets every tab first so only the chosen one is highlighted; an index outside 0–2 leaves
     * all three grey.
     */
    private void checkTab(int which) {
        resetTabs();
        switch (which) {
            case 0:
            action_bar1.setVisibility(View.VISIBLE);
                tv_menu1.setTextColor(Color.parseColor("#0063c0"));
                action_bar1.setTextColor(Color.parseColor("#0063c0"));

                break;
            case 1:
                action_bar2.setVisibility(View.VISIBLE);
                tv_menu2.setTextColor(Color.parseColor("#0063c0"));
                action_bar2.setTextColor(Color.parseColor("#0063c0"));

                break;
            case 2:
                action_bar3.setVisibility(View.VISIBLE);
                tv_menu3.setTextColor(Color.parseColor("#0063c0"));
                action_bar3.setTextColor(Color.parseColor("#0063c0"));
                break;
        }
    }

    /**
     * Setting the bars to INVISIBLE rather than GONE keeps each bar's space, so the tab row does
     * not shift when the highlight moves.
     */
    private void resetTabs() {
        tv_menu1.setTextColor(Color.parseColor("#444B52"));
        tv_menu2.setTextColor(Color.parseColor("#444B52"));
        tv_menu3.setTextColor(Color.parseColor("#444B52"));
        action_bar1.setTextColor(Color.parseColor("#444B52"));
        action_bar2.setTextColor(Color.parseColor("#444B52"));
        action_bar3.setTextColor(Color.parseColor("#444B52"));
        action_bar1.setVisibility(View.INVISIBLE);
        action_bar2.setVisibility(View.INVISIBLE);
        action_bar3.setVisibility(View.INVISIBLE);

    }



}
