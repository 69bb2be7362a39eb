/*
 * Maps the JSON key Result to a double rate, which stays 0.0 when the key is absent.
 */
package com.zenneto.netdata.beans;

import com.google.gson.annotations.SerializedName;

public class DurationRateResponse extends BaseBean {
    @SerializedName("Result")
    private double rate;

    public double getRate() {
        return rate;
    }
}
