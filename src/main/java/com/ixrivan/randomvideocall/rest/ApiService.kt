/*
 * Retrofit POST endpoints that send a Gson JsonObject body: rawBody and rawBodyVersion post to the
 * base URL itself, and userBody posts to user/.
 */
package com.ixrivan.randomvideocall.rest

import com.ixrivan.randomvideocall.db.model.LiveAdsVersion
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

const val API_USER = "user/"

interface ApiService {

    @POST(".")
    fun rawBody(@Body jsonObject: JsonObject): Call<JsonObject>

    @POST(API_USER)
    fun userBody(@Body jsonObject: JsonObject): Call<JsonObject>


    /**
     * Uses the same endpoint as rawBody, but the response is parsed into LiveAdsVersion.
     */
    @POST(".")
    fun rawBodyVersion(@Body jsonObject: JsonObject): Call<LiveAdsVersion>

}
