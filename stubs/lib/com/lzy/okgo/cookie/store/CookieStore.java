/*
 * Stand-in for OkGo's cookie store type (not served): what CookieJarImpl hands okhttp's cookies to
 * and takes them from.
 */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * OkGo's CookieStore also declares methods to remove and list cookies.
 */
public interface CookieStore {

    /** Keeps the cookies that a reply from url set. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The cookies to send with a request to url. */
    List<Cookie> loadCookie(HttpUrl url);
}
