/*
 * Backs a ListView with a list of articles, inflating item_find for new rows and refilling
 * recycled rows through a ViewHolder stored in the row's tag. setNewData swaps the list that
 * getCount and getView read from.
 */
package com.selvemex.android.chs.view.pullableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.ArticleBean;

import java.util.List;

/**
 * Rows of the article list (发现): picture, title and description of each article.
 */
public class MyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount calls size() on it.
     */
    private List<ArticleBean.Data> items;

    public MyAdapter(Context context, List<ArticleBean.Data> items) {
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
        // The position doubles as the id, so an id names a row slot and not a particular article.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find, parent, false);
            holder.iv_find_image = (ImageView) convertView.findViewById(R.id.iv_find_image);
            holder.tv_find_title = (TextView) convertView.findViewById(R.id.tv_find_title);
            holder.tv_find_description = (TextView) convertView.findViewById(R.id.tv_find_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBean.Data data = items.get(position);
        // Glide is called on every bind, so a recycled row's picture is replaced by this
        // article's; a failed load shows the zhanweitu image, and the picture is center-cropped.
        Glide.with(context).load(data.imageUrl).error(R.mipmap.zhanweitu).centerCrop().into(holder.iv_find_image);
        holder.tv_find_title.setText(data.title);
        holder.tv_find_description.setText(data.description);
        return convertView;
    }

    /** Shows the given list from now on and redraws. */
    public void setNewData(List<ArticleBean.Data> adapterDatas) {
        // The list object itself is kept, so later changes to it appear at the next redraw.
        items = adapterDatas;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView iv_find_image;
        private TextView tv_find_title;
        private TextView tv_find_description;
    }
}
