/*
 * Tests SettingMakeSurePswActivity, which receives the first entry as the result extra and
 * compares it with the typed confirmation. A match stores the trade-password flag and sets the
 * password on the server, and a mismatch does neither.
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
import static org.junit.Assert.assertTrue;

public class SettingMakeSurePswActivityTest extends AppHarness {

    /**
     * Starts the screen with WalletFixture.PWD as the first entry, types the confirmation and
     * presses the confirm view.
     */
    private static SettingMakeSurePswActivity confirm(String typed) {
        SettingMakeSurePswActivity a = start(SettingMakeSurePswActivity.class,
                new Intent().putExtra("result", WalletFixture.PWD));
        ((EditText) a.findViewById(R.id.psw_input)).setText(typed);
        click(a.findViewById(R.id.tv_makesurepsw));
        return a;
    }

    /**
     * Stored hasTraderPassword flag, read with "" as its default.
     */
    private static Object stored() {
        return GetUserInfo.getData(RuntimeEnvironment.getApplication(), "hasTraderPassword", "");
    }

    @Test
    public void savesTheConfirmedPassword() {
        signIn();
        SettingMakeSurePswActivity a = confirm(WalletFixture.PWD);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_makesurepsw).getVisibility());
        assertEquals("设置成功", toast());
        assertEquals("1", stored());
        assertTrue(a.isFinishing());
        // Asks the server directly whether PWD's hash is now lawyer 1001's trade password, and
        // expects code "1".
        assertEquals("1", post("weblawyer/checkTradePwd.htmls", "id", "1001",
                "tradePwd", WalletFixture.hash(WalletFixture.PWD)).get("code").getAsString());
    }

    @Test
    public void differentEntryIsNotSaved() {
        signIn();
        SettingMakeSurePswActivity a = confirm("654321");
        assertEquals("您两次输入密码不一致", toast());
        // A mismatch leaves the flag at "0".
        assertEquals("0", stored());
        assertFalse(a.isFinishing());
    }
}
