/*
 * Models the reply that lists lock goods: a message and a data block. The data block holds
 * delivery comments, a tips line and the goods themselves. Every field is held as text, prices and
 * ids included.
 */
package com.selvemex.android.chs.rxnet.rxbean;

import java.util.List;

public class LockPayGoodsBean {

    /**
     * msg : 调用成功
     * data : {"comments":"预计10-15天送达","tips":"家电行业收费标准","goods":[{"servicePrice":"3333.0","name":"智能锁-密码指纹钥匙 3321","bigCategory":"智能锁","unitPrice":"300","code":"服务","companyId":"470755397395329024","secondCategory":"智能锁品类","description":"这个超级简单","id":"470986925609771009","categoryId":"437575122059358207"}]}
     */

    public String msg;
    public DataBean data;

    public class DataBean {
        /**
         * comments : 预计10-15天送达
         * tips : 家电行业收费标准
         * goods : [{"servicePrice":"3333.0","name":"智能锁-密码指纹钥匙 3321","bigCategory":"智能锁","unitPrice":"300","code":"服务","companyId":"470755397395329024","secondCategory":"智能锁品类","description":"这个超级简单","id":"470986925609771009","categoryId":"437575122059358207"}]
         */

        public String comments;
        public String tips;
        /**
         * Parsing leaves this null when the reply has no goods array, so check it before
         * iterating.
         */
        public List<GoodsBean> goods;
    }

    /**
     * One entry of goods. Prices arrive as decimal text such as 300 and 3333.0 and must be parsed
     * before any arithmetic.
     */
    public class GoodsBean {
        /**
         * servicePrice : 3333.0
         * name : 智能锁-密码指纹钥匙 3321
         * bigCategory : 智能锁
         * unitPrice : 300
         * code : 服务
         * companyId : 470755397395329024
         * secondCategory : 智能锁品类
         * description : 这个超级简单
         * id : 470986925609771009
         * categoryId : 437575122059358207
         */

        public String servicePrice;
        public String name;
        public String bigCategory;
        public String unitPrice;
        public String code;
        public String companyId;
        public String secondCategory;
        public String description;
        public String id;
        public String categoryId;
    }
}
