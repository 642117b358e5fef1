/*
 * Fetches Remote Config, copies the first "live" entry of its appData JSON into shared settings,
 * stores them in Realm, then queues the next start-up jobs. The job is persisted and waits for a
 * network connection. onRun only configures Remote Config and starts fetchAndActivate; the
 * parsing, assignments and Realm writes happen later, in the completion listener. That listener's
 * finally block closes the Realm and queues follow-up jobs chosen by isFirstTime.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.callback.*
import com.ixrivan.randomvideocall.db.*
import com.ixrivan.randomvideocall.db.api.insertIntoTableAppSetUp
import com.ixrivan.randomvideocall.db.tb.TbAppManagement
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject

/**
 * isFirstTime decides whether GetVersionJob is queued alongside the privacy policy and user
 * agreement jobs.
 */
class ConfigJobs(private val isFirstTime: Boolean) : Job(Params(HIGH).requireNetwork().persist()) {

    /**
     * Builds an unmanaged row that pairs a table id with a setting value, ready for
     * insertIntoTableAppSetUp.
     */
    private fun appManagement(id: Int, data: String): TbAppManagement {
        val appManagement = TbAppManagement()
        appManagement.id = id
        appManagement.data = data
        return appManagement
    }

    /**
     * onRun returns as soon as the fetch is started, so the job is finished before any setting has
     * been parsed or stored.
     */
    override fun onRun() {
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60*60L)
                .build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    val appData = mFirebaseRemoteConfig.getString("appData")
                    // The instance is opened on the listener's thread and must be closed there,
                    // which the finally block does.
                    val realm = Realm.getDefaultInstance()
                    try {
                        // Only the first element of the "live" array is read, and any other
                        // elements are ignored.
                        val appDataObj = JSONObject(appData).getJSONArray("live").getJSONObject(0)

                        // If a required key is missing, getString throws partway through. Earlier
                        // globals are then already changed, and nothing is written to Realm.
                        CUSTOM_ASSET_LOCATION = appDataObj.getString("custom_ads_path")
                        SOCKET_CONNECTION = appDataObj.getString("socket_url")
                        CALL_CONNECTION = appDataObj.getString("call_url")
                        CONNECTION_VIDEO_NODE = appDataObj.getString("profile");
                        SPECIAL_CALL_LINK = appDataObj.getString("fake_video_url")
                        NODE_CONNECTION = appDataObj.getString("node")
                        VIPCALL = appDataObj.getString("vipcall")
                        SECRETVALUE = appDataObj.getString("secretvalue")
                        STREAMCALL_SECRETVALUE = appDataObj.getString("stream_secret")
                        // When "app_store_link" is absent, APPSTORELINK keeps its previous value,
                        // and that value is still stored under id 15.
                        if (appDataObj.has("app_store_link")) {
                            APPSTORELINK = appDataObj.getString("app_store_link")
                        }
                        APP_KEY = appDataObj.getString("secret")
                        // Persist the fetched settings under their app setup table ids
                        insertIntoTableAppSetUp(realm, appManagement(11, CUSTOM_ASSET_LOCATION))
                        insertIntoTableAppSetUp(realm, appManagement(4, SOCKET_CONNECTION))
                        insertIntoTableAppSetUp(realm, appManagement(5, CALL_CONNECTION))
                        insertIntoTableAppSetUp(realm, appManagement(6, CONNECTION_VIDEO_NODE))
                        insertIntoTableAppSetUp(realm, appManagement(7, SPECIAL_CALL_LINK))
                        insertIntoTableAppSetUp(realm, appManagement(8, NODE_CONNECTION))
                        insertIntoTableAppSetUp(realm, appManagement(15, APPSTORELINK))
                        insertIntoTableAppSetUp(realm, appManagement(9, APP_KEY))
                        insertIntoTableAppSetUp(realm, appManagement(16, VIPCALL))
                        insertIntoTableAppSetUp(realm, appManagement(17, SECRETVALUE))
                        insertIntoTableAppSetUp(realm, appManagement(18, STREAMCALL_SECRETVALUE))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        // The follow-up jobs are queued even when parsing failed, so start-up
                        // continues with whatever settings were already held.
                        realm.close()
                        if (isFirstTime) {
                            IxriVan.context.getMainJobManager()?.addJobInBackground(PrivacyPolicyJob())
                            IxriVan.context.getMainJobManager()?.addJobInBackground(UserAgreementJob())
                        } else {
                            IxriVan.context.getMainJobManager()?.addJobInBackground(GetVersionJob())
                            IxriVan.context.getMainJobManager()?.addJobInBackground(PrivacyPolicyJob())
                            IxriVan.context.getMainJobManager()?.addJobInBackground(UserAgreementJob())
                        }
                    }
                }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }



    /**
     * Returns no retry constraint of its own.
     */
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }

    override fun onAdded() {
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    }

}
