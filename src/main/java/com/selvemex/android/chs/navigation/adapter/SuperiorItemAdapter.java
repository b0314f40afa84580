/*
 * Horizontal list of goods inside one category row. Each cell shows an icon, the goods name, a
 * struck-through original price and the discount price. The list comes by reference from
 * addHorizontalList. Each cell view holds its CategoryGoodsBean as a tag, which onClick reads back
 * to report the tapped goods to the listener.
 */
package com.selvemex.android.chs.navigation.adapter;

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
import com.sample.ray.baselayer.data.SuperiorBean;

import java.util.List;

public class SuperiorItemAdapter extends RecyclerView.Adapter<SuperiorItemAdapter.ViewHolder>implements View.OnClickListener {
      private Context mContext;

      /**
       * Set by addHorizontalList; getItemCount reads its size, so it must be set before the
       * adapter is attached.
       */
      private List<SuperiorBean.CategoryGoodsBean> mList;


      private OnItemClickListener onItemClickListener;

      @Override
      public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_superior_horizontal, parent, false);
            // Every cell shares the adapter as its listener; the tag set in onBindViewHolder tells
            // the cells apart.
            view.setOnClickListener(this);
            return new ViewHolder(view);
      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {
            Glide.with(mContext).load(mList.get(position).iconUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                  .into(holder.mIconUrl);
            holder.mCouponDesc.setText(mList.get(position).goodsName);

            // 判断是否折扣(0-不折),不折时隐藏原价
            holder.mUnitPrice.setVisibility(TextUtils.equals(mList.get(position).isDiscount,"0")?View.GONE:View.VISIBLE);

            // Both prices get the prefix "￥ ", so a unitPrice of 99 shows as "￥ 99".
            holder.mUnitPrice.setText("￥ " + mList.get(position).unitPrice);
            holder.mDiscountiPrice.setText("￥ " + mList.get(position).discountPrice);
            // The tag is replaced on each bind, so a recycled cell reports the goods it currently
            // shows.
            holder.itemView.setTag(mList.get(position));
      }

      @Override
      public int getItemCount() {
            return mList.size();
      }

      @Override
      public void onClick(View v) {
            if (onItemClickListener != null) {
                  onItemClickListener.onItemClick((SuperiorBean.CategoryGoodsBean)v.getTag());
            }
      }

      public void addHorizontalList(List<SuperiorBean.CategoryGoodsBean> list) {
            this.mList = list;
      }

      static class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView mIconUrl;
            private TextView mCouponDesc;
            private TextView mUnitPrice;
            private TextView mDiscountiPrice;


            /**
             * The strike-through flag is set once per holder, because the same price view is
             * reused across binds.
             */
            public ViewHolder(View itemView) {
                  super(itemView);

                  mIconUrl = itemView.findViewById(R.id.superior_CouponIcon);
                  mCouponDesc = itemView.findViewById(R.id.superior_CouponDesc);
                  mUnitPrice = itemView.findViewById(R.id.superior_unitPrice);
                  mDiscountiPrice = itemView.findViewById(R.id.superior_discountPrice);
                  // 划线
                  mUnitPrice.getPaint().setFlags(mUnitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
      }

      /**
       * Package-private, so only classes in this package, such as SuperiorAdapter, can implement
       * it.
       */
      interface OnItemClickListener {
            void onItemClick(SuperiorBean.CategoryGoodsBean dataBean);
      }


      public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
      }

}
