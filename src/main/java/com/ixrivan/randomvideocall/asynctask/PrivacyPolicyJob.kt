/*
 * Fetches privacy-policy content from the server and saves it locally. onRun builds a request body
 * naming the event and the app, then enqueues it through the API service. On a 200 code, the
 * response callback opens the default Realm and passes the parsed JSON to appManagement.
 * appManagement stores the "content" string as a TbAppManagement record with id 3. The job runs at
 * HIGH priority, needs network, and is persisted.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.db.HIGH
import com.ixrivan.randomvideocall.db.NODE_CONNECTION
import com.ixrivan.randomvideocall.db.appName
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

/**
 * requireNetwork holds the job until a connection exists, and persist keeps it queued across
 * process restarts.
 */
class PrivacyPolicyJob(): Job(Params(HIGH).requireNetwork().persist()) {

    override fun onAdded() {

    }

    override fun onRun() {
        try
        {
            val postObj = JsonObject()
            postObj.addProperty("eventName", "privacyPolicy")
            postObj.addProperty("app_name", appName)
            // If getApiService returns null, the safe calls skip the request and the job ends with
            // nothing sent. enqueue is asynchronous, so onRun returns before any response arrives.
            getApiService(NODE_CONNECTION)?.rawBody(postObj)?.enqueue(object :
                Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {

                }
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try
                    {
                        if (response.isSuccessful)
                        {
                            // A null body turns into the text "null" here, which JSONObject
                            // rejects. The catch below then drops that response along with any
                            // other parse or code failure.
                            val jsnResObj = JSONObject(response.body().toString())
                            if(jsnResObj.getInt("code")==200)
                            {
                                // use closes this Realm instance after appManagement finishes,
                                // even if it throws.
                                Realm.getDefaultInstance().use { realm->
                                    appManagement(jsnResObj, realm)
                                }

                            }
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
            // The expected shape is {"code":200,"data":{"content":"..."}}. A missing "data" throws
            // JSONException and is only logged. A "data" without "content" writes nothing.
            val dataObj=jsonObjRes.getJSONObject("data")
            if(dataObj.has("content"))
            {
                val tbAppManagement= TbAppManagement()
                tbAppManagement.data=dataObj.getString("content")
                // The fixed id 3 keys the privacy-policy text and differs from the 13 that
                // UserAgreementJob writes.
                tbAppManagement.id=3
                insertIntoTableAppSetUp(realm, tbAppManagement)
            }
        }
        catch (e: JSONException) { e.printStackTrace() }
        catch (e: NullPointerException) { e.printStackTrace() }
    }
}
