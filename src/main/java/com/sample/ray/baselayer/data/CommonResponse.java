package com.sample.ray.baselayer.data;

/**
 * Reply of a command with no payload to read, e.g. 2013 (open the lock): code "0" is success.
 */
public class CommonResponse {

    private String code;

    public String getCode() {
        return code;
    }
}
