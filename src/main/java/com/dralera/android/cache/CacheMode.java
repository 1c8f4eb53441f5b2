package com.dralera.android.cache;

/**
 * This enum configure how to handle the data cache.
 */
enum CacheMode {
    /**
     * CACHE_ALL also hands fetched questions to offline processing after they are saved.
     */
    CACHE_ALL,
    CACHE_NORMAl,
    CACHE_IMAGE,
}
