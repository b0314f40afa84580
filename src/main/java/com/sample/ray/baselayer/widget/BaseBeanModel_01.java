/*
 * Generic response holder: the payload goes in res, the status code in a string.
 */
package com.sample.ray.baselayer.widget;

public class BaseBeanModel_01<T> {


    /**
     * code : 200
     */

    public T res;
    public String code;

}
