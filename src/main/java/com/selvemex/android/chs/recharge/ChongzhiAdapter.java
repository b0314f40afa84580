/*
 * Feeds a list of ChongzhiBean.Data to an AdapterView, one item_chongzhi cell per entry showing
 * the amount with 元 and the condition text. Cells are inflated once and reused, with their views
 * found through a ViewHolder tag.
 */
package com.selvemex.android.chs.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.ChongzhiBean;

import java.util.List;

/**
 * Cells of the top-up grid: the card's amount and its condition, on the plain card background
 * (the screen marks the tapped cell itself).
 */
public class ChongzhiAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so changes to it show after notifyDataSetChanged; it must not
     * be null, since getCount reads its size.
     */
    private final List<ChongzhiBean.Data> mList;

    public ChongzhiAdapter(Context context, List<ChongzhiBean.Data> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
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
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_chongzhi, parent, false);
            // The background is set only when a cell is inflated. A recycled cell keeps whatever
            // background it has, so a change made elsewhere to one cell carries over to the entry
            // it is reused for.
            convertView.findViewById(R.id.rl_chongzhi_bg).setBackgroundResource(R.drawable.retangle_dedede_shape);
            holder.tv_chongzhi_totalAmount = (TextView) convertView.findViewById(R.id.tv_chongzhi_totalAmount);
            holder.tv_chongzhi_condition = (TextView) convertView.findViewById(R.id.tv_chongzhi_condition);
            convertView.setTag(holder);
        } else {
            // A recycled cell brings its holder along, skipping the findViewById calls.
            holder = (ViewHolder) convertView.getTag();
        }
        ChongzhiBean.Data data = mList.get(position);
        holder.tv_chongzhi_totalAmount.setText(data.totalAmount + "元");
        holder.tv_chongzhi_condition.setText(data.condition);
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_chongzhi_totalAmount;
        private TextView tv_chongzhi_condition;
    }
}
