/*
 * The synchronized instance getter rebuilds the client whenever VIPCALL changes, so callers get
 * one built for the current address.
 */
package com.ixrivan.randomvideocall.liveCoins

import com.ixrivan.randomvideocall.db.VIPCALL
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the VIP profile server, built for the current VIPCALL address.
 */
class RetrofitClient private constructor(val baseUrl: String) {

    /**
     * Retrofit throws IllegalArgumentException when VIPCALL has a path that does not end in a
     * slash.
     */
    val myApi: APIprofiles? = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(APIprofiles::class.java)

    companion object {
        private var client: RetrofitClient? = null

        /**
         * Null until the configuration has given VIPCALL an http address.
         */
        val instance: RetrofitClient?
            @Synchronized get() {
                // For example, an empty VIPCALL before configuration gives null.
                if (!VIPCALL.startsWith("http")) return null
                if (client?.baseUrl != VIPCALL) client = RetrofitClient(VIPCALL)
                return client
            }
    }
}
