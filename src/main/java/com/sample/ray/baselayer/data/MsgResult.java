/*
 * Wraps a page of messages: a status text, and data with a count, paging figures, a category
 * number and a list of entries. Each entry has a read flag, an id, a title, contents, an order id
 * and a date.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class MsgResult {


    /**
     * msg : 成功
     * data : {"count":3,"pageIndex":1,"pageSize":10,"categoryid":1,"list":[{"isRead":true,"id":1,"title":"消息标题","contents":"富媒体消息内容","orderId":8,"date":1483454461350},{"isRead":true,"id":2,"title":"消息标题","contents":"富媒体消息内容","orderId":8,"date":1483455911350},{"isRead":false,"id":3,"title":"消息标题","contents":"富媒体消息内容","orderId":8,"date":1483456911350}]}
     */

    public String msg;
    public DataBean data;

    public class DataBean {
        /**
         * count : 3
         * pageIndex : 1
         * pageSize : 10
         * categoryid : 1
         * list : [{"isRead":true,"id":1,"title":"消息标题","contents":"富媒体消息内容","orderId":8,"date":1483454461350},{"isRead":true,"id":2,"title":"消息标题","contents":"富媒体消息内容","orderId":8,"date":1483455911350},{"isRead":false,"id":3,"title":"消息标题","contents":"富媒体消息内容","orderId":8,"date":1483456911350}]
         */

        public int count;
        /**
         * The sample has a count of 3 with pageSize 10, so all its messages fit on page 1.
         */
        public int pageIndex;
        public int pageSize;
        public int categoryid;//消息类型0:系统和 1:订单
        public List<ListBean> list;

    }

    /**
     * A static nested class, unlike DataBean, so it can be created without an enclosing MsgResult.
     */
    public static class ListBean {
        /**
         * isRead : true
         * id : 1
         * title : 消息标题
         * contents : 富媒体消息内容
         * orderId : 8
         * date : 1483454461350
         */

        public boolean isRead;
        public String id;
        public String title;
        public String contents;
        /**
         * Sent as a number in the sample but declared as a String, so it is compared as text.
         */
        public String orderId;
        /**
         * The sample sends a number; this field keeps it as text, so parse it before any date
         * arithmetic.
         */
        public String date;
    }
}
