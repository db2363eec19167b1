/*
 * Collects network settings through chained setters and gives them only to HttpUtils, through
 * package-private getters.
 */
package szacs.com.common.net;

import android.content.Context;

/**
 * Settings for HttpUtils: base url (must end in "/"), caching and connect timeout in seconds.
 */
public class NetWorkConfiguration {
    private final Context context;
    private String baseUrl;
    /**
     * Master switch: disk and memory caching count only when this is also true.
     */
    private boolean cache;
    private boolean diskCache;
    private boolean memoryCache;
    /**
     * Used when connectTimeOut is never called.
     */
    private int connectTimeOut = 10;

    public NetWorkConfiguration(Context context) {
        // Keeps the application context, so a configuration built from an activity does not hold
        // on to that activity.
        this.context = context.getApplicationContext();
    }

    public NetWorkConfiguration baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetWorkConfiguration isCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public NetWorkConfiguration isDiskCache(boolean diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public NetWorkConfiguration isMemoryCache(boolean memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public NetWorkConfiguration connectTimeOut(int seconds) {
        this.connectTimeOut = seconds;
        return this;
    }

    Context getContext() {
        return context;
    }

    String getBaseUrl() {
        return baseUrl;
    }

    boolean getDiskCache() {
        // For example, isCache(false).isDiskCache(true) still gives false.
        return cache && diskCache;
    }

    boolean getMemoryCache() {
        return cache && memoryCache;
    }

    int getConnectTimeOut() {
        return connectTimeOut;
    }
}
