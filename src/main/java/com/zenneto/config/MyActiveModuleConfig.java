/*
 * Loads the my-page module blocks and the app audit flag from the server and keeps them in
 * DerivedCache, where getMyActiveModuleItemList and isInCheck read them. getMyActiveModuleState is
 * the guarded entry: it skips special cities, a load marked successful and a load already in
 * flight, then calls loadMyActiveModuleState. That method's callbacks write or clear the cache and
 * reset isLoading. clear resets both flags and empties the cached entries.
 */
package com.zenneto.config;

import com.zenneto.netdata.beans.common.MyActiveModuleBlock;
import com.zenneto.netdata.beans.common.MyActiveModuleStateResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.specialsite.SpecialCityFactory;
import com.cloud.cache.DerivedCache;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;

import java.util.ArrayList;

/**
 * 我的页面板块配置,包含板块列表与上架审核状态
 */
public class MyActiveModuleConfig {

    private static MyActiveModuleConfig mObj;
    /**
     * Set before a request and reset in onError and onCompleted, so overlapping
     * getMyActiveModuleState calls start only one request.
     */
    private boolean isLoading;
    private boolean isLoadSuccess = false;

    public static MyActiveModuleConfig getInstance() {
        if (mObj == null) {
            synchronized (MyActiveModuleConfig.class) {
                if (mObj == null) {
                    mObj = new MyActiveModuleConfig();
                }
            }
        }
        return mObj;
    }

    /**
     * 获取服务器返回的我的页面板块状态
     */
    public void getMyActiveModuleState() {
        //特色城市不判断
        if (SpecialCityFactory.getInstance().isSpecialCity()) {
            return;
        }
        if (isLoadSuccess) {
            return;
        }
        if (!isLoading) {
            isLoading = true;
            loadMyActiveModuleState();
        }
    }

    /**
     * This method is public and unguarded, so calling it directly bypasses the special-city,
     * success and in-flight checks.
     */
    public void loadMyActiveModuleState() {
        CommonService commonService = new CommonService();
        commonService.requestMyActiveModuleState(new OnSuccessfulListener<MyActiveModuleStateResponse>() {
            @Override
            public void onSuccessful(MyActiveModuleStateResponse data, DataType type, Object... strings) {
                // A reply with state 0, or one without blocks, leaves any earlier cached blocks
                // and audit flag as they were.
                if (data.getState() == 0) {
                    isLoadSuccess = false;
                    return;
                }
                if (data.getUserModuleBlocks() == null) {
                    isLoadSuccess = false;
                    return;
                }
                ArrayList<MyActiveModuleBlock> userModuleBlocks = data.getUserModuleBlocks();
                // The audit flag is stored before the blocks, and both are stored only when the
                // block list is non-null.
                setIsAppAuditState(data);
                MapEntryItem mapEntryItem = new MapEntryItem<>("my_active_module_block", userModuleBlocks);
                // Stored as a one-element MapEntryItem array under my_active_module_block, the
                // same key getMyActiveModuleItemList passes to getValues and then to get.
                DerivedCache.getInstance().put("my_active_module_block", new MapEntryItem[]{mapEntryItem});
            }

            @Override
            public void onError(ErrorType type, Object... strings) {
                isLoadSuccess = false;
                isLoading = false;
                clearMyActiveModuleItemList();
            }

            @Override
            public void onCompleted(Object... strings) {
                // Releasing the in-flight flag here lets a later getMyActiveModuleState call start
                // a new request.
                isLoading = false;
                //兜底获取权益规则
                ChInfoManager.INSTANCE.requestGoldCoinDurationRule();
            }
        });
    }

    private void setIsAppAuditState(MyActiveModuleStateResponse data) {
        if (data == null) {
            return;
        }
        if (data.getUserModuleBlocks() == null) {
            return;
        }
        DerivedCache.getInstance().put("is_app_audit_state", data.isCheck());
    }


    private void clearMyActiveModuleItemList() {
        DerivedCache.getInstance().clear("my_active_module_block");
        DerivedCache.getInstance().clear("is_app_audit_state");
    }

    public ArrayList<MyActiveModuleBlock> getMyActiveModuleItemList() {
        // Unchecked cast of the list that the success callback stored under
        // my_active_module_block.
        ArrayList<MyActiveModuleBlock> activeModuleBlocks = (ArrayList<MyActiveModuleBlock>) DerivedCache.getInstance().getValues("my_active_module_block").get("my_active_module_block");
        return activeModuleBlocks;
    }

    public void clear() {
        isLoading = false;
        isLoadSuccess = false;
        clearMyActiveModuleItemList();
    }

    public boolean isInCheck() {
        // Reads the flag stored by setIsAppAuditState. After clear, or before any stored reply,
        // the entry is absent and the result is whatever DerivedCache.getBoolean gives for a
        // missing key.
        return DerivedCache.getInstance().getBoolean("is_app_audit_state");
    }
}
