/*
 * Runs a version check through versionCommon and, when that reports success, queues
 * InstallTrackJobs with the app setup value stored under id 2. The Realm instance opened in
 * onSuccess is always closed in finally. Errors inside the callback only print stack traces, and
 * onFail does nothing.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.callback.VersionResponse
import com.ixrivan.randomvideocall.db.HIGH
import com.ixrivan.randomvideocall.db.NODE_CONNECTION
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import io.realm.Realm

/**
 * A persisted HIGH-priority job that waits for network.
 */
class GetVersionJob : Job(Params(HIGH).requireNetwork().persist()) {

    override fun onAdded() {
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    }

    override fun onRun() {
        try {
            versionCommon(NODE_CONNECTION, object : VersionResponse {
                override fun onSuccess() {
                    val realm = Realm.getDefaultInstance()

                    try{
                        // Reads app setup entry 2, the same id InstallTrackJobs writes the version
                        // name into once the install has been reported.
                        val data = retrieveTableAppSetUp(realm, 2)
                        (IxriVan.context.getMainJobManager())?.apply {
                            // If the main job manager is null, nothing is queued.
                            addJobInBackground(InstallTrackJobs(data))
                        }
                    }catch(e: IllegalStateException){ e.printStackTrace()
                    }catch(e:NullPointerException){ e.printStackTrace()
                    }catch (e:Exception){ e.printStackTrace()
                    }finally {
                        realm.close()
                    }
                }

                override fun onFail() {
                }
            })
        }catch (e:Exception){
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
