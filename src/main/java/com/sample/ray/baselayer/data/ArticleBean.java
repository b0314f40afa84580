/*
 * Carries a list of articles with status and paging data, and each article carries a list of
 * comments. Every class here implements Serializable, so a whole instance, nested comments
 * included, can be written out with Java serialization.
 */
package com.sample.ray.baselayer.data;

import java.io.Serializable;
import java.util.List;

public class ArticleBean implements Serializable {


    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":20,"totalCount":3,"hasPreviousPage":false,"hasNextPage":false}
     */

    public String version;

    public StatusBean status;

    public CountBean count;

    public List<Data> data;

    @Override
    public String toString() {
        // String.valueOf gives "null" when data is null. Otherwise it uses the list's toString,
        // which calls Data.toString on each entry, so a two-article list prints as its ids, e.g.
        // [a1, a2].
        return String.valueOf(data);
    }

    public class CountBean implements Serializable{
        /**
         * totalPages : 1
         * pageIndex : 1
         * pageSize : 20
         * totalCount : 3
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public int totalPages;

        public int pageIndex;

        public int pageSize;

        public int totalCount;

        public boolean hasPreviousPage;

        public boolean hasNextPage;
    }

    public class StatusBean implements Serializable {


        public int code;
        public String errorMessage;

    }

    public class Data implements Serializable {
        /**
         * Several text fields are declared on one line. The two counts below are ints, while
         * readCount is kept as text.
         */
        public String id, title, linkUrl, linkShareUrl, description, imageUrl, keywords;
        public int upVoteCount, commentsCount;
        public String isVote;
        public String readCount;
        public String releaseTime;
        public String smallImageUrl;
        public List<CommentList> commentList;

        @Override
        public String toString() {
            // Returns only the id, so a list of articles prints as its ids, and a null id shows as
            // null inside that list.
            return id;
        }

        public class CommentList implements Serializable{

           public String id;
           public String userAvartUrl;
           public String nickName;
           public String commnets;
           public String createdTime;
        }
    }
}
