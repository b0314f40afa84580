/*
 * Holds a message and data with a code, an order data string and an order id.
 */
package com.sample.ray.baselayer.data;

public class PayAliBean {


    public String msg;
    public Data data;

  public class Data {

        public String code;
        public String orderData;
        public String orderId;
    }


}
