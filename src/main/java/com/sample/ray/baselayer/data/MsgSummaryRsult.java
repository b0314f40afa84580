/*
 * Summarises two notice groups under data, sys_notice and order_notice. Both share the Notice
 * shape: a category number, an unread count and a list of recent items.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class MsgSummaryRsult {

    /**
     * msg : SUCCESS
     * data : {"sys_notice":{"count":null,"pageIndex":null,"pageSize":null,"categoryid":0,"unreadNum":0,"list":[{"isRead":true,"id":3,"title":"消息标题","contents":"恭喜您测试消息","date":1483456911884}]},"order_notice":{"count":null,"pageIndex":null,"pageSize":null,"categoryid":1,"unreadNum":0,"list":[{"isRead":false,"id":2,"title":"消息标题","contents":"恭喜您测试消息","date":1483455911884}]}}
     */

    public String msg;
    public Data data;

    public class Data {
        public Notice sys_notice;
        public Notice order_notice;

    }

    /**
     * Only categoryid, unreadNum and list are mapped. The sample's count, pageIndex and pageSize
     * are null there and have no field here.
     */
    public  class Notice {
        /**
         * list : [{"isRead":true,"id":3,"title":"消息标题","contents":"恭喜您测试消息","date":1483456911884}]
         * count : null
         * pageIndex : null
         * pageSize : null
         * categoryid : 0
         * unreadNum : 0
         */


        public int categoryid;
        /**
         * An int, so a missing or null value reads as 0 rather than null.
         */
        public int unreadNum;
        public List<Content> list;

    }

    public class Content {
        /**
         * isRead : true
         * id : 3
         * title : 消息标题
         * contents : 恭喜您测试消息
         * date : 1483456911884
         */

        public boolean isRead;
        public String id;
        public String title;
        public String contents;
        /**
         * A number in the sample, kept here as text.
         */
        public String date;
    }
}
