/*
 * Binds schedule entries to sliding rows and tracks the one open delete menu in mMenu. Each
 * ViewHolder registers the adapter as its row's sliding listener. onMenuIsOpen records the row
 * that opened, onDownOrMove closes it when another row is touched, and a tap on content while a
 * menu is open only closes it. Delete taps go out through IonSlidingViewDeleteListener, and
 * removeData drops an entry and closes any open menu.
 */
package com.elsanex.elvfu.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.ScheduleBean;
import com.elsanex.elvfu.utils.SlidingButtonView1;
import com.elsanex.elvfu.utils.Utils;

import java.util.List;

/**
 * 日程列表。每行是一个 SlidingButtonView1，左滑露出删除按钮；同一时间最多一个菜单打开（mMenu）。
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> implements SlidingButtonView1.IonSlidingButtonListener {

    private Context context;
    private List<ScheduleBean> mData;
    /**
     * Null means no menu is open; menuIsOpen checks only this.
     */
    private SlidingButtonView1 mMenu = null;
    private IonSlidingViewDeleteListener mIDeleteBtnClickListener;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ScheduleAdapter(Context context, List<ScheduleBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        ScheduleBean bean = mData.get(position);
        viewHolder.tv_name.setText(bean.getCustName());
        viewHolder.tv_time.setText(bean.getStartTime());
        viewHolder.tv_address.setText("地点：" + bean.getAddress());
        viewHolder.tv_content.setText(bean.getScheContent());
        // 内容区占满屏宽，删除按钮在屏幕右侧之外
        viewHolder.layout_content.getLayoutParams().width = Utils.getScreenWidth(context);
        // getLayoutPosition is read at click time, not captured at bind, so positions stay right
        // after removals shift rows.
        viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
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
                // setViewOnDeleteListener must be called before any delete button is tapped, as
                // the listener is used without a null check.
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
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_address;
        public TextView tv_content;
        public TextView btn_Delete;
        public ViewGroup layout_content;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_address = view.findViewById(R.id.tv_address);
            tv_content = view.findViewById(R.id.tv_content);
            btn_Delete = view.findViewById(R.id.tv_delete);
            layout_content = view.findViewById(R.id.layout_content);
            ((SlidingButtonView1) view).setSlidingButtonListener(ScheduleAdapter.this);
        }
    }

    @Override
    public void onMenuIsOpen(View slidingButtonView) {
        // Replaces any earlier reference; the row now open becomes the one to close.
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
        // position must be from 0 to size-1; notifyDataSetChanged rebinds every row, and closing
        // first keeps mMenu from pointing at a row whose entry is gone.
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
        // Requires a non-null mMenu; every caller checks first.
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
