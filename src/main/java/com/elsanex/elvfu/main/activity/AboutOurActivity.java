/*
 * An "about us" screen with five rows, told apart by view id in the activity's own onClick. Three
 * rows open other screens through AnimationUtil. The contact row shows a dialog whose confirm
 * button hands the phone number printed in that dialog to the system dialer. The share row opens a
 * share panel for a web link card; the outcome comes back through umShareListener as a toast.
 * onActivityResult forwards results to the share SDK so replies from the apps it launched can
 * reach that listener.
 */
package com.elsanex.elvfu.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class AboutOurActivity extends BaseActivity {

    /**
     * Row views found in initView after bindView has set the layout; bindListener then routes
     * every row's clicks to this activity's onClick.
     */
    private RelativeLayout aboutLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout connectLayout;
    private RelativeLayout adviceLayout;
    private RelativeLayout shareLayout;
    /**
     * Rebuilt on each tap of the contact row and kept in a field so both button listeners dismiss
     * the instance that is currently shown.
     */
    private Dialog connectDialog;

    @Override
    protected void bindView() {
        // The layout must be set here before initView runs, because findViewById only finds the
        // rows once this content view exists.
        setContentView(R.layout.activity_aboutour);
        initTitle(R.drawable.ic_arrow_left, "关于我们");
    }

    @Override
    protected void initView() {
        aboutLayout = findViewById(R.id.aboutLayout);
        helpLayout = findViewById(R.id.helpLayout);
        connectLayout = findViewById(R.id.connectLayout);
        adviceLayout = findViewById(R.id.adviceLayout);
        shareLayout = findViewById(R.id.shareLayout);
    }

    @Override
    protected void bindListener() {
        aboutLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        connectLayout.setOnClickListener(this);
        adviceLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutLayout:
                AnimationUtil.startActivity(AboutOurActivity.this,new Intent(AboutOurActivity.this,AboutInnerActivity.class));
                break;
            case R.id.helpLayout:
                AnimationUtil.startActivity(AboutOurActivity.this,new Intent(AboutOurActivity.this,UserHelpActivity.class));
                break;
            case R.id.connectLayout:
                showConnectDialog();
                break;
            case R.id.adviceLayout:
                AnimationUtil.startActivity(AboutOurActivity.this,new Intent(AboutOurActivity.this,GiveAdviceActivity.class));
                break;
            case R.id.shareLayout:
                // The share card is a link with a title, the app logo as thumbnail and a
                // description; the panel offers only the six targets in setDisplayList, and every
                // outcome goes to umShareListener.
                UMWeb web = new UMWeb("http://www.lawservice.example");
                web.setTitle("律服通-律师版");//标题
                web.setThumb(new UMImage(this, R.drawable.ic_logo));  //缩略图
                web.setDescription("小伙伴都在用的法律服务APP。下载律服通-律师版，即刻开启律师服务\n在线自主选择律师、多途径发起律师咨询、60秒快速智能匹配。融合查法条、学法课堂、法律援助、法律常识等多种普法宣传模块。");//描述
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE )
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .open();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK as well, so it can process what a launched target app
        // returns and fire the matching umShareListener callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each outcome except onStart shows a short toast naming the platform; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(AboutOurActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AboutOurActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The failure may arrive without a cause, so the message is logged only when one is
            // given.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AboutOurActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The number dialled is whatever telphoneTv shows, read when confirm is tapped, so it comes
     * from the dialog layout rather than from this class.
     */
    private void showConnectDialog(){
        connectDialog = new Dialog(AboutOurActivity.this, R.style.AlertDialogStyle);
        View dialogView = LayoutInflater.from(AboutOurActivity.this).inflate(R.layout.dialog_connect, null);
        final TextView telPhoneTv = dialogView.findViewById(R.id.telphoneTv);
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDial(AboutOurActivity.this,telPhoneTv.getText().toString());
                // Dismissed right after the dialer is started, so returning from the dialer lands
                // back on this screen without the dialog.
                connectDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectDialog.dismiss();
            }
        });
        connectDialog.setContentView(dialogView);
        connectDialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; for example
     * "123" becomes the URI "tel:123".
     */
    public void openDial(Context context, String telPhone) {
        Uri uri = Uri.parse("tel:" + telPhone);//后面的字符串为电话号码
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);
    }
}
