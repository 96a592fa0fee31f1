package com.elsanex.elvfu.login;

import android.content.Intent;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegistActivityTest extends AppHarness {
    private static void fill(RegistActivity a, String mobile, String code, String password) {
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void registersWithTheSmsCodeThenSignsIn() {
        RegistActivity a = start(RegistActivity.class, null);
        fill(a, "13900000001", "", "abc123");
        click(a.findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送", toast());
        fill(a, "13900000001", server.lastCode("13900000001"), "abc123");
        click(a.findViewById(R.id.tv_regist));
        assertEquals("注册成功", toast());
        assertTrue(a.isFinishing());
        Intent next = nextStarted();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        NewLoginActivity login = start(NewLoginActivity.class, next);
        NewLoginActivityTest.login(login, "13900000001", "abc123");
        assertEquals("1002", GetUserInfo.getLawyerId(login));
        assertEquals("0", GetUserInfo.getData(login, "isAuth", ""));
    }

    @Test
    public void refusesAWrongCodeAndARegisteredMobile() {
        RegistActivity a = start(RegistActivity.class, null);
        fill(a, "13900000002", "", "abc123");
        click(a.findViewById(R.id.tv_get_code));
        String code = server.lastCode("13900000002");
        fill(a, "13900000002", code.equals("000000") ? "111111" : "000000", "abc123");
        click(a.findViewById(R.id.tv_regist));
        assertEquals("注册失败，请检查验证码和密码", toast());
        fill(a, "13800138000", code, "abc123");
        click(a.findViewById(R.id.tv_regist));
        assertEquals("该手机号已注册", toast());
        assertFalse(a.isFinishing());
    }
}
