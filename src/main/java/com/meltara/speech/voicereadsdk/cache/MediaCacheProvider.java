/*
 * Holds one shared set of lazily built media caching objects, reached through the static instance,
 * so every caller gets the same cache and source factory. getMediaSourceFactory builds on getCache
 * and getHttpDataSourceFactory, and getCache builds on getDatabaseProvider. Each object is created
 * at most once by double-checked locking on the class object. The first Context passed decides the
 * cache directory and the database provider; later Context arguments are ignored once the objects
 * exist.
 */
package com.meltara.speech.voicereadsdk.cache;

import android.content.Context;

import d.d.a.a.b3.m0.e_2;
import d.d.a.a.b3.m0.r;
import d.d.a.a.b3.m0.s;
import d.d.a.a.b3.o;
import d.d.a.a.b3.w;

import java.io.File;

public class MediaCacheProvider {

    public static final MediaCacheProvider instance = new MediaCacheProvider();

    // 媒体缓存相关
    //媒体缓存
    public volatile d.d.a.a.b3.m0.c_2 cache;

    public volatile d.d.a.a.r2.b_2 databaseProvider;

    public volatile o.a httpDataSourceFactory;

    public volatile e_2.c_2 mediaSourceFactory;

    public d.d.a.a.b3.m0.c_2 getCache(Context context) {
        if (cache == null) {
            // Java monitors are reentrant, so calling getDatabaseProvider, which takes the same
            // class lock, from inside this block cannot deadlock.
            synchronized (MediaCacheProvider.class) {
                if (cache == null) {
                    File MEDIA_CACHE_DIR = new File(context.getCacheDir().getAbsolutePath(), "downloads");
                    r evictor = new r(100 * 1024 * 1024);
                    cache = new s(MEDIA_CACHE_DIR, evictor, getDatabaseProvider(context));
                }
            }
        }
        return cache;
    }

    public e_2.c_2 getMediaSourceFactory(Context context) {
        if (mediaSourceFactory == null) {
            synchronized (MediaCacheProvider.class) {
                if (mediaSourceFactory == null) {
                    d.d.a.a.b3.m0.c_2 mediaCache = instance.getCache(context);
                    // The sink builder gets 5242880 (5 * 1024 * 1024) and 20480 (20 * 1024).
                    d.d.a.a.b3.m0.d_2.b_2 cacheSinkFactory = new d.d.a.a.b3.m0.d_2.b_2().c(mediaCache).d(5242880L).b(20480);
                    e_2.c_2 cacheDataSourceFactory = new e_2.c_2().f(1).d(mediaCache);
                    // On first call the cache, database provider and HTTP factory are all created
                    // inside this one class-locked section, because the nested getters take the
                    // same reentrant lock.
                    mediaSourceFactory = cacheDataSourceFactory.g(instance.getHttpDataSourceFactory()).e(cacheSinkFactory);
                }
            }
        }
        return mediaSourceFactory;
    }

    private o.a getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            synchronized (MediaCacheProvider.class) {
                if (httpDataSourceFactory == null) {
                    httpDataSourceFactory = new w.b_2();
                }
            }
        }
        return httpDataSourceFactory;
    }

    private d.d.a.a.r2.b_2 getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            synchronized (MediaCacheProvider.class) {
                if (databaseProvider == null) {
                    databaseProvider = new d.d.a.a.r2.c_2(context);
                }
            }
        }
        return databaseProvider;
    }

}
