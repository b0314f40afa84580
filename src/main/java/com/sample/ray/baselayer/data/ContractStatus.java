/*
 * Wraps a reply whose res.data holds a single contractId string beside a code and a message.
 */
package com.sample.ray.baselayer.data;

public class ContractStatus {
    public String code;


    public ResResult res;


    public class ResResult {

        public String msg;


        public DataResult data;

    }

    public class DataResult {
        public  String contractId;
    }
}
