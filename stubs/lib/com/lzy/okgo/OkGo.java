/*
 * Stand-in for the OkGo HTTP library, which no registry serves: only the members that
 * InitApp.initNetwork and RxUtils call. Every request goes through the OkHttpClient set here; a
 * failed one (no reply or an HTTP error status) is tried again up to the retry count, then, in
 * REQUEST_FAILED_READ_CACHE, the last good reply to the same GET comes back while it is younger
 * than the cache time (-1: no expiry). Good replies to GETs are kept in the app's preferences; a
 * POST changes data, so it is never answered from the cache and its params are never stored.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpMethod;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private CacheMode cacheMode;
    private long cacheTime = -1;
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Sends the request and returns the reply's body. GET puts the params in the query, POST in a
     * form body; a null value is sent as an empty one.
     */
    public String execute(HttpMethod method, String url, Map<String, String> params) throws IOException {
        HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue() == null ? "" : param.getValue();
            if (method == HttpMethod.GET) {
                address.addQueryParameter(param.getKey(), value);
            } else {
                form.add(param.getKey(), value);
            }
        }
        Request.Builder builder = new Request.Builder().url(address.build());
        Request request = (method == HttpMethod.GET ? builder.get() : builder.post(form.build())).build();
        boolean useCache = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && method == HttpMethod.GET;
        String cacheKey = method + " " + url + " " + new TreeMap<>(params);

        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try (Response response = okHttpClient.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (useCache) {
                        cache().edit().putString(cacheKey, System.currentTimeMillis() + "\n" + body).apply();
                    }
                    return body;
                }
                failure = new IOException("HTTP " + response.code() + " for " + request.url());
            } catch (IOException e) {
                failure = e;
            }
        }
        String cached = useCache ? cache().getString(cacheKey, null) : null;
        if (cached != null) {
            int cut = cached.indexOf('\n');
            if (cacheTime < 0 || System.currentTimeMillis() - Long.parseLong(cached.substring(0, cut)) < cacheTime) {
                return cached.substring(cut + 1);
            }
        }
        throw failure;
    }

    private SharedPreferences cache() {
        // Replies are cached in a preferences file here, while OkGo keeps its cache in its own
        // SQLite database.
        return context.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
    }
}
