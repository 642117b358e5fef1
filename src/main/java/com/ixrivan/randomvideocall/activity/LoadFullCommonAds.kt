/*
 * Runs a callback, then reloads the "full_common" ad slot: it deletes the stored record, builds a
 * fresh model and hands it to the activity to load.
 */
package com.ixrivan.randomvideocall.activity

import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.deleteRecord

class LoadFullCommonAds(
    private val callback: () -> Unit,
    private val activity: BaseActivity
) {

    fun run() {
        callback.invoke()
        deleteRecord("full_common")
        val adsModel = adsBuilder(activity, "full_common")
        activity.loadingAds(adsModel, "full_common")
    }
}
