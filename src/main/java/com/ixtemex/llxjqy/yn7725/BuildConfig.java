package com.ixtemex.llxjqy.yn7725;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtemex.llxjqy.yn7725";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "djx";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "1.9.9";
  public static final boolean ENABLE_DEBUG = false;
  public static final String BASE_URL = "http://api.sample.example/";
}
