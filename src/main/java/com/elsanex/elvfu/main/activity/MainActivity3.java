/*
 * Home screen with six tabs: the first five page through a ViewPager of fragments, and the sixth
 * shows a scrolling menu instead. The tabs array shares indexes 0 to 4 with pageTitles and
 * mFragments, so selectTab can pass a tab index straight to setCurrentItem, and the pager's own
 * page changes call selectTab back to keep the tab colours in step. Menu items open other screens
 * through AnimationUtil, and sign-out clears user info and returns to the login start screen.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.adapter.OrdFgtPagAdapter;
import com.elsanex.elvfu.main.field.GoodFieldActivity;
import com.elsanex.elvfu.main.fragment.CostumerFragment;
import com.elsanex.elvfu.main.fragment.OrderFragment;
import com.elsanex.elvfu.main.fragment.ScheduleFragment;
import com.elsanex.elvfu.main.fragment.UserOrderFragment;
import com.elsanex.elvfu.main.fragment.UserVideoOrderFragment;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：咨询、预约、视频、日程、消息五个页面，以及"我的"菜单
 */
public class MainActivity3 extends BaseActivity {
    /**
     * 页面标题，顺序与 initFragment 中添加的页面一致
     */
    private String[] pageTitles = {"咨询", "预约", "视频", "日程", "消息"};
    /**
     * "我的"菜单中的各项
     */
    private static final int[] MINE_IDS = {R.id.tv_mine_account_info, R.id.tv_mine_account, R.id.tv_mine_layer_info,
            R.id.tv_mine_introduce, R.id.tv_mine_good_field, R.id.tv_mine_goods, R.id.tv_mine_empty_goods,
            R.id.tv_mine_order, R.id.tv_mine_new_schedule, R.id.tv_mine_history_schedule, R.id.tv_mine_about,
            R.id.tv_mine_logout};

    private ViewPager vp_main3;
    private ScrollView sv_mine;
    /**
     * Six entries against five pager pages; index 5 stands for the menu.
     */
    private TextView[] tabs;
    /**
     * Filled once in initFragment; its order must match pageTitles and the first five tabs.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_main3);
    }

    @Override
    protected void initView() {
        vp_main3 = findViewById(R.id.vp_main3);
        sv_mine = findViewById(R.id.sv_mine);
        // 最后一项是"我的"
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_order), (TextView) findViewById(R.id.tv_tab_user_order),
                (TextView) findViewById(R.id.tv_tab_video_order), (TextView) findViewById(R.id.tv_tab_schedule),
                (TextView) findViewById(R.id.tv_tab_costumer), (TextView) findViewById(R.id.tv_tab_mine)};
    }

    @Override
    protected void bindListener() {
        // Every tab is handled by onClick here, which matches by view identity before it falls
        // back to ids.
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        for (int id : MINE_IDS) {
            // Each id in MINE_IDS must exist in activity_main3, or findViewById returns null and
            // this line throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // The pages must exist before the starting tab is chosen; a missing or other videoType
        // starts on tab 0, the consultation page.
        initFragment();
        // videoType "10"：新的预约，定位到推送所刷新的列表 UserVideoOrderFragment
        selectTab("10".equals(getIntent().getStringExtra("videoType")) ? 2 : 0);
    }

    private void initFragment() {
        mFragments.add(new OrderFragment());
        mFragments.add(new UserOrderFragment());
        mFragments.add(new UserVideoOrderFragment());
        mFragments.add(new ScheduleFragment());
        mFragments.add(new CostumerFragment());
        // Titles and fragments share the same five-item order, so the adapter can pair them by
        // position.
        vp_main3.setAdapter(new OrdFgtPagAdapter(getSupportFragmentManager(), Arrays.asList(pageTitles), mFragments));
        // 保留所有页面
        vp_main3.setOffscreenPageLimit(mFragments.size() - 1);
        // Swipes reach selectTab through this listener; because the pager never shows index 5,
        // swiping never opens the menu.
        vp_main3.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recolours the tabs for the page swiped to.
                selectTab(position);
            }
        });
    }

    /**
     * 选中第 which 个标签；最后一个标签显示"我的"菜单
     */
    private void selectTab(int which) {
        // Example: with six tabs, which = 5 shows the menu and hides the pager, while 0 to 4 show
        // the pager at that page.
        boolean mine = which == tabs.length - 1;
        sv_mine.setVisibility(mine ? View.VISIBLE : View.GONE);
        vp_main3.setVisibility(mine ? View.GONE : View.VISIBLE);
        if (!mine) {
            // While the menu is shown the pager keeps its last page, and a later tab choice jumps
            // there without animation.
            vp_main3.setCurrentItem(which, false);
        }
        for (int i = 0; i < tabs.length; i++) {
            // Colours are parsed on each call; the chosen tab gets the accent colour and all
            // others the grey.
            tabs[i].setTextColor(Color.parseColor(i == which ? "#06B8CD" : "#444B52"));
        }
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        // Tabs are checked first, by reference, and a match returns early, so menu ids are never
        // tested for a tab click.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                selectTab(i);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.tv_mine_account_info:
                open(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.tv_mine_account:
                open(new Intent(this, AccountActivity.class));
                break;
            case R.id.tv_mine_layer_info:
                // The signed-in lawyer's id travels as the id extra.
                open(new Intent(this, LayerInfoActivity.class).putExtra("id", GetUserInfo.getLawyerId(this)));
                break;
            case R.id.tv_mine_introduce:
                open(new Intent(this, LawyerIntroduceActivity.class));
                break;
            case R.id.tv_mine_good_field:
                open(new Intent(this, GoodFieldActivity.class));
                break;
            case R.id.tv_mine_goods:
                // This entry always passes sort_goods as "0".
                open(new Intent(this, GoodsManageActivity.class).putExtra("sort_goods", "0"));
                break;
            case R.id.tv_mine_empty_goods:
                open(new Intent(this, EmptyGoodsActivity.class));
                break;
            case R.id.tv_mine_order:
                open(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.tv_mine_new_schedule:
                open(new Intent(this, NewScheduleActivity.class));
                break;
            case R.id.tv_mine_history_schedule:
                open(new Intent(this, HistoryScheduleActivity.class));
                break;
            case R.id.tv_mine_about:
                open(new Intent(this, AboutOurActivity.class));
                break;
            case R.id.tv_mine_logout:
                //退出登录
                GetUserInfo.clear(this);
                // No task-clearing flags are set here, unlike on the other-device screen; only
                // this activity finishes.
                startActivity(new Intent(this, LoginStartActivity.class));
                finish();
                break;
        }
    }

    private void open(Intent intent) {
        // Every menu item except sign-out opens through this helper.
        AnimationUtil.startActivity(this, intent);
    }
}
