/*
 * Shows field tags and keeps their selection in selectedIds, so recycled rows redraw the right
 * state. The constructor seeds the ids from saved data, and onBindViewHolder marks a tag selected
 * when its fid is listed. Each tap first runs the outside listener and then syncs selectedIds with
 * the tag's selected state at that moment.
 */
package com.elsanex.elvfu.main.field;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.FieldBean;
import com.elsanex.elvfu.utils.GetUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 擅长领域的标签网格。标签 tv_tab 的选中状态由 setSelected 切换；已保存的领域（"SCLYL" 和
 * "SCLY0"、"SCLY1"…，与 GoodFieldActivity 读的相同）一开始就显示为选中。
 */
public class GoodAtFieldAdapter extends RecyclerView.Adapter<GoodAtFieldAdapter.ViewHolder> {

    private Context context;
    private List<FieldBean> mList;
    //选中的领域 id，绑定时据此设置选中状态
    private List<String> selectedIds = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public GoodAtFieldAdapter(Context context, List<FieldBean> mList) {
        this.context = context;
        this.mList = mList;
        // SCLYL holds a count n and ids are read from SCLY0 to SCLY(n-1), e.g. a count of 2 reads
        // SCLY0 and SCLY1. With no count saved the default 0 adds none; a missing id key adds "".
        int size = (int) GetUserInfo.getData(context, "SCLYL", 0);
        for (int i = 0; i < size; i++) {
            selectedIds.add((String) GetUserInfo.getData(context, "SCLY" + i, ""));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goodat_field, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_tab.setText(mList.get(position).getField());
        // contains compares with equals, so a tag is selected when its fid string matches a stored
        // id exactly.
        holder.tv_tab.setSelected(selectedIds.contains(mList.get(position).getFid()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_tab;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tab = itemView.findViewById(R.id.tv_tab);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position is read at tap time, so it matches the current list.
            int position = getAdapterPosition();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
            // 监听里切换了标签的选中状态，记下来，重新绑定时保持
            String fid = mList.get(position).getFid();
            // Removing before the conditional add keeps each fid at most once. If the listener
            // left the tag selected the fid is kept, and if it left it unselected the fid is
            // dropped.
            selectedIds.remove(fid);
            if (tv_tab.isSelected()) {
                selectedIds.add(fid);
            }
        }
    }
}
