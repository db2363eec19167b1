/*
 * Builds Retrofit clients from one stored configuration and hands out RetrofitClient wrappers. At
 * most two Retrofit objects exist per helper, one with a disk cache and one without, each built on
 * first need. The memory flag decides whether callers share one RetrofitClient or get a new one
 * each time. The cache flags stay set on the helper between calls, so a caller that does not set
 * them inherits the last caller's choice.
 */
package szacs.com.common.net;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide HTTP helper over Retrofit (Gson, RxJava 1). Configure it once with
 * setConFiguration; set the cache flags before each getRetrofitClient, which reads them.
 */
public class HttpUtils {
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static NetWorkConfiguration configuration;
    private static HttpUtils instance;

    private final NetWorkConfiguration config;
    private boolean loadDiskCache;
    private boolean loadMemoryCache;
    private Retrofit retrofit;
    private Retrofit cachedRetrofit;
    private RetrofitClient memoryClient;

    private HttpUtils(NetWorkConfiguration config) {
        this.config = config;
    }

    /**
     * A new configuration replaces the helper, so the next request uses it.
     */
    public static synchronized void setConFiguration(NetWorkConfiguration conf) {
        configuration = conf;
        // A fresh helper starts with both cache flags false; code still holding the old helper
        // keeps the old configuration.
        instance = null;
    }

    /**
     * The context is not kept: the configuration holds the application context.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (configuration == null) {
            throw new IllegalStateException("HttpUtils.setConFiguration must run first");
        }
        if (instance == null) {
            instance = new HttpUtils(configuration);
        }
        return instance;
    }

    /**
     * Lets replies come from and go to the disk cache, if the configuration enables it.
     */
    public HttpUtils setLoadDiskCache(boolean load) {
        loadDiskCache = load;
        return this;
    }

    /**
     * Lets the service object be kept in memory and reused, if the configuration enables it.
     */
    public HttpUtils setLoadMemoryCache(boolean load) {
        loadMemoryCache = load;
        return this;
    }

    public synchronized RetrofitClient getRetrofitClient() {
        // Each flag counts only if the configuration also enables it.
        boolean disk = loadDiskCache && config.getDiskCache();
        if (loadMemoryCache && config.getMemoryCache()) {
            if (memoryClient == null) {
                // The kept client keeps the disk choice of the call that made it; later calls get
                // this client whatever their disk flag.
                memoryClient = new RetrofitClient(retrofit(disk), true);
            }
            return memoryClient;
        }
        return new RetrofitClient(retrofit(disk), false);
    }

    private Retrofit retrofit(boolean disk) {
        if (disk) {
            if (cachedRetrofit == null) {
                // Cache files go to the "http" folder in the app's cache directory, limited to 10
                // MiB.
                cachedRetrofit = build(new Cache(new File(config.getContext().getCacheDir(), "http"), DISK_CACHE_SIZE));
            }
            return cachedRetrofit;
        }
        if (retrofit == null) {
            retrofit = build(null);
        }
        return retrofit;
    }

    private Retrofit build(Cache cache) {
        // Only the connect timeout is set; the other timeouts are OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOut(), TimeUnit.SECONDS)
                .cache(cache)
                .build();
        // Retrofit.Builder throws if the base URL is null or lacks the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
