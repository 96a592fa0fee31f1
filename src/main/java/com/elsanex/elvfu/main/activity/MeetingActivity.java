/*
 * Shows one meeting appointment to a lawyer and lets them accept it, reject it with a reason, or
 * mark it completed. initView reads the appointment id, list position, equipment type, order
 * number and amount from the launching intent and builds the reject popup. loadData then fetches
 * the details, and its callback stores tel and status and fills the views through setDetailData.
 * Every action posts to the same amendAppoints endpoint with a different appostate. On a success
 * code of "1" it posts a UserOrderBean with the new state and the list position on the default
 * EventBus, then finishes.
 */
package com.elsanex.elvfu.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.UserOrderBean;
import com.elsanex.elvfu.main.bean.MeetDetailBean;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingActivity extends BaseActivity {

    private LinearLayout bottomLayout, layoutCommit, layoutAppeal;
    private ImageView metImg;
    private TextView tvName, tvDate, tv_status, tvLocation, tvOrderNum, tvOrderType, tvOrderTime, tvCaseDesc, tv_money, tvIgnore, tvAccept, tvTel;
    private RelativeLayout callLayout;
    private MeetDetailBean meetDetailBean;
    /**
     * Phone of the person who booked, copied from the detail response. It is sent as appoMobile
     * with every state change and stays empty until loadData gets code "1".
     */
    private String tel = "";
    /**
     * Server-side state from getStuts, used by onClick to refuse a repeat accept or ignore. It is
     * empty before the detail arrives, so both buttons go ahead in that window.
     */
    private String status = "";
    /**
     * Row index in the calling list, defaulting to 0. It is passed back unchanged in every
     * UserOrderBean so the receiver knows which row changed.
     */
    private int position = 0;
    private String appoId = "";
    /**
     * Price text from the intent. Only an exact empty string hides it; any other value is shown
     * after a yuan sign.
     */
    private String amount = "";
    //拒绝弹窗
    private PopupWindow popupWindow;
    private TextView tv_tran;
    private LinearLayout ll_poptime, ll_popdistance, ll_outplace, ll_poppay, ll_popqita, ll_quxiao;
    private Gson gson = new Gson();
    private Dialog commitDialog;
    /**
     * Both are read from the intent and sent unchanged as request parameters with each state
     * change.
     */
    private String epuipType, appoNum;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_meeting);
        initTitle(R.drawable.ic_arrow_left, "律师约见详情");
    }

    @Override
    protected void initView() {
        // appoId keys the detail request and all three state-change requests, so every call in
        // this screen depends on this extra.
        appoId = getIntent().getStringExtra("appoId");
        position = getIntent().getIntExtra("position", 0);
        epuipType = getIntent().getStringExtra("epuipType");
        appoNum = getIntent().getStringExtra("appoNum");
        amount=getIntent().getStringExtra("amount");
        bottomLayout = findViewById(R.id.bottomLayout);
        layoutCommit = findViewById(R.id.layoutCommit);
        layoutAppeal = findViewById(R.id.layoutAppeal);
        // Only these views are wired here. The popup rows are wired in initPopWindow, and all of
        // them share the onClick dispatcher below.
        layoutCommit.setOnClickListener(this);
        tvDate = findViewById(R.id.dateTv);
        tvLocation = findViewById(R.id.locationTv);
        tvName = findViewById(R.id.tvName);
        tvOrderNum = findViewById(R.id.tvOrderNum);
        tvOrderType = findViewById(R.id.tvOrderType);
        tv_money = findViewById(R.id.tv_money);
        tv_status = findViewById(R.id.tv_status);
        tvTel = findViewById(R.id.tvTel);
        callLayout = findViewById(R.id.callLayout);
        callLayout.setOnClickListener(this);
        metImg = findViewById(R.id.metImg);
        tvOrderTime = findViewById(R.id.tvOrderTime);
        tvCaseDesc = findViewById(R.id.tvCaseDesc);
        tvIgnore = findViewById(R.id.tvIgnore);
        tvAccept = findViewById(R.id.tvAccept);
        tvAccept.setOnClickListener(this);
        tvIgnore.setOnClickListener(this);
        // The popup is built once up front, so the ignore button only has to show or dismiss the
        // same instance.
        initPopWindow();
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        loadData(appoId);
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {
        // Screen views and popup rows share this handler and are told apart by view id. An id with
        // no case does nothing.
        switch (view.getId()) {
            case R.id.callLayout:
                openDial(MeetingActivity.this, tvTel.getText().toString().trim());//拨打电话
                break;
            case R.id.layoutCommit:
                showCommitDialog();
                break;
            case R.id.tvIgnore:
                // Status "2" is the ignored state, so the popup is not opened again. Otherwise the
                // same button toggles the popup open or closed.
                if ("2".equals(status)) {
                    Toast.makeText(MeetingActivity.this, "已是忽略状态", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.tvAccept:
                // "1" is the accepted state, and "3" (completed) was accepted before.
                if ("1".equals(status) || "3".equals(status)) {
                    Toast.makeText(MeetingActivity.this, "已是接受状态", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The three-argument overload sends appostate "1" and no refuseReason, which makes
                // it the accept request.
                setStatusData("1", appoId, tel);
                break;
            case R.id.ll_poptime://时间冲突
                // Each reason row sends appostate "2" through the four-argument overload, with its
                // own label text as refuseReason.
                setStatusData("2", appoId, "时间冲突", tel);
                popupWindow.dismiss();
                break;
            case R.id.ll_popdistance:
                setStatusData("2", appoId, "距离太远", tel);
                popupWindow.dismiss();
                break;
            case R.id.ll_outplace:
                setStatusData("2", appoId, "外地办案", tel);
                popupWindow.dismiss();
                break;
            case R.id.ll_popqita://其它原因
                setStatusData("2", appoId, "其它原因", tel);
                break;
            case R.id.ll_quxiao:
                popupWindow.dismiss();
                break;

        }
    }

    /**
     * 拨打电话
     *
     * @param context
     */
    public void openDial(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // number comes from the tvTel text rather than the tel field.
        Uri uri = Uri.parse("tel:" + phone);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);

    }

    /**
     * Reject request: same endpoint and parameters as accept, plus refuseReason. The loading
     * dialog closes as soon as any response arrives. A body that is not JSON only prints the stack
     * trace and leaves the screen open. The success event always carries "2", whatever appostate
     * is passed.
     */
    public void setStatusData(String appostate, String appid, String reason, String appoMobile) {
        LoadDialog.show(this);
        OkHttpUtils.post().url(Constants.baseUrl+"aioAppoint/amendAppoints.htmls")
                .addParams("appoMobile", appoMobile)
                .addParams("appoId", appid)
                .addParams("refuseReason", reason)
                .addParams("appostate", appostate)
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("appoNum", appoNum)
                .addParams("epuipType", epuipType)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(MeetingActivity.this);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString yields an empty string when code is missing, which falls
                            // into the failure branch.
                            if ("1".equals(jsonObject.optString("code"))) {
                                Toast.makeText(MeetingActivity.this, "忽略成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new UserOrderBean("2", position));
                                finish();
                            } else {
                                Toast.makeText(MeetingActivity.this, "忽略失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Accept request. On code "1" it posts state "1" for position and closes; any other code shows
     * a failure toast and keeps the screen open.
     */
    public void setStatusData(String appostate, String appid, String appoMobile) {
        LoadDialog.show(this);
        OkHttpUtils.post().url(Constants.baseUrl+"aioAppoint/amendAppoints.htmls")
                .addParams("appoMobile", appoMobile)
                .addParams("appoId", appid)
                .addParams("appostate", appostate)
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("appoNum", appoNum)
                .addParams("epuipType", epuipType)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(MeetingActivity.this);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("1".equals(jsonObject.optString("code"))) {
                                Toast.makeText(MeetingActivity.this, "接受成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new UserOrderBean("1", position));
                                finish();
                            } else {
                                Toast.makeText(MeetingActivity.this, "接受失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Completion request, shaped like the accept overload. The only difference is that success
     * posts state "3" and shows the completed toast.
     */
    public void commitStatusData(String appostate, String appid, String appoMobile) {
        LoadDialog.show(this);
        OkHttpUtils.post().url(Constants.baseUrl+"aioAppoint/amendAppoints.htmls")
                .addParams("appoMobile", appoMobile)
                .addParams("appoId", appid)
                .addParams("appostate", appostate)
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("appoNum", appoNum)
                .addParams("epuipType", epuipType)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(MeetingActivity.this);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("1".equals(jsonObject.optString("code"))) {
                                Toast.makeText(MeetingActivity.this, "已完成", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new UserOrderBean("3", position));
                                finish();
                            } else {
                                Toast.makeText(MeetingActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Inflates the reject-reason layout once and points each row's clicks at this activity, so the
     * popup and the screen share one dispatcher.
     */
    public void initPopWindow() {

        View viewLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_refuse, null);
        /**
         * 初始化变量
         */
        tv_tran = viewLayout.findViewById(R.id.tv_tran);
        ll_poptime = viewLayout.findViewById(R.id.ll_poptime);
        ll_popdistance = viewLayout.findViewById(R.id.ll_popdistance);
        ll_outplace = viewLayout.findViewById(R.id.ll_outplace);
        ll_poppay = viewLayout.findViewById(R.id.ll_poppay);
        ll_popqita = viewLayout.findViewById(R.id.ll_popqita);
        ll_quxiao = viewLayout.findViewById(R.id.ll_quxiao);

        tv_tran.setOnClickListener(this);
        ll_poptime.setOnClickListener(this);
        ll_popdistance.setOnClickListener(this);
        ll_outplace.setOnClickListener(this);
        ll_poppay.setOnClickListener(this);
        ll_popqita.setOnClickListener(this);
        ll_quxiao.setOnClickListener(this);
        //实例化对象
        popupWindow = new PopupWindow(viewLayout, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);

        popupWindow.setFocusable(true);

        // Outside touch is enabled together with a background drawable so that a touch outside the
        // content dismisses the popup.
        popupWindow.setOutsideTouchable(true);
        // Clipping is turned off so the full-size popup may extend past the screen bounds instead
        // of being pushed inside them.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    //对话框
    private void showCommitDialog() {
        // A fresh Dialog is built on every tap of layoutCommit, and commitDialog always refers to
        // the latest one, which both buttons dismiss.
        commitDialog = new Dialog(MeetingActivity.this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(MeetingActivity.this).inflate(R.layout.dialog_commit_login, null);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                commitStatusData("3", appoId, tel);
                // The screen finishes right after the request is queued, without waiting for the
                // reply; the result toast and event come from the callback afterwards. Its dialogs
                // are closed first, so no window outlives it.
                commitDialog.dismiss();
                LoadDialog.dismiss(MeetingActivity.this);
                finish();
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                commitDialog.dismiss();
            }
        });
        commitDialog.setContentView(view);
        commitDialog.show();
    }

    /**
     * Reads meetDetailBean on every line, so it runs only from the loadData callback after a
     * successful parse. The panel choice below follows the status extra from the intent, not the
     * server status field.
     */
    public void setDetailData() {
        GlideImgManager.loadRoundCornerImage(this, meetDetailBean.getHeadImgUrl(), metImg);
        tvName.setText(meetDetailBean.getAppoName());
        tvDate.setText(meetDetailBean.getCreateDate());
        // Example: amount "200" shows "￥200", while "" leaves the price blank.
        if ("".equals(amount)) {
            tv_money.setText("");
        } else {
            tv_money.setText("￥" + amount);
        }
        tvOrderNum.setText("订单编号:" + meetDetailBean.getAppoNum());
        tvOrderType.setText("订单类型:" + meetDetailBean.getOrderType());
        tvOrderTime.setText("会见时间:" + meetDetailBean.getAppoTime() + "日内");
        // An empty case text shows a placeholder. Location is joined as province-city-district,
        // and only an empty province switches to the no-location label.
        tvCaseDesc.setText("".equals(meetDetailBean.getCaseContent()) ? "暂无" : meetDetailBean.getCaseContent());
        if ("".equals(meetDetailBean.getProvinceDic())) {
            tvLocation.setText("地点:无");
        } else {
            tvLocation.setText(meetDetailBean.getProvinceDic() + "-" + meetDetailBean.getCityDic() + "-" + meetDetailBean.getDistrictDic());
        }
        tvTel.setText(meetDetailBean.getAppoMobile());

        // Status "1" shows only the complete button, and "4" and "5" show the appeal panel with
        // different labels. "0" shows the accept and ignore buttons. Any other value, including a
        // missing extra, hides all three. INVISIBLE keeps each hidden panel's space in the layout.
        if ("1".equals(getIntent().getStringExtra("status"))) {
            bottomLayout.setVisibility(View.INVISIBLE);
            layoutCommit.setVisibility(View.VISIBLE);
        } else if ("4".equals(getIntent().getStringExtra("status"))) {
            bottomLayout.setVisibility(View.INVISIBLE);
            layoutCommit.setVisibility(View.INVISIBLE);
            layoutAppeal.setVisibility(View.VISIBLE);
            tv_status.setText("申诉中");
        } else if ("5".equals(getIntent().getStringExtra("status"))) {
            bottomLayout.setVisibility(View.INVISIBLE);
            layoutCommit.setVisibility(View.INVISIBLE);
            layoutAppeal.setVisibility(View.VISIBLE);
            tv_status.setText("申诉处理中");
        } else if ("0".equals(getIntent().getStringExtra("status"))) {
            bottomLayout.setVisibility(View.VISIBLE);
            layoutCommit.setVisibility(View.INVISIBLE);
            layoutAppeal.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
            layoutCommit.setVisibility(View.INVISIBLE);
            layoutAppeal.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fetches the appointment by id and parses the whole reply into MeetDetailBean with Gson. Only
     * code "1" copies tel and status and renders; any other code shows a retry toast and leaves
     * the views empty.
     */
    public void loadData(String appoId) {
        OkHttpUtils.post().url(Constants.baseUrl+"aioAppoint/findAppointsById.htmls")
                .addParams("appoId", appoId)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The field is overwritten by every reply, including a failed one, before
                        // the code is checked.
                        meetDetailBean = gson.fromJson(response, MeetDetailBean.class);
                        if ("1".equals(meetDetailBean.getCode())) {
                            tel = meetDetailBean.getAppoMobile();
                            status = meetDetailBean.getStuts();
                            setDetailData();
                        } else {
                            showToast("请求失败，请重试");
                        }
                    }
                });
    }

}
