/*
 * Groups two callback interfaces: click callbacks that carry a position, and a generic request
 * callback that reports data, completion or a failure message.
 */
package com.selvemex.android.chs.listener;

/**
 * 接口回调
 */
 public class InnjiaListener {

    public interface ClickListener {

        //点击回调
        void onClick(int position);

        //条目点击回调
        void onItemClick(int position);
    }

    public interface RequestListener<T> {

        //成功获得数据回调
        void onSuccessCallback(T entity);

        //HttpResult获取结束回调
        void onCompleteCallback();

        //失败回调
        void onFailedCallback(String message);
    }

}
