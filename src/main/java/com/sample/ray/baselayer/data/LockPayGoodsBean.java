package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * msg and data sit at the top level, with no code wrapper as in the code and res beans.
 */
public class LockPayGoodsBean {


    /**
     * msg : OK
     * data : {"comments":"最后确认数据","tips":"订单支付倒计时5分钟","goods":[{"id":"c133f9bedaf3483fbe5f3e5aeb2aa286","code":"","name":"空调费","description":"空调费","categoryId":"ab3b4205-08d9-42c3-bb96-397ef32a3a95","unitPrice":"4","servicePrice":"0","companyId":"52cc8103-8201-4bf1-b2dc-9d531b00c66b","bigCategory":"","secondCategory":""}]}
     */

    public String msg;
    public DataBean data;

    public class DataBean {
        /**
         * comments : 最后确认数据
         * tips : 订单支付倒计时5分钟
         * goods : [{"id":"c133f9bedaf3483fbe5f3e5aeb2aa286","code":"","name":"空调费","description":"空调费","categoryId":"ab3b4205-08d9-42c3-bb96-397ef32a3a95","unitPrice":"4","servicePrice":"0","companyId":"52cc8103-8201-4bf1-b2dc-9d531b00c66b","bigCategory":"","secondCategory":""}]
         */

        public String comments;
        /**
         * The countdown exists only inside this text. No numeric duration is carried.
         */
        public String tips;//支付倒计时
        public List<GoodsBean> goods;//商品列表


    }
    public class GoodsBean {

        /**
         * id : c133f9bedaf3483fbe5f3e5aeb2aa286
         * code :
         * name : 空调费
         * description : 空调费
         * categoryId : ab3b4205-08d9-42c3-bb96-397ef32a3a95
         * unitPrice : 4
         * servicePrice : 0
         * companyId : 52cc8103-8201-4bf1-b2dc-9d531b00c66b
         * bigCategory :
         * secondCategory :
         */
        public String secondCategory;
        public String name;//商品名称
        /**
         * Prices arrive as text ("4", "0"). Parse before summing, since "4" + "0" as strings gives
         * "40", not 4.
         */
        public String unitPrice;//单价
        public String servicePrice;//服务价
        public String id;//ID
        /**
         * code, bigCategory and secondCategory may be empty strings, as in the sample.
         */
        public String code;
        public String description;
        public String categoryId;//类别ID
        public String companyId;
        public String bigCategory;

    }
}
