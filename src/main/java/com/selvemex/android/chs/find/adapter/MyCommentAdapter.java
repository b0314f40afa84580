/*
 * Adapts a list of comment beans to a ListView, one row per comment showing avatar, nickname,
 * creation time and comment text. Rows are inflated once and reused through a ViewHolder kept in
 * the view's tag. The list is held by reference and swapped by setNewData, which MyCommentListener
 * calls with its own list after each refresh or load-more, followed by a redraw via
 * notifyDataSetChanged.
 */
package com.selvemex.android.chs.find.adapter;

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

/**
 * 评论详情页的适配器
 */
public class MyCommentAdapter extends BaseAdapter {
    Context context;
    /**
     * Not copied: changes the caller makes to this list show up on the next getCount or getView,
     * and with MyCommentListener it is that listener's adapterDatas.
     */
    List<CommentBean.DataBean.CommentsListsBean> items;
    public MyCommentAdapter(Context context, List<CommentBean.DataBean.CommentsListsBean> items) {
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
        // The position doubles as the id, so ids do not stay with a comment when rows are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available to reuse; otherwise its tag already holds
        // the ViewHolder with the four looked-up views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the root of item_comment are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            viewHolder.circle_comment_userAvartUrl = (CircleImageView) convertView.findViewById(R.id.circle_comment_userAvartUrl);
            viewHolder.tv_comment_nickName = (TextView) convertView.findViewById(R.id.tv_comment_nickName);
            viewHolder.tv_comment_createdTime = (TextView) convertView.findViewById(R.id.tv_comment_createdTime);
            viewHolder.tv_comment_commnets = (TextView) convertView.findViewById(R.id.tv_comment_commnets);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentBean.DataBean.CommentsListsBean commentsListsBean = items.get(position);

        // Each field is set only when it is non-empty. Otherwise the avatar shows the placeholder
        // and the name and time are cleared; the comment text keeps what it had before.
        if (!TextUtils.isEmpty(commentsListsBean.userAvartUrl)){
            // Glide shows the placeholder if the URL fails to load, and centerCrop scales the
            // image to fill the avatar view.
            Glide.with(parent.getContext())
                    .load(commentsListsBean.userAvartUrl)
                    .error(R.mipmap.zhanweitu)
                    .centerCrop()
                    .into(viewHolder.circle_comment_userAvartUrl);
        } else {
            // Loading the placeholder through Glide rather than setting it directly also replaces
            // any image request still attached to a recycled row.
            Glide.with(parent.getContext())
                    .load(R.mipmap.zhanweitu)
                    .into(viewHolder.circle_comment_userAvartUrl);
        }
        if (!TextUtils.isEmpty(commentsListsBean.nickName)){
            viewHolder.tv_comment_nickName.setText(commentsListsBean.nickName);
        } else {
            viewHolder.tv_comment_nickName.setText("");
        }
        if (!TextUtils.isEmpty(commentsListsBean.createdTime)){
            viewHolder.tv_comment_createdTime.setText(commentsListsBean.createdTime);
        } else {
            viewHolder.tv_comment_createdTime.setText("");
        }
        if (!TextUtils.isEmpty(String.valueOf(commentsListsBean.commnets))){
            viewHolder.tv_comment_commnets.setText(String.valueOf(commentsListsBean.commnets));
        }
        return convertView;
    }

    /**
     * Keeps the given list as is and asks the ListView to query getCount and getView again for the
     * visible rows.
     */
    public void setNewData(List<CommentBean.DataBean.CommentsListsBean> adapterDatas) {
        items = adapterDatas;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private CircleImageView circle_comment_userAvartUrl;//头像
        private TextView tv_comment_nickName;//名称
        private TextView tv_comment_createdTime;//创建时间
        private TextView tv_comment_commnets;
    }
}
