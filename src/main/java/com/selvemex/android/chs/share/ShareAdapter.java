/*
 * Binds a list of ShareBean.InvitedUser records to rows built from the item_share_record layout,
 * each row showing one user's cell phone and creation time. The list is held by reference, and
 * setNewData swaps in the caller's own list, so the adapter and ShareListener end up sharing one
 * list. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.selvemex.android.chs.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

    Context context;
    List<ShareBean.InvitedUser> items;

    public ShareAdapter(Context context, List<ShareBean.InvitedUser> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_share_record, null);
            holder.tv_item_share_phone = (TextView) convertView.findViewById(R.id.tv_item_share_phone);
            holder.tv_item_share_createtime = (TextView) convertView.findViewById(R.id.tv_item_share_createtime);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShareBean.InvitedUser bean = items.get(position);

        String photo = bean.cellPhone;
        if (!TextUtils.isEmpty(photo)) {
            holder.tv_item_share_phone.setText(photo);
        } else {
            holder.tv_item_share_phone.setText("");
        }

        String createTime = bean.createdTime;
        if (!TextUtils.isEmpty(createTime)) {
            holder.tv_item_share_createtime.setText(createTime);
        } else {
            holder.tv_item_share_createtime.setText("");
        }

        return convertView;
    }

    /**
     * Stores the given list reference rather than copying it, then asks the attached view to
     * redraw.
     */
    public void setNewData(List<ShareBean.InvitedUser> shareItems) {
        this.items = shareItems;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView tv_item_share_phone;
        private TextView tv_item_share_createtime;
    }
}
