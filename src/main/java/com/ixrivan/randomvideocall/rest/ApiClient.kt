/*
 * Builds Retrofit services for a base URL supplied by the caller. getApiService rejects a URL
 * without "http" and otherwise asks getClient for a Retrofit instance. getClient sets up an OkHttp
 * client whose interceptors log request and response headers and add an app_secret header to every
 * request. The client also uses one-minute connect and read timeouts.
 */
package com.ixrivan.randomvideocall.rest

import com.ixrivan.randomvideocall.db.APP_KEY
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getApiService(url: String): ApiService? {

    try {
        // A plain substring check, so any URL containing "http", including https, passes; anything
        // else returns null without a client being built.
        if (url.contains("http"))
            return getClient(url)!!.create(ApiService::class.java)
        else return null
    } catch (e: NullPointerException) {
        e.printStackTrace()
        return null
    }
}

fun getClient(baseUrl: String): Retrofit? {

    val headerInterceptor = Interceptor { chain ->
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        requestBuilder.header(
            "app_secret",
            APP_KEY
        )
        // The request is rebuilt with the original method and body, so only the header changes.
        val request = requestBuilder.method(original.method, original.body).build()
        chain.proceed(request)
    }

    val httpClient = OkHttpClient.Builder().addInterceptor(
        LoggingInterceptor.Builder()
            .setLevel(Level.HEADERS)
            .log(Platform.INFO)
            .log(1)
            .request("Request")
            .response("Response")
            .build()
    ).addInterceptor(headerInterceptor)
    httpClient.connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES)

    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .client(httpClient.build()).build()
}
