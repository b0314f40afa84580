/*
 * A generic payload with a message and data of type T, which fits as the T of Reponse.
 */
package com.sample.ray.baselayer.data;

public class Res<T> {
    public String msg;
    public T data;
}
