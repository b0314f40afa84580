// Stand-in for the taobao TAE SDK (not served by any registry): the callback AlibabaSDK.asyncInit reports to.
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
