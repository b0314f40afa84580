/*
 * A generic wrapper that pairs a code string with a res payload of type T.
 */
package com.sample.ray.baselayer.data;

public class Reponse<T> {

    public String code;
    public T res;
}
