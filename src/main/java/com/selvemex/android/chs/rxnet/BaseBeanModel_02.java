/*
 * Generic reply envelope that holds a status (a numeric code and an error message) and a payload.
 */
package com.selvemex.android.chs.rxnet;

public class BaseBeanModel_02<T> {
    public Status status;
    public T      data;

    public class Status {
        public int    code;
        public String errorMessage;
    }

}
