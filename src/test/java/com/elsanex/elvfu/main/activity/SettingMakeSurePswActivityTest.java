package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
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

    private static SettingMakeSurePswActivity confirm(String first) {
        return start(SettingMakeSurePswActivity.class, new Intent().putExtra("result", first));
    }

    @Test
    public void savesTheConfirmedPassword() {
        signIn();
        SettingMakeSurePswActivity a = confirm(WalletFixture.PWD);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_makesurepsw).getVisibility());
        ((EditText) a.findViewById(R.id.psw_input)).setText(WalletFixture.PWD);
        click(a.findViewById(R.id.tv_makesurepsw));
        assertEquals("设置成功", toast());
        assertEquals("1", GetUserInfo.getData(RuntimeEnvironment.getApplication(), "hasTraderPassword", ""));
        assertTrue(a.isFinishing());
        assertEquals("1", WalletFixture.post("weblawyer/checkTradePwd.htmls", "id", "1001",
                "tradePwd", WalletFixture.hash(WalletFixture.PWD)).get("code").getAsString());
    }

    @Test
    public void mismatchAndRefusal() {
        signIn();
        SettingMakeSurePswActivity a = confirm(WalletFixture.PWD);
        ((EditText) a.findViewById(R.id.psw_input)).setText("654321");
        assertEquals("您两次输入密码不一致", toast());
        click(a.findViewById(R.id.tv_makesurepsw));
        assertFalse(a.isFinishing());
        assertEquals("0", GetUserInfo.getData(RuntimeEnvironment.getApplication(), "hasTraderPassword", ""));

        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "lawyerId", "9999");
        a = confirm(WalletFixture.PWD);
        ((EditText) a.findViewById(R.id.psw_input)).setText(WalletFixture.PWD);
        click(a.findViewById(R.id.tv_makesurepsw));
        assertEquals("设置失败", toast());
        assertFalse(a.isFinishing());
    }
}
