/*
 * Persists OkGo cookies in a private preferences file named cookies, one string set per request
 * host. saveCookie merges new cookies into the host's stored set, and loadCookie drops expired
 * ones, rewrites the set if any went and returns those matching the URL. Both methods are
 * synchronized, so their read-modify-write of a host's entry never interleaves.
 */
package com.evtevia.shopassistant.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 持久化：每个 host 的 cookie 存在 SharedPreferences 中，重启后登录仍在
 */
public class ShopAssistantCookieStore implements CookieStore {

    private final SharedPreferences preferences;

    public ShopAssistantCookieStore(Context context) {
        preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        // Entries are keyed by the request host, not the cookie's domain, so a cookie set through
        // a.example is only found again for a.example.
        List<Cookie> stored = read(url);
        for (Cookie cookie : cookies) {
            // A new cookie replaces one of the same name, domain and path.
            stored.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path()));
            stored.add(cookie);
        }
        write(url, stored);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> stored = read(url);
        long now = System.currentTimeMillis();
        if (stored.removeIf(cookie -> cookie.expiresAt() < now)) {
            write(url, stored);
        }
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : stored) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Lines that Cookie.parse rejects are skipped rather than failing the load.
        for (String line : preferences.getStringSet(url.host(), Collections.emptySet())) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private void write(HttpUrl url, List<Cookie> cookies) {
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : cookies) {
            lines.add(cookie.toString());
        }
        // The whole set for the host is replaced; apply writes to disk later, but the next read
        // already sees the new set.
        preferences.edit().putStringSet(url.host(), lines).apply();
    }
}
