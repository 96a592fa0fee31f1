/*
 * Tests WithdrawCashActivity against the fixture wallet. One withdrawal of 100 lowers the balance,
 * marks the month as done and adds a record to the account detail list, and a second one in the
 * same month fails. The amount field rejects empty, malformed, zero and over-balance input.
 */
package com.elsanex.elvfu.main.activity;

import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WithdrawCashActivityTest extends AppHarness {

    /**
     * Starts a fresh screen, types the amount and presses withdraw, leaving the toast for the
     * caller to read.
     */
    private static WithdrawCashActivity withdraw(String amount) {
        WithdrawCashActivity w = start(WithdrawCashActivity.class, null);
        ((EditText) w.findViewById(R.id.et_amount)).setText(amount);
        click(w.findViewById(R.id.tv_withdraw));
        return w;
    }

    @Test
    public void withdrawalLowersBalanceOncePerMonth() throws Exception {
        signIn();
        WalletFixture.tradePassword();
        WalletFixture.card();
        WithdrawCashActivity w = withdraw("100");
        assertEquals("招商银行", text(w, R.id.tv_bankname));
        assertEquals("**** **** **** 1234", text(w, R.id.tv_bankcardnum));
        assertEquals("提现成功", toast());
        assertTrue(w.isFinishing());

        AccountInfoActivity info = start(AccountInfoActivity.class, null);
        // The balance is 2437.00 minus 100, which gives 2337.00. The withdraw entry becomes a
        // month-done label whose click starts nothing.
        assertEquals("2337.00", text(info, R.id.tv_account_sheng));
        assertEquals("本月已提现", text(info, R.id.tv_account));
        click(info.findViewById(R.id.tv_account));
        assertNull(nextStarted());
        AccountDetailActivity list = start(AccountDetailActivity.class, null);
        // Scrolling to the bottom yields 13 rows including the new record. The regex requires one
        // row reading 提现, then any line, then -100.00.
        assertEquals(13, AccountDetailActivityTest.scrollStopsAtBottom(list));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 13; i++) rows.append(texts(AccountDetailActivityTest.row(list, i)));
        assertTrue(rows.toString().matches("(?s)(.*\n)?提现\n[^\n]+\n-100.00\n.*"));

        // A second withdrawal in the same month fails and leaves the balance unchanged.
        w = withdraw("10");
        assertEquals("2337.00", text(w, R.id.tv_balance));
        assertEquals("提现失败", toast());
        assertFalse(w.isFinishing());
    }

    @Test
    public void checksTheAmount() {
        signIn();
        WalletFixture.card();
        // Each pair is an input and its expected toast, all tried on one screen. 2437.01 is one
        // cent over the 2437.00 balance.
        String[][] cases = {{"", "请输入提现金额"}, {".", "请输入正确的金额"}, {"0", "请输入正确的金额"},
                {"2437.01", "提现金额不能大于余额"}};
        WithdrawCashActivity w = withdraw("");
        assertEquals("2437.00", text(w, R.id.tv_balance));
        for (String[] c : cases) {
            ((EditText) w.findViewById(R.id.et_amount)).setText(c[0]);
            click(w.findViewById(R.id.tv_withdraw));
            assertEquals(c[1], toast());
        }
        assertFalse(w.isFinishing());
    }
}
