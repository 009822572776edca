package com.jalretor.islamicdua;

/**
 * Automatic per-variant build constants (BuildConfig).
 * These are just global compile-time values (like build type, version info etc.).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalretor.islamicdua";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "3.6";
}
