/*
 * Wraps a reply that places one integer, allowSend, under res.data beside a code and a message.
 */
package com.sample.ray.baselayer.data;

public class AddressSendRang {
    public String code;


    public ResResult res;


    public class ResResult {

        public String msg;


        public DataResult data;

    }

    public class DataResult {
        public  int allowSend;
    }
}
