package com.zenneto.cloundimage;

import com.zenneto.config.ConfigLocal;

/**
 * The image storage settings come with the online configuration; update fetches it again.
 */
public class CloudImageConfig {

    private static final CloudImageConfig INSTANCE = new CloudImageConfig();

    public static CloudImageConfig getInstance() {
        return INSTANCE;
    }

    public void update() {
        ConfigLocal.getInstance().update();
    }
}
