package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * The tenant's paid rent periods (6009), the res part of BaseBeanModel_01: {msg, data[]}.
 */
public class TenantPayHistory {

    public String msg;
    public List<DataResult> data;

    /**
     * One period, as RepaymentPlanBean.PayHistoryResult: planStatus 1 is paid.
     */
    public static class DataResult {
        public int periodNum;
        public String planRepaymentDate;
        public double realRepaymentAmount;
        public int planStatus;
    }
}
