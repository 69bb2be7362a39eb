// Stand-in for the unserved AndroidVideoCache library.
package com.danikula.videocache;

import android.content.Context;

/**
 * No local caching proxy runs here, so the playable address handed back is the video's own address.
 */
public class HttpProxyCacheServer {
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
