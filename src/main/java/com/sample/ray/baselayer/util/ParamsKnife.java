/*
 * Builds signed request parameters. A Builder collects a random nonce, the current time in
 * milliseconds, a fixed appid, a method ID and a JSON-encoded parameter map, and build copies them
 * into a key-sorted map. keyStore then joins the sorted pairs as key=value with &, appends the
 * secret key, takes an uppercase MD5 hex digest and adds it under signature. Each Builder can
 * build only once, because build discards its map.
 */
package com.sample.ray.baselayer.util;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class ParamsKnife {


    private final String mKey_appKey = "YOUR_SIGN_KEY";  //提供给企业服务器的 key
    //定义一个比较器来产生一个自然排序的TreeMap对象
    private Map<String, String> sortMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    });

    private ParamsKnife(Builder builder) {
        sortMap.clear();
        sortMap.putAll(builder.innerSortMap);
    }

    //参数 字典排序
    public String sort() {
        String sortStr = "";
        // An empty map yields an empty string with no key appended.
        if (sortMap == null || sortMap.isEmpty()) return sortStr;
        Iterator<Map.Entry<String, String>> iterator = sortMap.entrySet().iterator();
        Map.Entry<String, String> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            sortStr += "&" + entry.getKey() + "=" + entry.getValue();
        }
        // Drops the leading ampersand, giving for example
        // appid=ANDROID&methodId=3002&methodParam={...}&nonce=...&timestamp=... before the key
        // pair is added.
        sortStr = sortStr.substring(1);
        //添加key
        sortStr += "&key=" + mKey_appKey;
        return sortStr;
    }

    //MD5
    public String conventMD5() {
        return md5Encoder(this.sort());
    }

    private String md5Encoder(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII parameter text is hashed in
            // that encoding.
            bmd5.update(sSecret.getBytes());
            StringBuffer buf = new StringBuffer();
            byte b[] = bmd5.digest();
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so -1 is shifted to 255 and prints ff; values below 16
                // get a leading zero, so 10 prints 0a, which keeps the result at 32 hex
                // characters.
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
            return "";
        }
    }

    //最终返回
    public Map<String, String> keyStore() {
        final String mKey_signTure = "signature";  //提供给服务器的md5签名
        // The digest is computed before signature is inserted, so it covers every other entry; a
        // second keyStore call would sign a map that already holds signature. Returns the internal
        // map itself.
        sortMap.put(mKey_signTure, conventMD5());
        return this.sortMap;
    }

    public void clean() {
        if (sortMap != null) {
            sortMap.clear();
            // After clean, sort returns an empty string through its null check.
            sortMap = null;
        }
    }

    /**
     * 构造者
     */
    public static class Builder {
        private final String mKey_nonce = "nonce";
        private final String mKey_timeStamp = "timestamp";
        private final String mKey_appId = "appid";
        private final String mKey_methodId = "methodId";
        private final String mKey_methodParam = "methodParam";
        private final String mValue_appId = "ANDROID";      //提供给企业的 appId
        private Gson gson = new Gson();
        private Random mRandom = new SecureRandom();
        private Map<String, String> innerSortMap = new HashMap<>();

        public Builder() {
            // nonce and timestamp are fixed when the Builder is created, not when build is called.
            innerSortMap.put(mKey_nonce, String.valueOf(mRandom.nextInt(Integer.MAX_VALUE)));
            innerSortMap.put(mKey_timeStamp, String.valueOf(System.currentTimeMillis()));
            innerSortMap.put(mKey_appId, mValue_appId);
        }

        public Builder methodId(String methodId) {
            innerSortMap.put(mKey_methodId, methodId);
            return this;
        }

        public Builder methodParam(Map<String, String> methodMap) {
            innerSortMap.put(mKey_methodParam, gson.toJson(methodMap));
            return this;
        }

        public ParamsKnife build() {
            ParamsKnife mKnife = new ParamsKnife(this);
            // Clearing and nulling the map makes any later methodId, methodParam or build call on
            // this Builder throw NullPointerException.
            innerSortMap.clear();
            innerSortMap = null;
            return mKnife;
        }
    }


}
