package com.elsanex.elvfu.main.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountDetailActivityTest extends AppHarness {

    static String month(int delta) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, delta);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    static View rows(Activity a) {
        return a.findViewById(R.id.accountDetailRcy);
    }

    static View row(Activity a, int i) {
        return Rows.row(rows(a), i);
    }

    /** Opens the month picker, turns its year and month wheels and confirms. */
    static void pick(Activity a, String yearMonth) {
        click(a.findViewById(R.id.rl_date));
        List<NumberPicker> wheels = views(a.findViewById(android.R.id.content), NumberPicker.class);
        wheels.get(0).setValue(Integer.parseInt(yearMonth.substring(0, 4)));
        wheels.get(1).setValue(Integer.parseInt(yearMonth.substring(5)));
        click(((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0)); // 确定
    }

    /** A scroll that stops at the bottom loads the next page of the month; gives the row count then. */
    static int scrollStopsAtBottom(Activity a) {
        Rows.scrollStops(rows(a));
        waitIdle();
        return Rows.count(rows(a));
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(View row) {
        return ((TextView) row.findViewById(R.id.account_price)).getCurrentTextColor();
    }

    @Test
    public void listsThisMonthAndLoadsMore() {
        signIn();
        AccountDetailActivity a = start(AccountDetailActivity.class, null);
        assertEquals(month(0), text(a, R.id.tv_time));
        assertEquals(10, Rows.count(rows(a)));
        View first = row(a, 0);
        assertEquals("预约会见\n" + month(0).substring(5) + "-07 09:00\n+200.00\n", texts(first));
        assertEquals(R.drawable.ic_zhifubao, icon(first));
        assertEquals(R.drawable.ic_weixin, icon(row(a, 1)));
        View refund = row(a, 4);
        assertEquals(R.drawable.ic_tuikuan, icon(refund));
        assertEquals(a.getResources().getColor(R.color.red), colour(refund));
        assertNotEquals(colour(refund), colour(first));

        Object manager = ((RecyclerView) rows(a)).getLayoutManager();
        assertEquals(12, scrollStopsAtBottom(a));
        assertSame(manager, ((RecyclerView) rows(a)).getLayoutManager()); // keeps its place
        assertEquals(12, scrollStopsAtBottom(a));
        assertEquals(View.VISIBLE, rows(a).getVisibility());
    }

    @Test
    public void monthPickerChecksAndRefresh() {
        signIn();
        AccountDetailActivity a = start(AccountDetailActivity.class, null);
        pick(a, (Calendar.getInstance().get(Calendar.YEAR) + 1) + month(0).substring(4));
        assertEquals("请选择正确的时间", toast());
        if (Calendar.getInstance().get(Calendar.MONTH) < Calendar.DECEMBER) {
            ShadowToast.reset();
            pick(a, month(1));
            assertEquals("请选择正确的时间", toast());
        }
        assertEquals(month(0), text(a, R.id.tv_time));

        pick(a, month(-1));
        assertEquals(month(-1), text(a, R.id.tv_time));
        assertEquals(4, Rows.count(rows(a)));
        assertEquals(R.drawable.ic_tixian, icon(row(a, 0)));
        assertEquals(colour(row(a, 1)), colour(row(a, 0)));

        pick(a, month(-2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.noData_layout).getVisibility());
        assertEquals(View.INVISIBLE, rows(a).getVisibility());

        a.onRefresh();
        waitIdle();
        assertEquals(month(0), text(a, R.id.tv_time));
        assertEquals(10, Rows.count(rows(a)));

        click(a.findViewById(R.id.rl_date));
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        assertFalse(texts(a.findViewById(android.R.id.content)).contains("确定"));
    }
}
