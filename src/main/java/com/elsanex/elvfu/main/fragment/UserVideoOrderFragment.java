/*
 * Shows a lawyer's video appointment records as a paged list that can be pulled to refresh, with
 * the rows fetched by POST from the server. A pull or a "NEWYY" event runs onRefresh, which shows
 * the certification dialog or asks for page 1. Scrolling until the last row is in view asks for
 * the next page. Each answer lands in onResponse, which fills the shared mettList; setAdapter
 * hands that list to the adapter once and later only notifies it. The fields num, state and
 * loading are shared between requests, and each request's captured page number decides which
 * answer may still change them.
 */
package com.elsanex.elvfu.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.main.activity.OrderVideoDeatilActivity;
import com.elsanex.elvfu.main.adapter.UserVideoOrderAdapter;
import com.elsanex.elvfu.main.bean.RefreshDataBean;
import com.elsanex.elvfu.main.bean.UserVideoBean;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @content 视频预约
 */

public class UserVideoOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout orderRefreshLayout;
    private RecyclerView orderRecyclerView;
    private LinearLayoutManager manager;
    private UserVideoOrderAdapter userVideoOrderAdapter;
    private ImageView topIv;
    private Gson gson;
    /**
     * Page number sent as "num". It is 1 after a reset, rises by one for each next-page request,
     * and drops back when that page fails or answers "2".
     */
    private int num = 1;
    /**
     * 0 tells loadData to restart at page 1 and 1 to move to the next page; the scroll listener
     * sets 1 and onRefresh sets 0.
     */
    private int state = 0;
    /**
     * True while a request is out; no next page is asked for until it is answered.
     */
    private boolean loading;
    /**
     * The adapter is given this same list object, so clearing or appending here changes what it
     * shows once it is notified.
     */
    private List<UserVideoBean.Minutes> mettList = new ArrayList<>();
    private UserVideoBean userVideoBean;
    /**
     * Index of the first visible row from which a drag shows the back-to-top button.
     */
    private int showSize = 5;
    private TextView noDataTv;
    /**
     * Kept in a field so the OK button's handler can dismiss it.
     */
    private Dialog verDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_video_order;
    }

    @Override
    protected void initView() {
        topIv = getView().findViewById(R.id.topIv);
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
    protected void initData() {
        // Only an isAuth value of "2" loads on start. Any other value shows nothing until a pull,
        // which then opens the certification dialog.
        if ("2".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            loadData(state);
        }
    }

    @Override
    protected void bindListener() {
        orderRefreshLayout.setOnRefreshListener(this);
        topIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击置顶 显示第一条数据 并隐藏置顶
                orderRecyclerView.scrollToPosition(0);
                orderRecyclerView.smoothScrollToPosition(0);
                // The button stays hidden until a later drag starts with the first visible row at
                // index showSize or beyond.
                topIv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Left empty; loading goes through loadData(int), which needs the reset-or-next choice.
     */
    @Override
    protected void loadData() {

    }

    private void loadData(int state) {
        // Any state other than 0 or 1 leaves num as is, so the current page is asked again.
        if (state == 0) {
            num = 1;
        } else if (state == 1) {
            num++;
        }
        gson = new Gson();
        loading = true;
        // Captured so each callback can tell whether num has moved on since this request was sent.
        final int page = num;
        OkHttpUtils.post().url(Constants.baseUrl+"app/appealMeetingMinutes.htmls")
                .addParams("num", String.valueOf(num))
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int i) {
                // A reply for a page that is no longer the one wanted (a refresh reset num
                // meanwhile) is dropped.
                if (page != num) {
                    return;
                }
                loading = false;
                userVideoBean = gson.fromJson(response, UserVideoBean.class);
                // The first page replaces the list, and later pages append to it. The clear
                // happens before the code check, so a first-page reply with code "2" leaves the
                // list empty and shows noDataTv; a failed one ("0") keeps the list.
                if (num == 1 && !"0".equals(userVideoBean.getCode())) {
                    mettList.clear();
                }
                // Code "1" appends the page, "2" keeps the list as is, and "0" stops the spinner
                // and undoes a next page's increment. Any other code leaves the spinner running.
                if ("1".equals(userVideoBean.getCode())) {
                    orderRefreshLayout.setRefreshing(false);
                    mettList.addAll(userVideoBean.getMinutes());
                    if (mettList.size() > 0) {
                        setAdapter(mettList);
                        orderRecyclerView.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.INVISIBLE);
                    } else {
                        orderRecyclerView.setVisibility(View.INVISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                } else if ("2".equals(userVideoBean.getCode())) {
                    if (mettList.size() > 0) {
                        orderRecyclerView.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.INVISIBLE);
                    } else {
                        orderRecyclerView.setVisibility(View.INVISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                    // The counter steps back on "2"; e.g. num 3 becomes 2, and the next scroll to
                    // the end sends page 3 again.
                    num--;
                    orderRefreshLayout.setRefreshing(false);
                } else if ("0".equals(userVideoBean.getCode())) {
                    // Here state is this call's parameter, so only a failed next-page request
                    // rolls num back. A failed reset keeps num at 1.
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
                    // A stale error, whose page is no longer num, leaves loading and the spinner
                    // to the newer request.
                    loading = false;
                    if (state == 1) {
                        num--;
                    }
                    orderRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds the layout manager and adapter on the first successful page; later pages only notify
     * the adapter, keeping the scroll position. The click handler reads from the same list the
     * adapter shows, so positions match.
     */
    private void setAdapter(final List<UserVideoBean.Minutes> list) {
        // The adapter already holds mettList, so later pages need only a notify. The click and
        // scroll listeners are attached only when the adapter is first built.
        if (orderRecyclerView.getAdapter() != null) {
            orderRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        manager = new LinearLayoutManager(getActivity());
        orderRecyclerView.setLayoutManager(manager);
        userVideoOrderAdapter = new UserVideoOrderAdapter(list);
        orderRecyclerView.setAdapter(userVideoOrderAdapter);
        userVideoOrderAdapter.setOnItemClickListener(new UserVideoOrderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list, which is mettList, so appended pages can be opened as
                // well.
                Intent intent = new Intent(getActivity(), OrderVideoDeatilActivity.class);
                intent.putExtra("roomAddress", list.get(position).getRoomAddress());
                intent.putExtra("meetingTime", list.get(position).getMeetingTime());
                intent.putExtra("createDate", list.get(position).getInsertDate());
                intent.putExtra("videoType", list.get(position).getVideoType());
                // When custName is empty, roomAddress without its first two characters is sent
                // instead; e.g. a six-character address gives its last four. A null custName fails
                // the equals check and is passed on unchanged.
                if ("".equals(list.get(position).getCustName())) {
                    intent.putExtra("custName", list.get(position).getRoomAddress().substring(2, list.get(position).getRoomAddress().length()));
                } else {
                    intent.putExtra("custName", list.get(position).getCustName());
                }
                intent.putExtra("custUrl", list.get(position).getCustUrl());
                intent.putExtra("amount", list.get(position).getAmount());
                intent.putExtra("meeting", list.get(position).getMeeting());
                intent.putExtra("appeState", list.get(position).getAppeState());
                intent.putExtra("insetType", list.get(position).getInsetType());
                AnimationUtil.startActivity(getActivity(), intent);
            }
        });
        // setAdapter runs after every page load; keep only one scroll listener
        orderRecyclerView.clearOnScrollListeners();
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 显示或隐藏向上按钮
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断最后一个条目是不是可视条目
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Idle with the last item in view asks for the next page, unless a request
                    // is still pending.
                    if (lastVisiblePosition >= manager.getItemCount() - 1 && !loading) {
                        state = 1;
                        loadData(state);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    // With showSize 5, a first visible index of 5 shows the button and 4 hides it.
                    // The settling state changes nothing here.
                    if (firstVisiblePosition >= showSize) {
                        topIv.setVisibility(View.VISIBLE);
                    } else {
                        topIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // Same isAuth check as initData, so a pull by an unauthenticated user opens the dialog and
        // sends no request.
        if (!"2".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showCertificationDialog();
        } else {
            // A reset sends page 1, and its reply clears the list before the new rows go in.
            state = 0;
            loadData(state);
        }
    }

    public void showCertificationDialog() {
        // The dialog replaces a load, so a pull's spinner stops.
        orderRefreshLayout.setRefreshing(false);
        verDialog = new Dialog(getActivity(), R.style.Theme_ShareDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_distance_login, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Content text of the reused login dialog layout; the OK button only closes the dialog.
        tv_content.setText("尊敬的用户您好，请先填写个人信息完成认证");
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verDialog.dismiss();
            }
        });
        verDialog.setContentView(view);
        verDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // A tap outside also closes it, so the OK button is not the only way out.
        verDialog.setCanceledOnTouchOutside(true);
        verDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it the default bus would keep calling and
        // holding this fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshDataBean event) {
        // Other event types are ignored. "NEWYY" takes the same path as a pull, including the
        // certification check.
        if ("NEWYY".equals(event.getType())) {
            //事件接收器，收到事件后回调的方法 在主线程执行
            onRefresh();
        }
    }
}
