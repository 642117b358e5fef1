/*
 * Fetches the terms-of-use text from the server, stores it locally, and queues CustomAdsStorageJob
 * next. It follows the same path as PrivacyPolicyJob. The asynchronous callback checks for HTTP
 * success and a code of 200, then saves the "content" string under id 13 through an auto-closed
 * default Realm. The follow-up job is added in finally, so it is queued right after the request is
 * enqueued or fails to build, without waiting for the response.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.db.HIGH
import com.ixrivan.randomvideocall.db.NODE_CONNECTION
import com.ixrivan.randomvideocall.db.api.insertIntoTableAppSetUp
import com.ixrivan.randomvideocall.db.tb.TbAppManagement
import com.ixrivan.randomvideocall.rest.getApiService
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAgreementJob : Job(Params(HIGH).requireNetwork().persist()) {
    override fun onAdded() {
    }

    override fun onRun() {
        try
        {
            val postObj = JsonObject()
            postObj.addProperty("eventName", "term_of_use")
            // Unlike the privacy-policy request, no app_name is sent. A null API service skips the
            // request, but the finally block still queues the next job.
            getApiService(NODE_CONNECTION)?.rawBody(postObj)?.enqueue(object :Callback<JsonObject?>{
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                }
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try
                    {
                        if (response.isSuccessful)
                        {
                            // A null body becomes the text "null", which JSONObject rejects, so
                            // the catch below silently drops it.
                            val jsnResObj = JSONObject(response.body().toString())
                            if(jsnResObj.getInt("code")==200)
                            Realm.getDefaultInstance().use { realm-> appManagement(jsnResObj, realm) }
                        }
                    }
                    catch (e:java.lang.Exception)
                    {
                    }
                }
            })
        }
        catch (e:JsonSyntaxException)
        {
        }
        finally {
            // If getMainJobManager returns null, CustomAdsStorageJob is not queued.
            IxriVan.context.getMainJobManager()?.addJob(CustomAdsStorageJob())
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }

    private fun appManagement(jsonObjRes: JSONObject, realm: Realm) {
        try
        {
            // A missing "data" throws JSONException, which is logged. A "data" without "content"
            // stores nothing.
            val dataObj=jsonObjRes.getJSONObject("data")
            if(dataObj.has("content"))
            {
                val tbAppManagement= TbAppManagement()
                tbAppManagement.data=dataObj.getString("content")
                // The fixed id 13 keys the terms-of-use text, apart from the 3 used by
                // PrivacyPolicyJob.
                tbAppManagement.id=13
                insertIntoTableAppSetUp(realm, tbAppManagement)
            }
        }
        catch (e: JSONException) { e.printStackTrace() }
        catch (e: NullPointerException) { e.printStackTrace() }
    }
}
