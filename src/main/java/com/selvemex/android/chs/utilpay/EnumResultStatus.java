package com.selvemex.android.chs.utilpay;

/**
 * Each status carries a fixed code, 0 to 5, in mValue.
 */
public enum EnumResultStatus {
    SUCCESS(0), // 支付成功
    FAIL(1), // 支付失败
    ERROR(2), // 系统错误
    CANCEL(3), // 取消支付
    CONFIRMING(4),  // 订单已提交确认中
    UNINSTALLED(5);  // 没有安装微信
    private final int mValue;
    private EnumResultStatus(int value) {
        mValue = value;
    }
	
}
