/*
 * Shows one free-consultation thread, identified by the "lid" intent extra, and lets the signed-in
 * lawyer reply to it. On start, initData bumps the thread's view count on the server and loads
 * page 1 of replies. Replies collect in the list field, which is handed to FreeCommentAdapter2 by
 * reference, so later loads only change that list and then notify or rebuild the adapter.
 * Pull-to-refresh and a successful reply both set state to 0 and reload from page 1. A view-count
 * success and a reply success are each broadcast over EventBus with the caller's "position" extra.
 */
package com.elsanex.elvfu.main.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.contact.activity.UserProfileActivity;
import com.elsanex.elvfu.eventbus.CloseEvent;
import com.elsanex.elvfu.eventbus.FreeConsulEvent;
import com.elsanex.elvfu.main.adapter.FreeCommentAdapter2;
import com.elsanex.elvfu.main.bean.FreeDetailBean;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeConsulActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView tvSend;
    private EditText etComment;
    /**
     * Thread id from the launching intent; sent as "lid" when loading and counting views, and as
     * "parent_id" when replying.
     */
    private String lid;
    private RecyclerView mRecyclerView;
    private int replayNum = 0;

    /**
     * Row index the caller passed in; echoed back in the FreeConsulEvent after a reply.
     */
    private int position = 0;
    private SwipeRefreshLayout freeRefresh;
    private FreeDetailBean freeDetailBean;
    private LinearLayoutManager manager;
    private FreeCommentAdapter2 freeCommentAdapter;
    /**
     * Page number most recently requested; reset to 1 on a reload, raised before a next-page
     * request and lowered again when that page comes back with code "2".
     */
    private int num = 1;
    /**
     * Load mode passed to loadConsulData: 0 reloads from page 1, 1 requests the next page.
     */
    private int state = 0;
    private Gson gson = new Gson();
    /**
     * Backing list for the adapter; setAdapter passes this same instance, so clear and addAll here
     * are what the RecyclerView shows after notifyDataSetChanged.
     */
    private List<FreeDetailBean.Replays> list=new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_frees_detail3);
        initTitle(R.drawable.ic_arrow_left, "免费咨询详情");
    }

    @Override
    protected void initView() {
        lid = getIntent().getStringExtra("lid");
        position = getIntent().getIntExtra("position", 0);
        mRecyclerView = findViewById(R.id.myRecycler);

        etComment = findViewById(R.id.etComment);

        tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.myRecycler);
        freeRefresh = findViewById(R.id.freeRefresh);
        freeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length equals exactly 300, so it warns on reaching
                // the limit; onClick separately rejects text over 300 characters.
                if (s.length() == 300) {
                    Toast.makeText(FreeConsulActivity2.this, "评论信息不能超过300个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        freeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        //修改访问量
        addSeeCount(lid);
        //加载数据
        loadConsulData(state, lid);
    }

    /**
     * The parameter shadows the state field, so the callback uses the mode of this request even if
     * the field changes before the response arrives. Mode 0 nulls freeCommentAdapter so the
     * response builds a fresh adapter.
     */
    private void loadConsulData(final int state, String lid) {
        if (state == 0) {
            freeCommentAdapter=null;
            freeRefresh.setRefreshing(true);
            num = 1;
        } else if (state == 1) {
            // Example: num 2 becomes 3 and page 3 is requested.
            num++;
        }

       OkHttpUtils.post()
               .url(Constants.baseUrl+"newCustApp/msgBoardReplay.htmls")
                .addParams("lid", lid)
                .addParams("pageNum", String.valueOf(num))
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("加载留言", response);
                freeRefresh.setRefreshing(false);
                // Only a reload discards earlier rows; a next-page response is appended after
                // them.
                if (state == 0) {
                    list.clear();
                }

                freeDetailBean = gson.fromJson(response, FreeDetailBean.class);
                // Code "1" carries rows; code "2" on a reload is still treated as page 1 and its
                // replays added, while code "2" on a later page falls to the branch below.
                if ("1".equals(freeDetailBean.getCode()) || ("2".equals(freeDetailBean.getCode()) && state == 0)) {
                    list.addAll(freeDetailBean.getReplays());
                    if (list.size() >=0 ) {
                        // The adapter is null before the first response and after each reload, so
                        // setAdapter builds it then; otherwise the existing adapter is told the
                        // list changed.
                        if (freeCommentAdapter==null) {
                            setAdapter(freeDetailBean,list);
                        }else {
                            freeCommentAdapter.notifyDataSetChanged();
                        }

                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.INVISIBLE);
                    }
                } else if ("2".equals(freeDetailBean.getCode())) {
                    if (list.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.INVISIBLE);
                    }
                    // Undoes the increment from the next-page request: num 3 that got code "2"
                    // returns to 2, so the following request asks for page 3 again.
                    num--;

                } else if ("0".equals(freeDetailBean.getCode())) {
                    showToast("请求失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network failure only the spinner is stopped; the list is left as it was.
                freeRefresh.setRefreshing(false);
            }
        });
    }

    //修改访问量
    private void addSeeCount(String lid) {
        // Posts the thread id to the view-count endpoint; it runs alongside the reply load with no
        // ordering between the two responses.
        OkHttpUtils.post()
                .url(Constants.baseUrl+"newCustApp/amendMsgBoardBV.htmls")
                .addParams("lid", lid)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("修改免费咨询的访问量", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    if ("1".equals(code)) {
                        //修改访问量成功
                        EventBus.getDefault().post(new CloseEvent("SEECOUNT", getIntent().getIntExtra("position", 0)));
                        Log.e("修改成功", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initNav() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                // trim() makes a comment of only spaces count as empty.
                String content = etComment.getText().toString().trim();
                // Example: "  " trims to "" and shows the empty toast; 301 characters show the
                // length toast; 1 to 300 characters are sent.
                if (content == null || !(content.length() > 0) || !(content.length() <= 300)) {
                    if (content.length() == 0) {
                        Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
                    } else if (content.length() > 300) {
                        Toast.makeText(this, "评论信息不能超过300个字符", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //发留言
                    sendCommentData(content, lid);
                }

                break;

        }
    }

    private void sendCommentData(final String content, final String lid) {
        // The dialog is dismissed at the start of onResponse, before the response code is checked.
        LoadDialog.show(this, "正在提交...");
        OkHttpUtils.post()
               .url(Constants.baseUrl+"aioc/lawyerReplay.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("message", content)
                .addParams("parent_id", lid)
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                LoadDialog.dismiss(FreeConsulActivity2.this);
                Log.e("提交评论返回数据", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    if ("1".equals(code)) {
                        etComment.setText("");
                        // Counted up only when a load response has set freeDetailBean with a
                        // decimal count: "4" becomes "5". The reload below brings the real count.
                        if (freeDetailBean != null && String.valueOf(freeDetailBean.getReplayNums()).matches("\\d+")) {
                            freeDetailBean.setReplayNums("" + (Integer.parseInt(freeDetailBean.getReplayNums()) + 1));
                        }
                        // Carries the caller's row position so listeners can match the reply to
                        // that row.
                        EventBus.getDefault().post(new FreeConsulEvent("",position));
                        Toast.makeText(FreeConsulActivity2.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // Setting the field to 0 and reloading page 1 replaces the list, which is
                        // how the new reply appears.
                        state=0;
                        loadConsulData(state,lid);
                    } else {
                        // Any code other than "1" shows this toast; a response that is not JSON is
                        // only printed, with no toast.
                        Toast.makeText(FreeConsulActivity2.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void setAdapter(FreeDetailBean freeDetailBean, final List<FreeDetailBean.Replays> list) {
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // The adapter keeps the list reference passed here, which is the list field, so later
        // changes to that field are what it renders.
        freeCommentAdapter = new FreeCommentAdapter2(freeDetailBean, list);
        mRecyclerView.setAdapter(freeCommentAdapter);
        freeCommentAdapter.setOnItemClickListener(new FreeCommentAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the clicked row from the same list the adapter renders, so the index
                // matches, and opens that reply's lawyer profile by mobile number.
                UserProfileActivity.start(FreeConsulActivity2.this, list.get(position).getLawyerMobile());
            }
        });
    }

    @Override
    public void onRefresh() {
        //刷新
        state = 0;
        // Reload mode: the list is cleared and paging restarts at 1 rather than appending.
        loadConsulData(state, lid);
    }
}
