package com.elsanex.elvfu.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.main.activity.OrderMeetDeatilActivity;
import com.elsanex.elvfu.main.adapter.OrderMeetAdapter;
import com.elsanex.elvfu.main.bean.MeetOrderBean;
import com.elsanex.elvfu.main.bean.ReceiverOrderBean;
import com.elsanex.elvfu.main.bean.RefreshDataBean;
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
 * Lists appointment orders (appostate "4") for the current lawyer. Pages load by pull-to-refresh
 * or by scrolling to the end, and a "CANCELYY" event reloads from page 1.
 */
public class OrderMeetFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private OrderMeetAdapter orderMeetAdapter;
    private SwipeRefreshLayout orderRefreshLayout;
    private RecyclerView orderRecyclerView;
    /**
     * Server page number, starting at 1. Refresh resets it to 1, each load-more adds one, and a
     * "2" response or a failed load-more steps it back by one.
     */
    private int num = 1;
    /**
     * Compared with the number of row views currently laid out, not with the list size. A list
     * whose rows all fit on screen never triggers load-more.
     */
    private int size = 6;
    private List<ReceiverOrderBean> receiverOrderBeanList = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * 0 means reload from page 1; 1 means fetch the next page.
     */
    private int state = 0;
    private Gson gson;
    private MeetOrderBean meetOrderBean;
    /**
     * Holds all loaded pages in order. It is cleared only when a response that is not "0" arrives
     * while num is 1.
     */
    private List<MeetOrderBean.Appoint> mettList = new ArrayList<>();
    private TextView noDataTv;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_meet;
    }

    @Override
    protected void initView() {
        noDataTv = getView().findViewById(R.id.noDataTv);
        orderRefreshLayout = getView().findViewById(R.id.orderRefreshLayout);
        orderRecyclerView = getView().findViewById(R.id.orderRecyclerView);
        orderRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void bindListener() {
        orderRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        loadData(state);
    }

    @Override
    protected void initNav() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * num is changed before the request, so it already names the page being asked for. Any state
     * other than 0 or 1 re-requests the current page.
     */
    private void loadData(int state){
        if(state == 0){
            num = 1;
        }else if(state == 1){
            num++;
        }
        gson = new Gson();
        orderRefreshLayout.setRefreshing(true);
        final int page = num;
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"aioAppoint/findAppoints.htmls")
                .addParams("pageNum",String.valueOf(num))
                .addParams("appostate","4")
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .build()
                .execute(new UserCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        // A reply for a page that is no longer the one wanted (a refresh reset
                        // num meanwhile) is dropped.
                        if(page != num){
                            return;
                        }
                        meetOrderBean = gson.fromJson(response,MeetOrderBean.class);
                        // Tests num at response time. Clearing before the add makes a refresh
                        // replace the list instead of appending to it; a failed one keeps it.
                        if(num == 1 && !"0".equals(meetOrderBean.getCode())){
                            mettList.clear();
                        }
                        // "1" means the page has rows and "2" means the page is empty. "0" stops
                        // the spinner, leaves the list as it is and undoes a load-more's
                        // increment; any other code leaves the spinner running.
                        if("1".equals(meetOrderBean.getCode())){
                            orderRefreshLayout.setRefreshing(false);
                            mettList.addAll(meetOrderBean.getAppoint());
                            if(mettList.size() > 0){
                                setAdapter(mettList);
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            }else{
                                orderRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                        }else if("2".equals(meetOrderBean.getCode())){
                            if(mettList.size() > 0){
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            }else{
                                orderRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                            // Undoes the increment from loadData so the next load-more asks for
                            // the same page again. For example, if page 3 returns "2", num drops
                            // to 2 and the next scroll requests 3 again.
                            num--;
                            orderRefreshLayout.setRefreshing(false);
                        }else if("0".equals(meetOrderBean.getCode())){
                            if(state == 1){
                                num--;
                            }
                            orderRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // As for "0": the spinner stops and a failed next page is asked again.
                        if(page == num){
                            if(state == 1){
                                num--;
                            }
                            orderRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Builds the layout manager and adapter over the given list once; later pages only notify the
     * adapter, keeping the scroll position. The click handler reads from that same list, so a
     * clicked position maps to the right entry.
     */
    private void setAdapter(final List<MeetOrderBean.Appoint> list){
        if(orderRecyclerView.getAdapter() != null){
            orderRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        manager = new LinearLayoutManager(getActivity());
        orderRecyclerView.setLayoutManager(manager);
        orderMeetAdapter = new OrderMeetAdapter(list);
        orderRecyclerView.setAdapter(orderMeetAdapter);
        orderMeetAdapter.setOnItemClickListener(new OrderMeetAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(),OrderMeetDeatilActivity.class);
                // Joined as province-city-district, for example "P-C-D".
                intent.putExtra("location",list.get(position).getProvinceDic()+"-"+list.get(position).getCityDic()+"-"+list.get(position).getDistrictDic());
                intent.putExtra("createTime",list.get(position).getCreateDate());
                intent.putExtra("mettTime",list.get(position).getAppoTime());
                intent.putExtra("tel",list.get(position).getAppoMobile());
                intent.putExtra("status",list.get(position).getAppostate());
                intent.putExtra("refuseReason",list.get(position).getRefuseReason());
                intent.putExtra("headImgUrl",list.get(position).getHeadImgUrl());
                intent.putExtra("custName",list.get(position).getAppoName());
                intent.putExtra("amount",list.get(position).getAmount());
                intent.putExtra("procesResult",list.get(position).getProcesResult());
                intent.putExtra("appoNum",list.get(position).getAppoNum());
                intent.putExtra("caseContent",list.get(position).getCaseContent());
                AnimationUtil.startActivity(getActivity(),intent);
            }
        });
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(orderRecyclerView.getChildCount() > size){
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        int lastVisible = manager.findLastVisibleItemPosition();
                        // Fires once scrolling stops with the last item visible, that is when
                        // lastVisible equals itemCount - 1, and no load is out (spinner off).
                        if(lastVisible >= manager.getItemCount() -1 && !orderRefreshLayout.isRefreshing()){
                            state = 1;
                            loadData(state);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        state = 0;
        loadData(state);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the subscription lives exactly as long as the
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because onRefresh touches views. Events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataBean event){
        if("CANCELYY".equals(event.getType())){
            onRefresh();
        }
    }
}
