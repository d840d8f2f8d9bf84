package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo 3's CacheMode. Only NO_CACHE is used: responses are never cached.
 */
public enum CacheMode {
    NO_CACHE
}
