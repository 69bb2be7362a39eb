/*
 * Holds two separate PayThirdAccountInfo values, Bind and Binding; either one is null when absent.
 */
package com.zenneto.netdata.beans.user;

public class PayThirdAccountResult {
    private PayThirdAccountInfo Bind;
    private PayThirdAccountInfo Binding;

    public PayThirdAccountInfo getBind() {
        return Bind;
    }

    public PayThirdAccountInfo getBinding() {
        return Binding;
    }
}
