/*
 * Models a product list reply: res.data holds a count and a list of items. Each item's id, name,
 * price and image path are strings.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class HotProductBean_ {
    /**
     * data : {"count":2,"list":[{"id":1,"goodsName":"电风扇CYrewfwerwer","goodsPrice":"20","imgUrl":"/Images/xx.png"},{"id":2,"goodsName":"电风扇","goodsPrice":"20","imgUrl":"/Images/xx.png"}]}
     * msg : SUCCESS
     */

    public ResBean res;
    public String code;

    public class ResBean {
        public DataBean data;
        public String msg;

    }

    public class DataBean {
        /**
         * list : [{"id":1,"goodsName":"电风扇CYrewfwerwer","goodsPrice":"20","imgUrl":"/Images/xx.png"},{"id":2,"goodsName":"电风扇","goodsPrice":"20","imgUrl":"/Images/xx.png"}]
         * count : 2
         */

        public List<ListBean> list;
        public int count;

    }

    public class ListBean {


        /**
         * The price is text, like "20" in the sample, so parse it before doing arithmetic.
         */
        public String id, goodsName, goodsPrice, imgUrl;

        @Override
        public String toString() {
            // Prints only the id, which keeps list output short.
            return id;
        }
    }

    @Override
    public String toString() {
        // Builds nested text and stops at the first null level. With res null it prints
        // HotProductBean_{code=200, res=null}; when data is present, the list prints through
        // ListBean.toString as ids only, e.g. list=[1, 2].
        return "HotProductBean_{code=" + code + ", res=" + (res == null ? null
                : "{msg=" + res.msg + ", data=" + (res.data == null ? null
                : "{count=" + res.data.count + ", list=" + res.data.list + "}") + "}") + "}";
    }
}
