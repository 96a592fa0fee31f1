/*
 * Checks that SettingBankCardPwdActivity moves on by itself once six digits are typed. It passes
 * the digits to SettingMakeSurePswActivity as the result extra and finishes.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingBankCardPwdActivityTest extends AppHarness {

    @Test
    public void sixDigitsGoOnToConfirmation() {
        signIn();
        SettingBankCardPwdActivity a = start(SettingBankCardPwdActivity.class, null);
        EditText box = a.findViewById(R.id.psw_input);
        box.setText("12345");
        // Five digits start nothing. The sixth alone starts the next screen, without any button
        // press.
        assertEquals(null, nextStarted());
        box.setText("123456");
        Intent confirm = nextStarted();
        assertEquals(SettingMakeSurePswActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("123456", confirm.getStringExtra("result"));
        assertTrue(a.isFinishing());
    }
}
