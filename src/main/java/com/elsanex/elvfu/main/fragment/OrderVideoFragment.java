/*
 * Shows a lawyer's video meeting records as a paged list that grows as the user scrolls. The first
 * load and each pull-to-refresh ask the server for page 1, and scrolling to the end asks for the
 * next page. Each reply is parsed with Gson and added to mettList, the one list the adapter shows.
 * The page counter num, the spinner state and mettList are shared between the request callbacks
 * and the scroll listener. The spinner also works as the busy flag that stops a second page load
 * from starting. Tapping a row opens a detail screen, passing that row's fields as intent extras.
 */
package com.elsanex.elvfu.main.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.main.activity.OrderVideoDeatilActivity;
import com.elsanex.elvfu.main.adapter.OrderVideoAdapter;
import com.elsanex.elvfu.main.bean.VideoOrderBean;
import com.elsanex.elvfu.utils.AnimationUtil;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Server page number, starting at 1. Refresh resets it, load-more adds one, and a "2" response
     * or a failed load-more takes one back.
     */
    private int num = 1;
    /**
     * 0 means reload from page 1 and 1 means fetch the next page. The scroll listener and
     * onRefresh set it before calling loadData.
     */
    private int state = 0;
    private SwipeRefreshLayout orderRefreshLayout;
    private RecyclerView orderRecyclerView;
    private Gson gson;
    private VideoOrderBean videoOrderBean;
    private OrderVideoAdapter orderVideoAdapter;
    /**
     * Holds every page loaded since the last successful refresh, in server order. The adapter is
     * built over this same list object, so it is changed in place and never replaced.
     */
    private List<VideoOrderBean.MeetingMinutes> mettList = new ArrayList<>();
    private LinearLayoutManager manager;
    private TextView noDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_video;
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

    private void loadData(int state){
        if(state == 0){
            num = 1;
        }else if(state == 1){
            num++;
        }
        // Only onResponse reads this instance, to parse the reply.
        gson = new Gson();
        // Turned on before the request and off only in the callbacks. The scroll listener reads it
        // to avoid stacking page requests.
        orderRefreshLayout.setRefreshing(true);
        // Saves the page this request asks for, so a late reply can be told apart from the current
        // one. For example, loading page 3 sets num to 3. A refresh then resets num to 1, so when
        // page 3 answers, page (3) no longer matches num (1) and the reply is ignored.
        final int page = num;
        // Posts the page number and the lawyer id. The fragment sends no page size, so rows per
        // page are set by the server.
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"meetRecord/appFindMeetRecord.htmls")
                .addParams("pageNum",String.valueOf(num))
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
                        // Replaces the last parsed bean. Only the code and the row list are read
                        // from it.
                        videoOrderBean = gson.fromJson(response,VideoOrderBean.class);
                        // Checked when the response arrives. A page-1 response replaces the
                        // accumulated list, unless it failed; later pages append to it.
                        if(num == 1 && !"0".equals(videoOrderBean.getCode())){
                            mettList.clear();
                        }
                        // "1" means rows were returned and "2" means the page is empty. "0" stops
                        // the spinner and undoes a load-more's increment, and other codes leave
                        // it spinning.
                        if("1".equals(videoOrderBean.getCode())){
                            orderRefreshLayout.setRefreshing(false);
                            // Appends this page's rows. On a refresh the list was already cleared
                            // above, so page 1 starts it fresh.
                            mettList.addAll(videoOrderBean.getMeetingMinutes());
                            if(mettList.size() > 0){
                                setAdapter(mettList);
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            }else{
                                orderRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                        }else if("2".equals(videoOrderBean.getCode())){
                            if(mettList.size() > 0){
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            }else{
                                orderRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                            // Runs for a refresh as well as a load-more. When the last page comes
                            // back empty, stepping back means the next scroll asks for the same
                            // page number again.
                            num--;
                            orderRefreshLayout.setRefreshing(false);
                        }else if("0".equals(videoOrderBean.getCode())){
                            if(state == 1){
                                num--;
                            }
                            orderRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback handles the error first. The block below only updates
                        // state for the request that is still current.
                        super.onError(call, e, id);
                        // As for "0": the spinner stops and a failed next page is asked again.
                        if(page == num){
                            // This reads the state argument captured when the request started, not
                            // the field, so a later scroll or refresh cannot change which case
                            // applies here.
                            if(state == 1){
                                num--;
                            }
                            orderRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Creates the manager and adapter on the first call; later calls only notify the adapter,
     * keeping the scroll position. Clicks read from the same list the adapter shows, keeping
     * positions aligned.
     */
    private void setAdapter(final List<VideoOrderBean.MeetingMinutes> list){
        if(orderRecyclerView.getAdapter() != null){
            orderRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        // The manager is kept in a field because the scroll listener asks it for the last visible
        // position and the item count.
        manager = new LinearLayoutManager(getActivity());
        orderRecyclerView.setLayoutManager(manager);
        orderVideoAdapter = new OrderVideoAdapter(list);
        orderRecyclerView.setAdapter(orderVideoAdapter);
        // The listener is set once, with the adapter. It reads from list, which is mettList, so
        // rows appended later are reached by the same positions.
        orderVideoAdapter.setOnItemClickListener(new OrderVideoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(),OrderVideoDeatilActivity.class);
                intent.putExtra("roomAddress",list.get(position).getRoomAddress());
                intent.putExtra("meetingTime",list.get(position).getMeetingTime());
                intent.putExtra("createDate",list.get(position).getCreateDate());
                intent.putExtra("videoType",list.get(position).getVideoType());
                intent.putExtra("custName",list.get(position).getCustName());
                intent.putExtra("custUrl",list.get(position).getCustUrl());
                intent.putExtra("amount",list.get(position).getAmount());
                intent.putExtra("meeting",list.get(position).getMeeting());
                intent.putExtra("appeState",list.get(position).getAppeState());
                intent.putExtra("insetType",list.get(position).getInsetType());
                AnimationUtil.startActivity(getActivity(),intent);
            }
        });
        // Added only on the first setAdapter call, because every later call returns early, so only
        // one scroll listener is ever attached.
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Counts child views currently laid out, not adapter items. With six or fewer rows
                // on screen, no next page is requested.
                if(orderRecyclerView.getChildCount() > 6){
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        int lastVisible = manager.findLastVisibleItemPosition();
                        // True when the last adapter item is visible after the scroll settles
                        // (lastVisible == itemCount - 1) and no load is out (spinner off).
                        if(lastVisible >= manager.getItemCount() -1 && !orderRefreshLayout.isRefreshing()){
                            // Sets the field before loading so that later code reading it sees a
                            // load-more.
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
        // Resets to page 1. The callback then clears mettList before adding, unless the server
        // answers "0".
        state = 0;
        loadData(state);
    }
}
