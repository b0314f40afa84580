package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * The tenant's past contracts (4031), the res part of BaseBeanModel_01: {msg, data{rows[]}}.
 */
public class TenantContractHistory {

    public String msg;
    public DataResult data;

    public static class DataResult {
        public List<RowsResult> rows;
    }

    public static class RowsResult {
        public String contractId;
        public String leaseDate;
        public String roomProvince;
        public String roomCity;
        public String roomCounty;
        public String roomAddress;
    }
}
