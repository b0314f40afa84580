package com.sample.ray.baselayer;

import org.litepal.LitePalApplication;

/**
 * Application base of the base layer. The static getContext() that bl helpers read comes from
 * LitePalApplication.
 */
public class BaseApplication extends LitePalApplication {
}
