/*
 * Handles the Retrofit reply to an unblock request for one user: a successful status shows a
 * notification and then tells the listener of success, and anything else reports failure.
 */
package com.ixrivan.randomvideocall.activity

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.adapter.UnBlockListener
import com.ixrivan.randomvideocall.adapter.shoNotification
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnBlockCallback(
    private val userName: String,
    private val listener: UnBlockListener
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        // isSuccessful looks only at the HTTP status, so a 2xx reply counts as success even when
        // its body is null.
        if (response.isSuccessful) {
            IxriVan.context.shoNotification(userName, 1)
            listener.onSuccess()
        } else listener.onFail()
    }

    /**
     * A network or conversion error gets the same onFail as a non-2xx reply.
     */
    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        listener.onFail()
    }
}
