/*
 * Shows the goods of one order as rows of a ListView, each with an image, a name, a price and an
 * amount. getCount and getItem read straight from the list passed in, and getView fills a row from
 * the item at that position. Rows are recycled through a ViewHolder kept in each view's tag, so
 * the findViewById lookups run only when a row is first inflated.
 */
package com.selvemex.android.chs.order.all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.OrderBean;

import java.util.List;

public class GoodAllAdaper extends BaseAdapter {
    private List<OrderBean.Goods> mList;
    private LayoutInflater mInflater;

    /**
     * The list is held by reference, not copied, and must be non-null because getCount calls
     * size() on it; call notifyDataSetChanged after changing it.
     */
    public GoodAllAdaper(Context context, List<OrderBean.Goods> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available to reuse, so one is inflated and its holder
        // is stored as the tag; a recycled row gets its holder back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout params of the XML root are not applied to the row.
            convertView = mInflater.inflate(R.layout.item_order__tab_itemll, null);
            viewHolder.order_good_tuxing2 = (ImageView) convertView.findViewById(R.id.item_iv_order_good_tuxing2);
            viewHolder.order_good_name = (TextView) convertView.findViewById(R.id.item_order_good_name);
            viewHolder.order_good_price = (TextView) convertView.findViewById(R.id.item_tv_order_good_price);
            viewHolder.order_good_count = (TextView) convertView.findViewById(R.id.item_tv_order_good_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderBean.Goods goods = mList.get(position);
        String url=goods.iconUrl;
        // Glide loads with the application context, so the request is not tied to this list's
        // screen. It first shows a thumbnail at 10% of the full size, caches the source data on
        // disk, and shows the fallback mipmap if the load fails.
        Glide.with(IJAPP.getAppContext()).load(url).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.zhanweitu).into(viewHolder.order_good_tuxing2);
        viewHolder.order_good_name.setText(goods.name);
        viewHolder.order_good_price.setText(goods.price);
        // The amount is shown after an asterisk: for an amount of 3 the text is "*3".
        viewHolder.order_good_count.setText("*" +goods.amount);

        return convertView;
    }

    private static class ViewHolder {
        private ImageView order_good_tuxing2;
        private TextView order_good_name;
        private TextView order_good_price;
        private TextView order_good_count;
    }

}
