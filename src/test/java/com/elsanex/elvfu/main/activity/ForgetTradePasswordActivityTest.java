/*
 * Tests the forgotten-trade-password screen, which shows the signed-in phone number and requests
 * an SMS code from the test server. A matching code opens the password setup screen and closes
 * this one. The second test covers an empty code, a wrong code, a code replaced by a newer
 * request, and the 60-second resend countdown driven by the main looper.
 */
package com.elsanex.elvfu.main.activity;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetTradePasswordActivityTest extends AppHarness {

    @Test
    public void smsCodeOpensPasswordSetup() {
        signIn();
        ForgetTradePasswordActivity a = start(ForgetTradePasswordActivity.class, null);
        assertEquals("13800138000", text(a, R.id.tv_phonenum));
        click(a.findViewById(R.id.tv_reg));
        ((EditText) a.findViewById(R.id.et_reg)).setText(server.lastCode("13800138000"));
        click(a.findViewById(R.id.tv_makesure));
        assertEquals("验证成功", toast());
        assertEquals(SettingBankCardPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeChecksAndCountdown() {
        signIn();
        ForgetTradePasswordActivity a = start(ForgetTradePasswordActivity.class, null);
        TextView reg = a.findViewById(R.id.tv_reg);
        EditText code = a.findViewById(R.id.et_reg);
        click(a.findViewById(R.id.tv_makesure));
        assertEquals("验证码为空", toast());
        click(reg);
        // Either 60 or 59 seconds is accepted, since the first tick may already have run; the
        // button stays unclickable while counting.
        assertTrue(reg.getText().toString().matches("剩余(59|60)秒"));
        assertFalse(reg.isClickable());
        String sent = server.lastCode("13800138000");
        // Picks whichever of the two codes differs from the one sent, so the entry is always
        // wrong.
        code.setText(sent.equals("000000") ? "000001" : "000000");
        click(a.findViewById(R.id.tv_makesure));
        assertEquals("验证码有误", toast());

        // another request for the same phone replaces the code on the server
        post("weblawyer/reCaptcha.htmls", "mobile", "13800138000");
        code.setText(sent);
        click(a.findViewById(R.id.tv_makesure));
        // The old code now gets the verify-failed toast rather than the wrong-code one, and
        // nothing opens.
        assertEquals("验证失败", toast());
        assertNull(nextStarted());

        // Advancing the main looper past 60 seconds ends the countdown and makes the button
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新验证", reg.getText().toString());
        assertTrue(reg.isClickable());
    }
}
