package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.AmountEvent;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AccountInfoActivityTest extends AppHarness {
    public static class Balance {
        Object last;

        @Subscribe
        public void on(AmountEvent e) throws Exception {
            last = field(e, "balance");
        }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void showsTotalsAndIncomeChart() throws Exception {
        signIn();
        Balance balance = new Balance();
        EventBus.getDefault().register(balance);
        AccountInfoActivity a;
        try {
            a = start(AccountInfoActivity.class, null);
        } finally {
            EventBus.getDefault().unregister(balance);
        }
        assertEquals("2437.00", balance.last);
        assertEquals("2437.00", text(a, R.id.tv_account_sheng));
        assertEquals("累计收入 2837.00 元", text(a, R.id.tv_account_all));
        assertEquals("2388.00元", text(a, R.id.tv_month_account));
        assertEquals("提现", text(a, R.id.tv_account));
        assertEquals(View.GONE, a.findViewById(R.id.account_no_detail_layout).getVisibility());
        PieData data = (PieData) field((PieChart) a.findViewById(R.id.pieChart), "data");
        assertEquals(Arrays.asList("预约会见  850.00元", "视频咨询  180.00元", "快速咨询  60.00元", "商品文书  247.00元",
                "商品专题  1500.00元"), data.getXVals());
        float[] values = {850, 180, 60, 247, 1500};
        for (int i = 0; i < 5; i++) {
            Entry e = data.getDataSet().getYVals().get(i);
            assertEquals(values[i], e.getVal(), 0.001);
        }
    }

    @Test
    public void noIncomeThenFailedRefresh() {
        JsonObject c = post("weblawyer/reCaptcha.htmls", "mobile", "13900000009");
        post("weblawyer/lawyerRegister.htmls", "mobile", "13900000009", "password", "pw", "reCaptcha",
                c.get("sendCode").getAsString(), "sendCode", c.get("sendCodePC").getAsString(), "sendTime", c.get("sendTime").getAsString());
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "lawyerId", "1002");
        AccountInfoActivity a = start(AccountInfoActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_no_detail_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.account_detail_layout).getVisibility());
        assertEquals("累计收入 0.00 元", text(a, R.id.tv_account_all));

        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "lawyerId", "9999");
        a.onRefresh();
        waitIdle();
        assertEquals("请求失败，请重试", toast());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        signIn();
        AccountInfoActivity a = start(AccountInfoActivity.class, null);
        View withdraw = a.findViewById(R.id.tv_account);
        click(withdraw);
        assertEquals(SettingBankCardPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        WalletFixture.tradePassword();
        click(withdraw);
        assertEquals("withdrawcash", nextStarted().getStringExtra("withdrawcash"));
        WalletFixture.card();
        click(withdraw);
        assertEquals(WithdrawCashActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.tv_accounts_receivable));
        assertEquals(AccountsReceivableActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.account_detail_rel));
        assertEquals(AccountDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
