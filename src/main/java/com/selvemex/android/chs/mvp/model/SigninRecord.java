package com.selvemex.android.chs.mvp.model;

/**
 * One sign-in record row: the day and the gift won.
 */
public class SigninRecord {
    private String date;
    private String gift;

    public String getDate() {
        return date;
    }

    public String getGift() {
        return gift;
    }
}
