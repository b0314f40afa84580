/*
 * Holds an invitation summary: a status block with an integer code, and data listing invited users
 * plus one set of activity details such as share title, content, images and link.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class ShareBean {

    public Data data;
    /**
     * Uses a status block instead of the code-and-res wrapper seen in other replies.
     */
    public Status status;

    public class Status {
        /**
         * code : 200
         * errorMessage :
         */

        public int code;
        public String errorMessage;

    }

    public class Data {

        public List<InvitedUser> invitedUsers;//朋友信息
        public BannerDetail bannerDetails;//注册活动

    }

    public class BannerDetail {
        /**
         * id : 02310597563
         * summaryTips : +2
         * invitedCount : 5
         * invitedPrice : 20
         * description : 活动描述
         * shareTitle : 邀请标题
         * shareContent : 分享内容
         * details : 阿尔法好哟好偶
         * activeLink : wwo234oii34io
         */

        public String id;
        public String shareImgUrl;
        public String bannerUrl;
        public String summaryTips;
        /**
         * Counts and prices are text, "5" and "20" in the sample, so parse them before doing
         * arithmetic.
         */
        public String invitedCount;
        public String invitedPrice;
        public String description;
        public String shareTitle;
        public String shareContent;
        public String details;
        public String activeLink;

    }

    public class InvitedUser {

        public String cellPhone;
        /**
         * The creation time is kept as the server's text.
         */
        public String createdTime;

    }
}
