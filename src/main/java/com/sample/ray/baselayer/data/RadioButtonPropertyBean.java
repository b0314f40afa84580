/*
 * Declares a class with no fields or methods.
 */
package com.sample.ray.baselayer.data;

public class RadioButtonPropertyBean {
}
