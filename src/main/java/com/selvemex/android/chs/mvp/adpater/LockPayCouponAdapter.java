/*
 * Lists coupons in a RecyclerView and reports which one was tapped. The sale amount, name,
 * condition and valid time of each coupon are copied into the four text views of a holder. The
 * item view carries its adapter position as a tag and has the adapter as its click listener, so
 * onClick turns the tag back into a position for the registered listener. Taps do nothing until
 * setOnItemClickListener has been called.
 */
package com.selvemex.android.chs.mvp.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.YouhuiBean;

import java.util.List;

public class LockPayCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<YouhuiBean.Data> mData;
    private OnItemClickLisener mOnItemClickListener;
    public LockPayCouponAdapter(List<YouhuiBean.Data> datas) {
        this.mData=datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_pay_coupon, parent, false);
        ViewHolder holder = new ViewHolder(itemv);
        // One listener object serves every cell; the tag set in onBindViewHolder tells the cells
        // apart.
        itemv.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here, because onCreateViewHolder creates no other holder type.
        if (holder instanceof ViewHolder){
            YouhuiBean.Data.Coupon coupon = mData.get(position).coupon;
            ((ViewHolder) holder).tv_youhui_saleAmount.setText(coupon.saleAmount);
            ((ViewHolder) holder).tv_youhui_name.setText(coupon.name);
            ((ViewHolder) holder).tv_youhui_condition.setText(coupon.condition);
            ((ViewHolder) holder).tv_youhui_vaildTime.setText(coupon.vaildTime);
            // Rebinding a recycled cell overwrites this tag, so a cell reports the position it was
            // last bound to.
            holder.itemView.setTag(position);
        }
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    //////////////对外提供的点击Item的接口开始///////////
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_youhui_saleAmount;
        private TextView tv_youhui_name;
        private TextView tv_youhui_condition;
        private TextView tv_youhui_vaildTime;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_youhui_saleAmount = (TextView) itemView.findViewById(R.id.tv_youhui_saleAmount);
            tv_youhui_name = (TextView) itemView.findViewById(R.id.tv_youhui_name);
            tv_youhui_condition = (TextView) itemView.findViewById(R.id.tv_youhui_condition);
            tv_youhui_vaildTime = (TextView) itemView.findViewById(R.id.tv_youhui_vaildTime);
        }
    }
    public void setOnItemClickListener(OnItemClickLisener listener){
        this.mOnItemClickListener=listener;
    }
    public interface OnItemClickLisener{
        void onItemClick(int position);
    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!=null){
            // Passes the position stored at bind time, for example 0 for the first coupon in
            // mData.
            mOnItemClickListener.onItemClick((Integer)v.getTag());
        }
    }
    //////////////对外提供的点击Item的接口结束///////////
}
