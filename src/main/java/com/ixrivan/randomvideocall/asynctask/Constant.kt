/*
 * Builds app setup rows, starts app-open ads and fetches remote app configuration. versionCommon
 * posts a version request and, on a successful reply with a non-empty ad_master array, writes
 * numeric settings into Realm through insertIntoTableAppSetUp. It then reads them back into shared
 * globals and stores each ad master with its child tokens through setLiveData. The caller's
 * VersionResponse hears onSuccess or onFail from the Retrofit callback. appOpenRequest registers a
 * listener that loads a new app-open ad after one closes or fails to load, while the device is
 * online.
 */
package com.ixrivan.randomvideocall.asynctask

import android.app.Activity

import com.ixrivan.randomvideocall.BuildConfig

import com.ixrivan.randomvideocall.callback.VersionResponse
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.db.ADS_LIMIT_VALUE
import com.ixrivan.randomvideocall.db.DAILY_BONUS_COIN_VALUE
import com.ixrivan.randomvideocall.db.FAKE_CALL_STATUS
import com.ixrivan.randomvideocall.db.MAIN_VIDEO_CALL_STATUS
import com.ixrivan.randomvideocall.db.PER_HOUR_VALUE
import com.ixrivan.randomvideocall.db.PLUS_COIN_VALUE
import com.ixrivan.randomvideocall.db.STREAM_CALL_STATUS
import com.ixrivan.randomvideocall.db.VIDEOCALL_CHARGE
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.appName
import com.ixrivan.randomvideocall.db.api.insertIntoTableAppSetUp
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.model.ChildData
import com.ixrivan.randomvideocall.db.model.Version
import com.ixrivan.randomvideocall.db.model.setLiveData
import com.ixrivan.randomvideocall.db.tb.TbAppManagement
import com.ixrivan.randomvideocall.rest.getApiService
import com.google.gson.JsonObject
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAd
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAdListener
import com.yodo1.mas.error.Yodo1MasError

import io.realm.Realm

import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pairs a setup id with its string value in a new TbAppManagement object; versionCommon calls it
 * with ids 14 and 19 through 26.
 */
fun appManagement(id: Int, data: String): TbAppManagement {
    val management = TbAppManagement()
    management.id = id
    management.data = data
    return management
}

/**
 * Acts only when the list from adsBuilder for "App_Open" is non-empty and its first entry is
 * "yodo1"; any other first entry does nothing.
 */
fun Activity.appOpenRequest() {
    val tokenList =  adsBuilder(this, "App_Open")
    if (tokenList .size > 0) {
        when (tokenList[0]) {
            "yodo1" -> {
                // The listener is set before loadAd below so that load results reach it; if
                // getInstance() returns null, both calls are skipped.
                Yodo1MasAppOpenAd.getInstance()?.setAdListener(object : Yodo1MasAppOpenAdListener {
                    override fun onAppOpenAdLoaded(ad: Yodo1MasAppOpenAd) {

                    }

                    // Requesting a new ad on close keeps one loaded for the next opening, but only
                    // while CustomAdsUtil reports a network connection.
                    override fun onAppOpenAdClosed(ad: Yodo1MasAppOpenAd) {
                        if (CustomAdsUtil.isNetworkConnected(this@appOpenRequest))
                            ad.loadAd(this@appOpenRequest)
                    }

                    override fun onAppOpenAdOpened(ad: Yodo1MasAppOpenAd) {

                    }

                    override fun onAppOpenAdFailedToLoad(
                        ad: Yodo1MasAppOpenAd,
                        error: Yodo1MasError
                    ) {
                        // A failed load is retried immediately while online, so each new failure
                        // starts another request.
                        if (CustomAdsUtil.isNetworkConnected(this@appOpenRequest))
                            ad.loadAd(this@appOpenRequest)
                    }

                    override fun onAppOpenAdFailedToOpen(
                        ad: Yodo1MasAppOpenAd,
                        error: Yodo1MasError
                    ) {

                    }
                })

                Yodo1MasAppOpenAd.getInstance()?.loadAd(this)
            }


        }
    }
}

/**
 * Sends a blocking GET and returns true only for HTTP 200; any other status, or any exception
 * (including the one Android throws for network use on the main thread), yields false.
 */
fun isProfileExits(url: URL): Boolean {
    var status: Boolean = false
    try {
        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()
        if (connection.responseCode == 200) {
            status = true
        }
    } catch (e: Exception) {

    }
    return status
}

/**
 * If getApiService returns null, no request is sent and mVersionResponse is never called back.
 */
fun versionCommon(url: String, mVersionResponse: VersionResponse) {
    val apiInterface = getApiService(url)
    if (apiInterface != null) {
        // Request body carries the event name, the app name and this build's version code.
        val jsonObjectRequest = JsonObject()
        jsonObjectRequest.addProperty("eventName", "version")
        jsonObjectRequest.addProperty("app_name", appName)
        jsonObjectRequest.addProperty("code", BuildConfig.VERSION_CODE)

        apiInterface.rawBody(jsonObjectRequest).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                mVersionResponse.onFail()
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // A non-successful HTTP status goes to onFail; a JSONException while reading the
                // body also ends in onFail.
                if (response.isSuccessful) try {
                    val jsonObject = JSONObject(response.body().toString())
                    val responseCode: Int = jsonObject.getInt("code")

                    // A body code other than 200 still reports onSuccess, but leaves stored
                    // settings and globals unchanged.
                    if (responseCode == 200) {
                        val mData = jsonObject.getJSONObject("data")
                        // The ad_master value is read as text and parsed again as an array; if the
                        // array is empty, nothing is stored and onSuccess is reported.
                        val arrayAdMaster = JSONArray(mData.getString("ad_master"))
                        if (arrayAdMaster.length() > 0) {
                            // The Realm instance is released in the finally block, so it is closed
                            // even when parsing throws partway through.
                            val realm = Realm.getDefaultInstance()
                            try{
                                // Missing keys fall back to 0, except per_hour and ads_limit,
                                // which fall back to 1; for example, data holding only
                                // "per_hour":3 stores 3 for id 20, 1 for id 21 and 0 for the rest.
                                val is_game = if (mData.has("is_game")) mData.getInt("is_game") else 0
                                val video_coin = if (mData.has("video_coin")) mData.getInt("video_coin") else 0
                                val per_hour = if (mData.has("per_hour")) mData.getInt("per_hour") else 1
                                val ads_limit = if (mData.has("ads_limit")) mData.getInt("ads_limit") else 1
                                val daily_bonus_coin = if (mData.has("daily_bonus_coin")) mData.getInt("daily_bonus_coin") else 0
                                val plus_coin = if (mData.has("plus_coin")) mData.getInt("plus_coin") else 0
                                val video_call = if (mData.has("video_call")) mData.getInt("video_call") else 0
                                val fack_call = if (mData.has("fack_call")) mData.getInt("fack_call") else 0
                                val stream_call  = if (mData.has("stream_call")) mData.getInt("stream_call") else 0

                                // Settings are stored in the app setup table under fixed ids
                                insertIntoTableAppSetUp(realm, appManagement(14, is_game.toString()))

                                insertIntoTableAppSetUp(realm, appManagement(19, video_coin.toString()))
                                insertIntoTableAppSetUp(realm, appManagement(20, per_hour.toString()))
                                insertIntoTableAppSetUp(realm, appManagement(21, ads_limit.toString()))

                                insertIntoTableAppSetUp(realm, appManagement(22, daily_bonus_coin.toString()))
                                insertIntoTableAppSetUp(realm, appManagement(23, plus_coin.toString()))

                                insertIntoTableAppSetUp(realm, appManagement(24, video_call.toString()))
                                insertIntoTableAppSetUp(realm, appManagement(25, fack_call.toString()))
                                insertIntoTableAppSetUp(realm, appManagement(26, stream_call.toString()))

                                // The globals are filled from the values just stored, so they
                                // match the table, not the raw reply.
                                VIDEOCALL_CHARGE = retrieveTableAppSetUp(realm, 19).toInt()
                                PER_HOUR_VALUE = retrieveTableAppSetUp(realm, 20).toInt()
                                ADS_LIMIT_VALUE = retrieveTableAppSetUp(realm, 21).toInt()

                                DAILY_BONUS_COIN_VALUE = retrieveTableAppSetUp(realm, 22).toInt()
                                PLUS_COIN_VALUE = retrieveTableAppSetUp(realm, 23).toInt()

                                MAIN_VIDEO_CALL_STATUS = retrieveTableAppSetUp(realm, 24).toInt()
                                FAKE_CALL_STATUS = retrieveTableAppSetUp(realm, 25).toInt()
                                STREAM_CALL_STATUS = retrieveTableAppSetUp(realm, 26).toInt()

                                // Each ad master becomes one Version holding its name, count (kept
                                // as text) and enable flag.
                                for (i in 0 until arrayAdMaster.length()) {
                                    val adMaster = arrayAdMaster.getJSONObject(i)
                                    val version = Version()

                                    version.admName = adMaster.getString("adm_name")
                                    version.count = adMaster.getInt("count").toString()
                                    version.enable = adMaster.getInt("enable")
                                    val arrayAdChield = adMaster.getJSONArray("ad_chield")
                                    for (j in 0 until arrayAdChield.length()) {
                                        val adChild = arrayAdChield.getJSONObject(j)
                                        val child_data = ChildData()
                                        // A child's id joins the master name and the child's
                                        // index, so master "A" with two children gives "A_0" and
                                        // "A_1".
                                        child_data.versionId = adMaster.getString("adm_name")+"_"+j

                                        child_data.adToken = adChild.getString("ad_token")
                                        child_data.adKeyword = adChild.getString("ad_keyword")
                                        child_data.enable = adChild.getInt("enable")
                                        version.adChield.add(child_data)
                                    }

                                    // Each Version is handed to setLiveData as it is built, so
                                    // masters before a malformed entry are already saved when a
                                    // JSONException stops the loop.
                                    setLiveData(realm, version)
                                }



                            } finally {
                                realm.close()
                            }

                            // onSuccess is reported only after the finally block has closed Realm.
                            mVersionResponse.onSuccess()
                        }else {
                            mVersionResponse.onSuccess()
                        }
                    } else {
                        mVersionResponse.onSuccess()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    mVersionResponse.onFail()
                } else {
                    mVersionResponse.onFail()
                }

            }
        })
    }
}
