/*
 * Shows a paged list of the current lawyer's commodities in a RecyclerView, fetched by POST with
 * the lawyer id, the page number and a type read from the host activity's intent. loadData(state)
 * picks the page (0 reloads page 1, 1 asks for the next), parses the reply into mData, and hands
 * it to setAdapter, which builds the list once and afterwards only refreshes it. Pull-to-refresh,
 * a SortEventBus event and scrolling to the bottom all lead into loadData. Tapping a row opens a
 * detail screen with that row's fields, and the delete button sends delFlag 1 for the item and
 * drops the row when the server accepts. EventBus registration lasts from onCreate to onDestroy.
 */
package com.elsanex.elvfu.main.fragment;

import android.content.Intent;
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
import com.elsanex.elvfu.main.activity.GoodsDetailActivity;
import com.elsanex.elvfu.main.adapter.GoodsManagerAdapter3;
import com.elsanex.elvfu.main.bean.GoodsManagerBean;
import com.elsanex.elvfu.main.bean.SortEventBus;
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

/**
 * 商品管理，服务
 */

public class GoodsManagerFragment3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    /**
     * One list instance is reused for every load and handed to the adapter and the click listener,
     * so clearing or appending here changes what the adapter shows and what a tapped position
     * resolves to.
     */
    private List<GoodsManagerBean> mData = new ArrayList<>();
    private GoodsManagerAdapter3 managerAdapter3;
    private SwipeRefreshLayout orderRefreshLayout;
    /**
     * Page number most recently requested, starting at 1.
     */
    private int num = 1;
    /**
     * Load mode for the next loadData call: 0 means reload from page 1, 1 means next page. After a
     * scroll load it stays 1 until a refresh or event sets it back to 0.
     */
    private int state = 0;
    private LinearLayoutManager manager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedules;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);

        orderRefreshLayout = getView().findViewById(R.id.orderRefreshLayout);
        //设置颜色变化循环
        orderRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);


    }

    @Override
    protected void bindListener() {
        orderRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        // state is still 0 here, so the first load asks for page 1.
        loadData(state);
    }

    @Override
    protected void initNav() {

    }

    /**
     * The no-argument loadData is empty; every load goes through loadData(int).
     */
    @Override
    protected void loadData() {

    }

    /**
     * 加载商品列表
     */
    public void loadData(int state){

        // Any state other than 0 or 1 leaves num as it is, which asks for the same page again.
        if (state == 0) {
            num = 1;
        } else if (state == 1) {
            num = num + 1;
        }
        // The spinner runs for every request here, scroll-loaded pages included; onResponse stops
        // it.
        orderRefreshLayout.setRefreshing(true);

        // Example: after two scroll loads num is 3 and pageNum is sent as "3", and a pull resets
        // it to "1". The type comes from the activity's "sort_goods" extra, and state is always
        // sent as "4".
        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"lawyercommod/findCommodityByLawyer.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .addParams("pageNum",String.valueOf(num))
                .addParams("type",getActivity().getIntent().getStringExtra("sort_goods"))
                .addParams("state","4")
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("goodsManager",response);
                        orderRefreshLayout.setRefreshing(false);
                        // The list is cleared before parsing page 1, so a reload replaces the shown
                        // items; later pages are appended to them. A code other than "1" adds no
                        // items.
                        if(num == 1){
                            mData.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // With any other code nothing is parsed; on page 1 mData has already
                            // been cleared, so the list ends up empty.
                            if(jsonObject.optString("code").equals("1")){

                                JSONArray jsonArray = jsonObject.optJSONArray("commodity");
                                // getString throws JSONException when a field is missing. That
                                // ends the loop, and the items parsed so far are still shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    GoodsManagerBean bean = new GoodsManagerBean();
                                    bean.setCommodId(obj.getString("commodId"));
                                    bean.setCommodCode(obj.getString("commodCode"));
                                    bean.setCommodNum(obj.getString("commodNum"));
                                    bean.setName(obj.getString("name"));
                                    bean.setCommodLog(obj.getString("commodLog"));
                                    bean.setPrice(obj.getString("price"));
                                    bean.setTypeDic(obj.getString("typeDic"));
                                    bean.setType(obj.getString("type"));
                                    bean.setSalesVolume(obj.getString("salesVolume"));
                                    bean.setCreateDate(obj.getString("createDate"));
                                    bean.setStateDic(obj.getString("stateDic"));
                                    bean.setState(obj.getString("state"));
                                    bean.setComment(obj.getString("comment"));
                                    bean.setRemarks(obj.getString("remarks"));
                                    mData.add(bean);
                                }
                            }
                            Log.i("goodsManager",""+mData.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a JSONException, so the rows parsed before the failure
                        // are shown.
                        setAdapter(mData);

                    }
                });

    }

    /**
     * 设置适配器
     * @param mData
     */
    public void setAdapter(final List<GoodsManagerBean> mData){
        // The layout manager and adapter are built on the first load; later loads only refresh the
        // adapter, which holds this same mData. manager keeps the layout manager for the scroll
        // listener's position checks.
        if(mRecyclerView.getAdapter() != null){
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);//垂直线性样式
        mRecyclerView.setLayoutManager(manager);

        managerAdapter3 = new GoodsManagerAdapter3(getActivity(),mData);
        mRecyclerView.setAdapter(managerAdapter3);

        //给适配器设置点击监听事件
        managerAdapter3.setOnItemClickListener(new GoodsManagerAdapter3.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mData here is the same list loadData fills, so position indexes the rows as
                // currently shown.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("name",mData.get(position).getName());
                intent.putExtra("typeDic",mData.get(position).getTypeDic());
                intent.putExtra("price",mData.get(position).getPrice());
                intent.putExtra("comment",mData.get(position).getComment());
                intent.putExtra("commodId",mData.get(position).getCommodId());//商品id
                intent.putExtra("commodNum",mData.get(position).getCommodNum());//商品编号
                intent.putExtra("commodityType",mData.get(position).getType());//类型
                startActivity(intent);
            }
        });

        managerAdapter3.setViewOnDeleteListener(new GoodsManagerAdapter3.IonSlidingViewDeleteListener() {
            @Override
            public void onDeleteBtnCilck(View view, int position) {
                // The position is used to look up the commodId and to remove the row afterwards.
                deletData(position);

            }
        });

        // Added only on the first setAdapter call, since later calls return early, so there is one
        // listener.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动到底部时加载下一页
                if (mRecyclerView.getChildCount() > 6) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = manager.findLastVisibleItemPosition();
                        // Example: with 20 items the last position is 19, and stopping with row 19
                        // visible requests the next page. Each stop at the bottom sends another
                        // request.
                        if (position >= manager.getItemCount() - 1) {
                            state = 1;
                            loadData(state);
                        }
                    }
                }
            }
        });

    }

    /**
     * 删除服务 
     */
    public void deletData(final int position){

        OkHttpUtils
                .post()
                .url(Constants.baseUrl+"lawyercommod/amendCommodityState.htmls")
                .addParams("commodId",mData.get(position).getCommodId())
                .addParams("delFlag","1")
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        // The row is removed from the adapter once the server answers with code
                        // "1".
                        try {
                            if("1".equals(new JSONObject(response).optString("code"))){
                                managerAdapter3.removeData(position);
                                managerAdapter3.notifyDataSetChanged();
                            }else {
                                // A reply with any other code shows a failure toast; a reply that
                                // is not JSON only logs the exception.
                                Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resets to page 1; onResponse then clears mData before adding the new rows.
        state = 0;
        loadData(state);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which loadData needs for its view calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadFirstPage(SortEventBus sortEventBus){
        //刷新
        Log.e("sortFragment", "事件");
        // Like pull-to-refresh, reloads from page 1.
        state = 0;
        loadData(state);
    }

}
