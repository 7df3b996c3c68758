/*
 * Stand-in for OkGo's cache modes (not served): the one that InitApp sets. A request that fails
 * after its retries reads the cached reply of the same GET.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also has NO_CACHE, DEFAULT and other modes.
     */
    REQUEST_FAILED_READ_CACHE
}
