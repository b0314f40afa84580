/*
 * Shows message notifications in a RecyclerView, one item_imsg_notify row per list entry, with
 * title, formatted date and contents. Read entries are drawn in a fixed grey, and unread ones in
 * the colors the row layout had when inflated. Row clicks are reported by list position:
 * onBindViewHolder stores the position as the row's tag, and the adapter's own onClick reads it
 * back and forwards it to the registered OnItemClickLisener.
 */
package com.selvemex.android.chs.sms;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.TimeUtil;
import com.sample.ray.baselayer.data.MsgResult;

import java.util.List;

public class MsgOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The list is held by reference as passed in, so changes the caller makes to it show up here
     * once the adapter is notified.
     */
    private List<MsgResult.ListBean> mData;
    private int readColor = Color.parseColor("#c0c0c0");

    public MsgOrderAdapter(List<MsgResult.ListBean> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imsg_notify, parent, false);
        // The adapter is the click listener for every row, and the position reaches onClick
        // through the view tag set in onBindViewHolder.
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The tag is set again on each bind because a recycled row may now show a different
            // position.
            holder.itemView.setTag(position);
            // The second argument passed to formatDate below is five minutes in milliseconds,
            // 5*60*1000 = 300000.
            MsgResult.ListBean listBean = mData.get(position);
            ((ViewHolder) holder).mDesc.setText(listBean.title);
            ((ViewHolder) holder).mTimmer.setText(TimeUtil.formatDate(listBean.date, 5*60*1000));
            ((ViewHolder) holder).mContent.setText(listBean.contents);
            // Both branches set all three colors, so a recycled row that was greyed for a read
            // entry gets its layout colors back when it next shows an unread one.
            if(listBean.isRead) {
                ((ViewHolder) holder).mDesc.setTextColor(readColor);
                ((ViewHolder) holder).mTimmer.setTextColor(readColor);
                ((ViewHolder) holder).mContent.setTextColor(readColor);
            } else {
                ((ViewHolder) holder).mDesc.setTextColor(((ViewHolder) holder).mDescColors);
                ((ViewHolder) holder).mTimmer.setTextColor(((ViewHolder) holder).mTimmerColors);
                ((ViewHolder) holder).mContent.setTextColor(((ViewHolder) holder).mContentColors);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mDesc, mTimmer, mContent;
        /**
         * Text colors captured once from the freshly inflated layout, used to undo the read grey.
         */
        private ColorStateList mDescColors, mTimmerColors, mContentColors;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesc = (TextView) itemView.findViewById(R.id.tv_notify_desc);
            mTimmer = (TextView) itemView.findViewById(R.id.tv_notify_timmer);
            mContent = (TextView) itemView.findViewById(R.id.tv_notify_content);
            mDescColors = mDesc.getTextColors();
            mTimmerColors = mTimmer.getTextColors();
            mContentColors = mContent.getTextColors();
        }
    }

    public void setOnItemClickListener(OnItemClickLisener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickLisener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and until then row clicks are ignored.
     */
    private OnItemClickLisener mOnItemClickListener;


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer set during binding, so the unboxing cast yields the position
            // that was bound.
            mOnItemClickListener.onItemClick((int) v.getTag());
        }
    }
}
