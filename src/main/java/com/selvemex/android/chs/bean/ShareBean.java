/*
 * Holds the data for the share screen: status gives an int code and error text, and data pairs the
 * list of invited users with one banner that holds the share title, text, images and link.
 * invitedCount is text kept separately from the invitedUsers list, so nothing here keeps the two
 * in agreement.
 */
package com.selvemex.android.chs.bean;

import java.util.List;

public class ShareBean {
    public Data data;
    public Status status;

    public class Status {
        public String errorMessage;
        public int code;
    }

    public class Data {
        public List<InvitedUser> invitedUsers;
        /**
         * The name is plural, but the field holds a single BannerDetail object, not a list.
         */
        public BannerDetail bannerDetails;
    }

    public class InvitedUser {
        public String createdTime;
        public String cellPhone;
    }

    public class BannerDetail {
        public String description;
        public String shareImgUrl;
        public String bannerUrl;
        public String shareTitle;
        public String summaryTips;
        public String shareContent;
        public String invitedPrice;
        public String invitedCount;
        public String details;
        public String activeLink;
        public String id;
    }
}
