/*
 * Holds a message and a data list of cities, each a name with an integer id.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class LocationResult {
    public String msg;
    public Data data;

    public class Data{
        public List<Country> list;
    }

    public class Country{
        public String cityName;
        public int cityId;
    }

}
