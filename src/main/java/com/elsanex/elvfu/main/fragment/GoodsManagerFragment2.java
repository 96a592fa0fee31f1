/*
 * Shows a paged, swipe-refreshable list of the current lawyer's commodities, filtered by the
 * hosting activity's "sort_goods" intent extra and requested with state "-1". loadData picks the
 * page number and posts the request. Its callback resets mData on page 1, appends the parsed rows,
 * then either builds the adapter through setAdapter or just notifies the existing one. A
 * pull-to-refresh, a SortEventBus event or the first initData call loads page 1, and when
 * scrolling stops on the last row num advances to the next page. Row taps open
 * GoodsDetailActivity, and the delete button sends delFlag "1" for the row's commodity before the
 * row is removed.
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
import com.elsanex.elvfu.main.adapter.GoodsManagerAdapter2;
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

public class GoodsManagerFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout orderRefreshLayout;
    private GoodsManagerAdapter2 managerAdapter2;
    /**
     * Assigned by setAdapter. The scroll listener uses it to compare the last visible position
     * with the item count.
     */
    private LinearLayoutManager manager;
    private List<GoodsManagerBean> mData = new ArrayList<>();
    /**
     * Current page number, sent as pageNum. It starts at 1, so the first response is treated as a
     * page-1 reload.
     */
    private int num = 1;
    /**
     * Last mode requested: 0 for a reload, 1 for the next page.
     */
    private int state = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedules;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // getView() is non-null only once the fragment's view is created, which initView relies on
        // here.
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
        // The field state is 0 at this point, so the initial request is for page 1.
        loadData(state);
    }

    @Override
    protected void initNav() {

    }

    /**
     * Empty hook; loading here always goes through loadData(int).
     */
    @Override
    protected void loadData() {

    }

    // state 0 reloads from the first page, state 1 requests the next page
    public void loadData(final int state) {
        // A value other than 0 or 1 keeps num as it is, so the same page is fetched again.
        if (state == 0) {
            num = 1;
        } else if (state == 1) {
            num += 1;
        }
        orderRefreshLayout.setRefreshing(true);

        // Posts the lawyer id, the page number, the "sort_goods" extra as the type and a fixed
        // state of "-1".
        OkHttpUtils.post().url(Constants.baseUrl+"lawyercommod/findCommodityByLawyer.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(getActivity()))
                .addParams("pageNum", String.valueOf(num))
                .addParams("type",getActivity().getIntent().getStringExtra("sort_goods"))
                .addParams("state", "-1")
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("goodsLog2", response);
                orderRefreshLayout.setRefreshing(false);

                // A page-1 response replaces the list contents; later pages are appended to it.
                if (num == 1) {
                    mData.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    // Any other code adds no rows, and the list as it then stands is what gets
                    // shown.
                    if (code.equals("1")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("commodity");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            GoodsManagerBean bean = new GoodsManagerBean();

                            // getString throws when a field is missing. The list is still shown below,
                            // with the rows parsed so far.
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

                    Log.i("goodsLog", "" + mData.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setAdapter creates a new adapter and adds listeners on every call, so it is
                // called only while no adapter exists. Later responses only notify the existing
                // adapter, which was built over this same mData.
                if (managerAdapter2 == null) {
                    setAdapter(mData);
                } else {
                    managerAdapter2.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the layout manager and adapter over the given list and attaches click, delete and
     * paging-scroll listeners. It is meant to run once.
     */
    public void setAdapter(final List<GoodsManagerBean> mData) {
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        managerAdapter2 = new GoodsManagerAdapter2(getActivity(), mData);
        mRecyclerView.setAdapter(managerAdapter2);
        managerAdapter2.setOnItemClickListener(new GoodsManagerAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The parameter mData shadows the field; the caller passes the field, so position
                // refers to the list the adapter was built with.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("name", mData.get(position).getName());
                intent.putExtra("typeDic", mData.get(position).getTypeDic());
                intent.putExtra("price", mData.get(position).getPrice());
                intent.putExtra("comment", mData.get(position).getComment());

                intent.putExtra("commodId",mData.get(position).getCommodId());
                intent.putExtra("commodNum",mData.get(position).getCommodNum());
                intent.putExtra("commodityType",mData.get(position).getType());
                startActivity(intent);
            }
        });
        managerAdapter2.setViewOnDeleteListener(new GoodsManagerAdapter2.IonSlidingViewDeleteListener() {
            @Override
            public void onDeleteBtnCilck(View view, int position) {
                // Only the position is passed on; deletData reads the commodity id from mData at
                // that position.
                deletData(position);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fewer than seven laid-out rows never trigger paging, so a list that fits on
                // screen stays on page 1.
                if (mRecyclerView.getChildCount() > 6) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisiblePosition = manager.findLastVisibleItemPosition();
                        // Example: 15 items give positions 0 to 14. A scroll that comes to rest
                        // with position 14 visible satisfies 14 >= 14 and loads the next page.
                        if (lastVisiblePosition >= manager.getItemCount() - 1) {
                            state = 1;
                            loadData(state);
                        }
                    }
                }
            }
        });
    }

    public void deletData(final int position) {

        // This request sends the commodity id with delFlag "1". position is kept for the callback,
        // which removes that row from the adapter once the server answers with code "1".
        OkHttpUtils.post().url(Constants.baseUrl+"lawyercommod/amendCommodityState.htmls")
                .addParams("commodId", mData.get(position).getCommodId())
                .addParams("delFlag", "1")
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The row is removed only after a response with code "1" arrives.
                try {
                    if ("1".equals(new JSONObject(response).optString("code"))) {
                        managerAdapter2.removeData(position);
                        managerAdapter2.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Setting state to 0 makes loadData reset num to 1, so the response replaces mData instead
        // of appending to it.
        state = 0;
        loadData(state);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so reloadFirstPage receives events only
        // between those two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData may touch views. Like a refresh swipe, it reloads
     * from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadFirstPage(SortEventBus sortEventBus) {
        Log.e("sortFragment", "事件");
        state = 0;
        loadData(state);
    }
}
