// Stand-in for the Baidu wallet SDK (com.baidu.wallet / com.baidu.android.pay, not served by any registry):
// no payment is made: doPay answers cancelled (state 2) on the main thread, unless a test has
// called setPaid(true), when it answers paid (state 0).
package com.baidu.wallet.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.pay.PayCallBack;

public class BaiduWallet {
    private static final BaiduWallet instance = new BaiduWallet();
    private static boolean paid;
    private Context context;

    public static BaiduWallet getInstance() {
        return instance;
    }

    /** For tests: whether the following payments succeed. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void initWallet(Context context) {
        this.context = context.getApplicationContext();
    }

    public void doPay(Context context, String orderInfo, final PayCallBack callBack) {
        final boolean ok = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onPayResult(ok ? 0 : 2, ok ? "支付成功" : "支付取消");
            }
        });
    }
}
