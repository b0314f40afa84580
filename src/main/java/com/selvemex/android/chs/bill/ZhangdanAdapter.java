/*
 * Feeds bill rows into a list view: getView reuses recycled rows through a ViewHolder and fills in
 * the comment, the time and a signed, colored amount from each ZhangdanBean.Data. The adapter
 * keeps the caller's list by reference. onDateChange swaps in a new list and asks the view to
 * redraw.
 */
package com.selvemex.android.chs.bill;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.ZhangdanBean;

import java.util.List;

/**
 * Description: 账单明细界面的ViewAdapter的顶替类
 */
public class ZhangdanAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<ZhangdanBean.Data> mList;

    /**
     * 初始化ViewAdapter数据源和操作类
     *
     * @param list    数据源
     */
    public ZhangdanAdapter(Context context, List<ZhangdanBean.Data> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 得到View中的数据源条数
     */
    @Override
    public int getCount() {
        // mList must be non-null; an empty list shows no rows.
        return mList.size();
    }

    /**
     * 获取某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 得到view的id
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an entry when the data
        // changes.
        return position;
    }

    /**
     * View的子item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once for each new row and cached in its tag; recycled rows read the
        // holder back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_zhangdan, null);

            holder.tv_zhangdan_comments = (TextView) convertView.findViewById(R.id.tv_zhangdan_comments);
            holder.tv_zhangdan_createdTime = (TextView) convertView.findViewById(R.id.tv_zhangdan_createdTime);
            holder.tv_zhangdan_amount = (TextView) convertView.findViewById(R.id.tv_zhangdan_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //得到每一条数据
        ZhangdanBean.Data bean = mList.get(position);
        String amount = bean.getAmount();
        // amount must be non-null. For example, "-30" keeps its sign and is shown in #404040,
        // while "50" and "+50" both become "+50" in #EC6A41, because every plus is stripped before
        // one is added.
        if (amount.startsWith("-")) {
            holder.tv_zhangdan_amount.setTextColor(Color.parseColor("#404040"));
        } else {
            // 正数统一加上"+"前缀
            amount = amount.replaceAll("\\+", "");
            amount = "+" + amount;
            holder.tv_zhangdan_amount.setTextColor(Color.parseColor("#EC6A41"));
        }
        holder.tv_zhangdan_comments.setText(bean.getComments());
        holder.tv_zhangdan_createdTime.setText(bean.getCreatedTime());
        holder.tv_zhangdan_amount.setText(amount);
        return convertView;
    }

    /**
     * 对数据源的数据进行更改后，要重新刷新Adapter
     */
    public void onDateChange(List<ZhangdanBean.Data> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView tv_zhangdan_comments;
        public TextView tv_zhangdan_createdTime;
        public TextView tv_zhangdan_amount;
    }
}
