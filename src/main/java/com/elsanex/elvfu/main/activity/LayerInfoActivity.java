/*
 * Shows a lawyer's profile fetched by the id in the starting Intent's "id" extra. initData first
 * fills goodFieldList, a local table from field id to field name. loadLawyerInfo then posts the id
 * and parses the reply with Gson into LayerInfoBean. On a code of "1" the reply's field ids are
 * turned into names through that table, the text views and the round-cornered head image are
 * filled, and setAdapter shows the names in a horizontal list. The table has to be filled before
 * the reply is handled, and the call order in initData makes sure of that.
 */
package com.elsanex.elvfu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.base.BaseActivity;
import com.elsanex.elvfu.main.adapter.GoodFieldAdapter;
import com.elsanex.elvfu.main.bean.GoodFieldBean;
import com.elsanex.elvfu.main.bean.LayerInfoBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师的个人信息
 */

public class LayerInfoActivity extends BaseActivity {

    private RecyclerView goodFieldView;
    private TextView tvName,tvSex,tvCount,tvAge,tvComputer,tvLocation,tvContent;
    private ImageView layerImg;
    /**
     * Lookup table from field id to name, filled by loadLocalData and only read afterwards.
     */
    private List<GoodFieldBean> goodFieldList = new ArrayList<>();

    private GoodFieldAdapter goodFieldAdapter;
    private LinearLayoutManager manager;
    private LayerInfoBean layerInfoBean;
    private String id;
    /**
     * Names matched from the reply, in the order of the reply's field ids; never cleared, so it
     * holds one reply's names only while loadLawyerInfo runs once.
     */
    private List<String> goodFields =new ArrayList<>();
    private Gson gson = new Gson();


    @Override
    protected void bindView() {
        setContentView(R.layout.activity_layer_info);
        initTitle(R.drawable.ic_arrow_left,"律师资料");
    }

    @Override
    protected void initView() {
        goodFieldView =findViewById(R.id.myRecycler) ;
        layerImg = findViewById(R.id.layerImg);
        tvName = findViewById(R.id.tvName);
        tvSex = findViewById(R.id.tvSex);
        tvCount = findViewById(R.id.tvCount);
        tvAge = findViewById(R.id.tvAge);
        tvComputer = findViewById(R.id.tvComputer);
        tvLocation = findViewById(R.id.tvLocation);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        id=getIntent().getStringExtra("id");
        Log.e("llllll",id);
        loadLocalData();
        loadLawyerInfo(id);
    }

    private void loadLawyerInfo(String id) {
        OkHttpUtils.post()
                .url(Constants.baseUrl+"weblawyer/loadLoginLawyerCode.htmls")
                .addParams("id", id)
                .build()
                .execute(new UserCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The whole reply maps onto one bean, and the code, the field ids and
                        // every profile value are read from it.
                        layerInfoBean = gson.fromJson(response,LayerInfoBean.class);
                        // Only code "1" updates the screen; any other code leaves the views as
                        // laid out.
                        if ("1".equals(layerInfoBean.getCode())){//请求成功了
                            // Nested scan: for each field id from the reply, every table entry is
                            // checked, so ids absent from the table add nothing and a repeated id
                            // adds its name twice. Example: fields ["11","99","9"] give the names
                            // for 11 and 9, in that order, and 99 is dropped.
                            for (int i = 0; i<layerInfoBean.getFields().size(); i++) {
                                for (int j = 0; j < goodFieldList.size(); j++) {
                                    if (goodFieldList.get(j).getId().equals(layerInfoBean.getFields().get(i))) {
                                        goodFields.add(goodFieldList.get(j).getName());
                                    }
                                }
                            }
                            GlideImgManager.loadRoundCornerImage(LayerInfoActivity.this,layerInfoBean.getHeadUrl(),layerImg);
                            tvContent.setText(layerInfoBean.getContent());
                            // Province, city and district are joined with no separator between
                            // them.
                            tvLocation.setText(layerInfoBean.getProvinceDic()+layerInfoBean.getCityDic()+layerInfoBean.getDistrictDic());
                            tvComputer.setText(layerInfoBean.getPractiseOrg());
                            // The mobile number is shown after a fixed account label.
                            tvCount.setText("律服账号:"+layerInfoBean.getMobile());
                            tvAge.setText(layerInfoBean.getAge()+"岁");
                            tvSex.setText(layerInfoBean.getSexDic());
                            tvName.setText(layerInfoBean.getRealName());
                            setAdapter(goodFields);
                            // The isEmpty check keeps get(0) from running on an empty list, so
                            // only the count is logged then.
                            Log.e("field",goodFields.size()+(goodFields.isEmpty()?"":"---"+goodFields.get(0)));
                        }
                    }
                });
    }


    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Appends without clearing, so repeated calls would duplicate entries. Ids not listed here,
     * such as 10 or 22, have no name and are skipped when matching.
     */
    private void loadLocalData() {
        //下面的id与服务端需要统一
        goodFieldList.add(new GoodFieldBean("9","刑事辩护"));
        goodFieldList.add(new GoodFieldBean("11","财产纠纷"));
        goodFieldList.add(new GoodFieldBean("12","人格权纠纷"));
        goodFieldList.add(new GoodFieldBean("13","土地房产"));
        goodFieldList.add(new GoodFieldBean("14","工程纠纷"));
        goodFieldList.add(new GoodFieldBean("15","交通事故"));
        goodFieldList.add(new GoodFieldBean("16","劳动争议"));
        goodFieldList.add(new GoodFieldBean("17","医疗纠纷"));
        goodFieldList.add(new GoodFieldBean("18","婚姻家庭"));
        goodFieldList.add(new GoodFieldBean("19","债权债务"));
        goodFieldList.add(new GoodFieldBean("20","遗产纠纷"));
        goodFieldList.add(new GoodFieldBean("21","合同纠纷"));
        goodFieldList.add(new GoodFieldBean("23","治安纠纷"));
        goodFieldList.add(new GoodFieldBean("24","行政诉讼"));
        goodFieldList.add(new GoodFieldBean("25","公司纠纷"));
    }
    /**
     * Builds a new horizontal layout manager and a new adapter on every call, passing the given
     * list to GoodFieldAdapter's constructor.
     */
    public void setAdapter(List<String> goodFields){
        manager= new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodFieldView.setLayoutManager(manager);

        goodFieldAdapter = new GoodFieldAdapter(goodFields);
        goodFieldView.setAdapter(goodFieldAdapter);

    }
}
