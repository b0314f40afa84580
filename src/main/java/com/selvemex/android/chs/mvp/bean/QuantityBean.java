/*
 * Holds a response with a code and a res wrapper, whose msg and data carry electricity figures as
 * strings.
 */
package com.selvemex.android.chs.mvp.bean;

public class QuantityBean {
    public String code;
    public Res res;

    public class Res{
        public String msg;
        public Data data;
    }

    public class Data{
        public String availableElectricity;
        public String amountPerYuan;
        public String todayElectricity;
        public String monthElectricity;
        public String yesterdayElectricity;
    }
}
