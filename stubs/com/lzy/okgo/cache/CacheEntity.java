// Stand-in for OkGo's CacheEntity (the app uses it as a type only).
package com.lzy.okgo.cache;

public class CacheEntity<T> {
}
