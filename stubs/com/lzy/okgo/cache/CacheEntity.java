package com.lzy.okgo.cache;

/** Stand-in for OkGo's CacheEntity (the app uses it as a type only). */
public class CacheEntity<T> {
}
