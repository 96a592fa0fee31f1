/*
 * Tests the bank-card binding screen. Valid input binds the card, stores its details in user
 * preferences and opens the withdrawal screen. Each bad field stops the submit with its own toast
 * and leaves bankId at "0".
 */
package com.elsanex.elvfu.main.activity;

import android.content.Context;
import android.view.View;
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

public class BindBankCardActivityTest extends AppHarness {

    @Test
    public void bindsCardThenOpensWithdrawal() {
        signIn();
        // The form that AccountsReceivableActivityTest.filled returns holds input the server
        // accepts.
        BindBankCardActivity b = AccountsReceivableActivityTest.filled(null);
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_next).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.tv_makesure).getVisibility());
        click(b.findViewById(R.id.tv_next));
        assertEquals("绑定成功", toast());
        Context ctx = RuntimeEnvironment.getApplication();
        assertFalse("0".equals(GetUserInfo.getData(ctx, "bankId", "")));
        assertEquals("招商银行", GetUserInfo.getData(ctx, "bankName", ""));
        // The stored card number keeps only its last four digits.
        assertEquals("**** **** **** 1234", GetUserInfo.getData(ctx, "bankCardNum", ""));
        assertEquals(WithdrawCashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(b.isFinishing());

        // The screen stayed open, so the same card can be sent again, and the server refuses it as
        // already bound.
        click(b.findViewById(R.id.tv_next));
        assertEquals("绑定失败或该银行卡已经绑定过了", toast());
        assertNull(nextStarted());
    }

    @Test
    public void checksInputInOrder() {
        signIn();
        BindBankCardActivity b = start(BindBankCardActivity.class, null);
        // Each row gives a field's view id name, the text to enter and the toast the next click
        // must show; fields stay filled between rows, so each click gets one check further.
        String[][] steps = {
                {"et_bankcard", "", "银行卡号不能为空"},
                {"et_bankcard", WalletFixture.CARD, "姓名不能为空"},
                {"et_name", "李明", "请输入有效的身份证号"},
                {"et_idcard", "440305198501011230", "请输入有效的身份证号"}, // its check digit is 1
                {"et_idcard", WalletFixture.ID_CARD, "请输入有效的手机号"},
                {"et_phonenum", "12800138000", "请输入有效的手机号"}};
        for (String[] s : steps) {
            int id = b.getResources().getIdentifier(s[0], "id", b.getPackageName());
            ((EditText) b.findViewById(id)).setText(s[1]);
            click(b.findViewById(R.id.tv_next));
            assertEquals(s[2], toast());
        }
        assertNull(nextStarted());
        assertEquals("0", GetUserInfo.getData(RuntimeEnvironment.getApplication(), "bankId", ""));
        // The title's right-hand action closes the screen without binding.
        click(b.findViewById(R.id.tv_title_right));
        assertTrue(b.isFinishing());
    }
}
