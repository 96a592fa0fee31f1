package com.elsanex.elvfu.main.activity;

import android.content.Context;

import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.MD5Utils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.elsanex.elvfu.AppHarness.post;

/** Puts the signed-in lawyer's wallet into a state on the server, and in the stored user data as the app would. */
final class WalletFixture {
    static final String PWD = "123456";
    static final String CARD = "6225880112341234";
    static final String ID_CARD = "440305198501011231";

    private WalletFixture() {
    }

    static String hash(String pwd) {
        return MD5Utils.md5(pwd + "1001" + "_SALT_PLACEHOLDER", 2);
    }

    /** Trade password PWD set for lawyer 1001. */
    static void tradePassword() {
        post("weblawyer/amendTradePwd.htmls", "id", "1001", "tradePwd", hash(PWD));
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "hasTraderPassword", "1");
    }

    /** Card CARD bound for lawyer 1001, its fields stored as BindBankCardActivity stores them. */
    static void card() {
        JsonObject o = post("lawyerBank/editeLawyerBank.htmls", "lawyerId", "1001", "enBankCardNum", CARD,
                "enHoldCarName", "李明", "enHoldCardNum", ID_CARD, "enBankPhoneNum", "13800138000");
        Context ctx = RuntimeEnvironment.getApplication();
        for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("code")) GetUserInfo.putData(ctx, e.getKey(), e.getValue().getAsString());
        }
    }
}
