package com.selvemex.android.chs.base.mvp;

/**
 * @description model层,主要是跟服务器打交道的（网络请求数据,本地数据）
 */
public interface BaseModel {

    //做一些网络请求操作 或者BaseModel的子类中的网络请求的公共部分提取
}
