/*
 * Obtains the device OAID and hands it to an AppIdsUpdater listener. A value saved earlier in
 * OAIDSp is used first. Otherwise, on API 28 and above, MdidSdkHelper.InitSdk is started with this
 * object as the callback, and OnSupport later saves the result to OAIDSp and to DerivedCache under
 * "miit_oaid". Any exception or Error during the request reports an empty id.
 */
package com.zenneto.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zenneto.sharedpreferences.OAIDSp;
import com.cloud.cache.DerivedCache;
import com.cloud.objects.logs.Logger;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    /**
     * Call setAppIdsUpdater first. Otherwise the cached-value path and the error path have no
     * listener to notify.
     */
    public void getDeviceIds(Context cxt) {
        try {
            String oaid = new OAIDSp().get();
            if (!TextUtils.isEmpty(oaid)) {
                DerivedCache.getInstance().put("miit_oaid", oaid);
                if (_listener != null) {
                    _listener.OnOAIDCall(oaid);
                }
                return;
            }

            int ret = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The return code is only logged. The id itself arrives asynchronously through
                // OnSupport.
                ret = CallFromReflect(cxt);
            } else {
                ret = DirectCall(cxt);
            }
            Logger.debug(getClass().getSimpleName(), "return value: " + ret);

        } catch (Exception e) {
            if (_listener != null) {
                _listener.OnOAIDCall("");
            }
        } catch (Error e) {
            if (_listener != null) {
                _listener.OnOAIDCall("");
            }
        }

    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt) {
        return 0;
    }

    public interface AppIdsUpdater {
        void OnOAIDCall(String oaid);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null)
            return;

        String oaid = _supplier.getOAID();
        // A null id or one longer than 64 characters becomes "". That empty value is still stored,
        // and because getDeviceIds treats an empty cache as absent, the next call asks the SDK
        // again.
        if (oaid == null || oaid.length() > 64)
            oaid = "";
        Log.e(getClass().getSimpleName(), "oaid===================" + oaid);
        DerivedCache.getInstance().put("miit_oaid", oaid);
        new OAIDSp().save(oaid);
        if (_listener != null) {
            _listener.OnOAIDCall(oaid);
        }
    }

    /**
     * Replaces any earlier listener. Only one is kept.
     */
    public void setAppIdsUpdater(AppIdsUpdater lister) {
        _listener = lister;
    }

}
