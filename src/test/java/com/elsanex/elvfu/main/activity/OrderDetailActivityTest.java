/*
 * Opens OrderDetailActivity from rows of AccountDetailActivity's monthly list, reusing that test's
 * row, pick and month helpers. It checks the icon and fields shown for the first and fifth rows of
 * the current month and for the first row of the previous month.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static com.elsanex.elvfu.main.activity.AccountDetailActivityTest.month;
import static com.elsanex.elvfu.main.activity.AccountDetailActivityTest.pick;
import static com.elsanex.elvfu.main.activity.AccountDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends AppHarness {

    /**
     * Taps a row and checks that the started intent targets OrderDetailActivity. It then starts
     * the detail with that intent, so the screen gets the row's extras.
     */
    private static OrderDetailActivity open(AccountDetailActivity list, int position) {
        click(row(list, position));
        Intent intent = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return start(OrderDetailActivity.class, intent);
    }

    /**
     * Resource id the icon's drawable was created from, so icons can be compared by drawable id.
     */
    private static int icon(OrderDetailActivity d) {
        return shadowOf(((ImageView) d.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheTappedRecord() {
        signIn();
        AccountDetailActivity list = start(AccountDetailActivity.class, null);
        OrderDetailActivity d = open(list, 0);
        assertEquals(R.drawable.ic_dingdan, icon(d));
        // Texts pair with ids by index. The pay time is built from month(0), so the expected date
        // follows the month the test runs in.
        String[] shown = {"预约会见", "+200.00", "付款账户", "13700000012", "付款方式", "支付宝",
                month(0) + "-07 09:00:00", "P0012"};
        int[] ids = {R.id.tv_order_type, R.id.tv_order_amount, R.id.tv_account_name, R.id.tv_order_mobile,
                R.id.tv_name, R.id.tv_order_mode, R.id.tv_order_payTime, R.id.tv_order_no};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(d, ids[i]));
        // Row 4 of the same month shows a different icon.
        assertEquals(R.drawable.ic_tuikuan2, icon(open(list, 4)));

        // pick switches the list to the previous month. Its first row labels a bank account and a
        // payee, masks the card number, and shows a negative amount.
        pick(list, month(-1));
        d = open(list, 0);
        assertEquals(R.drawable.ic_tixian2, icon(d));
        assertEquals("银行账户", text(d, R.id.tv_account_name));
        assertEquals("**** **** **** 1234", text(d, R.id.tv_order_mobile));
        assertEquals("收款人", text(d, R.id.tv_name));
        assertEquals("李明", text(d, R.id.tv_order_mode));
        assertEquals("-400.00", text(d, R.id.tv_order_amount));
    }
}
