/*
 * Maps a paged list of short text items, each an id and a content string. Every field is bound to
 * its JSON key through Gson's SerializedName, so renaming a Java field leaves the wire format
 * unchanged. The outer object carries a version, a status block, paging counts and the data list;
 * the sample's sixteen entries fit on one page of twenty.
 */
package com.sample.ray.baselayer.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DothingBean {

    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":20,"totalCount":16,"hasPreviousPage":false,"hasNextPage":false}
     * data : [{"id":"5dd5aae4-047f-4db0-87a2-7065c15a15c5","content":"做美食都喝茶"},{"id":"5a2b9687-3b60-4e48-944f-612aaa3f3ecd","content":"还记得读拖拉机拉"},{"id":"56c9e37d-788e-4544-9413-a26150aed482","content":"学生代开去"},{"id":"55b46e0f-1b83-4af8-8121-aad2c336f992","content":"世人皆说我们家种树好，身在曹营心在汉"},{"id":"4bfdbcfe-96cd-4d34-a96a-0252df79a501","content":"在时间转盘正把生命的春秋战国煮热煮烂"},{"id":"4077d770-e7da-4a1e-8a68-12d29c220507","content":"啊啊啊啊啊 老虎老虎拉着地薄"},{"id":"3ccf1d39-4613-40c9-9c86-6f157e6a2ef3","content":"水电费梵蒂冈"},{"id":"2d28f60c-b314-4eb6-a215-c56c1aefb13a","content":"最拉风的时候达到了"},{"id":"2d252a5e-eb48-4f1f-8ba5-06ea65446a1b","content":"加点好的事就过来"},{"id":"2bff40b8-46ed-4c31-b904-854b1ad2011d","content":"噶噶打赏额大"},{"id":"295a6736-d98e-4ec7-8a0c-dc7d2999d518","content":"噶噶打扫卫生"},{"id":"236f101b-cb00-4427-9161-e1cfc6b39b1b","content":"额外让朝韩撒过让"},{"id":"1a2e3fdd-8d53-4419-a939-9d9658c54b88","content":"个人给个人感觉"},{"id":"0f9b999a-7e95-4d57-99a3-7294eb49e3f6","content":"根围棋"},{"id":"0f3fa679-b10f-4d18-91a1-485299202c69","content":"松岛枫闭门羹积分号"},{"id":"04a27cbb-ef7d-414e-9c48-5e8395e4782c","content":"就喀喀如果发无人"}]
     */

    @SerializedName("version")
    public String version;
    @SerializedName("status")
    public StatusBean status;
    @SerializedName("count")
    public CountBean count;
    /**
     * Entries come in the order the server sends them. The field stays null when the key is
     * absent, so check it before iterating.
     */
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * A static nested class, so Gson can create it without an enclosing DothingBean.
     */
    public static class StatusBean {
        /**
         * code : 200
         * errorMessage : null
         */

        @SerializedName("code")
        public int code;
        /**
         * Null in the sample, where code is 200.
         */
        @SerializedName("errorMessage")
        public String errorMessage;
    }

    /**
     * Paging figures: with pageSize 20 and totalCount 16 there is one page, so totalPages is 1 and
     * both has-page flags are false.
     */
    public static class CountBean {
        /**
         * totalPages : 1
         * pageIndex : 1
         * pageSize : 20
         * totalCount : 16
         * hasPreviousPage : false
         * hasNextPage : false
         */

        @SerializedName("totalPages")
        public int totalPages;
        @SerializedName("pageIndex")
        public int pageIndex;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("totalCount")
        public int totalCount;
        @SerializedName("hasPreviousPage")
        public boolean hasPreviousPage;
        /**
         * False in the sample because page 1 of 1 is also the last page.
         */
        @SerializedName("hasNextPage")
        public boolean hasNextPage;
    }

    /**
     * Each entry pairs a UUID-style id string with its content text.
     */
    public static class DataBean {
        /**
         * id : 5dd5aae4-047f-4db0-87a2-7065c15a15c5
         * content : 做美食都喝茶
         */

        @SerializedName("id")
        public String id;
        /**
         * Free text from the server, such as a short phrase in the sample.
         */
        @SerializedName("content")
        public String content;
    }
}
