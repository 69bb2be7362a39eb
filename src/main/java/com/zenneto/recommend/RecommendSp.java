/*
 * Stores the recommendation device id and a no-recommend-tip flag in a private SharedPreferences
 * file named "recommend_device_id". Each save commits synchronously and returns whether the write
 * succeeded.
 */
package com.zenneto.recommend;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存推荐相关的客户端数据：设备id与推荐提示
 */
public class RecommendSp {
  private static final String RECOMMEND_DEVICE_ID = "recommend_device_id";
  private static final String DEVICE_ID = "device_id";
  private static final String NO_RECOMMEND_TIP = "no_recommend_tip";
  private SharedPreferences sp;
  /**
   * A single editor serves both save methods; each put is committed immediately after it is made.
   */
  private SharedPreferences.Editor editor;

  public RecommendSp(Context context) {
    sp = context.getSharedPreferences(RECOMMEND_DEVICE_ID, Context.MODE_PRIVATE);
    editor = sp.edit();
  }

  public boolean saveDeviceId(String deviceId) {
    editor.putString(DEVICE_ID, deviceId);
    return editor.commit();
  }

  public String getDeviceId() {
    // A missing key yields "", which RecommendDeviceId treats as no id saved.
    return sp.getString(DEVICE_ID, "");
  }

  public boolean saveRecommendTip(boolean value) {
    editor.putBoolean(NO_RECOMMEND_TIP, value);
    return editor.commit();
  }

  public boolean getRecommendTip() {
    // Defaults to false until saveRecommendTip stores a value.
    return sp.getBoolean(NO_RECOMMEND_TIP, false);
  }
}
