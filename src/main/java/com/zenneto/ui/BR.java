/*
 * Assigns each listed name a fixed int id from 0 through 19, in alphabetical order with _all
 * first.
 */
package com.zenneto.ui;

/**
 * A generated class to hold constants for all BR constants.
 */
public class BR {
  /**
   * _all takes 0, so the named entries start at 1.
   */
  public static final int _all = 0;
  public static final int advm = 1;
  public static final int announcementTagName = 2;
  public static final int basePost = 3;
  public static final int commentCount = 4;
  public static final int communityFriendCount = 5;
  public static final int dataParams = 6;
  public static final int eachAttentionPersonal = 7;
  public static final int handler = 8;
  public static final int holder = 9;
  public static final int isVisibilityAnnouncement = 10;
  public static final int isVisibilityJoin = 11;
  public static final int model = 12;
  public static final int praiseCount = 13;
  public static final int praiseIcon = 14;
  public static final int praiseIconColor = 15;
  public static final int selectAllPersonal = 16;
  public static final int shareCount = 17;
  public static final int viewModel = 18;
  /**
   * vm sorts last and so holds the highest id, 19.
   */
  public static final int vm = 19;
}
