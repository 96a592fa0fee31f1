package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsReceivableActivityTest extends AppHarness {
    private AccountsReceivableActivity a;

    @After
    public void leaveBus() {
        if (a != null && EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
    }

    private static void fill(BindBankCardActivity b, String card, String name, String idCard, String phone) {
        ((EditText) b.findViewById(R.id.et_bankcard)).setText(card);
        ((EditText) b.findViewById(R.id.et_name)).setText(name);
        ((EditText) b.findViewById(R.id.et_idcard)).setText(idCard);
        ((EditText) b.findViewById(R.id.et_phonenum)).setText(phone);
    }

    static BindBankCardActivity filled(Intent intent) {
        BindBankCardActivity b = start(BindBankCardActivity.class, intent);
        fill(b, WalletFixture.CARD, "李明", WalletFixture.ID_CARD, "13800138000");
        return b;
    }

    @Test
    public void noCardOffersAddingOne() {
        signIn();
        a = start(AccountsReceivableActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_addbank).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_bankcard).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_title_right).getVisibility());
        click(a.findViewById(R.id.rl_addbank));
        assertEquals(SettingBankCardPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "hasTraderPassword", "1");
        click(a.findViewById(R.id.rl_addbank));
        Intent validate = nextStarted();
        assertEquals(ValidateBankCardPwdActivity.class.getName(), validate.getComponent().getClassName());
        assertEquals("addbank", validate.getStringExtra("addbank"));
    }

    @Test
    public void boundCardShowsHere() {
        signIn();
        WalletFixture.tradePassword();
        a = start(AccountsReceivableActivity.class, null);
        click(a.findViewById(R.id.rl_addbank));
        ValidateBankCardPwdActivity v = start(ValidateBankCardPwdActivity.class, nextStarted());
        ((EditText) v.findViewById(R.id.psw_input)).setText(WalletFixture.PWD);
        waitIdle();
        BindBankCardActivity b = filled(nextStarted());
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_makesure).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.tv_next).getVisibility());
        click(b.findViewById(R.id.tv_makesure));
        assertEquals("绑定成功", toast());
        assertTrue(b.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.rl_addbank).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bankcard).getVisibility());
        assertEquals("招商银行\n储蓄卡\n**** **** **** 1234\n", texts(a.findViewById(R.id.rl_bankcard)));
    }

    @Test
    public void settingsSheetStartsUnbinding() {
        signIn();
        WalletFixture.tradePassword();
        WalletFixture.card();
        a = start(AccountsReceivableActivity.class, null);
        assertEquals("招商银行\n储蓄卡\n**** **** **** 1234\n", texts(a.findViewById(R.id.rl_bankcard)));
        View settings = a.findViewById(R.id.iv_title_right);
        assertEquals(View.VISIBLE, settings.getVisibility());
        for (int close : new int[]{R.id.tv_tran, R.id.test2}) {
            click(settings);
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(sheet.isShowing());
            click(sheet.getContentView().findViewById(close));
            assertFalse(sheet.isShowing());
        }
        click(settings);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.test1));
        Intent validate = nextStarted();
        assertEquals(ValidateBankCardPwdActivity.class.getName(), validate.getComponent().getClassName());
        assertEquals("unbind", validate.getStringExtra("unbind"));
        assertFalse(sheet.isShowing());
        assertTrue(a.isFinishing());
    }
}
