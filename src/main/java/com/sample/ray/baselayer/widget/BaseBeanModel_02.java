/*
 * Generic response envelope: the payload goes in data, and Status carries a numeric code with its
 * error message.
 */
package com.sample.ray.baselayer.widget;

public class BaseBeanModel_02<T> {


    /**
     * data :

     * status : {"code":200,"errorMessage":"suc"}
     */

    public T data;
    public Status status;

    public class Status {
        /**
         * code : 200
         * errorMessage : suc
         */

        public int code;
        public String errorMessage;


    }
}
