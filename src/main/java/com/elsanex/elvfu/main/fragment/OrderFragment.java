/*
 * Shows a paged message-board list in a RecyclerView, gated on the stored "isAuth" value: "0", "1"
 * and "3" each show an explanatory dialog instead of loading. loadData(state) picks the page,
 * parses the reply with Gson and appends its entries to allFreeList, which the adapter holds.
 * Codes "1", "2" and "0" decide whether rows are added, whether the list or the no-data text is
 * shown, and whether num steps back. A loading flag and a captured page number keep scroll
 * requests from overlapping and drop stale replies. EventBus events bump the reply and view counts
 * of single rows in place, and a top button scrolls back to the start.
 */
package com.elsanex.elvfu.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.eventbus.CloseEvent;
import com.elsanex.elvfu.eventbus.FreeConsulEvent;
import com.elsanex.elvfu.main.activity.FreeConsulActivity2;
import com.elsanex.elvfu.main.adapter.ReceiverOrderAdapter;
import com.elsanex.elvfu.main.bean.FreeConsultsBean;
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

public class OrderFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView topIv;
    private FreeConsultsBean freeConsultsBean;
    /**
     * Holds every page loaded so far; the adapter gets this same list, and the event handlers
     * index it by row position.
     */
    private List<FreeConsultsBean.Leaves> allFreeList = new ArrayList<>();
    private Gson gson = new Gson();
    private ReceiverOrderAdapter receiverOrderAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * First-visible index from which the top button appears while dragging: with 5, it shows once
     * the sixth row is at the top.
     */
    private int showSize = 5;
    /**
     * Page number of the newest request; stepped back when a next page fails or returns code "2".
     */
    private int num = 1;
    private int state = 0;
    /**
     * True while a request is out; no next page is asked for until it is answered.
     */
    private boolean loading;
    private RecyclerView allFreeRecyclerView;
    private TextView noDataTv;//暂无数据
    private LinearLayoutManager manager;
    /**
     * Replaced by a new dialog on each showMessageDialog call.
     */
    private Dialog verDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        noDataTv = findViewById(R.id.noDataTv);
        topIv = findViewById(R.id.topIv);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        allFreeRecyclerView = getView().findViewById(R.id.allFreeRecyclerView);
        //设置颜色变化循环
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void bindListener() {
        refreshLayout.setOnRefreshListener(OrderFragment.this);
        topIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top and also issues a smooth scroll there; the button stays hidden
                // until a drag with the first visible row at showSize or beyond shows it again.
                allFreeRecyclerView.scrollToPosition(0);
                allFreeRecyclerView.smoothScrollToPosition(0);
                topIv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // The stored value is read once per branch. Any value other than the three listed,
        // including the default when the key is missing, loads page 1.
        if ("0".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showMessageDialog(getResources().getString(R.string.message_commit));
        } else if ("1".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showMessageDialog(getResources().getString(R.string.message_certification));
        } else if ("3".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showMessageDialog(getResources().getString(R.string.message_cert_failed));
        } else {
            loadData(state);
        }

    }

    @Override
    protected void initNav() {

    }

    @Override
    protected void loadData() {

    }


    /**
     * The parameter shadows the field, so the callbacks below test the state this request was made
     * with, not the field's current value.
     */
    private void loadData(final int state) {
        // Only a reload shows the spinner; next pages load without it.
        if (state == 0) {
            refreshLayout.setRefreshing(true);
            num = 1;
        } else if (state == 1) {
            num = num + 1;
        }
        loading = true;
        // Captures the requested page so each callback can tell whether num has moved on. Example:
        // page 3 is out, a pull resets num to 1, and the page-3 reply is ignored because 3 is not
        // 1.
        final int page = num;
        OkHttpUtils.post()
                .url(Constants.baseUrl+"newCustApp/msgBoardList.htmls")
                .addParams("pageNum", String.valueOf(num))
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("debug all free", response + "num" + num);
                // A reply for a page that is no longer the one wanted (a refresh reset num
                // meanwhile) is dropped.
                if (page != num) {
                    return;
                }
                loading = false;
                refreshLayout.setRefreshing(false);
                freeConsultsBean = gson.fromJson(response, FreeConsultsBean.class);
                // Page 1 clears the accumulated list, unless it failed ("0"). Later pages are
                // appended to it.
                if (num == 1 && !"0".equals(freeConsultsBean.getCode())) {
                    allFreeList.clear();
                }
                if ("1".equals(freeConsultsBean.getCode())) {
                    refreshLayout.setRefreshing(false);
                    allFreeList.addAll(freeConsultsBean.getLeaves());
                    // A successful page 1 with no entries shows the no-data text instead of the
                    // list.
                    if (allFreeList.size() > 0) {
                        // The adapter, layout manager and scroll listener are created on the first
                        // non-empty result; afterwards the shared list is only refreshed.
                        if (receiverOrderAdapter == null) {
                            setAdapter(allFreeList);
                        } else {
                            receiverOrderAdapter.notifyDataSetChanged();
                        }
                        allFreeRecyclerView.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.INVISIBLE);
                    } else {
                        allFreeRecyclerView.setVisibility(View.INVISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                } else if ("2".equals(freeConsultsBean.getCode())) {
                    if (allFreeList.size() > 0) {
                        allFreeRecyclerView.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.INVISIBLE);
                    } else {
                        allFreeRecyclerView.setVisibility(View.INVISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                    num--;
                } else if ("0".equals(freeConsultsBean.getCode())) {
                    // For a reload num stays 1, so the next pull asks for page 1 again.
                    showToast("请求失败,请重试");
                    if (state == 1) {
                        num--;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network error the spinner is stopped and the list is left as it is. A
                // failed next page steps num back, so the next scroll asks for it again.
                if (page != num) {
                    return;
                }
                // Clearing the flag allows the next scroll at the bottom to retry.
                loading = false;
                if (state == 1) {
                    num--;
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 设置适配器
     * @param mList
     */
    private void setAdapter(final List<FreeConsultsBean.Leaves> mList) {

        // Kept in the field because the scroll listener reads positions from it.
        manager = new LinearLayoutManager(getActivity());
        allFreeRecyclerView.setLayoutManager(manager);
        receiverOrderAdapter = new ReceiverOrderAdapter(mList);
        allFreeRecyclerView.setAdapter(receiverOrderAdapter);
        receiverOrderAdapter.setOnItemClickListener(new ReceiverOrderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), FreeConsulActivity2.class);
                // The row position travels with the intent; addReplyCount and addSeeCount index
                // allFreeList by the position their events carry.
                intent.putExtra("lid", mList.get(position).getLid());
                intent.putExtra("position",position);
                AnimationUtil.startActivity(getActivity(), intent);
            }
        });

        allFreeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested whenever scrolling stops with the last item visible and no
                // request is out. There is no minimum list length here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    int position = manager.findLastVisibleItemPosition();//最后一个角标
                    if (position >= manager.getItemCount() - 1 && !loading) {
                        Log.e("jjj", "进入了");
                        state = 1;
                        loadData(state);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动
                    // The top button is updated only when a drag starts, not during flings.
                    int firstPosition = manager.findFirstVisibleItemPosition();//获取第一个可见view的位置
                    if (firstPosition >= showSize) {
                        topIv.setVisibility(View.VISIBLE);
                    } else {
                        topIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {//下拉刷新
        // Same isAuth gate as initData; a blocked pull shows the dialog, which stops the spinner.
        if ("0".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showMessageDialog(getResources().getString(R.string.message_commit));
        } else if ("1".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showMessageDialog(getResources().getString(R.string.message_certification));
        } else if ("3".equals(GetUserInfo.getData(getActivity(), "isAuth", ""))) {
            showMessageDialog(getResources().getString(R.string.message_cert_failed));
        } else {
            state = 0;
            loadData(state);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addReplyCount(FreeConsulEvent freeConsulEvent) {
        //更新回复数
        Log.e("orderFragment", "事件");
        // The count is stored as a string, so it is parsed, increased and written back: "4"
        // becomes "5".
        int replyNum = Integer.parseInt(allFreeList.get(freeConsulEvent.getPosition()).getReplayNums())+1;
        allFreeList.get(freeConsulEvent.getPosition()).setReplayNums(replyNum+"");
        receiverOrderAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSeeCount(CloseEvent closeEvent) {
        //更新浏览数
        if("SEECOUNT".equals(closeEvent.getType())){
            allFreeList.get(closeEvent.getPosition()).setBrowseVolume( (Integer.parseInt(allFreeList.get(closeEvent.getPosition()).getBrowseVolume())+1) +"");
             receiverOrderAdapter.notifyDataSetChanged();
        }
    }


    public void showMessageDialog(String message) {
        // The dialog replaces a load, so a pull's spinner stops.
        refreshLayout.setRefreshing(false);
        verDialog = new Dialog(getActivity(), R.style.Theme_ShareDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_distance_login, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(message);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verDialog.dismiss();
            }
        });
        // The dialog closes from its OK button or a touch outside it, and its window background is
        // set to the transparent color.
        verDialog.setContentView(view);
        Window window = verDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        verDialog.setCanceledOnTouchOutside(true);
        verDialog.show();
    }
}
