package com.elsanex.elvfu.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.GoodsManagerBean;
import com.elsanex.elvfu.utils.SlidingButtonView1;
import com.elsanex.elvfu.utils.Utils;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.List;

/**
 * 商品管理列表（与 GoodsManagerAdapter2 同一行布局），左滑只露出删除按钮，没有上架。
 * 同一时间最多一个菜单打开（mMenu），其他行响应点击前先关闭它。
 */
public class GoodsManagerAdapter1 extends RecyclerView.Adapter<GoodsManagerAdapter1.ViewHolder> implements SlidingButtonView1.IonSlidingButtonListener {

    private Context context;
    private List<GoodsManagerBean> mData;
    private SlidingButtonView1 mMenu = null;
    private IonSlidingViewDeleteListener mIDeleteBtnClickListener;
    // 声明自定义的监听接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public GoodsManagerAdapter1(Context context, List<GoodsManagerBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_manager2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        GoodsManagerBean bean = mData.get(position);
        GlideImgManager.loadImage(context, bean.getCommodLog(), viewHolder.iv_pic);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_money.setText(bean.getPrice());
        viewHolder.tv_time.setText(bean.getCreateDate());
        viewHolder.tv_status.setText(bean.getStateDic());
        viewHolder.tv_typeDic.setText(bean.getTypeDic());
        viewHolder.tv_salesVolume.setText("销量" + bean.getSalesVolume());
        // 内容区占满屏宽，删除按钮在屏幕右侧之外
        viewHolder.layout_content.getLayoutParams().width = Utils.getScreenWidth(context);
        viewHolder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuIsOpen()) {
                    closeMenu();//如果有菜单打开阻止点击事件
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            }
        });
        viewHolder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, viewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_money;
        public TextView tv_time;
        public TextView tv_status;
        public TextView tv_typeDic;
        public TextView tv_salesVolume;
        public TextView btn_Delete;
        public ViewGroup layout_content;
        public RelativeLayout rl_left;

        public ViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_typeDic = (TextView) view.findViewById(R.id.tv_typeDic);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_salesVolume = (TextView) view.findViewById(R.id.tv_salesVolume);
            rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
            btn_Delete = (TextView) view.findViewById(R.id.tv_delete);
            layout_content = (ViewGroup) view.findViewById(R.id.layout_content);
            // 这个列表没有上架操作
            view.findViewById(R.id.tv_update).setVisibility(View.GONE);
            ((SlidingButtonView1) view).setSlidingButtonListener(GoodsManagerAdapter1.this);
        }
    }

    @Override
    public void onMenuIsOpen(View slidingButtonView) {
        mMenu = (SlidingButtonView1) slidingButtonView;
    }

    @Override
    public void onDownOrMove(SlidingButtonView1 slidingButtonView1) {
        // 按在其他行上时关闭已打开的菜单
        if (menuIsOpen() && mMenu != slidingButtonView1) {
            closeMenu();
        }
    }

    /**
     * 删除item
     *
     * @param position
     */
    public void removeData(int position) {
        mData.remove(position);
        if (mMenu != null) {
            closeMenu();
        }
        notifyDataSetChanged();
    }

    /**
     * 关闭菜单
     */
    private void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    private boolean menuIsOpen() {
        return mMenu != null;
    }

    public void setViewOnDeleteListener(IonSlidingViewDeleteListener listener) {
        mIDeleteBtnClickListener = listener;
    }

    /**
     * 删除按钮点击接口
     */
    public interface IonSlidingViewDeleteListener {
        void onDeleteBtnCilck(View view, int position);
    }
}
