/*
 * Holds one page of orders from the server: a status, a version, a paging count and a list of Data
 * orders. Each Data nests its service category, address, company, user and goods list. It also
 * adds isCanMore and leftTimeSpan, which are not in the sample response. All types are
 * Serializable, and the nested classes are non-static, so serializing any of them also writes the
 * enclosing OrderBean with all its orders.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean  implements Serializable {

    /**
     * data : [{"orderId":"2892f017-c7cb-4d9f-986c-a7bf8dbcae58","code":"ref-000001","userAddress":"","payTime":"","createdTime":"2017-05-11T18:04:11.143","status":"unPay","name":"test","serviceDate":"2017-05-11T18:04:05","serviceTimeValues":"10:00-15:00","serviceTimeCategory":"服务时段","payCode":"","serviceCategory":{"name":"服务分类","parentName":"","iconUrl":""},"totalAmount":"99.00","servicePrice":"98.00","minusAmount":"1.00","goodsCount":"2","goods":[{"id":"","goodsId":"2  ","name":"test2","price":"49.5","amount":"1","iconUrl":"RankLabelImages/1.png"}],"address":{"addressId":"84570c18-9fcd-4d55-afb4-936cb4be5b25","province":"福建省","city":"三明市","district":"三元区","name":"会员收货地址","details":"aka支持发货局绥善科技电视机","isDefault":"0"},"company":{"companyId":"shopcart000","name":"购物车级-测试狗","code":"dasan-000","shortName":""},"user":{"userId":"88219d55-a865-4001-8d65-ce7fbd93ed06","amount":"0.0","address":[]},"comments":"test-1","payCategory":"","payCode":"","paySign":""}]
     * count : {"totalCount":1,"pageIndex":1,"pageSize":10,"totalPages":1,"hasPreviousPage":false,"hasNextPage":false}
     * status : {"code":0,"errorMessage":"OK"}
     * version : 1.0
     */

    public List<Data> data;
    public Count count;
    public Status status;
    public String version;

    /**
     * pageIndex and pageSize locate this page; in the sample, totalCount 1 at pageSize 10 gives
     * totalPages 1, with no previous or next page.
     */
    public class Count implements Serializable{
        /**
         * totalCount : 1
         * pageIndex : 1
         * pageSize : 10
         * totalPages : 1
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public int totalCount;
        public int pageIndex;
        public int pageSize;
        public int totalPages;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }

    public class Status implements Serializable{
        /**
         * code : 0
         * errorMessage : OK
         */

        public int code;
        public String errorMessage;
    }

    public class Data implements Serializable{
        /**
         * orderId : 2892f017-c7cb-4d9f-986c-a7bf8dbcae58
         * code : ref-000001
         * userAddress :
         * payTime :
         * createdTime : 2017-05-11T18:04:11.143
         * status : unPay
         * name : test
         * serviceDate : 2017-05-11T18:04:05
         * serviceTimeValues : 10:00-15:00
         * serviceTimeCategory : 服务时段
         * payCode :
         * serviceCategory : {"name":"服务分类","parentName":"","iconUrl":""}
         * totalAmount : 99.00
         * servicePrice : 98.00
         * minusAmount : 1.00
         * goodsCount : 2
         * goods : [{"id":"","goodsId":"2  ","name":"test2","price":"49.5","amount":"1","iconUrl":"RankLabelImages/1.png"}]
         * address : {"addressId":"84570c18-9fcd-4d55-afb4-936cb4be5b25","province":"福建省","city":"三明市","district":"三元区","name":"会员收货地址","details":"aka支持发货局绥善科技电视机","isDefault":"0"}
         * company : {"companyId":"shopcart000","name":"购物车级-测试狗","code":"dasan-000","shortName":""}
         * user : {"userId":"88219d55-a865-4001-8d65-ce7fbd93ed06","amount":"0.0","address":[]}
         * comments : test-1
         * payCategory :
         * payCode :
         * paySign :
         */

        public String orderId;
        public String code;
        public String userAddress;
        public String payTime;
        public String createdTime;
        /**
         * status is free text, such as the sample's unPay, so checks on it are string comparisons.
         */
        public String status;
        public String name;
        public String cellPhone;
        /**
         * Date and time values are kept as unparsed strings; serviceTimeValues holds a time window
         * as text, for example 10:00-15:00.
         */
        public String serviceDate;
        public String serviceTimeValues;
        public String serviceTimeCategory;
        public String payCode;
        public ServiceCategory serviceCategory;
        /**
         * Money fields are strings with two decimals in the sample (totalAmount 99.00,
         * servicePrice 98.00, minusAmount 1.00), so parse them before doing arithmetic.
         */
        public String totalAmount;
        public String servicePrice;
        public String minusAmount;
        /**
         * goodsCount is text and is not computed from goods in this class.
         */
        public String goodsCount;
        public Address address;
        public Company company;
        public User user;
        public String comments;
        public String payCategory;
        public String paySign;
        /**
         * goods may be empty; each Goods carries its own price and amount as text.
         */
        public List<Goods> goods;
        //是否展示更多按钮
        public boolean isCanMore;
        //付款剩余时间
        public long leftTimeSpan;


    }

    /**
     * Name and parent name of the service type, with an icon path that may be empty.
     */
    public class ServiceCategory implements Serializable{
        /**
         * name : 服务分类
         * parentName :
         * iconUrl :
         */

        public String name;
        public String parentName;
        public String iconUrl;

    }

    /**
     * Snapshot of the delivery address; isDefault is text such as "0".
     */
    public class Address implements Serializable{
        /**
         * addressId : 84570c18-9fcd-4d55-afb4-936cb4be5b25
         * province : 福建省
         * city : 三明市
         * district : 三元区
         * name : 会员收货地址
         * details : aka支持发货局绥善科技电视机
         * isDefault : 0
         */

        public String addressId;
        public String province;
        public String city;
        public String district;
        public String name;
        public String cellPhone;
        public String details;
        public String isDefault;

    }

    /**
     * Company the order belongs to, identified by companyId and code; shortName may be empty.
     */
    public class Company implements Serializable{
        /**
         * companyId : shopcart000
         * name : 购物车级-测试狗
         * code : dasan-000
         * shortName :
         */

        public String companyId;
        public String name;
        public String code;
        public String shortName;

    }

    /**
     * The ordering user, with names and an amount kept as text.
     */
    public class User implements Serializable{
        /**
         * userId : 88219d55-a865-4001-8d65-ce7fbd93ed06
         * amount : 0.0
         * address : []
         */

        public String userId;
        public String nickName;
        public String realName;
        public String amount;


    }

    /**
     * One line item: goodsId, name, price and amount as text, plus an icon path that is relative
     * in the sample.
     */
    public class Goods implements Serializable{
        /**
         * id :
         * goodsId : 2
         * name : test2
         * price : 49.5
         * amount : 1
         * iconUrl : RankLabelImages/1.png
         */

        public String id;
        public String goodsId;
        public String name;
        public String price;
        public String amount;
        public String iconUrl;

    }
}
