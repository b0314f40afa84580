/*
 * Produces signed request parameters. Builder seeds a nonce, a timestamp and the appid, then takes
 * an optional methodId and a JSON-encoded methodParam; build copies these into a key-sorted map.
 * sort joins that map into key=value pairs with the key appended, conventMD5 hashes the result,
 * and keyStore adds the hash as signature and returns the map. clean empties and drops the map,
 * after which sort returns an empty string.
 */
package com.selvemex.android.chs.util;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 参数加密
 * <p>
 * timestamp 时间戳
 * nonce 随机数
 * appId 应用ID
 * methodId 方法ID
 * methodParam 方法参数
 */
public class ParamsKnife {

    private final String mKey_appKey = "YOUR_SIGN_KEY";
    private final String mKey_signTure = "signature";

    private Map<String, String> sortMap = new TreeMap<>(new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    });

    private ParamsKnife(Builder builder) {
        this.sortMap.clear();
        this.sortMap.putAll(builder.innerSortMap);
    }

    public String sort() {
        String sortStr = "";
        if (null == this.sortMap || this.sortMap.isEmpty()) return sortStr;
        for (Map.Entry<String, String> entry : this.sortMap.entrySet()) {
            sortStr = sortStr + "&" + entry.getKey() + "=" + entry.getValue();
        }
        // substring(1) drops the leading &: entries appid=ANDROID, nonce=7 and timestamp=9 become
        // appid=ANDROID&nonce=7&timestamp=9&key= followed by mKey_appKey.
        sortStr = sortStr.substring(1) + "&key=" + mKey_appKey;
        return sortStr;
    }

    public String conventMD5() {
        return md5Encoder(sort());
    }

    private String md5Encoder(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();
            // Each byte becomes two hex digits: -1 is shifted to 255 and gives ff, while 10 gets a
            // leading zero and gives 0a. The whole string is uppercased at the end.
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public Map<String, String> keyStore() {
        // The hash is computed before signature is inserted, so the first call signs only the
        // builder's entries; a second call would include the stored signature in the signed
        // string.
        this.sortMap.put(mKey_signTure, conventMD5());
        return this.sortMap;
    }

    public void clean() {
        if (null != this.sortMap) {
            this.sortMap.clear();
            this.sortMap = null;
        }
    }

    public static class Builder {
        private final String mKey_nonce = "nonce";
        private final String mKey_timeStamp = "timestamp";
        private final String mKey_appId = "appid";
        private final String mKey_methodId = "methodId";
        private final String mKey_methodParam = "methodParam";
        private final String mValue_appId = "ANDROID";

        private Gson gson = new Gson();
        private Random mRandom = new Random();
        private Map<String, String> innerSortMap;

        public Builder() {
            innerSortMap = new HashMap<>();
            // nextInt(Integer.MAX_VALUE) gives a nonce from 0 up to Integer.MAX_VALUE minus one.
            innerSortMap.put(mKey_nonce, String.valueOf(mRandom.nextInt(Integer.MAX_VALUE)));
            innerSortMap.put(mKey_timeStamp, String.valueOf(System.currentTimeMillis()));
            innerSortMap.put(mKey_appId, mValue_appId);
        }

        public Builder methodId(String methodId) {
            innerSortMap.put(mKey_methodId, methodId);
            return this;
        }

        public Builder methodParam(Map<String, String> param) {
            innerSortMap.put(mKey_methodParam, gson.toJson(param));
            return this;
        }

        public ParamsKnife build() {
            ParamsKnife paramsKnife = new ParamsKnife(this);
            // The builder is single-use: its map is emptied and set to null after copying, so
            // further methodId or methodParam calls would hit null.
            innerSortMap.clear();
            innerSortMap = null;
            return paramsKnife;
        }
    }
}
