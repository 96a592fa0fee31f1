/*
 * Tests the goods management screen, whose view pager holds three list fragments: goods on sale,
 * goods off sale or under review, and goods that failed review. Tests change goods on the test
 * server by posting to the state-change endpoint. They then reload a list through the fragment's
 * refresh listener and compare rows. The list and refresh helpers work on the goods field, so each
 * test sets it first.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment1;
import com.elsanex.elvfu.main.fragment.Lists;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment2;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment3;
import com.elsanex.elvfu.main.Rows;
import com.elsanex.elvfu.main.bean.SortEventBus;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static com.elsanex.elvfu.main.Rows.count;
import static com.elsanex.elvfu.main.Rows.row;
import static com.elsanex.elvfu.main.Rows.tv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class GoodsManageActivityTest extends AppHarness {
    /**
     * Colour of the selected tab's text and of the under-review status.
     */
    private static final int BLUE = 0xFF0063C0;
    private GoodsManageActivity goods;

    /** The goods screen for goods of every type (sort_goods "0"), as the home menu opens it. */
    static GoodsManageActivity open() {
        signIn();
        return start(GoodsManageActivity.class, new Intent().putExtra("sort_goods", "0"));
    }

    private View list(Class<? extends Fragment> type) {
        // Returns the mRecyclerView inside the view of the fragment Lists.fragment gives for that
        // class.
        return Lists.fragment(goods, type).getView().findViewById(R.id.mRecyclerView);
    }

    private void refresh(Class<? extends Fragment> type) {
        ((SwipeRefreshLayout.OnRefreshListener) Lists.fragment(goods, type)).onRefresh();
        waitIdle();
    }

    @Test
    public void tabsSwitchBetweenTheGoodsLists() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_mine_goods));
        goods = start(GoodsManageActivity.class, nextStarted());
        assertEquals("我的商品", text(goods, R.id.tv_title));
        // Tapping the third tab moves the pager to index 2 and colours its label blue while the
        // first goes grey. It also shows the third tab's bar and hides the first's.
        click(goods.findViewById(R.id.action3));
        assertEquals(2, ((ViewPager) goods.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(BLUE, ((TextView) goods.findViewById(R.id.tv_menu3)).getCurrentTextColor());
        assertEquals(0xFF444B52, ((TextView) goods.findViewById(R.id.tv_menu1)).getCurrentTextColor());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.action_bar3).getVisibility());
        assertEquals(View.INVISIBLE, goods.findViewById(R.id.action_bar1).getVisibility());
        // the third tab lists the goods that failed review
        assertEquals(2, count(list(GoodsManagerFragment3.class)));
        assertEquals("刑事会见服务", tv(row(list(GoodsManagerFragment3.class), 0), R.id.tv_name));
    }

    @Test
    public void listsGoodsByStateAndOpensOne() {
        goods = open();
        View onSale = list(GoodsManagerFragment1.class);
        // Three goods on sale; the first shows its price without a currency sign and its sales as
        // 销量 plus the count.
        assertEquals(3, count(onSale));
        View first = row(onSale, 0);
        assertEquals("劳动仲裁代理", tv(first, R.id.tv_name));
        assertEquals("1500.00", tv(first, R.id.tv_money));
        assertEquals("销量3", tv(first, R.id.tv_salesVolume));
        View off = list(GoodsManagerFragment2.class);
        assertEquals(3, count(off));
        // The first off-sale row is under review, with a blue status and its right-hand action
        // area hidden, unlike the plain off-sale row below it.
        View review = row(off, 0);
        assertEquals("审核中", tv(review, R.id.tv_status));
        assertEquals(BLUE, ((TextView) review.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.GONE, review.findViewById(R.id.ll_right).getVisibility());
        assertEquals(View.VISIBLE, row(off, 1).findViewById(R.id.ll_right).getVisibility());

        // The intent carries the goods' id, number, type and name as extras for the detail screen.
        click(row(onSale, 2).findViewById(R.id.rl_left));
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("commodId"));
        assertEquals("SP001", detail.getStringExtra("commodNum"));
        assertEquals("1", detail.getStringExtra("commodityType"));
        assertEquals("离婚协议书范本", detail.getStringExtra("name"));

        post("lawyercommod/amendCommodityState.htmls", "commodId", "g6", "state", "2"); // its review passes
        refresh(GoodsManagerFragment2.class);
        View plain = row(off, 0); // the review row's view, bound again to 合同审查服务
        assertEquals("已下架", tv(plain, R.id.tv_status));
        // After the reload the same row view shows 已下架 in grey, with its actions back.
        assertEquals(0xFF999999, ((TextView) plain.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void laterPagesAppendAndSortReloadsPageOne() {
        // Each entry is a list fragment, the state value that moves goods into that list, and the
        // tab that shows it.
        Object[][] lists = {{GoodsManagerFragment1.class, "2", R.id.action1},
                {GoodsManagerFragment2.class, "-1", R.id.action2}, {GoodsManagerFragment3.class, "4", R.id.action3}};
        goods = open();
        for (Object[] l : lists) {
            @SuppressWarnings("unchecked") Class<? extends Fragment> type = (Class<? extends Fragment>) l[0];
            click(goods.findViewById((Integer) l[2]));
            for (int i = 1; i <= 8; i++) {
                // These posts overwrite the previous pass's states, including g1's deletion, so
                // each pass starts from the same eight goods.
                post("lawyercommod/amendCommodityState.htmls", "commodId", "g" + i, "state", (String) l[1]);
            }
            refresh(type);
            RecyclerView rv = (RecyclerView) list(type);
            RecyclerView.Adapter<?> shown = rv.getAdapter();
            assertEquals(8, count(rv));
            Rows.scrollStops(rv); // page 2 is empty
            waitIdle();
            assertEquals(8, count(rv));
            // An empty later page leaves the rows and the very same adapter, so appending never
            // rebuilds the list.
            assertSame(shown, rv.getAdapter());
            post("lawyercommod/amendCommodityState.htmls", "commodId", "g1", "state", "3"); // deleted elsewhere
            // A sort event for "0" reloads page one, which now lacks g1, leaving 7 rows.
            EventBus.getDefault().post(new SortEventBus("0"));
            waitIdle();
            assertEquals(7, count(rv));
        }
    }

    @Test
    public void deleteRemovesGoodsFromBothLists() {
        goods = open();
        View onSale = list(GoodsManagerFragment1.class);
        click(row(onSale, 0).findViewById(R.id.tv_delete));
        // The row goes at once, and the count after the refresh shows the server removed it too.
        assertEquals(2, count(onSale));
        refresh(GoodsManagerFragment1.class);
        assertEquals(2, count(onSale));
        assertEquals("借款合同模板", tv(row(onSale, 0), R.id.tv_name));

        View off = list(GoodsManagerFragment2.class);
        click(row(off, 1).findViewById(R.id.tv_delete));
        assertEquals(2, count(off));
        refresh(GoodsManagerFragment2.class);
        assertEquals(2, count(off));
        assertEquals("租赁合同模板", tv(row(off, 1), R.id.tv_name));
    }

    @Test
    public void relistPutsGoodsUnderReview() {
        goods = open();
        View off = list(GoodsManagerFragment2.class);
        View review = row(off, 1);
        assertEquals("已下架", tv(review, R.id.tv_status));
        // Relisting updates the row in place to under review, blue and without actions, and the
        // refresh shows the server state agrees.
        click(review.findViewById(R.id.tv_update));
        assertEquals("审核中", tv(review, R.id.tv_status));
        assertEquals(BLUE, ((TextView) review.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.GONE, review.findViewById(R.id.ll_right).getVisibility());
        refresh(GoodsManagerFragment2.class);
        assertEquals("合同审查服务", tv(row(off, 1), R.id.tv_name));
        assertEquals("审核中", tv(row(off, 1), R.id.tv_status));
    }

    @Test
    public void tapWhileMenuIsOpenOnlyClosesIt() {
        goods = open();
        View item = row(list(GoodsManagerFragment2.class), 1);
        item.scrollTo(10000, 0); // swiped fully left, then released
        // An ACTION_UP at time 0 and position 0,0 lets the row settle with its menu open.
        item.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The first tap only closes the menu and starts nothing; the second opens the detail for
        // g5.
        click(item.findViewById(R.id.rl_left));
        assertNull(nextStarted());
        click(item.findViewById(R.id.rl_left));
        assertEquals("g5", nextStarted().getStringExtra("commodId"));
    }
}
