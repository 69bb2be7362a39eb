// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    private final String name, assetFilePath;

    PLBuiltinFilter(String name, String assetFilePath) {
        this.name = name;
        this.assetFilePath = assetFilePath;
    }

    public String getName() { return name; }

    public String getAssetFilePath() { return assetFilePath; }
}
