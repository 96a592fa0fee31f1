/*
 * Lets the user pick up to five sub-fields from titled groups and saves the choice locally. Saved
 * IDs are read back into mData when the view is bound. initData fetches the group tree from the
 * server and turns each group into an inflated section with a four-column grid, whose clicks add
 * or drop IDs in mData. Confirming writes the count, each ID and a comma-joined ID string through
 * GetUserInfo, posts a GoodFiled event and closes the screen.
 */
package com.elsanex.elvfu.main.field;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.eventbus.GoodFiled;
import com.elsanex.elvfu.main.bean.FieldBean;
import com.elsanex.elvfu.utils.GetUserInfo;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodFieldActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_title;
    private TextView makesure;
    private LinearLayout ll_contain;
    private List<String> mData = new ArrayList<>();//储存选中的ID
    private List<FieldBean> mListTitle=new ArrayList<>();//储存标签文字
    private GoodAtFieldAdapter mAdapter;
    /**
     * Replaced with a fresh list for each group while parsing, so after the loop it refers to the
     * last group's children; sonLists keeps all of them.
     */
    private ArrayList<FieldBean> sonList=null;
    private ArrayList<ArrayList<FieldBean>> sonLists=new ArrayList<>();
    private RecyclerView mRecyclerView;
    private Boolean tvTitle=true;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_goodatfield);
        // The count is stored under "SCLYL" and each ID under "SCLY" plus its index, as
        // upLawyerFields writes them; with a count of 2, "SCLY0" and "SCLY1" are read, and with
        // the default 0 nothing is read.
        int size= (int) GetUserInfo.getData(this,"SCLYL",0);
        for (int j = 0; j < size; j++) {
            mData.add((String) GetUserInfo.getData(this,"SCLY"+j,""));
        }
    }

    @Override
    protected void initView() {
        ll_contain = findViewById(R.id.ll_contain);
        ll_back = findViewById(R.id.ll_back);
        makesure = findViewById(R.id.makesure);
    }

    @Override
    protected void bindListener() {
        ll_back.setOnClickListener(this);
        makesure.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The request carries no parameters; addView in the callback appends to ll_contain, so
        // initView must have found the views before a response is handled.
        OkHttpUtils.post().url(Constants.baseUrl+"lawyer/getSonField.htmls").build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("fields");
                    Log.e("songlonglong",jsonArray.length()+"");
                    int size = jsonObject.optInt("size");
                    Log.i("songlonglong",size+"");
                    // Each group's title goes into mListTitle and its children into sonLists in the
                    // same pass, so index j in one always matches index j in the other. The loop
                    // below relies on that pairing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject fieldObject = jsonArray.optJSONObject(i);
                        //二级数据
                        JSONArray sonfield = jsonArray.optJSONObject(i).optJSONArray("sonfields");
                        Gson gson = new Gson();
                        // The group object is mapped to a FieldBean whose getField value becomes
                        // the section title below.
                        FieldBean field = gson.fromJson(fieldObject.toString(), FieldBean.class);
                        mListTitle.add(field);
                        sonList = new ArrayList<>();
                        for (int j = 0; j < sonfield.length(); j++) {
                            JSONObject sonObject = sonfield.optJSONObject(j);
                            FieldBean sonField = gson.fromJson(sonObject.toString(), FieldBean.class);
                            Log.i("songlonglong",i+"==="+j);
                            sonList.add(sonField);
                        }
                        sonLists.add(sonList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GoodFieldActivity.this,"请求失败，请重试",Toast.LENGTH_SHORT).show();
                }
                // addView replaces mAdapter, so the listener must be set right after it to land on
                // this group's adapter. groupIndex keeps the group index for the click.
                for (int j = 0; j < mListTitle.size(); j++) {
                    addView(j, mListTitle.get(j).getField(), sonLists.get(j));
                    final int groupIndex = j;
                    mAdapter.setOnItemClickListener(new GoodAtFieldAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            TextView tv_tab = view.findViewById(R.id.tv_tab);
                            // Below five IDs a tap toggles the ID; at five, a tap on a chosen ID
                            // drops the count to four and a tap on a new one only shows the limit
                            // toast, so clicks never push mData past five.
                            if (mData.size()<5){
                                // IDs compare as Strings, and remove drops the first equal entry,
                                // so the list holds each ID once when IDs are added only through
                                // this toggle.
                                if (mData.contains(sonLists.get(groupIndex).get(position).getFid())) {
                                    // Only the tapped cell's tv_tab changes its selected state; no
                                    // other cell or adapter data is touched.
                                    tv_tab.setSelected(false);
                                    mData.remove(sonLists.get(groupIndex).get(position).getFid());
                                }else {
                                    tv_tab.setSelected(true);
                                    mData.add(sonLists.get(groupIndex).get(position).getFid());
                                }
                            }else {
                                if (mData.contains(sonLists.get(groupIndex).get(position).getFid())){
                                    tv_tab.setSelected(false);
                                    mData.remove(sonLists.get(groupIndex).get(position).getFid());
                                }else {
                                    Toast.makeText(GoodFieldActivity.this,"最多只能选五个",Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    });
                }
            }
        });

    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < mListTitle.size(); i++) {

        }
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.makesure:
                // Saving runs before finish so the stored values and the posted event reflect the
                // choice as the screen closes.
                upLawyerFields();
                finish();
                break;
        }
    }

    /**
     * tv_title, mRecyclerView and mAdapter point to the newest section after each call; earlier
     * sections keep their own adapter through their RecyclerView.
     */
    public void addView(int i, String title, ArrayList<FieldBean> mlist) {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_viewatgood,null);
        tv_title = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tv_title.setText(title);
        // The title's id becomes the group index; onClick acts on the ll_back and makesure ids
        // alone, so taps on titles and sections fall through its switch.
        tv_title.setId(i);
        view.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        mAdapter = new GoodAtFieldAdapter(this, mlist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Sections are appended in call order, which follows the order of the server's fields
        // array.
        ll_contain.addView(view);
    }

    //更新 擅长领域
    public void upLawyerFields(){
        // Only the new count is written; older "SCLY" keys past it stay stored, but bindView stops
        // at the count, so going from 4 IDs to 2 leaves "SCLY2" and "SCLY3" unread.
        GetUserInfo.putData(this,"SCLYL",mData.size());
        StringBuilder idsBuilder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            // Each ID is followed by a comma, so IDs a and b give "a,b," and an empty selection
            // gives an empty string.
            idsBuilder.append(mData.get(i) + ",");
            GetUserInfo.putData(this,"SCLY" + i,mData.get(i));
        }
        String ids = idsBuilder.toString();
        Log.e("songlonglonggood",ids);
        GetUserInfo.putData(this,"fieldsIds",ids);
        // The event carries the type "goodField" and the number of chosen IDs.
        EventBus.getDefault().post(new GoodFiled("goodField",mData.size()));
    }


}
