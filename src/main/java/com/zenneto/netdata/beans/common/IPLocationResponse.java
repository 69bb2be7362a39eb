package com.zenneto.netdata.beans.common;

public class IPLocationResponse {
    private CharSequence City;

    public CharSequence getCity() {
        return City;
    }
}
