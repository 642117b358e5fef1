/*
 * Reports an install or upgrade to the node server once per app version. onRun compares the stored
 * setup value with BuildConfig.VERSION_NAME and sends installtrack_new only when they differ.
 * After a response with code 200 it writes VERSION_NAME under app setup id 2, so later runs skip
 * the request. A failed or rejected request leaves the old value, so the next queued job reports
 * again.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.BuildConfig
import com.ixrivan.randomvideocall.db.MID
import com.ixrivan.randomvideocall.db.NODE_CONNECTION
import com.ixrivan.randomvideocall.db.api.insertIntoTableAppSetUp
import com.ixrivan.randomvideocall.db.tb.TbAppManagement
import com.ixrivan.randomvideocall.rest.getApiService
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.JsonObject
import io.realm.Realm
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * newToken is the stored app setup value. BuildConfig.VERSION_NAME means this version's install has
 * already been reported.
 */
class InstallTrackJobs(private val newToken:String) : Job(Params(MID).requireNetwork().persist()) {

    /**
     * Marker stored after a successful report. Its VERSION_NAME must match the check in onRun, or
     * the report repeats on every run.
     */
    private fun appManagement():TbAppManagement{
        return TbAppManagement().also {
            it.id = 2
            it.data = BuildConfig.VERSION_NAME
        }
    }

    override fun onAdded() {
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    }

    override fun onRun() {
        try{
            // For example, a stored older version name sends the request, while a value equal to
            // VERSION_NAME does nothing.
            if(newToken!= BuildConfig.VERSION_NAME){
                val jsonObject = JsonObject()
                jsonObject.addProperty("eventName","installtrack_new")
                // The new version is sent as the numeric version code, while the old version is
                // the stored version name.
                jsonObject.addProperty("app_version",BuildConfig.VERSION_CODE)
                // The literal string "null" is sent as an empty old version.
                jsonObject.addProperty("app_old_version",if (newToken != "null") newToken else "")
                getApiService(NODE_CONNECTION)?.also { apiService ->
                    apiService.rawBody(jsonObject).enqueue(object : Callback<JsonObject> {
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {}

                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            if(response.isSuccessful){
                                // Opened only for successful responses and closed in finally, even
                                // when parsing the body throws.
                                val realm = Realm.getDefaultInstance()
                                try {
                                    JSONObject(response.body().toString()).also { body ->
                                        if(body.getInt("code")==200){
                                            // Any other code keeps the stored value, so the report
                                            // is sent again on the next run.
                                            insertIntoTableAppSetUp(realm, appManagement())
                                        }
                                    }
                                }catch (e:Exception){
                                }finally {
                                    realm.close()
                                }
                            }
                        }
                    })
                }
            }
        }catch (e:Exception){
            //skip
        }
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint? {
        return null
    }
}
