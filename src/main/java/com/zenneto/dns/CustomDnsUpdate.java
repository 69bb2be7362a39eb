/*
 * Refreshes the cached custom DNS list when a config version number grows. If key is nonzero and
 * the new value exceeds the old one, getDnsConfig requests the list through CommonService and
 * stores the response under ch_custom_dns_config, the key CustomDnsConfig reads.
 */
package com.zenneto.dns;

import com.zenneto.netdata.service.CommonService;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.RxCache;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.ConvertUtils;

/**
 * 自定义DNS数据更新类
 *
 */
public class CustomDnsUpdate {

    private static CustomDnsUpdate mObj;

    public static CustomDnsUpdate getInstance(){
        if (mObj == null){
            mObj = new CustomDnsUpdate();
        }
        return mObj;
    }

    public void getDnsConfig(int key, ConfigCacheItem cacheItem){
        if (key == 0){
            return;
        }
        int remote = ConvertUtils.toInt(cacheItem.getValue());
        int local = ConvertUtils.toInt(cacheItem.getOldValue());
        // Values are compared as integers: new "3" over old "2" triggers a fetch, while equal or
        // lower values do nothing.
        if (remote > local){
            getCustomDnsConfig();
        }
    }

    // 获取自定义域名及IP列表
    private void  getCustomDnsConfig(){
        CommonService service = new CommonService();
        service.requestCustomDnsIP(new OnSuccessfulListener<String>() {
            @Override
            public void onSuccessful(String dnsConfig, DataType dataType, Object... objects) {
                RxCache.setCacheData("ch_custom_dns_config", dnsConfig);
            }
        });
    }
}
