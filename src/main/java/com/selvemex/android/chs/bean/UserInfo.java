/*
 * Holds a paged list of user records: count describes paging, status gives an int code and error
 * text, and data lists DataBean entries with profile, verification and payment flags. Every field
 * carries a Gson @SerializedName matching its name, so Java fields can be renamed without changing
 * the JSON keys. The nested classes are static, so they carry no reference to an enclosing
 * UserInfo.
 */
package com.selvemex.android.chs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {
    @SerializedName("count")
    public CountBean count;
    @SerializedName("status")
    public StatusBean status;
    @SerializedName("version")
    public String version;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Paging values are int and boolean and read as 0 and false when unset. If the count block is
     * absent, the count field itself stays null, so callers check it before reading totalPages.
     */
    public static class CountBean {
        @SerializedName("hasNextPage")
        public boolean hasNextPage;
        @SerializedName("hasPreviousPage")
        public boolean hasPreviousPage;
        @SerializedName("pageIndex")
        public int pageIndex;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("totalCount")
        public int totalCount;
        @SerializedName("totalPages")
        public int totalPages;
    }

    public static class StatusBean {
        @SerializedName("errorMessage")
        public String errorMessage;
        @SerializedName("code")
        public int code;
    }

    public static class DataBean {
        @SerializedName("avartUrl")
        public String avartUrl;
        @SerializedName("amount")
        public String amount;
        @SerializedName("gender")
        public String gender;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("id")
        public String id;
        @SerializedName("realName")
        public String realName;
        /**
         * hasTradePwd, certifyStatus, isSigned and hasCharged are String flags. This class maps
         * the key hasTradePwd where UserBean.Data uses hasTradersPassword, so the two beans do not
         * read that flag from the same key.
         */
        @SerializedName("hasTradePwd")
        public String hasTradePwd;
        @SerializedName("certifyStatus")
        public String certifyStatus;
        @SerializedName("isSigned")
        public String isSigned;
        @SerializedName("hasCharged")
        public String hasCharged;
        @SerializedName("cellPhone")
        public String cellPhone;
    }
}
