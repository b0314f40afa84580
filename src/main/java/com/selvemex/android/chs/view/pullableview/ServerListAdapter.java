/*
 * Backs a ListView with one category's goods, inflating item_server_list for new rows and
 * refilling recycled ones through a ViewHolder stored in the row's tag. setNewData replaces the
 * list that getCount and getView read.
 */
package com.selvemex.android.chs.view.pullableview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.ServerListBean;

import java.util.List;

/**
 * Rows of one category's goods: icon, name, description and price (the discount price when the
 * goods are discounted).
 */
public class ServerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount calls size() on it.
     */
    private List<ServerListBean.Data> items;

    public ServerListAdapter(Context context, List<ServerListBean.Data> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row slot and not a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_list, parent, false);
            holder.iv_server_icon = (ImageView) convertView.findViewById(R.id.iv_server_icon);
            holder.tv_server_name = (TextView) convertView.findViewById(R.id.tv_server_name);
            holder.tv_server_des = (TextView) convertView.findViewById(R.id.tv_server_des);
            holder.tv_server_price = (TextView) convertView.findViewById(R.id.tv_server_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServerListBean.Data data = items.get(position);
        // Each bind reloads the icon with Glide, replacing whatever the recycled row showed; a
        // failed load shows zhanweitu, and the icon is center-cropped.
        Glide.with(context).load(data.iconUrl).error(R.mipmap.zhanweitu).centerCrop().into(holder.iv_server_icon);
        holder.tv_server_name.setText(data.name);
        holder.tv_server_des.setText(data.des);
        // Only the exact string "1" selects the discount price; any other value, null included,
        // shows unitPrice. E.g. isDiscount "1" with discountPrice "80" shows 80元, while isDiscount
        // "0" shows the unitPrice.
        String price = TextUtils.equals("1", data.isDiscount) ? data.discountPrice : data.unitPrice;
        holder.tv_server_price.setText(price + "元");
        return convertView;
    }

    /** Shows the given list from now on and redraws. */
    public void setNewData(List<ServerListBean.Data> adapterDatas) {
        // The list object itself is kept, and notifyDataSetChanged makes the list view rebind its
        // visible rows from it.
        items = adapterDatas;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView iv_server_icon;
        private TextView tv_server_name;
        private TextView tv_server_des;
        private TextView tv_server_price;
    }
}
