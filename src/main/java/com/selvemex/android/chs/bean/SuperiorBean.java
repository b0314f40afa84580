/*
 * Holds a category menu reply: a code plus ResBean, whose data lists categories, each with its
 * goods. Every field carries a Gson @SerializedName whose value equals the field name, so a Java
 * field can be renamed without changing the JSON key it reads.
 */
package com.selvemex.android.chs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperiorBean {

    @SerializedName("res")
    public ResBean res;
    @SerializedName("code")
    public String code;

    /**
     * The nested classes are static, so they can be created without an enclosing SuperiorBean and
     * hold no reference to one.
     */
    public static class ResBean {
        @SerializedName("data")
        public List<DataBean> data;
        @SerializedName("msg")
        public String msg;
    }

    public static class DataBean {
        @SerializedName("categoryId")
        public String categoryId;
        @SerializedName("remark")
        public String remark;
        @SerializedName("categoryName")
        public String categoryName;
        @SerializedName("menuImg")
        public String menuImg;
        @SerializedName("categoryGoods")
        public List<CategoryGoodsBean> categoryGoods;
    }

    /**
     * Each goods entry repeats its categoryId, so an entry taken out of categoryGoods still shows
     * which category it came from. Its prices and isDiscount are text.
     */
    public static class CategoryGoodsBean {
        @SerializedName("categoryId")
        public String categoryId;
        @SerializedName("goodsId")
        public String goodsId;
        @SerializedName("discountPrice")
        public String discountPrice;
        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("startAmount")
        public String startAmount;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("isDiscount")
        public String isDiscount;
        @SerializedName("unitPrice")
        public String unitPrice;
    }
}
