/*
 * Tests ValidateBankCardPwdActivity, which checks the trade password and then acts by intent
 * extra. withdrawcash opens BindBankCardActivity, no extra opens SettingBankCardPwdActivity, and
 * unbind removes the bound card and only finishes. A wrong password is refused, and the
 * forgot-password view opens ForgetTradePasswordActivity.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ValidateBankCardPwdActivityTest extends AppHarness {

    private static ValidateBankCardPwdActivity enter(String extra, String pwd) {
        Intent intent = new Intent();
        // The extra is put with its own name as its value, and null adds no extra at all.
        if (extra != null) intent.putExtra(extra, extra);
        ValidateBankCardPwdActivity v = start(ValidateBankCardPwdActivity.class, intent);
        ((EditText) v.findViewById(R.id.psw_input)).setText(pwd);
        // No button is pressed after typing. waitIdle() lets the check's reply arrive before the
        // caller asserts.
        waitIdle();
        return v;
    }

    @Test
    public void goesOnByExtra() {
        signIn();
        // The server must hold the trade password before any entry can pass.
        WalletFixture.tradePassword();
        // addbank: see AccountsReceivableActivityTest.cardBoundInAddModeShowsHere
        ValidateBankCardPwdActivity v = enter("withdrawcash", WalletFixture.PWD);
        Intent next = nextStarted();
        assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());
        // In withdraw mode the next screen gets no addbankAccount extra.
        assertNull(next.getStringExtra("addbankAccount"));
        assertTrue(v.isFinishing());

        enter(null, WalletFixture.PWD);
        assertEquals(SettingBankCardPwdActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Unbinding needs a bound card, so one is bound first.
        WalletFixture.card();
        v = enter("unbind", WalletFixture.PWD);
        assertEquals("解绑成功", toast());
        assertNull(nextStarted());
        // After unbinding, the stored bankId reads "0".
        assertEquals("0", GetUserInfo.getData(RuntimeEnvironment.getApplication(), "bankId", ""));
        assertTrue(v.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn();
        WalletFixture.tradePassword();
        ValidateBankCardPwdActivity v = enter("addbank", "654321");
        assertEquals("交易密码错误", toast());
        // A wrong password clears the input, starts nothing and keeps the screen open.
        assertEquals("", ((EditText) v.findViewById(R.id.psw_input)).getText().toString());
        assertNull(nextStarted());
        assertFalse(v.isFinishing());
        click(v.findViewById(R.id.tv_forget_pwd));
        assertEquals(ForgetTradePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
