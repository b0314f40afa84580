/*
 * Maps a grouped goods menu: res.data is a list of categories, each with a menu image, an id, a
 * name, a remark and the goods in it. Gson's SerializedName binds every field to its JSON key, and
 * all nested classes are static. In the sample, a category's id is repeated on each of its goods
 * as categoryId, so a goods item can be traced back without its parent.
 */
package com.sample.ray.baselayer.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperiorBean {

    /**
     * code : 200
     * res : {"msg":"success","data":[{"menuImg":"/r/n","categoryId":"9e3f7f34-c969-474f-9a8b-132ccee17673","categoryGoods":[{"categoryId":"9e3f7f34-c969-474f-9a8b-132ccee17673","discountPrice":"10","startAmount":"0","iconUrl":"/Files/Goods/5dcf9d52-fbe4-4ef9-b6df-6d7209fde0bd.jpg;","goodsId":"144f48d7-1a16-463e-9d8f-e8827e1520ba","isDiscount":"Y","unitPrice":"20","goodsName":"冰箱"}],"categoryName":"进口电器","remark":"进口电器"}]}
     */

    @SerializedName("code")
    public String code;
    @SerializedName("res")
    public ResBean res;

    /**
     * Unlike most beans here, data is a list rather than a single object.
     */
    public static class ResBean {
        /**
         * msg : success
         * data : [{"menuImg":"/r/n","categoryId":"9e3f7f34-c969-474f-9a8b-132ccee17673","categoryGoods":[{"categoryId":"9e3f7f34-c969-474f-9a8b-132ccee17673","discountPrice":"10","startAmount":"0","iconUrl":"/Files/Goods/5dcf9d52-fbe4-4ef9-b6df-6d7209fde0bd.jpg;","goodsId":"144f48d7-1a16-463e-9d8f-e8827e1520ba","isDiscount":"Y","unitPrice":"20","goodsName":"冰箱"}],"categoryName":"进口电器","remark":"进口电器"}]
         */

        @SerializedName("msg")
        public String msg;
        @SerializedName("data")
        public List<DataBean> data;
    }

    /**
     * One category; the sample has one, holding one goods item.
     */
    public static class DataBean {
        /**
         * menuImg : /r/n
         * categoryId : 9e3f7f34-c969-474f-9a8b-132ccee17673
         * categoryGoods : [{"categoryId":"9e3f7f34-c969-474f-9a8b-132ccee17673","discountPrice":"10","startAmount":"0","iconUrl":"/Files/Goods/5dcf9d52-fbe4-4ef9-b6df-6d7209fde0bd.jpg;","goodsId":"144f48d7-1a16-463e-9d8f-e8827e1520ba","isDiscount":"Y","unitPrice":"20","goodsName":"冰箱"}]
         * categoryName : 进口电器
         * remark : 进口电器
         */

        @SerializedName("menuImg")
        public String menuImg;
        /**
         * In the sample, this matches the categoryId on the goods inside categoryGoods.
         */
        @SerializedName("categoryId")
        public String categoryId;
        @SerializedName("categoryName")
        public String categoryName;
        @SerializedName("remark")
        public String remark;
        /**
         * Goods in this category, in the order the server sends them; the list stays null when the
         * key is absent.
         */
        @SerializedName("categoryGoods")
        public List<CategoryGoodsBean> categoryGoods;
    }

    public static class CategoryGoodsBean {
        /**
         * categoryId : 9e3f7f34-c969-474f-9a8b-132ccee17673
         * discountPrice : 10
         * startAmount : 0
         * iconUrl : /Files/Goods/5dcf9d52-fbe4-4ef9-b6df-6d7209fde0bd.jpg;
         * goodsId : 144f48d7-1a16-463e-9d8f-e8827e1520ba
         * isDiscount : Y
         * unitPrice : 20
         * goodsName : 冰箱
         */

        @SerializedName("categoryId")
        public String categoryId;
        /**
         * Prices and amounts are strings, "10", "20" and "0" in the sample, so parse them before
         * comparing discountPrice with unitPrice.
         */
        @SerializedName("discountPrice")
        public String discountPrice;
        @SerializedName("startAmount")
        public String startAmount;
        /**
         * The sample path ends with a semicolon, so a caller may need to trim or split it before
         * loading the image.
         */
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("goodsId")
        public String goodsId;
        /**
         * A text flag, "Y" in the sample, so compare it as a string.
         */
        @SerializedName("isDiscount")
        public String isDiscount;
        @SerializedName("unitPrice")
        public String unitPrice;
        @SerializedName("goodsName")
        public String goodsName;
    }
}
