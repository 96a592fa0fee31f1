/*
 * Shows replies from FreeDetailBean.Replays as item_frees_message rows, each with an avatar, a
 * name with "律师" appended, a reply time, a location and a comment that can fold to two lines. The
 * fold state is kept per adapter position in mTextStateList rather than in the recycled holders,
 * so a row keeps its expanded or collapsed look when it scrolls back into view. On the first bind
 * of a position, the comment is set in full and a one-shot pre-draw listener measures it to record
 * a collapsed or non-overflowing state. Later binds and the tvMore toggle read and update that
 * stored state.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.FreeDetailBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class FreeCommentAdapter extends RecyclerView.Adapter<FreeCommentAdapter.ViewHoder> {
    private List<FreeDetailBean.Replays> list = new ArrayList<>();
    private final int MAX_LINE_COUNT = 2;// 最大显示行数
    /**
     * Maps an adapter position to one of the STATE_ values, and a missing key reads as
     * STATE_UNKNOW. Because keys are positions, a stored state belongs to whichever item sits at
     * that position.
     */
    private SparseArray<Integer> mTextStateList;
    private final int STATE_UNKNOW = -1;// 显示状态-未确定的（初始状态）
    private final int STATE_NOT_OVERFLOW = 1;// 显示状态-文本行数不超过2行,不需展开收起
    private final int STATE_COLLAPSED = 2;// 显示状态-已收起
    private final int STATE_EXPANDED = 3;// 显示状态-已展开
    private OnRecyclerViewItemClickListener mOnItemClickListener;


    public FreeCommentAdapter(List<FreeDetailBean.Replays> list) {
        this.list = list;
        mTextStateList = new SparseArray<Integer>();
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frees_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(list, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView commentImg;
        private TextView tvName;
        private TextView tvLocation;
        private TextView dateTv;
        private TextView tvComment;
        private TextView tvMore;

        public ViewHoder(View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvMore = itemView.findViewById(R.id.tvMore);
            commentImg = itemView.findViewById(R.id.commentImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            dateTv = itemView.findViewById(R.id.dateTv);
            itemView.setOnClickListener(this);

        }

        public void setData(List<FreeDetailBean.Replays> list, int position) {
            int state = mTextStateList.get(position, STATE_UNKNOW);

            if (state == STATE_UNKNOW) {
                // The line count is only known after layout, so it is read in the next pre-draw
                // pass rather than right after setText.
                tvComment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed straight away so the check runs once per bind; returning true
                        // lets this frame draw.
                        tvComment.getViewTreeObserver().removeOnPreDrawListener(this);

                        //获取评论初始行数
                        if (tvComment.getLineCount() > MAX_LINE_COUNT) {
                            tvComment.setMaxLines(MAX_LINE_COUNT);
                            tvMore.setVisibility(View.VISIBLE);
                            tvMore.setText("展开");

                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            tvMore.setVisibility(View.GONE);

                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });


                // Clears any line limit left by a recycled holder, so the measured count is that
                // of the full text.
                tvComment.setMaxLines(Integer.MAX_VALUE);
                tvComment.setText(list.get(position).getMessage());

            } else {

                // STATE_UNKNOW cannot reach this switch, so one of the three cases always applies.
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        tvMore.setVisibility(View.GONE);

                        break;
                    case STATE_COLLAPSED:
                        tvComment.setMaxLines(MAX_LINE_COUNT);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("展开");

                        break;
                    case STATE_EXPANDED:
                        tvComment.setMaxLines(Integer.MAX_VALUE);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("收起");

                        break;
                }
                tvComment.setText(list.get(position).getMessage());

            }

            // A new listener is set on every bind and captures this bind's position. It only
            // switches between collapsed and expanded, so a tap on a non-overflowing or
            // not-yet-measured row changes nothing.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);

                    if (state == STATE_COLLAPSED) {
                        tvComment.setMaxLines(Integer.MAX_VALUE);
                        tvMore.setText("收起");
                        mTextStateList.put(position, STATE_EXPANDED);

                    } else if (state == STATE_EXPANDED) {
                        tvComment.setMaxLines(MAX_LINE_COUNT);
                        tvMore.setText("展开");
                        mTextStateList.put(position, STATE_COLLAPSED);

                    }

                }
            });
            GlideImgManager.loadRoundCornerImage(itemView.getContext(), list.get(position).getLawyerUrl(), commentImg);
            tvName.setText(list.get(position).getLawyerName() + "律师");
            dateTv.setText(list.get(position).getReplayTime());

            // When province and city are equal, the city is left out. For example, province A,
            // city A and district B show "AB", while province A, city C and district B show "ACB".
            tvLocation.setText(list.get(position).getProvinceDic().equals(list.get(position).getCityDic()) ?
                    (list.get(position).getProvinceDic() + list.get(position).getDistrictDic()) : (list.get(position).getProvinceDic() + list.get(position).getCityDic() + list.get(position).getDistrictDic()));
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // *************** define the item click listener ***************
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Holders read this field when clicked, so setting it later also reaches rows already
        // shown, and null turns forwarding off.
        this.mOnItemClickListener = listener;
    }
}
