/*
 * Holds the two receive-scope values bound to the view and records which setter ran last as an
 * attention type, starting from none. PrivacySetViewModel reads that type to pick the number it
 * submits.
 */
package com.zenneto.viewModels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenneto.enums.AttentionType;
import com.zenneto.ui.BR;

/**
 * @Description 消息接收范围viewModel
 */
public class ReceiveMessageScopeViewModel extends BaseObservable {

    private String selectAllPersonal;
    private String eachAttentionPersonal;
    private AttentionType attentionType;

    public ReceiveMessageScopeViewModel() {
        attentionType = AttentionType.none;
    }

    @Bindable
    public String getSelectAllPersonal() {
        return selectAllPersonal;
    }

    /**
     * Setting one value does not clear the other string; only the type switches, here to all.
     */
    public void setSelectAllPersonalUcode(String ucode) {
        this.selectAllPersonal = ucode;
        attentionType = AttentionType.all;
        notifyPropertyChanged(BR.selectAllPersonal);
    }

    @Bindable
    public String getEachAttentionPersonal() {
        return eachAttentionPersonal;
    }

    public void setEachAttentionPersonal(String ucode) {
        this.eachAttentionPersonal = ucode;
        attentionType = AttentionType.each;
        notifyPropertyChanged(BR.eachAttentionPersonal);
    }

    public AttentionType getAttentionType() {
        return attentionType;
    }
}
