/*
 * Holds one page of unpaid orders: status reports a code and error text, count describes paging,
 * and data lists the orders. Here the code and paging values are int and boolean, so values that
 * are never set read as 0 and false rather than null.
 */
package com.selvemex.android.chs.bean;

import java.util.List;

public class OrderNoPayBean {

    public Status status;
    public String version;
    public Count count;
    public List<Data> data;

    public class Status {
        public int code;
        public String errorMessage;
    }

    public class Count {
        public int totalCount;
        public int pageIndex;
        public int totalPages;
        public int pageSize;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }

    public class Data {
        public String orderId;
        public String paySign;
        public String iconUrl;
        public String goods;
        public String status;
        public String goodsCount;
        public String totalAmount;
    }
}
