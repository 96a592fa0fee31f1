package com.elsanex.elvfu.main.activity;

import android.content.Intent;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AccountActivityTest extends AppHarness {

    @Test
    public void showsPhoneAndOpensPasswordScreens() {
        signIn();
        AccountActivity a = start(AccountActivity.class, null);
        assertEquals("13800138000", text(a, R.id.tv_account));
        assertEquals("未设置", text(a, R.id.tv_password_status));
        click(a.findViewById(R.id.update_password_layout));
        assertEquals(UpdatePwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.rl_tradepsw));
        assertEquals(SettingBankCardPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void setPasswordIsValidatedFirst() {
        signIn();
        WalletFixture.tradePassword();
        AccountActivity a = start(AccountActivity.class, null);
        assertEquals("已设置", text(a, R.id.tv_password_status));
        click(a.findViewById(R.id.rl_tradepsw));
        Intent validate = nextStarted();
        assertEquals(ValidateBankCardPwdActivity.class.getName(), validate.getComponent().getClassName());
        assertNull(validate.getExtras());
    }
}
