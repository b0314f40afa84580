// Stand-in for okhttputils (com.zhy:okhttputils, not served by any registry): the callback the
// app's requests report to, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** Network failure, or an HTTP error status (the exception's message then carries the body). */
    public abstract void onError(Call call, Exception e);

    /** The reply body of a 2xx response. */
    public abstract void onResponse(String response);
}
