package com.jalvanix.unpaid;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
