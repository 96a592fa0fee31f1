package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsReceivableActivityTest extends AppHarness {
    private static final String CARD_SHOWN = "招商银行\n储蓄卡\n**** **** **** 1234\n";
    private AccountsReceivableActivity a;

    static BindBankCardActivity filled(Intent intent) {
        BindBankCardActivity b = start(BindBankCardActivity.class, intent);
        String[] input = {WalletFixture.CARD, "李明", WalletFixture.ID_CARD, "13800138000"};
        int[] ids = {R.id.et_bankcard, R.id.et_name, R.id.et_idcard, R.id.et_phonenum};
        for (int i = 0; i < 4; i++) ((EditText) b.findViewById(ids[i])).setText(input[i]);
        return b;
    }

    @Test
    public void noCardOffersAddingOne() {
        signIn();
        a = start(AccountsReceivableActivity.class, null);
        assertEquals(View.GONE, a.findViewById(R.id.rl_bankcard).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_title_right).getVisibility());
        click(a.findViewById(R.id.rl_addbank));
        assertEquals(SettingBankCardPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        WalletFixture.tradePassword();
        click(a.findViewById(R.id.rl_addbank));
        Intent validate = nextStarted();
        assertEquals(ValidateBankCardPwdActivity.class.getName(), validate.getComponent().getClassName());
        assertEquals("addbank", validate.getStringExtra("addbank"));
    }

    @Test
    public void cardBoundInAddModeShowsHere() {
        signIn();
        WalletFixture.tradePassword();
        a = start(AccountsReceivableActivity.class, null);
        click(a.findViewById(R.id.rl_addbank));
        ValidateBankCardPwdActivity v = start(ValidateBankCardPwdActivity.class, nextStarted());
        ((EditText) v.findViewById(R.id.psw_input)).setText(WalletFixture.PWD);
        waitIdle();
        assertTrue(v.isFinishing());
        Intent next = nextStarted();
        assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());
        BindBankCardActivity b = filled(next);
        assertEquals(View.GONE, b.findViewById(R.id.tv_next).getVisibility());
        click(b.findViewById(R.id.tv_makesure));
        assertEquals("绑定成功", toast());
        assertTrue(b.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.rl_addbank).getVisibility());
        assertEquals(CARD_SHOWN, texts(a.findViewById(R.id.rl_bankcard)));
    }

    @Test
    public void settingsSheetStartsUnbinding() {
        signIn();
        WalletFixture.tradePassword();
        WalletFixture.card();
        a = start(AccountsReceivableActivity.class, null);
        assertEquals(CARD_SHOWN, texts(a.findViewById(R.id.rl_bankcard)));
        View settings = a.findViewById(R.id.iv_title_right);
        click(settings);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // the sheet fills the screen: its shade takes the room above the menu, and a tap on it closes the sheet
        View shade = sheet.getContentView().findViewById(R.id.tv_tran);
        assertEquals(a.getWindow().getDecorView().getHeight(), sheet.getContentView().getHeight());
        assertEquals(sheet.getContentView().findViewById(R.id.test1).getTop(), shade.getHeight());
        click(shade);
        assertFalse(sheet.isShowing());
        click(settings);
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.test2));
        assertFalse(sheet.isShowing());
        click(settings);
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.test1));
        assertEquals("unbind", nextStarted().getStringExtra("unbind"));
        assertFalse(sheet.isShowing());
        assertTrue(a.isFinishing());
    }
}
