/*
 * Lets the user choose whether messages are accepted from everyone or only from mutual follows.
 * The choice is shown by putting a marker string in one of two model fields and an empty string in
 * the other. It is also cached locally, under ch_receive_message_scope plus the user id, as an
 * AttentionType name. The server value is fetched on create through PrivacySetViewModel, and the
 * cache is used when the server gives no usable type or the fetch fails. A click updates the
 * display and the cache at once and then submits; a state 2 reply switches the choice back.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.enums.AttentionType;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.security.PrivacySetInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ReceiveMessageScopeViewBinding;
import com.zenneto.viewModels.PrivacySetViewModel;
import com.zenneto.viewModels.ReceiveMessageScopeViewModel;
import com.cloud.cache.LogicDataCache;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;

/**
 * 接受信息范围
 */
public class ReceiveMessageScopeActivity extends BaseFragmentActivity
        implements OnThemeViewClickListener {

    private ReceiveMessageScopeViewBinding binding;
    private PrivacySetViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.receive_message_scope_view);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.setModel(new ReceiveMessageScopeViewModel());

        // The view model is bound with the application instance. Both LiveData results are
        // observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), PrivacySetViewModel.class);
        viewModel.requestPrivacySetInfo().observe(this, privacySetObserver);
        viewModel.getNosuccessCall().observe(this, privacySetNosuccessObserver);
    }

    @Override
    public void onThemeViewClick(View themeView, int resid, ActionType actionType, String name) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    /**
     * Updates the marker, the cache and the ch_receive_message_scope event before the server
     * answers. privacySettingCallObserver handles the submit result and may undo this choice.
     */
    public void onAllPersonalClick(View view){
        final ReceiveMessageScopeViewModel model = binding.getModel();
        model.setEachAttentionPersonal("");
        model.setSelectAllPersonalUcode("&#xe62d;");
        String prefKey = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
        LogicDataCache.getInstance().put(prefKey, AttentionType.all.name());
        EBus.getInstance().post("ch_receive_message_scope");
        viewModel.submitPrivacySet(model).observe(this, privacySettingCallObserver);
    }

    /**
     * Works like onAllPersonalClick, but puts the marker on the mutual-follow option and caches
     * each.
     */
    public void onEachAttentionPersonalClick(View view){
        final ReceiveMessageScopeViewModel model = binding.getModel();
        model.setSelectAllPersonalUcode("");
        model.setEachAttentionPersonal("&#xe62d;");
        String prefKey = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
        LogicDataCache.getInstance().put(prefKey, AttentionType.each.name());
        EBus.getInstance().post("ch_receive_message_scope");
        viewModel.submitPrivacySet(model).observe(this, privacySettingCallObserver);
    }

    private Observer<PrivacySetInfo> privacySetObserver = new Observer<PrivacySetInfo>() {
        @Override
        public void onChanged(PrivacySetInfo privacySetInfo) {
            ReceiveMessageScopeViewModel model = binding.getModel();
            String prefKey = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
            // 1: 所有人, 2: 互相关注的人, 其他取本地缓存
            if (privacySetInfo.getType() == 1) {
                LogicDataCache.getInstance().put(prefKey, AttentionType.all.name());
                model.setSelectAllPersonalUcode("&#xe62d;");
                model.setEachAttentionPersonal("");
            } else if (privacySetInfo.getType() == 2) {
                LogicDataCache.getInstance().put(prefKey, AttentionType.each.name());
                model.setSelectAllPersonalUcode("");
                model.setEachAttentionPersonal("&#xe62d;");

            } else {
                // Any other type falls back to the cache. Only a cached each selects mutual
                // follows, so an empty cache or a cached all selects everyone.
                if (TextUtils.equals(LogicDataCache.getInstance().getValue(prefKey), AttentionType.each.name())) {
                    model.setSelectAllPersonalUcode("");
                    model.setEachAttentionPersonal("&#xe62d;");

                } else {
                    model.setSelectAllPersonalUcode("&#xe62d;");
                    model.setEachAttentionPersonal("");
                }
            }
        }
    };

    private Observer<Object> privacySetNosuccessObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            ReceiveMessageScopeViewModel model = binding.getModel();
            String prefKey = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
            // Uses the same fallback as the unknown-type case: each in the cache selects mutual
            // follows, and anything else selects everyone.
            if (TextUtils.equals(LogicDataCache.getInstance().getValue(prefKey), AttentionType.each.name())) {
                model.setSelectAllPersonalUcode("");
                model.setEachAttentionPersonal("&#xe62d;");

            } else {
                model.setSelectAllPersonalUcode("&#xe62d;");
                model.setEachAttentionPersonal("");
            }
        }
    };

    private Observer<BaseNetBean> privacySettingCallObserver = new Observer<BaseNetBean>() {
        @Override
        public void onChanged(BaseNetBean netBean) {
            // State 1 posts the change event a second time, after the one sent on click. State 2
            // switches display and cache to the other option. Any other state leaves the choice
            // made on click in place.
            if (netBean.getState() == 1) {
                EBus.getInstance().post("ch_receive_message_scope");
            } else if (netBean.getState() == 2) {
                ReceiveMessageScopeViewModel model = binding.getModel();
                String prefKey = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
                // Example: after the user taps mutual follows, the model reports each, so a state
                // 2 reply restores everyone and caches all.
                if(model.getAttentionType() == AttentionType.each){
                    model.setSelectAllPersonalUcode("&#xe62d;");
                    model.setEachAttentionPersonal("");
                    LogicDataCache.getInstance().put(prefKey, AttentionType.all.name());
                }else {
                    model.setSelectAllPersonalUcode("");
                    model.setEachAttentionPersonal("&#xe62d;");
                    LogicDataCache.getInstance().put(prefKey, AttentionType.each.name());
                }
            }
        }
    };

}
