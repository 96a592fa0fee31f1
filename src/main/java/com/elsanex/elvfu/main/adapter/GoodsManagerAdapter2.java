/*
 * Shows a goods list whose rows are sliding views carrying delete and put-on-shelf buttons. The
 * adapter listens to every row's slide events and keeps the one open row in mMenu. Touching
 * another row or tapping content closes that row first, and removeData closes it before
 * refreshing. Tapping put-on-shelf marks the item as under review in the data and the row at once,
 * then sends the state change to the server without reading the response. Item clicks and long
 * clicks are reported by position through listeners the screen sets.
 */
package com.elsanex.elvfu.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.manager.Constants;
import com.elsanex.elvfu.main.bean.GoodsManagerBean;
import com.elsanex.elvfu.utils.SlidingButtonView1;
import com.elsanex.elvfu.utils.Utils;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;
import com.elsanex.elvfu.utils.httputils.UserCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class GoodsManagerAdapter2 extends RecyclerView.Adapter<GoodsManagerAdapter2.ViewHolder> implements SlidingButtonView1.IonSlidingButtonListener, View.OnClickListener, View.OnLongClickListener {

    private Context context;
    private List<GoodsManagerBean> mData;
    /**
     * The row whose menu is open, or null. menuIsOpen tests it, and closeMenu uses it and then
     * clears it.
     */
    private SlidingButtonView1 mMenu = null;
    private IonSlidingViewDeleteListener mIDeleteBtnClickListener;
    // 声明自定义的监听接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;


    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public GoodsManagerAdapter2(Context context, List<GoodsManagerBean> mData) {
        this.context = context;
        this.mData = mData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_manager2, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter itself handles whole-row clicks, finding the item through the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this); //为ItemView设置监听器
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        GlideImgManager.loadImage(context, mData.get(position).getCommodLog(), viewHolder.iv_pic);
        viewHolder.tv_name.setText(mData.get(position).getName());
        viewHolder.tv_money.setText(mData.get(position).getPrice());
        viewHolder.tv_time.setText(mData.get(position).getCreateDate());
        viewHolder.tv_status.setText(mData.get(position).getStateDic());
        viewHolder.tv_typeDic.setText(mData.get(position).getTypeDic());
        viewHolder.tv_salesVolume.setText("销量" + mData.get(position).getSalesVolume());
        // Items under review hide the right-side actions and show the status in blue. Other items
        // get the plain row's actions and grey back, as a recycled row may carry a review row's.
        if ("审核中".equals(viewHolder.tv_status.getText().toString())) {
            viewHolder.ll_right.setVisibility(View.GONE);
            viewHolder.tv_status.setTextColor(Color.parseColor("#0063c0"));
        } else {
            viewHolder.ll_right.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.home_gray));
        }
        // Set on every bind so the content area spans the full screen width, whatever the row's
        // other children take.
        viewHolder.layout_content.getLayoutParams().width = Utils.getScreenWidth(context);
        viewHolder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any row's menu is open only closes that menu, and no item click is
                // reported. The listener is called without a null check, so setOnItemClickListener
                // must be called before rows can be tapped.
                if (menuIsOpen()) {
                    closeMenu();//如果有菜单打开阻止点击事件
                } else {
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            }
        });

        viewHolder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setViewOnDeleteListener must be called first.
                // The position is read when the button is tapped.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, viewHolder.getLayoutPosition());
            }
        });

        /**
         * 上架事件的监听
         */
        viewHolder.btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMenu != null) {
                    closeMenu();
                }
                // Layout position is read at click time, so the update lands on the item this row
                // shows now, even after earlier removals.
                int pos = viewHolder.getLayoutPosition();
                // Model and row are updated together, so a later rebind also shows the review
                // state through the status check above.
                mData.get(pos).setStateDic("审核中");
                viewHolder.tv_status.setText("审核中");
                viewHolder.tv_status.setTextColor(Color.parseColor("#0063c0"));
                viewHolder.ll_right.setVisibility(View.GONE);
                putOnShelf(pos);

            }
        });
        // Read back by onClick and onLongClick. It holds the position at bind time and is
        // refreshed only when the row binds again, unlike the layout positions the buttons use.
        viewHolder.itemView.setTag(position);

    }

    /**
     * Posts state "1" for the item's commodId. The response body is ignored, and nothing here
     * reverts the local change made before the call.
     */
    public void putOnShelf(final int pos) {
        OkHttpUtils.post()
                .url(Constants.baseUrl+"lawyercommod/amendCommodityState.htmls")
                .addParams("commodId", mData.get(pos).getCommodId())
                .addParams("state", "1")
                .build().execute(new UserCallback() {
            @Override
            public void onResponse(String response, int id) {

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
        public TextView tv_content;
        public TextView tv_typeDic;
        public TextView btn_Delete;
        public TextView btn_up;
        public ViewGroup layout_content;
        public LinearLayout ll_right;
        public RelativeLayout rl_left;
        public TextView tv_salesVolume;

        /**
         * The inflated root must be a SlidingButtonView1, because the constructor casts it to
         * register the adapter for its slide callbacks.
         */
        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_name = view.findViewById(R.id.tv_name);
            tv_typeDic = view.findViewById(R.id.tv_typeDic);
            tv_money = view.findViewById(R.id.tv_money);
            tv_time = view.findViewById(R.id.tv_time);
            tv_status = view.findViewById(R.id.tv_status);
            tv_salesVolume = view.findViewById(R.id.tv_salesVolume);
            ll_right = view.findViewById(R.id.ll_right);
            rl_left = view.findViewById(R.id.rl_left);
            btn_Delete = view.findViewById(R.id.tv_delete);
            btn_up = view.findViewById(R.id.tv_update);
            layout_content = view.findViewById(R.id.layout_content);
            ((SlidingButtonView1) view).setSlidingButtonListener(GoodsManagerAdapter2.this);
        }
    }


    /**
     * 滑动或者点击了Item监听
     *
     * @param slidingButtonView
     */
    @Override
    public void onMenuIsOpen(View slidingButtonView) {
        // Remembers the newly opened row so a later touch elsewhere can close it.
        mMenu = (SlidingButtonView1) slidingButtonView;

    }

    @Override
    public void onDownOrMove(SlidingButtonView1 slidingButtonView1) {
        Log.e("GoodsManagerAdapter", slidingButtonView1.getVerticalScrollbarPosition() + "jjjjj");
        // Touching a row other than the open one closes the open menu. Touching the open row
        // itself leaves it for that view to handle.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView1) {
                closeMenu();
            }
        }
    }

    /**
     * 删除item
     *
     * @param position
     */
    public void removeData(int position) {
        // Any open menu is closed before the full refresh, so mMenu does not keep a row that may
        // be rebound to another item.
        mData.remove(position);
        if (mMenu != null) {
            closeMenu();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {

            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(v, (int) v.getTag());
        }
        // Returns true even when no listener is set, so a long press is always consumed and does
        // not also fire a click.
        return true;
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Callers must make sure a menu is open: with mMenu null this call throws a
        // NullPointerException.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * A menu counts as open exactly when a row is recorded in mMenu.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        Log.i("asd", "mMenu\u03aanull");
        return false;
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
