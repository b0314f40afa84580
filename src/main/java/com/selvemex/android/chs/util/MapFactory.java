/*
 * Builds request parameter maps by chaining put calls on one HashMap. map() returns that same live
 * map, so puts made after it still appear in it.
 */
package com.selvemex.android.chs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 组织参数Map用
 *
 */
public class MapFactory<key extends String, Value extends String> {

    private Map<key, Value> mParams = new HashMap<key, Value>();

    public Map<key, Value> map() {
        return mParams;
    }

    public MapFactory<key, Value> put(key key, Value value) {
        mParams.put(key, value);
        return this;
    }

    public Value get(key key) {
        return mParams.get(key);
    }
}
