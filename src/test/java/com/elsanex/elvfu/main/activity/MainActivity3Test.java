/*
 * Exercises the signed-in home screen MainActivity3. It checks which fragments it hosts and how
 * its tabs either page the ViewPager or swap it for the mine panel. It also checks the intent each
 * mine entry starts, what signing out does, and which page a videoType extra selects. Each test
 * calls signIn() before starting the activity, and nextStarted() is read once per click so each
 * started intent is paired with the click that caused it.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.field.GoodFieldActivity;
import com.elsanex.elvfu.main.fragment.CostumerFragment;
import com.elsanex.elvfu.main.fragment.OrderFragment;
import com.elsanex.elvfu.main.fragment.ScheduleFragment;
import com.elsanex.elvfu.main.fragment.UserOrderFragment;
import com.elsanex.elvfu.main.fragment.UserVideoOrderFragment;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivity3Test extends AppHarness {
    /**
     * Current page of the home ViewPager, the index the tab checks compare against.
     */
    private static int page(MainActivity3 home) {
        return ((ViewPager) home.findViewById(R.id.vp_main3)).getCurrentItem();
    }

    @Test
    public void hostsTheFivePagesAndMineOpensEachScreen() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        List<Class<?>> hosted = new ArrayList<>();
        // Collects the class of every fragment the support manager holds, so containsAll ignores
        // their order and any extra fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) hosted.add(f.getClass());
        assertTrue(hosted.containsAll(Arrays.asList(OrderFragment.class, UserOrderFragment.class,
                UserVideoOrderFragment.class, ScheduleFragment.class, CostumerFragment.class)));
        assertEquals(0, page(home));
        click(home.findViewById(R.id.tv_tab_schedule));
        // The schedule tab maps to pager index 3, the fourth of the five hosted pages.
        assertEquals(3, page(home));
        click(home.findViewById(R.id.tv_tab_mine));
        // Mine is not a pager page: it shows the sv_mine scroll view and hides the pager entirely.
        assertEquals(View.VISIBLE, home.findViewById(R.id.sv_mine).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.vp_main3).getVisibility());
        // entries and screens are parallel arrays: entry i must open screens[i], so both must keep
        // the same order and length.
        int[] entries = {R.id.tv_mine_account_info, R.id.tv_mine_account, R.id.tv_mine_layer_info,
                R.id.tv_mine_introduce, R.id.tv_mine_good_field, R.id.tv_mine_goods, R.id.tv_mine_empty_goods,
                R.id.tv_mine_order, R.id.tv_mine_new_schedule, R.id.tv_mine_history_schedule, R.id.tv_mine_about};
        Class<?>[] screens = {AccountInfoActivity.class, AccountActivity.class, LayerInfoActivity.class,
                LawyerIntroduceActivity.class, GoodFieldActivity.class, GoodsManageActivity.class,
                EmptyGoodsActivity.class, MyOrderActivity.class, NewScheduleActivity.class,
                HistoryScheduleActivity.class, AboutOurActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            Intent opened = nextStarted();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Only the goods-management entry is checked for an extra, and it must carry
            // sort_goods "0".
            if (screens[i] == GoodsManageActivity.class) assertEquals("0", opened.getStringExtra("sort_goods"));
        }
    }

    @Test
    public void signOutClearsTheLawyerAndOpensLoginStart() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_mine_logout));
        // After sign-out both stored fields read back as empty strings, and the screen finishes
        // after starting LoginStartActivity.
        assertEquals("", GetUserInfo.getLawyerId(home));
        assertEquals("", GetUserInfo.getUserName(home));
        assertEquals(LoginStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void newAppointmentPushSelectsThePageOfTheListItRefreshes() {
        signIn();
        // With videoType "10", the selected page must be the one whose adapter item is a
        // UserVideoOrderFragment. The check goes through the adapter, so it holds whatever index
        // that fragment has.
        MainActivity3 home = start(MainActivity3.class, new Intent().putExtra("videoType", "10"));
        ViewPager pager = home.findViewById(R.id.vp_main3);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page(home))
                instanceof UserVideoOrderFragment);
    }
}
