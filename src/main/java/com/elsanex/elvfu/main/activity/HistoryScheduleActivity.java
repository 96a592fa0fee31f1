/*
 * Shows the memos of the lawyer whose id GetUserInfo holds in a vertical list, and lets a row be
 * deleted through the server. loadMemos posts that lawyer id with type "1" and turns each entry of
 * the reply's "memo" array into a ScheduleBean appended to mData. It then builds a ScheduleAdapter
 * over mData and attaches it to the RecyclerView. The adapter's delete callback hands a row
 * position to deleteMemo, which asks the server to delete that memo by its mid and, on a reply
 * code of "1", removes it through the adapter.
 */
package com.elsanex.elvfu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.adapter.ScheduleAdapter;
import com.elsanex.elvfu.main.bean.ScheduleBean;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryScheduleActivity extends BaseActivity{
    private RecyclerView mRecyclerView;
    /**
     * Filled only by loadMemos and never cleared here; deleteMemo looks up the clicked position in
     * this same list.
     */
    private List<ScheduleBean>mData=new ArrayList<>();
    /**
     * Created inside the loadMemos callback, so it stays null until the first reply is handled;
     * delete clicks come from this adapter, so deleteMemo runs only once it exists.
     */
    private ScheduleAdapter scheduleAdapter;
    private LinearLayout ll_back;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_schedule);
        // The list is requested as soon as the layout is set, and the reply is handled later on a
        // callback.
        loadMemos();
    }

    @Override
    protected void initView() {
        mRecyclerView=findViewById(R.id.mRecyclerView);
        // Vertical and not reversed, so memos appear top to bottom in the order the server
        // returned them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryScheduleActivity.this
                , LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        ll_back=findViewById(R.id.ll_back);
    }

    @Override
    protected void bindListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through to default and does nothing.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
    public void loadMemos() {
        OkHttpUtils.post()
                .url(Constants.baseUrl+"app/selMemo.htmls")
                .addParams("lawyer",GetUserInfo.getLawyerId(HistoryScheduleActivity.this))
                .addParams("type","1")
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is read from the key "stuts"; optString gives an empty
                            // string when it is missing, so the memo array is skipped but the
                            // adapter below is still built over whatever mData holds.
                            if(jsonObject.optString("stuts").equals("success")){
                                JSONArray jsonArray=jsonObject.optJSONArray("memo");
                                Log.i("jsonArrayleght()",""+jsonArray.length());
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    ScheduleBean bean=new ScheduleBean();
                                    // getString throws JSONException when a key is missing, which
                                    // jumps to the catch: beans already added stay in mData, but
                                    // no adapter is created for that reply.
                                    bean.setMid(object.getString("mid"));
                                    bean.setCustName(object.getString("custName"));
                                    bean.setAddress(object.getString("address"));
                                    bean.setStartTime(object.getString("startTime"));
                                    bean.setScheContent(object.getString("scheContent"));
                                    mData.add(bean);
                                }
                                Log.i("songlonglong",""+mData.size());
                            }
                            // Runs whether or not the status was success, so a failed reply still
                            // gets an adapter, empty on a first load.
                            scheduleAdapter = new ScheduleAdapter(HistoryScheduleActivity.this,mData);
                            mRecyclerView.setAdapter(scheduleAdapter);
                            scheduleAdapter.setOnItemClickListener(new ScheduleAdapter.OnRecyclerViewItemClickListener() {
                                // Taps on a row are accepted but do nothing.
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            scheduleAdapter.setViewOnDeleteListener(new ScheduleAdapter.IonSlidingViewDeleteListener() {
                                @Override
                                public void onDeleteBtnCilck(View view, int position) {
                                    // position is the row's position when the delete button is
                                    // clicked, which deleteMemo uses as an index into mData.
                                    deleteMemo(position);

                                }
                            });
                            scheduleAdapter.notifyDataSetChanged();
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * The mid is read at this position when the request is built. Only a success response removes
     * the row, wherever it stands by then.
     */
    public void deleteMemo(final int position){
        final ScheduleBean bean = mData.get(position);
        OkHttpUtils.post()
                .url(Constants.baseUrl+"app/delMemo.htmls")
                .addParams("mid",bean.getMid())
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Success here is a "code" of "1", a different reply shape from
                            // loadMemos, which checks "stuts".
                            if ("1".equals(new JSONObject(response).optString("code"))) {
                                scheduleAdapter.removeData(mData.indexOf(bean));
                                scheduleAdapter.notifyDataSetChanged();
                            } else {
                                // Any other code, including a missing one, leaves the row in place
                                // and shows a short delete-failed toast.
                                Toast.makeText(HistoryScheduleActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, and the row stays.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
