package com.cloud.images;

/**
 * Binding ids of this module, numbered from 0 in name order. Id 0 is _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;
}
