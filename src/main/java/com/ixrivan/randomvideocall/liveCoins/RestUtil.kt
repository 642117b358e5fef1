/*
 * Keeps the app's coin balance in step with a remote "/user/" endpoint and fills a local profile
 * store from a paged profile feed. Each coin call follows the same path: build a Retrofit service
 * from SOCKET_CONNECTION and SECRETVALUE, post a JSON body whose "eventName" selects the
 * operation, then write the returned balance into the global coinApp and into local storage
 * through storedIntVideoCallData. callCoinHistory is the entry point. On a new calendar day with a
 * zero stored balance it hands off to callFreeCoinHistory, which can in turn call callPlusCoin
 * with the "free" type to credit the daily bonus and show the congratulation dialog.
 */
package com.ixrivan.randomvideocall.liveCoins

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.coinApp
import com.ixrivan.randomvideocall.db.DAILY_BONUS_COIN_VALUE
import com.ixrivan.randomvideocall.db.PER_HOUR_VALUE
import com.ixrivan.randomvideocall.db.SECRETVALUE
import com.ixrivan.randomvideocall.liveCoins.Models.Profiles
import com.ixrivan.randomvideocall.liveCoins.database.Profilessqlitedatabase
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Fetches the reward-ad history and decides whether today's data can simply be stored or whether
 * the free-coin flow should run. It compares the calendar day of the previously stored
 * "currentTimeStamp" with the server's "currentTime".
 */
fun Activity.callCoinHistory(callback: () -> Unit) {
    var apiService: ApiInterface? = null
    // If SOCKET_CONNECTION is null, or getApiService returns null, no request is sent and callback
    // is never invoked, so callers waiting on it do not continue.
    if (SOCKET_CONNECTION != null) {
        apiService = getApiService(SOCKET_CONNECTION + "/user/", SECRETVALUE!!)
    }

    val userDeviceId = fetchDeviceId(this)
    if (apiService != null) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("eventName", "get_rewardad_history")
        jsonObject.addProperty("userId", userDeviceId)
        jsonObject.addProperty("packageName", application.packageName)
        // Only this event sends per_hour; the free-history, minus and plus events omit it.
        jsonObject.addProperty("per_hour", PER_HOUR_VALUE)
        apiService.getData(jsonObject).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                // On a non-2xx response nothing is stored and callback is not invoked; only
                // successful responses and transport failures reach the caller.
                if (response.isSuccessful) {
                    // The Gson body is turned back into text and reparsed with org.json. "data",
                    // "count", "timestamp" and "currentTime" are mandatory: a missing one throws
                    // JSONException inside the callback. Only "totalCoin" falls back to 0.
                    val responseJson = JSONObject(response.body().toString())
                    val jsonDataObject = responseJson.getJSONObject("data")
                    val totalCoin: Int = if (jsonDataObject.has("totalCoin")) jsonDataObject.getInt("totalCoin") else 0
                    val count = jsonDataObject.getInt("count")
                    val timestamp = jsonDataObject.getLong("timestamp")
                    val currentTimeTimestamp = jsonDataObject.getLong("currentTime")

                    // The global balance takes the server total before the day check, so it
                    // changes even on the branch that stores nothing locally.
                    coinApp = totalCoin
                    val firstTimeStamp = this@callCoinHistory.gettimestampData(
                        "currentTimeStamp"
                    )
                    // firstDate is null when no "currentTimeStamp" has been stored yet. It then
                    // never equals lastTimeStamp, so a first run always takes the new-day branch.
                    val firstDate = firstTimeStamp?.let { timeStampToDate(it) }

                    val lastTimeStamp = timeStampToDate(currentTimeTimestamp)

                    // Both sides are "dd-MM-yyyy" strings, so two timestamps hours apart on the
                    // same local day compare equal, while one second past local midnight makes
                    // them differ.
                    if (firstDate == lastTimeStamp) {
                        this@callCoinHistory.storedIntVideoCallData("count", count)
                        this@callCoinHistory.storedIntVideoCallData("coinApp", totalCoin)
                        this@callCoinHistory.storedTimestampData("LastTimeStamp", timestamp)
                        this@callCoinHistory.storedTimestampData("currentTimeStamp", currentTimeTimestamp)
                    } else {
                        val storedCoins = this@callCoinHistory.getIntVideoCallData("coinApp")
                        // A stored balance of exactly 0 on a new day triggers the free-coin flow
                        // instead of saving count and timestamps. A null or non-zero stored
                        // balance saves the fresh server values as on the same-day path.
                        if (storedCoins != null && storedCoins == 0) {
                            // The empty lambda means nothing waits for the free flow. callback
                            // below fires right after this request is only enqueued, before the
                            // bonus is known.
                            callFreeCoinHistory {}
                        } else {
                            this@callCoinHistory.storedIntVideoCallData("count", count)
                            this@callCoinHistory.storedIntVideoCallData("coinApp", totalCoin)
                            this@callCoinHistory.storedTimestampData("LastTimeStamp", timestamp)
                            this@callCoinHistory.storedTimestampData("currentTimeStamp", currentTimeTimestamp)
                        }
                    }
                    callback.invoke()
                }
            }

            // A transport failure still invokes callback, so the caller proceeds with whatever
            // coinApp already held.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                "callCoinHistory: --------onfail------" + t.message
                callback.invoke()
            }
        })
    }
}

/**
 * Reads the free-coin status and balance. If the server reports the daily bonus as not yet given,
 * it credits DAILY_BONUS_COIN_VALUE through callPlusCoin and chains callback to that call's
 * completion.
 */
fun Activity.callFreeCoinHistory(callback: () -> Unit) {
    var apiService: ApiInterface? = null
    if (SOCKET_CONNECTION != null) {
        apiService = getApiService(SOCKET_CONNECTION + "/user/", SECRETVALUE!!)
    }

    val userDeviceId = fetchDeviceId(this)
    if (apiService != null) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("eventName", "get_rewardad_history_free")
        jsonObject.addProperty("userId", userDeviceId)
        jsonObject.addProperty("packageName", application.packageName)
        apiService.getData(jsonObject).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                if (response.isSuccessful) {
                    val responseJson = JSONObject(response.body().toString())
                    val jsonDataObject = responseJson.getJSONObject("data")
                    val totalCoin: Int = if (jsonDataObject.has("totalCoin")) jsonDataObject.getInt("totalCoin") else 0
                    // A missing "freeCoinStatus" counts as false, which leads to the bonus being
                    // requested.
                    val freeCoinStatus = if (jsonDataObject.has("freeCoinStatus")) jsonDataObject.getBoolean("freeCoinStatus") else false

                    val timestamp = jsonDataObject.getLong("timestamp")

                    // The balance is stored before any bonus is added. callPlusCoin later
                    // overwrites it with the post-credit total from its own response.
                    coinApp = totalCoin
                    storedIntVideoCallData("coinApp", totalCoin)
                    if (!freeCoinStatus) {
                        // callback runs only after callPlusCoin answers, or never if that call
                        // cannot be built or gets a non-2xx response.
                        callPlusCoin(DAILY_BONUS_COIN_VALUE, "free") { callback.invoke() }
                    } else {
                        callback.invoke()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                "callFreeCoinHistory: --------onfail------" + t.message
                callback.invoke()
            }
        })
    }
}

/**
 * Asks the server to debit minusCoin and adopts the balance it returns. The local value is never
 * subtracted here, so the server stays the source of the figure.
 */
fun Activity.callMinusCoin(minusCoin: Int, callback: () -> Unit) {
    var apiService: ApiInterface? = null
    if (SOCKET_CONNECTION != null) {
        apiService = getApiService(SOCKET_CONNECTION + "/user/", SECRETVALUE!!)
    }

    val userDeviceId = fetchDeviceId(this)
    if (apiService != null) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("eventName", "coin_minus")
        jsonObject.addProperty("userId", userDeviceId)
        // The same ANDROID_ID value is sent as both userId and deviceId.
        jsonObject.addProperty("deviceId", userDeviceId)
        jsonObject.addProperty("coin", minusCoin)
        jsonObject.addProperty("packageName", application.packageName)
        apiService.getData(jsonObject).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                if (response.isSuccessful) {
                    val responseJson = JSONObject(response.body().toString())
                    // The balance sits one level deeper here than in the history responses, under
                    // data.payload. If "Coin" is absent the current coinApp is kept, so a 50-coin
                    // balance stays at 50.
                    val jsonDataObject = responseJson.getJSONObject("data").getJSONObject("payload")
                    val newCoin: Int = if (jsonDataObject.has("Coin")) jsonDataObject.getInt("Coin") else coinApp
                    coinApp = newCoin
                    this@callMinusCoin.storedIntVideoCallData("coinApp", newCoin)
                    callback.invoke()
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                callback.invoke()
            }
        })
    }
}

/**
 * Asks the server to credit addedCoin for the given reward type and adopts the returned balance.
 * adtype "free" marks the daily bonus.
 */
fun Activity.callPlusCoin(addedCoin: Int, adtype: String, callback: () -> Unit) {
    ("callPlusCoin: -------------SOCKET_CONNECTION-----" + SOCKET_CONNECTION)
    var apiService: ApiInterface? = null
    if (SOCKET_CONNECTION != null) {
        apiService = getApiService(SOCKET_CONNECTION + "/user/", SECRETVALUE!!)
    }

    val userDeviceId = fetchDeviceId(this@callPlusCoin)
    if (apiService != null) {

        val jsonObject = JsonObject()
        jsonObject.addProperty("eventName", "coin_plus")
        jsonObject.addProperty("userId", userDeviceId)
        jsonObject.addProperty("deviceId", userDeviceId)
        jsonObject.addProperty("coin", addedCoin)
        jsonObject.addProperty("rewardadType", adtype)
        jsonObject.addProperty("packageName", application.packageName)
        apiService.getData(jsonObject).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                ("onResponse: --------response------" + response.body())
                ("onResponse: --------response------" + response.message())
                // As in the other coin calls, a non-2xx response skips the callback entirely.
                if (response.isSuccessful) {
                    val responseJson = JSONObject(response.body().toString())
                    val jsonDataObject = responseJson.getJSONObject("data")
                    val jsonPayloadObject = jsonDataObject.getJSONObject("payload")
                    val newCoin: Int =
                        if (jsonPayloadObject.has("Coin")) jsonPayloadObject.getInt("Coin") else coinApp
                    // The timestamp is read from "data", beside "payload" rather than inside it,
                    // and it is mandatory here.
                    val timestamp = jsonDataObject.getLong("timestamp")
                    coinApp = newCoin
                    this@callPlusCoin.storedIntVideoCallData("coinApp", newCoin)
                    // Only non-free credits update "LastTimeStamp", so claiming the daily bonus
                    // leaves the ad timer stored by callCoinHistory untouched.
                    if (adtype != "free") {
                        this@callPlusCoin.storedTimestampData("LastTimeStamp", timestamp)
                        callback.invoke()
                    } else {
                        // The dialog is shown from the Retrofit callback, which runs on Android's
                        // main thread, so creating views here is allowed.
                        openCongratulation()
                        callback.invoke()
                    }

                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                ("onFailure: --------onfail------" + t.message)
                callback.invoke()
            }
        })
    }
}

/**
 * Returns null unless url contains "http". A NullPointerException raised while building the client
 * is printed and also yields null, which callers treat as "do not send".
 */
fun getApiService(url: String, valueSECRET: String): ApiInterface? {
    var apiService: ApiInterface? = null
    if (url.contains("http")) {
        try {
            val getrestclient = getRestClient(url, valueSECRET)

            if (getrestclient != null) {
                apiService = getrestclient.create(
                    ApiInterface::class.java
                )
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
    return apiService
}

/**
 * Loads one page of remote profiles and stores one local row per VIP video of each enabled
 * profile. callback fires once the response is processed or fails.
 */
fun Activity.getProfiles(contentValue: Int, pageValue: Int, pageSizeValue: Int, callback: () -> Unit) {

    val db = Profilessqlitedatabase(this)
    // If RetrofitClient.instance or its myApi is null, call is null, nothing is enqueued and
    // callback is never invoked.
    val call: Call<JsonObject?>? =
        RetrofitClient.instance?.myApi?.getUserProfiles(contentValue, pageValue, pageSizeValue)
    call?.enqueue(object : Callback<JsonObject?> {

        override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
            if (response.isSuccessful) {

                val jsonObject = JSONObject(response.body().toString())
                val jsonArray = jsonObject.getJSONArray("data")

                // An empty "data" array stores nothing but still completes through callback.
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        // A profile qualifies only when "isEnable" is 1 and "vip_video" exists
                        // with at least one entry. A missing "isEnable" throws rather than
                        // skipping the profile.
                        if (jsonArray.getJSONObject(i)
                                .getInt("isEnable") == 1 && jsonArray.getJSONObject(i).has("vip_video") && jsonArray.getJSONObject(i).getJSONArray(
                                "vip_video"
                            ).length() > 0
                        ) {
                            // Profile fields are repeated in every row. A profile with three
                            // videos produces three Profiles rows sharing profileId, thumb, name,
                            // country and isVip, each created with 0 as its last value.
                            for (j in 0 until jsonArray.getJSONObject(i)
                                .getJSONArray("vip_video").length()) {
                                val videoId =
                                    jsonArray.getJSONObject(i).getJSONArray("vip_video")
                                        .getJSONObject(j).getString("_id")
                                val videoUrl =
                                    jsonArray.getJSONObject(i).getJSONArray("vip_video")
                                        .getJSONObject(j).getString("url")
                                val profileId = jsonArray.getJSONObject(i).getString("_id")
                                val thumb = jsonArray.getJSONObject(i).getString("profile_thumb")
                                val name = jsonArray.getJSONObject(i).getString("name")
                                val country = jsonArray.getJSONObject(i).getString("country")
                                val isVip = jsonArray.getJSONObject(i).getInt("isVip")
                                db.addProfiledata(
                                    Profiles(
                                        videoId,
                                        videoUrl,
                                        profileId,
                                        thumb,
                                        name,
                                        country,
                                        isVip,
                                        0
                                    )
                                )
                            }
                        }
                    }

                    // All inserts happen synchronously inside onResponse, so rows are already
                    // written when callback runs.
                    callback.invoke()
                } else {
                    callback.invoke()
                }
            } else {
                callback.invoke()
            }
        }

        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            callback.invoke()

        }
    })
}

/**
 * Builds a fresh Retrofit instance on every call, with no caching. Each coin request therefore
 * gets its own OkHttpClient carrying the secret header.
 */
fun getRestClient(baseUrl: String, valueSECRET: String): Retrofit? {
    var retrofit: Retrofit? = null

    if (baseUrl.contains("http")) {

        // Adds the app secret header to every request
        val interceptor = Interceptor { chain: Interceptor.Chain ->
            val request: Request = chain.request()
            val requestBuilder: Request.Builder = request.newBuilder()
            ("getRestClient:--------header------" + valueSECRET)
            // header replaces any existing "app_secret" value instead of adding a second one.
            requestBuilder.header("app_secret", valueSECRET)
            // Re-applying the original method and body keeps POST payloads intact when the request
            // is rebuilt.
            requestBuilder.method(request.method, request.body)

            chain.proceed(requestBuilder.build())

        }

        val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // Connect, write and read each wait up to five minutes, so a stalled server delays
        // onFailure and its callback by that long.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(interceptor)
            .build()
        // Retrofit requires a base URL ending in "/". The "/user/" suffix the callers append
        // satisfies this, and getData's path resolves relative to it.
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }
    return retrofit
}

/**
 * Shows a non-cancelable dialog reporting the daily bonus. It can be closed only through the
 * watchAd view, because back presses and outside taps are ignored.
 */
private fun Activity.openCongratulation() {
    val inflater = LayoutInflater.from(this)
    val view: View = inflater.inflate(R.layout.ly_dialog_congratulations, null)
    val mDialog = Dialog(this)
    // The transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    if (mDialog.window != null) {
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    mDialog.setCancelable(false)
    mDialog.setContentView(view)
    val watchAd = view.findViewById<LinearLayout>(R.id.watchAd)
    val txtEarnCoin = view.findViewById<AppCompatTextView>(R.id.txtEarnCoin)

    // The text always shows DAILY_BONUS_COIN_VALUE, not the balance returned by the server. It
    // matches the credit because callFreeCoinHistory passes that same constant to callPlusCoin.
    txtEarnCoin.text = "" + DAILY_BONUS_COIN_VALUE
    watchAd.setOnClickListener {
        mDialog.dismiss()
    }
    mDialog.show()
}

/**
 * Expects seconds, not milliseconds. The value is multiplied by 1000 before building the Date, so
 * passing System.currentTimeMillis() would land far in the future.
 */
fun Activity.timeStampToDate(timestamovalue: Long): String {
    val date: Date = java.util.Date(timestamovalue * 1000L)

    // The formatter uses the device's default time zone and locale, so the same timestamp can map
    // to different days on devices in different zones.
    val sdf: SimpleDateFormat = java.text.SimpleDateFormat("dd-MM-yyyy")

    return sdf.format(date)

}

/**
 * Returns the per-device Settings.Secure.ANDROID_ID, which serves as the user identity in every
 * coin request. It may be null, and addProperty then sends a JSON null.
 */
fun fetchDeviceId(context: Context): String? {
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
