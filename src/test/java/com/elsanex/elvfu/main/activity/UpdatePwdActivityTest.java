/*
 * Tests UpdatePwdActivity's password change. A valid change makes the new password work at sign-in
 * and the old one fail. Empty, mismatched or wrong-old inputs are refused and leave the old
 * password in force.
 */
package com.elsanex.elvfu.main.activity;

import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdatePwdActivityTest extends AppHarness {

    /**
     * Fills the old, new and repeated password fields, then presses the update view.
     */
    private static void type(UpdatePwdActivity u, String old, String pwd, String again) {
        ((EditText) u.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) u.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) u.findViewById(R.id.et_new_pwd_again)).setText(again);
        click(u.findViewById(R.id.tv_update_pwd));
    }

    /**
     * Signs in directly against the server with the fixture mobile number and returns the reply
     * code, which the tests expect to be "1" on success and "0" on failure.
     */
    private static String login(String pwd) {
        return post("weblawyer/lawyerLogin.htmls", "mobile", "13800138000", "password", pwd)
                .get("code").getAsString();
    }

    @Test
    public void changesTheSignInPassword() {
        signIn();
        UpdatePwdActivity u = start(UpdatePwdActivity.class, null);
        type(u, "123456", "abc789", "abc789");
        assertEquals("修改成功", toast());
        assertTrue(u.isFinishing());
        assertEquals("1", login("abc789"));
        assertEquals("0", login("123456"));
    }

    @Test
    public void checksBeforeAndAfterSending() {
        signIn();
        UpdatePwdActivity u = start(UpdatePwdActivity.class, null);
        // The empty repeat and the mismatch are refused first. Only the wrong old password gets as
        // far as the request.
        type(u, "123456", "abc789", "");
        assertEquals("密码不能为空", toast());
        type(u, "123456", "abc789", "abc780");
        assertEquals("两次输入的密码不一致", toast());
        type(u, "654321", "abc789", "abc789");
        assertEquals("原密码错误", toast());
        assertFalse(u.isFinishing());
        // None of the refused attempts changed the original password.
        assertEquals("1", login("123456"));
    }
}
