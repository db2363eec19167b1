/*
 * Wraps a Retrofit. When asked to keep services, it returns the same service object for the same
 * interface; otherwise each call makes a new one.
 */
package szacs.com.common.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Makes service objects from a configured Retrofit, as HttpUtils.getRetrofitClient hands it out.
 */
public class RetrofitClient {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services;

    RetrofitClient(Retrofit retrofit, boolean keepServices) {
        this.retrofit = retrofit;
        this.services = keepServices ? new HashMap<Class<?>, Object>() : null;
    }

    /**
     * Synchronized because one kept client is shared by all callers of HttpUtils.
     */
    public synchronized <T> T builder(Class<T> service) {
        if (services == null) {
            return retrofit.create(service);
        }
        Object kept = services.get(service);
        if (kept == null) {
            kept = retrofit.create(service);
            services.put(service, kept);
        }
        return service.cast(kept);
    }
}
