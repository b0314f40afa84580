/*
 * Read-only holder of the wallet reply. Here code is an int, so success is compared with 0 rather
 * than with the text "0" that the other replies use.
 */
package com.sample.ray.baselayer.data;

/**
 * Wallet balance and coupon count of the user: {code, res{msg, data{cash, coupon}}}, code 0 is
 * success.
 */
public class MyCountResult {

    private int code;
    private Res res;

    public int getCode() {
        return code;
    }

    /**
     * Null until the reply fills it, so check it before reading getData().
     */
    public Res getRes() {
        return res;
    }

    public static class Res {
        private String msg;
        private Data data;

        public String getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            /**
             * The balance is kept as a double, so format it before showing it.
             */
            private double cash;
            private int coupon;

            public double getCash() {
                return cash;
            }

            public int getCoupon() {
                return coupon;
            }
        }
    }
}
