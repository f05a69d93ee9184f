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

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class MediaCacheProvider {

    public static final MediaCacheProvider instance = new MediaCacheProvider();

    // 媒体缓存相关
    //媒体缓存
    public volatile Cache cache;

    public volatile DatabaseProvider databaseProvider;

    public volatile DataSource.Factory httpDataSourceFactory;

    public volatile CacheDataSource.Factory mediaSourceFactory;

    public Cache getCache(Context context) {
        if (cache == null) {
            // Java monitors are reentrant, so calling getDatabaseProvider, which takes the same
            // class lock, from inside this block cannot deadlock.
            synchronized (MediaCacheProvider.class) {
                if (cache == null) {
                    File MEDIA_CACHE_DIR = new File(context.getCacheDir().getAbsolutePath(), "downloads");
                    LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
                    cache = new SimpleCache(MEDIA_CACHE_DIR, evictor, getDatabaseProvider(context));
                }
            }
        }
        return cache;
    }

    public CacheDataSource.Factory getMediaSourceFactory(Context context) {
        if (mediaSourceFactory == null) {
            synchronized (MediaCacheProvider.class) {
                if (mediaSourceFactory == null) {
                    Cache mediaCache = instance.getCache(context);
                    // The sink builder gets 5242880 (5 * 1024 * 1024) and 20480 (20 * 1024).
                    CacheDataSink.Factory cacheSinkFactory = new CacheDataSink.Factory().setCache(mediaCache).setFragmentSize(5242880L).setBufferSize(20480);
                    CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory().setFlags(1).setCache(mediaCache);
                    // On first call the cache, database provider and HTTP factory are all created
                    // inside this one class-locked section, because the nested getters take the
                    // same reentrant lock.
                    mediaSourceFactory = cacheDataSourceFactory.setUpstreamDataSourceFactory(instance.getHttpDataSourceFactory()).setCacheWriteDataSinkFactory(cacheSinkFactory);
                }
            }
        }
        return mediaSourceFactory;
    }

    private DataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            synchronized (MediaCacheProvider.class) {
                if (httpDataSourceFactory == null) {
                    httpDataSourceFactory = new DefaultHttpDataSource.Factory();
                }
            }
        }
        return httpDataSourceFactory;
    }

    private DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            synchronized (MediaCacheProvider.class) {
                if (databaseProvider == null) {
                    databaseProvider = new ExoDatabaseProvider(context);
                }
            }
        }
        return databaseProvider;
    }

}
