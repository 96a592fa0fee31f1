/*
 * Shows one free consultation, identified by the "lid" intent extra, together with its paged list
 * of replies, and lets the signed-in lawyer post a reply. Opening the screen raises the view count
 * on the server and loads page 1, which also fills the header fields. Pull-to-refresh and a
 * successful reply both reload page 1 and rebuild the header. Replies collect in one list that the
 * adapter shares, so each load clears or appends to it in place and then notifies the adapter.
 * Counter changes are posted over EventBus, tagged with the "position" extra.
 */
package com.elsanex.elvfu.main.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.contact.activity.UserProfileActivity;
import com.elsanex.elvfu.eventbus.CloseEvent;
import com.elsanex.elvfu.eventbus.FreeConsulEvent;
import com.elsanex.elvfu.main.adapter.FreeCommentAdapter;
import com.elsanex.elvfu.main.bean.FreeDetailBean;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.view.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeConsulActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView                          tvName;
    private TextView                          tvType;
    private TextView                          tvDate;
    private TextView                          tvMessage;
    private TextView                          tvSee;
    private TextView                          tvTitle;
    private TextView                          tvContent;
    private TextView                          tvGetMore;
    private TextView                          tvSend;
    private ImageView                         ivPic;
    private RecyclerView                      mRecyclerView;
    private TextView                          noDataTv;
    private LinearLayoutManager               manager;
    private SwipeRefreshLayout                freeRefresh;
    private FreeDetailBean                    freeDetailBean;
    private EditText                          etComment;
    /**
     * Reply count parsed from the last header load. It lets the screen show the incremented count
     * right after a successful post, before the reload returns.
     */
    private int                               replayNum     = 0;
    private String                            lid; //咨询的id
    /**
     * Row index passed in by the starting screen; it is only sent back inside the posted events.
     */
    private int                               position = 0;
    /**
     * 当前加载的页数
     */
    private int     num   = 1;
    /**
     * 0 means load from the first page and replace everything; 1 means fetch the next page and
     * append. Only 0 is assigned in this class.
     */
    private int     state =0;
    private FreeCommentAdapter                freeCommentAdapter;
    private Gson                              gson          = new Gson();
    /**
     * This same instance is handed to the adapter, so it must be cleared and refilled in place,
     * never replaced.
     */
    private List<FreeDetailBean.Replays>      list          = new ArrayList<>();
    private final int  MAX_LINE_COUNT = 3;

    /**
     * Set by the first pull-to-refresh and never reset here. From then on, setDetailData always
     * shows the content collapsed.
     */
    private boolean isRefresh =false;
    private ScrollView scView;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_frees_detail2);
        initTitle(R.drawable.ic_arrow_left, "免费咨询详情");
    }

    @Override
    protected void initView() {
        lid = getIntent().getStringExtra("lid");
        position = getIntent().getIntExtra("position", 0);
        tvName = findViewById(R.id.tvName);
        tvType = findViewById(R.id.tvType);
        tvDate = findViewById(R.id.tvDate);
        tvMessage = findViewById(R.id.tvMessage);
        tvSee = findViewById(R.id.tvSee);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvGetMore = findViewById(R.id.tvGetMore);
        mRecyclerView = findViewById(R.id.myRecycler);
        noDataTv = findViewById(R.id.noDataTv);
        ivPic = findViewById(R.id.ivPic);
        etComment = findViewById(R.id.etComment);
        tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.myRecycler);
        freeRefresh = findViewById(R.id.freeRefresh);
        freeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        scView = findViewById(R.id.scView);
        scView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the scroll view is at its top, so dragging
                // down inside scrolled content scrolls the content instead of starting a reload.
                freeRefresh.setEnabled(scView.getScrollY() == 0 ? true : false);
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns; the text is not cut. The send click refuses anything over 300
                // characters after trimming.
                if (s.length() > 300) {
                    Toast.makeText(FreeConsulActivity.this, "评论信息不能超过300个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        tvGetMore.setOnClickListener(this);
        freeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The view-count call and the page load run independently, and their replies can arrive in
        // either order.
        addSeeCount(lid);
        loadConsulData(state, lid);

    }

    /**
     * The state parameter hides the field and is captured by the callback, so each reply is
     * handled in the mode it was requested in, even if the field changes meanwhile.
     */
    private void loadConsulData(final int state, String lid) {
        if (state == 0) {
            //表示第一次加载
            freeRefresh.setRefreshing(true); //显示进度条
            num = 1;
        } else if (state == 1) {
            num++;
        }
        OkHttpUtils.post()
                .url(Constants.baseUrl+"newCustApp/msgBoardReplay.htmls")
                .addParams("lid", lid)
                .addParams("pageNum", String.valueOf(num))
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("加载留言", response);
                        freeRefresh.setRefreshing(false);
                        // The list is cleared only when the reply arrives, so the old replies stay
                        // visible while a refresh is running.
                        if (state == 0) {
                            list.clear();
                        }
                        // Header fields are rewritten on every state 0 load, before the reply code
                        // is checked.
                        freeDetailBean = gson.fromJson(response, FreeDetailBean.class);
                        if (state == 0) {
                            setDetailData();
                        }
                        if ("1".equals(freeDetailBean.getCode())) {
                            list.addAll(freeDetailBean.getReplays());
                            if (list.size() > 0) {
                                // The adapter is created on the first non-empty result and reused
                                // afterwards, because it shares the list.
                                if (freeCommentAdapter == null) {
                                    setAdapter(list);
                                } else {
                                    freeCommentAdapter.notifyDataSetChanged();
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(freeDetailBean.getCode())) {
                            // Code "2" means there is no further page. The list is left as it is,
                            // and num is stepped back so the next state 1 load asks for the same
                            // page again, e.g. num goes 3, then 2, then 3 on the next try.
                            if (list.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.INVISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                            //表示已经加载到最后一页
                            num--;
                        } else if ("0".equals(freeDetailBean.getCode())) {
                            showToast("请求失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On a network error only the spinner is stopped. The list is unchanged,
                        // and num keeps any increase made for this request.
                        freeRefresh.setRefreshing(false);
                    }
                });

    }

    //添加咨询详情的访问量
    private void addSeeCount(String lid) {
        OkHttpUtils.post()
                .url(Constants.baseUrl+"newCustApp/amendMsgBoardBV.htmls")
                .addParams("lid", lid)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("修改免费咨询的访问量", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            // On success, a CloseEvent tagged "SEECOUNT" is posted with the
                            // position extra read again from the intent.
                            if ("1".equals(code)) {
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
                String content = etComment.getText().toString().trim();
                // The trimmed content must be 1 to 300 characters long; an empty or
                // whitespace-only entry shows "评论不能为空".
                if (content != null && content.length() > 0 && content.length() <= 300) {
                    sendCommentData(content, lid);
                } else {
                    if (content.length() == 0) {
                        Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
                    } else if (content.length() > 300) {
                        Toast.makeText(this, "评论信息不能超过300个字符", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tvGetMore:
                // Collapses to three lines with an ellipsis and the "展开" label when more than
                // three lines are laid out; otherwise it expands.
                if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down), null);
                    tvGetMore.setCompoundDrawablePadding(10);
                    tvGetMore.setText("展开");
                } else {
                    //显示全部
                    tvContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scView.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
                    scView.getHeight();
                    tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_up), null);
                    tvGetMore.setCompoundDrawablePadding(10);
                    tvGetMore.setText("收起");
                    tvContent.setEllipsize(null);
                    tvContent.setSingleLine(false);
                }
                break;
        }
    }

    //提交评论信息
    private void sendCommentData(final String content, final String lid) {
        // The dialog is dismissed in onResponse, before the reply is parsed.
        LoadDialog.show(this, "正在提交...");
        OkHttpUtils.post()
                .url(Constants.baseUrl+"aioc/lawyerReplay.htmls")
                .addParams("lawyerId", GetUserInfo.getLawyerId(this))
                .addParams("message", content)
                .addParams("parent_id", lid)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(FreeConsulActivity.this);
                        Log.e("提交评论返回数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            if ("1".equals(code)) {
                                etComment.setText("");
                                // Shows the count plus one at once, e.g. 12 becomes 13. The state
                                // 0 reload below then replaces it with the server's value through
                                // setDetailData.
                                tvMessage.setText((replayNum + 1) + "");
                                //通知修改评论数
                                EventBus.getDefault().post(new FreeConsulEvent("", position));
                                Toast.makeText(FreeConsulActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                // Resetting the field and reloading from page 1 clears the list,
                                // so the new reply appears together with all other replies fetched
                                // again.
                                state = 0;
                                loadConsulData(state, lid);
                            } else {
                                Toast.makeText(FreeConsulActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //设置评论列表
    private void setAdapter(final List<FreeDetailBean.Replays> list) {
        // Runs once. The adapter keeps a reference to the shared list, and item clicks read from
        // that same list by position.
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        freeCommentAdapter = new FreeCommentAdapter(list);
        mRecyclerView.setAdapter(freeCommentAdapter);
        freeCommentAdapter.setOnItemClickListener(new FreeCommentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the profile of the lawyer who wrote the tapped reply, looked up by that
                // reply's mobile number.
                UserProfileActivity.start(FreeConsulActivity.this, list.get(position).getLawyerMobile());
            }
        });
    }

    //设置咨询详情的数据
    private void setDetailData() {
        tvName.setText(freeDetailBean.getCustName());
        tvType.setText(freeDetailBean.getFields());
        tvDate.setText(freeDetailBean.getLeaveTime());
        tvTitle.setText(freeDetailBean.getTextTitle());
        tvSee.setText(freeDetailBean.getBrowseVolume());
        tvMessage.setText(freeDetailBean.getReplayNums());
        // Only an all-digit count is parsed, e.g. "12" gives 12. An empty string, other text, or a
        // null value (which String.valueOf turns into "null") gives 0.
        replayNum = String.valueOf(freeDetailBean.getReplayNums()).matches("\\d+") ? Integer.parseInt(freeDetailBean.getReplayNums()) : 0;
        GlideImgManager.loadRoundCornerImage(this, freeDetailBean.getCustUrl(), ivPic);
        tvContent.setText(freeDetailBean.getContent());
        // Content longer than three lines, or any load after a pull-to-refresh, starts collapsed
        // with "展开". Otherwise the toggle is hidden but still keeps its space in the layout.
        if (tvContent.getLineCount() > MAX_LINE_COUNT || isRefresh) {
            tvContent.setMaxLines(MAX_LINE_COUNT);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvGetMore.setText("展开");
            tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down), null);
            tvGetMore.setCompoundDrawablePadding(10);
        } else {
            tvGetMore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        //刷新数据
        isRefresh = true;
        state = 0;
        loadConsulData(state,lid);
    }
}
