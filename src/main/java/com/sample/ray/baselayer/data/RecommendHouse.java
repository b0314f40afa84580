/*
 * Holds a message and data listing recommended houses. Each house has an id, a slogan, logo and
 * image paths, a video flag, a name and a list of colored tags.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class RecommendHouse {

    /**
     * data : {"hotList":[{"id":1,"slogan":"合租","logo":"/Images/other.png","imageUrl":"/Images/other.png","hasVideo":"Y","houseName":"绿色家园合租房"},{"id":2,"slogan":"合租","logo":"/Images/other.png","imageUrl":"/Images/other.png","hasVideo":"Y","houseName":"绿色家园合租房"}],"recommendList":[{"id":1,"slogan":"合租","logo":"/Images/other.png","imageUrl":"/Images/other.png","hasVideo":"Y","houseName":"绿色家园合租房","login":"是否登录","tags":[{"tagName":"文化","tagColorType":"1"},{"tagName":"文化","tagColorType":"1"}]},{"id":2,"slogan":"合租","logo":"/Images/other.png","imageUrl":"/Images/other.png","hasVideo":"Y","houseName":"绿色家园合租房"}]}
     * msg : success
     */

    public Data data;
    public String msg;


    public class Tag {
        /**
         * tagName : 文化
         * tagColorType : 1
         */

        public String tagName;
        /**
         * Declared as an int although the sample sends "1" in quotes; a numeric string like that
         * is read as the number 1.
         */
        public int tagColorType;//1，灰色，2，绿色，3黄色

    }

    public class RecommendList {
        /**
         * id : 1
         * slogan : 合租
         * logo : /Images/other.png
         * imageUrl : /Images/other.png
         * hasVideo : Y
         * houseName : 绿色家园合租房
         * login : 是否登录
         * tags : [{"tagName":"文化","tagColorType":"1"},{"tagName":"文化","tagColorType":"1"}]
         */

        public String id;
        /**
         * Some sample entries have no tags key, so this list stays null for them.
         */
        public List<Tag> tags;
        public String slogan;
        public String logo;
        public String imageUrl;
        /**
         * A text flag, "Y" in the sample, so compare it as a string.
         */
        public String hasVideo;
        public String houseName;
    }

    /**
     * Only recommendList is mapped; the sample's hotList array has no field here and is dropped.
     */
    public class Data {
        public List<RecommendList> recommendList;

    }
}
