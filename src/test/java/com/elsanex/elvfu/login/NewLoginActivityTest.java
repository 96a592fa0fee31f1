package com.elsanex.elvfu.login;

import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.activity.LoginStartActivity;
import com.elsanex.elvfu.main.activity.MainActivity3;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewLoginActivityTest extends AppHarness {
    static void login(NewLoginActivity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        click(a.findViewById(R.id.tv_login));
    }

    @Test
    public void signsInStoresTheLawyerAndClosesTheSignInScreens() {
        LoginStartActivity entry = start(LoginStartActivity.class, null);
        NewLoginActivity a = start(NewLoginActivity.class, null);
        login(a, "13800138000", "123456");
        String[][] stored = {{"lawyerId", "1001"}, {"mobile", "13800138000"}, {"name", "李明"}, {"isAuth", "2"},
                {"hasTraderPassword", "0"}, {"bankId", "0"}, {"content", "执业八年，专注婚姻家庭、合同纠纷与刑事辩护。"}};
        for (String[] kv : stored) assertEquals(kv[0], kv[1], GetUserInfo.getData(a, kv[0], "?"));
        assertTrue(entry.isFinishing());
        assertTrue(a.isFinishing());
        assertEquals(MainActivity3.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        NewLoginActivity a = start(NewLoginActivity.class, null);
        login(a, "13800138000", "654321");
        assertEquals("手机号或密码错误", toast());
        assertEquals("", GetUserInfo.getLawyerId(a));
        assertFalse(a.isFinishing());
        assertNull(nextStarted());
    }
}
