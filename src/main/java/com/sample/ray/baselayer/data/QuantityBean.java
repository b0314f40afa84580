/*
 * Models an electricity usage reply: a code and a res block whose data gives today's, yesterday's,
 * monthly and available amounts plus a per-yuan rate, all as strings.
 */
package com.sample.ray.baselayer.data;

public class QuantityBean {

    /**
     * msg : success
     * data : {"todayElectricity":0,"monthElectricity":23,"yesterdayElectricity":0,"availableElectricity":0,"amountPerYuan":0}
     */

    public Res res;
    /**
     * code : 200
     * res : {"msg":"success","data":{"todayElectricity":0,"monthElectricity":23,"yesterdayElectricity":0,"availableElectricity":0,"amountPerYuan":0}}
     */

    public String code;

    /**
     * Res and Data are sibling inner classes; Res.data is declared with the Data type.
     */
    public class Res {
        public String msg;
        public Data data;


    }

    public class Data {
        /**
         * todayElectricity : 0
         * monthElectricity : 23
         * yesterdayElectricity : 0
         * availableElectricity : 0
         * amountPerYuan : 0
         */

        public String todayElectricity;
        /**
         * The sample's numbers, such as 23, are held as strings, so parse them before comparing or
         * summing.
         */
        public String monthElectricity;
        public String yesterdayElectricity;
        public String availableElectricity;
        public String amountPerYuan;
    }
}
