package com.ixrivan.randomvideocall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrivan.randomvideocall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bd_video_live";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "61";
  public static final String FACEBOOK_ADS_ID = "null";
  public static final String INTERSTITIAL = "null";
  public static final String BANNER = "null";
  public static final String NATIVE = "null";
  public static final int SPECIAL_CALL_COUNT = 9;
  public static final String REALM_NAME = "ixrivan.realm";
  public static final long REALM_VERSION = 1L;
}
