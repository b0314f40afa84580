/*
 * Fills the horizontal strip of goods cards shown inside each SuperiorAdapter row. Each card shows
 * a Glide-loaded icon, the goods name, an original price struck through and a discount price, both
 * prefixed with the yuan sign. The list comes from addHorizontalList. Each card view is tagged
 * with its CategoryGoodsBean while binding, so the shared click handler can pass that bean to the
 * single registered OnItemClickListener.
 */
package com.selvemex.android.chs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.SuperiorBean;

import java.util.List;

/**
 *  水平适配器
 */
public class SuperiorItemAdapter extends RecyclerView.Adapter<SuperiorItemAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private List<SuperiorBean.CategoryGoodsBean> mList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_superior_horizontal, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // DiskCacheStrategy.SOURCE keeps the downloaded original image in Glide's disk cache, so
        // recycled cards reload the same icon from there.
        Glide.with(mContext).load(mList.get(position).iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.mIconUrl);

        //描述
        holder.mCouponDesc.setText(mList.get(position).goodsName);
        //原价
        holder.mUnitPrice.setVisibility(TextUtils.equals(mList.get(position).isDiscount, "0") ? View.GONE : View.VISIBLE);
        // The visibility above is GONE only when isDiscount equals "0". Null or any other value
        // shows the price, and TextUtils.equals accepts null without throwing. So "0" hides it and
        // "1" shows it; the text is set either way, so a card that becomes visible again shows its
        // own price.
        holder.mUnitPrice.setText("￥ " + mList.get(position).unitPrice);
        //优惠券的价格
        holder.mDiscountiPrice.setText("￥ " + mList.get(position).discountPrice);
        //setTag
        holder.itemView.setTag(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The tag set during binding is a CategoryGoodsBean, so the cast holds for every card this
     * adapter creates.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((SuperiorBean.CategoryGoodsBean) v.getTag());
        }
    }

    //集合数据
    public void addHorizontalList(List<SuperiorBean.CategoryGoodsBean> list) {
        // Only swaps the reference; SuperiorAdapter calls notifyDataSetChanged after using it on a
        // recycled row.
        this.mList = list;
    }

    /**
     * Package-private, so only classes in this package, such as SuperiorAdapter, can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(SuperiorBean.CategoryGoodsBean goodsBean);
    }

    private OnItemClickListener onItemClickListener;

    //给外面公开的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Holds a single listener, and a later call replaces the earlier one.
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mIconUrl;
        private TextView mCouponDesc;//描述
        private TextView mUnitPrice;//市场价
        private TextView mDiscountiPrice;//惠民价

        public ViewHolder(View itemView) {
            // The strike-through flag is OR-ed in once per holder, keeping the paint's other
            // flags; recycled holders keep it, so binding does not set it again.
            super(itemView);
            //图标
            mIconUrl = (ImageView) itemView.findViewById(R.id.superior_CouponIcon);
            //描述
            mCouponDesc = (TextView) itemView.findViewById(R.id.superior_CouponDesc);
            //市场价--unitPrice
            mUnitPrice = (TextView) itemView.findViewById(R.id.superior_unitPrice);
            //惠民价
            mDiscountiPrice = (TextView) itemView.findViewById(R.id.superior_discountPrice);
            //删除线
            mUnitPrice.getPaint().setFlags(mUnitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
