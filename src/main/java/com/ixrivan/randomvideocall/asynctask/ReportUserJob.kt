/*
 * Sends a user report, built from a JSON string, to the socket-connection API. When the server
 * answers with a success status, it shows a notification carrying the report's "name" field. The
 * same string is parsed twice: Gson turns it into the request body, and org.json reads the name.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.adapter.shoNotification
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.db.HIGH
import com.ixrivan.randomvideocall.rest.getApiService
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportUserJob(val  jsonObject:String):Job(Params(HIGH).requireNetwork().persist()) {

    override fun onAdded() {
    }

    override fun onRun() {
        // With no API service available, the job finishes without sending anything.
        val apiService = getApiService(SOCKET_CONNECTION)
        if (apiService != null) {
            val postObj = Gson().fromJson(jsonObject, JsonObject::class.java)
            val call = apiService.userBody(postObj)
            call?.enqueue(object:Callback<JsonObject?>{
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {

                }

                override fun onResponse(call: Call<JsonObject?>,response: Response<JsonObject?>) {
                    if(response.isSuccessful)
                    {
                     // isSuccessful means an HTTP 2xx status. The response body is never read, so
                     // the notification depends only on the status and the original string's
                     // "name".
                     IxriVan.context.shoNotification(JSONObject(jsonObject).getString("name"),0)
                    }
                }
            })
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }
}
