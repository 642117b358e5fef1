/*
 * Each property calls its getter on every read, with nothing cached.
 */
package com.ixrivan.randomvideocall.db.api

/**
 * The stored ads and tags, read as properties by the ad code.
 */
val tbCustomAds get() = getTbCustomAds()
val tbOriginalCustomAds get() = getTbOriginalCustomAds()
val tbTagsAds get() = getTbTagsAds()
