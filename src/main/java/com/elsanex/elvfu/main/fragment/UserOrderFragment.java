/*
 * Shows the current lawyer's appointments in a paged, pull-to-refresh list and lets the user
 * accept or refuse each one. initData loads page 1 only when the stored "isAuth" value is "2". A
 * pull either reloads page 1 or, for other values, opens a certification dialog, and scrolling to
 * the end while idle appends the next page. mettList holds the rows and is shared by the page
 * loader, the adapter, the accept and refuse requests and the EventBus handler. selectedPosition
 * carries the row picked in onAccept or onIgnore through to the request callbacks.
 */
package com.elsanex.elvfu.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.eventbus.UserOrderBean;
import com.elsanex.elvfu.main.activity.MeetingActivity;
import com.elsanex.elvfu.main.adapter.UserOrderAdapter;
import com.elsanex.elvfu.main.bean.MeetOrderBean;
import com.elsanex.elvfu.main.bean.ReceiverOrderBean;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for the refresh gesture, for every row of the refusal popup
 * and for the adapter's accept and ignore buttons, so all of these lead back to the methods below.
 */
public class UserOrderFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UserOrderAdapter.OnIngoreClickListener, UserOrderAdapter.OnAcceptClickListener {
    private SwipeRefreshLayout orderRefreshLayout;
    private LinearLayoutManager manager;
    private UserOrderAdapter userOrderAdapter;
    /**
     * One-based page number of the last page requested; pages after the first are appended to
     * mettList. A "2" reply or a failed next page steps it back.
     */
    private int num = 1;
    private RecyclerView orderRecyclerView;
    private List<ReceiverOrderBean> receiverOrderBeanList = new ArrayList<>();
    private PopupWindow popupWindow;
    private TextView tv_tran;
    private LinearLayout ll_outplace;//外地办案
    private LinearLayout ll_popdistance;//距离太远
    private LinearLayout ll_poptime;//时间冲突
    private LinearLayout ll_poppay;
    private LinearLayout ll_popqita;//其它原因
    private LinearLayout ll_quxiao;//取消
    /**
     * Load mode passed to loadData: 0 restarts at page 1, 1 asks for the page after num. onRefresh
     * sets it to 0 and the scroll listener sets it to 1.
     */
    private int state = 0;
    private Gson gson = new Gson();
    /**
     * Reply parsed by the latest accepted page load; each response overwrites it.
     */
    private MeetOrderBean meetOrderBean;
    /**
     * Rows shown on screen. setAdapter is given this same list, and every later change (append,
     * remove, state change) is made to it in place and followed by notifyDataSetChanged.
     */
    private List<MeetOrderBean.Appoint> mettList = new ArrayList<>();
    /**
     * Index into mettList of the row whose accept or refuse is pending; the reply callbacks read
     * it, so it must still name the same row when the server answers.
     */
    private int selectedPosition;
    private TextView noDataTv;
    private Dialog verDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userorder;
    }

    @Override
    protected void initView() {
        // The refusal popup is built before the list views are looked up, once per initView call.
        initPopWindow();
        noDataTv = getView().findViewById(R.id.noDataTv);
        orderRefreshLayout = getView().findViewById(R.id.orderRefreshLayout);
        orderRecyclerView = getView().findViewById(R.id.orderRecyclerView);
        orderRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void initNav() {

    }

    @Override
    protected void bindListener() {
        orderRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Users whose "isAuth" is not "2" start with an empty list; their later pulls show the
        // certification dialog instead of loading.
        if ("2".equals(GetUserInfo.getData(getActivity(),"isAuth",""))){
            loadData(state);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(int state) {
        // Any state other than 0 or 1 leaves num as it is. For example, after pages 1 and 2 have
        // loaded num is 2, so a scroll load (state 1) requests page 3.
        if (state == 0) {
            num = 1;
        } else if (state == 1) {
            num++;
        }
        // The spinner is shown for both refresh and next-page loads; each of the codes "0", "1"
        // and "2" below, and a network error, turns it off again.
        orderRefreshLayout.setRefreshing(true);
        // Snapshot of the page this request is for; both callbacks compare it with num to tell
        // whether a newer request has replaced this one.
        final int page = num;


        // The filter is fixed: appostate "5" and the stored lawyer id, with pageNum as the only
        // value that changes between calls.
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"aioAppoint/findAppoints.htmls")
                .addParams("pageNum", String.valueOf(num))
                .addParams("appostate", "5")
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .build()
                .execute(new UserCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("user order", response);
                        // A reply for a page that is no longer the one wanted (a refresh reset
                        // num meanwhile) is dropped.
                        if (page != num) {
                            return;
                        }
                        meetOrderBean = gson.fromJson(response, MeetOrderBean.class);
                        // The list is cleared here rather than before the request, so old rows
                        // stay visible until page 1 arrives, and a failed page 1 ("0") keeps them.
                        // Dropping the adapter makes the success branch build a new one through
                        // setAdapter, while a next-page load keeps the adapter and only notifies it.
                        if (num == 1 && !"0".equals(meetOrderBean.getCode())){
                            mettList.clear();
                            userOrderAdapter = null;
                        }

                        // Code "1" carries a page of appointments, "2" means nothing more was
                        // found, and "0" stops the spinner and undoes a next page's increment.
                        if ("1".equals(meetOrderBean.getCode())) {
                            orderRefreshLayout.setRefreshing(false);
                            mettList.addAll(meetOrderBean.getAppoint());
                            // Even a "1" reply can leave the list empty, e.g. a first page with
                            // zero appointments, in which case noDataTv is shown instead of the
                            // list.
                            if (mettList.size() > 0) {
                                // The adapter is null on the first load and after a page-1 reset,
                                // so a new one is built; otherwise the appended rows only need a
                                // notify.
                                if (userOrderAdapter == null) {
                                    setAdapter(mettList);
                                } else {
                                    userOrderAdapter.notifyDataSetChanged();
                                }
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            } else {
                                orderRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(meetOrderBean.getCode())) {
                            // Rows already in mettList stay as they are; visibility follows what
                            // is left from earlier pages.
                            if (mettList.size() > 0) {
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            } else {
                                orderRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                            // Applies to refresh and next page alike. A scroll to page 3 answered
                            // "2" sets num back to 2, so the next scroll asks for page 3 again; a
                            // page-1 "2" sets num to 0, so the next increment asks for page 1.
                            num--;
                            orderRefreshLayout.setRefreshing(false);
                        } else if ("0".equals(meetOrderBean.getCode())) {
                            // This state is the loadData argument, so only a next-page load steps
                            // back; a failed refresh keeps num at 1.
                            if (state == 1) {
                                num--;
                            }
                            orderRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // As for "0": the spinner stops and a failed next page is asked again.
                        if (page == num) {
                            // If num no longer equals page, a newer request owns the spinner and
                            // the page count, so this error leaves both alone.
                            if (state == 1) {
                                num--;
                            }
                            orderRefreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    /**
     * Called from the page loader whenever userOrderAdapter is null. Each call builds a new layout
     * manager and adapter for the given list, wires the accept, ignore and row-click handlers, and
     * replaces the paging scroll listener.
     */
    private void setAdapter(final List<MeetOrderBean.Appoint> list) {
        manager = new LinearLayoutManager(getActivity());
        orderRecyclerView.setLayoutManager(manager);
        userOrderAdapter = new UserOrderAdapter(list);
        orderRecyclerView.setAdapter(userOrderAdapter);
        userOrderAdapter.setOnIngoreClickListener(this);
        userOrderAdapter.setOnAcceptClickListener(this);

        // The row is read from the list at click time, so position indexes the rows as they are
        // now, after any appends or removals.
        userOrderAdapter.setOnItemClickListener(new UserOrderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MeetingActivity.class);
                // Parts are joined with "-", e.g. province "A", city "B" and district "C" give
                // "A-B-C"; a null part is written as the text "null" by string concatenation.
                intent.putExtra("location", list.get(position).getProvinceDic() + "-"
                        + list.get(position).getCityDic() + "-" +
                        list.get(position).getDistrictDic());
                intent.putExtra("createTime", list.get(position).getCreateDate());
                intent.putExtra("mettTime", list.get(position).getAppoTime());
                intent.putExtra("tel", list.get(position).getAppoMobile());
                intent.putExtra("status", list.get(position).getAppostate());
                // The row index is sent along with the row's fields, so it refers to mettList as
                // it stood when the row was tapped.
                intent.putExtra("position", position);
                intent.putExtra("appoId", list.get(position).getAppoId());
                intent.putExtra("caseContent", list.get(position).getCaseContent());
                intent.putExtra("appoNum", list.get(position).getAppoNum());
                // The extra named "epuipType" carries getEpuipTypeId, while the accept and refuse
                // requests send getEpuipType.
                intent.putExtra("epuipType", list.get(position).getEpuipTypeId());
                intent.putExtra("amount", list.get(position).getAmount());
                AnimationUtil.startActivity(getActivity(),intent);
            }
        });

        // setAdapter runs again after every refresh; keep only one scroll listener
        orderRecyclerView.clearOnScrollListeners();
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is tried only when the RecyclerView holds at least 5 child views, so a
                // short list of, say, 3 rows never triggers a next-page load by scrolling.
                if (orderRecyclerView.getChildCount() >= 5) {
                    // The check runs once scrolling has stopped rather than on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisiblePosition = manager.findLastVisibleItemPosition();
                        // True only when the last adapter item is visible and no load is out
                        // (spinner off); e.g. with 20 items, position 19 must be showing.
                        if (lastVisiblePosition >= manager.getItemCount() - 1 && !orderRefreshLayout.isRefreshing()) {
                            // The field is set so the mode is recorded; loadData takes it as an
                            // argument and increments num before sending.
                            state = 1;
                            loadData(state);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each reason row refuses the row at selectedPosition with appostate "2" and its own
        // reason text. tv_tran and ll_poppay have this listener too but match no case, so tapping
        // them does nothing.
        switch (v.getId()) {
            case R.id.ll_poptime://时间冲突
                setStatusData(mettList.get(selectedPosition).getEpuipType(), mettList.get(selectedPosition).getAppoNum(), "2", mettList.get(selectedPosition).getAppoId(), "时间冲突", mettList.get(selectedPosition).getAppoMobile());
                // The popup closes as soon as the request is sent; the result arrives later as a
                // toast and, on success, the row's removal.
                popupWindow.dismiss();
                break;
            case R.id.ll_popdistance://距离太远
                setStatusData(mettList.get(selectedPosition).getEpuipType(), mettList.get(selectedPosition).getAppoNum(), "2", mettList.get(selectedPosition).getAppoId(), "距离太远", mettList.get(selectedPosition).getAppoMobile());
                popupWindow.dismiss();
                break;
            case R.id.ll_outplace://外地办案
                setStatusData(mettList.get(selectedPosition).getEpuipType(), mettList.get(selectedPosition).getAppoNum(), "2", mettList.get(selectedPosition).getAppoId(), "外地办案", mettList.get(selectedPosition).getAppoMobile());
                popupWindow.dismiss();
                break;
            case R.id.ll_popqita://其它原因
                setStatusData(mettList.get(selectedPosition).getEpuipType(), mettList.get(selectedPosition).getAppoNum(), "2", mettList.get(selectedPosition).getAppoId(), "其它原因", mettList.get(selectedPosition).getAppoMobile());
                popupWindow.dismiss();
                break;
            // Cancel only closes the popup; selectedPosition keeps its value until the next
            // onIgnore or onAccept.
            case R.id.ll_quxiao:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (!"2".equals(GetUserInfo.getData(getActivity(),"isAuth",""))){
            showCertificationDialog();
        }else{
            // A refresh asks for page 1; the old rows stay visible until its reply clears and
            // refills mettList.
            state = 0;
            loadData(state);
        }
    }


    /**
     * 弹出拒绝理由
     */
    public void initPopWindow() {
        // Built once in initView and reused for every row; the chosen row is held in
        // selectedPosition.
        View viewLayout = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_refuse, null);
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

        // Full-screen and focusable; the background drawable together with setOutsideTouchable
        // lets touches outside the content dismiss it, and turning clipping off lets it extend
        // past the screen edges.
        popupWindow = new PopupWindow(viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * 忽略申请数据提交
     */
    public void setStatusData(String epuipType, String appoNum, String appostate, String appid, String reason, String mobile) {

        LoadDialog.show(getActivity());
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"aioAppoint/amendAppoints.htmls")
                .addParams("appoMobile", mobile)
                .addParams("appoId", appid)
                .addParams("refuseReason", reason)
                .addParams("appostate", appostate)
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .addParams("appoNum", appoNum)
                .addParams("epuipType", epuipType)
                .build()
                .execute(new UserCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(getActivity());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "1" changes the list; any other code shows a failure
                            // toast, and a reply that is not JSON is only logged, with the dialog
                            // already dismissed.
                            if ("1".equals(jsonObject.optString("code"))) {
                                Toast.makeText(getActivity(), "忽略成功", Toast.LENGTH_SHORT).show();
                                // Removal is by index, so the refused row leaves the list and
                                // every row after it moves up one place.
                                mettList.remove(selectedPosition);
                                if (mettList.size() > 0) {
                                    userOrderAdapter.notifyDataSetChanged();
                                    orderRecyclerView.setVisibility(View.VISIBLE);
                                    noDataTv.setVisibility(View.INVISIBLE);
                                } else {
                                    orderRecyclerView.setVisibility(View.INVISIBLE);
                                    noDataTv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(getActivity(), "忽略失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 接受数据提交
     */
    public void setStatusData(String epuipType, String appoNum, String appostate, String appid, String mobile) {

        LoadDialog.show(getActivity());
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"aioAppoint/amendAppoints.htmls")
                .addParams("appoMobile", mobile)
                .addParams("appoId", appid)
                .addParams("appostate", appostate)
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .addParams("appoNum", appoNum)
                .addParams("epuipType", epuipType)
                .build()
                .execute(new UserCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(getActivity());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("1".equals(jsonObject.optString("code"))) {
                                Toast.makeText(getActivity(), "接受成功", Toast.LENGTH_SHORT).show();
                                // Marking the local row "1" makes a later onAccept on the same row
                                // show the "already accepted" toast instead of sending a second
                                // request.
                                mettList.get(selectedPosition).setAppostate("1");
                                if (mettList.size() > 0) {
                                    userOrderAdapter.notifyDataSetChanged();
                                    orderRecyclerView.setVisibility(View.VISIBLE);
                                    noDataTv.setVisibility(View.INVISIBLE);
                                } else {
                                    orderRecyclerView.setVisibility(View.INVISIBLE);
                                    noDataTv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(getActivity(), "接受失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void onIgnore(View view, int position) {
        // A second tap while the popup is open closes it; selectedPosition is set only when it opens.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The view only supplies the window to show in; the popup is centred on the screen,
            // not on the tapped row.
            popupWindow.showAtLocation(view,
                    Gravity.CENTER, 0, 0);
            selectedPosition = position;
        }
    }

    @Override
    public void onAccept(View view, int position) {
        // Set before the state check so the accept callback updates this row.
        selectedPosition = position;
        // "1" covers rows accepted in this session and rows the server already sent as accepted.
        if ("1".equals(mettList.get(position).getAppostate())) {
            Toast.makeText(getActivity(), "已是接受状态", Toast.LENGTH_SHORT).show();
        } else {
            setStatusData(mettList.get(position).getEpuipType(), mettList.get(position).getAppoNum(), "1", mettList.get(position).getAppoId(), mettList.get(position).getAppoMobile());
        }
    }

    /**
     * EventBus delivers on the main thread, so the list and views can be changed directly. Type
     * "2" removes the row at the event's position, "1" marks it accepted, "3" updates it by its
     * EpuipTypeId, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderList(UserOrderBean userOrderBean) {
        if ("2".equals(userOrderBean.getType())) {
            // The position is used as an index into mettList as it is now, so the event must refer
            // to the current row order.
            mettList.remove(userOrderBean.getPosition());
            if (mettList.size() > 0) {
                userOrderAdapter.notifyDataSetChanged();
                orderRecyclerView.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.INVISIBLE);
            } else {
                orderRecyclerView.setVisibility(View.INVISIBLE);
                noDataTv.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(userOrderBean.getType())) {
            mettList.get(userOrderBean.getPosition()).setAppostate("1");
            if (mettList.size() > 0) {
                userOrderAdapter.notifyDataSetChanged();
                orderRecyclerView.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.INVISIBLE);
            } else {
                orderRecyclerView.setVisibility(View.INVISIBLE);
                noDataTv.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(userOrderBean.getType())) {
            // For type "3", an EpuipTypeId of "0" removes the row and "1" keeps it with state "7";
            // any other id leaves the row unchanged, though the list is still redrawn.
            if ("0".equals(mettList.get(userOrderBean.getPosition()).getEpuipTypeId())) {
                mettList.get(userOrderBean.getPosition()).setAppostate("3");
                mettList.remove(userOrderBean.getPosition());
            } else if ("1".equals(mettList.get(userOrderBean.getPosition()).getEpuipTypeId())) {
                mettList.get(userOrderBean.getPosition()).setAppostate("7");
            }
            if (mettList.size() > 0) {
                userOrderAdapter.notifyDataSetChanged();
                orderRecyclerView.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.INVISIBLE);
            } else {
                orderRecyclerView.setVisibility(View.INVISIBLE);
                noDataTv.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, the fragment's whole lifetime rather than
        // only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showCertificationDialog(){
        // A new dialog is built on each call. It replaces a load, so a pull's spinner stops.
        orderRefreshLayout.setRefreshing(false);
        verDialog = new Dialog(getActivity(), R.style.Theme_ShareDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_distance_login, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("尊敬的用户您好，请先填写个人信息完成认证");
        // The OK button only closes the dialog; tapping outside also closes it, because of
        // setCanceledOnTouchOutside.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verDialog.dismiss();
            }
        });
        verDialog.setContentView(view);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        verDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        verDialog.setCanceledOnTouchOutside(true);
        verDialog.show();
    }
}
