/*
 * Reads the comma-separated "new_recommend_site" parameter once, when the single instance is
 * built, and answers whether a given item id is in that list. Calling clear drops the instance, so
 * the next getInstance call reads the parameter again.
 */
package com.zenneto.recommend;

import android.text.TextUtils;

import com.zenneto.config.Configure;
import com.zenneto.utils.LongUtils;

/**
 * 推荐功能控制
 */
public class RecommendConfig {
  private static RecommendConfig inst;
  /**
   * Stays null when the parameter is empty; otherwise holds the raw split pieces, e.g. "3,7" gives
   * {"3", "7"}.
   */
  private String[] recommendSite;

  private RecommendConfig() {
    setRecommendSite();
  }

  public static RecommendConfig getInstance() {
    if (inst == null) {
      inst = new RecommendConfig();
    }
    return inst;
  }

  public boolean isRecommendSite(int itemId) {
    if (recommendSite != null && recommendSite.length >= 1) {
      for (String recommendSiteId : recommendSite) {
        if (LongUtils.valueOf(recommendSiteId) == itemId) {
          return true;
        }
      }
    }
    return false;
  }

  private void setRecommendSite() {
    Configure configure = Configure.getInstance();
    String id = configure.getStringParamValue("new_recommend_site");
    if (TextUtils.isEmpty(id)) {
      return;
    }
    recommendSite = id.split(",");
  }

  public static void clear() {
    inst = null;
  }
}
