/*
 * Wraps a reply whose data holds one coupon with an id, a name, a category, condition text,
 * integer amounts, and start and end times.
 */
package com.sample.ray.baselayer.data;

public class RegisterCouponBean {
    /**
     * msg : SUCCESS
     * data : {"coupon":{"id":173804,"startAmount":1000,"saleAmount":500,"startTime":1494403200000,"endTime":1503504000000,"name":"一百元","categoryName":"COUPON","condition":"消费满1000元,优惠500元","limitCondition":"\t99"}}
     */

    public String msg;
    public DataBean data;

    public class DataBean {
        /**
         * coupon : {"id":173804,"startAmount":1000,"saleAmount":500,"startTime":1494403200000,"endTime":1503504000000,"name":"一百元","categoryName":"COUPON","condition":"消费满1000元,优惠500元","limitCondition":"\t99"}
         */

        public CouponBean coupon;

    }

    public class CouponBean {
        /**
         * id : 173804
         * startAmount : 1000
         * saleAmount : 500
         * startTime : 1494403200000
         * endTime : 1503504000000
         * name : 一百元
         * categoryName : COUPON
         * condition : 消费满1000元,优惠500元
         * limitCondition : 	99
         */

        public String id;
        /**
         * The sample id is a number, held here as a string like the other text fields.
         */
        public String name;
        public String categoryName;
        public String condition;
        /**
         * The sample value begins with a tab character, and the field keeps it, so trim it before
         * display.
         */
        public String limitCondition;
        /**
         * Whole-number amounts; the sample's condition text pairs startAmount 1000 with saleAmount
         * 500.
         */
        public int startAmount;
        public int saleAmount;
        /**
         * Both times are numbers in the sample but kept as text here.
         */
        public String startTime;
        public String endTime;

    }
}
