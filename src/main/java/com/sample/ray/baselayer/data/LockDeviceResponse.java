package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * Reply of 2014: the locks bound to an openId and the apartment they belong to.
 */
public class LockDeviceResponse {

    private String code;
    private Res res;

    public String getCode() {
        return code;
    }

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
    }

    public static class Data {
        /** Apartment address and the service phone shown beside the locks. */
        private String apartment;
        private String phone;
        private List<Lock> list;

        public String getApartment() {
            return apartment;
        }

        public String getPhone() {
            return phone;
        }

        public List<Lock> getList() {
            return list;
        }
    }

    public static class Lock {
        private String devid;
        /** "1" is the outdoor door, anything else the indoor one (see LockNewFragment). */
        private String doorType;

        public String getDevid() {
            return devid;
        }

        public String getDoorType() {
            return doorType;
        }
    }
}
