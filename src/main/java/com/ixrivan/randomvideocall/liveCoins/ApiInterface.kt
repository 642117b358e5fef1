/*
 * Declares Retrofit calls that return raw JSON: a POST of a JSON body to the base path, and a
 * paged GET taking content, page and pageSize.
 */
package com.ixrivan.randomvideocall.liveCoins

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    @POST(".")
    fun getData(@Body jsonObject: JsonObject): Call<JsonObject>

    @GET("/")
    fun getHistoryData(
        @Query("content") content: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Call<JsonObject>

}
