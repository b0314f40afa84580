/*
 * Binds a list of comment beans to item_comment rows, each showing an avatar loaded with Glide, a
 * nickname, a creation time and the comment text. A ViewHolder stored as the row's tag lets
 * recycled rows skip the findViewById lookups. setNewData swaps the backing list and asks the list
 * view to redraw.
 */
package com.selvemex.android.chs.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.CommentBean;
import com.selvemex.android.chs.view.CircleImageView;

import java.util.List;

public class MyCommentAdapter extends BaseAdapter {
    Context context;
    List<CommentBean.DataBean.CommentsListsBean> items;

    public MyCommentAdapter(Context context, List<CommentBean.DataBean.CommentsListsBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null; the count comes straight from whatever list the constructor
        // or setNewData supplied.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Position doubles as the id, so ids are not stable across setNewData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //新建ViewHolder，找到ItemView中的控件，
            //加载布局文件，将布局与ViewHolder绑定
            holder = new ViewHolder();
            // With a null root, the item layout's own layout_* attributes on its top view are not
            // applied.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment,
                            null);
            holder.circle_comment_userAvartUrl = (CircleImageView) convertView.findViewById(R.id.circle_comment_userAvartUrl);
            holder.tv_comment_nickName = (TextView) convertView.findViewById(R.id.tv_comment_nickName);
            holder.tv_comment_createdTime = (TextView) convertView.findViewById(R.id.tv_comment_createdTime);
            holder.tv_comment_commnets = (TextView) convertView.findViewById(R.id.tv_comment_commnets);
            // The holder is kept in the tag so the else branch can fetch it when the view is
            // reused.
            convertView.setTag(holder);
        } else {
            //复用已有的view
            holder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        CommentBean.DataBean.CommentsListsBean data = items.get(position);
        // Each field is set only when non-empty. An empty value clears what the recycled view
        // showed last.
        if (!TextUtils.isEmpty(data.userAvartUrl)) {
            // The placeholder drawable is shown if the URL fails to load.
            Glide.with(parent.getContext()).load(data.userAvartUrl).error(R.mipmap.zhanweitu)
                    .centerCrop()
                    .into(holder.circle_comment_userAvartUrl);
        } else {
            // Loading a null model still replaces any pending request on the reused image view,
            // and Glide shows the error drawable in its place.
            Glide.with(parent.getContext()).load((String) null).error(R.mipmap.zhanweitu)
                    .into(holder.circle_comment_userAvartUrl);
        }
        if (!TextUtils.isEmpty(data.nickName)) {
            holder.tv_comment_nickName.setText(data.nickName);
        } else {
            holder.tv_comment_nickName.setText("");
        }
        if (!TextUtils.isEmpty(data.createdTime)) {
            holder.tv_comment_createdTime.setText(data.createdTime);
        } else {
            holder.tv_comment_createdTime.setText("");
        }
        if (!TextUtils.isEmpty(String.valueOf(data.commnets))) {
            // The value goes through String.valueOf, so whatever type commnets has is shown in its
            // string form.
            holder.tv_comment_commnets.setText(String.valueOf(data.commnets));
        }

        return convertView;
    }


    public void setNewData(List<CommentBean.DataBean.CommentsListsBean> items) {
        this.items = items;
        // Keeps the caller's list itself rather than a copy, so later changes to it appear on the
        // next redraw.
        notifyDataSetChanged();
    }

    /**
     * view中控件的复用
     */
    private static class ViewHolder {
        private CircleImageView circle_comment_userAvartUrl;
        private TextView tv_comment_nickName;
        private TextView tv_comment_createdTime;
        private TextView tv_comment_commnets;
    }
}
