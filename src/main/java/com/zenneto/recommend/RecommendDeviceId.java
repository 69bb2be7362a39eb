/*
 * Supplies a device id for recommendation requests. It is generated once and saved through
 * RecommendSp, so later calls reuse the stored value. The id is the DES-encrypted utdId, or the
 * encrypted device-unique value when utdId is null or empty.
 */
package com.zenneto.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.encrypt.DESEncrypt;
import com.zenneto.managers.DeviceInfoManager;

/**
 * 推荐用的设备id
 */
public class RecommendDeviceId {
  private Context context;

  public RecommendDeviceId(Context context) {
    this.context = context;
  }

  public String get() {
    RecommendSp sp = new RecommendSp(context);
    String id = sp.getDeviceId();
    // An empty stored value counts as "none saved". A generated empty value from failed encryption
    // is also saved, so the next call generates again.
    if (TextUtils.isEmpty(id)) {
      id = generateRecDeviceId();
      sp.saveDeviceId(id);
    }
    return id;
  }

  // 生成设备id
  private String generateRecDeviceId() {
    String utdId = DeviceInfoManager.getInstance().getUtdId();
    if (TextUtils.isEmpty(utdId)) {
      String unique = DeviceInfoManager.getInstance().getDeviceUnique();
      return getEncryptDeviceId(unique);
    }
    return getEncryptDeviceId(utdId);
  }

  // 加密，失败时返回空串
  private String getEncryptDeviceId(String deviceId) {
    try {
      return DESEncrypt.encrypt(deviceId);
    } catch (Exception e) {

    }
    return "";
  }
}
