/*
 * Holds process-wide state as top-level properties, read and written from activities and jobs
 * without locking: server settings and coin values filled at startup, ad rotation positions, call
 * counters and flags. The one guarded structure is the per-placement waterfall map. adsBuilder
 * fills a placement's list from Realm, adsWaterFallData pops its head after each failure,
 * adsSeconSplashBanner reads it unchanged and deleteRecord drops it. The remaining functions are
 * independent helpers for links, images and permissions.
 */
package com.ixrivan.randomvideocall.db

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import com.ixrivan.randomvideocall.BuildConfig
import com.ixrivan.randomvideocall.appads.AppStoreCustomAdsDialog
import com.ixrivan.randomvideocall.appads.CustomInterstitialAds
import com.ixrivan.randomvideocall.db.model.getLiveAdsData
import com.ixrivan.randomvideocall.db.tb.TbTags
import com.ixrivan.randomvideocall.liveCoins.ImageBlurHelper
import io.realm.Realm
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Job priorities: a HIGH job runs before a MID one.
 */
const val HIGH = 100
const val MID = 50

/**
 * Server settings, filled from the remote configuration by ConfigJobs.
 */
var NODE_CONNECTION: String = ""
@JvmField
var VIPCALL: String = ""
var SECRETVALUE: String = ""
var STREAMCALL_SECRETVALUE: String = ""
var APPSTORELINK: String = ""
/**
 * ProfilePhotoJob sends this as the app_secret header. It stays empty until the configuration is
 * applied.
 */
var APP_KEY: String = ""

/**
 * Coin values and feature flags, filled from the version answer (setup rows 19-26).
 */
@JvmField
var VIDEOCALL_CHARGE = 0
var PER_HOUR_VALUE = 1
@JvmField
var ADS_LIMIT_VALUE = 1
var DAILY_BONUS_COIN_VALUE = 0
@JvmField
var PLUS_COIN_VALUE = 0
var MAIN_VIDEO_CALL_STATUS = 0
var FAKE_CALL_STATUS = 0
var STREAM_CALL_STATUS = 0

var CUSTOM_ADS_ID = ""
val appName: String = BuildConfig.APPLICATION_ID
/**
 * Formatted anew on every read, in local time with a 24-hour clock; Locale.US keeps the digits
 * ASCII.
 */
val currentDate: String
    get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

/**
 * Round-robin positions over the game list and the app's own ads.
 */
var adsCount = 0
var adsOriginalCount = 0
var isStartLoadingAds = false
var startAdsShow = false
var customInterstitialAds: CustomInterstitialAds? = null
var appStoreCustomAdsDialog: AppStoreCustomAdsDialog? = null
var roomTags: ArrayList<TbTags>? = null

/**
 * Set when a game is opened, so the next return to the app shows no app-open ad.
 */
var isOpenGames: Boolean? = false
var isGameActiveApp = false

var guestUser = GuestUser.IS_GUEST
fun isGuestUser(): GuestUser = guestUser

/**
 * Every fakeCallCount-th random call is replaced by a live call.
 */
var randomCallCount = 1
var fakeCallCount = videoCallCountGenerate()
/**
 * Uniform over 1 through SPECIAL_CALL_COUNT inclusive, e.g. 1, 2 or 3 when it is 3. A value below
 * 1 makes the range empty, and random() throws.
 */
fun videoCallCountGenerate(): Int = (1..BuildConfig.SPECIAL_CALL_COUNT).random()
var fakeVideoPos: Int? = 0

var flagNotification = false
var urlNotification = ""

var bitmapBlur: Bitmap? = null

/**
 * Ad networks still to try per placement; adsBuilder fills it and adsWaterFallData walks it.
 */
private val waterFall = HashMap<String, ArrayList<String>>()

/**
 * The enabled ad keywords of placement name, in order, or "NO_DATA_FOUND" when it has none.
 */
fun adsBuilder(context: Context, name: String): ArrayList<String> {
    val keywords = ArrayList<String>()
    // Keeps only children with enable 1, in stored order. For A enabled, B disabled and C enabled,
    // the list is [A, C].
    Realm.getDefaultInstance().use { realm ->
        getLiveAdsData(realm, name)?.adChield?.filter { it.enable == 1 }?.forEach { keywords.add(it.adKeyword) }
    }
    if (keywords.isEmpty()) keywords.add("NO_DATA_FOUND")
    // A copy is stored, so the caller may change the returned list without touching the waterfall.
    synchronized(waterFall) { waterFall[name] = ArrayList(keywords) }
    return keywords
}

fun builder(context: Context, name: String): ArrayList<String> = adsBuilder(context, name)

/**
 * Drops the network that just failed for name and returns those left; empty ends the chain.
 */
fun adsWaterFallData(name: String): ArrayList<String> = synchronized(waterFall) {
    // A placement never built, or already deleted, yields an empty list. Continuing [A, C], the
    // first call returns [C] and later calls return [].
    val left = waterFall[name] ?: return ArrayList()
    if (left.isNotEmpty()) left.removeAt(0)
    ArrayList(left)
}

fun deleteRecord(name: String) {
    synchronized(waterFall) { waterFall.remove(name) }
}

/**
 * True whenever the placement row exists, even when all its networks are disabled.
 */
fun adsIsActive(name: String): Boolean =
    Realm.getDefaultInstance().use { realm -> getLiveAdsData(realm, name) != null }

/**
 * Unlike adsWaterFallData this removes nothing, and an unbuilt placement gives the sentinel list
 * instead of an empty one.
 */
fun adsSeconSplashBanner(name: String): ArrayList<String> =
    synchronized(waterFall) { ArrayList(waterFall[name] ?: arrayListOf("NO_DATA_FOUND")) }

/**
 * Opens the game's install link and skips the app-open ad on the way back.
 */
fun showGame(context: Context, url: String) {
    isOpenGames = true
    try {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Only
        // ActivityNotFoundException is caught.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        isOpenGames = false
        e.printStackTrace()
    }
}

/**
 * Any exception during blurring yields null, so callers must handle a missing bitmap.
 */
fun blur(context: Context, bitmap: Bitmap): Bitmap? = try {
    ImageBlurHelper.blurBitmap(context, bitmap, 25f)
} catch (e: Exception) {
    null
}

fun freeMemory() {
    Runtime.getRuntime().gc()
}

/**
 * A local file path for a picked image: a file URI as it is, other content copied to the cache.
 */
fun getPath(context: Context?, uri: Uri): String? {
    if (context == null) return null
    if (uri.scheme == "file") return uri.path
    // Every pick overwrites this same cache file, so a path returned earlier then points at the
    // newest image.
    val file = File(context.cacheDir, "picked_image")
    // A null stream gives null, while an I/O failure is thrown to the caller.
    val input = context.contentResolver.openInputStream(uri) ?: return null
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file.path
}

/**
 * An empty permission array counts as granted.
 */
fun isPermissionGrant(activity: Activity, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
