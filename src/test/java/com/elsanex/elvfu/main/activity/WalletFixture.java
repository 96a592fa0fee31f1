package com.elsanex.elvfu.main.activity;

import android.content.Context;

import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.MD5Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Puts the signed-in lawyer's wallet into a state on the server, and in the stored user data as the app would. */
final class WalletFixture {
    static final String PWD = "123456";
    static final String CARD = "6225880112341234";
    static final String ID_CARD = "440305198501011231";

    private WalletFixture() {
    }

    /** POSTs form pairs k1, v1, k2, v2... to the server and returns the reply. */
    static JsonObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(Constants.baseUrl + path)
                    .post(form.build()).build()).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
