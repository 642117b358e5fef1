/*
 * Defines a HIGH priority job that needs network and is persisted, and records one custom ad
 * click, identified by cadId, with a date. The date is captured when the job object is built.
 * onRun then puts the event name, CUSTOM_ADS_ID, the click id and that date into a JSON object.
 */
package com.ixrivan.randomvideocall.customads.sync

import com.ixrivan.randomvideocall.db.CUSTOM_ADS_ID
import com.ixrivan.randomvideocall.db.HIGH
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CustomAdsCountSync(
    private val cadId: String
) : Job(Params(HIGH).requireNetwork().persist()) {
    private var formattedDate: String? = null

    /**
     * The date is taken at construction, not at run time, so a job that waits for network still
     * carries the day it was created. Locale.ENGLISH keeps the yyyy-MM-dd digits the same on every
     * device locale.
     */
    init {
        val currentDate = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        formattedDate = dateFormat.format(currentDate)
    }

    override fun onAdded() {}

    override fun onRun() {
        try {
            // The payload is built inside try, so any exception is swallowed and the job returns
            // normally.
            val jsonObjectSend = JsonObject()
            jsonObjectSend.addProperty("eventName", "customAdsClick")
            jsonObjectSend.addProperty("id", CUSTOM_ADS_ID)
            jsonObjectSend.addProperty("clickId", cadId)
            jsonObjectSend.addProperty("date", formattedDate)


        } catch (e: Exception) {
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {}

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }
}
