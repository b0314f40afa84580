/*
 * Adapts a list of houses for a list view and shows at most five. The constructor keeps the
 * caller's list as is when it has five or fewer entries; otherwise it copies the first five into a
 * new list, so count, item lookup and row building all work on the capped list. getView inflates a
 * row once per recycled view, caches its four child views in a holder stored as the tag, and then
 * fills image, area, county and rent from the house at that position.
 */
package com.selvemex.android.chs.ali_view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.IMHouseBean;

import java.util.ArrayList;
import java.util.List;

public class Category8Adapter extends BaseAdapter {
    private Context context;
    private List<IMHouseBean.HousesBean> dataDetails;
    public Category8Adapter(List<IMHouseBean.HousesBean> dataDetails, Context context) {
        // With six houses the copy holds indexes 0 to 4. With five or fewer, the same list object
        // is shared, so changes the caller later makes to it are seen here.
        if(dataDetails.size()>5){
            // keep only the first five houses
            this.dataDetails = new ArrayList<>();
            for (int i = 0; i <dataDetails.size() ; i++) {
                if(i<5){
                    this.dataDetails.add(dataDetails.get(i));
                }
            }
        }else {
            this.dataDetails = dataDetails;

        }
        this.context = context;

    }

    @Override
    public int getCount() {
        return dataDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return dataDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the list has no recycled view to offer; otherwise the
        // holder taken from the tag saves four findViewById calls.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_im_house, null);
            viewHolder.iv_item_home_icon = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            viewHolder.tv_item_home_goods = (TextView) convertView.findViewById(R.id.tv_item_home_goods);
            viewHolder.tv_item_home_address = (TextView) convertView.findViewById(R.id.tv_item_home_address);
            viewHolder.tv_item_home_price = (TextView) convertView.findViewById(R.id.tv_item_home_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IMHouseBean.HousesBean house = dataDetails.get(position);

        String strImgurl = house.picPath;
        // An empty picPath replaces any earlier load on the image view with an empty one.
        if(!TextUtils.isEmpty(strImgurl)){
            Glide.with( parent.getContext() )
                    .load(strImgurl)
                    .centerCrop()
                    .into(viewHolder.iv_item_home_icon);
        }else {
            Glide.with( parent.getContext() )
                    .load((String) null)
                    .into(viewHolder.iv_item_home_icon);
        }

        // An empty name sets an empty text instead of being skipped, so a recycled row never keeps
        // the previous house's area or county.
        if(!TextUtils.isEmpty(house.areaName)){
            viewHolder.tv_item_home_goods.setText(house.areaName);

        }else {
            viewHolder.tv_item_home_goods.setText("");

        }

        if(!TextUtils.isEmpty(house.county)){
            viewHolder.tv_item_home_address.setText(house.county);
        }else {
            viewHolder.tv_item_home_address.setText("");

        }

        // The rent is followed by a per-month unit, so a houseRent of 1500 shows as 1500元/月.
        viewHolder.tv_item_home_price.setText(house.houseRent+"元/月");

        return convertView;
    }


    private static class ViewHolder{
        public ImageView iv_item_home_icon;
        public TextView tv_item_home_price;
        public TextView tv_item_home_address;
        public TextView tv_item_home_goods;
    }
}
