package com.welmelin.fci;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gamedreamer.fcitw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GoogleJQ";
  public static final int VERSION_CODE = 60511;
  public static final String VERSION_NAME = "1.0.7";
  // Fields from product flavor: GoogleJQ
  public static final String FLAVOR_base = "JQ";
  public static final String FLAVOR_publisher = "Google";
}
