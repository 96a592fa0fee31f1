/*
 * Shows the lawyer's bound bank card, or an add-card entry when none is bound, from bank fields
 * cached in local user info. A stored bankId of "0" means no card. That value decides the title (a
 * settings icon only when bound), which of two layouts is visible, and where the popup's action
 * leads. The activity registers on EventBus in bindView and unregisters in onDestroy. A
 * BindBankCardEvent switches to the card layout and reloads the cached fields, which
 * BindBankCardActivity writes before posting that event.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.BindBankCardEvent;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.ShowPopup;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountsReceivableActivity extends BaseActivity {

    private TextView tv_bankname;
    private TextView tv_bankcard_type;
    private TextView tv_bankcardnum;
    private ImageView iv_bankcard;
    private RelativeLayout rl_bankcard;
    private RelativeLayout rl_addbank;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_accounts_receivable);

        // Registers before the views exist. Events are delivered on the main thread, so the
        // handler can touch views once initView has run. This must stay paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        if ("0".equals(GetUserInfo.getData(this, "bankId", ""))) {   //主要判断是否绑定银行卡
            // With no card bound, the title has no right icon, so the settings popup cannot be
            // opened.
            initTitle(R.drawable.ic_arrow_left, "收款账户");
        } else {
            initTitle(R.drawable.ic_arrow_left, "收款账户", R.drawable.icon_setting);
        }
    }


    @Override
    protected void initView() {
        tv_bankname = findViewById(R.id.tv_bankname);
        tv_bankcard_type = findViewById(R.id.tv_bankcard_type);
        tv_bankcardnum = findViewById(R.id.tv_bankcardnum);
        iv_bankcard = findViewById(R.id.iv_bankcard);
        rl_addbank = findViewById(R.id.rl_addbank);
        rl_bankcard = findViewById(R.id.rl_bankcard);

        Log.e("devlog", GetUserInfo.getData(this, "bankId", "") + "");
        // Exactly one of the add-card and card layouts is shown, chosen by the same bankId test as
        // the title.
        if ("0".equals(GetUserInfo.getData(this, "bankId", ""))) {
            rl_addbank.setVisibility(View.VISIBLE);
            rl_bankcard.setVisibility(View.GONE);
        } else {
            rl_addbank.setVisibility(View.GONE);
            rl_bankcard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);

        // Opens a bottom popup. tv_tran only closes it, test1 runs the card action, and test2 is
        // registered as the dismiss control.
        final ShowPopup popu = new ShowPopup(this);
        popu.createLayoutPopupWindow(R.layout.popu_windows_bottom).
                setAnim(R.style.Animation).
                atBottom(v).
                setClick(R.id.tv_tran, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popu.closePopupWindow();
                    }
                }).
                setClick(R.id.test1, new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // With no card, this opens password setup and leaves the popup open.
                        // Otherwise it opens password validation with the "unbind" extra, closes
                        // the popup and finishes this screen.
                        if ("0".equals(GetUserInfo.getData(AccountsReceivableActivity.this, "bankId", ""))) {
                            AnimationUtil.startActivity(AccountsReceivableActivity.this, new Intent(AccountsReceivableActivity.this, SettingBankCardPwdActivity.class));

                        } else {

                            Intent intent = new Intent(AccountsReceivableActivity.this, ValidateBankCardPwdActivity.class);
                            intent.putExtra("unbind", "unbind");
                            AnimationUtil.startActivity(AccountsReceivableActivity.this, intent);
                            popu.closePopupWindow();
                            finish();
                        }
                    }
                }).
                setDismissClick(R.id.test2);

    }

    @Override
    protected void bindListener() {
        rl_addbank.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Fills the card view from cached values, with empty strings where a key is absent, even
        // when the card layout is hidden.
        GlideImgManager.loadImage(this, (String) GetUserInfo.getData(this, "bankBg", ""), iv_bankcard);
        tv_bankname.setText((String) GetUserInfo.getData(this, "bankName", ""));
        tv_bankcard_type.setText((String) GetUserInfo.getData(this, "bankType", ""));
        tv_bankcardnum.setText((String) GetUserInfo.getData(this, "bankCardNum", ""));

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_addbank:
                // Adding a card needs a trade password first. A cached "0" sends the user to set
                // one, and any other value goes to validation with the "addbank" extra.
                if ("0".equals(GetUserInfo.getData(this, "hasTraderPassword", ""))) {
                    AnimationUtil.startActivity(this, new Intent(this, SettingBankCardPwdActivity.class));
                } else {

                    intent = new Intent(AccountsReceivableActivity.this, ValidateBankCardPwdActivity.class);
                    intent.putExtra("addbank", "addbank");
                    AnimationUtil.startActivity(AccountsReceivableActivity.this, intent);
                }
                break;
        }
    }

    /**
     * Runs on the main thread. It relies on BindBankCardActivity having cached the new bank fields
     * before posting, so the values read here are already updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCardBound(BindBankCardEvent bindBankCardEvent) {
        Log.e("jjj", "收到了事件" + bindBankCardEvent.getAchieve());
        rl_addbank.setVisibility(View.GONE);
        rl_bankcard.setVisibility(View.VISIBLE);
        GlideImgManager.loadImage(this, (String) GetUserInfo.getData(this, "bankBg", ""), iv_bankcard);
        tv_bankname.setText((String) GetUserInfo.getData(this, "bankName", ""));
        tv_bankcard_type.setText((String) GetUserInfo.getData(this, "bankType", ""));
        tv_bankcardnum.setText((String) GetUserInfo.getData(this, "bankCardNum", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this finished activity.
        EventBus.getDefault().unregister(this);

    }
}
