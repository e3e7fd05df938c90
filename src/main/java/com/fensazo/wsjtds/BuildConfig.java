package com.fensazo.wsjtds;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = BuildConfig.DEBUG;
  public static final String APPLICATION_ID = "com.js.hy.jsjt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WeiShangJieTuDaShi";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "5.4.6";
}
