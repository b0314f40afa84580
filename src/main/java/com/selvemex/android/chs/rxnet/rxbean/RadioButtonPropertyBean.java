/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.selvemex.android.chs.rxnet.rxbean;

public class RadioButtonPropertyBean {

}
