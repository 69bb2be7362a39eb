package com.cloud.debris.presets;

/**
 * Values a view model passes to its observers along with a completed call.
 */
public class ModelParams {
    private Object[] extras;

    public Object[] getExtras() {
        return extras;
    }

    public void setExtras(Object... extras) {
        this.extras = extras;
    }
}
