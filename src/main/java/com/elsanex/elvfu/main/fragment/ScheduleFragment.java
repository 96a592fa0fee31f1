/*
 * Lists the lawyer's memo entries, fetched from the server and shown in a RecyclerView where each
 * row can be swiped to delete. scheduleHttp reloads the whole list. It runs on first load, on
 * pull-to-refresh and when a SchedulEvent arrives over EventBus. A reply with "stuts" equal to
 * "success" is turned row by row into ScheduleBean objects in mData, and then a fresh adapter is
 * built over that list. A delete sends the row's mid and removes the row from mData through the
 * adapter only after the server replies with code "1".
 */
package com.elsanex.elvfu.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.eventbus.SchedulEvent;
import com.elsanex.elvfu.main.adapter.ScheduleAdapter;
import com.elsanex.elvfu.main.bean.ScheduleBean;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    /**
     * The list shown by the adapter and searched by deletData. Each reload clears and refills this
     * same object.
     */
    private List<ScheduleBean> mData = new ArrayList<>();
    private ScheduleAdapter scheduleAdapter;
    private SwipeRefreshLayout orderRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedules;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        orderRefreshLayout = getView().findViewById(R.id.orderRefreshLayout);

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
        scheduleHttp();
    }

    @Override
    protected void initNav() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * http请求
     */
    public void scheduleHttp(){
        // Shown while the request is out. The first step of onResponse turns it off, before any
        // parsing.
        orderRefreshLayout.setRefreshing(true);
        // Always sends type "2" with the lawyer id. Every entry comes back in one reply, with no
        // paging.
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"app/selMemo.htmls")//查询备忘录
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .addParams("type", "2")
                .build()
                .execute(new UserCallback(){

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("scheduleLog","https://www.server.example/app/selMemo.htmls"+response);
                        orderRefreshLayout.setRefreshing(false);
                        // Cleared on each reply before parsing, so a reload replaces the rows
                        // instead of adding to them.
                        if (mData.size() != 0) {
                            mData.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This reply signals success with the "stuts" key, while the delete
                            // reply below uses "code".
                            if (jsonObject.optString("stuts").equals("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("memo");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    ScheduleBean bean = new ScheduleBean();
                                    // getString throws if a key is missing. That jumps to the
                                    // catch, so setAdapter is skipped and only the rows added so
                                    // far stay in mData.
                                    bean.setMid(obj.getString("mid"));
                                    bean.setCustName(obj.getString("custName"));
                                    bean.setAddress(obj.getString("address"));
                                    bean.setStartTime(obj.getString("startTime"));
                                    bean.setScheContent(obj.getString("scheContent"));

                                    mData.add(bean);
                                }
                                Log.i("scheduleLog",""+mData.size());
                                // Called only after every row has parsed.
                                setAdapter(mData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
        });

    }

    /**
     * Builds a new layout manager and adapter on every reload, so the list returns to the top each
     * time the data is reloaded.
     */
    public void setAdapter(List<ScheduleBean> mData) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        scheduleAdapter = new ScheduleAdapter(getActivity(), mData);
        mRecyclerView.setAdapter(scheduleAdapter);
        //删除事件
        scheduleAdapter.setViewOnDeleteListener(new ScheduleAdapter.IonSlidingViewDeleteListener() {
                    @Override
            public void onDeleteBtnCilck(View view, int position) {
                // Passes the adapter position. deletData turns it into a bean right away, before
                // its request starts.
                deletData(position);
            }
        });
    }

    /**
     * http,删除具体数据
     * @param position
     */
    public void deletData(int position){
        // The row is removed only when the server answers success, wherever it stands by then
        // (a reload in between may already have dropped it).
        final ScheduleBean bean = mData.get(position);
        // Identifies the memo to delete only by the bean's mid.
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"app/delMemo.htmls")//删除备忘录
                .addParams("mid", bean.getMid())
                .build()
                .execute(new UserCallback(){

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Only code "1" counts as success. Any other code shows the failure
                            // toast, and a body that is not JSON is logged with no toast.
                            if ("1".equals(new JSONObject(response).optString("code"))) {
                                if (mData.contains(bean)) {
                                    // Finds the index again, because the list may have changed
                                    // since the swipe.
                                    scheduleAdapter.removeData(mData.indexOf(bean));
                                }
                                // Refreshes the rows even when the bean was no longer in mData.
                                scheduleAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //事件方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadSchedule(SchedulEvent schedulEvent){
        Log.e("jjj","收到事件");
        // Any SchedulEvent causes a full reload from the server.
        scheduleHttp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            //注册
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {//取消注册
        super.onDestroy();
        // Pairs with the register call in onCreate, so the fragment receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Runs the same full reload as the first load and the event handler.
        scheduleHttp();
    }
}
