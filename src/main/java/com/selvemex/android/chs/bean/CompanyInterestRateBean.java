package com.selvemex.android.chs.bean;

import java.util.List;

/**
 * Loan interest rates of the rent service (queryCompanyInterestRateList): {code, res{msg,
 * data[{paramValue}]}}, code "0" is success; paramValue is a fraction such as "0.05".
 */
public class CompanyInterestRateBean {
    public String code;
    public Res res;

    public static class Res {
        public String msg;
        public List<Data> data;
    }

    public static class Data {
        public String paramValue;
    }
}
