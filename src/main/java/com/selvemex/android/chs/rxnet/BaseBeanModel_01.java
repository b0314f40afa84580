/*
 * Generic reply envelope that pairs a string return code with a payload.
 */
package com.selvemex.android.chs.rxnet;

public class BaseBeanModel_01<T> {
    public String code;//返回码：0000000
    public T     res;
}
