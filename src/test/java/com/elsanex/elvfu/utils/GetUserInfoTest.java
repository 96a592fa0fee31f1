package com.elsanex.elvfu.utils;

import android.content.Context;

import com.elsanex.elvfu.AppHarness;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class GetUserInfoTest extends AppHarness {
    @Test
    public void keepsEachValueTypeAndFallsBackToTheDefault() {
        Context c = RuntimeEnvironment.getApplication();
        Object[][] values = {{"i", 3, 0}, {"b", true, false}, {"l", 5L, 0L}, {"f", 1.5f, 0f}, {"s", "x", ""}};
        for (Object[] v : values) GetUserInfo.putData(c, (String) v[0], v[1]);
        for (Object[] v : values) assertEquals(v[1], GetUserInfo.getData(c, (String) v[0], v[2]));
        assertEquals(9, GetUserInfo.getData(c, "absent", 9));
        assertEquals("", GetUserInfo.getLawyerId(c));
        signIn();
        assertEquals("1001", GetUserInfo.getLawyerId(c));
        assertEquals("13800138000", GetUserInfo.getPhoneNum(c));
        assertEquals("李明", GetUserInfo.getUserName(c));
        GetUserInfo.clear(c);
        assertEquals("", GetUserInfo.getLawyerId(c));
        assertEquals(0, GetUserInfo.getData(c, "i", 0));
    }
}
