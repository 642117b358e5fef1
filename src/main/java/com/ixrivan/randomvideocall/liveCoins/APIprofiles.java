/*
 * Declares a Retrofit GET call that returns a raw Gson JsonObject for the given content, page and
 * pageSize query parameters.
 */
package com.ixrivan.randomvideocall.liveCoins;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIprofiles {

    @GET("/videoapp/vip/getvipvideo")
    Call<JsonObject> getUserProfiles(
            @Query("content") int content,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );
}
