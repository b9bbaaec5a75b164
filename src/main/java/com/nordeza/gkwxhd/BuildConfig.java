package com.nordeza.gkwxhd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
  public static final String APPLICATION_ID = "com.nordeza.gkwxhd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nordezaAiPad";
  public static final int VERSION_CODE = 2936;
  public static final String VERSION_NAME = "6.8.4";
}
