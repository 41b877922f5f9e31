package com.obvero.rpm;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.obvero.android3";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "go3";

  public static final int VERSION_CODE = 795;

  public static final String VERSION_NAME = "3.112.0-dev.2.795";

  public static final String ENVIRONMENT = "gova";

  public static final String TUTORIAL_BASE_URL = "https://tut.example/entry-tutorial";

  public static final String MY_HEALTH_URL = "https://go3-myhealth.example";

  public static final String RPM_URL = "https://go3.example";
}
