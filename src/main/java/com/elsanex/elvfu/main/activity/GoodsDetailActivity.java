/*
 * Shows a commodity's detail page: a header filled from the launching intent's extras plus a
 * rating from the server, followed by attachment rows that download and open when tapped. initData
 * calls getDatas, which posts ids from the intent, fills mDatas from the reply and calls
 * setAdapter on the first success. setAdapter builds the row adapter and then runs
 * initHeaderAndFooter, which reads numStar, so the header appears only after a successful reply.
 * The adapter chain is mAdapter inside a header wrapper inside a load-more wrapper. Tapping a row
 * runs downloadFile, which checks the target path, saves the file under external storage and opens
 * it.
 */
package com.elsanex.elvfu.main.activity;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.bean.ProDetailBottomBean;
import com.elsanex.elvfu.uikit.team.ui.DividerItemDecoration;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.CommonAdapter;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.MultiItemTypeAdapter;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base.ViewHolder;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.wrapper.EmptyWrapper;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.wrapper.HeaderAndFooterWrapper;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.wrapper.LoadMoreWrapper;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.elsanex.elvfu.utils.wenshu.GetWenShuName;
import com.elsanex.elvfu.utils.wenshu.WenShuIntent;
import com.elsanex.elvfu.utils.wenshu.XingXUtil;
import com.elsanex.elvfu.view.LoadDialog;
import com.elsanex.elvfu.view.RatingBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity{
    /**
     * Written under key 0 by the header's pre-draw check on the description text.
     */
    private SparseArray<Integer> mTextStateList;
    private RecyclerView mRecyclerView;
    /**
     * The same list is handed to mAdapter and indexed directly by convert and by the click
     * listener, so notifyDataSetChanged shows entries appended here.
     */
    private List<ProDetailBottomBean> mDatas = new ArrayList<>();
    private CommonAdapter<ProDetailBottomBean> mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private RatingBar rb_one;
    /**
     * Raw qualityLevel string from the reply; it must be set before initHeaderAndFooter reads it
     * for the rating bar.
     */
    private String numStar;

    /**
     * Number of description lines kept while collapsed; the pre-draw check and the toggle both
     * compare getLineCount with it.
     */
    private final int MAX_LINE_COUNT = 3;// 最大显示行数

    /**
     * The pre-draw check stores STATE_COLLAPSED or STATE_NOT_OVERFLOW in mTextStateList.
     */
    private final int STATE_UNKNOW = -1;
    /** 文字显示的三种状态 */
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_goods_detail);
        initTitle(R.drawable.ic_arrow_left, "商品详情");
        mTextStateList = new SparseArray<>();
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.id_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        getDatas();

    }

    @Override
    protected void initNav() {

    }

    /**
     * Posts commodId, commodNum and commodityType from the intent to the attachment endpoint. On
     * success it appends each entry of attachs to mDatas, then builds the adapter the first time
     * or refreshes it after that. Entries are appended and never cleared, so a second call would
     * list them twice.
     */
    public void getDatas() {
        Log.e("GoodsDetailLog",getIntent().getStringExtra("commodId")+"hh"+getIntent()
                .getStringExtra("commodNum")+"hh"+ getIntent().getStringExtra("commodityType"));
        OkHttpUtils.post().url(Constants.baseUrl+"lawyercommod/findCommodityAttachByid.htmls")
                .addParams("commodId",getIntent().getStringExtra("commodId"))
                .addParams("commodNum",getIntent().getStringExtra("commodNum"))
                .addParams("commodityType",getIntent().getStringExtra("commodityType"))
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("GoodsDetailLog",response);
                try {
                    JSONObject object=new JSONObject(response);
                    // Only the string "1" counts as success; any other code skips parsing and
                    // leaves mDatas and the screen as they were.
                    if("1".equals(object.optString("code"))){
                        // Stored before setAdapter runs, so the header built inside it can read
                        // the rating.
                        numStar=object.optString("qualityLevel");
                        // getJSONArray throws if attachs is missing, which lands in the catch and
                        // skips the adapter; optString on the row fields yields empty text rather
                        // than failing.
                        JSONArray jsonArray=object.getJSONArray("attachs");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject obj= jsonArray.getJSONObject(i);
                            ProDetailBottomBean bean= new ProDetailBottomBean();
                            bean.setEnclosureId(obj.optString("enclosureId"));
                            bean.setEnclosureName(obj.optString("enclosureName"));
                            bean.setEnclosurePath(obj.optString("enclosurePath"));
                            bean.setEnclosureLog(obj.optString("enclosureLog"));
                            bean.setEnclosureSize(obj.optString("enclosureSize"));
                            bean.setCreateDate(obj.optString("createDate"));
                            mDatas.add(bean);
                        }
                        // mAdapter is null only before the first successful reply, so the header
                        // and wrappers are built just once.
                        if(mAdapter==null){
                            setAdapter();
                        }else{
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Builds the row adapter over mDatas, wraps it in the header and load-more wrappers, and sets
     * the outermost one on the RecyclerView. initHeaderAndFooter must run after mAdapter exists,
     * because the header wrapper wraps it.
     */
    public void setAdapter() {

        mAdapter = new CommonAdapter<ProDetailBottomBean>(this, R.layout.item_pro_detail_bottom, mDatas) {


            @Override
            protected void convert(ViewHolder holder, ProDetailBottomBean proDetailBottomBean, int position) {
                // Reads the row from mDatas at position - 1, offsetting for the one header view
                // ahead of the rows, rather than using the bound bean.
                holder.setLoadImage(R.id.iv_pro, mDatas.get(position-1).getEnclosureLog());
                holder.setText(R.id.tv_pro_name, mDatas.get(position-1).getEnclosureName());
                holder.setText(R.id.tv_pro_time, mDatas.get(position-1).getCreateDate());
            }
        };
        initHeaderAndFooter();

        mLoadMoreWrapper = new LoadMoreWrapper<>(mHeaderAndFooterWrapper);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        // The listener is set on the inner adapter; the click handler uses the same position - 1
        // offset as convert.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String path=mDatas.get(position-1).getEnclosurePath();
                String type = GetWenShuName.getWenShuType(path);
                // The path's extension becomes the file's extension and the attachment name its
                // base name, so "b" and "a" give the file "a.b".
                downloadFile(path,type,mDatas.get(position-1).getEnclosureName());
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * Inflates the header, fills it from intent extras and numStar, and sets up the three-line
     * collapse for the description. Float.valueOf throws NumberFormatException if getXingXing
     * returns text that is not a number.
     */
    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        View view = getLayoutInflater().inflate(R.layout.item_pro_detail_head, null);
        mHeaderAndFooterWrapper.addHeaderView(view);
        ImageView iv_pic= view.findViewById(R.id.iv_pic);
        TextView tv_name = view.findViewById(R.id.tv_name);
        rb_one = view.findViewById(R.id.rb_one);
        TextView tv_typeDic = view.findViewById(R.id.tv_typeDic);
        TextView tv_price = view.findViewById(R.id.tv_price);
        final TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tv_illustrate = view.findViewById(R.id.tv_illustrate);
        final TextView tvGetMore = view.findViewById(R.id.tvGetMore);
        GlideImgManager.loadImage(this, getIntent().getStringExtra("commodLog"), iv_pic);
        tv_name.setText(getIntent().getStringExtra("name"));
        rb_one.setStar(Float.valueOf(XingXUtil.getXingXing(numStar)));
        tv_typeDic.setText(getIntent().getStringExtra("typeDic"));
        tv_price.setText("￥"+getIntent().getStringExtra("price"));
        tvContent.setText(getIntent().getStringExtra("comment"));
        tv_illustrate.setText(getIntent().getStringExtra("remarks"));



        // The line count is known only once the text is laid out, so the check runs just before
        // the first draw; returning true lets that draw go ahead.
        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 避免多次回调
                tvContent.getViewTreeObserver().removeOnPreDrawListener(
                        this);
                // Example: a five-line description is cut to three lines with an ellipsis and the
                // 展开 button shown, while a two-line one hides the button.
                if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvGetMore.setVisibility(View.VISIBLE);
                    tvGetMore.setText("展开");
                    tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, getResources().getDrawable(R.drawable.ic_down),
                            null);
                    tvGetMore.setCompoundDrawablePadding(10);
                    mTextStateList.put(0, STATE_COLLAPSED);
                } else {
                    tvGetMore.setVisibility(View.GONE);
                    mTextStateList.put(0, STATE_NOT_OVERFLOW);
                }

                return true;
            }
        });
        tvGetMore.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(getIntent().getStringExtra("comment"));
        tvGetMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Chooses the branch by the current line count. Above MAX_LINE_COUNT it collapses
                // to three lines with an ellipsis, a down arrow and 展开. Otherwise it lifts the
                // limit, drops the ellipsis and shows the up arrow with 收起.
                if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    tvContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, getResources().getDrawable(R.drawable.ic_down),
                            null);
                    tvGetMore.setCompoundDrawablePadding(10);
                    tvGetMore.setText("展开");
                } else {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, getResources().getDrawable(R.drawable.ic_up),
                            null);
                    tvGetMore.setCompoundDrawablePadding(10);
                    tvGetMore.setText("收起");
                    tvContent.setEllipsize(null);// 展开后的文字显示全部
                    tvContent.setSingleLine(false);


                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the target as name.type in the external storage root and refuses it with the failure
     * toast when its canonical path is not inside that root. Otherwise it shows the loading dialog
     * and downloads path to that file. The dialog is dismissed on error and on success alike.
     */
    private void downloadFile(String path,String type,final String name) {
        File storageDir = Environment.getExternalStorageDirectory();
        // Example: name "../x" with type "pdf" resolves to a path above the root and is refused
        // before any request is made.
        if (!isInsideDirectory(storageDir, new File(storageDir.getAbsolutePath(), name + "." + type))) {
            Toast.makeText(GoodsDetailActivity.this,"下载失败，请重试",Toast.LENGTH_SHORT).show();
            return;
        }
        LoadDialog.show(this);
        OkHttpUtils.get().url(path).build().
                execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), name+"."+type) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FileDownloadLog", e.toString());
                        LoadDialog.dismiss(GoodsDetailActivity.this);
                        Toast.makeText(GoodsDetailActivity.this,"下载失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(File response, int id) {
                        Log.e("FileDownloadLog", Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+name+"."+type);
                        // The file is complete here, whether or not the reply gave its length, so
                        // this dismisses the dialog and opens it; inProgress only logs.
                        LoadDialog.dismiss(GoodsDetailActivity.this);
                        startActivity(WenShuIntent.openFile(Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/" + name + "." + type));
                    }
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Log.e("FileDownloadLog", progress+"-----"+total);
                        // Logs progress and total first, then defers to FileCallBack's own
                        // handling.
                        super.inProgress(progress, total, id);
                    }
                });
    }

    /**
     * Returns true only when file's canonical path starts with dir's canonical path plus a
     * separator, so dir itself fails, and so does a sibling such as "/sdcard2" for dir "/sdcard".
     * Canonicalising resolves ".." segments first. An IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
